/*
 * Dispatches on the type of the second action argument. A card node opens card configuration
 * through AMSlotHelper, and an OLT node opens the device settings form. A subnet node opens one of
 * two subnet property panels, chosen by its domain id list. Any other object, or fewer than two
 * arguments, does nothing.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.install.equipmentMgr.slot.AMSlotHelper;
import rallevik.ems.gui.view.top.item.card.CardNode;
import rallevik.ems.gui.view.top.item.node.SubnetNode;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.ems.gui.view.top.subnet.KIEN2032SubnetPropertyPanel;
import rallevik.ems.gui.view.top.subnet.SubnetPropertyPanel;
import rallevik.gui.view.config.device.RallevikDeviceSetProcessor;

public class ViewPropertyAction extends AbstractActionDefault {
	public ViewPropertyAction() {
		super();
	}
	
	public void actionPerformed(ActionEvent e) {
		Object[] args = getArgs();
		if (args.length > 1) {
			// The returned mediator instance is not kept.
			MyAbstractApplicationMediator.getInstance();			
			Object obj = args[1];
			if (obj instanceof CardNode) {
                // The card's node info is cast to SlotObject, so a card node carrying other info
                // throws ClassCastException.
                AMSlotHelper.doConfigCard(getParentFrame(), (SlotObject) ((CardNode) obj).getNodeInfo());
            } else if (obj instanceof OltNode) {
            	RallevikDeviceSetProcessor processor = 
            		new RallevikDeviceSetProcessor( (OltObject) ((OltNode) obj).getNodeInfo());
        		processor.showSimpleForm(getParentFrame(),
        				Messages.getString("EquMgrMenu1"));        		
            }
			else if (obj instanceof SubnetNode) {
				SubnetNode ne = (SubnetNode) args[1];
				SubnetObject subnetobject = (SubnetObject) ne.getNodeInfo();
				// An empty domain id list selects the generic subnet panel, and exactly "2032"
				// selects the 2032 panel; any other value opens no form.
				if(subnetobject.getDomainIdList().equals(""))
				{
			     SubnetPropertyPanel subnetpropertypanel = new SubnetPropertyPanel(subnetobject);
				 // The title is the subnet name followed by the property label from the subnet
				 // package's own Messages class.
				 subnetpropertypanel.showSimpleForm(getParentFrame(), subnetobject.getName() + " :  " + rallevik.ems.gui.view.top.subnet.Messages.getString("AMSubnetConfig.Propertie"));
				}
				else if(subnetobject.getDomainIdList().equals("2032")){
					
				    KIEN2032SubnetPropertyPanel kien2032subnetpropertypanel = new KIEN2032SubnetPropertyPanel(subnetobject);
				    kien2032subnetpropertypanel.showSimpleForm(getParentFrame(), subnetobject.getName() + " :  " + rallevik.ems.gui.view.top.subnet.Messages.getString("AMSubnetConfig.Propertie"));					
				}
				
			}
		}
	}
}
