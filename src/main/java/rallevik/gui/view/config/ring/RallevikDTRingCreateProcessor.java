/*
 * Builds the form for creating a DT ring domain and, in process(), checks the entry, sends one
 * SNMP create and records the chosen ports. The component getters build each field once on first
 * call, and the two layout arrays place them in the superclass's three-row grid. process() first
 * checks the domain index against the ones read back by getExistedIndex, then checks the component
 * values, the role, the two port picks and the name. It also rejects ports already held in
 * RallevikDTRingBrowser.v, and only then reads the index and create values from compMap and calls
 * DesSnmpBasic.snmpCreate. The port pickers are filled from DesPort by initComponents, and any
 * selection change marks ports that belong to a trunk as invalid.
 */
package rallevik.gui.view.config.ring;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap._DeviceAliveStub;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpComponentHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.component.snmp.SNMPNumTextField;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.cos.DesTrunck;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.snmp.SNMP_DataChangedEvent;
import rallevik.gui.common.enumerus.ring.DTRingRole;
import rallevik.gui.common.rallevikPortList.RallevikPortListArray;
import rallevik.gui.common.rallevikPortList.RallevikPortListPicker;
import rallevik.gui.common.rallevikPortList.PortList;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.RallevikPortIdHelper;
import rallevik.gui.view.config.SNMPCreatePanelWithSlot;

/**
 * Create dialog for a DT ring domain: it checks the input, sends one SNMP create, then records the
 * two ring ports in RallevikDTRingBrowser.v and notifies the device-alive stub.
 */
public class RallevikDTRingCreateProcessor extends SNMPCreatePanelWithSlot
{

    /**
     * Shared by every instance and bound once in the static block below; if binding throws
     * ORBException, the error is logged and class loading still completes.
     */
    private final static _DeviceAliveStub deviceAliveStub = new _DeviceAliveStub();

    RallevikDTRingBrowser rallevikDTRingBrowser;
    
    static {
        try {
            deviceAliveStub.bind();
        } catch (ORBException ex) {
            Debugger.getLogger().logExcept("CheckNeStatusThd.bind: ", ex);
            
        }
    }
    public int convertStrToInt()
    {
      return 0;
    }
    
    /**
     * Passes SNMPRMId.DTRing to the superclass, then fills both port pickers through the
     * no-argument initComponents.
     */
    public RallevikDTRingCreateProcessor() {
        super(SNMPRMId.DTRing);
        initComponents();
    }
    
    /**
     * Six entries in this order; the superclass lays them out using the row count from
     * getComponentsRowWithSlot.
     */
    protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {
        LabelSnmpComponentItf[] comps = {
                this.getTxtSlotId(),
                this.getTxtDomainNAME(),
                this.getCmbPort1(),
                this.getTxtDomainId(),
                this.getCmbRole(),
                this.getCmbPort2(),
        };
        return comps;
    }

    protected LabelSnmpComponentItf[] getAllComponentsNoSlot() {
        // Without the slot field the domain id moves to the first position and a null keeps the
        // array at six entries; the slot key can then be missing from compMap, which process()
        // handles by sending "1".
        LabelSnmpComponentItf[] comps = {
                this.getTxtDomainId(),
                this.getTxtDomainNAME(),
                this.getCmbPort1(),
                null,
                this.getCmbRole(),
                this.getCmbPort2(),
        };
        return comps;
    }

    protected int getComponentsRowWithSlot() {
        return 3;
    }

    protected int getComponentsRowNoSlot() {
        return 3;
    }

    private LabelSnmpComponentItf TxtSlotId;
    private LabelSnmpComponentItf TxtDomainId;
    private LabelSnmpComponentItf TxtDomainNAME;
    private SNMPComboBox CmbRole;
    private RallevikPortListPicker CmbPort1;
    private RallevikPortListPicker CmbPort2;
    
    private LabelSnmpComponentItf getTxtSlotId() {
        if (TxtSlotId == null) {
            TxtSlotId =new SNMPStrTextField("rallevikDTRingCfgSlotIndex"
                                ,Messages.getString("rallevikDTRingCfgSlotIndex")
                                ,false); 
        }
        return TxtSlotId;
    }
    
    private LabelSnmpComponentItf getTxtDomainId() {
        if (TxtDomainId== null) {
            // Built with the limits 1 and 32 for the domain index; isIndexValid later parses this
            // value as an int.
            TxtDomainId   =new SNMPNumTextField("rallevikDTRingCfgDomainIndex"
                                ,Messages.getString("rallevikDTRingCfgDomainIndex")
                                ,1L,32L);
        } 
        return TxtDomainId;
    }
    
