/*
 * Builds the SNMP set panel for one smart ring (DT ring) entry, made of lazily created fields for
 * slot, domain index, name, role and two ring ports that the superclass receives through the
 * component arrays returned here. initComponents loads the device's ports into both port pickers
 * with an empty selection before the superclass runs, and every selection change in a picker marks
 * the ports that already belong to a trunk as invalid. process validates the form step by step and
 * returns -1 with a message on the first failed check. It then turns the four editable fields into
 * strings, sends one SNMP set, and on success saves the component state, fires a data-changed
 * event and passes the OLT id to the shared device-alive stub.
 */
package rallevik.gui.view.config.ring;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap._DeviceAliveStub;
import rallevik.ems.gui.common.snmp.CommonSnmpComponentItf;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpComponentHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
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
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

/**
 * 智能环配置面板组件
 */
public class RallevikDTRingProcessor extends SNMPSetPanelWithSlot {
    /**
     * Read only in process, where its vector v is scanned twice for port conflicts; any exception
     * during either scan is caught and printed, and validation then goes on to the next step.
     */
    RallevikDTRingBrowser rallevikDTRingBrowser;

    private LabelSnmpComponentItf TxtSlotId;
    private LabelSnmpComponentItf TxtDomainId;
    private LabelSnmpComponentItf TxtDomainNAME;
    private SNMPComboBox CmbRole;
    private RallevikPortListPicker CmbPort1;
    private RallevikPortListPicker CmbPort2;
    
	/**
	 * Shared by every instance and bound once when the class loads; an ORBException from bind is
	 * logged and not rethrown, so class loading still succeeds.
	 */
	private static final _DeviceAliveStub deviceAliveStub = new _DeviceAliveStub();
	static{
		//绑定ORB
		try {
			deviceAliveStub.bind();
		} catch (ORBException ex) {
			Debugger.getLogger().logExcept("CheckNeStatusThd.bind: ", ex);
		}
	}
	
	
    @Override
    @SuppressWarnings("all")
    protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {
        // Slot index leads only in this variant; the null entry is passed to the superclass like
        // any component, and getComponentsRowWithSlot supplies the row count used with it.
        return new LabelSnmpComponentItf[] { getTxtSlotId(), getTxtDomainNAME(),
                getCmbPort1(), getTxtDomainId(), getCmbRole(), getCmbPort2(),
                null};
    }

    @Override
    @SuppressWarnings("all")
    protected LabelSnmpComponentItf[] getAllComponentsNoSlot() {
        // Without a slot the domain index takes the leading place, and a null stands where the
        // slot variant puts the domain index.
        return new LabelSnmpComponentItf[] { getTxtDomainId(), getTxtDomainNAME(),
                getCmbPort1(), null, getCmbRole(), getCmbPort2(), null};
    }

    @SuppressWarnings("all")
    private LabelSnmpComponentItf[] getAllComponentsTo() {
        // Only these four values go into the SNMP set; slot and domain index are left out, and the
        // row index comes from getIndex instead.
        return new LabelSnmpComponentItf[] { getTxtDomainNAME(), getCmbPort1(),
                getCmbRole(), getCmbPort2()};
    }

    @Override
    protected int getComponentsRowWithSlot() {
        return 3;
    }

    @Override
    protected int getComponentsRowNoSlot() {
        return 3;
    }

    private LabelSnmpComponentItf getTxtSlotId() {
        if (TxtSlotId == null) {
            TxtSlotId = new SNMPStrTextField("rallevikDTRingCfgSlotIndex",
            		Messages.getString("rallevikDTRingCfgSlotIndex"), false);
        }
        return TxtSlotId;
    }

    private LabelSnmpComponentItf getTxtDomainId() {
        if (TxtDomainId == null) {
            TxtDomainId = new SNMPStrTextField("rallevikDTRingCfgDomainIndex",
            		Messages.getString("rallevikDTRingCfgDomainIndex"), false);
        }
        return TxtDomainId;
    }

