/*
 * Edit panel for one broadcast suppression row: a slot text field and a rate combo holding every
 * BCSprRate value. It supplies only the components, panel name and rm id. The set itself comes
 * from what it inherits from SNMPSetPanelWithSlot, since it declares no process() of its own.
 */
package rallevik.gui.view.config.acl;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.enumerus.port.BCSprRate;
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

public class RallevikBCSprCfgProcessor extends SNMPSetPanelWithSlot {
	 private LabelSnmpComponentItf TxtSlotId;
	 private SNMPComboBox CmbBCRate;
	 
  /**
   * Slot first, then rate, matching the field order in RallevikBCSprCfgFieldsIf.
   */
  protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {
  	return new LabelSnmpComponentItf[] { getTxtSlotId(), getCmbBCRate() };
  	
  }

  protected LabelSnmpComponentItf[] getAllComponentsNoSlot() {
  	// Without the slot field, only the rate combo remains.
  	return new LabelSnmpComponentItf[] {getCmbBCRate() };
  }
  
  protected int getComponentsRowWithSlot() {
      return 2;
  }
    
  protected int getComponentsRowNoSlot() {
      return 2;
  }

  private LabelSnmpComponentItf getTxtSlotId() {
    // Created once on first use and cached, like the combo below.
    if (TxtSlotId == null) {
      TxtSlotId = new SNMPStrTextField(RallevikBCSprCfgFieldsIf.RALLEVIK_SLOT_INDEX, Messages.getString(RallevikBCSprCfgFieldsIf.RALLEVIK_SLOT_INDEX), false);
    }
    return TxtSlotId;
  } 
  
  private LabelSnmpComponentItf getCmbBCRate() {
    if (CmbBCRate == null) {
      CmbBCRate = new SNMPComboBox(RallevikBCSprCfgFieldsIf.RALLEVIK_ACL_BSRATE, Messages.getString(RallevikBCSprCfgFieldsIf.RALLEVIK_ACL_BSRATE));
      // Items are filled once at creation and never rebuilt, unlike the rate boxes in
      // RallevikAclRateProcessor.
      CmbBCRate.insertItems(BCSprRate.getALL());
     }
    return CmbBCRate;
  }

  /**
   * The panel title comes from a different message key than the browser's title.
   */
  public String getName() {
    return Messages.getString("rallevikBCSprCfgPara");
  }

  /**
   * Must stay equal to RallevikBCSprCfgBrowser.getRmId().
   */
  protected int getRMId() {
    return SNMPRMId.BCSprCfg;
  }
}