    private LabelSnmpComponentItf getTxtDomainNAME() {
        if (TxtDomainNAME== null) {
            TxtDomainNAME = new SNMPStrTextField("rallevikDTRingCfgName"
            					 ,Messages.getString("rallevikDTRingCfgName")
            					 ,32);
        } 
        return TxtDomainNAME;
    }
    
    private LabelSnmpComponentItf getCmbRole() {
        if (CmbRole == null) {
            CmbRole = new SNMPComboBox("rallevikDTRingCfgRole"
                                            ,Messages.getString("rallevikDTRingCfgRole"));
            // The role list comes from DTRingRole.getALL(); process() rejects the form while no
            // role is selected.
            CmbRole.insertItems(DTRingRole.getALL()); 
        }
        return CmbRole;
    }
    
    /**
     * Collects the id of each port that belongs to an existing trunk on the current OLT; the first
     * value of each trunk row is expanded into port ids by RallevikPortIdHelper.getPortList. With
     * no trunks the set is empty and no port gets marked.
     */
    private HashSet getTrunckPortSet(){
		//遍历所有的trunck端口以便筛掉
	  HashSet arTrunckPort = new HashSet();
	  StrNameValueType_ListHolder getData = DesTrunck.getInstance().getExistedTrunckData(
                                      RallevikFrame.getFrame().getOlt().getId());
	  StrNameValueType[] TrunckData = getData.value;
	  for(int i =0;i<TrunckData.length;i++){
		for(int j=0;j<RallevikPortIdHelper.getPortList(TrunckData[i].values[0]).length;j++)
			arTrunckPort.add(RallevikPortIdHelper.getPortList(TrunckData[i].values[0])[j]);
	  }
	  return arTrunckPort;
    }  
    
    private RallevikPortListPicker getCmbPort1() {
        if (CmbPort1== null) {
        	CmbPort1    =new RallevikPortListPicker("kylandDTRingCfgRingPort1"
                                ,Messages.getString("kylandDTRingCfgRingPort1"));
        	// Multi-select is on, but process() rejects any selection whose text contains ',' or
        	// ';', so only one port can be submitted.
        	CmbPort1.setMultiSelectEnabled(true);
        	// Each item state change re-runs refreshPortList1, so trunk ports are marked invalid
        	// again after the picker changes.
        	CmbPort1.addItemListener(
                new ItemListener(){
                    public void itemStateChanged(ItemEvent event) {
                        refreshPortList1();
                                                
                    }    
                });
        }                 
        return CmbPort1;
    }
    
    //过滤不可用端口
    private void refreshPortList1(){  
		// Loads the OLT's sorted port table with slot (short)0xFFFF, which is -1, the same slot
		// value the no-argument initComponents uses.
		PortObject[][] port = DesPort.createSingleton().getPortBySlot_Sorted(
					RallevikFrame.getFrame().getOlt().getId(),(short)0xFFFF);
		HashSet arTrunckPort = getTrunckPortSet();
		// For this device type no port is marked invalid; the port and trunk lookups above still
		// run first.
		if(RallevikFrame.getFrame().getOlt().getDeviceType()== 65540)
			return;
		for (int i = 0; i < port.length; i++) {
			for (int j = 0; j < port[i].length; j++){
				System.out.println(Integer.toString(port[i][j].getId()));
				// Only ports found in the trunk set are marked invalid on picker 1; all other
				// ports are left as they are.
				if(arTrunckPort.contains(port[i][j].getId()))
					getCmbPort1().setItemInvalid(port[i][j].getId());					
			}
		}       
    }
    
    //过滤不可用端口
    private void refreshPortList2(){  
		// Same filtering as refreshPortList1, applied to picker 2.
		PortObject[][] port = DesPort.createSingleton().getPortBySlot_Sorted(
					RallevikFrame.getFrame().getOlt().getId(),(short)0xFFFF);
		HashSet arTrunckPort = getTrunckPortSet();
		if(RallevikFrame.getFrame().getOlt().getDeviceType()== 65540)
			return;
		for (int i = 0; i < port.length; i++) {
			for (int j = 0; j < port[i].length; j++){
				System.out.println(Integer.toString(port[i][j].getId()));
				if(arTrunckPort.contains(port[i][j].getId()))
					getCmbPort2().setItemInvalid(port[i][j].getId());					
			}
		} 
    }
    
