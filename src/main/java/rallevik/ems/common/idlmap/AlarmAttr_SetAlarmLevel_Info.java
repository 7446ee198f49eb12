/*
 * Carries the arguments of one alarm-level setting as a flat record that the ORB type layer can
 * serialize. The record holds a NameComponent path and scalar slot, port, ONU, vpi/vci, alarm type
 * and level values. decode and encode walk the fields in the same fixed order, so a record one
 * side encodes is read back field for field by the other. getTypeName returns a fixed string for
 * the type.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBArray;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBShort;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class AlarmAttr_SetAlarmLevel_Info implements ORBType {

	/**
	 * Written first, as a length-carrying ORB array, ahead of all scalar fields.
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
	public byte alarmLevel;

	public AlarmAttr_SetAlarmLevel_Info() {
	}

	public AlarmAttr_SetAlarmLevel_Info(NameComponent[] _dn, byte _slotId, byte _rmId,
			short _portType, short _portId, byte _PONIfId, byte _onuId, short _vpi,
			short _vci, short _alarmType, byte _alarmLevel) {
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
		alarmLevel = _alarmLevel;
	}

	public String getTypeName() {
		return "AlarmAttr_SetAlarmLevel_Info";
	}

	/**
	 * Reads the fields in exactly the order encode writes them: bytes via ORBByte, shorts via
	 * ORBShort. Reordering a line, or switching one field between byte and short, here but not in
	 * encode misaligns every field after it. The empty constructor lets an instance be created and
	 * then filled by this method.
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
		alarmLevel = ORBByte._decode(dataInput);
	}

	/**
	 * Mirrors decode: dn as an array, then ten scalars in the same order and widths.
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
		ORBByte._encode(out, alarmLevel);
	}

}
