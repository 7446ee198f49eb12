/*
 * Static helpers that treat an array of SNMP fields as one form. They validate the fields, find
 * the ones whose current value differs from the origin value, and pack names and values into an
 * SNMP_NameValueType. They also commit or undo edits. Calling saveCompChange after a write makes
 * the current values the new baseline, so later getChangedComp calls report only newer edits,
 * while restoreCompData returns every field to that baseline.
 */
package rallevik.ems.gui.common.snmp;

import java.util.Vector;

public class SnmpComponentHelper
{
	private SnmpComponentHelper()
	{}

	/**
	 * 检查所有容器中的控件是否有效
	 * 
	 * @param components
	 * @return
	 */
	public static boolean checkValid(CommonSnmpComponentItf[] components)
	{
		// Null slots are skipped, and the first invalid field ends the scan with false; an empty
		// array gives true.
		for (int i = 0; i < components.length; i++)
		{
			if (components[i] == null) continue;
			if (!components[i].isCompValid()) return false;
		}
		return true;
	}

	/**
	 * 返回所有容器中改变的控件数组
	 * 
	 * @param components
	 * @return
	 */
	public static CommonSnmpComponentItf[] getChangedComp(
			CommonSnmpComponentItf[] components)
	{
		// A field is reported as changed only if it is non-null, has a non-null value that does
		// not equal its origin value, and is not the field named rallevikIgspStGroupMacIndex.
		Vector v = new Vector();
		for (int i = 0; i < components.length; i++)
		{
			if (components[i] == null) continue;
			if (components[i].getValue() == null) continue;
			if (components[i].getValue().equals(components[i].getOriginValue()))
				continue;
			if (components[i].getFieldName().equals("rallevikIgspStGroupMacIndex"))
				continue;
			v.add(components[i]);
		}
		return (CommonSnmpComponentItf[]) v.toArray(new CommonSnmpComponentItf[0]);
	}

	public static SNMP_NameValueType getSNMPCompData(
			CommonSnmpComponentItf[] components)
	{
		// Unlike the two methods above, this one does not skip null entries, so every slot must
		// hold a field.
		SNMP_NameValueType data = new SNMP_NameValueType(new String[components.length],
				new String[components.length]);
		for (int i = 0; i < components.length; i++)
		{
			data.names[i] = components[i].getFieldName();
			components[i].getValue();
			data.values[i] = components[i].getValue();
		}
		return data;
	}

	public static SNMP_NameValueType getSNMPCompDataShow(
			CommonSnmpComponentItf[] components)
	{
		// Packs every field but the last one, so four fields give three pairs; an empty array
		// makes the array sizes negative and throws NegativeArraySizeException.
		SNMP_NameValueType data = new SNMP_NameValueType(
				new String[components.length - 1], new String[components.length - 1]);
		for (int i = 0; i < components.length - 1; i++)
		{
			data.names[i] = components[i].getFieldName();
			components[i].getValue();
			data.values[i] = components[i].getValue();
		}
		return data;
	}

	public static void saveCompChange(CommonSnmpComponentItf[] components)
	{
		for (int i = 0; i < components.length; i++)
		{
			// Commits the edits: each current value becomes the origin value that getChangedComp
			// compares against.
			components[i].setOriginValue(components[i].getValue());
		}
	}

	public static void restoreCompData(CommonSnmpComponentItf[] components)
	{
		for (int i = 0; i < components.length; i++)
		{
			// Undoes the edits by writing each origin value back as the current value.
			components[i].setValue(components[i].getOriginValue());
		}
	}

}
