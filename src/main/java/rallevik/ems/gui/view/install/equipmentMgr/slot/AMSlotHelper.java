/*
 * Static helpers that run slot actions for a given SlotObject. Install and configure open forms,
 * while delete and reboot ask for confirmation and then call the DesSlot singleton and report its
 * integer result. Configure fills the form from the slot's own fields first, then overwrites it
 * with dynamic information when DesSlot returns 0. Nothing is kept between calls.
 */
package rallevik.ems.gui.view.install.equipmentMgr.slot;

import java.awt.Component;

import javax.swing.JOptionPane;

import rallevik.ems.common.template.CardTypeHelper;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.gui.common.enumerus.common.AdState;
import rallevik.gui.view.config.slot.RallevikSlotConfigForm;
import rallevik.gui.view.config.slot.RallevikSlotInstallForm;

public class AMSlotHelper
{
    /**
     * Private constructor, because the class is used only through its static methods.
     */
    private AMSlotHelper() { }

    //////////////////////////////////////////////////////////////////////////
    // private
    //

    private static SNMP_NameValueType getSlotConfigInfo(SlotObject slot)
    {
        // Names and values pair by position, so the four names must stay in the same order as the
        // four values. Id and hardware version are sent as strings, while card type and AdState go
        // as the objects built by CardTypeHelper and AdState.from_int.
        SNMP_NameValueType snmpData = new SNMP_NameValueType
            (new String[] {"rallevikSlotIndex", "rallevikSlotExpCardType",
                           "rallevikSlotExpHWVersion", "rallevikSlotAdState" },
             new Object[] {String.valueOf(slot.getId()), 
                           CardTypeHelper.getCardTypeObject(slot.getExpCardType()),
                           String.valueOf(slot.getExpHWVersion()),
                           AdState.from_int(slot.getAdState()) });

        return snmpData;
    }

    //////////////////////////////////////////////////////////////////////////
    // public
    //

    public static void doInstallCard(Component component, SlotObject slot)
    {
        // 安装子板
        RallevikSlotInstallForm form = new RallevikSlotInstallForm(slot);

        // Slot index key given to the install form. The second argument passes all expected card
        // types as a single value.
        SNMP_NameValueType index = new SNMP_NameValueType
            (new String[] {"rallevikSlotIndex" },
             new Object[] {String.valueOf(slot.getId()) });
        
        form.initComponents(index, new SNMP_NameValueType
            (new String[] {"rallevikSlotExpCardType" },
             new Object[] {slot.getAllExpectedCardTypes()}));

        form.showSimpleForm(component, form.getName());
    }

    public static void doDeleteCard(Component component, SlotObject slot)
    {
        // The final 0 is JOptionPane.YES_NO_OPTION.
        int result = JOptionPane.showConfirmDialog(component, "确认删除单板 " + slot, "删除单板", 0);

        // The action runs only when the result is 0, meaning YES_OPTION. No or closing the dialog
        // does nothing.
        if (0 == result)
        {
            result = DesSlot.createSingleton().deleteCard(slot.getOltId(),
                                                          slot.getId());
            // deleteCard returns 0 on success. Any other code goes to the error dialog.
            if (result != 0)
                OptionPaneHelper.showErrorDialog(component,
                                                 "删除单板 失败!", result);
            else
                OptionPaneHelper.showMessageDialog(component,
                                                 "删除单板 成功!");
        }
    }

    public static void doRebootCard(Component component, SlotObject slot)
    {
        int result = JOptionPane.showConfirmDialog(component, "确认重启单板 " + slot, "重启单板", 0);
        
        // Same confirmation rule as delete: only Yes triggers the reboot call.
        if (0 == result)
        {
            result = DesSlot.createSingleton().rebootCard(slot.getOltId(),
                                                          slot.getId());
            // rebootCard follows the same convention, where 0 means success and any other value is
            // shown as the error code.
            if (result != 0)
                OptionPaneHelper.showErrorDialog(component,
                                                 "重启单板 失败!", result);
            else
                OptionPaneHelper.showMessageDialog(component,
                                                 "重启单板 成功!");
        }
    }

    public static void doConfigCard(Component component, SlotObject slot)
    {
        // 配置子板
        RallevikSlotConfigForm form = new RallevikSlotConfigForm();
        // Static slot fields are set first, so the form still has values if getDynInfo fails.
        form.setData(getSlotConfigInfo(slot));
        
        GetResultData result = DesSlot.createSingleton().getDynInfo(slot);

        // A result of 0 applies the dynamic data on top of the static data. Any other result
        // leaves the form with only the slot's own fields.
        if (result.getResult() == 0) // 成功
            form.setData(result.getData());
        
        form.showSimpleForm(component, form.getName());
    }
}
