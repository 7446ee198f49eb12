/*
 * Holds an eleven-field index record and serializes it with the ORB type codecs. encode writes the
 * fields in declaration order, and decode reads them back in that same order, so the two methods
 * must stay in lockstep. oltId uses the ORB long codec, the four byte fields use ORB byte, and the
 * six short fields use ORB short.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBShort;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class RelatedMO_Index implements ORBType {

	public int oltId;
	public byte slotId;
	public byte ponIfId;
	public byte onuId;
	public short portType;
	public short portId;
	public byte rmId;
	public short vpi;
	public short vci;

	/**
	 * These two fields are written after vci and belong to the wire layout just as much as the
	 * fields above, so moving or removing them changes what decode expects.
	 */
	public short maxPortId;
	public short maxVpi;

	public RelatedMO_Index() {
		super();
	}

	public RelatedMO_Index(int _oltId, byte _slotId, byte _ponIfId, byte _onuId,
			short _portType, short _portId, byte _rmId, short _vpi, short _vci,
			short _maxPortId, short _maxVpi) {
		this.oltId = _oltId;
		this.slotId = _slotId;
		this.ponIfId = _ponIfId;
		this.onuId = _onuId;
		this.portType = _portType;
		this.portId = _portId;
		this.rmId = _rmId;
		this.vpi = _vpi;
		this.vci = _vci;
		this.maxPortId = _maxPortId;
		this.maxVpi = _maxVpi;
	}

	public String getTypeName() {
		return "RelatedMO_Index";
	}

	/**
	 * Overwrites every field from the stream, and the read order must match encode exactly;
	 * otherwise later fields pick up bytes meant for earlier ones.
	 */
	public void decode(BufInputStream dataInput) {
		this.oltId = ORBLong._decode(dataInput);
		this.slotId = ORBByte._decode(dataInput);
		this.ponIfId = ORBByte._decode(dataInput);
		this.onuId = ORBByte._decode(dataInput);
		this.portType = ORBShort._decode(dataInput);
		this.portId = ORBShort._decode(dataInput);
		this.rmId = ORBByte._decode(dataInput);
		this.vpi = ORBShort._decode(dataInput);
		this.vci = ORBShort._decode(dataInput);
		this.maxPortId = ORBShort._decode(dataInput);
		this.maxVpi = ORBShort._decode(dataInput);
	}

	/**
	 * Writes fields in the order decode reads them, so a new field has to go in at the same
	 * position in both methods.
	 */
	public void encode(BufOutputStream out) {
		ORBLong._encode(out, this.oltId);
		ORBByte._encode(out, this.slotId);
		ORBByte._encode(out, this.ponIfId);
		ORBByte._encode(out, this.onuId);
		ORBShort._encode(out, this.portType);
		ORBShort._encode(out, this.portId);
		ORBByte._encode(out, this.rmId);
		ORBShort._encode(out, this.vpi);
		ORBShort._encode(out, this.vci);
		ORBShort._encode(out, this.maxPortId);
		ORBShort._encode(out, this.maxVpi);
	}
}
