/*
 * Converts SNMP field data to strings. It looks up values by field name and turns typed values
 * such as unsigned numbers, enums, card types and IP addresses into their SNMP text form.
 * SNMP_NameValueType data goes through convertSNMPDataValue2Str one value at a time to become
 * StrNameValueType or plain string tables.
 */
package rallevik.ems.gui.common.snmp;

import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.lang.UShort;
import com.rallevik.net.IPAddressObject;
import com.rallevik.commons.utility.net.IpAddressConverter;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.template.CardTypeObject;
import rallevik.ems.gui.common.enumerus.AbstractEnum;

public class SnmpDataTypeHelper
{
	private SnmpDataTypeHelper()
	{}

	/**
	 * Linear search by name that returns the first match. A missing name gives "", so a missing
	 * field cannot be told apart from an empty one.
	 */
	public static String getStrValueByName(StrNameValueType strData, String fieldname)
	{
		for (int i = 0; i < strData.names.length; i++)
		{
			if (fieldname.equals(strData.names[i])) return strData.values[i];
		}
		return "";
	}

	/**
	 * Same search over typed values; a missing name also gives the empty string rather than null.
	 */
	public static Object getValueByName(SNMP_NameValueType strData, String fieldname)
	{
		for (int i = 0; i < strData.names.length; i++)
		{
			if (fieldname.equals(strData.names[i])) return strData.values[i];
		}
		return "";
	}

	public static StrNameValueType convertSNMPDataType(SNMP_NameValueType data)
	{
		return new StrNameValueType(data.names, convertSNMPDataValue(data));
	}

	/**
	 * The output stays parallel to data.names, so index i of the result belongs to names[i].
	 */
	private static String[] convertSNMPDataValue(SNMP_NameValueType data)
	{
		String[] strData = new String[data.names.length];
		for (int i = 0; i < data.names.length; i++)
		{
			strData[i] = convertSNMPDataValue2Str(data.values[i]);
		}
		return strData;
	}

	/**
	 * The order of the checks matters: a value that implements SnmpDataTypeItf uses its own form
	 * even if it also matches a later type. A null value reaches value.toString() and throws
	 * NullPointerException.
	 */
	public static String convertSNMPDataValue2Str(Object value)
	{
		if (value instanceof SnmpDataTypeItf)
		{
			return ((SnmpDataTypeItf) value).convertToSNMPStr();
		}
		else if (value instanceof UInteger)
		{
			return ((UInteger) value).toString();
		}
		else if (value instanceof AbstractEnum)
		{
			// The enum's integer is written as unsigned text, so a negative int comes out as its
			// 32-bit unsigned value.
			return UInteger.toString(((AbstractEnum) value).getValue());
		}
		else if (value instanceof CardTypeObject)
		{
			return UShort.toString(((CardTypeObject) value).getCardType());
		}
		else if (value instanceof IPAddressObject)
		{
			// The dotted IP text is turned into its numeric form and written as an unsigned
			// decimal.
			return UInteger.toString(IpAddressConverter.textToNumericFormat(value
					.toString()));
		}
		return value.toString();
	}

	public static String[][] convertSNMPtoStr(StrNameValueType[] snmpData)
	{
		String[][] strData = new String[snmpData.length][];
		for (int i = 0; i < snmpData.length; i++)
		{
			// The rows are the values arrays of the inputs themselves, not copies, so writing to a
			// row changes the source object.
			strData[i] = snmpData[i].values;
		}
		return strData;
	}

	public static String[][] convertSNMPtoStr(SNMP_NameValueType[] snmpData)
	{
		String[][] strData = new String[snmpData.length][];
		for (int i = 0; i < snmpData.length; i++)
		{
			strData[i] = convertSNMPDataValue(snmpData[i]);
		}
		return strData;
	}

}
