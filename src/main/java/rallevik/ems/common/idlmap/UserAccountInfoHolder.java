/*
 * Out-parameter box for one UserAccountInfo, null unless given an initial value.
 */
package rallevik.ems.common.idlmap;

public final class UserAccountInfoHolder
{
	public UserAccountInfo value = null;

	public UserAccountInfoHolder()
	{
	}

	public UserAccountInfoHolder( UserAccountInfo initialValue)
	{
		this.value = initialValue;
	}	
}
