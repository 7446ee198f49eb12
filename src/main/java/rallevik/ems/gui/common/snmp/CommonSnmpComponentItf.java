/*
 * Contract for an SNMP-backed UI field: a field name, a current value and an origin value that
 * edits are compared against and rolled back to.
 */
package rallevik.ems.gui.common.snmp;

public interface CommonSnmpComponentItf
{
	public Object getValue();

	public String getFieldName();

	public Object getOriginValue();

	public void setOriginValue(Object value);

	public void initData(Object data);

	public boolean isCompValid();

	public void setValue(Object value);
}
