/*
 * Names the SNMP columns of the port rate table, shared by the browser and the processor so both
 * address the same fields.
 */
package rallevik.gui.view.config.acl;

public interface RallevikAclRateFieldsIF {
  public static final String RALLEVIK_SLOT_INDEX = "rallevikRtCtrlRateSlotIndex";
  public static final String RALLEVIK_ACL_PORT_INDEX = "rallevikRtCtrlRatePortIndex";
  public static final String RALLEVIK_ACL_ING = "rallevikRtCtrlRateIngress";
  public static final String RALLEVIK_ACL_EG = "rallevikRtCtrlRateEgress";
  public static final String RALLEVIK_ACL_PACKETCONTROL = "rallevikRtCtrlRateMode";

  /**
   * Order matters, because RallevikAclRateBrowser fills display columns 0 to 3 by position in this
   * order.
   */
  public static final String[] FIELDNAMES = { RALLEVIK_SLOT_INDEX, RALLEVIK_ACL_PORT_INDEX,
                                             RALLEVIK_ACL_ING, RALLEVIK_ACL_EG };

  /**
   * The same four columns, with the rate mode column added at the end.
   */
  public static final String[] FIELDNAMESBA = { RALLEVIK_SLOT_INDEX, RALLEVIK_ACL_PORT_INDEX,
                                               RALLEVIK_ACL_ING, RALLEVIK_ACL_EG,
                                               RALLEVIK_ACL_PACKETCONTROL};
  /**
   * Slot and port together identify one row.
   */
  public static final String[] INDEXNAMES = { RALLEVIK_SLOT_INDEX, RALLEVIK_ACL_PORT_INDEX };
}
