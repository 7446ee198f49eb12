/*
 * Finds the switch port where a computer's MAC address was learned by searching every online OLT
 * in the collection, then shows the device name and slot/port in two read-only fields. Typing a
 * 17-character address, pressing Enter or clicking the locate button calls doFilter. doFilter
 * normalizes the address and runs findmac for each OLT inside a ProgressTask_New. findmac first
 * gathers the OLT's LLDP ports into a set, then reads its forwarding table by a bulk get or by a
 * walk of the Q-BRIDGE forwarding-port column. A match on a port outside that set fills the fields
 * and brings the device into view in the topology graph and tree, while a match on a port in the
 * set ends the search of that OLT.
 */
package rallevik.ems.gui.view.common;

import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.util.GraphUtil;
import com.rallevik.ipconf.util.NumberUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JPanel;

import rallevik.ems.common.idlmap.ServerWalk_Info;
import rallevik.ems.common.idlmap.ServerWalk_Info_ListHolder;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.common.template.PortTypeHelper;
import rallevik.ems.gui.addon.EmsDrillDown;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.ProgressTask_New;
import rallevik.ems.gui.mainFrame.background.treeMap.searchBox.BeanSearchBoxData;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.autoTopo.AllRealOltCollection;
import rallevik.ems.gui.view.top.autoTopo.AutoTopoSnmp;
import rallevik.ems.gui.view.top.autoTopo.DesAutotopBasic;
import rallevik.ems.gui.view.top.item.NodeInfoIf;
import rallevik.ems.gui.view.top.mainTop.neMap.NETopologyPanel;

public class LocateComputerPanel extends JPanel {
	// 搜索按钮的事件监听器
	private MyActionListener m_actionListener = new MyActionListener();

	private final OptTextField m_TextOlt = new OptTextField(Messages
			.getString("ComputerMac"),6,50);
	private final OptTextField m_CmbOlt = new OptTextField(Messages
			.getString("LocatePC.Olt"), 250);
	
	/**
	 * Result field for the slot/port; like m_CmbOlt it is made non-editable in getContentPanel and
	 * is written only by findmac.
	 */
	private final OptTextField m_CmbSlotPort=new OptTextField(Messages.getString("SlotPort"),250);
	/**
	 * Progress task of the most recent search; each doFilter call replaces it.
	 */
	ProgressTask_New task;
	OptButton loca = new OptButton(Messages
			.getString("LocateNe.Locate"));

	Vector[] vBox = new Vector[1];
	Vector[] vBoxFiltered = new Vector[1];
	BeanSearchBoxData boxdata = null;

	/**
	 * Collects "id-port" strings for each forwarding-table match from the bulk-get path; cleared
	 * at the start of every search.
	 */
	LinkedList<String> list = new LinkedList<String>();

	OltObject findedOlt = null;

	/** 组合条件框数组 */
	private final OptTextField[] comBoxArray = new OptTextField[] {
			 m_CmbOlt,m_CmbSlotPort };

	public LocateComputerPanel() {
		drawSearchPanel();
	}

	/**
	 * 画查询页面面板
	 */

	private void drawSearchPanel() {
		// The label/field grid goes to the west, with the locate button added after it.
		add(LayoutHelper.createTitlePanel(getContentPanel(), ""), BorderLayout.WEST);
		add(loca);
		loca.addActionListener(m_actionListener);
		m_TextOlt.addKeyListener(new KeyAdapter() {

		       @Override
			public void keyPressed(KeyEvent e) {
		          int key=e.getKeyCode();
		           // Enter starts a search whatever the length of the text.
		           if (key == KeyEvent.VK_ENTER) {
		               doFilter();
		            }
		    }

			@Override
			public void keyTyped(KeyEvent e) {
				
			}

			@Override
			public void keyReleased(KeyEvent e) {
				// "00:11:22:33:44:55" is 17 characters, so a full address in either colon or dash
				// form starts a search as soon as the key is released; any other length clears the
				// old result.
				if (m_TextOlt.getText().trim().length() != 17) {
					m_CmbOlt.setText("");
					m_CmbSlotPort.setText("");

				} else {
				
					doFilter();
				}
				if (m_TextOlt.getText().trim().equals("")) {
					
					return;}

			}
		});
	}

