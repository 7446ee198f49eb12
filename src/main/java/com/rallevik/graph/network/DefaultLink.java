/*
 * Models a graph edge between two DefaultNE elements, with an optional direction, line color, dash
 * pattern and port offsets. Moving an end through the change methods updates the field and
 * broadcasts the new end through the ClassManager listeners. Once the two OltObject devices and
 * their port DNs are set, the link can build a localized tooltip, which is rebuilt when the locale
 * changes. It can also query device interface tables over SNMP: the port number is parsed from the
 * DN, split into slot and port, and matched against ifDescr rows to find the ifIndex and the octet
 * counters.
 */
package com.rallevik.graph.network;

import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.graph.base.IConnection;
import com.rallevik.graph.base.IFTObject;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Map;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap._FluxAnalyseRMStub;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.mainTop.neMap.Messages;
import rallevik.gui.view.config.RallevikPortIdHelper;

public class DefaultLink extends DefaultNE implements IConnection,LocaleObserver {

	private DefaultNE source;
	private DefaultNE target;
	private Point2D sourcePortOffset;
	private Point2D targetPortOffset;
	/**
	 * These are the keys of the change map sent by changeSource, changeTarget and
	 * changeSourceAndTarget. Each value is the new end element.
	 */
	public static String TARGET_CHANDED = "TargetChanged";
	public static String SOURCE_CHANDED = "SourceChanged";
	/**
	 * Records whether the link is directed. It is set once by the constructor and read through
	 * isDirection.
	 */
	private boolean dierction = true;
	private String toolTipText;
	/**
	 * Holds the device and port DN of each end. All four stay null until
	 * setToolTipTextElemnentsForLocale is called, and the tooltip and SNMP methods read them.
	 */
	private OltObject eastOlt;
	private OltObject westOlt;
	private String eastPortDn;
	private String westPortDn;
	/**
	 * This remote stub is used only by getInOutOctetsPerS, which binds it on each call.
	 */
	private _FluxAnalyseRMStub stub=new _FluxAnalyseRMStub();
	private Color lineColor;
	private float[] lineDashPattern;
	
	public Color getLineColor() {
		return lineColor;
	}

	public DefaultLink(DefaultNE from, DefaultNE to) {
		this(from, to, true);
	}

	/**
	 * Casts both ends to DefaultNE, so passing any other IFTObject implementation throws a
	 * ClassCastException.
	 */
	public DefaultLink(IFTObject from, IFTObject to) {
		this((DefaultNE) from, (DefaultNE) to, true);
	}

	/**
	 * A link built without a class name gets the class name LINK, so all such links share one
	 * legend in ClassManager.
	 */
	public DefaultLink(DefaultNE source, DefaultNE target, boolean isDirection) {
		this("LINK", null, null, source, target, isDirection);
	}

	public DefaultLink(String className, DefaultNE source, DefaultNE target,
			boolean isDirection) {
		this(className, null, null, source, target, isDirection);
	}

	public DefaultLink(String className, DefaultNE source, DefaultNE target) {
		this(className, null, null, source, target, true);
	}

	/**
	 * Both ends must be non-null, otherwise a RuntimeException is thrown, although the fields are
	 * assigned before the check. A valid link registers itself with OptUI.addObserver so that it
	 * receives changeLocale.
	 */
	public DefaultLink(String strClassName, String Name, Object id,
			DefaultNE source, DefaultNE target, boolean isDirection) {
		super(id, strClassName, Name);
		this.className = strClassName;
		this.source = source;
		this.target = target;
		this.dierction = isDirection;
		if (source == null || target == null) {
			throw new RuntimeException("link的起始和终点不能为空对象");
		} else {
			OptUI.addObserver(this);
		}

	}

	/**
	 * The field is set before notifying, so a listener that reads getTarget sees the new value.
	 * The RefreshCellEvent has this link as its source and a map from TARGET_CHANDED to the new
	 * target.
	 */
	public void changeTarget(DefaultNE target) {
		Map map = new HashMap();
		this.target = target;
		map.put(TARGET_CHANDED, target);
		ClassManager.getInstance().notifyObjectChanged(this, map);
	}

