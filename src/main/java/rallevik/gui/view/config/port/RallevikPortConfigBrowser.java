/*
 * Lists port configuration for the selected slot and folds ports that belong to a trunk under a
 * synthetic trunk row. Fetched rows become Port objects, are matched against the trunks DesTrunk
 * reports for the OLT, and are flattened so each trunk row is followed by its member rows. Every
 * row carries its Port in a hidden obj column. That Port's flag decides which processor edits the
 * row, and data-change events from those processors are routed back to update the trunk row with
 * its members, a single member, or a plain row.
 */
package rallevik.gui.view.config.port;

import com.rallevik.commons.utility.lang.UInteger;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.event.DataChangeEvent;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableRenderer;
import rallevik.ems.gui.draw.optswing.OptTable;
import rallevik.ems.gui.model.install.trunk.DesTrunk;
import rallevik.ems.gui.model.install.trunk.TrunkObject;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.snmp.SNMP_DataChangedEvent;
import rallevik.gui.common.enumerus.common.AdState;
import rallevik.gui.common.enumerus.port.Auto;
import rallevik.gui.common.enumerus.port.DuplexInd;
import rallevik.gui.common.enumerus.port.PortSpeedType;
import rallevik.gui.common.enumerus.port.PortState;
import rallevik.gui.view.config.RallevikPortIdHelper;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

public class RallevikPortConfigBrowser extends SNMPTablePanelWithSlot {
	/**
	 * Adds the Set button and a slot filter on rallevikPortSlotIndex to the toolbar.
	 */
	public RallevikPortConfigBrowser() {
		super.getToolBar().add(getBtnSet());
        super.getToolBar().addSeparator();
        //下拉框
        super.addSlotFilter("rallevikPortSlotIndex");
	}
	public void setSelectedSlot(String slotId) {
        getSlotIndex().setSelectedItem(slotId);
    }
	/**
	 * Row kinds stored in Port.flag; they pick both the processor view and the update path.
	 */
	static private final int TRUNK_PORT = 1;
	static private final int PORT_IN_TRUNK = 2;
	static private final int PORT_NOT_IN_TRUNK = 3;

	/**
	 * Reads the Port kept in the model at column COL_OBJ; getTable() hides the obj column only
	 * from the view, so the model still holds it.
	 */
	private Port getObj(int row) {
		return (Port) getTable().getTableModel().getValueAt(row,
				COL_OBJ);
	}
	
	/**
	 * Chooses the editor from the selected row's flag: a trunk row, a trunk member, or any other
	 * port, which uses RallevikPortConfigProcessor.
	 */
	public String[] getProcessViewClass() {
		int row = getTable().getSelectedRow();
		int portFlag = getObj(row).flag;
		if (portFlag == TRUNK_PORT) {
			return new String[] { RallevikPort_TrunkPortProcessor.class.getName() };
		} else if (portFlag == PORT_IN_TRUNK) {
			return new String[] { RallevikPort_PortInTrunkProcessor.class.getName() };
		}
		return new String[] { RallevikPortConfigProcessor.class.getName() };
	}
	

	protected int getRmId() {
		return SNMPRMId.PortConfig;
	}

	
	/**
	 * Builds each row's index from the INDEXNAMES values of its record, keeping index[i] paired
	 * with strData[i] for the trunk grouping.
	 */
	protected void refreshTable(StrNameValueType[] strData) throws Exception {
		SNMP_NameValueType[] index = new SNMP_NameValueType[strData.length];
		String[] index_names = getIndexNames();
		for (int i = 0; i < strData.length; i++) {
			Object[] index_value = this.getFieldValues(index_names, strData[i]);
			index[i] = new SNMP_NameValueType(index_names, index_value);
		}
		Port[] port = getPortsWithTrunk(index, strData);
		refreshTable(port);
	}
	
	//	将列拼起来并返回对应的index序列
	protected void refreshTable(Port[] port) throws Exception {
		// indexV and dataV grow together, so index k always belongs to data row k. For [trunk A
		// holding ports 2 and 3, port 1, port 4] the rows come out as A, 2, 3, 1, 4.
		Vector dataV = new Vector();
		Vector indexV = new Vector();
		for (int i = 0; i < port.length; i++) {
			indexV.add(port[i].index);
			dataV.add(getTableFieldData(port[i]));
			if (port[i] instanceof TrunkPort) {
				Port[] subPort = ((TrunkPort) port[i]).getAllPorts();
				for (int j = 0; j < subPort.length; j++) {
					indexV.add(subPort[j].index);
					dataV.add(getTableFieldData(subPort[j]));
				}
			}
		}
		super.refreshTable((SNMP_NameValueType[]) indexV
				.toArray(new SNMP_NameValueType[0]),
				(SNMP_NameValueType[]) dataV
						.toArray(new SNMP_NameValueType[0]));
	}

