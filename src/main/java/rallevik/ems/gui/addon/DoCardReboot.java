/*
 * Reboots the card node passed as the second action argument by handing its SlotObject and the
 * parent frame to AMSlotHelper.doRebootCard.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.view.install.equipmentMgr.slot.AMSlotHelper;
import rallevik.ems.gui.view.top.item.card.CardNode;

public class DoCardReboot extends AbstractActionDefault {

	public void actionPerformed(ActionEvent e) {
		Object [] args = getArgs();
		CardNode ne = null;
        // Fewer than two arguments, or a second argument that is not a CardNode, ends the action
        // silently.
        if (args.length > 1)
        {
            if( !(args[1] instanceof CardNode)) return;
            ne = (CardNode)args[1];
        }
        else
        {
         
            return;
        }
		// The node info must be a SlotObject or the cast throws.
		SlotObject slot = (SlotObject) ne.getNodeInfo();
		AMSlotHelper.doRebootCard(getParentFrame(), slot);
	}
}
