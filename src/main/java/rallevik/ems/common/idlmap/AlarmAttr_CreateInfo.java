/*
 * Carries one alarm-attribute creation record and converts it to and from the ORB stream; dispatch
 * reads an array of these for createAlarmAttr. decode reads the twelve fields in exactly the order
 * encode writes them, so adding, removing or reordering a field must change both methods and the
 * peer's layout together.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBShort;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class AlarmAttr_CreateInfo implements ORBType {
	public int oltId;
	public byte slotId;
	public byte rmId;
	public short portType;
	public short portId;
	public short vpi;
	public short vci;
	public byte PONIfId;
	public byte onuId;
	public short alarmType;
	public byte alarmLevel;
	public byte shieldFlag;

	/**
	 * The no-argument form leaves every field zero until decode fills it.
	 */
	public AlarmAttr_CreateInfo() {
	}

	public AlarmAttr_CreateInfo(
		int _oltId,
		byte _slotId,
		byte _rmId,
		short _portType,
		short _portId,
		short _vpi,
		short _vci,
		byte _PONIfId,
		byte _onuId,
		short _alarmType,
		byte _alarmLevel,
		byte _shieldFlag) {
		oltId = _oltId;
		slotId = _slotId;
		rmId = _rmId;
		portType = _portType;
		portId = _portId;
		vpi = _vpi;
		vci = _vci;
		PONIfId = _PONIfId;
		onuId = _onuId;
		alarmType = _alarmType;
		alarmLevel = _alarmLevel;
		shieldFlag = _shieldFlag;
	}

	/**
	 * Fixed name string for this ORB type.
	 */
	public String getTypeName() {
		return "AlarmAttr_CreateInfo";
	}

	public void decode(BufInputStream dataInput) {
		oltId = ORBLong._decode(dataInput);
		slotId = ORBByte._decode(dataInput);
		rmId = ORBByte._decode(dataInput);
		portType = ORBShort._decode(dataInput);
		portId = ORBShort._decode(dataInput);
		vpi = ORBShort._decode(dataInput);
		vci = ORBShort._decode(dataInput);
		// Here vpi and vci come before PONIfId and onuId, while AlarmAttr_DeleteByRM_Info puts
		// them in the other order, so the two layouts are not interchangeable.
		PONIfId = ORBByte._decode(dataInput);
		onuId = ORBByte._decode(dataInput);
		alarmType = ORBShort._decode(dataInput);
		alarmLevel = ORBByte._decode(dataInput);
		shieldFlag = ORBByte._decode(dataInput);
	}

	public void encode(BufOutputStream out) {
		ORBLong._encode(out, oltId);
		ORBByte._encode(out, slotId);
		ORBByte._encode(out, rmId);
		ORBShort._encode(out, portType);
		ORBShort._encode(out, portId);
		ORBShort._encode(out, vpi);
		ORBShort._encode(out, vci);
		ORBByte._encode(out, PONIfId);
		ORBByte._encode(out, onuId);
		ORBShort._encode(out, alarmType);
		ORBByte._encode(out, alarmLevel);
		ORBByte._encode(out, shieldFlag);
	}
}
