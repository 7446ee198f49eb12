/*
 * Builds the form for creating a trunk. The form has a slot field, a trunk-id combo box and a
 * port-list picker; the combo box is filled from one of several id enumerations, chosen by the
 * device type of RallevikFrame's current OLT. Choosing a trunk id runs refreshPortList, which
 * loads the OLT's ports grouped by slot and filters those groups for some device types. It then
 * marks as unselectable the ports already in trunks, the ports of certain types, and, for some
 * device types, the ports found in DT-ring data. Before creation, checkParamValid rejects an
 * existing trunk id, a port count over the device's limit, or no ports at all. It then has
 * DesTrunk check port state and VLAN membership of the flattened port ids.
 */
package rallevik.gui.view.config.trunck;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashSet;
import java.util.Vector;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.model.install.cos.DesDTRing;
import rallevik.ems.gui.model.install.cos.DesTrunck;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.model.install.trunk.DesTrunk;
import rallevik.ems.gui.model.install.trunk.TrunkObject;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.enumerus.trunck.Trunck3000BAID;
import rallevik.gui.common.enumerus.trunck.Trunck3024ExID;
import rallevik.gui.common.enumerus.trunck.Trunck3048ID;
import rallevik.gui.common.enumerus.trunck.Trunck3170ID;
import rallevik.gui.common.enumerus.trunck.Trunck3172ID;
import rallevik.gui.common.enumerus.trunck.TrunckId;
import rallevik.gui.common.rallevikPortList.RallevikPortListPicker;
import rallevik.gui.common.rallevikPortList.PortList;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.RallevikPortIdHelper;
import rallevik.gui.view.config.SNMPCreatePanelWithSlot;

/**
 * Gives SNMPCreatePanelWithSlot component arrays and row counts in with-slot and without-slot
 * forms. Slot and trunk id are the index fields, and the port list is the only field sent on
 * create.
 */
public class KylanTrunckCreatProcessor extends SNMPCreatePanelWithSlot {

    private SNMPStrTextField txtSlotId;
    
    private SNMPComboBox cmbTrunckId;
    
    private RallevikPortListPicker portList;

    /**
     * Existing trunk ids as strings. getTrunckPortSet rebuilds it on every checkParamValid call,
     * and it is compared with the text of the selected combo item.
     */
    private HashSet trunckIdSet;
    public KylanTrunckCreatProcessor() {
        super(SNMPRMId.Trunck);
        // This resolves to the empty initComponents override below, so the form's parts come from
        // the lazy getters and from the super.initComponents call in refreshPortList.
        initComponents();
    }

    /**
     * With slot display the slot text field leads the form; without it, only the trunk id and the
     * port list are shown.
     */
    protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {
        return new LabelSnmpComponentItf[]{
                getTxtSlotId(),
                getCmbTrunckId(),
                getPortList()
        };
    }
    
	protected LabelSnmpComponentItf[] getAllComponentsNoSlot() {
		return new LabelSnmpComponentItf[] { getCmbTrunckId(),
				getPortList() };
	}

