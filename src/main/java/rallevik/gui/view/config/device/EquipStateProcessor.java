/*
 * Builds a small dialog that shows a device's start time and the states of its master and backup
 * power supplies, all read over SNMP. Opening the form runs initData, which first maps each text
 * field by its field name and then fills the fields from getActualData; the map must exist before
 * refreshActualData looks fields up. getActualData issues two gets, one for sysUpTime and one for
 * the power states indexed by the device id, merges them into one three-entry record and converts
 * each value for display. process writes back only the fields that changed, and the Cancel button
 * closes the form.
 */
package rallevik.gui.view.config.device;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JPanel;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.gui.common.snmp.CommonSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpComponentHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.neConfig.olt.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.enumerus.device.BatteryState;

public class EquipStateProcessor extends BasicSimpleForm {

    /**
     * Shows a computed start time rather than the raw uptime; convertDataByFieldName turns the
     * uptime into a date string before it reaches this field.
     */
    private final SNMPStrTextField m_txtStartTime = new SNMPStrTextField(
            RallevikDeviceFieldsIf.sysUpTime,
            Messages.getString("OltPropertyPanel.DeviceStartTime"),"",false);

    private final SNMPStrTextField m_txtMasterPowerState = new SNMPStrTextField(
            RallevikDeviceFieldsIf.RallevikDevMasterPowerState,
            Messages.getString("EquipState.MasterPowerState"),
            false);

    private final SNMPStrTextField m_txtBackupPowerState = new SNMPStrTextField(
            RallevikDeviceFieldsIf.RallevikDevBackupPowerState,
            Messages.getString("EquipState.BackupPowerState"),
            false);

    /**
     * One listener serves both buttons, and any action it receives closes the form.
     */
    private final OptActionListener m_actionListener = new MyActionListener();

    private final OptButton m_butOK = new OptButton(Messages
            .getString("OltPropertyPanel.OK"), AbstractLegend.getClassIcon("login.confirm"),
            m_actionListener);

    private final OptButton m_butCancel = new OptButton(Messages
            .getString("OltPropertyPanel.Cancel"), AbstractLegend.getClassIcon("login.confirm"),
            m_actionListener);

    private OltObject olt;

    /**
     * The device is stored before the panel is built; its id is read only later, when the form
     * opens and getIndex and getActualData run.
     */
    public EquipStateProcessor(OltObject olt) {
        this.olt = olt;
        drawPropertyPane();
        EmsTool tc = new EmsTool();
        tc.addKeyEventPostProcessor(this);
    }

    private void drawPropertyPane() {

        /**************************************************
         * 设备属性面板构造
         **************************************************/
        OptPanelFactory.createBorderPanel(this);

        // 添加属性显示面板
        add(LayoutHelper.createTitlePanel(createDynInfoPanel(), ""),
                BorderLayout.CENTER);

        // The action panel holds the Cancel button, which gets Enter as its mnemonic.
        JComponent[] buttons = {
                m_butCancel};

        m_butCancel.setMnemonic(KeyEvent.VK_ENTER);
        JPanel actionPanel = ActionPanelHelper.createActionPanel(buttons);

        // add Cancel button
        add(actionPanel, BorderLayout.SOUTH);

        setSize(300, 200);

    }

    /**
     * 设备动态数据面板生成
     */
    private JPanel createDynInfoPanel() {


        OptLabelCompInf[] txtPropertys;
        
       // The trailing null fills a fourth slot in the array handed to the grid helper along with
       // the three fields.
       txtPropertys = new OptLabelCompInf[] { m_txtMasterPowerState,m_txtStartTime,m_txtBackupPowerState,
                null };


        JPanel proConPanel = LayoutHelper.createLabCompBoxGrid(txtPropertys, 3);

        JPanel propertyPanel = OptPanelFactory.createBorderPanel();
        propertyPanel.add(proConPanel, BorderLayout.NORTH);

        return propertyPanel;
    }

    @Override
    protected void doFormOpen() {
        initData();
    }

    private void initData() {
        initComponents();
        refreshActualData(getActualData());
    }

    private SNMP_NameValueType index = new SNMP_NameValueType();