    private RallevikPortListPicker getCmbPort2() {
        if (CmbPort2== null) {
        	CmbPort2    =new RallevikPortListPicker("kylandDTRingCfgRingPort2"
                                ,Messages.getString("kylandDTRingCfgRingPort2"));
        	CmbPort2.setMultiSelectEnabled(true);
        	CmbPort2.addItemListener(
                new ItemListener(){
                    public void itemStateChanged(ItemEvent event) {
                        refreshPortList2();
                                                
                    }    
                });
        }
        return CmbPort2;
    }
    
    public String getName() {
        return Messages.getString("RingConfigure.ProcessName");
    }
    
    public String[] getIndexFields() {
        String[] data = { "rallevikDTRingCfgSlotIndex"
        				  ,"rallevikDTRingCfgDomainIndex"
        };
        return data;
    }
    
    public String[] getCreateFields() {
        String[] data = { "rallevikDTRingCfgName"
        				  ,"rallevikDTRingCfgRole"
        				  ,"kylandDTRingCfgRingPort1"
        				  ,"kylandDTRingCfgRingPort2"
        };
        return data;        
    }
    
    public SNMP_NameValueType getDefaultCreateInfo() {
        // Only the slot index, fixed at 1, is supplied by default; process() appends it after the
        // create fields in the event data.
        SNMP_NameValueType vet = new SNMP_NameValueType(
            new String[]{
                "rallevikDTRingCfgSlotIndex"
            },
            new Object[]{
                new Integer(1)
            }
        ); 
        return vet;                
    }
    