    protected int getComponentsRowWithSlot() {
        return 2;
    }
	protected int getComponentsRowNoSlot() {
		return 3;
	}
    private LabelSnmpComponentItf getTxtSlotId() {
        if (txtSlotId == null) {
            // Bound to RALLEVIK_SLOT_INDEX, which is also the first index field returned by
            // getIndexFields.
            txtSlotId = new SNMPStrTextField(RallevikTrunckFieldsIf.RALLEVIK_SLOT_INDEX, Messages.getString("Trunck.SlotComponent"),false);
        }
        return txtSlotId;
    }
    /**
     * 获得汇聚编号下拉框，按设备类型填充编号，选择变化时对端口进行筛选；
     * @return
     */
    private LabelSnmpComponentItf getCmbTrunckId() {
    	
        // Built only once, so the id enumeration is fixed by the OLT device type seen on the first
        // call.
        if (cmbTrunckId == null) { 
            cmbTrunckId = new SNMPComboBox(RallevikTrunckFieldsIf.RALLEVIK_TRUNCK_ID, Messages.getString("Trunck.TrunckIdComponent"));
            // Each listed device-type code selects one id enumeration. Codes 524289 and 786432
            // both load Trunck3048ID, and any unlisted code falls back to TrunckId.
            if(196609==RallevikFrame.getFrame().getOlt().getDeviceType()){
            cmbTrunckId.insertItems(Trunck3024ExID.getALL());
            }
            else{
                if(262146==RallevikFrame.getFrame().getOlt().getDeviceType()||262145==RallevikFrame.getFrame().getOlt().getDeviceType()||262153==RallevikFrame.getFrame().getOlt().getDeviceType()||
                		262155==RallevikFrame.getFrame().getOlt().getDeviceType()||262156==RallevikFrame.getFrame().getOlt().getDeviceType()||262157==RallevikFrame.getFrame().getOlt().getDeviceType()){
                cmbTrunckId.insertItems(Trunck3000BAID.getALL());}
                else{
                    if(262148==RallevikFrame.getFrame().getOlt().getDeviceType()){
                    cmbTrunckId.insertItems(Trunck3170ID.getALL());}
                    else{
                        if(2686977==RallevikFrame.getFrame().getOlt().getDeviceType()){
                        	cmbTrunckId.insertItems(Trunck3172ID.getALL());        
                        }
                    else{
                    	if(524289 ==RallevikFrame.getFrame().getOlt().getDeviceType()){
                    		cmbTrunckId.insertItems(Trunck3048ID.getALL());        
                        }
                    else{
                    	if(786432 ==RallevikFrame.getFrame().getOlt().getDeviceType()){
                    		cmbTrunckId.insertItems(Trunck3048ID.getALL());        
                        }
                    else{
                        cmbTrunckId.insertItems(TrunckId.getALL());}}}
                }}
            }
            // Every item event reruns refreshPortList, so the selectable ports follow the chosen
            // trunk id.
            cmbTrunckId.addItemListener(new ItemListener(){
            	public void itemStateChanged(ItemEvent event) {
            		refreshPortList();
            	}
            });
        }
        return cmbTrunckId;
    }
    
    private RallevikPortListPicker getPortList() {
        if (portList == null) {
            portList = new RallevikPortListPicker(RallevikTrunckFieldsIf.RALLEVIK_TRUNCK_PORTLIST, Messages.getString("Trunck.PortListComponect"));
        }
        return portList;
    }
    
    /**
     * Slot index plus trunk id identify the row. The port list is the only value created with it.
     */
    public String[] getIndexFields(){
        return new String[] { RallevikTrunckFieldsIf.RALLEVIK_SLOT_INDEX, RallevikTrunckFieldsIf.RALLEVIK_TRUNCK_ID };
    }
	public String[] getCreateFields(){
		return  new String[] { RallevikTrunckFieldsIf.RALLEVIK_TRUNCK_PORTLIST};
	}
    public String getName() {
        return Messages.getString("Trunck.CreateName");
    }

    public int convertStrToInt(){
        return 0;
    }


