/*
 * Carries five numeric fields (a byte, two shorts and two ints) and serializes them through the
 * ORBByte, ORBShort and ORBLong codecs.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBShort;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class OptIDL_TestStructInfo implements ORBType {
	public OptIDL_TestStructInfo() {
	}

	/**
	 * Parameters follow the field wire order.
	 */
	public OptIDL_TestStructInfo(
			byte _cpara,
			short _npara,
			int _lpara,
			short _unpara,
			int _ulpara) {
		this.cpara = _cpara;
		this.npara = _npara;
		this.lpara = _lpara;
		this.unpara = _unpara;
		this.ulpara = _ulpara;
	}

	public byte cpara;

	public short npara;

	public int lpara;

	public short unpara;

	public int ulpara;

	public String getTypeName() {
		return "OptIDL_TestStructInfo";
	}

	/**
	 * Reads in exactly the order encode writes: byte, short, int, short, int. Reordering either
	 * method misaligns every field that follows.
	 */
	public void decode(BufInputStream dataInput) {
		this.cpara = ORBByte._decode(dataInput);
		this.npara = ORBShort._decode(dataInput);
		this.lpara = ORBLong._decode(dataInput);
		this.unpara = ORBShort._decode(dataInput);
		this.ulpara = ORBLong._decode(dataInput);
	}

	public void encode(BufOutputStream out) {
		ORBByte._encode(out, this.cpara);
		ORBShort._encode(out, this.npara);
		ORBLong._encode(out, this.lpara);
		ORBShort._encode(out, this.unpara);
		ORBLong._encode(out, this.ulpara);
	}
}