    public void initComponents(SNMP_NameValueType index, SNMP_NameValueType data) {
        // When slot info is shown, slotId stays -1; otherwise it is parsed from the row's slot
        // index, and Byte.parseByte throws for text outside -128..127.
        byte slotId = -1;
        if (! super.isShowSlotInPortInfo()) {
            slotId = Byte.parseByte(SnmpDataTypeHelper.getValueByName(
                            data, "rallevikDTRingCfgSlotIndex").toString()
            );
        }
        PortObject[][] port = DesPort.createSingleton().getPortBySlot_Sorted(
                        getOwner().getOltId(), slotId
        );
        this.getCmbPort1().setShowSlotInfo(super.isShowSlotInPortInfo());
        this.getCmbPort2().setShowSlotInfo(super.isShowSlotInPortInfo());
        // Both pickers get the same port table and an empty starting selection (new int[0]).
        this.getCmbPort1().initData(port, new int[0]);
        this.getCmbPort2().initData(port, new int[0]);
    }
    /**
     * Returns 0 on success, -1 after any failed check, or the nonzero code from snmpCreate; each
     * outcome also posts a message.
     */
    protected int process() {
        // Check index is valid?
        if (! isIndexValid()) {
            //Ring Configure Info id error
            openMessageView().setMessage(getName()+Messages.getString("RingConfigure.IdError")
            );
            return -1;
        }
        // Check input
        if ( ! SnmpComponentHelper.checkValid(super.components) ) {
            //Ring Configure Info's parameter error
            openMessageView().setMessage(getName()+Messages.getString("RingConfigure.ParameterError")
            );
            return -1;
        }   
        if(CmbRole.getSelectedItem() == null){
        	openMessageView().setMessage(getName()+Messages.getString("DTRingProcessor.ChooseRole"));
            return -1;
        }
        // Check Many Port Input
        
        PortObject[] port1 = ((RallevikPortListArray)getCmbPort1().getListArray()).getSelectedPorts();
        PortObject[] port2 = ((RallevikPortListArray)getCmbPort2().getListArray()).getSelectedPorts();
        
        if (port1.length == 0){
        	//Ring Configure Info's parameter Port1 cann't be empty
            openMessageView().setMessage(getName()+Messages.getString("RingConfigure.Rarameter")+
            		" " +getCmbPort1().getOptLabel().getText()+Messages.getString("RingConfigure.ParameterEmptyError")
            );    
            return -1;
        }
        
        if (port2.length == 0){
        	//Ring Configure Info's parameter Port2 cann't be empty
            openMessageView().setMessage(getName()+Messages.getString("RingConfigure.Rarameter")+
            		" " +getCmbPort2().getOptLabel().getText()+Messages.getString("RingConfigure.ParameterEmptyError")
            );
             
            return -1;
        }
        
        // A selection text containing ',' or ';' is taken as more than one port and rejected.
        if(    (getCmbPort1().getSelectedItem().toString().contains(",")||getCmbPort1().getSelectedItem().toString().contains(";"))
        	){ //只能选一项
            openMessageView().setMessage(getName()+Messages.getString("DTRingProcessor.OnlyOne1")
            );
             
            return -1;
            
        }
        
        if(    (getCmbPort2().getSelectedItem().toString().contains(",")||getCmbPort2().getSelectedItem().toString().contains(";"))
            	){ //只能选一项
            openMessageView().setMessage(getName()+Messages.getString("DTRingProcessor.OnlyOne2")
            );
            return -1;
                
        }
        
        // The two picks are compared only when each side holds exactly one port; equal ids on both
        // sides are rejected.
        if (port1.length == 1 && port2.length == 1){
	        if (port1[0].getId() == port2[0].getId()){
	        	//[str1][str2] 两个端口不能相同。
	            openMessageView().setMessage(getName()+Messages.getString("RingConfigure.Rarameter")+
	            		getCmbPort1().getOptLabel().getText()+Messages.getString("RingConfigure.PortRepeatError1")
	            );
	             
	            return -1;
	        }
        }
        if(getTxtDomainNAME().getValue().toString().equals("") || (getTxtDomainNAME().getValue() == null)){
        	openMessageView().setMessage(getName()+Messages.getString("DTRingProcessor.DomainName"));
            return -1;
                
        }
          try {
            // Ports already used by an existing ring
            Iterator it = RallevikDTRingBrowser.v.iterator();
            while(it.hasNext())
            {
              PortObject po = (PortObject)it.next();
              if((port1[0].getId() != po.getId()) && (port2[0].getId() != po.getId())){
                  continue;
                }
              else{
	                openMessageView().setMessage(getName()+Messages.getString("RingConfigure.PortRingError")
	                );
	                return -1;
              } 
            }
          }catch(Exception e){
        	  System.out.println(e+"");
          }
        
        
        // Begin
        openMessageView().setMessage(getName() + Messages.getString("rallevikDeleteHandlerProcess.Start"));
        
        // Each index field takes its value from the matching component in compMap, or "1" when
        // there is none; e.g. in the no-slot layout the index becomes ["1", domain id].
        String[] indexFieldNames = getIndexFields();
        Object[] indexFieldValues = new Object[indexFieldNames.length];
        for (int i = 0; i < indexFieldNames.length; i++) {
            Object comp = compMap.get(indexFieldNames[i]);
            if(comp == null){
            	indexFieldValues[i] = "1";
            }
            else{
            	indexFieldValues[i] =((LabelSnmpComponentItf)comp).getValue();
            }
        }
        // The index uses the generic helper, while the create data below uses this class's
        // convertSNMPDataType, which turns the port fields into single port numbers.
        StrNameValueType snmpIndex = SnmpDataTypeHelper.convertSNMPDataType(
            new SNMP_NameValueType(
                indexFieldNames
                ,indexFieldValues
            )
        );
        
        
        String[] createDataFieldNames = getCreateFields();
        Object[] createDataFieldValues = new Object[createDataFieldNames.length];
        for (int i = 0; i < createDataFieldNames.length; i++) {
            // Each create field name must have a component in compMap, because the value is read
            // through a cast with no null check.
            createDataFieldValues[i] = ((LabelSnmpComponentItf)(compMap.get(createDataFieldNames[i]))).getValue();
        }
        StrNameValueType snmpCreateInfo = convertSNMPDataType(
            new SNMP_NameValueType(
                createDataFieldNames
                ,createDataFieldValues
            )
        );
        
        int result = 0;
        
        result = DesSnmpBasic.snmpCreate(
            getOltId(), rmId, snmpIndex, snmpCreateInfo
        );
        
        
         
        // A nonzero result is passed to the message view with the failure text and returned to the
        // caller unchanged.
        if (result != 0) {
            // Failed
            openMessageView().setMessage(result,
                getName() + Messages.getString("rallevikDeleteHandlerProcess.Failure")
            );
            return result;
        }
        
         
        // Success
        SNMP_NameValueType createInfo = 
            new SNMP_NameValueType(
                createDataFieldNames
                ,createDataFieldValues
            );
        SNMP_NameValueType defaultInfo = getDefaultCreateInfo();
        // allInfo holds the create names and values followed by the default ones; e.g. four create
        // fields plus the slot default give five entries, with the slot index last.
        SNMP_NameValueType allInfo = new SNMP_NameValueType(
            new String[createInfo.names.length + defaultInfo.names.length]
            ,new Object[createInfo.names.length + defaultInfo.names.length]
        );
        System.arraycopy(createInfo.names, 0, allInfo.names, 0, createInfo.names.length);
        System.arraycopy(createInfo.values, 0, allInfo.values, 0, createInfo.values.length);
        System.arraycopy(defaultInfo.names, 0, allInfo.names, createInfo.names.length, defaultInfo.names.length);
        System.arraycopy(defaultInfo.values, 0, allInfo.values, createInfo.values.length, defaultInfo.values.length);
        
        // Event type 0 carries the new row's index as strings and its full data in allInfo, so
        // listeners can add the row without reading it again.
        SNMP_DataChangedEvent event = new SNMP_DataChangedEvent(
            this
            ,0 //type of event
            ,rmId //RmID
            ,new SNMP_NameValueType(
                snmpIndex.names //if a add event, this is MIN info 
                ,snmpIndex.values
            ) 
            ,allInfo //if a add event, this is new existed info
        );
        fireDataChanged(event);   
        // Both ports are recorded only after a successful create, so later creates reject them in
        // the in-use check above.
        RallevikDTRingBrowser.v.add(port1[0]);
        RallevikDTRingBrowser.v.add(port2[0]);
      
        // Tells the device-alive stub which OLT changed before posting the success message.
        deviceAliveStub.SendDeviceID(getOltId());
        openMessageView().setMessage(getName() + Messages.getString("rallevikDeleteHandlerProcess.success"));
        return 0;
    }
    