	/**
	 * Sends one event carrying both keys, rather than two separate events.
	 */
	public void changeSourceAndTarget(DefaultNE source, DefaultNE target) {
		Map map = new HashMap();
		this.target = target;
		this.source = source;
		map.put(SOURCE_CHANDED, source);
		map.put(TARGET_CHANDED, target);
		ClassManager.getInstance().notifyObjectChanged(this, map);
	}

	public void changeSource(DefaultNE source) {
		Map map = new HashMap();
		this.source = source;
		map.put(SOURCE_CHANDED, source);
		ClassManager.getInstance().notifyObjectChanged(this, map);
	}

	public String getClassName() {
		return className;
	}

	public Object getSource() {
		return source;
	}

	public Object getTarget() {
		return target;
	}

	public boolean isDirection() {
		return dierction;
	}

	public void setToolTipText(String tipText) {
		this.toolTipText = tipText;
	}

	/**
	 * Passes null as the old value to firePropertyChange under the key linecolor.
	 * setLineDashPattern does the same under the key dashPattern.
	 */
	public void setLineColor(Color colorValue) {
		this.lineColor = colorValue;
		firePropertyChange("linecolor", null, colorValue);
	}

	public void setLineDashPattern(float[] ff) {
		this.lineDashPattern = ff;
		firePropertyChange("dashPattern", null, ff);
	}

	/**
	 * Requires all four tooltip elements to be set; changeLocale checks this before calling. The
	 * slot and port lines appear only for an end whose device type is neither 1000 nor 2000; such
	 * an end shows its IP alone. Example: an east end of type 1000 and a west end of another type
	 * give the east IP, the west IP, then the west slot and port.
	 */
	private void setToolTipText() {
		int intEastPortNum = getIntPortByDn(eastPortDn);
		int intWestportNum = getIntPortByDn(westPortDn);
		String strEastOltIp = eastOlt.getIpAddr();
		String strWestOltIp = westOlt.getIpAddr();
		int intEastSlotNo = RallevikPortIdHelper.getSlotNo(intEastPortNum);
		int intWestSlotNo = RallevikPortIdHelper.getSlotNo(intWestportNum);
		int intEastPortNo = RallevikPortIdHelper.getPortNo(intEastPortNum);
		int intWestPortNo = RallevikPortIdHelper.getPortNo(intWestportNum);
		String tipText = new String();

		if (eastOlt.getDeviceType() != 1000
				&& eastOlt.getDeviceType() != 2000) {
			if (westOlt.getDeviceType() != 1000
					&& westOlt.getDeviceType() != 2000) {
				tipText = Messages.getString("AMNETopology.LinkDevice1") + " "
						+ strEastOltIp + "<br>"
						+ Messages.getString("AMNETopology.LinkDevice1Slot")
						+ " " + intEastSlotNo + ","
						+ Messages.getString("AMNETopology.LinkDevicePort")
						+ ": " + intEastPortNo + "<br>"
						+ Messages.getString("AMNETopology.LinkDevice2") + " "
						+ strWestOltIp + "<br>"
						+ Messages.getString("AMNETopology.LinkDevice2Slot")
						+ " " + intWestSlotNo + ","
						+ Messages.getString("AMNETopology.LinkDevicePort")
						+ ": " + intWestPortNo;
			} else {
				tipText = Messages.getString("AMNETopology.LinkDevice1") + " "
						+ strEastOltIp + "<br>"
						+ Messages.getString("AMNETopology.LinkDevice1Slot")
						+ " " + intEastSlotNo + ","
						+ Messages.getString("AMNETopology.LinkDevicePort")
						+ ": " + intEastPortNo + "<br>"
						+ Messages.getString("AMNETopology.LinkDevice2") + " "
						+ strWestOltIp + "<br>";
			}
		} else {
			if (westOlt.getDeviceType() != 1000
					&& westOlt.getDeviceType() != 2000) {
				tipText = Messages.getString("AMNETopology.LinkDevice1") + " "
						+ strEastOltIp + "<br>"
						+ Messages.getString("AMNETopology.LinkDevice2") + " "
						+ strWestOltIp + "<br>"
						+ Messages.getString("AMNETopology.LinkDevice2Slot")
						+ " " + intWestSlotNo + ","
						+ Messages.getString("AMNETopology.LinkDevicePort")
						+ ": " + intWestPortNo;
			} else {
				tipText = Messages.getString("AMNETopology.LinkDevice1") + " "
						+ strEastOltIp + "<br>"
						+ Messages.getString("AMNETopology.LinkDevice2") + " "
						+ strWestOltIp + "<br>";
			}
		}

		// Overrides the text built above. When the east end is type 1000 or the west end is type
		// 2032, and either decoded port number is negative, the tooltip falls back to the two IPs
		// only.
		if (eastOlt.getDeviceType() == 1000
				|| (westOlt.getDeviceType() == 2032)) {
			if ((intEastPortNo < 0) || (intWestPortNo < 0)) {
				tipText = Messages.getString("AMNETopology.LinkDevice1") + " "
						+ strEastOltIp + "<br>"
						+ Messages.getString("AMNETopology.LinkDevice2") + " "
						+ strWestOltIp + "<br>";
			}
		}
		setToolTipText(tipText);
	}

