/*
 * Carries one slot's actual card state (slot number, card type, serial number, hardware version,
 * equipment id and operational state) as an ORBType that can be written to a byte stream and read
 * back. The fields are filled either by the full constructor or by decode, starting from the empty
 * constructor. encode and decode walk the six fields in the same fixed order, and that order alone
 * is the wire layout. Changing the order in one method but not the other breaks reading back.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBShort;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class Slot_DynamicAttrInfo implements ORBType
{
	public byte slotId;
	public short actCardType;
	public String actSerialNumber;
	public String actHWVersion;
	public String actEquipmentId;
	public byte opState;

	public Slot_DynamicAttrInfo()
	{
		// do nothing.
	}

	public Slot_DynamicAttrInfo(
			byte _slotId,
			short _actCardType,
			String _actSerialNumber,
			String _actHWVersion,
			String _actEquipmentId,
			byte _opState)
	{
		slotId = _slotId;
		actCardType = _actCardType;
		actSerialNumber = _actSerialNumber;
		actHWVersion = _actHWVersion;
		actEquipmentId = _actEquipmentId;
		opState = _opState;
	}

	/**
	 * Return the type name. For ORBType
	 */
	public String getTypeName()
	{
		// Returns a constant literal equal to the class name, not one derived at runtime, so
		// renaming the class leaves this string as it is.
		return "Slot_DynamicAttrInfo";
	}

	/**
	 * Decode the data from bytes. For ORBType
	 */
	public void decode(BufInputStream dataInput)
	{
		slotId = ORBByte._decode(dataInput);
		actCardType = ORBShort._decode(dataInput);
		actSerialNumber = ORBString._decode(dataInput);
		actHWVersion = ORBString._decode(dataInput);
		actEquipmentId = ORBString._decode(dataInput);
		opState = ORBByte._decode(dataInput);
	}

	/**
	 * Encode the data into bytes. For ORBType
	 */
	public void encode(BufOutputStream out)
	{
		ORBByte._encode(out, slotId);
		ORBShort._encode(out, actCardType);
		ORBString._encode(out, actSerialNumber);
		ORBString._encode(out, actHWVersion);
		ORBString._encode(out, actEquipmentId);
		ORBByte._encode(out, opState);
	}

}
