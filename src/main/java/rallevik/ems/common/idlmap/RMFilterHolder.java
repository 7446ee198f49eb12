package rallevik.ems.common.idlmap;

/**
 *<P>
 * The holder class of RMFilter.
 */
public final class RMFilterHolder
{
	/**
	 * Null until it is set through the constructor or directly.
	 */
	public RMFilter value = null;
	public RMFilterHolder()
	{
	}
	public RMFilterHolder(RMFilter value)
	{
		this.value = value;
	}
}
