/*
 * Carries an expected card type followed by the same three expected-card strings as
 * Slot_SetExpCardAttrInfo, as an ORBType. The constructor or decode fills the four public fields.
 * encode and decode handle them in one shared order, the short first and then the strings, which
 * defines the byte layout.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBShort;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class Slot_SetExpCardTypeInfo implements ORBType
{
	public short expCardType;
	public String expSerialNumber;
	public String expHWVersion;
	public String expEquipmentId;

	public Slot_SetExpCardTypeInfo()
	{
		// do nothing.
	}

	public Slot_SetExpCardTypeInfo(
			short _expCardType,
			String _expSerialNumber,
			String _expHWVersion,
			String _expEquipmentId)
	{
		expCardType = _expCardType;
		expSerialNumber = _expSerialNumber;
		expHWVersion = _expHWVersion;
		expEquipmentId = _expEquipmentId;
	}

	/**
	 * Return the type name. For ORBType
	 */
	public String getTypeName()
	{
		return "Slot_SetExpCardTypeInfo";
	}

	/**
	 * Decode the data from bytes. For ORBType
	 */
	public void decode(BufInputStream dataInput)
	{
		// The card type is read before the strings, matching encode. Without that leading short
		// the layout would be identical to Slot_SetExpCardAttrInfo's.
		expCardType = ORBShort._decode(dataInput);
		expSerialNumber = ORBString._decode(dataInput);
		expHWVersion = ORBString._decode(dataInput);
		expEquipmentId = ORBString._decode(dataInput);
	}

	/**
	 * Encode the data into bytes. For ORBType
	 */
	public void encode(BufOutputStream out)
	{
		ORBShort._encode(out, expCardType);
		ORBString._encode(out, expSerialNumber);
		ORBString._encode(out, expHWVersion);
		ORBString._encode(out, expEquipmentId);
	}

}
