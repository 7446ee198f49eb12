/*
 * Opens the create-OLT panel through AMOltConfigHelper, passing the MyAbstractApplicationMediator
 * singleton and the action's parent frame.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import rallevik.ems.gui.view.install.neConfig.AMOltConfigHelper;

public class AddOLT extends AbstractActionDefault {

	public void actionPerformed(ActionEvent e) {
		MyAbstractApplicationMediator am = MyAbstractApplicationMediator.getInstance();
		AMOltConfigHelper.showCreateOltPanel(am, getParentFrame());
	}
}
