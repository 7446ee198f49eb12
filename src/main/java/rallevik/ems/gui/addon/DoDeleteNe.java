/*
 * Deletes the cells selected in the current topology graph after a yes/no confirmation. Link cells
 * are skipped and group cells are removed from the graph's layout cache. Network-element cells
 * whose ID contains "OLTEquipRM" are deleted as OLTs through DesOlt, and AMNETopology.deletemac
 * follows for each one. After the loop, the device list is reloaded from the database and a
 * success message is shown.
 */
package rallevik.ems.gui.addon;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.plugin.basic.AbstractActionDefault;
import com.rallevik.graph.ui.view.DefaultGroupCell;
import com.rallevik.graph.ui.view.DefaultLinkCell;
import com.rallevik.graph.ui.view.DefaultNECell;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;
import rallevik.ems.gui.view.top.mainTop.neMap.AbstractTopoPanel;
import rallevik.ems.gui.view.top.mainTop.neMap.Messages;
import rallevik.ems.gui.view.top.mainTop.neMap.NETopologyPanel;

public class DoDeleteNe extends AbstractActionDefault {

	public void actionPerformed(ActionEvent e) {
		
		   
        // The subnet name picks the graph: "mainTopo" uses the subnet topology panel, and any
        // other name uses the OLT topology panel.
        String currentsn = NETopologyPanel.getInstance().getCurrentSubnetName();
        MyGraph graph = null;
        
        if(currentsn.equals("mainTopo"))
             graph = NETopologyPanel.getInstance().getSubnetTopoPanel().getGraph();
        else 
        	 graph = NETopologyPanel.getInstance().getOltTopoPanel().getGraph();
        	  
        Object[] olt = graph.getSelectionCells();
        
        // An empty selection returns before any dialog or reload.
        if(olt.length==0){
        	return;
        }
		
        
        OltObject delolt=null;
		int result;
		try {
			// Users at level 3 see a dialog and return before the confirmation, so nothing is
			// deleted.
			if(UserAccountMgr_m.getInstance().getUserLevel()==3){
				OptOptionPane.showYesNoConfirmDialog(MainFrame.getFrame(), Messages.getString("VcTopToolBar.String47"), Messages.getString("VcTopToolBar.String48"));
                return;
			}
			// result is reused below to hold deleteOLT's return code.
			result = OptOptionPane.showYesNoConfirmDialog(MainFrame.getFrame(), Messages.getString("VcTopToolBar.String28"), Messages.getString("VcTopToolBar.String27"));
			if (result == JOptionPane.YES_OPTION) {
				for (int i = 0; i < olt.length; i++) {
					if((olt[i] instanceof DefaultLinkCell)){
						continue;
					}
					// Cells that are neither links nor groups must be DefaultNECell, or the cast
					// throws into the outer catch, which only prints it.
					if(olt[i] instanceof DefaultGroupCell){
						DefaultGroupCell group = (DefaultGroupCell) olt[i];
						graph.getGraphLayoutCache().remove(new Object[]{group});
						continue;
					}
										
					DefaultNECell ne = (DefaultNECell) olt[i];
					if (ne.getNE().getID().toString().contains("OLTEquipRM")) {
						// If the OLT is the only child of its group, the group is removed too, so
						// no empty group is left behind.
						if(graph.getModel().getParent(ne) instanceof DefaultGroupCell){
							DefaultGroupCell group = (DefaultGroupCell) graph.getModel().getParent(ne);
							if(group.getChildCount()==1){
								graph.getGraphLayoutCache().remove(new Object[]{group});
							}
						}
										
						
						// The OLT number is the DN component one level above OLTEquipRMInfo's
						// depth; a non-numeric value makes parseInt throw, which ends the whole
						// action in the outer catch.
						String oltIdstr = DNHelper.getKind(ne
								.getNE().getID().toString(),OLTEquipRMInfo.getInstance().getDNDepth()-1);
						
						int oltid = Integer.parseInt(oltIdstr);
						// Fetched before deletion so that deletemac still has the OLT object
						// afterwards.
						delolt =DesOlt.createSingleton().getOltById(oltid);
                        
                        result=DesOlt.createSingleton().deleteOLT(ne
										.getNE().getID().toString());
						// A nonzero code shows the error and returns, so later selected cells are
						// not processed and the device list is not reloaded.
						if(result!=0){
							OptionPaneHelper.showErrorDialog(
										getParentFrame(),
										rallevik.ems.gui.view.top.subnet.Messages
												.getString("SubnetDeletePanel.deleteOltFailed"),
										result);
							return;

						}else{
							AMNETopology.getInstance().deletemac(delolt);
							
						}
					}
				}
				// Waits one second before reloading; an interruption is ignored.
				try{
                    Thread.sleep(1000);}
                    catch(Exception ex){
                    }
                    try{
                    	  AbstractTopoPanel.queryDevices.QueryAllDeviceFromDB();
                    	  // The English UI puts a space between the two message parts; other
                    	  // languages join them directly.
                    	  if(OptGUIConfig.getUILanguage().equals("English"))
                    	     OptionPaneHelper.showMessageDialog(getParentFrame(), Messages.getString("VcTopToolBar.String48")+" "+Messages.getString("Success"));
                    	  else
                    	     OptionPaneHelper.showMessageDialog(getParentFrame(), Messages.getString("VcTopToolBar.String48")+Messages.getString("Success"));
                    }
					catch(Exception ex){
						// A failure in the reload or the message is logged, not shown.
						Debugger.getLogger().logError("Syn serche device alarm fail");
					}

				
			}
           
      } catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}
}
