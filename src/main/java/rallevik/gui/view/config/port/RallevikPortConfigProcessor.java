/*
 * Builds an SNMP set panel for one port's settings: slot and port index text fields plus combo
 * boxes for auto-negotiation, speed, duplex, admin state and flow control. Each getter creates its
 * component on first use, and two ordered lists place those components with or without the slot
 * field. The auto combo's listener uses the port text to decide whether speed and duplex are
 * locked to fixed values or follow the auto selection. initComponents must run after getCmbSpeed
 * has created the speed combo, because it fills that combo from the row's port text. process calls
 * checkParameter before handing off to the inherited process.
 */
package rallevik.gui.view.config.port;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.view.frameskelecton.AbstractMultiMgrFrame;
import rallevik.ems.gui.view.frameskelecton.AbstractView;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.enumerus.common.AdState;
import rallevik.gui.common.enumerus.port.Auto;
import rallevik.gui.common.enumerus.port.DuplexInd;
import rallevik.gui.common.enumerus.port.PortSpeedType;
import rallevik.gui.common.enumerus.port.PortSpeedType10;
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

public class RallevikPortConfigProcessor extends SNMPSetPanelWithSlot {
    private LabelSnmpComponentItf TxtSlotId;

    private LabelSnmpComponentItf TxtPortId;

    private SNMPComboBox CmbAuto;

    private SNMPComboBox CmbSpeed;

    private SNMPComboBox CmbDuplex;

    private SNMPComboBox CmbAdSta;

    private SNMPComboBox CmbFCAdSta;

    @Override
    protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {
        // Eight entries, the last one null after seven real components, against the four rows
        // returned by getComponentsRowWithSlot.
        return new LabelSnmpComponentItf[]{
                getTxtSlotId(),
                getCmbAdSta(),
                getCmbSpeed(),
                getCmbFCAdSta(),
                getTxtPortId(),
                getCmbAuto(),
                getCmbDuplex(),
                null
        };
    }

    @Override
    protected LabelSnmpComponentItf[] getAllComponentsNoSlot() {
        // Six entries against the three rows from getComponentsRowNoSlot; the slot field is left
        // out and the port field comes first.
        return new LabelSnmpComponentItf[]{
                getTxtPortId(),
                getCmbAdSta(),
                getCmbSpeed(),
                getCmbAuto(),
                getCmbDuplex(),
                getCmbFCAdSta()
        };
    }

    @Override
    protected int getComponentsRowWithSlot() {
        return 4;
    }

    @Override
    protected int getComponentsRowNoSlot() {
        return 3;
    }

    /**
     * Each getter builds its component on the first call and then returns the same instance, so
     * the listener, the component lists and checkParameter all work on one object per field.
     */
    protected LabelSnmpComponentItf getTxtSlotId() {
        if (TxtSlotId == null) {
            TxtSlotId = new SNMPStrTextField(
                    "rallevikPortSlotIndex",
                    Messages
                            .getString("rallevikPortSlotIndex"),
                    false);
        }
        return TxtSlotId;
    }

    protected LabelSnmpComponentItf getTxtPortId() {
        if (TxtPortId == null) {
            TxtPortId = new SNMPStrTextField(
                    "rallevikPortIfindex",
                    Messages
                            .getString("rallevikPortIfindex"),
                    false);
        }
        return TxtPortId;
    }

