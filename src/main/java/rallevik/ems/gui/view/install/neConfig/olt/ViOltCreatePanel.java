/*
 * A form that creates a virtual OLT based on an existing real OLT. Picking a real OLT sets
 * selectedolt and devicetype, then fills the IP list, by SNMP when the OLT is online. Picking an
 * IP fills the IP and name fields. The Create button, or Enter in a field, validates the form,
 * builds an OltObject with device type 99999 and fires code 305. Cancel fires code 4.
 */
package rallevik.ems.gui.view.install.neConfig.olt;

import com.ibm.jtc.ViewEvent;
import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JPanel;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.gui.common.enumerus.OLTLogState;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.component.textField.IPTextField;
import rallevik.ems.gui.component.textField.NumTextField;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.autoTopo.AllRealOltCollection;
import rallevik.ems.gui.view.top.item.node.SubnetNode;
import rallevik.ems.gui.view.top.mainTop.neMap.NETopologyPanel;

public class ViOltCreatePanel extends BasicSimpleForm {

	private final OptViewActionListener m_actionListener = new OptViewActionListener();

	private final String CONNWAY = "";

	private final String LOCATION = "";

	private final String DESCINFO = "";

	private HashSet hasExistIPAddr = new HashSet();

	/**
	 * 0 means no source OLT is chosen. startOltCreate then stops without any message.
	 */
	private int devicetype = 0;

	/**
	 * Set by the device combo listener, and read by the IP combo listener and startOltCreate.
	 */
	private OltObject selectedolt = null;

	// 按钮
	private final OptButton m_butCreate = new OptButton(
			Messages.getString("OltCreatePanel.Create"),
			AbstractLegend.getClassIcon("login.confirm"), m_actionListener);

	private final OptButton m_butCancel = new OptButton(
			Messages.getString("OltCreatePanel.Cancel"),
			AbstractLegend.getClassIcon("login.confirm"), m_actionListener);

	// 下拉组合框
	private final OptComboBox m_cmbDeviceType = new OptComboBox(Messages
			.getString("OltCreatePanel.DeviceType"));
	private final OptComboBox m_cmbtoDevice = new OptComboBox(Messages
			.getString("OltCreatePanel.toDevice"));
	private final OptComboBox m_cmbtoDeviceIp = new OptComboBox(Messages
			.getString("OltCreatePanel.SelIPAddress"));
	private final OptComboBox m_cmbSubnetIdList = new OptComboBox(Messages
			.getString("OltCreatePanel.Subnet"));

	// 文本框
	private final NumTextField m_txtOLTID = new NumTextField(Messages
			.getString("OltCreatePanel.OLTId"), 1L, 60000L);

	private final OptTextField m_txtOLTName = new OptTextField(Messages
			.getString("OltCreatePanel.OLTName "), 6, 50);

	private final IPTextField m_txtIP = new IPTextField(Messages
			.getString("OltCreatePanel.IPAddress"));

	private final IPTextField m_txtIPMask = new IPTextField(Messages
			.getString("OltCreatePanel.IP_Mask_Address"));

	public ViOltCreatePanel() {
		drawCreateTabbedPane();
		EmsTool tc = new EmsTool();
		// The constructor does all setup through drawCreateTabbedPane, which calls
		// initCreateOLTPanel before any layout.
		tc.addKeyEventPostProcessor(this);
	}