	/**
	 * The first loop collects characters from the end of the DN back to the last colon, which
	 * reverses them, and the second loop reverses them again before parsing. Example: "a:1:257"
	 * gives "752" and then "257", so the result is 257. A DN with no colon is parsed whole, and an
	 * empty or non-numeric tail makes parseInt throw NumberFormatException.
	 */
	private int getIntPortByDn(String portDn) {
		int flag = portDn.length() - 1;
		StringBuffer bufPortNum = new StringBuffer();
		for (int i = 0; i < portDn.length(); i++) {
			char numBit = portDn.charAt(flag);
			if (numBit == ':') {
				break;
			}
			bufPortNum.append(numBit);
			flag--;
		}
		String strPortNum = bufPortNum.toString();
		flag = strPortNum.length() - 1;
		StringBuffer intPortNum = new StringBuffer();
		for (int i = 0; i < strPortNum.length(); i++) {
			char numBit = strPortNum.toString().charAt(flag);
			if (flag == -1) {
				break;
			}
			intPortNum.append(numBit);
			flag--;
		}
		return Integer.parseInt(intPortNum.toString());
	}

	public String getToolTipText() {
		return toolTipText;
	}
	
	/**
	 * Chooses which side to query: if both ends are type 1000 there is nothing to read. If only
	 * the east end is type 1000, it resolves the west port's ifIndex; otherwise it resolves the
	 * east port's. The flux stub is called only when that index is positive.
	 */
	public String getInOutOctetsPerS(){
		stub.bind();
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int length=0;
		int index = -1;
		int eastOltId = eastOlt.getId();
		int westOltId = westOlt.getId();
		int intEastPortNum = getIntPortByDn(eastPortDn);
		int intWestportNum = getIntPortByDn(westPortDn);
		int intEastSlotNo = RallevikPortIdHelper.getSlotNo(intEastPortNum);
		int intWestSlotNo = RallevikPortIdHelper.getSlotNo(intWestportNum);
		int intEastPortNo = RallevikPortIdHelper.getPortNo(intEastPortNum);
		int intWestPortNo = RallevikPortIdHelper.getPortNo(intWestportNum);
		if (eastOlt.getDeviceType() == 1000) {
			if (westOlt.getDeviceType() == 1000) {
				return "";
			} else {
				index=getDevicePortIfIndex(westOlt,intWestSlotNo,intWestPortNo);
				System.out.println("index=="+index);
				System.out.println("westoid=="+westOltId);
				if(index>0){
					length = stub.getPortFluxifInOutOctetsGap(index,westOltId, getData);
					StrNameValueType[] data = getData.value;
					for(int i=0;i<8;i++){
						System.out.println(data[0].values[i]);
					}
					return "";
				}else{
					return "";
				}
			}
		} else {
			index = getDevicePortIfIndex(eastOlt,intEastSlotNo, intEastPortNo);
			System.out.println("index=="+index);
			System.out.println("eastoid=="+eastOltId);
			if(index>0){
				length = stub.getPortFluxifInOutOctetsGap(index,eastOltId, getData);
				StrNameValueType[] data = getData.value;
				System.out.println("length="+length);
				return "";
			}else{
				return "";
			}
		}

	}
	
