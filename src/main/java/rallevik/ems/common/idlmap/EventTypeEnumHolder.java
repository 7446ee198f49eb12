/*
 * Mutable box for an EventTypeEnum that defaults to value 0, EVENTTYPE_ATTRIBUTEVALUECHANGE.
 */
package rallevik.ems.common.idlmap;

public final class EventTypeEnumHolder
{
	public rallevik.ems.common.idlmap.EventTypeEnum value = EventTypeEnum.from_int (0);

	public EventTypeEnumHolder ()
	{
	}

	public EventTypeEnumHolder (rallevik.ems.common.idlmap.EventTypeEnum initialValue)
	{
		value = initialValue;
	}
}