    private LabelSnmpComponentItf getTxtDomainNAME() {
        if (TxtDomainNAME == null) {
            TxtDomainNAME = new SNMPStrTextField("rallevikDTRingCfgName",
            		Messages.getString("rallevikDTRingCfgName"), 32);
        }
        return TxtDomainNAME;
    }

    private LabelSnmpComponentItf getCmbRole() {
        if (CmbRole == null) {
            CmbRole = new SNMPComboBox("rallevikDTRingCfgRole",
            		Messages.getString("rallevikDTRingCfgRole"));
            // Role choices are inserted once, at creation, from DTRingRole.getALL().
            CmbRole.insertItems(DTRingRole.getALL());
        }
        return CmbRole;
    }

    private RallevikPortListPicker getCmbPort1() {
        if (CmbPort1 == null) {
            CmbPort1 = new RallevikPortListPicker("kylandDTRingCfgRingPort1",
            		Messages.getString("kylandDTRingCfgRingPort1"));
            // Multi-select is on, so process must itself reject a selection of more than one port
            // with the comma and semicolon checks.
            CmbPort1.setMultiSelectEnabled(true);
            // Each item state change re-reads trunk data from DesTrunck before marking ports, so
            // the marks follow the current trunk configuration.
            CmbPort1.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent event) {
                      refreshPortList1();
                }
            });
        }
        return CmbPort1;
    }

    private RallevikPortListPicker getCmbPort2() {
        if (CmbPort2 == null) {
            CmbPort2 = new RallevikPortListPicker("kylandDTRingCfgRingPort2",
            		Messages.getString("kylandDTRingCfgRingPort2"));
            CmbPort2.setMultiSelectEnabled(true);
            CmbPort2.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent event) {
                      refreshPortList2();
                }
            });
        }
        return CmbPort2;
    }
    
  //获取已有trunk的端口
    private HashSet getTrunckPortSet() {
        // Collects every port id that RallevikPortIdHelper.getPortList parses from values[0] of
        // each existing trunk row of the current OLT; ids shared by several trunks are stored
        // once.
        HashSet arTrunckPort = new HashSet();
        StrNameValueType_ListHolder getData = DesTrunck.getInstance()
                .getExistedTrunckData(
                        RallevikFrame.getFrame().getOlt().getId());
        StrNameValueType[] TrunckData = getData.value;

        for (int i = 0; i < TrunckData.length; i++)
            for(int j=0;j<RallevikPortIdHelper.getPortList(TrunckData[i].values[0]).length;j++){
                arTrunckPort.add(RallevikPortIdHelper.getPortList(TrunckData[i].values[0])[j]);
            }
        return arTrunckPort;
    }
    //将下拉框中的trunk端口设为不可用
    private void refreshPortList1() {
        // Ports and trunk data are both fetched before the device-type check, so they are queried
        // even when the method returns early.
        PortObject[][] port = DesPort.createSingleton().getPortBySlot_Sorted(RallevikFrame.getFrame().getOlt().getId(), (short)-1);
        HashSet arTrunckPort = getTrunckPortSet();
        //设备类型为65540时不处理
        if (RallevikFrame.getFrame().getOlt().getDeviceType()==65540) {
            return;
        }
        for(int i=0;i<port.length;i++)
            for(int j=0;j<port[i].length;j++){
                System.out.println(Integer.toString(port[i][j].getId()));
                // Ports are only marked invalid here; nothing in this method re-enables a port
                // once it has been marked.
                if(arTrunckPort.contains(port[i][j].getId())){
                    getCmbPort1().setItemInvalid(port[i][j].getId());
            }
        }
    }

    /**
     * Same steps as refreshPortList1, marking ports in the port 2 picker instead.
     */
    private void refreshPortList2() {
        PortObject[][] port = DesPort.createSingleton().getPortBySlot_Sorted(RallevikFrame.getFrame().getOlt().getId(), (short)-1);
        HashSet arTrunckPort = getTrunckPortSet();
        //设备类型为65540时不处理
        if (RallevikFrame.getFrame().getOlt().getDeviceType()==65540) {
            return;
        }
        for(int i=0;i<port.length;i++)
            for(int j=0;j<port[i].length;j++){
                System.out.println(Integer.toString(port[i][j].getId()));
                if(arTrunckPort.contains(port[i][j].getId())){
                    getCmbPort2().setItemInvalid(port[i][j].getId());
            }
        }
    }

    @Override
    public String getName() {
    	return Messages.getString("DTRingProcessor.SetName");
    }

    @Override
    protected int getRMId() {
        return SNMPRMId.DTRing;
    }

    @SuppressWarnings("all")
    public void initComponents(SNMP_NameValueType index,
            SNMP_NameValueType data) {
        // Slot -1 is used when slot info shows in port labels; otherwise the slot index parsed
        // from the row data narrows the port list, and Byte.parseByte throws on a value above 127
        // or a non-numeric one.
        byte slotId = -1;
        if (!super.isShowSlotInPortInfo()) {
            slotId = Byte.parseByte(SnmpDataTypeHelper.getValueByName(data,
                            "rallevikDTRingCfgSlotIndex").toString());
        }
        PortObject[][] port = DesPort.createSingleton()
                    .getPortBySlot_Sorted(getOwner().getOltId(), slotId);
        // Both pickers get the slot-label flag and the port list with an empty selection (new
        // int[0]) before super.initComponents runs.
        getCmbPort1().setShowSlotInfo(super.isShowSlotInPortInfo());
        getCmbPort2().setShowSlotInfo(super.isShowSlotInPortInfo());
        getCmbPort1().initData(port, new int[0]);
        getCmbPort2().initData(port, new int[0]);
        super.initComponents(index, data);
    }


    protected int process() {
        // Later checks read port1[0] and port2[0]; in the two browser scans below, an empty
        // selection raises an index error that the surrounding catch absorbs.
        PortObject[] port1 = ((RallevikPortListArray) getCmbPort1().getListArray()).getSelectedPorts();
        PortObject[] port2 = ((RallevikPortListArray) getCmbPort2().getListArray()).getSelectedPorts();
        // One port chosen on both sides is refused: port1=[id 5] and port2=[id 5] give the
        // SamePort message and -1.
        if(port1.length==1 && port2.length==1 && port1[0].getId() == port2[0].getId()){
        	openMessageView().setMessage(
            		this.getName()+Messages.getString("DTRingProcessor.SamePort"));
        	return -1;
        }
        if(port1.length==1 && port2.length==1 && port1[0].getId() == port2[0].getId()){
          	openMessageView().setMessage(
          			this.getName()+Messages.getString("RingConfigure.Rarameter")+this.getCmbPort1().getOptLabel().getText()+Messages.getString("RingConfigure.PortRepeatError1"));
          	return -1;
          }
        //判断域名
      if(TxtDomainNAME.getValue() == null || TxtDomainNAME.getValue().toString().equals("")){
    	  openMessageView().setMessage(
          		this.getName()+Messages.getString("DTRingProcessor.DomainName"));
    	  return -1;
        }
      //判断角色
      if(CmbRole.getSelectedItem()==null ){
    	  openMessageView().setMessage(
            		this.getName()+Messages.getString("DTRingProcessor.ChooseRole"));
    	  return -1;
      }
      //判断环端口只能选一
      if(getCmbPort1().getSelectedItem().toString().contains(",") || getCmbPort1().getSelectedItem().toString().contains(";")){
    	  openMessageView().setMessage(
        		this.getName()+Messages.getString("DTRingProcessor.OnlyOne1"));
    	  return -1;
      }
      if(getCmbPort2().getSelectedItem().toString().contains(",") || getCmbPort2().getSelectedItem().toString().contains(";")){
     	  openMessageView().setMessage(
       		this.getName()+Messages.getString("DTRingProcessor.OnlyOne2"));
     	  return -1;
       }
    	//与环浏览器中端口的端口号比较
			try {
				 // Each selected port id is compared with getPortNo of every PortObject in the
				 // browser's vector; the first match returns -1 with PortWarning.
				 Vector v1=rallevikDTRingBrowser.v;
				  Iterator it=v1.iterator();
				  while(it.hasNext()){
					  PortObject po=(PortObject)it.next();
					  if(port1[0].getId()==po.getPortNo() || port2[0].getId()==po.getPortNo()){
					  	openMessageView().setMessage(this.getName()+Messages.getString("DTRingProcessor.PortWarning"));
					  	return -1;
					  }
				  }
			}catch (Exception e) {
				System.out.println(e+"");
			}
	    //判断所选端口是否被环占用了
				try {
					 // A second pass makes the same comparison against getId, reporting
					 // PortRingError on a match.
					 Vector v1=rallevikDTRingBrowser.v;
					  Iterator it=v1.iterator();
					  while(it.hasNext()){
						  PortObject po=(PortObject)it.next();
						  if(port1[0].getId()==po.getId()  || port2[0].getId()==po.getId()){
						    openMessageView().setMessage(this.getName()+Messages.getString("RingConfigure.PortRingError"));
						    return -1;
						  }
					  }
				}catch (Exception e) {
					System.out.println(e+"");
				}

        // checkValid runs over getAllComponents, the full component set, not only the four sent
        // fields.
        if (!SnmpComponentHelper.checkValid(getAllComponents())) {
        	openMessageView().setMessage(
            		this.getName()+Messages.getString("DTRingProcessor.ParameterError"));
            return -1;
        } else {
            CommonSnmpComponentItf[] changedComps = 
                getAllComponentsTo();
            if (changedComps.length == 0) {
                return 0;
            } else {
                openMessageView().setMessage(this.getName()+Messages.getString("DTRingProcessor.Start"));
                // Values of the four components are collected, then the two port fields are
                // reduced to single ids by convertSNMPDataType, while the index goes through the
                // generic converter.
                SNMP_NameValueType setInfo = SnmpComponentHelper
                        .getSNMPCompData(changedComps);
                StrNameValueType StrSnmpSetInfo = convertSNMPDataType(setInfo);
                StrNameValueType snmpIndex = SnmpDataTypeHelper
                        .convertSNMPDataType(super.getIndex());
                int result = 0;
                result = DesSnmpBasic.snmpSet(super.getOltId(),
                		getRMId(), snmpIndex, StrSnmpSetInfo);
                // A non-zero set result is shown with the Failure message and returned as is,
                // skipping the save, event and device notice.
                if (result != 0) {
                    openMessageView().setMessage(result, this.getName()+Messages.getString("DTRingProcessor.Failure"));
                    return result;
                } else {
                    // Component changes are saved only after a set that returned zero, then the
                    // change event (type 2) carries the same index and data that were sent.
                    SnmpComponentHelper.saveCompChange(changedComps);
                    SNMP_DataChangedEvent event = new SNMP_DataChangedEvent(
                            this, 2,
                            this.getRMId(), super.getIndex(), setInfo);
                    fireDataChanged(event);
                    deviceAliveStub.SendDeviceID(super.getOltId());
                }
            }
        }
        // Reached on a successful set, which shows the Success message and returns 0.
        openMessageView().setMessage(this.getName()+Messages.getString("DTRingProcessor.Success"));
        return 0;
    }

    /**
     * Keeps the names and turns each value into a string; a ring port value gives its id through
     * UInteger.toString only when the PortList holds exactly one id, so [[7]] becomes "7" while
     * [[3,4]] or [] becomes "0", and port[0] is read only after port.length is checked to be 1.
     */
    public static StrNameValueType convertSNMPDataType(SNMP_NameValueType data) {
        String[] strData = new String[data.names.length];
        for (int i = 0; i < data.names.length; i++) {
            Object value = data.values[i];
            if(data.names[i].equals("kylandDTRingCfgRingPort1") || data.names[i].equals("kylandDTRingCfgRingPort2")){
                int[][] port = ((PortList) value).getData();
                //只选了一个端口时取其值，否则为0
                if (port.length == 1 && port[0].length == 1) {
                    strData[i] = UInteger.toString(port[0][0]);
                } else {
                    strData[i] = UInteger.toString(0);
                }
            }
            else{
                strData[i] = SnmpDataTypeHelper.convertSNMPDataValue2Str(value);
            }
        }
        return new StrNameValueType(data.names, strData);
    }    
}
