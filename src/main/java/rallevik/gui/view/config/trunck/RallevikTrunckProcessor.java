/*
 * A configuration panel for one port trunk (aggregation group) on the current OLT, built on
 * SNMPSetPanelWithSlot. It has three SNMP-bound components: slot index, trunk index and a port
 * list picker, each created lazily and reused. initComponents loads the OLT's ports per slot and,
 * except on a fixed list of device types, keeps only the slot rows that fit the trunk index. It
 * fills the picker, runs the superclass setup, then marks as unselectable the ports that may not
 * join this trunk: port 1 on some devices, DT ring ports, ports of other trunks and ports typed
 * 771, 772 or 773. checkParamValid runs on submit and accepts only 1 to 4 selected ports that also
 * pass the DesTrunk port-state and VLAN checks.
 */
package rallevik.gui.view.config.trunck;

import java.util.HashSet;
import java.util.Vector;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.model.install.cos.DesDTRing;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.model.install.trunk.DesTrunk;
import rallevik.ems.gui.model.install.trunk.TrunkObject;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.rallevikPortList.RallevikPortListPicker;
import rallevik.gui.common.rallevikPortList.PortList;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.RallevikPortIdHelper;
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

public class RallevikTrunckProcessor extends SNMPSetPanelWithSlot {
	/**
	 * Created on first call to getTxtSlotId, so it stays null until the slot layout asks for it.
	 */
	SNMPStrTextField txtSlotId;
	
	LabelSnmpComponentItf TxtTrunckId;
	
	private RallevikPortListPicker PortList;
	
	/**
	 * Lazy creation returns the same instance on every call, so both component arrays share one
	 * text field.
	 */
	private LabelSnmpComponentItf getTxtSlotId(){
		if (txtSlotId == null) {
			txtSlotId = new SNMPStrTextField("rallevikTrunkSlotIndex",Messages.getString("Trunck.SlotComponent"),false);//$NON-NLS-1$
		}
		return txtSlotId;
	}

	private LabelSnmpComponentItf getTxtTrunckId() {
		if (TxtTrunckId == null) {
			// This SNMP name is the same key initComponents reads from its data argument to get
			// the trunk id used for port filtering.
			TxtTrunckId = new SNMPStrTextField("rallevikTrunckIndex",Messages.getString("Trunck.TrunckIdComponent"),false);//$NON-NLS-1$
		}
		return TxtTrunckId;
	}
	
	
	/**
	 * The picker's value is a PortList whose getData() returns one int array of port ids per row;
	 * checkParamValid relies on that shape.
	 */
	private RallevikPortListPicker getPortList() {
		if (PortList == null) {
			PortList = new RallevikPortListPicker("rallevikTrunckPortList",Messages.getString("Trunck.PortListComponect"));//$NON-NLS-1$
		}
		return PortList;
	}
	
	/**
	 * This name also prefixes every validation message shown by checkParamValid.
	 */
	public String getName() {
		return Messages.getString("Trunck.BrowserName");//$NON-NLS-1$
	}
	
	/**
	 * Sums the selected ids across all rows, for example rows {3,4} and {7} give total 3. A total
	 * of 5 or more, or 0, fails with a message. Only totals of 1 to 4 reach the DesTrunk checks.
	 */
	protected boolean checkParamValid(){
		int[][] portId = ((PortList)getPortList().getValue()).getData();
		int total = 0;
		for (int i = 0; i < portId.length; i++) {
			total += portId[i].length;
		}
		if (total >= 5) {
			openMessageView().setMessage(0, getName() + Messages.getString("Trunck.PortNumCheck"));//$NON-NLS-1$
			return false;
		}
		if (total==0) {
			openMessageView().setMessage(0, getName() + Messages.getString("TrunckCreatProcessor.PortList"));//$NON-NLS-1$
			return false;
		}

		// Flattens the rows in order: pos goes 0, 2, 3 for the example above, giving temp {3,4,7}.
		int[] temp = new int[total];
		int pos = 0;
		for (int i = 0; i < portId.length; i++) {
			System.arraycopy(portId[i], 0, temp, pos, portId[i].length);
			pos += portId[i].length;
		}
		// Port state is checked before VLAN membership, so a state failure stops the method and
		// the VLAN check never runs.
		boolean result = DesTrunk.getInstance().checkPortConfig(getOltId(),
				temp);
		if (!result) {
			openMessageView().setMessage(0, getName() + Messages.getString("Trunck.PortStateCheck"));//$NON-NLS-1$
			return false;
		}
		// Uses the same flattened array as the state check, so both checks see the same ports in
		// the same order.
		result = DesTrunk.getInstance().checkPortInVlan(getOltId(), temp);
		if (!result) {
			openMessageView().setMessage(0, getName() + Messages.getString("Trunck.PortVlanCheck"));//$NON-NLS-1$
			return false;
		}
		
		return true;
	}

