/*
 * Adds an optional slot filter to an SNMP table panel and, for some OLT device types, removes the
 * slot column from the table. addSlotFilter must run before initView for the combo box to exist.
 * initView then fills and sizes the combo box, decides from the device type and RM id whether to
 * drop the slot column through dispearSlot, and finally hides the combo box in every case.
 * dispearSlot finds the column by the localized header of slotFieldName, so that name must be set
 * by addSlotFilter or filterSlotField before dispearSlot runs.
 */
package rallevik.gui.view.config;

import java.awt.Dimension;

import javax.swing.JPanel;

import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.snmp.SNMPTablePanel;

/**
 * is a template for table panel with a slot combox
 */
public abstract class SNMPTablePanelWithSlot extends SNMPTablePanel {
    /**
     * Stays null until addSlotFilter runs; every use inside this class except getSlotIndex checks
     * for null first.
     */
    private SNMPComboBox slotIndex;

    /**
     * Message key whose Messages.getString text is the slot column's header; dispearSlot uses it
     * to find the column.
     */
    private String slotFieldName;

    public void addSlotFilter(String slotFieldName) {
        this.slotFieldName = slotFieldName;
        slotIndex = new SNMPComboBox(slotFieldName, "");
        // The combo box is registered with the parent panel as its index selector.
        super.addIndexComboBox(new SNMPComboBox[]{slotIndex});
    }

    /**
     * Sets only the column name, for panels that need the slot column removed without having a
     * slot combo box.
     */
    public void filterSlotField(String slotFieldName) {
        this.slotFieldName = slotFieldName;
    }

    @Override
    public void initView() {
        if (slotIndex != null) {
            // The choices are an empty entry and slots 1 and 2, and the box gets a fixed size of
            // 120 by 23.
            slotIndex.insertItems(new Object[]{"", "1", "2"});
            slotIndex.setMaximumSize(new Dimension(120, 23));
            slotIndex.setMinimumSize(new Dimension(120, 23));
        }
        int deviceType = RallevikFrame.getFrame().getOlt().getDeviceType();
        //these models dosent have slot
        if (deviceType == 65540
                || deviceType == 262149
                || deviceType == 131072
                || deviceType == 851972
                || deviceType == 851970
                || deviceType == 917521
                || deviceType == 196609
                || deviceType == 1507329
                || deviceType == 1441793
                || deviceType == 262153
                || deviceType == 262155
                || deviceType == 262156
                || deviceType == 262157
                || deviceType == 262145
                || DeviceType.isSICOM6416Gor3416G(deviceType)
                || deviceType == 262146
                || deviceType == 2555905 || deviceType == 2621441
                || deviceType == 2686977
                || deviceType == 262148)
        {
            // Devices in this list lose the slot column for every RM id, and showSlotInPortInfo is
            // not set.
            dispearSlot();
        }

        //these models have slots but is dispearing in code
        if (deviceType == 33554432
                || deviceType == 37
                || deviceType == 393231
                || deviceType >= 12288 && deviceType <= 12291
                || deviceType >= 24576 && deviceType <= 24579
                || deviceType >= 1012288 && deviceType <= 1012291
                || deviceType >= 1024576 && deviceType <= 1024579
                || deviceType >= 6295040 && deviceType <= 6295049
                || deviceType == 24589
                //Sicom3000a series
                || deviceType == 6294024
                || DeviceType.isSICOM3000A(deviceType)
                || DeviceType.isSICOM6432Gor3432G(deviceType)
                || deviceType == 12305 || deviceType == 24581
                || DeviceType.isAquam8512A(deviceType)
                || DeviceType.isAquam8012A(deviceType)
                || DeviceType.isSicom3024G(deviceType)
                || DeviceType.isSicom3448G(deviceType)
                || DeviceType.isSicom6024G6448G(deviceType)
                || DeviceType.isDGCOM3000(deviceType)
                || deviceType == 6293514
                || deviceType == 6293516
                || deviceType == 6293517
                || deviceType == 6293521
                || deviceType == 6293522
                || deviceType == 6293533
                || deviceType == 6293530
                || deviceType == 524289
                || deviceType == 1769473
                || deviceType == 786432
                || deviceType == 252
                || deviceType == 393227
        ) {
            // these modules keep the slot
            if (getRmId() != SNMPRMId.PortConfig && getRmId() != SNMPRMId.PortPerf && getRmId() != SNMPRMId.Slot
                    && getRmId() != SNMPRMId.PortCos
                    && getRmId() != SNMPRMId.AclRate
                    && getRmId() != SNMPRMId.AclCfg)
            {
                // For the second device list, the column is dropped and the flag set unless the
                // module is one of the six that keep it, such as Slot or AclCfg.
                showSlotInPortInfo = true;
                dispearSlot();
            }
        }


        // Runs after both checks, so the combo box ends up hidden even on devices whose slot
        // column stays.
        if (slotIndex != null) {
            slotIndex.setVisible(false);
        }
    }

    /**
     * Set only in initView; it starts false and initView never clears it.
     */
    private boolean showSlotInPortInfo = false;

    public boolean isShowSlotInPortInfo() {
        return showSlotInPortInfo;
    }

    protected void dispearSlot() {
        if (slotIndex != null) {
            slotIndex.setVisible(false);
        }
        // JTable.getColumn throws IllegalArgumentException when no column has this header text as
        // its identifier.
        this.getTable().getColumnModel().removeColumn(this.getTable().getColumn(Messages.getString(slotFieldName)));
    }

    public SNMPComboBox getSlotIndex() {
        return slotIndex;
    }

    /**
     * Returns null, so this template supplies no table panel of its own.
     */
    @Override
    protected JPanel getTableComponent() {
        return null;
    }

    @Override
    protected JPanel getActionComponent() {
        return null;
    }
}
