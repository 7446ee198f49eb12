/*
 * Builds a detail panel for one ring state row, made of six text fields bound to the field names
 * in RallevikDTRingStateFieldsIf, each created with false as its third argument. The superclass
 * receives the slot or no-slot component array and a row count of 3 for either layout. The class
 * adds no validation or set logic of its own and shares the ring state RM id with the browser.
 */
package rallevik.gui.view.config.ring;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

/**
 * 智能环状态面板组件
 */
public class RallevikDTRingStateProcessor extends SNMPSetPanelWithSlot {

    private LabelSnmpComponentItf TxtSlotId;
    private LabelSnmpComponentItf TxtDomainId;
    private LabelSnmpComponentItf CmbPort1;
    private LabelSnmpComponentItf CmbPort2;
    private LabelSnmpComponentItf TxtCT;
    private LabelSnmpComponentItf CmbRingState;

    @Override
    @SuppressWarnings("all")
    protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {
        // Slot index leads only in this variant.
        return new LabelSnmpComponentItf[] { getTxtSlotId(),
                getCmbPort1(), getTxtCT(), getTxtDomainId(), getCmbPort2(),
                getCmbRingState() };
    }

    @Override
    @SuppressWarnings("all")
    protected LabelSnmpComponentItf[] getAllComponentsNoSlot() {
        // Without a slot the domain index leads, and a null stands where the slot variant places
        // the domain index.
        return new LabelSnmpComponentItf[] { getTxtDomainId(),
                getCmbPort1(), getTxtCT(), null, getCmbPort2(), getCmbRingState()};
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
            TxtSlotId = new SNMPStrTextField(RallevikDTRingStateFieldsIf.RALLEVIK_SLOT_INDEX, "槽位",
                    false);
        }
        return TxtSlotId;
    }

    private LabelSnmpComponentItf getTxtDomainId() {
        if (TxtDomainId == null) {
            TxtDomainId = new SNMPStrTextField(RallevikDTRingStateFieldsIf.RALLEVIK_RING_DOMAININD,
                    "域索引", false);
        }
        return TxtDomainId;
    }

    /**
     * Despite its name this is a text field holding the port 1 state, not a combo box.
     */
    private LabelSnmpComponentItf getCmbPort1() {
        if (CmbPort1 == null) {
            CmbPort1 = new SNMPStrTextField(
                    RallevikDTRingStateFieldsIf.RALLEVIK_RING_PORT1_STATUS, "端口1状态", false);
        }
        return CmbPort1;
    }

    private LabelSnmpComponentItf getCmbPort2() {
        if (CmbPort2 == null) {
            CmbPort2 = new SNMPStrTextField(
                    RallevikDTRingStateFieldsIf.RALLEVIK_RING_PORT2_STATUS, "端口2状态", false);
        }
        return CmbPort2;
    }

    private LabelSnmpComponentItf getTxtCT() {
        if (TxtCT == null) {
            TxtCT = new SNMPStrTextField(RallevikDTRingStateFieldsIf.RALLEVIK_RING_CT,
                    "环切换次数", false);
        }
        return TxtCT;
    }

    private LabelSnmpComponentItf getCmbRingState() {
        if (CmbRingState == null) {
            CmbRingState = new SNMPStrTextField(RallevikDTRingStateFieldsIf.RALLEVIK_RING_STATE,
                    "管理状态", false);
        }
        return CmbRingState;
    }

    @Override
    public String getName() {
        // Hard-coded title, unlike the other panels, which look theirs up through Messages.
        return "环状态统计";
    }

    @Override
    protected int getRMId() {
        // Same RM id as RallevikDTRingStateBrowser.getRmId(). Keep the two equal.
        return SNMPRMId.DTRingState;
    }

}