	private void doFilter() {
		// An empty or blank address starts no task, so the previous result stays on screen.
		if (m_TextOlt.getText().trim().equals("")) {
			return;
		}
			task = new ProgressTask_New(this) {
				@Override
				public void work() {
		
					String mac=m_TextOlt.getText().trim();
					// Dashes become colons so that "00-11-22-33-44-55" compares equal to the
					// colon-separated form built from SNMP data.
					if(mac.contains("-"))
					{mac=mac.replaceAll("-", ":");}
				
					list.clear();
					// The fields are cleared first, so they stay empty when no OLT matches.
					m_CmbOlt.setText("");
					m_CmbSlotPort.setText("");
					
					
					//获取所有oltlist
					Iterator it = AllRealOltCollection.getAllOltTable().values()
							.iterator();
					while (it.hasNext()) {
						OltObject oltobj = (OltObject) it.next();
						// findmac writes the fields directly, so when several OLTs match, the last
						// one scanned decides what is shown.
						findmac(oltobj,mac);
					}
					
				}
			};
		task.doWork();	
	}
	public void findmac(OltObject localOlt,String mac) {
		// Offline OLTs are not queried at all.
		if(!localOlt.isOnlined()) return ;

		// OLTs whose type is 1000 to 1005 or one of the listed codes are skipped without any SNMP
		// request.
		if (((localOlt.getDeviceType() >= 1000) && (localOlt
				.getDeviceType() <= 1005))
				|| (localOlt.getDeviceType() == 999)
				|| (localOlt.getDeviceType() == 604)
				|| (localOlt.getDeviceType() == 6294024)
				|| (localOlt.getDeviceType() == 2222)
				|| (localOlt.getDeviceType() == 2223)
				|| (localOlt.getDeviceType() == 8336)
				|| (localOlt.getDeviceType() == 199)) {
			return;
		}
		
		// Rows from the LLDP remote info; the third value of each row is the port used to build
		// the set below.
		StrNameValueType_ListHolder lldpgetData = new StrNameValueType_ListHolder();		//保存lldp获取到的索引值
		lldpgetData = AutoTopoSnmp.getInstance().getCommonRemInfo(localOlt);
		StrNameValueType[] lldpdata=lldpgetData.value;
		
		// Ports with LLDP neighbors, held as decimal strings so they can be compared with the port
		// values read from the forwarding table.
		HashSet<String> set=new HashSet<String>();
		
		StrNameValueType_ListHolder ifgetData = new StrNameValueType_ListHolder();		//保存ifindex,ifdesc获取到的索引值
		int dresult = 1;
		// Reads ifIndex and ifDescr; if the read fails, both maps stay empty, so LLDP ports of 99
		// or more add nothing to the set and later slot/port lookups give null.
		dresult = DesSnmpBasic.snmpGetBulk(localOlt.getId(), SNMPRMId.IfTable,
				new StrNameValueType(new String[0], new String[0]), new String[]{"ifIndex","ifDescr"}, ifgetData);
		HashMap<String, Integer> map=new HashMap<String, Integer>();
		HashMap<Integer, String> map1=new HashMap<Integer, String>();
		if (dresult == 0) {
			StrNameValueType[] data=ifgetData.value;
			for(int i=0;i<data.length;i++)
			{
				int index=new Integer(data[i].values[0]);			//1	cpu0
				String descr=data[i].values[1];				//1/1	gi1/0/1
				
				// Only interfaces with ifIndex below 100 go into the two maps; map is keyed by
				// description and map1 by index.
				if(index<100)
				{map.put(descr, index);
				 map1.put(index, descr);}
				
			}
		}
		
		System.out.println("map="+map);
		
		for (int i = 0; i < lldpdata.length; i++) {
			String port=lldpdata[i].values[2];
			int portnum=Integer.valueOf(port);
			// Port numbers of 99 or more are read as hex-encoded slot and port: the first two hex
			// digits are the slot and the rest the port, so a hex string "0102" gives slot 1, port
			// 2 and "1/2".
			if(portnum>=99)
			{
				String hexport=StringHelper.int2HexString(portnum);
				System.out.println("hexport="+hexport);
				String slothex=hexport.substring(0,2);
				String porthex=hexport.substring(2);
			
				int slotno=PortTypeHelper.hex2IntNoException(slothex);
				int portno=PortTypeHelper.hex2IntNoException(porthex);
				String slotport=slotno+"/"+portno;
				System.out.println("slotport="+slotport);
				Iterator keys=map.keySet().iterator();
				while(keys.hasNext())
				{
					String key=(String) keys.next();
					// The description must contain "slot/port" with no digit directly before or
					// after it. The first such description, in HashMap order, supplies the ifIndex.
					if(key.matches("(.*\\D)?" + slotport + "(\\D.*)?"))
					{
						int index=map.get(key);
						System.out.println("200行 index="+index);
						// The matching interface's ifIndex, not the raw LLDP number, goes into the
						// set; with the boundary rule "ge1/2" matches "1/2" but "ge1/20" and
						// "11/2" do not.
						set.add(index + "");
						break;
					}
				}
			}
			else
			{	System.out.println("port="+port);
				// Ports below 99 are taken as ifIndex values and stored unchanged.
				set.add(port);
			}
			
		}
		System.out.println("207 set="+set);
			
		
		// These device types skip the bulk get and go straight to walking the forwarding-port
		// column.
		if (localOlt.getDeviceType() == 131100
				||DeviceType.isSICOM3028GPT(localOlt.getDeviceType())) {
			System.out.println("localOlt.getDeviceType()="
					+ localOlt.getDeviceType());
			System.out.println("localOlt.getIpAddr()=" + localOlt.getIpAddr());
			String oid = "1.3.6.1.2.1.17.7.1.2.2.1.2";
			ServerWalk_Info_ListHolder data = new ServerWalk_Info_ListHolder();
			int result = DesAutotopBasic.ServerWalk(
					InvokeIDHelper.createInvokeId(), localOlt.getIpAddr(),
					localOlt.getSnmpGetCommunity(), oid, data);
			if ((result == 0) && (data != null)) {
				ServerWalk_Info[] snmpvalue = data.value;
				for (int i = 0; i < snmpvalue.length; i++) {
					String oidindex = snmpvalue[i].stroid;
					String value = snmpvalue[i].value;
					// The last six components of each returned OID are the MAC octets; each
					// becomes hex and they are joined with colons for comparison.
					String[] array = oidindex.split("\\.");

					// Any exception for a row, such as an OID with fewer than six components or a
					// non-numeric port value, is swallowed and the walk moves on to the next row.
					try {

						String dot1dTpFdbAddress = NumberUtil
								.toHex(array[array.length - 6])
								+ ":"
								+ NumberUtil.toHex(array[array.length - 5])
								+ ":"
								+ NumberUtil.toHex(array[array.length - 4])
								+ ":"
								+ NumberUtil.toHex(array[array.length - 3])
								+ ":"
								+ NumberUtil.toHex(array[array.length - 2])
								+ ":"
								+ NumberUtil.toHex(array[array.length - 1]);

						dot1dTpFdbAddress = dot1dTpFdbAddress.toUpperCase();

						if (mac.trim().toUpperCase().equals(dot1dTpFdbAddress)) {

							// A match on a port in the LLDP set stops the search of this OLT
							// without touching the fields.
							if(set.contains(value)) {
								System.out.println("中继口131100 ip-port="+localOlt.getIpAddr()+"-"+value);
								return;
							}
							
							
							m_CmbOlt.setText(localOlt.getName());
							
							int index=Integer.parseInt(value);
							// map1 holds only ifIndex values below 100, so other ports leave the
							// slot/port field set to null.
							m_CmbSlotPort.setText(map1.get(index));
							DefaultNE ne = null;
							ne = (DefaultNE) GlobalContext.getNeModel()
									.getNEObj(localOlt.getDn());

							Object subnetCell = NETopologyPanel.getInstance()
									.getOltTopoPanel().getGraph()
									.getFtGraphModel().getCellOfNE(ne);
							// When the device has no cell in the OLT topology graph, the view
							// drills down into its parent; otherwise the subnet topology button is
							// clicked.
							if (subnetCell == null) {
								new EmsDrillDown().drilldown((DefaultNE) ne
										.getParent());
							} else {
								NETopologyPanel
										.getInstance()
										.getOltTopoPanel()
										.getBtnsubnetTopu()
										.doClick();
							}
							if (ne != null) {
								GraphUtil.FindNeInPanel(ne);
								GraphUtil.FindNeInTree(ne);
							}
							// Only the first matching row of this OLT is shown.
							break;
						}

					} catch (Exception ex) {
					}
				}
			}
		} else {
			String[] fieldnames = { "dot1dTpFdbAddress", "dot1dTpFdbPort" };
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			int result = -1;

			System.out.println("localOlt.getId()=" + localOlt.getId());
			// Bulk read of table 34 asking for address and port columns; a failed call or a null
			// result ends the search of this OLT with no fallback.
			result = DesSnmpBasic.snmpGetBulk(localOlt.getId(), 34,
					new StrNameValueType(new String[0], new String[0]),
					fieldnames, getData);
			System.out.println("result=" + result);
			if (result != 0) {
				return;
			}
			if (getData.value == null)
				return;

			if (getData.value.length != 0) {

				for (int i = 0; i < getData.value.length; i++) {
					String dot1dTpFdbAddress = getData.value[i].values[0]
							.trim();
					String dot1dTpFdbPort = getData.value[i].values[1].trim();
					// The address may arrive with a "0x" prefix. It is stripped, split into
					// colon-separated pairs and upper-cased before the comparison.
					if (dot1dTpFdbAddress.startsWith("0x")) {
						// For example "0x001122aabbcc" becomes "00:11:22:aa:bb:cc" and, after
						// upper-casing, "00:11:22:AA:BB:CC".
						dot1dTpFdbAddress = dot1dTpFdbAddress.substring(2).replaceAll("(..)(?!$)", "$1:");
					}
					dot1dTpFdbAddress = dot1dTpFdbAddress.toUpperCase();
					// Rows with port "0" are ignored even when their address matches.
					if (dot1dTpFdbPort.equals("0"))
						continue;
					if (mac.trim().toUpperCase().equals(dot1dTpFdbAddress)) {
						// The hit is recorded before the LLDP check, so matches on neighbor ports
						// also appear in list.
						list.add(localOlt.getId() + "-" + dot1dTpFdbPort);
						System.out.println("ip-port="+localOlt.getIpAddr()+"-"+dot1dTpFdbPort);
						if(set.contains(dot1dTpFdbPort))
						{
							System.out.println("中继口 ip-port="+localOlt.getIpAddr()+"-"+dot1dTpFdbPort);
							return;
						}
					
						
						m_CmbOlt.setText(localOlt.getName());
						int index=Integer.parseInt(dot1dTpFdbPort);
						m_CmbSlotPort.setText(map1.get(index));
						DefaultNE ne = null;
						ne = (DefaultNE) GlobalContext.getNeModel()
								.getNEObj(localOlt.getDn());

						Object subnetCell = NETopologyPanel.getInstance()
								.getOltTopoPanel().getGraph().getFtGraphModel()
								.getCellOfNE(ne);
						if (subnetCell == null) {
							// Unlike the walk paths, this path drills down only when the device
							// object was found.
							if (ne != null)
								new EmsDrillDown().drilldown((DefaultNE) ne
										.getParent());
						} else {
							NETopologyPanel.getInstance().getOltTopoPanel()
									.getBtnsubnetTopu().doClick();
						}
						if (ne != null) {
							GraphUtil.FindNeInPanel(ne);
							GraphUtil.FindNeInTree(ne);
						}
						break;
					}
				}
			} else {
				// An empty but successful bulk result falls back to the same forwarding-port walk
				// used for the special device types.
				System.out.println("localOlt.getDeviceType()="
						+ localOlt.getDeviceType());
				System.out.println("localOlt.getIpAddr()="
						+ localOlt.getIpAddr());
				String oid = "1.3.6.1.2.1.17.7.1.2.2.1.2";
				ServerWalk_Info_ListHolder data = new ServerWalk_Info_ListHolder();
				/* 端口索引 */
				int result1 = DesAutotopBasic.ServerWalk(
						InvokeIDHelper.createInvokeId(), localOlt.getIpAddr(),
						localOlt.getSnmpGetCommunity(), oid, data);
				if ((result1 == 0) && (data != null)) {
					ServerWalk_Info[] snmpvalue = data.value;
					for (int i = 0; i < snmpvalue.length; i++) {
						String oidindex = snmpvalue[i].stroid;
						String value = snmpvalue[i].value;
						String[] array = oidindex.split("\\.");

						try {

							String dot1dTpFdbAddress = NumberUtil
									.toHex(array[array.length - 6])
									+ ":"
									+ NumberUtil.toHex(array[array.length - 5])
									+ ":"
									+ NumberUtil.toHex(array[array.length - 4])
									+ ":"
									+ NumberUtil.toHex(array[array.length - 3])
									+ ":"
									+ NumberUtil.toHex(array[array.length - 2])
									+ ":"
									+ NumberUtil.toHex(array[array.length - 1]);

							dot1dTpFdbAddress = dot1dTpFdbAddress.toUpperCase();

							if (mac.trim().toUpperCase().equals(dot1dTpFdbAddress)) {

								if(set.contains(value)) {
									System.out.println("中继口131100 ip-port="+localOlt.getIpAddr()+"-"+value);
									return;
								}
								
								m_CmbOlt.setText(localOlt.getName());
								
								int index=Integer.parseInt(value);
								m_CmbSlotPort.setText(map1.get(index));
								DefaultNE ne = null;
								ne = (DefaultNE) GlobalContext.getNeModel()
										.getNEObj(localOlt.getDn());

								Object subnetCell = NETopologyPanel.getInstance()
										.getOltTopoPanel().getGraph()
										.getFtGraphModel().getCellOfNE(ne);
								if (subnetCell == null) {
									new EmsDrillDown().drilldown((DefaultNE) ne
											.getParent());
								} else {
									NETopologyPanel
											.getInstance()
											.getOltTopoPanel()
											.getBtnsubnetTopu()
											.doClick();
								}
								if (ne != null) {
									GraphUtil.FindNeInPanel(ne);
									GraphUtil.FindNeInTree(ne);
								}
								break;
							}

						} catch (Exception ex) {
						}
					}
				}
			}
		}

	}

	/**
	 * 取得选择信息的面板
	 * 
	 * @return -- 选择信息面板
	 */
	private JPanel getContentPanel() {
		// The address field and the two result fields are laid out in one three-column grid with a
		// 5-pixel margin on every side.
		OptLabelCompInf[] compCons = new OptLabelCompInf[3];
        compCons[0]=m_TextOlt;
		compCons[1] = m_CmbOlt;
		compCons[2] = m_CmbSlotPort;
		m_CmbOlt.setEditable(false);
		m_CmbSlotPort.setEditable(false);
		
	
		// 以3列网格排列选择面板
		JPanel contentPanel = LayoutHelper.createLabCompFirmGrid(compCons, 3);
		// 为选择面板设置边界
		contentPanel = LayoutHelper.createSpacePanel(contentPanel, 5, 5, 5, 5);
		return contentPanel;
	}

	/**
	 * 初始化组合框列表
	 * 
	 */
	public void initTopSearchBox() {
	
		

	}

	/**
	 * Starts a search only when the event comes from the locate button.
	 */
	private class MyActionListener extends OptActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			NodeInfoIf nodeInfo = null;
			if ((e.getSource()).equals(loca)) {
				 doFilter();
			}
		}
	}

}
