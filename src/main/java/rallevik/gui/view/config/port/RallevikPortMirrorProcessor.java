/*
 * Edits one port mirror row with an admin state combo box and three port pickers, one for the
 * mirror port and one each for its ingress and egress groups. initComponents loads the slot's
 * ports into the pickers. Listeners keep the pickers consistent: disabling clears all three, and
 * the chosen mirror port is marked invalid in both groups. process validates, then sends only the
 * changed fields through DesSnmpBasic.snmpSet, but only when the bSet flag is true; in this class
 * only the combo box listener and initComponents set it. convertSNMPDataType encodes the mirror
 * port as one unsigned number.
 */
package rallevik.gui.view.config.port;

import com.rallevik.commons.utility.lang.UInteger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.CommonSnmpComponentItf;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpComponentHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.snmp.SNMP_DataChangedEvent;
import rallevik.gui.common.enumerus.common.AdState;
import rallevik.gui.common.rallevikPortList.RallevikPortListArray;
import rallevik.gui.common.rallevikPortList.RallevikPortListPicker;
import rallevik.gui.common.rallevikPortList.PortList;
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

/**
 * <p>Description:端口镜像 </p>
 */

public class RallevikPortMirrorProcessor extends SNMPSetPanelWithSlot {

  /**
   * Stays false until the admin state is switched to a non-disabled value or a row with a mirror
   * port is loaded. While it is false, process reports success without sending anything. Nothing
   * in this class sets it back to false.
   */
  boolean bSet = false ;

    private LabelSnmpComponentItf TxtSlotId;
    private LabelSnmpComponentItf MirrorId;
    private SNMPComboBox cmbAdstate;
    private RallevikPortListPicker MirrorPort;
    private RallevikPortListPicker cmbIngressPortList;
    private RallevikPortListPicker cmbEgressPortList;

	/**
	 * Each getter creates its component on the first call and returns that same instance
	 * afterwards, so repeated calls to either array yield the same objects.
	 */
	protected LabelSnmpComponentItf []getAllComponentsWithSlot() {
    return new LabelSnmpComponentItf [] {
            getTxtSlotId(),getMirrorPort(), getCmbAdStatus(), getMirrorId(),
            getIngressPortList(),getEgressPortList()
            };
}
protected LabelSnmpComponentItf []getAllComponentsNoSlot() {
  // The null keeps this array at six entries, matching the slot variant, with the mirror ID taking
  // the slot's place.
  return new LabelSnmpComponentItf [] {getMirrorId(),getMirrorPort(), getCmbAdStatus(), null,
          getIngressPortList(),getEgressPortList()
      };
}
  protected int getComponentsRowWithSlot() {
      return 3;
  }
  protected int getComponentsRowNoSlot() {
      return 3;
  }

  //槽位ID
    private LabelSnmpComponentItf getTxtSlotId() {
        if (TxtSlotId == null) {
            TxtSlotId = new SNMPStrTextField(RallevikPortMirrorFieldsIf.
                                             RALLEVIK_SLOT_INDEX,
                                             Messages.getString(
                    "rallevikMirrorSlotIndex"), false);
        }
        return TxtSlotId;
    }

    //镜像ID
    private LabelSnmpComponentItf getMirrorId() {
        if (MirrorId == null) {
            MirrorId = new SNMPStrTextField(RallevikPortMirrorFieldsIf.
                                            RALLEVIK_MIRROR_ID,
                                            Messages.getString(
                    "rallevikMirrorID"), false);
        }
        return MirrorId;
    }
    //镜像管理状态
    private LabelSnmpComponentItf getCmbAdStatus() {
        if (cmbAdstate == null) {
            cmbAdstate = new
                    SNMPComboBox(RallevikPortMirrorFieldsIf.RALLEVIK_MIRROR_STATUS,
                                 Messages.getString(
                    "rallevikMirrorStatus"));
            cmbAdstate.insertItems(AdState.getALL());
            cmbAdstate.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    // Compares by identity with AdState.DISABLE. Disabling leaves bSet untouched.
                    // Any other choice enables the pickers again without restoring their cleared
                    // selections, and sets bSet so that process will send.
                    if (cmbAdstate.getSelectedItem() ==
                        AdState.DISABLE) { //改为禁用时，禁用并清空出组、入组和镜像端口
                        getEgressPortList().setEnabled(false);
                        getEgressPortList().clearSelected();
                        getIngressPortList().setEnabled(false);
                        getIngressPortList().clearSelected();
                        getMirrorPort().setEnabled(false);
                        getMirrorPort().clearSelected();
                    } else {
                        getEgressPortList().setEnabled(true);
                        getIngressPortList().setEnabled(true);
                        getMirrorPort().setEnabled(true);
                        bSet = true ;
                    }
                }
            });
        }
        return cmbAdstate;
    }

    //镜像端口
    private RallevikPortListPicker getMirrorPort() {
        if (MirrorPort == null) {
            MirrorPort = new
                    RallevikPortListPicker(RallevikPortMirrorFieldsIf.
                                         RALLEVIK_MIRROR_PORT,
                                         Messages.getString(
                    "rallevikMirrorPort"));
            // Only the first selected port is read, both by changeMirrorPort and by
            // convertSNMPDataType, which encodes any multi-port value as 0.
            MirrorPort.setMultiSelectEnabled(false); // 只有一个数据
            // Both action events and item events rerun changeMirrorPort, so the groups' invalid
            // marks follow every change of the mirror port.
            MirrorPort.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    changeMirrorPort();
                }
            });
            MirrorPort.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent event) {
                    changeMirrorPort();
                }
            });
        }
        return MirrorPort;
    }