	private SNMP_NameValueType getTableFieldData(Port port) {

		Object[] obj = new Object[11];
		// Trunk rows show no slot and TRUNK_ plus the port number taken from the trunk id; member
		// ports are indented by four spaces under their trunk.
		if (port instanceof TrunkPort) {
			obj[0] = "--";
			obj[1] = "TRUNK_" + RallevikPortIdHelper.getPortNo(port.portId);
		} else if (port.flag == PORT_IN_TRUNK) {
			obj[0] = port.data.values[0];
			obj[1] = "    " + RallevikPortIdHelper.toString(port.portId);// 优化显示 indent
		} else {
			obj[0] = port.data.values[0];
			obj[1] = RallevikPortIdHelper.toString(port.portId);
			System.out.println(port.portId);
		}
		// Values are parsed with Integer.parseInt, so a non-numeric field throws
		// NumberFormatException out of refreshTable.
		obj[2] = Auto.from_int(Integer.parseInt(port.data.values[2])); // 自动配置
		obj[3] = PortSpeedType.from_int(Integer.parseInt(port.data.values[3])); // 管理速率
		obj[4] = DuplexInd.from_int(Integer.parseInt(port.data.values[4])); // 管理模式
		// When the operational status value is 0, the speed and duplex cells show -- instead of
		// the decoded values; a trunk row reads this value from its first member's record.
		if(Integer.parseInt(port.data.values[6])==0){
			obj[3]="--";
			obj[4]="--";
		}
		// Trunk rows have no admin, operational or flow-control state of their own, so those cells
		// show --.
		if (port instanceof TrunkPort) {
			obj[5] = "--";
			obj[6] = "--";
			obj[7] = "--";
		} else {
			obj[5] = AdState.from_int(Integer.parseInt(port.data.values[5])); // 管理状态
			obj[6] = PortState.from_int(Integer.parseInt(port.data.values[6])); // 端口状态
			obj[7] = AdState.from_int(Integer.parseInt(port.data.values[7])); // Flow
																				// Control
			if(Integer.parseInt(port.data.values[6])==0){
				obj[7]="--";				
			}
		}
		// The Port goes under obj, the last displayed name, which getFieldToDisplay appends after
		// the real columns.
		obj[8] = port;
		return new SNMP_NameValueType(getFieldToDisplay(), obj);

	}
	//将端口返回成trunkPort样式
	private Port[] getPortsWithTrunk(SNMP_NameValueType[] index,
			StrNameValueType[] data) {
		// Each record becomes a Port whose id is parsed from values[1] as unsigned; every one
		// starts as PORT_NOT_IN_TRUNK.
		Port[] ports = new Port[data.length];
		for (int i = 0; i < data.length; i++) {
			ports[i] = new Port(UInteger.parseUInteger(data[i].values[1]),
					index[i], data[i]);
		}
		TrunkObject[] trunk = DesTrunk.getInstance().getAllTrunks(getOltId());
		// With no trunks, the ports are returned in fetched order, ungrouped.
		if (trunk.length == 0)
			return ports;
		boolean[] inTrunk = new boolean[data.length];
		Vector v = new Vector();
		TrunkPort[] trunkPort = new TrunkPort[trunk.length];
		// Each trunk member id is compared with every port id. The first matching port supplies
		// the TrunkPort's index and data, and each match is flagged PORT_IN_TRUNK and added to it.
		// Trunks with no matching port on this slot are left out. Example: ports 1 to 4 with trunk
		// A holding 2 and 3 give [A(2,3), 1, 4].
		for (int i = 0; i < trunk.length; i++) {
			for (int j = 0; j < trunk[i].getPorts().length; j++) {
				for (int k = 0; k < data.length; k++) {
					if (trunk[i].getPorts()[j].getId() == ports[k].portId) {
						inTrunk[k] = true;
						if (trunkPort[i] == null) {
							trunkPort[i] = new TrunkPort(trunk[i].getId(),
									ports[k].index, data[k]);
						}
						ports[k].flag = PORT_IN_TRUNK;
						trunkPort[i].addPort(ports[k]);
					}
				}
			}
			if (trunkPort[i] != null)
				v.add(trunkPort[i]);
		}
		// Ports in no trunk follow all trunk rows, in fetched order.
		for (int i = 0; i < data.length; i++) {
			if (!inTrunk[i])
				v.add(ports[i]);
		}
		return (Port[]) v.toArray(new Port[0]);
	}

