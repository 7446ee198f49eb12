/*
 * Node model that keeps a list of IfNodeObserver listeners and tells them about login and logout.
 * Subclasses call fireLogIn or fireLogOut, and observers are called in the order they were added.
 */
package rallevik.ems.gui.model.install.equipNe;

import java.util.Iterator;
import java.util.Vector;

import rallevik.ems.gui.model.install.equipNe.oltEquip.IfNodeObserver;
import rallevik.ems.gui.view.top.item.NodeInfo;

public class NEObject extends NodeInfo
{
	private Vector observers = new Vector();

	public NEObject()
	{
	}

	public NEObject(String name, String dn, int id, int type)
	{
		super(name, dn, id, type);
	}

	private Vector getObservers()
	{
		return observers;
	}

	public void addNodeObserver(IfNodeObserver obj)
	{
		// contains compares with equals, so an observer already in the list is not added a second
		// time.
		if (getObservers().contains(obj))
			return;
		getObservers().add(obj);
	}

	public void removeNodeObserver(Object obj)
	{
		getObservers().remove(obj);
	}

	protected void fireLogIn()
	{
		Iterator it = getObservers().iterator();
		// An exception thrown by one observer is printed and the loop goes on to the rest.
		// it.next() is outside the try, so an observer that changes the list during the loop makes
		// the Vector iterator throw out of this method.
		while (it.hasNext())
		{
			IfNodeObserver observer = (IfNodeObserver)it.next();
			try
			{
				observer.logIn();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	protected void fireLogOut()
	{
		Iterator it = getObservers().iterator();
		while (it.hasNext())
		{
			IfNodeObserver observer = (IfNodeObserver)it.next();
			try
			{
				observer.logOut();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}


}
