/*
 * Builds a form whose constructor classifies both nodes, fills a combo box from DesPort for each
 * end that has ports, then lays out the panel. Callers check isEnable first, and after the form
 * closes they read GetOkStatus and the selected DNs. okStatus is set only by the two buttons, so a
 * form closed any other way reports false.
 */
package rallevik.ems.gui.addon;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * Dialog of a new link between two devices: the user picks the port at each end. A device without
 * ports of its own (an "other" device, type 1000, or a virtual one, 99999) is linked by the device
 * itself. isEnable is false, after a message, when the ports of a device cannot be read.
 */
public class SetSlotAndPortTopoLine extends BasicSimpleForm {
	private final OltNode westNode;
	private final OltNode eastNode;
	private final boolean westOther;
	private final boolean eastOther;
	private final OptComboBox m_cmbWestPort;
	private final OptComboBox m_cmbEastPort;
	private boolean enable = true;
	private boolean okStatus = false;

	public SetSlotAndPortTopoLine(OltNode westNode, OltNode eastNode) {
		super(true);
		this.westNode = westNode;
		this.eastNode = eastNode;
		// Classified before the combo boxes are filled, because an other end gets no ports and its
		// combo box stays empty.
		this.westOther = isOther(westNode);
		this.eastOther = isOther(eastNode);
		m_cmbWestPort = new OptComboBox(westNode.getName(), 200);
		m_cmbEastPort = new OptComboBox(eastNode.getName(), 200);
		if (!westOther) {
			// &= keeps enable false once either end fails, even if the other end loads its ports.
			enable &= fillPorts(m_cmbWestPort, westNode);
		}
		if (!eastOther) {
			enable &= fillPorts(m_cmbEastPort, eastNode);
		}
		drawPanel();
	}

	private static boolean isOther(OltNode node) {
		int type = ((OltObject) node.getNodeInfo()).getDeviceType();
		return type == 1000 || type == 99999;
	}

	private boolean fillPorts(OptComboBox comboBox, OltNode node) {
		// Slot -1 asks for every slot; rows arrive in slot order and sorted within each slot, so
		// the flattened list is ordered slot by slot.
		PortObject[][] ports = DesPort.createSingleton().getPortBySlot_Sorted(node.getNodeInfo().getId(), (short) -1);
		Vector items = new Vector();
		for (int i = 0; i < ports.length; i++) {
			for (int j = 0; j < ports[i].length; j++) {
				items.add(ports[i][j]);
			}
		}
		// An empty list covers both a device with no ports and a failed SNMP read, because DesPort
		// returns an empty map on failure.
		if (items.isEmpty()) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
					Messages.getString("LinkMarqueeHandle.CreateLink_Failure") + ": " + node.getName());
			return false;
		}
		comboBox.clearAndAddItems(items);
		return true;
	}

	private void drawPanel() {
		setLayout(new BorderLayout());
		Vector comps = new Vector();
		if (!westOther) {
			comps.add(m_cmbWestPort);
		}
		if (!eastOther) {
			comps.add(m_cmbEastPort);
		}
		// When both ends are other devices there is no grid, only the buttons.
		if (!comps.isEmpty()) {
			// Only the combo boxes of ends that have ports go into the grid, one entry each.
			add(LayoutHelper.createLabCompFirmGrid((OptLabelCompInf[]) comps.toArray(new OptLabelCompInf[0]), comps.size()),
					BorderLayout.CENTER);
		}
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton("OK");
		JButton cancel = new JButton("Cancel");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okStatus = true;
				closeSimpleForm();
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okStatus = false;
				closeSimpleForm();
			}
		});
		buttons.add(ok);
		buttons.add(cancel);
		add(buttons, BorderLayout.SOUTH);
		// Height grows by 35 per combo box: 120 with none, 155 with one, 190 with two.
		setSize(420, 80 + 35 * comps.size() + 40);
	}

	public boolean isEnable() {
		return enable;
	}

	public boolean GetOkStatus() {
		return okStatus;
	}

	/**
	 * True when at least one end is a device without ports.
	 */
	public boolean GetExistOther() {
		return westOther || eastOther;
	}

	public boolean GetExistBoth() {
		// True only when neither end has ports, the case in which drawPanel shows no combo box.
		return westOther && eastOther;
	}

	public boolean GetIsEastOther() {
		return eastOther;
	}

	public String GetSelWestPortDn() {
		Object port = m_cmbWestPort.getSelectedItem();
		// An other end's combo box is empty, so getSelectedItem gives null and the device's own DN
		// is used.
		return port instanceof PortObject ? ((PortObject) port).getDn() : westNode.getNodeInfo().getDn();
	}

	public String GetSelEastPortDn() {
		Object port = m_cmbEastPort.getSelectedItem();
		return port instanceof PortObject ? ((PortObject) port).getDn() : eastNode.getNodeInfo().getDn();
	}
}
