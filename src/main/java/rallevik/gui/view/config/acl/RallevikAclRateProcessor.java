/*
 * Edit panel for one row of the port rate table: slot and port text fields plus ingress and egress
 * rate combo boxes. Each combo rebuilds its choices whenever it gains focus, and offers M500 and
 * M1000 only when the port text does not start with "100M". process() runs a fixed chain. For one
 * device type it first refuses if broadcast suppression is on. It then checks the combos,
 * validates, collects only the changed components and rejects over-100M rates on 100M ports.
 * Finally it sends one SNMP set, and only on success saves the changes and fires a data-changed
 * event.
 */
package rallevik.gui.view.config.acl;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.common.snmp.CommonSnmpComponentItf;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpComponentHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.snmp.SNMP_DataChangedEvent;
import rallevik.gui.common.enumerus.port.ACLRate;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

public class RallevikAclRateProcessor extends SNMPSetPanelWithSlot {
  private LabelSnmpComponentItf TxtPortId;
  private LabelSnmpComponentItf TxtSlotId;
  private SNMPComboBox CmbInRate;
  private SNMPComboBox CmbEGRate;

  /**
   * The order is slot, port, ingress, egress, matching the field order in RallevikAclRateFieldsIF.
   */
  protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {
    return new LabelSnmpComponentItf[] { getTxtSlotId(), getTxtPortId(), getCmbInRate(), getCmbEGRate() };

  }

  protected LabelSnmpComponentItf[] getAllComponentsNoSlot() {
    // Without the slot field the list keeps four entries, with null in the last place.
    return new LabelSnmpComponentItf[] { getTxtPortId(), getCmbInRate(), getCmbEGRate(), null };
  }

  protected int getComponentsRowWithSlot() {
    return 2;
  }

  protected int getComponentsRowNoSlot() {
    return 2;
  }

  /**
   * Each getter creates its component once and returns the cached one afterwards, so the focus
   * listeners are attached only once.
   */
  private LabelSnmpComponentItf getTxtPortId() {
    if (TxtPortId == null) {
      TxtPortId = new SNMPStrTextField(RallevikAclRateFieldsIF.RALLEVIK_ACL_PORT_INDEX,
                                       Messages.getString(RallevikAclRateFieldsIF.RALLEVIK_ACL_PORT_INDEX),
                                       false);
    }
    return TxtPortId;
  }

  private LabelSnmpComponentItf getTxtSlotId() {
    if (TxtSlotId == null) {
      TxtSlotId = new SNMPStrTextField(RallevikAclRateFieldsIF.RALLEVIK_SLOT_INDEX,
                                       Messages.getString(RallevikAclRateFieldsIF.RALLEVIK_SLOT_INDEX),
                                       false);
    }
    return TxtSlotId;
  }

  private LabelSnmpComponentItf getCmbInRate() {
    if (CmbInRate == null) {
      CmbInRate = new SNMPComboBox(RallevikAclRateFieldsIF.RALLEVIK_ACL_ING,
                                   Messages.getString(RallevikAclRateFieldsIF.RALLEVIK_ACL_ING));
      // 100M ports only offer rates up to 100M
      CmbInRate.addFocusListener(new FocusListener() {
        public void focusGained(FocusEvent focusEvent) {
          // The list is rebuilt on every focus so it matches the port currently loaded. A port not
          // starting with "100M" gets Disable, M100, M500 and M1000 at positions 0 to 3; otherwise
          // the list is every ACLRate except M500 and M1000.
          if (!getTxtPortId().getValue().toString().startsWith("100M")) {
            CmbInRate.removeAllItems();
            CmbInRate.insertItemAt(ACLRate.Disable, 0);
            CmbInRate.insertItemAt(ACLRate.M100, 1);
            CmbInRate.insertItemAt(ACLRate.M500, 2);
            CmbInRate.insertItemAt(ACLRate.M1000, 3);
          }
          else {
            CmbInRate.removeAllItems();
            CmbInRate.insertItems(ACLRate.getALL());
            CmbInRate.removeItem(ACLRate.M500);
            CmbInRate.removeItem(ACLRate.M1000);
          }
        }

        public void focusLost(FocusEvent focusEvent) {}
      });
    }
    return CmbInRate;
  }

  private LabelSnmpComponentItf getCmbEGRate() {
    if (CmbEGRate == null) {
      CmbEGRate = new SNMPComboBox(RallevikAclRateFieldsIF.RALLEVIK_ACL_EG,
                                   Messages.getString(RallevikAclRateFieldsIF.RALLEVIK_ACL_EG));
      // 100M ports only offer rates up to 100M
      CmbEGRate.addFocusListener(new FocusListener() {
        public void focusGained(FocusEvent focusEvent) {
          // Same rule as the ingress box, applied to egress.
          if (!getTxtPortId().getValue().toString().startsWith("100M")) {
            CmbEGRate.removeAllItems();
            CmbEGRate.insertItemAt(ACLRate.Disable, 0);
            CmbEGRate.insertItemAt(ACLRate.M100, 1);
            CmbEGRate.insertItemAt(ACLRate.M500, 2);
            CmbEGRate.insertItemAt(ACLRate.M1000, 3);
          }
          else {
            CmbEGRate.removeAllItems();
            CmbEGRate.insertItems(ACLRate.getALL());
            CmbEGRate.removeItem(ACLRate.M500);
            CmbEGRate.removeItem(ACLRate.M1000);
          }
        }

        public void focusLost(FocusEvent focusEvent) {}
      });
    }
    return CmbEGRate;
  }

