/*
 * Declares callbacks for adding and removing a given count of panels.
 */
package rallevik.ems.gui.view.flux;

public interface IPanelEventManager {

	public void addPanel(int count);
	public void removePanel(int count);
}
