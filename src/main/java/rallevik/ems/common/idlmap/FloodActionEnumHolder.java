/*
 * Mutable box for a FloodActionEnum that defaults to from_int(0), which is FLOOD_SUSPEND.
 */
package rallevik.ems.common.idlmap;

public final class FloodActionEnumHolder
{
	public rallevik.ems.common.idlmap.FloodActionEnum value = FloodActionEnum.from_int (0);

	public FloodActionEnumHolder ()
	{
	}

	public FloodActionEnumHolder (rallevik.ems.common.idlmap.FloodActionEnum initialValue)
	{
		value = initialValue;
	}
}