    /**
     * Returns -1 when a field fails validation, 0 when nothing changed or the set succeeded, and
     * otherwise the nonzero code from DesSnmpBasic.snmpSet; saveCompChange runs only after a
     * successful set.
     */
    protected int process() {

        if (!SnmpComponentHelper.checkValid(components)) {
            return -1;
        }

        CommonSnmpComponentItf[] changedComps = SnmpComponentHelper
                .getChangedComp(components);
        if (changedComps.length == 0) {
            return 0;
        }

        SNMP_NameValueType setInfo = SnmpComponentHelper
                .getSNMPCompData(changedComps);

        StrNameValueType StrSnmpSetInfo = SnmpDataTypeHelper
                .convertSNMPDataType(setInfo);

        StrNameValueType snmpIndex = SnmpDataTypeHelper
                .convertSNMPDataType(index);

        int result = 0;
        result = DesSnmpBasic.snmpSet(1, SNMPRMId.OLTEquip, snmpIndex, StrSnmpSetInfo);

        if (result != 0) {
            return result;
        }

        SnmpComponentHelper.saveCompChange(changedComps);

        return 0;
    }

    private CommonSnmpComponentItf[] components = { m_txtMasterPowerState,m_txtStartTime,m_txtBackupPowerState
             };

    private HashMap compMap;

    /**
     * Keys each non-null field by its field name so refreshActualData can route a returned name to
     * its field; the map is rebuilt on every open.
     */
    private void initComponents() {
        compMap = new HashMap();
        compMap.clear();
        for (int i = 0; i < components.length; i++) {
            if (components[i] != null)
                compMap.put(components[i].getFieldName(), components[i]);
        }
    }

    /**
     * Each returned value becomes both the field's origin value and its displayed value. A name
     * with no mapped field makes the lookup yield null, and the exception that follows is caught
     * below, which also stops filling the names after it.
     */
    private void refreshActualData(SNMP_NameValueType data) {
        try {
            for (int i = 0; i < data.names.length; i++) {
                CommonSnmpComponentItf comp = (CommonSnmpComponentItf) compMap
                        .get(data.names[i]);
                comp.setOriginValue(data.values[i]);// 初始值设置
                comp.setValue(data.values[i]);// 设置显示结果
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private SNMP_NameValueType getActualData() {
        String[] fieldnames = {
                RallevikDeviceFieldsIf.RallevikDevMasterPowerState,//主电源状态
                RallevikDeviceFieldsIf.RallevikDevBackupPowerState,//备电源状态
                };
        StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
        StrNameValueTypeHolder getData1 = new StrNameValueTypeHolder();

        /**
         * 获取SysUpTime并转换为启动时间
         */
        int result =DesSnmpBasic.snmpGet(olt.getId(),
                43, new StrNameValueType(new String[0], new String[0]),
                new String[] { "sysUpTime" }, getData1);
        // The first get asks resource 43 for sysUpTime with an empty index; a failure here shows
        // an error dialog and ends the read before the power states are requested.
        if (result != 0) {
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages
                    .getString("Device.QueryInfoFail"), result);
            return new SNMP_NameValueType();
        }
        if (getData1.value == null) {
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages
                    .getString("Device.QueryInfoException"), -1);
            return new SNMP_NameValueType();
        }

        // The power states come from the OLTEquip resource, indexed by the device id that getIndex
        // builds.
        result = DesSnmpBasic.snmpGet(olt.getId(),SNMPRMId.OLTEquip, SnmpDataTypeHelper
                .convertSNMPDataType(getIndex()), fieldnames, getData);

        if (result != 0) {
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages
                    .getString("Device.QueryInfoFail"), result);
            return new SNMP_NameValueType();
        }
        if (getData.value == null) {
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages
                    .getString("Device.QueryInfoException"), -1);
            return new SNMP_NameValueType();
        }

        StrNameValueType data=getData.value;

        // Three slots: sysUpTime first, then the values from the second get in the order they were
        // returned.
        StrNameValueType data1 = new StrNameValueType();
        data1.names = new String[3];
        data1.values= new String[3];
       data1.names[0]=getData1.value.names[0];
       data1.values[0]=getData1.value.values[0];

       System.out.println("values[0]: "+data.values[0]);
       System.out.println("values[1]: "+data.values[1]);


       // When both returned states are "2", the first is shown as "1" and the second is kept; in
       // every other case both values are copied unchanged. Example: "2","2" becomes "1","2",
       // while "2","1" stays as it is.
       if (result == 0
               && (data.values[0].equals("2") && data.values[1].equals("2")))
       {
           for (int i = 0; i < data.values.length; i++) {
               if(i==0)
               {
                   data1.names[i+1] = data.names[i];
                   data1.values[i+1] ="1";
               }
               else
               {
                   data1.names[i+1] = data.names[i];
                   data1.values[i+1] = data.values[i];
               }

           }
       }
         else
         {
          for (int i = 0; i < data.values.length; i++) {
                  data1.names[i+1] = data.names[i];
                  data1.values[i+1] = data.values[i];
          }

         }