    /**
     * Rebuilds the picker's ports for the selected trunk id, then disables ports that may not join
     * it. All the setItemInvalid calls come after initData has loaded the picker.
     */
    private void refreshPortList() {
		// Each inner array is handled below as one group, and the device type of its first port
		// stands for the whole group.
		PortObject[][] port = DesPort.createSingleton().getPortBySlot_Sorted(getOwner().getOltId(),(short) -1);
		// Trunk id comes from the combo position plus one: the first item gives 1 and the third
		// gives 3.
		int trunkId = ((SNMPComboBox) getCmbTrunckId()).getSelectedIndex() + 1;
		Vector v = new Vector();
		// For device types outside this list, groups are filtered by trunk id. Trunk 3 keeps
		// groups whose first port type is 0x0303, 0x0304 or 0x0305, and trunks 1 and 2 keep types
		// 514 or 519. Any other trunk id leaves no groups, so the picker is loaded empty.
		if(    196609!=RallevikFrame.getFrame().getOlt().getDeviceType()&&
			   262146!=RallevikFrame.getFrame().getOlt().getDeviceType()&&
			   262145!=RallevikFrame.getFrame().getOlt().getDeviceType()&&
			   262153!=RallevikFrame.getFrame().getOlt().getDeviceType()&&
			   262155!=RallevikFrame.getFrame().getOlt().getDeviceType()&&
			   262156!=RallevikFrame.getFrame().getOlt().getDeviceType()&&
			   262157!=RallevikFrame.getFrame().getOlt().getDeviceType()&&
			   262148!=RallevikFrame.getFrame().getOlt().getDeviceType()&&
			   2686977!=RallevikFrame.getFrame().getOlt().getDeviceType()&&
			   524289!=RallevikFrame.getFrame().getOlt().getDeviceType()){ 

			for(int i =0;i<port.length;i++){
				if(trunkId==3&&(port[i][0].getDeviceType()==(short)0x0304||port[i][0].getDeviceType()==(short)0x0303||port[i][0].getDeviceType()==(short)0x0305)){
					v.add(port[i]); 
				}else if(((trunkId==1)||(trunkId==2))&&(port[i][0].getDeviceType()==(short)514||port[i][0].getDeviceType()==(short)519)){
					v.add(port[i]);
				}
			} 
			port = (PortObject[][]) v.toArray(new PortObject[0][]);
			getPortList().setShowSlotInfo(super.isShowSlotInPortInfo());
	        getPortList().initData(port, new int[0]); 
		}
		else{
			getPortList().setShowSlotInfo(super.isShowSlotInPortInfo());
		    getPortList().initData(port, new int[0]);	
		}
        
		 // trunckCreatSet is fetched for every device type, but only the 131072 and 33554432
		 // branches read it.
		 super.initComponents();
        HashSet trunckCreatSet=getTrunckCreatSet();
        // For 65540, port 1 of every group is disabled. For 131072, port 1 and any port whose id
        // string is in the DT-ring set are disabled.
        if(65540==RallevikFrame.getFrame().getOlt().getDeviceType()||   131072==RallevikFrame.getFrame().getOlt().getDeviceType() ){
        for(int i =0;i<port.length;i++){
        	if(65540==RallevikFrame.getFrame().getOlt().getDeviceType()){
            for (int j = 0; j < port[i].length; j++) {
                if(port[i][j].getPortNo()==1){
                	    getPortList().setItemInvalid(port[i][j].getId());
            }
            }
        	}else{
        		for (int j = 0; j < port[i].length; j++) {
        			if(port[i][j].getPortNo()==1||trunckCreatSet.contains(port[i][j].getId()+"")){
        				getPortList().setItemInvalid(port[i][j].getId());
        			}
        		}
        	}}}
        else if(33554432==RallevikFrame.getFrame().getOlt().getDeviceType())
        {
            for(int i =0;i<port.length;i++){
            	for (int j = 0; j < port[i].length; j++) {
            		// && binds tighter than ||, so this disables port 1 of slot 1, plus any port
            		// in the DT-ring set whatever its slot.
            		if(port[i][j].getPortNo()==1&&port[i][j].getSlotNo()==1||trunckCreatSet.contains(port[i][j].getId()+"")){
                        getPortList().setItemInvalid(port[i][j].getId());
                	}
            	}
            }
            
        }
        // For every device type, the ports of this OLT's existing trunks are disabled, after
        // RallevikPortIdHelper.getPortId converts each trunk's port data.
        TrunkObject[]trunk=DesTrunk.getInstance().getAllTrunks(getOwner().getOltId());
        
        for(int i=0; i<trunk.length; i++){
        	getPortList().setItemInvalid(RallevikPortIdHelper.getPortId(trunk[i].getPorts()));
        }
        // Last, every port whose own device type is 0x0303, 0x0304 or 0x0305 is disabled. This is
        // checked per port, not per group.
        for(int i =0;i<port.length;i++){
			for (int j = 0; j < port[i].length; j++) {
				if(port[i][j].getDeviceType()==(short)0x0304||port[i][j].getDeviceType()==(short)0x0303||port[i][j].getDeviceType()==(short)0x0305){
					getPortList().setItemInvalid(port[i][j].getId());
				}
			}
		}
    }
	/**
	 * Collects the port ids used by existing DT rings on this OLT from values[2] and values[3] of
	 * each record. They are kept as strings so they can be matched against port ids written as
	 * text with +"". Duplicates collapse, and no rings gives an empty set.
	 */
	private HashSet getTrunckCreatSet() {
		HashSet trunckCreatSet=new HashSet();
		StrNameValueType_ListHolder getData=DesDTRing.getInstance().getExistedDTRingData(getOltId());
		StrNameValueType DTRingData[] = getData.value;
        for (int i = 0; i < DTRingData.length; i++) {
            trunckCreatSet.add(DTRingData[i].values[2].toString());
            trunckCreatSet.add(DTRingData[i].values[3].toString());
            System.out.println(trunckCreatSet.size());
            System.out.println("端口号:-----------"+DTRingData[i].values[2]);
            System.out.println("端口号:-----------"+DTRingData[i].values[3]); 
        }
		return trunckCreatSet;
	}
	/**
	 * Empty, so the constructor's call does nothing here.
	 */
	public void initComponents() {
		
	}

