/*
 * Form that creates a subnet from a server IP and a port, tagged with domain id "2032". The Create
 * button and Enter in either field both run doCreate, which stops unless checkIntegrity returns 0
 * and otherwise asks DesSubnet to create the object. On success the user chooses between clearing
 * the fields for another entry and closing the form; on failure an error dialog shows the result
 * code and the form stays open. main shows the form on its own after loading the GUI
 * configuration.
 */
package rallevik.ems.gui.view.top.subnet;

import com.rallevik.graph.network.AbstractLegend;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.component.textField.IPTextField;
import rallevik.ems.gui.component.textField.NumTextField;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;

/**
 * <p>Title: Panel for subnet creating</p>
 */
public class KIEN2032SubnetCreatePanel extends BasicSimpleForm {

	// the action listener
	private final OptViewActionListener m_actionListener = new OptViewActionListener();

	/******************************************************
	 * Part 1. Create SubnetTabbedPane                     *
	 ******************************************************/
	//Action Panel of create Subnet
	private final OptButton m_butCreate = new OptButton(Messages
			.getString("SubnetCreatePanel.Create"),
			AbstractLegend.getClassIcon("login.confirm"), m_actionListener);
	private final OptButton m_butCancel = new OptButton(Messages
			.getString("SubnetCreatePanel.Cancel"),
			AbstractLegend.getClassIcon("login.confirm"), m_actionListener);
	
	// JPanel of Create Subnet Info
	
	private final IPTextField m_txtSubnetName = new IPTextField(
			Messages.getString("KIEN2032SubnetCreatePanel.ServerIP"));
	/**
	 * doCreate stores the IP text as the subnet name and this port text as the description; the
	 * bounds passed are 1 and 65535.
	 */
	private final NumTextField m_txtDescription = new NumTextField(Messages
			.getString("KIEN2032SubnetCreatePanel.Port"), 1L, 65535L);
	
	// constructor
	public KIEN2032SubnetCreatePanel()
	{
		// Builds the layout first, then registers the finished form with EmsTool's key-event
		// post-processor.
		drawCreateTabbedPane();
		EmsTool tc = new EmsTool();
		tc.addKeyEventPostProcessor(this);
	}

	// initTabPaneCreate
	private void drawCreateTabbedPane() {

		// The fields are cleared before listeners attach, and each field gets its own KeyMonitor,
		// so Enter in either one submits.
		initCreateSubnetPanel();
		m_txtSubnetName.addKeyListener(new KeyMonitor());
		m_txtDescription.addKeyListener(new KeyMonitor());

		// Panel for creating subnet info
		JPanel conPanel = createCreateInfoPanel();
		JPanel actionPanel = createActionPanel();

		OptPanelFactory.createBorderPanel(this);

		add(conPanel, "Center");
		add(actionPanel, "South");

		// Fixed initial size of 242 by 145 pixels.
		this.setSize(242, 145);
	}



	private void initCreateSubnetPanel() {
		// Also called after a successful create to clear the fields.
		m_txtSubnetName.setText("");
		m_txtDescription.setText("");

	}

	private JPanel createCreateInfoPanel() {
		OptLabelCompInf[] compPros = {

				m_txtSubnetName, m_txtDescription

		};

		// One label and component row per entry gives a two-row grid; the surrounding title panel
		// gets an empty title.
		JPanel conPanel = LayoutHelper.createLabCompBoxGrid(compPros,
				compPros.length);

		return LayoutHelper.createTitlePanel(conPanel, "");

	}

	//Create button Panel
	private JPanel createActionPanel() {
		// create panel
		JComponent[] buttons = new JComponent[2];
		buttons[0] = m_butCreate;
		buttons[1] = m_butCancel;

		return ActionPanelHelper.createActionPanel(buttons);
	}

