/*
 * Out-parameter box for a SystemEventEnum. The no-arg constructor starts it at the value-0
 * constant, LED_ALARM.
 */
package rallevik.ems.common.idlmap;

public final class SystemEventEnumHolder
{

	public SystemEventEnum value;

	public SystemEventEnumHolder ()
	{
		value = SystemEventEnum.from_int (0);
	}

	public SystemEventEnumHolder (SystemEventEnum initialValue)
	{
		value = initialValue;
	}
}
