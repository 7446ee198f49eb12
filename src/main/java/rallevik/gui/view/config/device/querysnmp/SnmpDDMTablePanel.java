/*
 * Shows one row per transceiver port of an OLT with its transmit power, receive power,
 * receive-power alarm state and low receive-power threshold, read from the device by an SNMP bulk
 * get, and lets the user change that threshold with an SNMP set. refresh fills the table: it
 * clears the model, fetches five DDM columns, turns each numeric port id into a slot-port label,
 * sorts and clones the rows and hands them to DDMTableModel. ThreshCellEditor edits column 4 and,
 * on Enter or the Modify button, commits the edit and sends the new threshold for the selected
 * row, using the OLT remembered by the last refresh.
 */
package rallevik.gui.view.config.device.querysnmp;

import com.rallevik.commons.utility.lang.NumberHelper;
import com.rallevik.commons.utility.lang.UInteger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptPanel;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.neConfig.olt.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.view.config.RallevikPortIdHelper;

public class SnmpDDMTablePanel extends OptPanel {

	private static final long serialVersionUID = 1234L;

	/**
	 * Modify button shown beside the threshold text field; ThreshCellEditor creates it lazily and
	 * keeps this single instance.
	 */
	private JButton btnModify;

	private JTable table;

	/**
	 * OLT from the latest refresh call; applyModify uses its id for the SNMP set and reloads it
	 * after a failure, so refresh must have run before any edit is applied.
	 */
	private OltObject olt;

	public SnmpDDMTablePanel() {
		setLayout(new BorderLayout());
		createPanel();
	}

	public void createPanel() {
		add(LayoutHelper.createScrollPanel(getTable()), BorderLayout.CENTER);
	}

	/**
	 * Static and synchronized on the class, so calls from every panel are serialized; any
	 * exception from the casts or the repaint is swallowed, and removeAllElement then installs an
	 * empty array so the model does not keep null data.
	 */
	public static synchronized void clearTable(JTable table) {
		try {
			((DDMTableModel) table.getModel()).setData(null);
			((DDMTableModel) table.getModel()).fireTableDataChanged();
			table.updateUI();
		} catch (Exception ex) {
		}
	}

