/*
 * Toolbar action that deletes the cells selected in the topology graph once the user confirms.
 * Users at level 3 only see a notice and nothing is deleted. Confirmed deletion walks the
 * selection: links are skipped, group cells are removed from the graph layout cache, subnet cells
 * are deleted with their monitor through DesSubnet, and OLT cells through DesOlt along with their
 * alarm data. After a one-second pause the device list is reloaded from the database and a success
 * message is shown.
 */
package rallevik.ems.gui.view.top.mainTop.neMap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.DefaultGroupCell;
import com.rallevik.graph.ui.view.DefaultLinkCell;
import com.rallevik.graph.ui.view.DefaultNECell;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.event.ActionEvent;

import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;

class DeleteAll extends AbstractToolbuttonAction {

    public DeleteAll(MyGraph graph) {
        super(graph);

    }

    public void actionPerformed(ActionEvent e) {
        MyGraph graph = getGraph();

        int result;
        Object[] olt = graph.getSelectionCells();
        // With nothing selected the action ends before any dialog appears.
        if (olt.length == 0)
            return;


        try {

            if (UserAccountMgr_m.getInstance().getUserLevel() == 3) {

                // Level 3 gets a notice whose answer is ignored; the method returns before any
                // deletion.
                OptOptionPane.showYesNoConfirmDialog(MainFrame.getFrame(),
                        Messages.getString("VcTopToolBar.String47"),
                        Messages.getString("VcTopToolBar.String48"));
                return;

            } else {
                result = OptOptionPane.showYesNoConfirmDialog(MainFrame.getFrame(),
                        Messages.getString("VcTopToolBar.String28"),
                        Messages.getString("VcTopToolBar.String27"));
            }

            // A result of 0 is taken as confirmation; any other answer leaves the selection
            // untouched.
            if (result == 0) {

                for (int i = 0; i < olt.length; i++) {
                	int ret;
                    if (olt[i] instanceof DefaultLinkCell) {
                        // links are left unchanged

                    } else if (olt[i] instanceof DefaultGroupCell) {

                        DefaultGroupCell group = (DefaultGroupCell) olt[i];
                        // This only removes the group from the view's layout cache; no back-end
                        // delete is issued for it.
                        graph.getGraphLayoutCache().remove(new Object[]{group});

                    } else {
                        // Every remaining cell is cast to DefaultNECell; any other type throws,
                        // and the outer catch prints the trace and stops the loop.
                        DefaultNECell ne = (DefaultNECell) olt[i];
                        // The cell kind is decided by substrings of the element ID; the two checks
                        // are independent, so an ID containing both strings goes through both
                        // deletions.
                        if (ne.getNE().getID().toString().contains("SubnetRM")) {
                            // delete subnet
                            ret = DesSubnet.getInstance().deleteSubnet(ne.getNE().getID().toString());
                            // A non-zero code shows an error and returns at once, so cells handled
                            // earlier stay deleted and later ones are not touched; the monitor and
                            // OLT steps below behave the same way.
                            if(ret != 0){
                            	OptionPaneHelper.showErrorDialog(getParentFrame(), rallevik.ems.gui.view.top.subnet.Messages.getString("SubnetDeletePanel.deletesubnetFailed"), ret);
                                return;
                            }
                         // delete subnet monitor
                            ret=DesSubnet.getInstance().deleteSubnetManager(ne.getNE().getID().toString());
                            if(ret != 0){
                            	OptionPaneHelper.showErrorDialog(getParentFrame(), rallevik.ems.gui.view.top.subnet.Messages.getString("SubnetDeletePanel.deletesubnetMonitorFailed"), ret);
                                return;
                            }
                        }

                        if (ne.getNE().getID().toString().contains("OLTEquipRM")) {
                          
                            // The numeric OLT ID is the DN component at depth getDNDepth() - 1; a
                            // non-numeric value throws NumberFormatException, which the outer
                            // handler catches.
                            String oltIdstr = DNHelper.getKind(ne.getNE().getID().toString(), OLTEquipRMInfo.getInstance().getDNDepth() - 1);
                            int oltid = Integer.parseInt(oltIdstr);
                            // Looked up before deleteOLT runs, so the OltObject is already in hand
                            // for the alarm cleanup afterwards.
                            OltObject delolt = DesOlt.createSingleton().getOltById(oltid);
                            // delete olt device
                            ret = DesOlt.createSingleton().deleteOLT(ne.getNE().getID().toString());
                            if( ret != 0){
                            	OptionPaneHelper.showErrorDialog(getParentFrame(), rallevik.ems.gui.view.top.subnet.Messages.getString("SubnetDeletePanel.deleteOltFailed"), ret);
                                return;
                            }
                            // delete olt alarm datas
                            AMNETopology.getInstance().deletemac(delolt);
                        }
                    }

                }
                try {
                    // Waits one second before reloading; an interrupt is ignored.
                    Thread.sleep(1000);
                } catch (Exception ee) {}
                
                try {
                	AbstractTopoPanel.queryDevices.QueryAllDeviceFromDB();                	
                	// English text puts a space between the two message parts; other languages
                	// join them directly.
                	if(OptGUIConfig.getUILanguage().equals("English")){
                        OptionPaneHelper.showMessageDialog(
                                getParentFrame(),
                                Messages.getString("VcTopToolBar.String48") + " "
                                        + Messages.getString("Success"));
                        return;
                	}else{
                        OptionPaneHelper.showMessageDialog(
                                getParentFrame(),
                                Messages.getString("VcTopToolBar.String48")
                                        + Messages.getString("Success"));
                        return;
                	}
                	
                }catch (Exception ex2) {
                	// A failed reload or dialog is only logged; the user sees no message.
                	Debugger.getLogger().logError("Syn serche device alarm fail");
                    return;
                }
            }

        } catch (Exception ex) {

            ex.printStackTrace();
            return;
        }

    }
}