	/**
	 * Resolves a port's ifIndex. Devices that are not layer 3 and have type 2000 or 2032 return
	 * portId unchanged. Layer-3 devices of type 3840, 6596, 393227 or 48 are read with
	 * snmpGetBulkofDescr4Sicom6000, and all other devices with snmpGetBulk; both calls walk the
	 * whole ifTable. The result is -1 when the SNMP call returns non-zero, when any step throws,
	 * or when no row matches.
	 */
	public int getDevicePortIfIndex(OltObject olt,int slotId, int portId) {
		int oltId=olt.getId();
		int devicetype = olt.getDeviceType();
		int index = -1;
		boolean flag = false;
		if (DeviceType.isLayer3DeviceType(devicetype)) {
			if ((devicetype == 3840) ||
				(devicetype == 6596) ||
				(devicetype == 393227) ||
				(devicetype == 48)) {

				flag = false;
			} else {
				flag = true;
			}
		} else {
			if (devicetype == 2000 ||
					devicetype == 2032) {
				return portId;
			} else {
				flag = true;
				}
		}
		
		if(flag) {
			try{
				StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
				
				int result = DesSnmpBasic.snmpGetBulk(oltId, SNMPRMId.IfTable,
						getIndex((short)-1), new String[] { "ifIndex", "ifDescr" },
						getData);
				if (result != 0) {
					return -1;
				}
				StrNameValueType[] data = getData.value;
				// Each row holds ifIndex in values[0] and ifDescr in values[1], in the order the
				// columns were requested. After the prefix is stripped, a description with no
				// slash is matched on its last dash-separated part against portId. A description
				// with a slash is split on that part and matched on slot first, then port.
				// Example: "GE-3/2" becomes "3/2" and matches slot 3, port 2.
				for (int i = 0; i < data.length; i++) {
					String descr = data[i].values[1];
					descr = descr3Noprix(descr);
					if (descr.indexOf("/") < 0) {
						String[] array = descr.split("-");
						if (String.valueOf(portId).equals(
								array[array.length - 1])) {
							index = Integer.valueOf(data[i].values[0]);
							break;
						}
					} else {
						String[] array = descr.split("-");
						String[] array1 = array[array.length - 1].split("/");
						if (String.valueOf(slotId).equals(array1[0])
								&& String.valueOf(portId).equals(
										array1[array1.length - 1])) {
							index = Integer.valueOf(data[i].values[0]);
							break;
						}
					}
				}
			}catch(Exception ee) {
				return -1;
			}
			
			return index;
		}
		// Uses the same matching loop as the branch above; only the SNMP call differs.
		try{
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			
			int result = DesSnmpBasic.snmpGetBulkofDescr4Sicom6000(oltId, SNMPRMId.IfTable,
					getIndex((short)-1), new String[] { "ifIndex", "ifDescr" },
					getData);
			if (result != 0) {
				return -1;
			}
			StrNameValueType[] data = getData.value;
			for (int i = 0; i < data.length; i++) {
				String descr = data[i].values[1];
				descr = descr3Noprix(descr);
				if (descr.indexOf("/") < 0) {
					String[] array = descr.split("-");
					if (String.valueOf(portId).equals(array[array.length - 1])) {
						index = Integer.valueOf(data[i].values[0]);
						break;
					}
				} else {
					String[] array = descr.split("-");
					String[] array1 = array[array.length - 1].split("/");
					if (String.valueOf(slotId).equals(array1[0])
							&& String.valueOf(portId).equals(
									array1[array1.length - 1])) {
						index = Integer.valueOf(data[i].values[0]);
						break;
					}
				}
			}
		}catch(Exception ee) {
			return -1;
		}
		
		return index;
	}
	
