/*
 * Mutable wrapper for one ODNLinkRM_CreateODNLink in value, which stays null unless the
 * constructor is given one.
 */
package rallevik.ems.common.idlmap;

final public class ODNLinkRM_CreateODNLinkHolder
{
	public ODNLinkRM_CreateODNLink value = null;

	public ODNLinkRM_CreateODNLinkHolder(){}
	public ODNLinkRM_CreateODNLinkHolder(ODNLinkRM_CreateODNLink initialValue)
	{
		value = initialValue;
	}


}