        // Each entry is converted for display according to its field name before it is handed to
        // refreshActualData.
        return convertData(data1);
    }

    private SNMP_NameValueType convertData(StrNameValueType data) {
        SNMP_NameValueType value = new SNMP_NameValueType(data.names,
                new Object[data.names.length]);
        for (int i = 0; i < data.names.length; i++) {
            value.values[i] = convertDataByFieldName(data.names[i],
                    data.values[i]);
        }
        return value;
    }

    /**
     * Returns a formatted date string for sysUpTime, a BatteryState for either power-state field,
     * and the raw string for any other name.
     */
    private Object convertDataByFieldName(String fieldname, String strValue) {
        // 如果是开机启动时间，需要转行成String类型
        if (fieldname.equals(RallevikDeviceFieldsIf.sysUpTime)) {
            // sysUpTime counts hundredths of a second, hence the factor 10 to get milliseconds.
            // Example: 360000 ticks is 3,600,000 ms, so the start time is one hour before now. A
            // non-numeric value makes Long.parseLong throw NumberFormatException.
            long runTime = Long.parseLong(strValue) * 10;
            long curTime = System.currentTimeMillis();
            long startTime = curTime - runTime;
            String str = getDateTime(startTime);
            return str;
        } else if (fieldname.equals(RallevikDeviceFieldsIf.RallevikDevMasterPowerState))//主电源状态
        {
            return BatteryState.from_int(UInteger.parseUInteger(strValue));
        }
        else if (fieldname.equals(RallevikDeviceFieldsIf.RallevikDevBackupPowerState))//备电源状态
        {
            return BatteryState.from_int(UInteger.parseUInteger(strValue));
        }
        return strValue;
    }

    /**
     * Opens the form on its own for a hand-built device object with id 2.
     */
    public static void main(String[] args) {
        initOptGuiConfig();
        OltObject olt = new OltObject();
        olt.setId(2);
        olt.setDn(OLTEquipRMInfo.getDNStr(olt.getId()));
        olt.setDeviceType(12423);
        olt.setIpAddr("192.168.99.31");
        olt.setIpMask("255.255.255.0");
        olt.setStartTime("20061120");
        olt.setSubnetIdList(",");
        olt.setName("网元 2324");
        new EquipStateProcessor(olt).showSimpleForm(null,
                Messages.getString("OltPropertyPanel.OltPropertyPanel"));

    }

    /**
     * The index holds a single field, the device id wrapped as an unsigned integer.
     */
    private SNMP_NameValueType getIndex() {
        return new SNMP_NameValueType(
                new String[] { RallevikDeviceFieldsIf.rallevikDevNEId, },
                new Object[] { new UInteger(olt.getId()), });
    }

    private class MyActionListener extends OptActionListener {


        public MyActionListener() {
        }

        /**
         * Closes the form whichever button raised the event.
         */
        @Override
        public void actionPerformed(ActionEvent event) {
            Debugger.getLogger().logDebug(
                    "NEConfigHandler::actionPerformed: Enter");
            EquipStateProcessor.this.closeSimpleForm();
        }

    }

    /**
     * Returns a fresh Calendar in the default time zone on each call, so calls to getDateTime
     * share no state.
     */
    private static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    /**
     * 将毫秒时间转换为 2008-02-28 17:19:56格式
     */
    public static String getDateTime(long millis) {
        // Zero or negative input gives an empty string, so a non-positive start time computed from
        // the uptime shows as blank.
        if (millis <= 0) {
            return "";
        }
        Calendar rightNow = getCalendar();
        rightNow.setTime(new Date(millis));
        int year = rightNow.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January reads as 0 and is shifted to 1.
        int month = rightNow.get(Calendar.MONTH) + 1;
        int day = rightNow.get(Calendar.DAY_OF_MONTH);
        int hour = rightNow.get(Calendar.HOUR_OF_DAY);
        int minute = rightNow.get(Calendar.MINUTE);
        int second = rightNow.get(Calendar.SECOND);
        // 2008-02-28 17:19:56
        String strDateTime = year + "-"
                + (month < 10 ? "0" + month + "-" : month + "-")
                + (day < 10 ? "0" + day + " " : day + " ")
                + (hour < 10 ? "0" + hour + ":" : hour + ":")
                + (minute < 10 ? "0" + minute + ":" : minute + ":")
                + (second < 10 ? "0" + second : second + "");

        // Each part below 10 gets a leading zero; for example, month 3 and hour 9 are written as
        // "03" and "09".
        return strDateTime;
    }

}
