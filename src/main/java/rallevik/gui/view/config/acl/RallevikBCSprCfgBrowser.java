/*
 * Lists broadcast suppression rates per slot and opens RallevikBCSprCfgProcessor for the selected
 * row. Raw rows are shown with rate code "0" as "disable", and other codes are mapped through
 * BCSprRate. doSet is overridden so that editing is refused when the slot's enable flag read from
 * DesBs is 0. Otherwise it closes any open edit views and opens fresh ones filled with the row's
 * index and data.
 */
package rallevik.gui.view.config.acl;

import com.rallevik.commons.utility.lang.UInteger;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.model.install.bsIsEnable.DesBs;
import rallevik.ems.gui.view.frameskelecton.IProcessView;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.snmp.SNMPSetPanel;
import rallevik.gui.common.enumerus.port.BCSprRate;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

/**
 * Table of broadcast suppression rate per slot; rows are edited through RallevikBCSprCfgProcessor.
 */
public class RallevikBCSprCfgBrowser extends SNMPTablePanelWithSlot {

  public RallevikBCSprCfgBrowser() {
    super();
    super.getToolBar().add(getBtnSet());
    super.getToolBar().addSeparator();
    super.addSlotFilter(RallevikBCSprCfgFieldsIf.RALLEVIK_SLOT_INDEX);
  }

  public String[] getProcessViewClass() {
    return new String[] { RallevikBCSprCfgProcessor.class.getName() };
  }

  /**
   * Must stay equal to RallevikBCSprCfgProcessor.getRMId().
   */
  protected int getRmId() {
    return SNMPRMId.BCSprCfg;
  }

  protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data) {
    SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];
    String[] field = getFieldNames();
    Object[] obj;

    for (int i = 0; i < data.length; i++) {
      obj = new Object[field.length];
      obj[0] = data[i].values[0];
      // Example: a rate value of "0" shows as "disable", while "3" shows BCSprRate.from_int(3).
      // Any other non-numeric value makes parseInt throw.
      if (data[i].values[1].equalsIgnoreCase("0"))
      {
          obj[1] = "disable";
      }
      else
      {
          obj[1] = BCSprRate.from_int(Integer.parseInt(data[i].values[1]));
      }
      
      snmpData[i] = new SNMP_NameValueType(field, obj);
    }
    return snmpData;
  }

  public String getName() {
    return Messages.getString("rallevikBCSprCtrl");
  }

  protected String[] getFieldNames() {
    return RallevikBCSprCfgFieldsIf.FIELDNAMES;
  }

  protected String[] getIndexNames() {
    return RallevikBCSprCfgFieldsIf.INDEXNAMES;
  }
  
  /**
   * 执行设置动作
   */
  protected void doSet() {
  	
    int row = getTable().getSelectedRow();

    // Nothing happens when no row is selected.
    if (row == -1) {
      return;
    }
    
    StrNameValueType_ListHolder getData = DesBs.getInstance().getExistedCosData(getOltId());

    StrNameValueType[] BsData = getData.value;

    int iSlotIndex = -1;
    int iMacTime = -1;
    int iBsEnable = -1;
    // The selected row's slot is its first index value, which is matched against the slot of each
    // DesBs entry below.
    int iSelSlot = UInteger.parseUInteger(String.valueOf(getRowIndex(row).values[0]));
    for (int i = 0; i < getData.value.length; i++) {
    	
      //槽号
      System.out.println(BsData[i].names[0]);
      iSlotIndex = UInteger.parseUInteger(getData.value[i].values[0]);
      System.out.println(iSlotIndex);
      
      //mac表老化时间
      System.out.println(BsData[i].names[1]);
      iMacTime = UInteger.parseUInteger(getData.value[i].values[1]);
      System.out.println(iMacTime);
      
      //使能
      System.out.println(BsData[i].names[2]);
      int iEnable = UInteger.parseUInteger(getData.value[i].values[2]);
      System.out.println(iEnable); 
      // If several entries share the slot, the last one wins. If none matches, iBsEnable stays -1
      // and editing goes ahead.
      if (iSlotIndex == iSelSlot) {
        iBsEnable = iEnable;
      }
    }

    // Only an enable flag of exactly 0 blocks editing; the message is shown and no view opens.
    if(iBsEnable == 0){
    	openMessageView().setMessage(0, getName() + Messages.getString("rallevikBCSprTip"));
      return;
    }
	  

    // All open edit views are closed first, so only views for the selected row remain.
    getOwner().getProcessViewContainer().closeAllView();

    SNMP_NameValueType index = getRowIndex(row);
    SNMP_NameValueType data = getRowData(row);

    String[] processViewClass = getProcessViewClass();
    for (int i = 0; i < processViewClass.length; i++) {
      // Each view is given its components, then the OLT id and index, then the row data, in that
      // order.
      IProcessView view = openProcessView(processViewClass[i]);
      ((SNMPSetPanel) view).initComponents(index, data);
      ((SNMPSetPanel) view).setIndex(getOltId(), index);
      view.setData(data);
    }
  }

}
