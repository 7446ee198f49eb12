/*
 * Opens the subnet creation form, titled with the CreateSubnet message, when the current user is a
 * super user, and otherwise shows an information message instead.
 */
package rallevik.ems.gui.addon.subnet;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import rallevik.ems.gui.addon.Messages;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.top.subnet.SubnetCreatePanel;

/**
 * <p>
 * Description: 添加子网 
 * </p>
 */
public class AddSubnet extends AbstractActionDefault {

    /**
	 * Constructor.
	 */
    public AddSubnet() {
        super();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (UserAccountMgr_m.getInstance().isSuperUser()) {
            SubnetCreatePanel createPanel = new SubnetCreatePanel();
            createPanel.showSimpleForm(getParentFrame(), Messages
                    .getString("CreateSubnet"));
        } else {
            // The dialog has a null parent, and no SubnetCreatePanel is built for a user without
            // the right.
            OptOptionPane.showMessageDialog(null, Messages
                    .getString("onlyadminhasright"), Messages
                    .getString("Tips"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
    }

}
