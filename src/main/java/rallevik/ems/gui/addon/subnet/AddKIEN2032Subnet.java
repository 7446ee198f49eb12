package rallevik.ems.gui.addon.subnet;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import rallevik.ems.gui.addon.Messages;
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
     * Opens the creation form with no user-level check, unlike AddSubnet.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
            KIEN2032SubnetCreatePanel createPanel = new KIEN2032SubnetCreatePanel();
            createPanel.showSimpleForm(getParentFrame(), Messages
                    .getString("Create2032Subnet"));
    }

}
