/*
 * Wire form of a call's identity: invokeId and trxId travel as ORB longs and userId as an ORB
 * short, in the same order on encode and decode.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBShort;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class InvokeId implements ORBType{
	public int invokeId;
	public short userId;
	public int trxId;

	public InvokeId(){
	}

	public InvokeId(int _invokeId, short _userId, int _trxId){
		invokeId = _invokeId;
		userId = _userId;
		trxId = _trxId;
	}

	public String getTypeName() {
		return "InvokeId";
	}

	/**
	 * Fields are read in the exact order encode writes them; reordering either side corrupts every
	 * later value in the stream.
	 */
	public void decode(BufInputStream IT_in) {
		invokeId = ORBLong._decode(IT_in);
		userId = ORBShort._decode(IT_in);
		trxId = ORBLong._decode(IT_in);
	}

	public void encode(BufOutputStream IT_out) {
		ORBLong._encode(IT_out,invokeId);
		ORBShort._encode(IT_out,userId);
		ORBLong._encode(IT_out,trxId);
	}
}