  public String getName() {
    return Messages.getString("rallevikAclConfigure");
  }

  protected int getRMId() {
    return SNMPRMId.AclRate;
  }

  /**
   * 执行配置动作
   */
  protected int process() {

    // 广播抑制功能和速率配置功能不能并存
    int deviceType = RallevikFrame.getFrame().getOlt().getDeviceType();

    // Only this one device type runs the broadcast suppression check; other types go straight to
    // the rate checks.
    if (deviceType == 262146)
    {

        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        int result1 = -1;
        // Bulk read of rallevikBCSprBaseAdState from the bridge table, using an empty index so
        // that every row comes back in getData.
        result1 = DesSnmpBasic.snmpGetBulk(getOltId(), SNMPRMId.RallevikBridge, new StrNameValueType(new String[]{}, new String[]{}), new String[] {"rallevikBCSprBaseAdState",}, getData);
        
        // A nonzero result means the read failed, so the method reports a connection error and
        // stops with -1 before setting anything.
        if (result1 != 0) 
        {
            openMessageView().setMessage(-1,getName() + "  " + Messages.getString("设备连接异常！"));
            return -1;
        }
        
        // Any row whose first value parses to 1 blocks the set. A non-numeric value makes parseInt
        // throw.
        for(int i=0; i<getData.value.length; i++)
        {
            if (Integer.parseInt(getData.value[i].values[0]) == 1) {
                openMessageView().setMessage(-1,getName() + "  " + Messages.getString("端口流量配置和广播抑制管理功能不能同时存在！"));
                return -1;
            }
        }     
    }

    // This reads the fields directly, so both combos must already have been created through their
    // getters before process() runs. A missing choice in either direction stops here with -1.
    if ( CmbEGRate.getValue() == null )
    {
      openMessageView().setMessage("TX方向端口速率不能为空");
      return -1;
    }
    if ( CmbInRate.getValue() == null )
    {
      openMessageView().setMessage("RX方向端口速率不能为空");
      return -1;
    }
    System.out.println("速率:" + CmbEGRate.getToolTipText() );
    
    //首先进行合法性检查
    if (!SnmpComponentHelper.checkValid(getAllComponents())) {
      openMessageView().setMessage(getName() + ": 参数错误!");
      return -1;
    }

    //检查被改变的组件
    CommonSnmpComponentItf[] changedComps = SnmpComponentHelper.getChangedComp(getAllComponents());
    // With no changed components there is nothing to send, so 0 is returned without touching the
    // device or showing a start message.
    if (changedComps.length == 0) {
      return 0;
    }

    openMessageView().setMessage(getName() + "开始...");
    //取得修改后的snmp数据
    SNMP_NameValueType setInfo = SnmpComponentHelper.getSNMPCompData(changedComps);

    //转化成传输需要的数据类型
    StrNameValueType StrSnmpSetInfo = SnmpDataTypeHelper.convertSNMPDataType(setInfo);
    StrNameValueType snmpIndex = SnmpDataTypeHelper.convertSNMPDataType(super.getIndex());

    /*
     进行SNMP设置操作
     1.调用SNMP函数进行SNMP操作
     2.把保存配置的修改
     3.把修改成功/失败的消息显示出来     */

    String str = getTxtPortId().getValue().toString();
    // Repeats the rule that the focus handler applies to the choices. A 100M port with M500 or
    // M1000 selected in either direction is refused with -1 before the set is sent.
    if (str.startsWith("100M") && (CmbInRate.getSelectedItem().equals(ACLRate.M500)
        || CmbInRate.getSelectedItem().equals(ACLRate.M1000))) {
      int result = -1;
      openMessageView().setMessage(result, getName() + "配置失败: 100M端口不能配置为大于100M速率！");
      return result;
    }

    if (str.startsWith("100M") && (CmbEGRate.getSelectedItem().equals(ACLRate.M500)
                                  || CmbEGRate.getSelectedItem().equals(ACLRate.M1000))) {
      int result = -1;
      openMessageView().setMessage(result, getName() + "配置失败: 100M端口不能配置为大于100M速率！");
      return result;
    }

    int result = 0;
    // A nonzero result is shown and then passed back to the caller unchanged.
    result = DesSnmpBasic.snmpSet(super.getOltId(), getRMId(), snmpIndex, StrSnmpSetInfo);

    if (result != 0) {
      openMessageView().setMessage(result, getName() + "  " + "失败");
      return result;
    }

    //保存配置更改
    SnmpComponentHelper.saveCompChange(changedComps);

    //发布更新事件
    SNMP_DataChangedEvent event = new SNMP_DataChangedEvent(this, 2, getRMId(), super.getIndex(), setInfo);
    fireDataChanged(event);

    openMessageView().setMessage(getName() + "  " + "成功");
    return 0;
  }
}
