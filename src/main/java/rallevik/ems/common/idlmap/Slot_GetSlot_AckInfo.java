/*
 * Describes one slot as both expected (exp*) and actual (act*) card settings, plus three state
 * bytes, packaged as an ORBType for a byte stream. The twelve public fields are set either by the
 * full constructor or by decode. encode writes them in declaration order and decode reads them in
 * that same order, which is the only thing defining the byte layout. The expected and actual
 * groups share one shape: a short card type followed by three strings.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBShort;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class Slot_GetSlot_AckInfo implements ORBType
{
	public byte slotId;
	public short expCardType;
	public String expSerialNumber;
	public String expHWVersion;
	public String expEquipmentId;
	public short actCardType;
	public String actSerialNumber;
	public String actHWVersion;
	public String actEquipmentId;
	public byte opState;
	public byte adState;
	public byte bridgedorIPInd;

	public Slot_GetSlot_AckInfo()
	{
		// do nothing.
	}

	public Slot_GetSlot_AckInfo(
			byte _slotId,
			short _expCardType,
			String _expSerialNumber,
			String _expHWVersion,
			String _expEquipmentId,
			short _actCardType,
			String _actSerialNumber,
			String _actHWVersion,
			String _actEquipmentId,
			byte _opState,
			byte _adState,
			byte _bridgedorIPInd)
	{
		slotId = _slotId;
		expCardType = _expCardType;
		expSerialNumber = _expSerialNumber;
		expHWVersion = _expHWVersion;
		expEquipmentId = _expEquipmentId;
		actCardType = _actCardType;
		actSerialNumber = _actSerialNumber;
		actHWVersion = _actHWVersion;
		actEquipmentId = _actEquipmentId;
		opState = _opState;
		adState = _adState;
		bridgedorIPInd = _bridgedorIPInd;
	}

	/**
	 * Return the type name. For ORBType
	 */
	public String getTypeName()
	{
		return "Slot_GetSlot_AckInfo";
	}

	/**
	 * Decode the data from bytes. For ORBType
	 */
	public void decode(BufInputStream dataInput)
	{
		// Fields are read strictly in encode's order. Swapping, say, expCardType and actCardType
		// would still parse, since both are shorts, but would silently exchange their values.
		slotId = ORBByte._decode(dataInput);
		expCardType = ORBShort._decode(dataInput);
		expSerialNumber = ORBString._decode(dataInput);
		expHWVersion = ORBString._decode(dataInput);
		expEquipmentId = ORBString._decode(dataInput);
		actCardType = ORBShort._decode(dataInput);
		actSerialNumber = ORBString._decode(dataInput);
		actHWVersion = ORBString._decode(dataInput);
		actEquipmentId = ORBString._decode(dataInput);
		opState = ORBByte._decode(dataInput);
		adState = ORBByte._decode(dataInput);
		bridgedorIPInd = ORBByte._decode(dataInput);
	}

	/**
	 * Encode the data into bytes. For ORBType
	 */
	public void encode(BufOutputStream out)
	{
		// A field added to the class must go in here and in decode at the same position, or every
		// later field is misread by whoever decodes this stream.
		ORBByte._encode(out, slotId);
		ORBShort._encode(out, expCardType);
		ORBString._encode(out, expSerialNumber);
		ORBString._encode(out, expHWVersion);
		ORBString._encode(out, expEquipmentId);
		ORBShort._encode(out, actCardType);
		ORBString._encode(out, actSerialNumber);
		ORBString._encode(out, actHWVersion);
		ORBString._encode(out, actEquipmentId);
		ORBByte._encode(out, opState);
		ORBByte._encode(out, adState);
		ORBByte._encode(out, bridgedorIPInd);
	}

}