	public void dataChanged(DataChangeEvent event) {
		// Events that are not SNMP_DataChangedEvent return at once, without resetting the buttons.
		if (!(event instanceof SNMP_DataChangedEvent))
			return;
		SNMP_DataChangedEvent snmpEvent = (SNMP_DataChangedEvent) event;
		try {
			// Only data type 2 is applied; any exception from the update is printed, and
			// resetButtons still runs.
			switch (event.getDataType()) {
			case 2: {
				changeData(event.getSource(), snmpEvent.getIndex(),
						snmpEvent.getData());
				break;
			}
			default:
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		resetButtons();
	}

	protected void changeData(Object source, SNMP_NameValueType index,
			SNMP_NameValueType data) throws Exception {
		// The source processor tells which row kind was edited; plain ports use the inherited
		// update by index.
		if (source instanceof RallevikPort_TrunkPortProcessor) {
			changeTrunkPort(index, data);
		} else if (source instanceof RallevikPort_PortInTrunkProcessor) {
			changePortInTrunk(index, data);
		} else {
			super.changeData(index, data);
		}
	}

	protected void changePortInTrunk(SNMP_NameValueType index,
			SNMP_NameValueType data) throws Exception {
		// Updates the first trunk-member row whose column-0 value equals index, writing each
		// changed field into the column of the same name, then stops.
		for (int i = 0; i < getTable().getTableModel().getRowCount(); i++) {
			Port port = getObj(i);
			if (port.flag == PORT_IN_TRUNK) {

				if (getTable().getTableModel().getValueAt(i, 0).equals(index)) {
					for (int j = 0; j < data.names.length; j++) {
						getTable().getTableModel().setValueAt(data.values[j],
								i, getColumnByName(data.names[j]));
					}
					break;
				}
			}
		}
	}

	protected void changeTrunkPort(SNMP_NameValueType index,
			SNMP_NameValueType data) throws Exception {
		for (int i = 0; i < getTable().getTableModel().getRowCount(); i++) {
			Port port = getObj(i);
			if (port.flag == TRUNK_PORT) {
				Port[] subPorts = ((TrunkPort) port).getAllPorts();
				// A trunk row is matched through its first member's index, the same member whose
				// index and data the TrunkPort was built with. The trunk row is updated first,
				// then each member row gets the same values.
				if (subPorts[0].index.equals(index)) {
					for (int j = 0; j < data.names.length; j++) {
						getTable().getTableModel().setValueAt(data.values[j],
								i, getColumnByName(data.names[j]));
					}
					for (int j = 0; j < subPorts.length; j++) {
						changePortInTrunk(subPorts[j].index, data);
					}
					break;
				}
			}
		}
	}

	public String getName() {
		return Messages.getString("rallevikPortConfig");
	}

	/**
	 * Evaluates to 9 with the eight field names.
	 */
	private static final int COL_OBJ = RallevikPortConfigFieldsIf.FIELDNAMES.length + 1;

	protected String[] getFieldToDisplay() {
		String[] columns = getFieldNames();
		String[] temp = new String[columns.length + 1];
		System.arraycopy(columns, 0, temp, 0, columns.length);
		// The appended obj name is where getTableFieldData stores each row's Port.
		temp[temp.length - 1] = "obj";
		return temp;
	}

	protected OptTable getTable() {
		OptTable table = super.getTable();
		TableColumn col = null;
		try {
			// Drops the obj column from the view on each call; once it is gone, getColumn throws
			// IllegalArgumentException, which is ignored. Every visible column then gets a fresh
			// centered SNMPTableRenderer.
			col = table.getColumn("obj");
			table.removeColumn(col);
		} catch (IllegalArgumentException ex) {
		}
		table.getColumnModel();
		for (int i = 0; i < table.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i).setCellRenderer(
					new SNMPTableRenderer(DefaultTableCellRenderer.CENTER));
		}
		return table;
	}

	/**
	 * Row model pairing a port id with its index and raw record; flag starts as PORT_NOT_IN_TRUNK
	 * and is switched to PORT_IN_TRUNK during grouping.
	 */
	class Port {
		public Port(int portId, SNMP_NameValueType index, StrNameValueType data) {
			this.portId = portId;
			this.data = data;
			this.index = index;
			flag = PORT_NOT_IN_TRUNK;
		}
		int flag;
		int portId;
		SNMP_NameValueType index;
		StrNameValueType data;

	}

	/**
	 * Trunk row: portId holds the trunk id, while index and data come from its first matching
	 * member; members are kept in the order they were added.
	 */
	class TrunkPort extends Port {
		public TrunkPort(int portId, SNMP_NameValueType index,
				StrNameValueType data) {
			super(portId, index, data);
			this.flag = TRUNK_PORT;
		}

		Vector portV = new Vector();

		public void addPort(Port port) {
			portV.add(port);
		}

		public Port[] getAllPorts() {
			return (Port[]) portV.toArray(new Port[0]);
		}
	}

	private class PortTableCellRenderer extends DefaultTableCellRenderer {
		
		public Component getTableCellRendererComponent(
				JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int col) {
			Component comp = super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, col);
			int portFlag = getObj(row).flag;
			// Trunk members are drawn dark gray, trunk and standalone rows in black.
			switch (portFlag) {
			case TRUNK_PORT:
				setForeground(Color.BLACK);
				break;
			case PORT_IN_TRUNK:
				setForeground(Color.DARK_GRAY);
				break;
			case PORT_NOT_IN_TRUNK:
				setForeground(Color.BLACK);
				break;
			}
			return comp;
		}
	}
	protected String[] getFieldNames() {
		return RallevikPortConfigFieldsIf.FIELDNAMES;
	}

	protected String[] getIndexNames() {
		return RallevikPortConfigFieldsIf.INDEXNAMES;
	}

}
