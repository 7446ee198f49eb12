/*
 * Carries an entity index made of four byte fields and two short fields, and reads and writes them
 * on the ORB stream through ORBByte and ORBShort. decode and encode walk the fields in the same
 * order, slot id through entity id, and both ends of the wire must share that order.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBShort;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class STRU_Entity_Idx implements ORBType {

	public byte bSlotId;
	public byte bPONIfId;
	public byte bONUid;
	public byte bRMid;
	public short wPortType;
	public short wEntityId;

	public STRU_Entity_Idx() {
		//NOOP
	}

	public STRU_Entity_Idx(byte _bSlotId, byte _bPONIfId, byte _bONUid, byte _bRMid, short _wPortType, short _wEntityId) {
		bSlotId = _bSlotId;
		bPONIfId = _bPONIfId;
		bONUid = _bONUid;
		bRMid = _bRMid;
		wPortType = _wPortType;
		wEntityId = _wEntityId;
	}
	
	public String getTypeName() {
		return "STRU_Entity_Idx";
	}
	
	/**
	 * Overwrites every field in place, so an instance from the no-argument constructor is enough
	 * before decoding.
	 */
	public void decode(BufInputStream dataInput) {
		bSlotId = ORBByte._decode(dataInput);
		bPONIfId = ORBByte._decode(dataInput);
		bONUid = ORBByte._decode(dataInput);
		bRMid = ORBByte._decode(dataInput);
		wPortType = ORBShort._decode(dataInput);
		wEntityId = ORBShort._decode(dataInput);
	}

	/**
	 * Writes the bytes first and then the shorts, matching decode; reordering either method alone
	 * breaks the peer's reading.
	 */
	public void encode(BufOutputStream out) {
		ORBByte._encode(out, bSlotId);
		ORBByte._encode(out, bPONIfId);
		ORBByte._encode(out, bONUid);
		ORBByte._encode(out, bRMid);
		ORBShort._encode(out, wPortType);
		ORBShort._encode(out, wEntityId);
	}
}
