/*
 * Carries three expected-card text attributes (serial number, hardware version, equipment id) as
 * an ORBType. encode and decode process the three strings in the same order, with no card type or
 * slot number, so the stream holds just three consecutive strings.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class Slot_SetExpCardAttrInfo implements ORBType
{
	public String expSerialNumber;
	public String expHWVersion;
	public String expEquipmentId;

	public Slot_SetExpCardAttrInfo()
	{
		// do nothing.
	}

	public Slot_SetExpCardAttrInfo(
			String _expSerialNumber,
			String _expHWVersion,
			String _expEquipmentId)
	{
		expSerialNumber = _expSerialNumber;
		expHWVersion = _expHWVersion;
		expEquipmentId = _expEquipmentId;
	}

	/**
	 * Return the type name. For ORBType
	 */
	public String getTypeName()
	{
		return "Slot_SetExpCardAttrInfo";
	}

	/**
	 * Decode the data from bytes. For ORBType
	 */
	public void decode(BufInputStream dataInput)
	{
		// Reading relies on the writer having used encode's order. A stream written by
		// Slot_SetExpCardTypeInfo starts with a short, so it would be misread here.
		expSerialNumber = ORBString._decode(dataInput);
		expHWVersion = ORBString._decode(dataInput);
		expEquipmentId = ORBString._decode(dataInput);
	}

	/**
	 * Encode the data into bytes. For ORBType
	 */
	public void encode(BufOutputStream out)
	{
		ORBString._encode(out, expSerialNumber);
		ORBString._encode(out, expHWVersion);
		ORBString._encode(out, expEquipmentId);
	}

}
