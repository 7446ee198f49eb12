/*
 * Deletes the card node passed as the second action argument through AMSlotHelper.doDeleteCard,
 * except for cards of type SlotNode.StandardCardType.MCC, for which only a fixed message is shown.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.view.install.equipmentMgr.slot.AMSlotHelper;
import rallevik.ems.gui.view.top.item.card.CardNode;
import rallevik.ems.gui.view.top.item.card.SlotNode;

public class DoDeleteCard extends AbstractActionDefault {

	public void actionPerformed(ActionEvent e) {
		Object [] args = getArgs();
		
		
        if (args.length > 1)
        {
        	Object obj=args[1];
        	// A second argument that is not a CardNode is ignored without any message, as is a
        	// call with fewer than two arguments.
        	if(obj instanceof CardNode){
	            CardNode ne = (CardNode)args[1];
	          
	            // MCC cards get the message dialog and are never passed to doDeleteCard.
	            if (ne.getType().equals(SlotNode.StandardCardType.MCC))
	                OptionPaneHelper.showMessageDialog(getParentFrame(), "主控板不能被删除");
	            else {
	    			// The node info must be a SlotObject, since that is what the helper deletes.
	    			SlotObject slot = (SlotObject) ne.getNodeInfo();
	    			AMSlotHelper.doDeleteCard(getParentFrame(), slot);
	    		}
        	}
        }
        else
        {
        
            return;
        }
	}
}