	public void initCreateOLTPanel() {
		// Setting the preferred size to its own current value fixes it before items are added, so
		// long entries do not widen the combo.
		m_cmbtoDevice.setPreferredSize(new Dimension((int) m_cmbtoDevice
				.getPreferredSize().getWidth(), (int) m_cmbtoDevice
				.getPreferredSize().getHeight()));
		m_cmbtoDeviceIp.setPreferredSize(new Dimension((int) m_cmbtoDeviceIp
				.getPreferredSize().getWidth(), (int) m_cmbtoDeviceIp
				.getPreferredSize().getHeight()));
		Iterator it = AllRealOltCollection.getAllOltTable().values().iterator();
		// The leading null entry lets the user clear the choice, which resets devicetype to 0.
		this.m_cmbtoDevice.addItem(null);
		while (it.hasNext()) {
			OltObject oltobj = (OltObject) it.next();
			this.m_cmbtoDevice.addItem(oltobj);

		}

		this.m_cmbtoDevice.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent event) {
				// Swing fires this for both the deselect and the select event. Each run rebuilds
				// the IP list from the current selection, starting with a null entry.
				m_cmbtoDeviceIp.removeAllItems();
				m_cmbtoDeviceIp.addItem(null);
				selectedolt = (OltObject) m_cmbtoDevice.getSelectedItem();
				if (selectedolt != null) {
					devicetype = selectedolt.getDeviceType();
					if (selectedolt.isOnlined()) {
						String[] fieldnames = { "ipAdEntAddr" };
						StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
						// Bulk-reads the ipAdEntAddr column of the ipAddrTable from the OLT with
						// this id, using an empty index. A result of 0 with data present counts as
						// success.
						int result = DesSnmpBasic.snmpGetBulk(selectedolt
								.getId(), SNMPRMId.ipAddrTable,
								new StrNameValueType(new String[] {},
										new String[] {}), fieldnames, getData);

						if (result == 0 && getData.value != null) {

							for (int j = 0; j < getData.value.length; j++) {
								String ipAdEntAddr = getData.value[j].values[0]
										.trim();
								// Loopback-style entries starting with "127.0" and the OLT's own
								// management address are skipped. Only its other interface
								// addresses are offered.
								if (!ipAdEntAddr.startsWith("127.0")
										&& !ipAdEntAddr.equals(selectedolt
												.getIpAddr())) {
									m_cmbtoDeviceIp.addItem(ipAdEntAddr);
								}
							}
						}
					} else {

						// For an offline OLT, only its own address is offered, and the name is
						// prefilled from the OLT name plus the toDevice label.
						m_cmbtoDeviceIp.addItem(selectedolt.getIpAddr());
						m_txtOLTName.setText(selectedolt.getName()
								+ Messages.getString("OltCreatePanel.toDevice")
								);

					}
				} else {
					devicetype = 0;
				}
			}
		});
		m_cmbtoDeviceIp.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent event) {
				// Clearing the list and the null entry give a null selection, which is ignored
				// here.
				if (m_cmbtoDeviceIp.getSelectedItem() != null) {
					m_txtIP.setText(m_cmbtoDeviceIp.getSelectedItem()
							.toString());

					// If the OLT name contains its IP, the part before the IP is kept and the
					// chosen IP is appended. For example, name "EdgeA" with IP A and chosen
					// address B gives "EdgeB". Otherwise the name, the ":" lookup and the chosen
					// IP are joined.
					if (selectedolt.getName().contains(
							selectedolt.getIpAddr())) {
						String name = selectedolt.getName().split(
								selectedolt.getIpAddr())[0];
						m_txtOLTName.setText(name
								+ m_cmbtoDeviceIp.getSelectedItem().toString());
					} else {
						m_txtOLTName.setText(selectedolt.getName()
								+ Messages.getString(":")
								+ m_cmbtoDeviceIp.getSelectedItem().toString());
					}
				}
			}
		});

		// Height is taken from the OLT ID field so the rows line up.
		m_cmbSubnetIdList.setPreferredSize(new Dimension((int) m_cmbSubnetIdList
				.getPreferredSize().getWidth(), (int) m_txtOLTID
				.getPreferredSize().getHeight()));
		m_cmbSubnetIdList.addKeyListener(new KeyMonitor());
		m_cmbSubnetIdList.removeAllItems();
		// Offers every subnet from DesSubnet, with SubnetObject.NULL as the last choice.
		SubnetObject[] subnetObjs = (SubnetObject[]) DesSubnet.getInstance()
				.getAllEntity().toArray(new SubnetObject[0]);
		m_cmbSubnetIdList.addItems(subnetObjs);
		m_cmbSubnetIdList.addItem(SubnetObject.NULL);
		SubnetNode subnetNode = (SubnetNode) NETopologyPanel.getInstance()
				.getOpenSubnet();
		// In the main net nothing is preselected. Otherwise the subnet currently open in the
		// topology panel is chosen.
		if (NETopologyPanel.getInstance().getCurrentSubnetDn().equals(
				"mainNet")) {
			m_cmbSubnetIdList.setSelectedItem(SubnetObject.NULL);
		} else {
			SubnetObject subnetObject = (SubnetObject) subnetNode.getNodeInfo();
			m_cmbSubnetIdList.setSelectedItem(subnetObject);
		}

		// Enter in these fields starts creation, like the Create button.
		m_txtOLTID.addKeyListener(new KeyMonitor());
		m_txtOLTName.addKeyListener(new KeyMonitor());
		m_txtIP.addKeyListener(new KeyMonitor());
		// Runs last so the fields start in their reset state after setup.
		resetCreatePanel();
	}

	public void resetCreatePanel() {
		m_txtOLTID.setText("");
		m_txtOLTID.requestFocus();
		m_txtOLTName.setText("");
		m_txtIP.setText("0.0.0.0");
	}

	public void continueCreatePanel() {
		String s = m_txtOLTID.getText();
		// Requires the ID field to hold an integer, because parseInt throws on empty or
		// non-numeric text. For example, "12" becomes "13", and the name becomes the OLT label
		// plus "13".
		String ss = Integer.toString((Integer.parseInt(s) + 1));
		m_txtOLTID.setText(ss);

		m_txtOLTName.setText(Messages.getString("OltCreatePanel.OLT")
				+ m_txtOLTID.getText());
		m_txtIP.requestFocus(true);
	}

	private void drawCreateTabbedPane() {
		initCreateOLTPanel();
		JPanel conPanel = createCreateInfoPanel();
		JPanel actionPanel = createActionPanel();

		OptPanelFactory.createBorderPanel(this);
		this.add(conPanel, BorderLayout.CENTER);
		this.add(actionPanel, BorderLayout.SOUTH);
		this.setSize(292, 290);
	}

	/**
	 * Fields appear in the grid in the order of this array.
	 */
	private JPanel createCreateInfoPanel() {
		OptLabelCompInf[] compPros = new OptLabelCompInf[] { m_txtOLTID,
				m_txtOLTName, m_cmbtoDevice, m_cmbtoDeviceIp, m_txtIP,
				m_cmbSubnetIdList };
		JPanel conPanel = LayoutHelper.createLabCompBoxGrid(compPros,
				compPros.length);
		return LayoutHelper.createTitlePanel(conPanel, "");
	}

	private JPanel createActionPanel() {
		JComponent[] buttons = { m_butCreate, m_butCancel };
		return ActionPanelHelper.createActionPanel(buttons);
	}

	private void connToAM(ViewEvent e) {
		// The panel is set as the source so listeners see the form, not the inner listener.
		e.setSource(this);
		fireViewEvent(e);
	}

	private class KeyMonitor extends KeyAdapter {
		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				m_actionListener.startOltCreate();
			}
		}
	}

	private class OptViewActionListener extends OptActionListener {

		private GregorianCalendar calendar;

		public void actionPerformed(ActionEvent event) {
			Object objSrc = event.getSource();
			if (objSrc == m_butCreate)
				startOltCreate();
			else if (objSrc == m_butCancel) {
				// Cancel only fires code 4; the form fields are not read.
				viewEvent.setMajor(4);
				connToAM(viewEvent);
			}
		}

		/**
		 * The order matters. checkIntegrity shows its own messages, then a zero devicetype stops
		 * the run. devicetype is nonzero only while an OLT is selected, so selectedolt is set when
		 * its name is used below.
		 */
		public void startOltCreate() {

			// 进行本地验证
			if (checkIntegrity() != 0)
				return;
			if (devicetype == 0) {
				return;
			}

			OltObject Info = new OltObject();
			Info.setId(Integer.parseInt(m_txtOLTID.getText()));
			Info.setConnAddr(CONNWAY);
			Info.setDesc(selectedolt.getName()+ Messages.getString("OltCreatePanel.VirtualDevice"));
			Info.setLocation(LOCATION);
			Info.setIpAddr(m_txtIP.getText());
			Info.setIpMask("255.255.255.0");
			Info.setLogState((short) OLTLogState.LOGIN.getValue());
			Info.setName(m_txtOLTName.getText());
			Info.setDeviceType(99999);
			Info.setStartTime(getCurrTime());
			// The subnet list is comma-delimited: ",kind," for a chosen subnet, or "," for
			// SubnetObject.NULL.
			if (!m_cmbSubnetIdList.getSelectedItem().equals(SubnetObject.NULL)) {// 为NULL不处理
				String subNetDn = ((SubnetObject) m_cmbSubnetIdList
						.getSelectedItem()).getDn();
				Info.setSubnetIdList(","
						+ SubnetRMInfo.getInstance().getDNKind(subNetDn) + ",");
			}

			else
				Info.setSubnetIdList(",");

			viewEvent.setMajor(305);
			viewEvent.setData(Info);
			connToAM(viewEvent);
		}

		/**
		 * Builds a yyyyMMddHHmmss string. Calendar months start at 0, so padding applies below 9.
		 * Month index 8 gives "0" then 9, i.e. "09", and index 9 gives "10".
		 */
		private String getCurrTime() {
			Calendar calendar = new GregorianCalendar();
			StringBuffer currTime = new StringBuffer();
			currTime.append(calendar.get(Calendar.YEAR));
			currTime.append((calendar.get(Calendar.MONTH) < 9 ? "0" : ""));
			currTime.append(calendar.get(Calendar.MONTH) + 1);
			currTime.append((calendar.get(Calendar.DATE) < 10 ? "0" : ""));
			currTime.append(calendar.get(Calendar.DATE));
			currTime.append((calendar.get(Calendar.HOUR_OF_DAY) < 10 ? "0" : ""));
			currTime.append(calendar.get(Calendar.HOUR_OF_DAY));
			currTime.append((calendar.get(Calendar.MINUTE) < 10 ? "0" : ""));
			currTime.append(calendar.get(Calendar.MINUTE));
			currTime.append((calendar.get(Calendar.SECOND) < 10 ? "0" : ""));
			currTime.append(calendar.get(Calendar.SECOND));
			return currTime.toString();
		}

		/**
		 * Returns 0 when all checks pass, or -1 at the first failure, in this order: ID validity
		 * (no message), ID present and unused, name non-blank, trimmed name unused, IP validity.
		 */
		private int checkIntegrity() {
			OltObject oltObj = null;
			if (!m_txtOLTID.isCompValid()) {
				return -1;
			}
			if (m_txtOLTID.getText() != null
					&& m_txtOLTID.getText().length() != 0) {
				oltObj = DesOlt.createSingleton().getOltById(
						Integer.parseInt(m_txtOLTID.getText()));
				if (oltObj != null) {
					OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
							MessageFormat.format(
									Messages
											.getString("OltCreatePanel.olt_id_has_exist"),
									m_txtOLTID.getText()));
					return -1;
				}
			} else {
				OptionPaneHelper.showMessageDialog(ViOltCreatePanel.this,
						Messages.getString("OltCreatePanel.OltIdErr"));

				return -1;
			}
			if (m_txtOLTName.getText().trim().equals("")) {
				OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
						Messages.getString("OltCreatePanel.olt_Name_cannot_be"));// 设备名称不能为空！
				return -1;
			}
			oltObj = DesOlt.createSingleton().getOltByName(
					m_txtOLTName.getText().trim());
			if (oltObj != null) {
				OptionPaneHelper.showMessageDialog(ViOltCreatePanel.this,
						MessageFormat.format(
								Messages.getString("OltCreatePanel.RepetitiveName")
								, m_txtOLTName.getText().trim()));

				return -1;

			}
			if (!m_txtIP.isCompValid()) {
				OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("OltCreatePanel.IpErr"));

				return -1;
			}
			return 0;
		}
	}
}
