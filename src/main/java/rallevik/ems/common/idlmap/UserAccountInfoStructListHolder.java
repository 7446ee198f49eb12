/*
 * Out-parameter box for an array of UserAccountInfo, null by default. logDetail does nothing, and
 * compareTo returns 0 for every argument.
 */
package rallevik.ems.common.idlmap;

public final class UserAccountInfoStructListHolder
{
	public UserAccountInfo value[] = null;

	public UserAccountInfoStructListHolder()
	{
	}

	public UserAccountInfoStructListHolder( UserAccountInfo[] initialValue)
	{
		this.value = initialValue;
	}

    public void logDetail()
    {
    }

    public int compareTo(Object obj)
    {
        return 0;
    }
}