    /**
     * Turns each value into an SNMP string: a port field becomes its single port number, or "0"
     * unless exactly one port is chosen. For example [[5]] gives "5" and [[3],[7]] gives "0";
     * every other field goes through convertSNMPDataValue2Str, and the name array is passed on as
     * it is.
     */
    public static StrNameValueType convertSNMPDataType(SNMP_NameValueType data) {
        String[] strData = new String[data.names.length];
        for (int i = 0; i < data.names.length; i++) {
            Object value = data.values[i];
            if (data.names[i].equals("kylandDTRingCfgRingPort1") || data.names[i].equals("kylandDTRingCfgRingPort2")) {
                int[][] port = ((PortList)value).getData();
                if (port.length == 1 && port[0].length == 1) { // 每次只选一个
                    strData[i] = UInteger.toString(port[0][0]);
                } else {
                    strData[i] = UInteger.toString(0);
                }
            }
            else {
                strData[i] = SnmpDataTypeHelper.convertSNMPDataValue2Str(value);
            }
        }
        return new StrNameValueType(data.names, strData);
    }

    public void initComponents() {
        // Whether or not slot info is shown, slotId stays -1, and the OLT id comes from
        // RallevikFrame rather than from getOwner as in the two-argument version.
        byte slotId = -1;
        if (! super.isShowSlotInPortInfo()) {
        }
        PortObject[][] port = DesPort.createSingleton().getPortBySlot_Sorted(
                        RallevikFrame.getFrame().getOlt().getId(), slotId
        );
        this.getCmbPort1().setShowSlotInfo(super.isShowSlotInPortInfo());
        this.getCmbPort2().setShowSlotInfo(super.isShowSlotInPortInfo());
        this.getCmbPort1().initData(port, new int[0]);
        this.getCmbPort2().initData(port, new int[0]);
    }
    
     
    // If add success, this index will exist.
    protected boolean isIndexValid() {
        // True only when the lookup succeeds, the domain id parses as an int and it isn't already
        // in use; e.g. with existing [1, 3], an entry of 3 gives false and 2 gives true.
        int[] existedIndexes = getExistedIndex(getOwner().getOltId());
        if (existedIndexes == null) return false;
        int index;
        try {
            index = Integer.parseInt(String.valueOf(getTxtDomainId().getValue()));
        } catch (NumberFormatException e) {
            return false;
        }
        for (int i= 0; i< existedIndexes.length; i++) {
            if (index == existedIndexes[i]) return false;
        }
        return true;
    }

    /**
     * 获取已存在的域ID.
     */
    public int[] getExistedIndex(int oltId) {
        // Bulk-reads the domain index column of the DTRing table with an empty index; a nonzero
        // result or an exception is logged and gives null. Otherwise the first value of each row
        // is parsed as an int and the array is sorted ascending, and an empty table gives an empty
        // array.
        StrNameValueType_ListHolder data = new StrNameValueType_ListHolder();
        try {
            int result = DesSnmpBasic.snmpGetBulk(oltId, 
                            SNMPRMId.DTRing, 
                            new StrNameValueType(new String[0], new String[0]), 
                            new String[]{"rallevikDTRingCfgDomainIndex"}, 
                            data);
            if (result != 0) {
                Debugger.getLogger().logError("", result,
                                            EmsError.getError(result));
                return null;         
            }
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("", ex);
            return null;
        }
        
        int[] existedIndexes = new int[data.value.length];
        for (int i = 0; i < existedIndexes.length; i++) { //数组转换
            existedIndexes[i] = Integer.parseInt(data.value[i].values[0]);  //value []存放每一行的值
        }
        Arrays.sort(existedIndexes);
        return existedIndexes;
      }  
    
}