	/**
	 * Built once: column 4 gets ThreshCellEditor, the renderer paints that editable column white
	 * and every other column light gray, and single selection fixes the one row applyModify acts
	 * on.
	 */
	private JTable getTable() {
		if (table == null) {
			table = new JTable(new DDMTableModel());
			table.setRowHeight(25);
			table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			table.getColumnModel().getColumn(4).setCellEditor(new ThreshCellEditor());
			table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
				public Component getTableCellRendererComponent(JTable table, Object value,
						boolean isSelected, boolean hasFocus, int row, int column) {
					Component cell = super.getTableCellRendererComponent(table, value, isSelected,
							hasFocus, row, column);
					if (column == 4)
						cell.setBackground(Color.white);
					else if (column == 0)
						cell.setBackground(Color.lightGray);
					else
						cell.setBackground(Color.lightGray);
					return cell;
				}
			});
		}
		return table;
	}

	/**
	 * Commits the editor text into the model through DDMTableModel.setValueAt; applyModify calls
	 * this first so it reads the typed threshold rather than the previous one. Does nothing when
	 * no row is selected or no edit is active.
	 */
	private void stopEdit() {
		int row = getTable().getSelectedRow();
		if (row >= 0 && getTable().isEditing()) {
			getTable().getCellEditor(row, 4).stopCellEditing();
		}
	}

	private void setData(PortDDMBean[] configMsg) {
		((DDMTableModel) getTable().getModel()).setData(configMsg);
	}

	private PortDDMBean[] getData() {
		return ((DDMTableModel) getTable().getModel()).getData();
	}

	/**
	 * Editor for the threshold column: a JTextField with the Modify button to its right, both
	 * inside one lazily built panel that is reused for every edit.
	 */
	private class ThreshCellEditor extends DefaultCellEditor {
		private JPanel editPanel;

		private JButton btnSelect;

		private Object val;

		public ThreshCellEditor() {
			super(new JTextField());
		}

		private JPanel getEditPanel() {
			if (editPanel == null) {
				editPanel = new JPanel(new BorderLayout());
				editorComponent.setFocusable(true);

				editPanel.add(editorComponent, BorderLayout.CENTER);
				editorComponent.addKeyListener(new KeyAdapter() {
					/*
					 * @see KeyListener#keyPressed(KeyEvent)
					 */
					public void keyPressed(KeyEvent e) {
						// Any key other than a digit or Enter beeps and has its character cleared;
						// Enter applies the change at once, the same as pressing Modify.
						int key = e.getKeyCode();
						if ((key < KeyEvent.VK_0 || key > KeyEvent.VK_9)
								&& key != KeyEvent.VK_ENTER) {
							Toolkit.getDefaultToolkit().beep();
							e.setKeyChar((char) 0);
						}

						if (key == KeyEvent.VK_ENTER) {
							applyModify();
						}
					}

					public void keyTyped(KeyEvent e) {
					}

					/*
					 * @see KeyListener#keyReleased(KeyEvent)
					 */
					public void keyReleased(KeyEvent e) {
						// After each key the whole field text is passed through NumberFilter, so
						// non-digits that got in, for example by pasting, are dropped.
						val = delegate.getCellEditorValue();
						delegate.setValue(NumberFilter((String) val));
					}
				});
				editPanel.add(getBtnModify(), BorderLayout.EAST);
			}

			return editPanel;
		}

		/**
		 * Replace all the characters except number that in the string,
		 * keeping a leading minus sign.
		 * 
		 * @param str:
		 *            The string that contains the number.
		 * @return The number(String).
		 * @throws PatternSyntaxException
		 */
		public String NumberFilter(String str) throws PatternSyntaxException {
			// Example: "-1a2" keeps its minus and gives "-12", while "12-3" gives "123" because
			// only a minus in the first position survives; a null str throws NullPointerException
			// at startsWith.
			String sub= "";
			if(str.startsWith("-"))
			{
				sub = "-";				
				str = str.substring(1);
			}
			
			String regEx = "[^0-9]";
			Pattern p = Pattern.compile(regEx);
			Matcher m = p.matcher(str);
			String valreturn = m.replaceAll("").trim();
			return sub + valreturn;
		}

		private JButton getBtnModify() {
			if (btnModify == null) {
				btnModify = OptButton.getOptButton(Messages.getString("DDM.Modify"));
				btnModify.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						applyModify();
					}
				});
			}
			return btnModify;
		}

		private void applyModify() {
			// Requires a selected row, since the row index from getSelectedRow feeds every
			// getValueAt below, and a prior refresh, since olt supplies the device id.
			stopEdit();

			int result = 0;

			int row = table.getSelectedRow();
			// Column 0 holds the slot-port label built by refresh, so "1-3" gives slot "1" and
			// port "3".
			String portstr = String.valueOf(table.getValueAt(row, 0));
			String slot = portstr.split("-")[0];
			String port = portstr.split("-")[1];
			String thresh = String.valueOf(table.getValueAt(row, 4));
			// Column 4 comes back from the model in displayed units, so a shown -25.0 is cut at
			// the dot to -25 and multiplied back to -250, the tenths form sent to the device.
			int threshvalue = Integer.valueOf(thresh.split("\\.")[0]).intValue() * 10;
			thresh = String.valueOf(threshvalue);

			// The slot and port pair identifies the table row and the soft receive-power threshold
			// is the one value set; a result of 0 means success.
			result = DesSnmpBasic
					.snmpSet(
							olt.getId(),
							SNMPRMId.DDMTable,
							new StrNameValueType(
							new String[] { "rallevikTransceiverDdmSlotIndex",
									"rallevikTransceiverDdmPortIndex" }, new String[] { slot,
									port }),
							new StrNameValueType(
									new String[] { "rallevikTransceiverRxPowerSoftThresh" },
									new String[] { thresh }));

			if (result != 0) {
				System.out.println("设置失败，port=" + port + ",thresh=" + thresh + ","
						+ EmsError.getError(result));
				OptionPaneHelper.showErrorDialog(table.getParent(), Messages
						.getString("DDM.ModifyFailure"));

				// For any failure code except 3000 the cell is blanked, which the model's
				// setValueAt ignores, and the whole table is reloaded so it shows the threshold
				// the device still holds.
				if (result != 3000) {
					table.setValueAt("", row, 4);
					refresh(olt);
				}

			} else {
				System.out.println("设置成功，port=" + port + ",thresh=" + thresh);
				OptionPaneHelper.showMessageDialog(table.getParent(), Messages
						.getString("DDM.ModifySuccess"));
				// Both cells come from the model as Double in displayed units, so threshold and
				// receive power are compared on the same scale.
				double currentThresh = ((Number) table.getValueAt(row, 4)).doubleValue();
				double currentRxPower = ((Number) table.getValueAt(row, 2)).doubleValue();

				if (currentRxPower < currentThresh) {// 计算当前光功率值是否低于测试门限值
					table.setValueAt(Messages.getString("DDM.Alarm"), row, 3);
				} else
					table.setValueAt(Messages.getString("DDM.Normal"), row, 3);
			}
		}

		// @see
		// TableCellEditor#getTableCellEditorComponent(JTable,
		// Object, boolean, int, int)
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
				int row, int column) {
			// The text field starts with the cell's current value, the threshold already divided
			// by ten.
			delegate.setValue(value);
			return getEditPanel();
		}
	}

	/**
	 * The table is cleared first, so each early return, and any parse failure caught below, leaves
	 * it empty; olt is stored before that so a later applyModify targets this device.
	 */
	public void refresh(OltObject oltObject) {
		olt = oltObject;
		try {
			removeAllElement();
			if (oltObject.getDeviceType() == 2231) {
				return;
			}
			// The order of these names fixes the value order in each returned row: index 0 is the
			// port id and index 4 the threshold, as read below.
			String[] fieldnames = { "rallevikTransceiverDdmPortIndex",
					"rallevikTransceiverTxPowerValue", "rallevikTransceiverRxPowerValue",
					"rallevikTransceiverRxPowerSoftAlarmStatus",
					"rallevikTransceiverRxPowerSoftThresh",
			};

			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			// Empty index names and values request every row of the DDM table.
			int result = DesSnmpBasic.snmpGetBulk(oltObject.getId(), SNMPRMId.DDMTable,
					new StrNameValueType(new String[] {}, new String[] {}), fieldnames, getData);
			if (result != 0) {
				System.err.print("SNMPRMId.DDMTable " + EmsError.getError(result));
				return;
			}
			if (getData.value == null) {
				return;
			} else {
				Map<String, PortDDMBean> ddmmap = new HashMap<String, PortDDMBean>();
				for (int i = 0; i < getData.value.length; i++) {
					// The raw port id string is the map key, so a repeated id keeps only its last
					// row, and ids that are not valid integers are skipped.
					String rallevikPortId = getData.value[i].values[0].trim();

					int tempPortId = 0;
					String slotportstr = "";
					if (NumberHelper.isValidInt(rallevikPortId)) {
						tempPortId = UInteger.parseUInteger(rallevikPortId);
						int tmpintPortNo = 0;
						int tmpintSlotNo = 1;
						// Get portno by portid
						tmpintPortNo = RallevikPortIdHelper.getPortNo(tempPortId);
						// Get slotno by portid
						tmpintSlotNo = RallevikPortIdHelper.getSlotNo(tempPortId);
						// Slot 0 is shown as slot 1
						if (tmpintSlotNo == 0) {
							tmpintSlotNo = 1;
						}
						slotportstr = tmpintSlotNo + "-" + tmpintPortNo;

						// TX power
						String strTxPower = getData.value[i].values[1].trim();
						// RX power
						String strRxPower = getData.value[i].values[2].trim();
						// RX Power Low Alarm Status
						String strRxPowerAlarmStatus = getData.value[i].values[3].trim();
						// RX Power Low Alarm Thresh
						String strRxPowerSoftThresh = getData.value[i].values[4].trim();

						PortDDMBean ddm = new PortDDMBean();
						ddm.setPort(slotportstr);
						ddm.setPortValue(tempPortId);
						// Power, status and threshold values must be integer strings, powers and
						// threshold in tenths; a non-integer one throws NumberFormatException,
						// which aborts the whole refresh and leaves the table empty.
						ddm.setTxPower(Integer.valueOf(strTxPower));
						int intAlarmStatus = Integer.valueOf(strRxPowerAlarmStatus);
						int intLowAlarmThresh = Integer.valueOf(strRxPowerSoftThresh);
						ddm.setRxPower(Integer.valueOf(strRxPower));
						ddm.setRxPowerAlarmStatus(intAlarmStatus);
						ddm.setRxPowerLowAlarmThresh(intLowAlarmThresh);

						ddmmap.put(rallevikPortId, ddm);
					}
				}
				// Rows are sorted by PortDDMBean's natural ordering, then each bean is cloned
				// before it reaches the model.
				Object[] data = ddmmap.values().toArray();
				Arrays.sort(data);

				PortDDMBean[] cloneData = new PortDDMBean[data.length];
				for (int l = 0; l < data.length; l++) {
					PortDDMBean dat = (PortDDMBean) data[l];
					// creat a new object to set to the table
					cloneData[l] = (PortDDMBean) dat.clone();
				}
				setData(cloneData);

				table.validate();
				table.updateUI();
				// Selecting the first row gives applyModify a row to act on as soon as the data is
				// shown.
				if (cloneData.length > 0)
					getTable().getSelectionModel().setSelectionInterval(0, 0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
	}

	/**
	 * Leaves the model holding an empty array, whatever clearTable managed to do.
	 */
	public void removeAllElement() {
		clearTable(table);
		((DDMTableModel) getTable().getModel()).setData(new PortDDMBean[0]);
	}

	/**
	 * A three-column model of port, TX power and RX power that returns the bean values as stored,
	 * without the division by ten, and keeps AbstractTableModel's default of no editable cells.
	 */
	private class HWDDMTableModel extends AbstractTableModel {
		String[] columnNames = { Messages.getString("DDM.PortID"), // PortID
				Messages.getString("DDM.TxPower"), // TXPower
				Messages.getString("DDM.RxPower") }; // RXPower

		Class[] types = new Class[] { String.class, // portid
				String.class, // txpower
				String.class, // rxpower
		};

		PortDDMBean[] data = new PortDDMBean[] {};

		public void setData(PortDDMBean[] data) {
			this.data = data;
		}

		public PortDDMBean[] getData() {
			return data;
		}

		public int getRowCount() {
			return data.length;
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		public String getColumnName(int c) {
			return columnNames[c];
		}

		public Class getColumnClass(int c) {
			return types[c];
		}

		public Object getValueAt(int r, int c) {
			switch (c) {
				case 0: {
					return data[r].getPort();
				}
				case 1: {
					return data[r].getTxPower();
				}
				case 2: {
					return data[r].getRxPower();
				}
			}

			return null;
		}
	}

	/**
	 * Model behind the table; every cell reads straight from the bean array, which must not be
	 * null while the table paints. Powers and threshold are stored in tenths and returned divided
	 * by 10.0, so a stored -250 shows as -25.0.
	 */
	private class DDMTableModel extends AbstractTableModel {
		String[] columnNames = { Messages.getString("DDM.PortID"), // PortID
				Messages.getString("DDM.TxPower"), // TXPower
				Messages.getString("DDM.RxPower"), // RXPower
				Messages.getString("DDM.RxPowerAlarmStatus"), // RXPowerAlarmStatus
				Messages.getString("DDM.RxPowerThresh") }; // RxPowerLowAlarmThresh

		Class[] types = new Class[] { String.class, // portid
				String.class, // txpower
				String.class, // rxpower
				String.class, // RxPowerAlarmStatus
				String.class, // RxPowerLowAlarmThresh
		};

		PortDDMBean[] data = new PortDDMBean[] {};

		public void setData(PortDDMBean[] data) {
			this.data = data;
		}

		public PortDDMBean[] getData() {
			return data;
		}

		public int getRowCount() {
			return data.length;
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		public String getColumnName(int c) {
			return columnNames[c];
		}

		public Class getColumnClass(int c) {
			return types[c];
		}

		public Object getValueAt(int r, int c) {
			switch (c) {
				case 0: {
					return data[r].getPort();
				}
				case 1: {
					return data[r].getTxPower() / 10.0;
				}
				case 2: {
					return data[r].getRxPower() / 10.0;
				}
				case 3: {
					// Status 1 shows the alarm text; any other value, 0 included, shows the normal
					// text.
					if (data[r].getRxPowerAlarmStatus() == 1)
						return Messages.getString("DDM.Alarm");
					else
						return Messages.getString("DDM.Normal");
				}
				case 4: {
					return data[r].getRxPowerLowAlarmThresh() / 10.0;
				}

			}

			return null;
		}

		public void setValueAt(Object value, int r, int c) {
			switch (c) {
				case 4: {
					try {
						// The value is given in displayed units and stored in tenths. A value
						// that is not an integer String leaves the old threshold in place, but the
						// row is still repainted.
						data[r].setRxPowerLowAlarmThresh(Integer.valueOf((String) value) * 10);
					} catch (Exception ex) {
						;
					}
					fireTableRowsUpdated(r, r);
					return;
				}
			}
		}

		public boolean isCellEditable(int r, int c) {
			// Only the threshold column is editable, matching the single custom editor installed
			// in getTable.
			return c == 4;
		}
	}
}
