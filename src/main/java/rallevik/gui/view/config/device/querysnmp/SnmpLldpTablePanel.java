/*
 * Builds a Swing panel that shows the LLDP neighbours of one device in a three-column table:
 * remote address, remote port and local port. The constructor sets up the table with SNMP
 * renderers, then caches a MAC-to-IP map of every entity that DesOlt returns. refresh clears the
 * rows and picks one of three fetch paths by device type. The lldp8802 path combines AutoTopoSnmp
 * data with SNMP walks. Type 8336 issues three single-field bulk gets, and every other type issues
 * one six-field bulk get. Each path decodes raw port and address values into display strings and
 * appends one row per neighbour it can parse.
 */
package rallevik.gui.view.config.device.querysnmp;

import com.rallevik.commons.i18n.TranslatorElement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.table.TableColumnModel;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.common.template.PortTypeHelper;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableHeaderCellRenderer;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableRenderer;
import rallevik.ems.gui.draw.optswing.LocaleOptTable;
import rallevik.ems.gui.draw.optswing.OptPanel;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.neConfig.olt.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.autoTopo.AutoTopoSnmp;
import rallevik.ems.gui.view.top.autoTopo.DesAutotopBasic;
import rallevik.ems.gui.view.top.autoTopo.IpAddressConver;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;
import rallevik.gui.view.config.RallevikPortIdHelper;

public class SnmpLldpTablePanel extends  OptPanel{
	
	
	/**
	 * Filled once by getMacandIp during construction and read only in the lldp8802 path, where a
	 * chassis ID handled as a MAC is swapped for a known device IP. ConcurrentHashMap accepts no
	 * null key or value, so every entity must supply both a MAC and an IP.
	 */
	private Map<String, String> macipmap= new ConcurrentHashMap<String, String>();
	public SnmpLldpTablePanel() {
		// The layout has to be set before createPanel adds the scroll pane at CENTER.
		setLayout(new BorderLayout());
		createPanel();
	}
	
	
	/**
	 * Header order has to match the Table_Column ordinals, because rows are filled by ordinal.
	 * Field initializers run before the constructor body, so m_table exists when createPanel runs.
	 */
	private final TranslatorElement[] m_colNames =
			{ 
				Messages.getString("LLDP.IP", 0),
				Messages.getString("LLDP.Port", 0),
				Messages.getString("LLDP.LocalPort", 0)
				  };

	/**
	 * Ordinals 0, 1 and 2 index the row arrays. Rows are allocated with length 7, but only these
	 * three slots are set.
	 */
	private enum Table_Column {
		COL_lldpRemChassisId, COL_lldpRemPortId, COL_lldpRemLocalPortNum
	}

	private final LocaleOptTable m_table = new LocaleOptTable(m_colNames, 0,
			true);

	public void createPanel() {
		
		m_table.setSingleSelectionMode(true);
		TableColumnModel colModel = m_table.getColumnModel();
		SNMPTableHeaderCellRenderer snmpHeaderRender = new SNMPTableHeaderCellRenderer();
		SNMPTableRenderer tableRender = new SNMPTableRenderer();
		// Every column gets the same shared header and cell renderer instances.
		for (int i = 0; i < colModel.getColumnCount(); i++) {
			colModel.getColumn(i).setHeaderRenderer(snmpHeaderRender);
			colModel.getColumn(i).setCellRenderer(tableRender);
		}
		m_table.setShowHorizontalLines(false);
		m_table.setGridColor(new Color(221, 221, 221));
		add(LayoutHelper.createScrollPanel(m_table), BorderLayout.CENTER);
		// Loading the MAC map last means it is ready before any refresh call can reach the MAC
		// lookup.
		getMacandIp();
	}