	// inner class - ActionListener
	private class OptViewActionListener extends OptActionListener {
		// Event process if event was triggered.
		public void actionPerformed(ActionEvent event) {
			// The source is compared by identity with the two buttons; any other source is
			// ignored.
			Object objSrc = event.getSource();
			// If source is "m_butCreate"
			if (objSrc == m_butCreate) {
				doCreate();
			} // If source is "butCancel"
			else if (objSrc == m_butCancel) {
				closeSimpleForm(); // close this panel
			}
		}

	}

	// doCreate
	private void doCreate() {
		// Any non-zero code stops here, because checkIntegrity has already shown whatever message
		// applies.
		if (checkIntegrity() != 0)
		{
			return;
		}

		SubnetObject subnetObj = new SubnetObject();
		subnetObj.setSubnetName(m_txtSubnetName.getText());
		subnetObj.setDescription(m_txtDescription.getText());
		// AMSubnetConfig matches this "2032" tag to open KIEN2032SubnetPropertyPanel for the
		// subnet.
		subnetObj.setDomainIdList("2032");
		try {
			// 0 means the subnet was created; any other value is shown in the error dialog as the
			// code, after the two joined message parts.
			int result = DesSubnet.getInstance().createSubnet(subnetObj);
			if (result != 0)
			{
				OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages
						.getString("SubnetCreatePanel.creatsubneterror")
						+ Messages
								.getString("SubnetCreatePanel.creatsubneterror_end"),
						result);

			} else {
				result = OptOptionPane.showYesNoConfirmDialog(MainFrame
						.getFrame(), Messages
						.getString("SubnetCreatePanel.createsubnetokcontinuecreate_end"),
						Messages
								.getString("SubnetCreatePanel.still_createsubnet_title"));
				// Yes clears both fields and keeps the form open for another entry; any other
				// answer closes the form.
				if (result == JOptionPane.YES_OPTION) {
					initCreateSubnetPanel();
				} else {
					closeSimpleForm();
				}
			}
		} catch (Exception ex) {
			// An exception from creation or from the dialogs is printed, and the form stays open.
			ex.printStackTrace();
		}
	}

	/**
	 * Returns -1 for an invalid IP (after a message taken from the OLT create panel's bundle), -1
	 * for an invalid port (with no message here), 1 if DesSubnet reports the IP text as an
	 * existing subnet name, and 0 otherwise; the checks run in that order, so the name lookup
	 * happens only for valid input.
	 */
	private int checkIntegrity() {

		//IP
		if (false == m_txtSubnetName.isCompValid()) {
			OptionPaneHelper
					.showMessageDialog(
							MainFrame.getFrame(),
							rallevik.ems.gui.view.install.neConfig.olt.Messages
									.getString("OltCreatePanel.IpErr"));
			return -1;
		}

		//description
		if (false == m_txtDescription.isCompValid()) {
			return -1;
		}
		//name
		boolean isExited = DesSubnet.getInstance().IsExit(m_txtSubnetName.getText());
		if(isExited)
		{
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), 
					MessageFormat.format(Messages.getString("SubnetCreatePanel.subnet_name_has_exist"), m_txtSubnetName.getText()));
			return 1;
		}
		return 0;
	}

	private class KeyMonitor extends KeyAdapter {
		//值键盘监听者
		public void keyPressed(KeyEvent e)
		{
			// Only Enter triggers a create; other keys pass through untouched.
			int key = e.getKeyCode();
			//回车
			if(key == KeyEvent.VK_ENTER)
			{
				doCreate();
			}
		}
	}

	// DEBUG method
	public static void main(String[] arg) {
		// initialize Look and Feel and default property
		try {
			// If the configuration cannot be loaded, the stack trace is printed and no form is
			// shown.
			OptGUIConfig.load();
		} catch (IOException ex1) {
			ex1.printStackTrace();
			return;
		}
		// set optware Look and Feel
		OptUI.setUI();
		// Shown with a null parent, since this runs outside the main frame.
		new KIEN2032SubnetCreatePanel().showSimpleForm(null,
				Messages.getString("SubnetCreatePanel.SubnetCreate"));
	}

}
