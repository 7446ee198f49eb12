/*
 * Listener pair that NEObject.fireLogIn and fireLogOut call when a node logs in or out.
 */
package rallevik.ems.gui.model.install.equipNe.oltEquip;

public interface IfNodeObserver
{
	public void logIn();

	public void logOut();
}