	/**
	 * Strips one known interface-name prefix so that what remains is a port number or a slot/port
	 * pair; unknown names are returned unchanged. Example: "FastEthernet0/1" loses 12 characters
	 * and becomes "0/1", and "S-SC7" loses 4 and becomes "7". A null description throws, and the
	 * callers' catch blocks absorb that.
	 */
	private String descr3Noprix(String descr) throws Exception{
		if (descr.startsWith("FastEthernet")) {
			descr = descr.substring(12);
		} else if (descr.startsWith("GigaEthernet")) {
			descr = descr.substring(12);
		} else if (descr.startsWith("FETX-") || descr.startsWith("FEFX-")) {
			descr = descr.substring(5);
		} else if (descr.startsWith("GX-") || descr.startsWith("GE-")||descr.startsWith("FX-")||descr.startsWith("FE-")) {
			descr = descr.substring(3);
		} else if (descr.startsWith("GEGX-") || descr.startsWith("GEFX-")
				|| descr.startsWith("GECX-") || descr.startsWith("GEMX-")) {
			descr = descr.substring(5);
		} else if (descr.startsWith("S-SC-") || descr.startsWith("M-ST-")) {
			descr = descr.substring(5);
		} else if (descr.startsWith("S-SC") && !descr.startsWith("S-SC-")) {
			descr = descr.substring(4);
		} else if (descr.startsWith("M-ST") && !descr.startsWith("M-ST-")) {
			descr = descr.substring(4);
		} else if (descr.startsWith("Ethernet")) {
			descr = descr.substring(8);
		} 
		return descr;		
	}

	/**
	 * -1 means no index filter: empty name/value arrays walk the whole table. Any other value
	 * filters on rallevikPortSlotIndex.
	 */
	private StrNameValueType getIndex(short slotId) {
		if (slotId == -1) {
			return new StrNameValueType(new String[0], new String[0]);
		} else {
			return new StrNameValueType(
					new String[] { "rallevikPortSlotIndex" },
					new String[] { String.valueOf(slotId) });
		}
	}

	/**
	 * Chooses the device the same way as getInOutOctetsPerS and walks its ifTable for ifIndex,
	 * ifDescr, ifInOctets and ifOutOctets. Rows are matched as in getDevicePortIfIndex, and the
	 * two counters of the matching row are kept.
	 */
	public String getDynamicInOutOctets() {
		int intEastPortNum = getIntPortByDn(eastPortDn);
		int intWestportNum = getIntPortByDn(westPortDn);
		int eastOltId = eastOlt.getId();
		int westOltId = westOlt.getId();
		int intEastSlotNo = RallevikPortIdHelper.getSlotNo(intEastPortNum);
		int intWestSlotNo = RallevikPortIdHelper.getSlotNo(intWestportNum);
		int intEastPortNo = RallevikPortIdHelper.getPortNo(intEastPortNum);
		int intWestPortNo = RallevikPortIdHelper.getPortNo(intWestportNum);
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result;
		int index=-1;
		long curInOctets=0,curOutOctets=0;
		
		if (eastOlt.getDeviceType() == 1000) {
			if (westOlt.getDeviceType() == 1000) {
				return "";
			} else {
				// A non-zero SNMP result, a failed parse or any exception inside the walk leaves
				// index at -1, so the method returns an empty string.
				try{
				result = DesSnmpBasic.snmpGetBulk(westOltId, SNMPRMId.IfTable,getIndex((short)-1),  new String[] { "ifIndex", "ifDescr", "ifInOctets","ifOutOctets" },  getData);
				if (result == 0) {
					StrNameValueType[] data = getData.value;
					for (int i = 0; i < data.length; i++) {
						String descr = data[i].values[1];
						descr = descr3Noprix(descr);
						System.out.println("descr="+descr);
						if (descr.indexOf("/") < 0) {
							String[] array = descr.split("-");
							if (String.valueOf(intWestPortNo).equals(array[array.length - 1])) {
								index = Integer.valueOf(data[i].values[0]);
								curInOctets=Long.valueOf(data[i].values[2]);
								curOutOctets=Long.valueOf(data[i].values[3]);
								break;
							}
						} else {
							String[] array = descr.split("-");
							String[] array1 = array[array.length - 1].split("/");
							if (String.valueOf(intWestSlotNo).equals(array1[0])
									&& String.valueOf(intWestPortNo).equals(array1[array1.length - 1])) {
								index = Integer.valueOf(data[i].values[0]);
								curInOctets=Long.valueOf(data[i].values[2]);
								curOutOctets=Long.valueOf(data[i].values[3]);
								break;
							}
						}
					}
				}
				}catch(Exception ee){
					
				}
				// Counters are shown only when a row with a positive ifIndex matched; an unmatched
				// walk also returns an empty string.
				if(index>0){
					String tmp=" ----)："+curInOctets+"<br>"
					+"(----："+curOutOctets;
					return tmp;
				}else{
					return "";
				}
			}
		} else {
			try{
				result = DesSnmpBasic.snmpGetBulk(eastOltId, SNMPRMId.IfTable,getIndex((short)-1),  new String[] { "ifIndex", "ifDescr", "ifInOctets","ifOutOctets" },  getData);
			if (result == 0) {
				StrNameValueType[] data = getData.value;
				for (int i = 0; i < data.length; i++) {
					String descr = data[i].values[1];
					descr = descr3Noprix(descr);
					System.out.println("descr="+descr);
					if (descr.indexOf("/") < 0) {
						String[] array = descr.split("-");
						if (String.valueOf(intEastPortNo).equals(array[array.length - 1])) {
							index = Integer.valueOf(data[i].values[0]);
							curInOctets=Long.valueOf(data[i].values[2]);
							curOutOctets=Long.valueOf(data[i].values[3]);
							break;
						}
					} else {
						String[] array = descr.split("-");
						String[] array1 = array[array.length - 1].split("/");
						if (String.valueOf(intEastSlotNo).equals(array1[0])
								&& String.valueOf(intEastPortNo).equals(array1[array1.length - 1])) {
							index = Integer.valueOf(data[i].values[0]);
							curInOctets=Long.valueOf(data[i].values[2]);
							curOutOctets=Long.valueOf(data[i].values[3]);
							break;
						}
					}
				}
			}
			}catch(Exception ee){
				
			}
			if(index>0){
				String tmp="----)："+curInOctets+"<br>"
				+"(----："+curOutOctets;
				return tmp;
			}else{
				return "";
			}
			
		}

		
	}
	
