/*
 * Mutable holder for a NameComponent array; logDetail does nothing and compareTo returns 0 for any
 * argument.
 */
package rallevik.ems.common.idlmap;

public final class DistinguishNameTypeHolder
{
	public NameComponent[] value = null;

	public DistinguishNameTypeHolder()
	{
	}

	public DistinguishNameTypeHolder(final NameComponent[] initialValue)
	{
		this.value = initialValue;
	}

	public void logDetail()
	{
	}

	public int compareTo(final Object obj)
	{
		return 0;
	}
}
