/*
 * Callback that performs an action on a given port label.
 */
package rallevik.ems.gui.view.flux;

import rallevik.ems.gui.view.flux.object.swing.PortLabel;

public interface Executor {
	public void action(PortLabel label);
}
