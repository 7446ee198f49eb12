/*
 * Shows a three-column table of port name, transmit power and receive power for one device, filled
 * from two SNMP walks. refresh empties the table and walks the transmit column. It maps each row
 * to a port name through QuerySNMPInfo.entityarray and converts raw values to two-decimal strings.
 * After a one-second pause it walks the receive column into the same rows by position. Named rows
 * become HWPortDDMBean objects, collapsed by name in a map and cloned into the inner
 * HWDDMTableModel.
 */
package rallevik.gui.view.config.device.querysnmp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import rallevik.ems.gui.draw.optswing.OptPanel;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.neConfig.olt.Messages;
import rallevik.ems.gui.view.top.autoTopo.DesAutotopBasic;

public class HWSnmpDDMTablePanel extends OptPanel {
	
	private static final long serialVersionUID = 1234555L;
	private JButton btnModify;
	/** table */
	private JTable table;
	
	private OltObject olt;
	/**
	 * Constructor,create the panel
	 */
	public HWSnmpDDMTablePanel() {
		this.setLayout(new BorderLayout());
		createPanel();
	}
	
	/**
	 * Create the panel
	 */
	public void createPanel() {
		this.add(LayoutHelper.createScrollPanel(getTable()), BorderLayout.CENTER);
	}
	/**
	 * This leaves the model's data null and swallows any exception from firing or updating;
	 * removeAllElement then installs an empty array so getRowCount has one to read.
	 */
	public synchronized static void clearTable(JTable table) {
	    try {
	      ((HWDDMTableModel)table.getModel()).setData(null);
	      ((HWDDMTableModel)table.getModel()).fireTableDataChanged();
	      table.updateUI();
	    }
	    catch (Exception ex) {
	    }
	  }
	private JTable getTable() {
		if (table == null) {
		      // The table is built once, on the first call; the constructor reaches this through
		      // createPanel, so the table field is set before removeAllElement passes it to
		      // clearTable.
		      table = new JTable(new HWDDMTableModel());
		      table.setRowHeight(25);
		      table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		      table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
		        @Override
		        public Component getTableCellRendererComponent(JTable table,
		          Object value,
		          boolean isSelected,
		          boolean hasFocus,
		          int row,
		          int column) {
		          Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
		            column);
		          // Both branches set light gray, so every cell, selected or not, ends with that
		          // background over what the default renderer chose.
		          if (column == 0) {
		            cell.setBackground(Color.lightGray);
		          }
		          else {
		            cell.setBackground(Color.lightGray);
		          }
		          return cell;
		        }
		      }
		      );
		    }
		    return table;
	}
	private void setData(HWPortDDMBean[] configMsg) {
		((HWDDMTableModel)getTable().getModel()).setData(configMsg);
	}

	private HWPortDDMBean[] getData() {
		return ((HWDDMTableModel)getTable().getModel()).getData();
	}

	public void refresh(OltObject oltObject) {
		olt=oltObject;
		try {
			removeAllElement();
			String[][] txArray=DesAutotopBasic.getwalkarray(oltObject.getIpAddr(), 
					oltObject.getSnmpGetCommunity(), "1.3.6.1.4.1.2011.5.25.31.1.1.3.1.9");
			String[][] entityArray= QuerySNMPInfo.entityarray;
			// A null or empty walk returns here, after the table was already emptied, so it shows
			// no rows.
			if (txArray==null||txArray.length==0) 
			  return;
			
 			// Columns hold port name, transmit power and receive power; a row whose name stays
 			// null is dropped when beans are built.
 			String[][] ddmArray = new String [txArray.length][3];
 			LinkedList<HWPortDDMBean> list=new LinkedList<HWPortDDMBean>();
 			
 			for(int i=0;i<txArray.length;i++)
 			{
 				if(!txArray[i][1].contains("-1"))
 				{
 					//获取index
 					String index=txArray[i][0].substring(txArray[i][0].length()-8);
 					System.out.println("index="+index);
 					
 					//keyvalue
 					for(int k=0;k<entityArray.length;k++)
 					{
 						if(entityArray[k][0].contains(index))
 						{
 							ddmArray[i][0]=entityArray[k][1];
 							break;
 						}
 					}
 					String strvalue=txArray[i][1];
 					//发送光功率，通过转换
 					int value=Integer.valueOf(strvalue);
 					// Worked values: a raw 1000 gives 30+10*log10(0.001) = 30-30 = 0.00, and 500
 					// gives 30+10*(-3.301) = -3.01.
 					double txvalue=30+10*Math.log10(value*0.000001);
 					System.out.println("txvalue="+ String.format("%.2f", txvalue));
 					ddmArray[i][1]=String.format("%.2f", txvalue);
 				}
 				else {
 					ddmArray[i][0]="-1";
 					ddmArray[i][1]="-1";
 					ddmArray[i][2]="-1";
 				}
 				
 			}
 			
 			
 			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
 			
 			String[][] rxArray=DesAutotopBasic.getwalkarray(oltObject.getIpAddr(), 
					oltObject.getSnmpGetCommunity(), "1.3.6.1.4.1.2011.5.25.31.1.1.3.1.8");
 			// Receive values go into ddmArray by the same position i, so this walk must return
 			// rows in the transmit walk's order and no more of them; otherwise, or on a null
 			// result, the exception ends in the outer catch.
 			for(int i=0;i<rxArray.length;i++)
 			{
 				if(!rxArray[i][1].contains("-1"))
 				{
 					//获取index
 					String index=rxArray[i][0].substring(rxArray[i][0].length()-8);
 					
 					String strvalue=rxArray[i][1];
 					//接收光功率，通过转换
 					int value=Integer.valueOf(strvalue);
 					double rxvalue=30+10*Math.log10(value*0.000001);
 					System.out.println("rxvalue="+ String.format("%.2f", rxvalue));
 					// A row whose receive value was skipped keeps null here, which the default
 					// renderer shows as an empty cell.
 					ddmArray[i][2]=String.format("%.2f", rxvalue);
 				}
 				
 			}
			
			// Keyed by port name, so two rows with the same name keep only the later one; table
			// rows follow HashMap iteration order, not compareTo.
			Map<String, HWPortDDMBean> ddmmap = new HashMap<String, HWPortDDMBean>();
			
			for(int i = 0; i < ddmArray.length; i ++ ) {
				if(ddmArray[i][0] != null && !ddmArray[i][0].equals("-1")) {
					String strTxPower = ddmArray[i][1];
				    String strRxPower = ddmArray[i][2];
				    HWPortDDMBean ddm = new HWPortDDMBean();
				    ddm.setPort(ddmArray[i][0]);
				    ddm.setTxPower(strTxPower);
				    ddm.setRxPower(strRxPower);
				    ddmmap.put(ddmArray[i][0], ddm);
				}
			}
			
		    Object[] data = ddmmap.values().toArray();
		    System.out.println("ddmmap="+ddmmap);
		    HWPortDDMBean[] cloneData = new HWPortDDMBean [data.length];
		    for (int l=0;l<data.length;l++) {
		      HWPortDDMBean dat= (HWPortDDMBean) data[l];
		      cloneData[l] = (HWPortDDMBean) dat.clone();
		    }
		    setData(cloneData);
		    getTable().validate();
		    getTable().updateUI();
	        if (cloneData.length > 0) {
	          getTable().getSelectionModel().setSelectionInterval(0, 0);
	        }
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void removeAllElement() {
		clearTable(table);
		((HWDDMTableModel)getTable().getModel()).setData(new HWPortDDMBean [ 0]);
	}

	private class HWDDMTableModel extends AbstractTableModel {
		String[] columnNames = { 
				Messages.getString("DDM.PortID"), //$NON-NLS-1$
				Messages.getString("DDM.TxPower"), //$NON-NLS-1$
				Messages.getString("DDM.RxPower"), //$NON-NLS-1$
				};
		
		Class[] types = {
				String.class,
				String.class, 
				String.class
				};
		/**
		 * It starts as an empty array so getRowCount works before the first refresh.
		 */
		HWPortDDMBean[] data = new HWPortDDMBean [ 0];

		public void setData(HWPortDDMBean[] data) {
			this.data = data;
		}

		public HWPortDDMBean[] getData() {
			return this.data;
		}

		@Override
		public int getRowCount() {
			return this.data.length;
		}

		@Override
		public int getColumnCount() {
			return columnNames.length;
		}

		@Override
		public String getColumnName(int c) {
			return columnNames[c];
		}

		@Override
		public Class getColumnClass(int c) {
			return types[c];
		}

		@Override
		public Object getValueAt(int r, int c) {
			switch (c) {
			case 0:
				return data[r].getPort();
			case 1:
				return data[r].getTxPower();
			case 2:
				return data[r].getRxPower();
			default:
				return null;
			}
		}
	}
}