    /**
     * Always accepts the index; a duplicate trunk id is caught in checkParamValid instead.
     */
    protected boolean isIndexValid() {
        return true;
    }
//为了判断汇聚索引号不为 重复的 
    private void getTrunckPortSet() {
    	// A new set on each call, so trunks deleted since the last check no longer count.
    	// values[1] of each trunk record is read as its id.
    	trunckIdSet=new HashSet();
    	StrNameValueType_ListHolder getData=DesTrunck.getInstance().getExistedTrunckData(RallevikFrame.getFrame().getOlt().getId());
			StrNameValueType TrunckData[] = getData.value;
        for (int i = 0; i < TrunckData.length; i++) {
        	trunckIdSet.add(TrunckData[i].values[1].toString());
        }
    	
    

    }
    /**
     * Checks run in order and stop at the first failure, each with a message: duplicate id, too
     * many ports, no ports, port state, then VLAN membership.
     */
    protected boolean checkParamValid() {

        PortList port1 = (PortList) getPortList().getValue();
        int[][] portId = port1.getData();
        // total counts selected ports across all slot groups; for example, groups of 2 and 3 ports
        // give 5.
        int total = 0;
        for (int i = 0 ; i < portId.length; i++) {
            total += portId[i].length;
        }
        getTrunckPortSet();
        // Reads the cmbTrunckId field directly, so getCmbTrunckId must already have created it
        // during layout.
        if(this.trunckIdSet.contains(cmbTrunckId.getSelectedItem().toString())){
        	openMessageView().setMessage(0, getName() + cmbTrunckId.getSelectedItem() +Messages.getString("TrunckCreatProcessor.ExistPort"));
            return false;
        }
    // Port limits by device type: 262146 and 262153 reject 9 or more, 262156 and 262157 reject 8
    // or more, 262155 rejects 7 or more, and any other type rejects 5 or more. A device of another
    // type therefore accepts 1 to 4 ports.
    if(262146==RallevikFrame.getFrame().getOlt().getDeviceType()||262153==RallevikFrame.getFrame().getOlt().getDeviceType()){
    		  if (total >= 9) {
          	    openMessageView().setMessage(0, getName() +Messages.getString("TrunckCreatProcessor.MaxPort"));
                  return false;
              }
        }
    else{
    	if(262156==RallevikFrame.getFrame().getOlt().getDeviceType() ||262157==RallevikFrame.getFrame().getOlt().getDeviceType() ){
        if (total >=8) {
    	    openMessageView().setMessage(0, getName() + Messages.getString("Trunck.PortNumCheck"));
            return false;
        }
    }else if(262155==RallevikFrame.getFrame().getOlt().getDeviceType()){
        if (total >=7) {
    	    openMessageView().setMessage(0, getName() + Messages.getString("Trunck.PortNumCheck"));
            return false;
        }
    }else{
    	   if (total >= 5) {
    	    	    openMessageView().setMessage(0, getName() + Messages.getString("Trunck.PortNumCheck"));
    	            return false;
    	        }       	
    }
    }
        // No limit check fires for zero selected ports, so an empty selection is rejected here.
        if (total == 0) {
            openMessageView().setMessage(0, getName() + Messages.getString("TrunckCreatProcessor.PortList"));
            return false;
        }
        // Flattens the per-slot arrays into one id array in group order. For example, {{3,4},{9}}
        // becomes {3,4,9}, with pos moving 0, 2, 3.
        int[] temp = new int[total];
        int pos = 0;
        for(int i = 0; i < portId.length; i++) {
            System.arraycopy(portId[i], 0, temp, pos, portId[i].length);
            pos += portId[i].length;
        }
        // DesTrunk checks port state and VLAN use for the OLT id and the flattened ids. A false
        // from either check is returned after its message is shown.
        boolean result = DesTrunk.getInstance().checkPortConfig(getOltId(), temp);
        if (!result) {
            openMessageView().setMessage(0, getName() + Messages.getString("Trunck.PortStateCheck"));
            return result;
        }
        
        result = DesTrunk.getInstance().checkPortInVlan(getOltId(), temp);
        if (!result) {
            openMessageView().setMessage(0, getName() + Messages.getString("Trunck.PortVlanCheck"));
            return result;
        }
        
        return true;
    }

}
