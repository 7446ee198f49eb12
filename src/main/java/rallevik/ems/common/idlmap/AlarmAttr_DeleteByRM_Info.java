/*
 * Holds the nine fields that deleteAlarmAttrByRMId receives as a single record and moves them to
 * and from the ORB stream. decode must read the fields in the same order encode writes them, and
 * both must match the sender's layout.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBShort;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class AlarmAttr_DeleteByRM_Info implements ORBType {
	public int oltId;
	public byte slotId;
	public byte rmId;
	public short portType;
	public short portId;
	public byte PONIfId;
	public byte onuId;
	public short vpi;
	public short vci;

	/**
	 * Fields stay zero until decode or the full constructor sets them.
	 */
	public AlarmAttr_DeleteByRM_Info() {
	}

	public AlarmAttr_DeleteByRM_Info(
		int _oltId,
		byte _slotId,
		byte _rmId,
		short _portType,
		short _portId,
		byte _PONIfId,
		byte _onuId,
		short _vpi,
		short _vci) {
		oltId = _oltId;
		slotId = _slotId;
		rmId = _rmId;
		portType = _portType;
		portId = _portId;
		PONIfId = _PONIfId;
		onuId = _onuId;
		vpi = _vpi;
		vci = _vci;
	}

	public String getTypeName() {
		return "AlarmAttr_DeleteByRM_Info";
	}

	public void decode(BufInputStream dataInput) {
		oltId = ORBLong._decode(dataInput);
		slotId = ORBByte._decode(dataInput);
		rmId = ORBByte._decode(dataInput);
		portType = ORBShort._decode(dataInput);
		portId = ORBShort._decode(dataInput);
		// PONIfId and onuId come before vpi and vci here, the reverse of AlarmAttr_CreateInfo.
		// Keep this order matched on both sides, or every later field is read from the wrong
		// bytes.
		PONIfId = ORBByte._decode(dataInput);
		onuId = ORBByte._decode(dataInput);
		vpi = ORBShort._decode(dataInput);
		vci = ORBShort._decode(dataInput);
	}

	public void encode(BufOutputStream out) {
		ORBLong._encode(out, oltId);
		ORBByte._encode(out, slotId);
		ORBByte._encode(out, rmId);
		ORBShort._encode(out, portType);
		ORBShort._encode(out, portId);
		ORBByte._encode(out, PONIfId);
		ORBByte._encode(out, onuId);
		ORBShort._encode(out, vpi);
		ORBShort._encode(out, vci);
	}
}
