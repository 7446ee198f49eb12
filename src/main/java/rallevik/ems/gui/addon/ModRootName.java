/*
 * Opens the form for the type root node name on top of the parent frame when the action fires.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

public class ModRootName extends AbstractActionDefault {


	
	public ModRootName() {
		super();
	}
	
	public void actionPerformed(ActionEvent e) {
		TypeRootNameImpl rootNamePanel = TypeRootNameImpl.getInstanse();
        // The root name is read on the shared instance before the form is shown.
        rootNamePanel.getRootName();
		rootNamePanel.showSimpleForm(getParentFrame(), Messages
				.getString("TypeRootNameImpl.TypeRootNodeName")); 
	}

}
