/*
 * Narrows the inherited port configuration panel to a two-row layout and leaves initComponents
 * empty.
 */
package rallevik.gui.view.config.port;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;

/**
 * Reuses the RallevikPortConfigProcessor components, but shows only slot, port, admin state and
 * getCmbFCAdSta.
 */
public class RallevikPort_PortInTrunkProcessor extends RallevikPortConfigProcessor {

	  protected LabelSnmpComponentItf []getAllComponentsWithSlot() {
      return new LabelSnmpComponentItf [] {
          getTxtSlotId(), getCmbAdSta(), getTxtPortId(),getCmbFCAdSta()};
    }
    /**
     * Without the slot, the array shrinks to three entries instead of keeping a null placeholder.
     */
    protected LabelSnmpComponentItf []getAllComponentsNoSlot() {
    return new LabelSnmpComponentItf [] {getTxtPortId(),getCmbAdSta(),
         getCmbFCAdSta()};
    }
    protected int getComponentsRowWithSlot() {
        return 2;
    }

    protected int getComponentsRowNoSlot() {
        return 2;
    }

    /**
     * The body is empty and does not call super.initComponents, so this panel ignores the index
     * and data passed in.
     */
    public void initComponents(SNMP_NameValueType index,
                       SNMP_NameValueType data){
    }
}