	private void getMacandIp() {
		Collection vOltInfoes = DesOlt.createSingleton().getAllEntity();
		Iterator it = vOltInfoes.iterator();
		// Each entity is cast to OltObject, so any other type throws ClassCastException. When two
		// entities share a MAC, the later one overwrites the earlier entry.
		while(it.hasNext())
		{	
			OltObject olt = (OltObject)it.next();
			System.out.println("mac=" + olt.getQxMacAddr());
			System.out.println("ip=" + olt.getIpAddr());
			this.macipmap.put(olt.getQxMacAddr(), olt.getIpAddr());
		}
			
	}


	public void refresh(OltObject oltObj) {

		// Clearing comes first, so every early return below leaves an empty table rather than
		// stale rows.
		this.removeAllElement();

		if(DeviceType.islldp8802(oltObj.getDeviceType())){
			StrNameValueType_ListHolder getData = AutoTopoSnmp.getInstance().getlldp8802RemInfo(oltObj);
			// Only a null result is retried. The loop breaks as soon as any non-null holder
			// arrives, even one with an empty array. Counting p from 0 to 100 gives at most 101
			// further fetches, 100 ms apart, so the calling thread can block for about 10 seconds.
			if(getData == null || getData.value.length == 0){
				// retry until data is available
				int p=0;
				do{
					if(getData != null) {
						break;
					}
					try {
						Thread.sleep(100L);
					} catch (Exception e) {
					}
					getData = AutoTopoSnmp.getInstance().getlldp8802RemInfo(oltObj);
				}while((++p) <= 100);
			}
			// If nothing usable came back after retrying, the table stays empty.
			if(getData == null || getData.value.length == 0){
				return;
			}
			StrNameValueType[] data = getData.value;
			
			// The three walk results are indexed by position alongside data. The loop below takes
			// data[j] and lldpRemPortIdarray[j] for each chassis row j, so all of them must share
			// length and order. Column 0 of each walk row is the OID and column 1 is the value.
			String[][] lldpRemChassisIdarray = DesAutotopBasic.getwalkarray(oltObj.getIpAddr(), oltObj.getSnmpGetCommunity(),
					"1.0.8802.1.1.2.1.4.1.1.5"); // 获取远端地址
			String[][] lldpRemPortIdarray = DesAutotopBasic.getwalkarray(oltObj.getIpAddr(), oltObj.getSnmpGetCommunity(),
					"1.0.8802.1.1.2.1.4.1.1.7"); // 获取远端端口
			String[][] lldplocalarray = DesAutotopBasic.getwalkarray(oltObj.getIpAddr(), oltObj.getSnmpGetCommunity(),
					"1.0.8802.1.1.2.1.3.7.1.4"); // 获取本地端口
			
			for (int j = 0; j < lldpRemChassisIdarray.length; j++) {
				
				// type selects the address decoding in the fallback branch: "5" is decoded as a
				// hex IP and "4" is looked up in macipmap.
				String type = data[j].values[0];
				String impstr = lldpRemChassisIdarray[j][0];
				String chassisstr = data[j].values[1].toUpperCase();//remip
				String remport = lldpRemPortIdarray[j][1].trim().toUpperCase();//remport
				
				// A dotted remote port keeps its first part, so "7.0" becomes "7". Rows whose port
				// reads FDB are skipped entirely.
				if(remport.contains(".")){
					remport = remport.split("\\.")[0];
				}
				if(remport.equalsIgnoreCase("FDB")){
					continue ;
				}
				
				// The value is already uppercased, so this strips a leading 0x of either case:
				// "0XC0A8010A" becomes "C0A8010A".
				if(chassisstr.startsWith("0X"))
				{
					chassisstr = chassisstr.substring(2);
				}

				String remportdesc = data[j].values[3];
				if(remportdesc.length() == 0){
				}
				// Branch order matters: longer names such as 10GigabitEthernet, TenGigabitEthernet
				// and GigabitEthernet1/1 must be tested before plain GigabitEthernet, which they
				// contain. The fixed offsets assume the name starts the description, e.g.
				// FastEthernet0/1 becomes 0/1 and GigabitEthernet1/1/5 becomes 1/5.
				if(remportdesc.contains("Module: 1 Port:")){
					// Example: "Module: 1 Port: 5 - Gig" splits on "Port:" to give " 5 - Gig", and
					// the part before "-", trimmed, is "5".
					String[] tmparray = remportdesc.split("Port:");
					String porttmp = tmparray[1].trim();
					String portstr = porttmp.split("-")[0].trim();
					remport = portstr;
				}else if(remportdesc.toUpperCase().contains("PORT_INTERLINK")){
					remport  = "1/3";
				}else if(remportdesc.toUpperCase().contains("MGMT")){
					remport = "1/3";
				}else if(remportdesc.toUpperCase().contains("PORT_"))
				{
					// Takes the text between the first and second underscore, so "PORT_12" becomes
					// "12".
					remport = remportdesc.split("_")[1];
					
				}else if(remportdesc.contains("FastEthernet")){
					// Skips the 12 characters of "FastEthernet".
					String porttmp = remportdesc.substring(12).trim();
					remport = porttmp;
					
				}else if(remportdesc.contains("10GigabitEthernet")){
					// Skips the 17 characters of "10GigabitEthernet", so "10GigabitEthernet1/0/2"
					// becomes "1/0/2".
					String porttmp = remportdesc.substring(17).trim();
					remport = porttmp;
				}else if(remportdesc.contains("TenGigabitEthernet")){
					String porttmp = remportdesc.substring(18).trim();
					remport = porttmp;

				}else if(remportdesc.contains("port-")){
					// Descriptions containing "port-" are shown unchanged.
					remport = remportdesc;
				}else if(remportdesc.contains("XGigabitEthernet1/0")){
					// Offset 18 lies two characters past "XGigabitEthernet", so
					// "XGigabitEthernet1/0/3" becomes "0/3".
					String porttmp = remportdesc.substring(18).trim();
					remport = porttmp;
				}else if(remportdesc.contains("GigabitEthernet1/1")){
					String porttmp = remportdesc.substring(17).trim();
					remport = porttmp;
				}else if(remportdesc.contains("GigabitEthernet")){
					String porttmp = remportdesc.substring(15).trim();
					remport = porttmp;
				}else if(remportdesc.contains("Te")&&!remportdesc.contains("TenGigabitEthernet")){
					// Matches "Te" anywhere but cuts two characters from the start, so "Te1/0/1"
					// becomes "1/0/1".
					String porttmp = remportdesc.substring(2).trim();
					remport = porttmp;
				}

				// The last three OID parts are the row index, with the local port number second to
				// last. Example: an OID ending "0.3.1" gives imp "0.1000003.1" (offset added for
				// types other than 3333) and imp1 "0.3.1". Both are tried later, so either form of
				// management-address index can match.
				String[] imparray = impstr.split("\\.");
				int intport = Integer.valueOf(imparray[imparray.length - 2]);
				int intport1 = intport;
				if (oltObj.getDeviceType() != 3333) {
					intport = 1000000 + intport;
				}
				String imp = imparray[imparray.length - 3] + "." + intport + "." + imparray[imparray.length - 1];
				String imp1 = imparray[imparray.length - 3] + "." + intport1 + "." + imparray[imparray.length - 1];

				String localport = imparray[imparray.length - 2];
				int localindex = Integer.valueOf(localport);
				
				String localportDesc = "";
				//先在本地取
				try{
					// Row localindex-1 is read first, on the assumption that port n sits at row
					// n-1. Only an exception, such as an index out of range, triggers the scan for
					// the exact OID ending in the port number. A row that exists but belongs to
					// another port is used as is.
					localportDesc = lldplocalarray[localindex - 1][1].toUpperCase();
				}catch(Exception ex){//walk方式取
					for (int m = 0; m < lldplocalarray.length; m++) {
						String key = "1.0.8802.1.1.2.1.3.7.1.4." + localport;
						if (lldplocalarray[m][0].equals(key)) {
							localportDesc = lldplocalarray[m][1].toUpperCase();
							break;
						}
					}
				}
				
				// The length is taken after the 0X strip. The subtype-5 decode uses it to keep
				// only the trailing 11 characters.
				int chassislength = chassisstr.length();
				System.out.println("-2-lldp-2-: chassislength :" + chassislength);
				System.out.println("-2-lldp-2-: chassisstr :" + chassisstr);
				
				String tmp = "1.0.8802.1.1.2.1.4.2.1.3." + imp;
				String tmp1 = "1.0.8802.1.1.2.1.4.2.1.3." + imp1;
				
				String ipstr = "";
				// This walk is repeated for each neighbour inside the loop, always over the same
				// OID.
				String[][] lldpRemManAddrIfSubtypearray = DesAutotopBasic.getwalkarray(oltObj.getIpAddr(), oltObj.getSnmpGetCommunity(),
						"1.0.8802.1.1.2.1.4.2.1.3"); // 获取远端地址
				// substring(length-5) keeps the last five characters, so "GIGABITETHERNET0/1"
				// becomes "NET0/1".
				if(oltObj.getDeviceType()== 2231 && localportDesc.length() >= 5){
					// Device type 2231 shows the last five characters of the local port
					// description; a shorter or missing one keeps the port number of the index.
					localport = localportDesc.substring(localportDesc.length()-5);
				}
				// With walk data present, a neighbour gets a row only when some OID contains tmp
				// or tmp1, and the first such OID wins. Otherwise the neighbour is dropped,
				// because continue skips the fallback branch below.
				if(lldpRemManAddrIfSubtypearray != null)
				{
					
					for(int l=0; l< lldpRemManAddrIfSubtypearray.length; l++)
					{
						String oid = lldpRemManAddrIfSubtypearray[l][0];
						String[] imparr = oid.split("\\.");
						ipstr = imparr[imparr.length-4] + "." +imparr[imparr.length-3] +"." + imparr[imparr.length-2] +"."+
								imparr[imparr.length-1];
						System.out.println("2ipstr=" + ipstr);
						System.out.println("2oid=" + oid);
						System.out.println("2tmp=" + tmp);
						System.out.println("2tmp1=" + tmp1);
						if(oid.contains(tmp) || oid.contains(tmp1)){
							Object[] rowData = new Object[7];
							rowData[Table_Column.COL_lldpRemChassisId.ordinal()] = ipstr;
							rowData[Table_Column.COL_lldpRemPortId.ordinal()] = remport;
							rowData[Table_Column.COL_lldpRemLocalPortNum.ordinal()] = localport;
							m_table.getTableModel().addRow(rowData);
							break;
						}
					}
					continue;
				}
				else
				{
					// Reached only when the management-address walk returned null. The address
					// then comes from the chassis ID itself.
					Object[] rowData = new Object[7];
					if(type.equals("5")){

						// Expects four two-character hex pairs at offsets 0, 3, 6 and 9 of the
						// last 11 characters, each combined as high*16+low. If converCharToInt
						// gives digit values, "C0:A8:01:0A" yields 192.168.1.10. A string shorter
						// than 11 characters makes substring throw, and nothing in this path
						// catches it.
						if(chassislength>11)
							chassisstr = chassisstr.substring(chassislength-11);
						int ip1 = AMNETopology.converCharToInt(chassisstr.substring(0, 2).charAt(0))*16+AMNETopology.converCharToInt(chassisstr.substring(0, 2).charAt(1));
						int ip2 = AMNETopology.converCharToInt(chassisstr.substring(3, 5).charAt(0))*16+AMNETopology.converCharToInt(chassisstr.substring(3, 5).charAt(1));
						int ip3 = AMNETopology.converCharToInt(chassisstr.substring(6, 8).charAt(0))*16+AMNETopology.converCharToInt(chassisstr.substring(6, 8).charAt(1));
						int ip4 = AMNETopology.converCharToInt(chassisstr.substring(9, 11).charAt(0))*16+AMNETopology.converCharToInt(chassisstr.substring(9, 11).charAt(1));
						ipstr = ip1+"."+ip2+"."+ip3+"."+ip4;
						rowData[Table_Column.COL_lldpRemChassisId.ordinal()] = ipstr;
					}else if(type.equals("4")){

						// The uppercase, unprefixed chassis string is the lookup key. When no
						// device matches, the raw chassis string is shown. Types other than 4 and
						// 5 leave the address column null.
						ipstr =macipmap.get(chassisstr);
						if(ipstr!=null){
							rowData[Table_Column.COL_lldpRemChassisId.ordinal()] = ipstr;
						}else{
							rowData[Table_Column.COL_lldpRemChassisId.ordinal()] = chassisstr;
						}
					}
					rowData[Table_Column.COL_lldpRemPortId.ordinal()] = remport;
					rowData[Table_Column.COL_lldpRemLocalPortNum.ordinal()] = localport;
					m_table.getTableModel().addRow(rowData);
				}
				
			}
		}else if(8336 == oltObj.getDeviceType()){
			// Three separate bulk gets each fetch one field, and rows are paired by index i. The
			// three results must therefore line up. Any nonzero result code aborts the refresh
			// with an empty table.
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			StrNameValueType_ListHolder getData1 = new StrNameValueType_ListHolder();
			StrNameValueType_ListHolder getData2 = new StrNameValueType_ListHolder();
			String[] fieldnames = { "lldpRemLocalPortNum"};
			String[] fieldnames1 = { "lldpRemChassisId"};
			String[] fieldnames2 = { "lldpRemPortId"};
			int result = DesSnmpBasic.snmpGetBulk(oltObj.getId(), SNMPRMId.LldpRem, new StrNameValueType(new String[0], new String[0]),
					fieldnames, getData);
			int result1 = DesSnmpBasic.snmpGetBulk(oltObj.getId(), SNMPRMId.LldpRem,
					new StrNameValueType(new String[0], new String[0]), fieldnames1, getData1);
			int result2 = DesSnmpBasic.snmpGetBulk(oltObj.getId(), SNMPRMId.LldpRem,
					new StrNameValueType(new String[0], new String[0]), fieldnames2, getData2);
			if (result != 0 || result1 != 0 || result2 != 0)
				return;
			for (int i = 0; i < getData.value.length; i++) {
				String localPortNum = getData.value[i].values[0].trim();
				String remIpNum = getData1.value[i].values[0].trim();
				String remPortNum = getData2.value[i].values[0].trim();
				System.out.println("remPortNum=" + remPortNum);
				String localPort = null;
				String remPort = null;
				int localPortId = 0;
				int localSlotId = 0;
				try {
					if (localPortNum.startsWith("0x")) {
						localSlotId = IpAddressConver.getIntLocalSlotNumF(Integer.parseInt(localPortNum));
						if (localSlotId == 0 && !DeviceType.isSlotFromZeroDeviceType(oltObj.getDeviceType())) {
							localSlotId = 1;
						}
						localPortId = IpAddressConver.getIntLocalPortNumF(Integer.parseInt(localPortNum));
					} else if (localPortNum.length() > 7) {
						int portnm = Integer.valueOf(localPortNum);
						if (portnm > 20000000) {
							localPortId = RallevikPortIdHelper.getPortNo(portnm);
							localSlotId = RallevikPortIdHelper.getSlotNo(portnm);
						} else {
							localPortNum = PortTypeHelper.toHexNoException(localPortNum);
							String prelocalport = localPortNum.substring(0, localPortNum.length() - 4);// 只取前两个16进制
							localSlotId = PortTypeHelper
									.hex2IntNoException(prelocalport.substring(0, prelocalport.length() - 2));
							localPortId = PortTypeHelper
									.hex2IntNoException(prelocalport.substring(prelocalport.length() - 2));
						}
					} else if (isNumber(localPortNum)) {
						localPortId = Integer.valueOf(localPortNum) & 0xff;
						localSlotId = Integer.valueOf(localPortNum) >> 8 & 0xff;
					}

					int remPortId = 0;
					int remSlotId = 0;
					// A remote slot of 0 becomes 1 unless the device type numbers its slots from
					// zero.
					if (remPortNum.startsWith("0x")) {
						remSlotId = IpAddressConver.getIntRemSlotNumF(remPortNum);
						if (remSlotId == 0 && !DeviceType.isSlotFromZeroDeviceType(oltObj.getDeviceType())) {
							remSlotId = 1;
						}
						remPortId = IpAddressConver.getIntRemPortNum(remPortNum);
						
					} else if (remPortNum.toLowerCase().startsWith("port_")) {
						if(!remPortNum.toLowerCase().contains("/")){
							remPortId = Integer.valueOf(remPortNum.toLowerCase().split("_")[1]);
							remSlotId = 1;
						}else{
							String portstr = remPortNum.toLowerCase().split("_")[1];
							remPortId = Integer.valueOf(portstr.split("/")[1]);
							remSlotId = Integer.valueOf(portstr.split("/")[0]);
						}
					} else if (remPortNum.toLowerCase().startsWith("port-")) {
						// "port-5.0" is cut to "port-5", then to "5", giving port 5 on slot 1.
						if (remPortNum.toLowerCase().contains(".")) {
							remPortNum = remPortNum.split("\\.")[0];
							remPortNum.length();
							remPortNum = remPortNum.substring(5);
							System.out.println(remPortNum);
							remPortId = Integer.valueOf(remPortNum) & 0xff;
							remSlotId = 1;
						} else {
							remPortNum = remPortNum.substring(5);
							System.out.println(remPortNum);
							if(!remPortNum.toLowerCase().contains("/")){
								remPortId = Integer.valueOf(remPortNum);
								remSlotId = 1;
							}else{
								String portstr = remPortNum.toLowerCase();
								remPortId = Integer.valueOf(portstr.split("/")[1]);
								remSlotId = Integer.valueOf(portstr.split("/")[0]);
							}
						}
					} else if (isNumber(remPortNum)) {
						remPortId = Integer.valueOf(remPortNum) & 0xff;
						remSlotId = Integer.valueOf(remPortNum) >> 8 & 0xff;
					}
					// Slot 0 is shown as the bare port number. Any other slot is shown as
					// "slot/port".
					if (localSlotId == 0) {
						localPort = String.valueOf(localPortId);
					} else {
						localPort = String.valueOf(localSlotId) + "/" + String.valueOf(localPortId);
					}
					if (remSlotId == 0) {
						remPort = String.valueOf(remPortId);
					} else {
						remPort = String.valueOf(remSlotId) + "/" + String.valueOf(remPortId);
					}
					// The address is colon-separated hex bytes, with or without a 0x prefix, and
					// the first four form the IP: "c0:a8:01:0a" gives 192.168.1.10. Fewer than
					// four parts throws, which the catch below turns into a skipped row.
					String[] ipNum = remIpNum.split(":");
					int[] ipDec = new int[ipNum.length];
					for (int j = 0; j < ipNum.length; j++) {
						System.out.println("ipNum : " + ipNum[j]);
						if (ipNum[j].startsWith("0x")) {
							System.out.println("ip-1-: " + ipNum[j].split("0x")[1]);
							ipDec[j] = Integer.parseInt(ipNum[j].split("0x")[1], 16);
							System.out.println("ip-2-: " + ipDec[j]);
						} else {
							ipDec[j] = Integer.parseInt(ipNum[j], 16);
						}
					}
					String remIp = ipDec[0] + "." + ipDec[1] + "." + ipDec[2] + "." + ipDec[3];

					Object[] rowData = new Object[7];
					rowData[Table_Column.COL_lldpRemChassisId.ordinal()] = remIp;
					rowData[Table_Column.COL_lldpRemPortId.ordinal()] = remPort;
					rowData[Table_Column.COL_lldpRemLocalPortNum.ordinal()] = localPort;
					System.out.println("lldp---ip : " + remIp + " remport: " + remPort + " localPort: " + localPort);
					m_table.getTableModel().addRow(rowData);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}else{
			// One bulk get returns all six fields per row. Only indexes 0, 2 and 4 are read: the
			// local port, the chassis ID and the port ID.
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			String[] fieldnames = { "lldpRemLocalPortNum", "lldpRemChassisIdSubtype", "lldpRemChassisId",
					"lldpRemPortIdSubtype", "lldpRemPortId", "lldpRemSysTimeToLive" };
			int result = DesSnmpBasic.snmpGetBulk(oltObj.getId(), SNMPRMId.LldpRem, new StrNameValueType(new String[0], new String[0]),
					fieldnames, getData);
			if (result != 0)
				return;
			for (int i = 0; i < getData.value.length; i++) {
				String localPortNum = getData.value[i].values[0].trim();
				String remIpNum = getData.value[i].values[2].trim();
				String remPortNum = getData.value[i].values[4].trim();
				System.out.println("remPortNum=" + remPortNum);
				String localPort = null;
				String remPort = null;
				int localPortId = 0;
				int localSlotId = 0;
				try {
					if (localPortNum.startsWith("0x")) {
						localSlotId = IpAddressConver.getIntLocalSlotNumF(Integer.parseInt(localPortNum));
						if (localSlotId == 0 && !DeviceType.isSlotFromZeroDeviceType(oltObj.getDeviceType())) {
							localSlotId = 1;
						}
						localPortId = IpAddressConver.getIntLocalPortNumF(Integer.parseInt(localPortNum));
					} else if (localPortNum.length() > 7) {
						int portnm = Integer.valueOf(localPortNum);
						if (portnm > 20000000) {
							localPortId = RallevikPortIdHelper.getPortNo(portnm);
							localSlotId = RallevikPortIdHelper.getSlotNo(portnm);
						} else {
							localPortNum = PortTypeHelper.toHexNoException(localPortNum);
							String prelocalport = localPortNum.substring(0, localPortNum.length() - 4);// 只取前两个16进制
							localSlotId = PortTypeHelper
									.hex2IntNoException(prelocalport.substring(0, prelocalport.length() - 2));
							localPortId = PortTypeHelper
									.hex2IntNoException(prelocalport.substring(prelocalport.length() - 2));
						}
					} else if (isNumber(localPortNum)) {
						localPortId = Integer.valueOf(localPortNum) & 0xff;
						localSlotId = Integer.valueOf(localPortNum) >> 8 & 0xff;
					}

					int remPortId = 0;
					int remSlotId = 0;
					if (remPortNum.startsWith("0x")) {
						remSlotId = IpAddressConver.getIntRemSlotNumF(remPortNum);
						if (remSlotId == 0 && !DeviceType.isSlotFromZeroDeviceType(oltObj.getDeviceType())) {
							remSlotId = 1;
						}
						remPortId = IpAddressConver.getIntRemPortNum(remPortNum);
					} else {
						// For mgmt or interlink, remPort is preset to "1/3" with slot 1 and port
						// 0. The formatting step below then keeps that string instead of producing
						// "1/0".
						if(remPortNum.toLowerCase().equals("mgmt")||remPortNum.toLowerCase().contains("interlink")){
							remPort = "1/3";
							remSlotId = 1;
						}else if(remPortNum.toLowerCase().startsWith("port_")){
							if(!remPortNum.toLowerCase().contains("/")){
								remPortId = Integer.valueOf(remPortNum.toLowerCase().split("_")[1]);
								remSlotId = 1;
							}else{
								String portstr = remPortNum.toLowerCase().split("_")[1];
								remPortId = Integer.valueOf(portstr.split("/")[1]);
								remSlotId = Integer.valueOf(portstr.split("/")[0]);
							}
						} else if (remPortNum.toLowerCase().startsWith("port-")) {
							if (remPortNum.toLowerCase().contains(".")) {
								remPortNum = remPortNum.split("\\.")[0];
								remPortNum.length();
								remPortNum = remPortNum.substring(5);
								System.out.println(remPortNum);
								remPortId = Integer.valueOf(remPortNum) & 0xff;
								remSlotId = 1;
							} else {
								remPortNum = remPortNum.substring(5);
								System.out.println(remPortNum);
								if(!remPortNum.toLowerCase().contains("/")){
									remPortId = Integer.valueOf(remPortNum);
									remSlotId = 1;
								}else{
									String portstr = remPortNum.toLowerCase();
									remPortId = Integer.valueOf(portstr.split("/")[1]);
									remSlotId = Integer.valueOf(portstr.split("/")[0]);
								}
							}
						}else if (isNumber(remPortNum)) {
							remPortId = Integer.valueOf(remPortNum) & 0xff;
							remSlotId = Integer.valueOf(remPortNum) >> 8 & 0xff;
						}
					}
					if (localSlotId == 0) {
						localPort = String.valueOf(localPortId);
					} else {
						localPort = String.valueOf(localSlotId) + "/" + String.valueOf(localPortId);
					}
					if (remSlotId == 0) {
						remPort = String.valueOf(remPortId);
					} else if(remPort!=null && (remPortNum.toLowerCase().contains("mgmt")||remPortNum.toLowerCase().contains("interlink"))){
						remPort = "1/3";
					}else{
						remPort = String.valueOf(remSlotId) + "/" + String.valueOf(remPortId);
					}
					String[] ipNum = remIpNum.split(":");
					int[] ipDec = new int[ipNum.length];
					for (int j = 0; j < ipNum.length; j++) {
						System.out.println("ipNum : " + ipNum[j]);
						if (ipNum[j].startsWith("0x")) {
							System.out.println("ip-1-: " + ipNum[j].split("0x")[1]);
							ipDec[j] = Integer.parseInt(ipNum[j].split("0x")[1], 16);
							System.out.println("ip-2-: " + ipDec[j]);
						} else {
							ipDec[j] = Integer.parseInt(ipNum[j], 16);
						}
					}
					String remIp = ipDec[0] + "." + ipDec[1] + "." + ipDec[2] + "." + ipDec[3];

					Object[] rowData = new Object[7];
					rowData[Table_Column.COL_lldpRemChassisId.ordinal()] = remIp;
					rowData[Table_Column.COL_lldpRemPortId.ordinal()] = remPort;
					rowData[Table_Column.COL_lldpRemLocalPortNum.ordinal()] = localPort;
					System.out.println("lldp---ip : " + remIp + " remport: " + remPort + " localPort: " + localPort);
					m_table.getTableModel().addRow(rowData);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	
	
	/**
	 * 判断是否是数字
	 */
	public static boolean isNumber(String str){
		// Returns true only when Integer.valueOf accepts the string: an optional sign, decimal
		// digits, and a value within int range. Values such as "0x1A", "", "3000000000" and null
		// all give false.
		boolean res = false;
		try {
			Integer.valueOf(str);
			res = true;
		} catch (NumberFormatException e) {
			res=false;
		}
		return res;
	}

	public void removeAllElement() {
		// Replaces the model data with an empty array, so the table shows no rows until the next
		// refresh adds them.
		m_table.getTableModel().setDataVector(new Object[0][]);
	}
	
}
