/*
 * Holds one entry for deleteAlarmAttr, which receives an array of these and returns an array of
 * the same type through its holder. Unlike the other records, it starts with a NameComponent array
 * encoded through ORBArray, ahead of the scalar fields. decode reads every field in the same order
 * encode writes them.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBArray;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBShort;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class AlarmAttr_DeleteInfo implements ORBType {
	public NameComponent[] dn;
	public int oltId;
	public byte slotId;
	public byte rmId;
	public short portType;
	public short portId;
	public short vpi;
	public short vci;
	public byte ponIfId;
	public byte onuId;
	public short alarmType;

	public AlarmAttr_DeleteInfo() {
	}

	public AlarmAttr_DeleteInfo(
		NameComponent[] _dn,
		int _oltId,
		byte _slotId,
		byte _rmId,
		short _portType,
		short _portId,
		short _vpi,
		short _vci,
		byte _ponIfId,
		byte _onuId,
		short _alarmType) {
		dn = _dn;
		oltId = _oltId;
		slotId = _slotId;
		rmId = _rmId;
		portType = _portType;
		portId = _portId;
		vpi = _vpi;
		vci = _vci;
		ponIfId = _ponIfId;
		onuId = _onuId;
		alarmType = _alarmType;
	}

	public String getTypeName() {
		return "AlarmAttr_DeleteInfo";
	}

	public void decode(BufInputStream dataInput) {
		// The dn array comes first on the wire, before every scalar field, so it must also be
		// decoded first.
		dn = (NameComponent[])ORBArray._decode(dataInput, NameComponent.class);
		oltId = ORBLong._decode(dataInput);
		slotId = ORBByte._decode(dataInput);
		rmId = ORBByte._decode(dataInput);
		portType = ORBShort._decode(dataInput);
		portId = ORBShort._decode(dataInput);
		vpi = ORBShort._decode(dataInput);
		vci = ORBShort._decode(dataInput);
		// This field is spelled ponIfId here, unlike PONIfId in the other records, but it sits in
		// the same place as in AlarmAttr_CreateInfo, after vpi and vci.
		ponIfId = ORBByte._decode(dataInput);
		onuId = ORBByte._decode(dataInput);
		alarmType = ORBShort._decode(dataInput);
	}

	public void encode(BufOutputStream out) {
		ORBArray._encode(out, dn);
		ORBLong._encode(out, oltId);
		ORBByte._encode(out, slotId);
		ORBByte._encode(out, rmId);
		ORBShort._encode(out, portType);
		ORBShort._encode(out, portId);
		ORBShort._encode(out, vpi);
		ORBShort._encode(out, vci);
		ORBByte._encode(out, ponIfId);
		ORBByte._encode(out, onuId);
		ORBShort._encode(out, alarmType);
	}
}
