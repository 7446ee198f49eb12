/*
 * Pairs names[i] with values[i] in public, mutable fields; the no-argument form starts with two
 * empty arrays.
 */
package rallevik.ems.gui.common.snmp;

/**
 * SNMP 字段名与值的对应表，names 与 values 成对出现
 * (the client-side form of StrNameValueType: a value may be any object).
 */
public class SNMP_NameValueType
{
	public String[] names;

	public Object[] values;

	public SNMP_NameValueType()
	{
		this(new String[0], new Object[0]);
	}

	public SNMP_NameValueType(String[] names, Object[] values)
	{
		// names is kept by reference while values is copied, so later changes to the caller's
		// names array show here.
		this.names = names;
		// An Object[] of its own: callers store values of any type into a String[] they gave.
		this.values = new Object[values.length];
		System.arraycopy(values, 0, this.values, 0, values.length);
	}
}
