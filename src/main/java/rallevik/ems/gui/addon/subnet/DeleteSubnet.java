/*
 * Deletes a subnet selected on the topology view in steps that each stop on failure: a super-user
 * check, a yes/no confirmation naming the subnet, and two server calls through DesSubnet. The
 * subnet record is removed first and its monitor users second, each call returning zero on
 * success. The first nonzero code is shown in an error dialog and ends the action.
 */
package rallevik.ems.gui.addon.subnet;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import rallevik.ems.gui.addon.Messages;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.top.item.node.SubnetNode;

/**
 * <p>
 * Description: 删除某个子网 
 * </p>
 */
public class DeleteSubnet extends AbstractActionDefault {

    /**
	 * Constructor.
	 */
    public DeleteSubnet() {
        super();
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        //只有超级管理员才能删除子网。
        if (!UserAccountMgr_m.getInstance().isSuperUser()) {
            OptOptionPane.showMessageDialog(null, Messages
                    .getString("onlyadminhasright"), Messages
                    .getString("Tips"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // Only a SubnetNode at argument index 1 is acted on; fewer arguments or another selection
        // return silently.
        Object[] args = getArgs();
        if (args.length > 1) {
            Object obj = args[1];
            if (obj instanceof SubnetNode) {
                SubnetNode ne = (SubnetNode) args[1];
                SubnetObject subnetObj = (SubnetObject) ne.getNodeInfo();
                String subnetName = subnetObj.getSubnetName();
                int result = -1;
                // MessageFormat puts the subnet name into the first placeholder of the confirm
                // text; the name comes from the node's SubnetObject, while the deletes below use
                // the node ID.
                result = OptOptionPane.showYesNoConfirmDialog(MainFrame
                        .getFrame(), MessageFormat.format(
                        rallevik.ems.gui.view.top.subnet.Messages
                                .getString("SubnetDeletePanel.Areyousuredeletesubnet"), subnetName), 
                        rallevik.ems.gui.view.top.subnet.Messages
                                .getString("SubnetDeletePanel.deletesubnet"));
                // The ID is passed as toString() to deleteSubnet but cast to String for
                // deleteSubnetManager, so the node ID must be a String for the second call.
                if (result == JOptionPane.YES_OPTION) {
                    // 从数据库中删除该子网信息
                    result = DesSubnet.getInstance().deleteSubnet(ne.getID().toString());
                    // If the subnet delete fails, the monitor users are not touched.
                    if (result != 0) {
                        OptionPaneHelper
                                .showErrorDialog(
                                        getParentFrame(),
                                        rallevik.ems.gui.view.top.subnet.Messages
                                                .getString("SubnetDeletePanel.deletesubnetFailed"),
                                        result);
                        return;
                    }

                    //删除子网的监视用户
                    result = DesSubnet.getInstance().deleteSubnetManager(
                            (String) ne.getID());
                    // A failure here comes after the subnet itself is gone, and nothing restores
                    // it.
                    if (result != 0) {
                        OptionPaneHelper
                                .showErrorDialog(
                                        getParentFrame(),
                                        rallevik.ems.gui.view.top.subnet.Messages
                                                .getString("SubnetDeletePanel.deletesubnetMonitorFailed"),
                                        result);
                        return;
                    }

                    // Both calls returned zero to reach this point, so the success message is the
                    // one shown.
                    if (result == 0) {
                        OptionPaneHelper
                                .showMessageDialog(
                                        MainFrame.getFrame(),
                                        rallevik.ems.gui.view.top.subnet.Messages
                                                .getString("SubnetDeletePanel.deletesubnetOK"));
                    } else {
                        OptionPaneHelper
                                .showErrorDialog(
                                        getParentFrame(),
                                        rallevik.ems.gui.view.top.subnet.Messages
                                                .getString("SubnetDeletePanel.deletesubnetFailed"),
                                        result);
                    }
                }

            }
        }
    }

}
