/*
 * Opens the create-ViOLT panel through AMOltConfigHelper, passing the
 * MyAbstractApplicationMediator singleton and this action's parent frame.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import rallevik.ems.gui.view.install.neConfig.AMOltConfigHelper;

public class AddViOLT extends AbstractActionDefault
{

    public AddViOLT()
    {
    }

    public void actionPerformed(ActionEvent e)
    {
        MyAbstractApplicationMediator am = MyAbstractApplicationMediator.getInstance();
        AMOltConfigHelper.showCreateViOltPanel(am, getParentFrame());
    }
}