    protected LabelSnmpComponentItf getCmbAuto() {
        if (CmbAuto == null) {
            CmbAuto = new SNMPComboBox(
                    "rallevikPortAuto",
                    Messages
                            .getString("rallevikPortAuto"));
            // Auto is the only combo with a listener, and each item event recomputes whether speed
            // and duplex are enabled and what they hold.
            CmbAuto.insertItems(Auto.getALL());
            // The port id text decides the rule by its prefix; text matching neither prefix falls
            // through to the general rule.
            CmbAuto.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent event) {
                    // if user selected auto mode, the port speed and duplex combo will disabled.
                    if (getTxtPortId().getValue().toString()
                            .startsWith("100M_BaseFX")) {
                        // A 100M_BaseFX port is forced to non-auto, 100 speed and full duplex, and
                        // all three combos are then disabled so those values cannot be changed.
                        CmbAuto.setSelectedItem(Auto.NOT_AUTO);
                        CmbAuto.setEnabled(false);
                        getCmbSpeed().setEnabled(false);
                        getCmbDuplex().setEnabled(false);
                        getCmbSpeed().setSelectedItem(PortSpeedType10.T_100);
                        getCmbDuplex().setSelectedItem(DuplexInd.FULL);
                    } else if (getTxtPortId().getValue().toString()
                            .startsWith("1000M_BaseSX")) {
                        // A 1000M_BaseSX port leaves auto editable but pins speed to
                        // PortSpeedType.Giba and duplex to full. That speed item is present only
                        // because initComponents loads the PortSpeedType list for port text with
                        // this same prefix.
                        getCmbSpeed().setEnabled(false);
                        getCmbSpeed().setSelectedItem(PortSpeedType.Giba);
                        getCmbDuplex().setSelectedItem(DuplexInd.FULL);
                        getCmbDuplex().setEnabled(false);
                    } else {
                        // Any other port: speed and duplex are editable only while auto is not
                        // AUTON. For example, picking AUTON disables both, and picking any other
                        // auto value enables them again.
                        getCmbSpeed().setEnabled(
                                CmbAuto.getSelectedItem() != Auto.AUTON);
                        getCmbDuplex()
                                .setEnabled(
                                        CmbAuto.getSelectedItem() != Auto.AUTON);
                    }

                }
            });

        }
        return CmbAuto;
    }

    protected SNMPComboBox getCmbSpeed() {
        if (CmbSpeed == null) {
            // Created empty; initComponents later inserts either the PortSpeedType or the
            // PortSpeedType10 list, depending on the port text.
            CmbSpeed = new SNMPComboBox(
                    "rallevikPortSpeed",
                    Messages
                            .getString("rallevikPortSpeed"));
        }
        return CmbSpeed;
    }

    protected SNMPComboBox getCmbDuplex() {
        if (CmbDuplex == null) {
            CmbDuplex = new SNMPComboBox(
                    "rallevikPortDuplex",
                    Messages
                            .getString("rallevikPortDuplex"));
            CmbDuplex.insertItems(DuplexInd.getALL());
        }
        return CmbDuplex;
    }

    protected LabelSnmpComponentItf getCmbAdSta() {
        if (CmbAdSta == null) {
            CmbAdSta = new SNMPComboBox(
                    "rallevikPortAdStatus",
                    Messages
                            .getString("rallevikPortAdStatus"));
            CmbAdSta.insertItems(AdState.getALL());
        }
        return CmbAdSta;
    }

    protected LabelSnmpComponentItf getCmbFCAdSta() {
        if (CmbFCAdSta == null) {
            CmbFCAdSta = new SNMPComboBox(
                    "rallevikFlowControl",
                    Messages
                            .getString("rallevikFlowControl"));
            // Flow control is filled from the AdState values, so it offers the same choices as the
            // admin state combo.
            CmbFCAdSta.insertItems(AdState.getALL());
        }
        return CmbFCAdSta;
    }

    @Override
    public String getName() {
        return Messages
                .getString("rallevikPortConfig");
    }

    @Override
    protected int getRMId() {
        return SNMPRMId.PortConfig;
    }

    @Override
    public void initComponents(SNMP_NameValueType index,
                               SNMP_NameValueType data) {
        String[] names = data.names;
        Object[] values = data.values;
        // values[1] is the port text, and its prefix picks the speed list. This reads the
        // CmbSpeed field directly, so getCmbSpeed must already have run, or CmbSpeed is null.
        if (values[1].toString().startsWith("1000M_BaseSX")) {
            // Example: port text beginning 1000M_BaseSX gets PortSpeedType. Anything else,
            // 100M_BaseFX included, gets PortSpeedType10, which holds the T_100 item that the
            // listener selects.
            CmbSpeed.insertItems(PortSpeedType.getALL());
        } else {
            CmbSpeed.insertItems(PortSpeedType10.getALL());
        }
    }

    private boolean checkParameter() {
        // The set is blocked when the first auto entry (index 0) is selected and speed or duplex
        // has no selection; the user sees the PortConfigProcessor.Check text.
        if ((0 == CmbAuto.getSelectedIndex()) && (CmbSpeed.getSelectedItem() == null || CmbDuplex.getSelectedItem() == null)) {
            OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages
                    .getString("PortConfigProcessor.Check"));
            return false;
        }

        return true;
    }

    @Override
    protected int process() {
        AbstractMultiMgrFrame mgr = getOwner();
        // The check runs only when a view registered under this class name is found in the owner's
        // process view container; otherwise the inherited process runs without it.
        AbstractView view = mgr.getProcessViewContainer().getView(
                RallevikPortConfigProcessor.class.getName());

        if (view != null && !checkParameter()) {
            // Returning -1 here means super.process is never called.
            return -1;
        }

        return super.process();
    }
}
