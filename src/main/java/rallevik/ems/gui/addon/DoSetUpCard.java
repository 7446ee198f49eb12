/*
 * Installs a card into the slot node passed as the second action argument by handing its
 * SlotObject and the parent frame to AMSlotHelper.doInstallCard.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.view.install.equipmentMgr.slot.AMSlotHelper;
import rallevik.ems.gui.view.top.item.card.SlotNode;

public class DoSetUpCard extends AbstractActionDefault {

	public void actionPerformed(ActionEvent e) {
		Object [] args = getArgs();
		SlotNode ne = null;
        // Fewer than two arguments, or a second argument that is not a SlotNode, ends the action
        // silently.
        if (args.length > 1)
        {
            if( !(args[1] instanceof SlotNode)) return;
            ne = (SlotNode)args[1];
        }
        else
        {
         
            return;
        }
		// The node info must be a SlotObject or the cast throws.
		SlotObject slot = (SlotObject) ne.getNodeInfo();
		AMSlotHelper.doInstallCard(getParentFrame(), slot);
	}
}
