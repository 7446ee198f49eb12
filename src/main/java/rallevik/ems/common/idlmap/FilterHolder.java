/*
 * Mutable out-parameter box for a Filter that starts as null.
 */
package rallevik.ems.common.idlmap;

public final class FilterHolder
{
	public rallevik.ems.common.idlmap.Filter value = null;

	public FilterHolder ()
	{
	}

	public FilterHolder (rallevik.ems.common.idlmap.Filter initialValue)
	{
		value = initialValue;
	}
}
