/*
 * Lets a value type give its own SNMP string form, which SnmpDataTypeHelper checks before its
 * built-in conversions.
 */
package rallevik.ems.gui.common.snmp;

public interface SnmpDataTypeItf
{
	public String convertToSNMPStr();
}
