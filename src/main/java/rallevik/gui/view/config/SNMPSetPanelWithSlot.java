/*
 * Picks between a with-slot and a no-slot layout for an SNMP set panel, based on the device type
 * of the OLT that RallevikFrame currently holds and, for some types, on the panel's RM id.
 * getAllComponents and getComponentsRow apply the same device lists and hand off to the four
 * abstract methods, so a subclass supplies both variants of its component array and its row count.
 * When a slot-capable device has its slot dropped, getAllComponents also sets a flag that
 * isShowSlotInPortInfo exposes. That flag reflects only the most recent getAllComponents call.
 */
package rallevik.gui.view.config;

import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.snmp.SNMPSetPanel;

public abstract class SNMPSetPanelWithSlot extends SNMPSetPanel {

    /**
     * Set true only by getAllComponents, when a device from the second list is shown without slot
     * fields in a module other than PortConfig, PortCos or PortPerf; false in every other case.
     */
    private boolean showSlotInPortInfo;

    /*
     * (non-Javadoc)
     * 
     * @see rallevik.ems.gui.view.snmp.SNMPSetPanel#getAllComponents()
     */
    @Override
    protected final LabelSnmpComponentItf[] getAllComponents() {
        // Reset on every call so that a true left by an earlier device or module does not carry
        // over; only the branch further down sets it true again.
        showSlotInPortInfo = false;
        // The device type is read from the current OLT on each call, so the choice follows
        // whichever device the frame holds now.
        int deviceType = RallevikFrame.getFrame().getOlt().getDeviceType();

        // First list: these types always use the no-slot variant, whatever the RM id, and the flag
        // stays false.
        if (deviceType == 65540
                || deviceType == 262149
                || deviceType == 131072
                || deviceType == 851972
                || deviceType == 851970
                || deviceType == 196609
                || deviceType == 1507329
                || deviceType == 1441793
                || deviceType == 2555905
                || deviceType == 2621441
                || deviceType == 262153
                || deviceType == 262155
                || deviceType == 262156
                || deviceType == 262157
                || deviceType == 262145
                || DeviceType.isSICOM6416Gor3416G(deviceType)
                || deviceType == 262146
                || deviceType == 2686977
                || deviceType == 262148
        ) // these models have no slot
        {
            return getAllComponentsNoSlot();
        } else if (deviceType == 6000 || deviceType == 3012) // these models always show the slot
        {
            // Types 6000 and 3012 get the with-slot variant, the same result as the final else
            // branch.
            return getAllComponentsWithSlot();
        } else if (deviceType == 33554432
                || deviceType == 37
                || deviceType == 393231
                || deviceType >= 12288 && deviceType <= 12291
                || deviceType >= 24576 && deviceType <= 24579
                || deviceType >= 1012288 && deviceType <= 1012291
                || deviceType >= 1024576 && deviceType <= 1024579
                || deviceType >= 6295040 && deviceType <= 6295049
                || deviceType == 24589
                || deviceType == 12305
                || deviceType == 24581
                || deviceType == 6294024
                || DeviceType.isSICOM3000A(deviceType)
                || DeviceType.isSICOM6432Gor3432G(deviceType)
                || DeviceType.isAquam8512A(deviceType)
                || DeviceType.isAquam8012A(deviceType)
                || DeviceType.isSICOM3024GS(deviceType)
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
            // For the second list of types the slot is kept only in the PortConfig, PortCos and
            // PortPerf modules; for example, a panel whose RM id is PortCos gets
            // getAllComponentsWithSlot and the flag stays false.
            if (getRMId() == SNMPRMId.PortConfig || getRMId() == SNMPRMId.PortCos || getRMId() == SNMPRMId.PortPerf) // these modules keep the slot
            {
                return getAllComponentsWithSlot();
            }
            // Any other module drops the slot fields and records that in the flag, so callers of
            // isShowSlotInPortInfo can tell that the slot was hidden rather than absent on this
            // device.
            showSlotInPortInfo = true;
            return getAllComponentsNoSlot();
        } else {

            // A device type found in none of the lists keeps the slot.
            return getAllComponentsWithSlot();
        }
    }

    /**
     * Returns the value set by the last getAllComponents call, or false before that method has
     * run.
     */
    public boolean isShowSlotInPortInfo() {
        return showSlotInPortInfo;
    }

    /*
     * (non-Javadoc)
     * 
     * @see rallevik.ems.gui.view.snmp.SNMPSetPanel#getComponentsRow()
     */
    @Override
    protected final int getComponentsRow() {
        // Repeats the device-type tests of getAllComponents so that the row count returned here
        // belongs to the same variant as the component array; unlike that method, it does not
        // touch the flag.
        int deviceType = RallevikFrame.getFrame().getOlt().getDeviceType();
        if (deviceType == 65540
                || deviceType == 262149
                || deviceType == 131072
                || deviceType == 851972
                || deviceType == 851970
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
                || deviceType == 2555905
                || deviceType == 2621441
                || deviceType == 2686977
                || deviceType == 262148) // these models have no slot
        {
            return getComponentsRowNoSlot();
        } else if (deviceType == 33554432
                || deviceType == 37
                || deviceType == 393231
                || deviceType >= 12288 && deviceType <= 12291
                || deviceType >= 24576 && deviceType <= 24579
                || deviceType >= 1012288 && deviceType <= 1012291
                || deviceType >= 1024576 && deviceType <= 1024579
                || deviceType >= 6295040 && deviceType <= 6295049
                || deviceType == 24589
                || deviceType == 12305
                || deviceType == 24581
                || deviceType == 6294024
                || DeviceType.isAquam8512A(deviceType)
                || DeviceType.isSICOM3000A(deviceType)
                || DeviceType.isSICOM6432Gor3432G(deviceType)
                || DeviceType.isAquam8012A(deviceType)
                || DeviceType.isSICOM3024GS(deviceType)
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
            // Same module rule as in getAllComponents: PortConfig, PortCos and PortPerf get the
            // with-slot row count, and any other RM id gets the no-slot count.
            if (getRMId() == SNMPRMId.PortConfig || getRMId() == SNMPRMId.PortCos || getRMId() == SNMPRMId.PortPerf) // these modules keep the slot
            {
                return getComponentsRowWithSlot();
            }
            return getComponentsRowNoSlot();
        } else if (deviceType == 6000 || deviceType == 3012) {
            // Here the 6000 and 3012 test comes after the second list, while getAllComponents
            // checks it before; this branch and the final else both return the with-slot row
            // count.
            return getComponentsRowWithSlot();
        } else {
            return getComponentsRowWithSlot();
        }
    }

    //======================================================================
    // abstract method

    /**
     * get all components with a slot
     *
     * @return
     */
    protected abstract LabelSnmpComponentItf[] getAllComponentsWithSlot();

    /**
     * get all components No slot
     *
     * @return
     */
    protected abstract LabelSnmpComponentItf[] getAllComponentsNoSlot();

    /**
     * get components row with a slot
     *
     * @return
     */
    protected abstract int getComponentsRowWithSlot();

    /**
     * get components row No slot
     *
     * @return
     */
    protected abstract int getComponentsRowNoSlot();

}