	/**
	 * Array order is the order the superclass lays the components out; the trunk id comes before
	 * the picker.
	 */
	protected LabelSnmpComponentItf[] getAllComponentsNoSlot() {
		return new LabelSnmpComponentItf[] {
				getTxtTrunckId(),
				getPortList()};
	}

	/**
	 * Same as the no-slot array with the slot field first; the getters return the existing
	 * instances rather than new ones.
	 */
	protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {
		return new LabelSnmpComponentItf[] {
				getTxtSlotId(),
				getTxtTrunckId(),
				getPortList()};
	}

	/**
	 * Order matters here: the port rows are chosen and the picker is filled first, then the
	 * superclass runs, then ports are marked invalid. The later loops walk the same port array, so
	 * after filtering they only touch the rows that were kept.
	 */
	public void initComponents(SNMP_NameValueType index, SNMP_NameValueType data) {
		PortObject[][] port = DesPort.createSingleton().getPortBySlot_Sorted(getOwner().getOltId(),(short)-1);
		// Byte.parseByte throws NumberFormatException if the trunk index text is not an integer in
		// -128..127.
		int trunkId = Byte.parseByte(SnmpDataTypeHelper.getValueByName(data, "rallevikTrunckIndex").toString());
		// Filled only in the else branch below, which is used for device types outside the list.
		Vector filtered = new Vector();
		//以下设备显示全部端口，其余设备按聚合组号过滤端口
		if (196609 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2097154 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2490370 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2490369 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			655363 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			262152 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			262149 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			262147 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			262151 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2293764 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2293763 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2293762 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2293767 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2293766 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2293765 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2359297 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2359299 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2359300 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2359301 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2359298 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			12305 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			24581 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			6293514 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			6293516 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			6293517 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			6293521 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			6293522 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			6293533 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			6293530 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2424833 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2424836 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2424834 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2424835 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2424837 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2424838 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2162689 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2162690 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2228225 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2228226 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2228227 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2228228 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2228229 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1572873 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1572874 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1572875 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1572865 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1572869 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1572877 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			8716 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			8733 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1638409 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1703937 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1703939 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1703938 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1703940 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1703941 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1703942 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1245185 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1245186 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1245187 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1245188 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1245189 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1245190 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			DeviceType.isSICOM3000A(RallevikFrame.getFrame().getOlt().getDeviceType())||
			DeviceType.isKynet7Plat(RallevikFrame.getFrame().getOlt().getDeviceType())||
			2293761 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			4701 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			4702 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			4703 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			4704 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1507329 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			917507 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1966081 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			12305 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			24581 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			DeviceType.isAquam8512A(RallevikFrame.getFrame().getOlt().getDeviceType())||
			DeviceType.isAquam8012A(RallevikFrame.getFrame().getOlt().getDeviceType())||
			DeviceType.isSICOM3024GS(RallevikFrame.getFrame().getOlt().getDeviceType())||
			DeviceType.isSicom3024G(RallevikFrame.getFrame().getOlt().getDeviceType())||
			DeviceType.isSicom3448G(RallevikFrame.getFrame().getOlt().getDeviceType())||
			DeviceType.isSicom6024G6448G(RallevikFrame.getFrame().getOlt().getDeviceType())||
			DeviceType.isDGCOM3000(RallevikFrame.getFrame().getOlt().getDeviceType())||
			6294024 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			6293514 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			6293516 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			6293517 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			6293521 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			6293522 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			6293533 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			6293530 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2555905 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2621441 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			917508 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			917510 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			917509 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1441793 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			983041 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			983042 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			983043 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1441798 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1441797 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1441796 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1441795 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1441794 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			262146 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			1900548 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			262153 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			262155 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			262156 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			262157 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			262145 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			2686977 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			262148 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			524289 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
			524289 ==RallevikFrame.getFrame().getOlt().getDeviceType())
		{
			// The listed device types (matched directly or through the DeviceType helpers) get
			// every port row unfiltered.
			getPortList().setShowSlotInfo(super.isShowSlotInPortInfo());
			getPortList().initData(port,new int[]{});
		}else{
			// Each row is judged by the device type of its first port, so every row must hold at
			// least one port. Trunk 3 keeps rows whose first port is type 771, 772 or 773; trunks
			// 1 and 2 keep types 514 and 519. Any other trunk id keeps no rows. Example: trunkId 2
			// keeps a row starting with type 519 and drops one starting with 772.
			for (int i=0;i<port.length;i++){
				if(trunkId == 3 &&(port[i][0].getDeviceType() == 772 || port[i][0].getDeviceType() == 771 ||  port[i][0].getDeviceType() == 773)){
					filtered.add(port[i]);
				}else if((trunkId == 1 || trunkId == 2) &&(port[i][0].getDeviceType() == 514||port[i][0].getDeviceType() == 519)){
					filtered.add(port[i]);
				}
			}
			// Reassigning port means the picker data and all later invalid-marking loops use only
			// the filtered rows.
			port = (PortObject[][])filtered.toArray(new PortObject[0][]);
			getPortList().setShowSlotInfo(super.isShowSlotInPortInfo());
			getPortList().initData(port,new int[]{});
		}
		
		// Runs after the picker holds its rows and before any setItemInvalid call below.
		super.initComponents(index, data);
		
		// The DT ring set is built before the device-type test, so DesDTRing is queried for every
		// device even when neither branch below uses it.
		HashSet trunckCreatSet = getTrunckCreatSet();
		if(65540 ==RallevikFrame.getFrame().getOlt().getDeviceType()||
		   1769473 == RallevikFrame.getFrame().getOlt().getDeviceType() ||
		   131072 == RallevikFrame.getFrame().getOlt().getDeviceType() ){
			//1号端口不能做聚合
			for (int i = 0; i < port.length; i++) {
				// For type 65540 only port number 1 is excluded; the DT ring set is not consulted.
				// The other two types in this branch exclude both port 1 and DT ring ports.
				if( 65540 == RallevikFrame.getFrame().getOlt().getDeviceType() ){
					for (int j = 0; j < port[i].length; j++) {
						if (port[i][j].getPortNo() == 1) {
							getPortList().setItemInvalid(port[i][j].getId());
							
						}
					}
				}else{
					for (int j = 0; j < port[i].length; j++) {
						if (port[i][j].getPortNo() == 1
								|| trunckCreatSet.contains(port[i][j].getId()+"")) {//排除已用于DT环的端口
							getPortList().setItemInvalid(port[i][j].getId());
						}
					}
				}
			}
			
		}else if(33554432 ==RallevikFrame.getFrame().getOlt().getDeviceType()){
			//1槽1号端口不能做聚合
			for (int i = 0; i < port.length; i++) {
					// For this type only port 1 of slot 1 is excluded, so port 1 in any other slot
					// stays selectable unless it is in a DT ring.
					for (int j = 0; j < port[i].length; j++) {
						if ((port[i][j].getPortNo() == 1 && port[i][j].getSlotNo() == 1)
								|| trunckCreatSet.contains(port[i][j].getId()+"")) {//排除已用于DT环的端口
							getPortList().setItemInvalid(port[i][j].getId());
						}
					}
			}
		}
		// A trunk whose getPortNo() equals trunkId is skipped, so the trunk being edited keeps its
		// own ports selectable. Every other trunk's ports are disabled.
		TrunkObject[] trunk = DesTrunk.getInstance().getAllTrunks(
				getOwner().getOltId());
		for (int i=0;i<trunk.length;i++){
			if (trunk[i].getPortNo()!=trunkId ){
				getPortList().setItemInvalid(RallevikPortIdHelper.getPortId(trunk[i].getPorts()));
			}
		}
		
		
		//去除插光接口板的接口
		for(int i=0;i<port.length;i++){
			// Applies to every kept row and device type. So trunk 3, whose rows were chosen for
			// types 771 to 773, still gets those ports disabled here, and only other-typed ports
			// in the same rows stay selectable.
			for(int j=0;j<port[i].length;j++){
				if(port[i][j].getDeviceType() == 772 || 
				   port[i][j].getDeviceType() == 771 ||  
				   port[i][j].getDeviceType() == 773){
					getPortList().setItemInvalid(port[i][j].getId());
				}
			}
		}
		
	
		}

	/**
	 * Collects the two port values (indexes 2 and 3) of each existing DT ring entry as strings.
	 * The HashSet drops ports shared by two rings, and no rings give an empty set that excludes
	 * nothing.
	 */
	private HashSet getTrunckCreatSet() {
		HashSet trunckCreatSet = new HashSet();
		StrNameValueType_ListHolder getData = DesDTRing.getInstance().getExistedDTRingData(getOltId());
		StrNameValueType[] DTRingData = getData.value;
		for(int i =0;i<DTRingData.length;i++){
			// Each entry's values array must hold at least four elements for these lookups.
			trunckCreatSet.add(DTRingData[i].values[2].toString());
			trunckCreatSet.add(DTRingData[i].values[3].toString());
			System.out.println(trunckCreatSet.size());
			System.out.println("端口号:"+DTRingData[i].values[2]);
			System.out.println("端口号:"+DTRingData[i].values[3]);
		}
		// Returns a raw HashSet of String, matched in initComponents against port ids turned into
		// strings.
		return trunckCreatSet;
	}


	protected int getComponentsRowNoSlot() {
		return 3;
	}

	protected int getComponentsRowWithSlot() {
		return 2;
	}

	protected int getRMId() {
		return SNMPRMId.Trunck;
	}

}
