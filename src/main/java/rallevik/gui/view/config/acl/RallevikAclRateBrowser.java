/*
 * Turns each raw row of string values into display objects for the port rate table. It names
 * RallevikAclRateProcessor as the view to open for editing a row, and filters rows by the slot
 * index column.
 */
package rallevik.gui.view.config.acl;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.enumerus.port.ACLRate;
import rallevik.gui.view.config.RallevikPortIdHelper;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

/**
 * Table of per-port ingress and egress rates, filtered by slot; rows are edited through
 * RallevikAclRateProcessor.
 */
public class RallevikAclRateBrowser extends SNMPTablePanelWithSlot {

  public RallevikAclRateBrowser() {
    super();
    // The Set button and a separator are added to the toolbar before the slot filter, which keys
    // on the slot index field name.
    super.getToolBar().add(getBtnSet());
    super.getToolBar().addSeparator();
    super.addSlotFilter(RallevikAclRateFieldsIF.RALLEVIK_SLOT_INDEX);
  }

  public String[] getProcessViewClass() {
    return new String[] { RallevikAclRateProcessor.class.getName() };
  }

  /**
   * Must stay equal to RallevikAclRateProcessor.getRMId(), since both read and write the same table.
   */
  protected int getRmId() {
    return SNMPRMId.AclRate;
  }

  protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data) {
    SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];
    String[] field = getFieldNames();
    Object[] obj;

    // Column positions follow FIELDNAMES: 0 is the slot, kept as a string; 1 is the port number,
    // turned into display text by RallevikPortIdHelper; 2 and 3 are the ingress and egress codes,
    // mapped by ACLRate.from_int. A non-numeric value makes Integer.parseInt throw.
    for (int i = 0; i < data.length; i++) {
      obj = new Object[field.length];
      obj[0] = data[i].values[0];
      obj[1] = RallevikPortIdHelper.toString(Integer.parseInt(data[i].values[1]));
      obj[2] = ACLRate.from_int(Integer.parseInt(data[i].values[2]));
      obj[3] = ACLRate.from_int(Integer.parseInt(data[i].values[3]));
      snmpData[i] = new SNMP_NameValueType(field, obj);
    }
    return snmpData;
  }

  public String getName() {
    return Messages.getString("rallevikAclConfigure");
  }

  protected String[] getFieldNames() {
    return RallevikAclRateFieldsIF.FIELDNAMES;
  }

  protected String[] getIndexNames() {
    return RallevikAclRateFieldsIF.INDEXNAMES;
  }

}
