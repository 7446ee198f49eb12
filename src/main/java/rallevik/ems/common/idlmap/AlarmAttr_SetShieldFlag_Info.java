/*
 * Carries the arguments of one shield-flag setting as a flat record the ORB type layer can
 * serialize. The record holds a NameComponent path, the same slot, port, ONU, vpi/vci and alarm
 * type values as the alarm-level record, and a byte flag in place of the level. decode and encode
 * walk the fields in one fixed order, so each side reads back exactly what the other wrote.
 * getTypeName returns a fixed string.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBArray;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBShort;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class AlarmAttr_SetShieldFlag_Info implements ORBType {

	/**
	 * Serialized first, as an ORB array, before every scalar field.
	 */
	public NameComponent[] dn;
	public byte slotId;
	public byte rmId;
	public short portType;
	public short portId;
	public byte PONIfId;
	public byte onuId;
	public short vpi;
	public short vci;
	public short alarmType;
	public byte shieldFlag;

	public AlarmAttr_SetShieldFlag_Info() {
	}

	public AlarmAttr_SetShieldFlag_Info(NameComponent[] _dn, byte _slotId, byte _rmId,
			short _portType, short _portId, byte _PONIfId, byte _onuId, short _vpi,
			short _vci, short _alarmType, byte _shieldFlag) {
		dn = _dn;
		slotId = _slotId;
		rmId = _rmId;
		portType = _portType;
		portId = _portId;
		PONIfId = _PONIfId;
		onuId = _onuId;
		vpi = _vpi;
		vci = _vci;
		alarmType = _alarmType;
		shieldFlag = _shieldFlag;
	}

	public String getTypeName() {
		return "AlarmAttr_SetShieldFlag_Info";
	}

	/**
	 * Field order and widths must match encode exactly, bytes via ORBByte and shorts via ORBShort.
	 * A change on one side only shifts every later field on the wire. The empty constructor exists
	 * so an instance can be created and then filled here.
	 */
	public void decode(BufInputStream dataInput) {
		dn = (NameComponent[]) ORBArray._decode(dataInput, NameComponent.class);
		slotId = ORBByte._decode(dataInput);
		rmId = ORBByte._decode(dataInput);
		portType = ORBShort._decode(dataInput);
		portId = ORBShort._decode(dataInput);
		PONIfId = ORBByte._decode(dataInput);
		onuId = ORBByte._decode(dataInput);
		vpi = ORBShort._decode(dataInput);
		vci = ORBShort._decode(dataInput);
		alarmType = ORBShort._decode(dataInput);
		shieldFlag = ORBByte._decode(dataInput);
	}

	/**
	 * Mirrors decode: dn as an array, then ten scalars, ending with shieldFlag as a byte.
	 */
	public void encode(BufOutputStream out) {
		ORBArray._encode(out, dn);
		ORBByte._encode(out, slotId);
		ORBByte._encode(out, rmId);
		ORBShort._encode(out, portType);
		ORBShort._encode(out, portId);
		ORBByte._encode(out, PONIfId);
		ORBByte._encode(out, onuId);
		ORBShort._encode(out, vpi);
		ORBShort._encode(out, vci);
		ORBShort._encode(out, alarmType);
		ORBByte._encode(out, shieldFlag);
	}

}