	/**
	 * With no name, the result is an empty string. The port DNs are parsed first only when the
	 * tooltip elements are set; a link drawn between plain elements has none.
	 */
	public String toString() {
		if (getName() == null) {
			if (eastPortDn == null || westPortDn == null || eastOlt == null || westOlt == null)
				return "";
			int intEastPortNum = getIntPortByDn(eastPortDn);
			int intWestportNum = getIntPortByDn(westPortDn);
			String strEastOltIp = eastOlt.getIpAddr();
			String strWestOltIp = westOlt.getIpAddr();
			int intEastSlotNo = RallevikPortIdHelper.getSlotNo(intEastPortNum);
			int intWestSlotNo = RallevikPortIdHelper.getSlotNo(intWestportNum);
			int intEastPortNo = RallevikPortIdHelper.getPortNo(intEastPortNum);
			int intWestPortNo = RallevikPortIdHelper.getPortNo(intWestportNum);
			return "";
		}
		return super.toString();
	}

	/**
	 * Called as a LocaleObserver. It does nothing until setToolTipTextElemnentsForLocale has
	 * supplied all four elements; after that it rebuilds the tooltip from the Messages strings.
	 */
	public void changeLocale() {
		if (eastPortDn == null || westPortDn == null || eastOlt == null || westOlt == null)
			return;
		setToolTipText();
	}

	/**
	 * Only stores the values; the tooltip is built on the next changeLocale call.
	 */
	public void setToolTipTextElemnentsForLocale(OltObject eastOlt,
			OltObject westOlt, String eastPortDn, String westPortDn) {
		this.eastOlt = eastOlt;
		this.westOlt = westOlt;
		this.eastPortDn = eastPortDn;
		this.westPortDn = westPortDn;
	}

	public void setSourcePortOffset(Point2D sourcePortOffset) {
		this.sourcePortOffset = sourcePortOffset;
	}

	public void setTargetPortOffset(Point2D targetPortOffset) {
		this.targetPortOffset = targetPortOffset;
	}

	public Point2D getSourcePortOffset() {
		return sourcePortOffset;
	}

	public Point2D getTargetPortOffset() {
		return targetPortOffset;
	}
}
