/*
 * Deletes an ODN link chosen on the topology view after asking the user to confirm. The selected
 * Link at argument index 1 supplies an ODNLinkObject. Its DN and two port DNs drive both the
 * confirmation text and the delete request to DesODNLink. Success shows an information message;
 * any nonzero return code is shown in an error dialog.
 */
package rallevik.ems.gui.addon.odnlink;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.addon.Messages;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.odnlink.DesODNLink;
import rallevik.ems.gui.model.install.odnlink.ODNLinkObject;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.view.top.item.link.Link;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * <p>
 * Description: 删除ODN链路
 * </p>
 */
public class DeleteODNLink extends AbstractActionDefault {

    /**
	 * Constructor.
	 */
    public DeleteODNLink() {
        super();
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        Object[] args = getArgs();

        // With one argument or fewer, or a selection that is not a Link, the action does nothing.
        if (args.length > 1) {
            Object obj = args[1];
            if (!(obj instanceof Link)) {
                return;
            }

            Link ne = (Link) args[1];
            // The link's node info must be an ODNLinkObject and both ends must be OltNode
            // instances, or the casts throw.
            ODNLinkObject link = (ODNLinkObject) ne.getNodeInfo();
            String westDeviceName = "";
            String eastDeviceName = "";
            // The west name comes from the link's target and the east name from its source,
            // matching the port order used in the message below.
            westDeviceName = ((OltNode) ne.getTarget()).getName();
            eastDeviceName = ((OltNode) ne.getSource()).getName();
            // 给出删除链路的提示信息(删除的链路是哪的东西口到哪的东西口的)
            int result = -1;
            String content = "";
            // Both language branches build the same text: message 1, west device name and west
            // port ID, message 2, east device name and east port ID, then message 3, with single
            // spaces around message 2.
            if (OptGUIConfig.getUILanguage().equals("English")) {
                content = Messages
                        .getString("DeleteODNLink.ProcessMessage1")
                        + westDeviceName
                        + DesPort.createSingleton().getPortID(
                                link.getWestPortDn())
                        + " "
                        + Messages.getString("DeleteODNLink.ProcessMessage2")
                        + " "
                        + eastDeviceName
                        + DesPort.createSingleton().getPortID(
                                link.getEastPortDn())
                        + Messages.getString("DeleteODNLink.ProcessMessage3");
            } else {
                content = Messages
                        .getString("DeleteODNLink.ProcessMessage1")
                        + westDeviceName
                        + DesPort.createSingleton().getPortID(
                                link.getWestPortDn())
                        + " "
                        + Messages.getString("DeleteODNLink.ProcessMessage2")
                        + " "
                        + eastDeviceName
                        + DesPort.createSingleton().getPortID(
                                link.getEastPortDn())
                        + Messages.getString("DeleteODNLink.ProcessMessage3");
            }

            result = OptOptionPane.showYesNoConfirmDialog(
                    MainFrame.getFrame(),
                    content,
                    Messages.getString("DeleteODNLink.ProcessMessage4"));
            if (result == JOptionPane.YES_OPTION) {
                // Attachments are cleared once the user confirms, before the delete request and
                // whatever its result.
                ne.removeAllAttachment();
                // 删除某条ODN链路
                result = DesODNLink.getInstance().deleteODNLink(
                        DNHelper.stringToDN(link.getDn()),
                        link.getEastPortDn(), link.getWestPortDn());

                // Zero from deleteODNLink means success; any other value is passed as the error
                // code to the error dialog.
                if (result == 0) {
                    OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
                            Messages.getString("DeleteODNLink.ProcessMessage5"));
                } else {
                    OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
                            Messages.getString("DeleteODNLink.ProcessMessage6"),
                            result);
                }
            }

        }
    }

}
