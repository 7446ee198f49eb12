/*
 * Opens the form for creating a 2032 subnet, titled with the Create2032Subnet message, for super
 * users only.
 */
package rallevik.ems.gui.addon.subnet;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import rallevik.ems.gui.addon.Messages;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.top.subnet.KIEN2032SubnetCreatePanel;

/**
 * <p>
 * Description: 添加E2032子网 
 * </p>
 */
public class AddKIEN2032Subnet extends AbstractActionDefault {

    /**
	 * Constructor.
	 */
    public AddKIEN2032Subnet() {
        super();
    }

    /**
     * Opens the creation form for a super user only, as AddSubnet does.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (UserAccountMgr_m.getInstance().isSuperUser()) {
            KIEN2032SubnetCreatePanel createPanel = new KIEN2032SubnetCreatePanel();
            createPanel.showSimpleForm(getParentFrame(), Messages
                    .getString("Create2032Subnet"));
        } else {
            // Other users only get an information dialog with a null parent, and no creation panel
            // is built for them.
            OptOptionPane.showMessageDialog(null, Messages
                    .getString("onlyadminhasright"), Messages
                    .getString("Tips"), JOptionPane.INFORMATION_MESSAGE);
        }
    }

}