/**
 * Description::选中镜像端口中设置的一个端口后,
 *              应该将这个端口从入组和出组中除去:即设置改端口为Invlid状态
*/
public void changeMirrorPort(){
    // Reads the MirrorPort field directly, so getMirrorPort must have created it first; the
    // listeners that call this method are registered inside that getter.
    PortObject[] port = ((RallevikPortListArray) MirrorPort.getListArray()).
            getSelectedPorts();
    // Old invalid marks are cleared before any new one is set. A port that used to be the mirror
    // port therefore becomes selectable again in both groups, and with no selection neither group
    // ends up with an invalid port.
    getEgressPortList().clearInvalid();
    getIngressPortList().clearInvalid();
    if(port.length == 0) return ;

    // Only the first selected port is marked. For example, choosing port 5 as the mirror port
    // marks port 5 invalid in both the egress list and the ingress list.
    getEgressPortList().setItemInvalid(port[0].getId());

    getIngressPortList().setItemInvalid(port[0].getId());
}
    //镜像入组
    private RallevikPortListPicker getIngressPortList() {
        if (cmbIngressPortList == null) {
            cmbIngressPortList = new
                                 RallevikPortListPicker(
                    RallevikPortMirrorFieldsIf.RALLEVIK_MIRROR_INP,
                    Messages.getString("rallevikMirrorIngressPortList"));
        }
        return cmbIngressPortList;
    }

    //镜像出组
    private RallevikPortListPicker getEgressPortList() {
        if (cmbEgressPortList == null) {
            cmbEgressPortList = new
                                RallevikPortListPicker(
                    RallevikPortMirrorFieldsIf.RALLEVIK_MIRROR_EP,
                    Messages.getString("rallevikMirrorEgressPortList"));
        }
        return cmbEgressPortList;
    }

	public String getName() {
		return Messages.getString("rallevikMirrorCfg");
	}

    protected int getRMId() {
        return SNMPRMId.PortMirror;
    }

   public void  initComponents(SNMP_NameValueType index,SNMP_NameValueType data){
       // The slot stays -1 when slot info is shown in the port lists. Otherwise the slot is parsed
       // from the row, and Byte.parseByte throws NumberFormatException for non-numeric text or for
       // values outside -128..127.
       byte slotId = -1;
       if( !super.isShowSlotInPortInfo() ){
           slotId = Byte.parseByte(SnmpDataTypeHelper.getValueByName(data, RallevikPortMirrorFieldsIf.RALLEVIK_SLOT_INDEX).toString() );
       }
       // The same sorted port table feeds all three pickers, so the mirror port and both groups
       // offer identical ports.
       PortObject[][] port = DesPort.createSingleton().getPortBySlot_Sorted(getOwner().getOltId(),(short)slotId);
       getIngressPortList().setShowSlotInfo(super.isShowSlotInPortInfo());
       getEgressPortList().setShowSlotInfo(super.isShowSlotInPortInfo());
       getMirrorPort().setShowSlotInfo(super.isShowSlotInPortInfo());

       getIngressPortList().initData(port,new int[0]);
       getEgressPortList().initData(port,new int[0]);
       getMirrorPort().initData(port,new int[0]);
       // values[3] must be a PortList, as built by RallevikPortMirrorBrowser. An existing mirror
       // port marks the row for sending.
       if (((PortList)data.values[3]).getData().length != 0){
            bSet = true ;
       }
       // The pickers are set up before super.initComponents is called with the same index and
       // data.
       super.initComponents(index,data);
   }

  /**
   * Returns 0 when nothing is sent or the set succeeds, -1 on a validation failure, and otherwise
   * the nonzero snmpSet result. The steps run in this order: the bSet gate, component validity,
   * the mirror port check, change detection, conversion, the SNMP set, saving the changes, and
   * firing the event.
   */
  protected int process(){
 if (!bSet){
          openMessageView().setMessage(getName() + ": " +
                                     Messages.getString("rallevikSetHandlerProcess.success"));

          return 0;
 }

        if (!SnmpComponentHelper.checkValid(getAllComponents())) {
            openMessageView().setMessage
            (getName() +  Messages.getString("rallevikMirrorErr"));

            return -1;
        }
        if (!checkMirrorPortNotEmpty() ){ //启用时必须设置镜像端口
            openMessageView().setMessage(
                    getName() + ": " + Messages.getString("rallevikMirrorMirrorPortEmpty"));
            return -1;
        }
        CommonSnmpComponentItf[] changedComps = SnmpComponentHelper.getChangedComp(getAllComponents());
        // When no component has changed there is nothing to send, and the method returns 0 without
        // a message.
        if (changedComps.length == 0) {
            return 0;
        } else {
            openMessageView().setMessage(getName() + ": " +
                                         Messages.getString(
                    "rallevikMirrorStart"));
        }
        SNMP_NameValueType setInfo = SnmpComponentHelper.getSNMPCompData(changedComps);
        StrNameValueType StrSnmpSetInfo = convertSNMPDataType(setInfo);
        StrNameValueType snmpIndex = SnmpDataTypeHelper.convertSNMPDataType(super.
                getIndex());

        int result = 0;
        // Only the changed fields are sent, keyed by the row's index converted to strings.
        result = DesSnmpBasic.snmpSet(super.getOltId(), getRMId(), snmpIndex, StrSnmpSetInfo);
        if (result != 0) {
            openMessageView().setMessage(result, (getName() + ": " +
                    Messages.getString("rallevikSetHandlerProcess.Failure")));

            return result;
        }
        // This is reached only when snmpSet returns 0; on failure the method returns before saving
        // the changes or firing an event.
        SnmpComponentHelper.saveCompChange(changedComps);

        SNMP_DataChangedEvent event = new SNMP_DataChangedEvent(this, 2,
                getRMId(),super.getIndex(), setInfo);
        this.fireDataChanged(event);
        openMessageView().setMessage(getName() + ": " +
                                     Messages.getString("rallevikSetHandlerProcess.success"));
        return 0;

    }
    /*
    镜像启用时，镜像端口不能为空
     */
    private boolean checkMirrorPortNotEmpty(){
        // Reads the MirrorPort and cmbAdstate fields directly, so both must already exist. It
        // returns false only when no mirror port is selected and the selected AdState has value 1.
        PortList tempPortList = null;
        tempPortList = (PortList) MirrorPort.getValue();
        if( 0 == tempPortList.getData().length &&
             ( (AdState)cmbAdstate.getSelectedItem() ).getValue() == 1 ){
          return false;
        }else{
            return true;
        }
    }

    /**
     * Builds the string row that snmpSet sends, keeping the names and their positions. Only the
     * column named rallevikMirrorPort, which is the value of RALLEVIK_MIRROR_PORT, is handled
     * specially. A PortList whose data is exactly one entry, such as {{5}}, becomes "5". An empty
     * list or any other shape, such as {{1, 2}}, becomes "0".
     */
    public static StrNameValueType convertSNMPDataType(SNMP_NameValueType data) {
        String[] strData = new String[data.names.length];

        for (int i = 0; i < data.names.length; i++) {
            Object value = data.values[i];
            if (data.names[i].equals("rallevikMirrorPort")) {
                int[][] port = ( (PortList) value).getData();
                if (port.length == 1 && port[0].length == 1) {
                    strData[i] = UInteger.
                            toString(port[0][0]);
                } else {
                    strData[i] = UInteger.
                            toString(0);
                }
            } else {
                strData[i] = SnmpDataTypeHelper.convertSNMPDataValue2Str(value);
            }
        }
        return new StrNameValueType(data.names, strData);
    }

}
