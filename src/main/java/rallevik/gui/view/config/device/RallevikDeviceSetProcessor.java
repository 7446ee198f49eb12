/*
 * Swing form that shows one OLT device's system, SNMP and run-state values and sends edits back.
 * Construction only builds the tabbed layout; doFormOpen later rebuilds the field-name map,
 * fetches every listed field by SNMP get keyed on the device id, converts each string per field
 * and loads it into its component as both origin and current value. On OK, process validates all
 * components, sends only those whose value differs from the origin by SNMP set, then updates the
 * local OltObject when its name, receive port or communities differ from the text fields. The form
 * closes only when process returns 0.
 */
package rallevik.gui.view.config.device;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.net.IPAddressObject;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JPanel;

import rallevik.ems.common.idlmap.OLTEquip_SetSysInfo;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.template.DeviceTypeHelper;
import rallevik.ems.gui.common.snmp.CommonSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpComponentHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.component.snmp.SNMPIPTextField;
import rallevik.ems.gui.component.snmp.SNMPNumTextField;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTabbedPane;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.neConfig.olt.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.enumerus.device.BatteryState;

public class RallevikDeviceSetProcessor extends BasicSimpleForm {
    /**
     * Each text field is bound to a field-name constant; that name is the key used to match
     * fetched values to it in compMap and to build the set request.
     */
    private final SNMPIPTextField m_txtIPAddress = new SNMPIPTextField(
			RallevikDeviceFieldsIf.rallevikDevIpAddr,
            Messages.getString("OltPropertyPanel.IP_Address"), false); //$NON-NLS-1$

    private final SNMPIPTextField m_txtIPMask = new SNMPIPTextField(
			RallevikDeviceFieldsIf.rallevikDevIpMask,
            Messages.getString("OltPropertyPanel.IP_Mask_Address"), false); //$NON-NLS-1$

    private final SNMPStrTextField m_txtNeID = new SNMPStrTextField(RallevikDeviceFieldsIf.rallevikDevNEId,
            Messages.getString("OltCreatePanel.DeviceNeNo"), false); //$NON-NLS-1$

    /* 真实 OLT 名称 */
    private final SNMPStrTextField m_txtOLTName = new SNMPStrTextField(
            RallevikDeviceFieldsIf.rallevikDevName,
            Messages.getString("OltPropertyPanel.OLT_Name")); //$NON-NLS-1$

    /* 设备类型 */
    private final SNMPStrTextField m_txtDeviceType = new SNMPStrTextField(
            RallevikDeviceFieldsIf.rallevikDevType,
            Messages.getString("OltPropertyPanel.DeviceType"), false); //$NON-NLS-1$

    /* SNMP 协议版本 */
    private final SNMPStrTextField m_txtSNMPType = new SNMPStrTextField(
			RallevikDeviceFieldsIf.rallevikDevSnmpVersion,
            Messages.getString("SnmpConfig.SnmpVersion"), false); //$NON-NLS-1$

    /* SNMP 接收端口号 */
    private final SNMPNumTextField m_txtSNMPRcvPort = new SNMPNumTextField(
			RallevikDeviceFieldsIf.rallevikDevSnmpRespPort,
            Messages.getString("SnmpConfig.SnmpRespPort"), 1L, 65535L); //$NON-NLS-1$

    /* SNMP TRAP 接收端口号 */
    private final SNMPNumTextField m_txtSNMPTrapPort = new SNMPNumTextField(
			RallevikDeviceFieldsIf.rallevikDevSnmpTrapPort,
            Messages.getString("SnmpConfig.SnmpTrapPort"), 1L, 65535L); //$NON-NLS-1$

    /* SNMP TRAP 主机 IP 地址列表 */
    private final IpAddressListTextField m_txtSNMPTrapIpAddrList = new IpAddressListTextField(
			RallevikDeviceFieldsIf.rallevikDevSnmpTrapIpAddrList,
            Messages.getString("SnmpConfig.SnmpTrapIpAddrList"), 5); //$NON-NLS-1$

    
    /* SNMP 只读团体名 */
    private final SNMPStrTextField m_txtSNMPROCommunity = new SNMPStrTextField(
			RallevikDeviceFieldsIf.rallevikDevSnmpROCommunity,
            Messages.getString("SnmpConfig.SnmpROCommunity"), 3, 20); //$NON-NLS-1$

    /* SNMP 读写团体名 */
    private final SNMPStrTextField m_txtSNMPRWCommunity = new SNMPStrTextField(
			RallevikDeviceFieldsIf.rallevikDevSnmpRWCommunity,
            Messages.getString("SnmpConfig.SnmpRWCommunity"), 3, 20); //$NON-NLS-1$

    /* 设备启动时间 */
    private final SNMPStrTextField m_txtStartTime = new SNMPStrTextField(
			RallevikDeviceFieldsIf.rallevikDevRunTime,
            Messages.getString("OltPropertyPanel.DeviceStartTime"), "", false); //$NON-NLS-1$ //$NON-NLS-2$

    /* 主电源状态 */
    private final SNMPStrTextField m_txtMasterPowerState = new SNMPStrTextField(
            RallevikDeviceFieldsIf.RallevikDevMasterPowerState,
            Messages.getString("OltPropertyPanel.DevicePowerStatus"),
            false); //$NON-NLS-1$

    /* 备份电源状态 */
    private final SNMPStrTextField m_txtBackupPowerState = new SNMPStrTextField(
            RallevikDeviceFieldsIf.RallevikDevBackupPowerState,
            Messages.getString("EquipState.BackupPowerState"),
            false); //$NON-NLS-1$

    /**
     * Must be declared before the two buttons, because field initializers run in textual order and
     * the buttons would otherwise receive a null listener; both buttons share it and it tells them
     * apart by event source.
     */
    private final OptActionListener m_actionListener = new MyActionListener();
    private final OptButton m_butOK = new OptButton(Messages.getString("OltPropertyPanel.OK"), //$NON-NLS-1$
            m_actionListener);

    private final OptButton m_butCancel = new OptButton(Messages
            .getString("OltPropertyPanel.Cancel"), m_actionListener); //$NON-NLS-1$

    /**
     * Supplies the id used as the SNMP index for both get and set, and the local record compared
     * and updated by processLocalData.
     */
    private OltObject olt;

    /**
     * No device data is read here; values arrive only when doFormOpen runs, so a form that is
     * built but never opened shows empty fields.
     */
    public RallevikDeviceSetProcessor(OltObject olt) {
        this.olt = olt;
        drawPropertyPane();
        EmsTool tc = new EmsTool();
        tc.addKeyEventPostProcessor(this);
    }

    /**
     * 创建属性基本布局面板
     *
     */
    private void drawPropertyPane() {
        // Makes this form a border-layout panel so the tabs can go to CENTER and the buttons to
        // SOUTH below.
        OptPanelFactory.createBorderPanel(this);

        // Basic Info
        JPanel basicInfoPanel = createBasicInfoPanel();

        // SNMP Info
        JPanel snmpPanel = createSnmpCfgPanel();

        // Dyn. info
        JPanel dynInfoPanel = createDynInfoPanel();

        // 设置 Tabbed panel 大小
        LayoutHelper.setTabbedPanel(basicInfoPanel);
        // Each tab panel gets the same treatment from LayoutHelper before it is added to the
        // tabbed pane.
        LayoutHelper.setTabbedPanel(snmpPanel);
        LayoutHelper.setTabbedPanel(dynInfoPanel);

        // tabbed panel
        OptTabbedPane tabbedPane = new OptTabbedPane();

        // add Tabs
        tabbedPane.add(Messages.getString("OltPropertyPanel.Basic_Info"),//$NON-NLS-1$
                basicInfoPanel);
        // This tab title is a literal rather than a Messages lookup.
        tabbedPane.add("SNMP", snmpPanel);
        tabbedPane.add(Messages.getString("Device.RunState"), dynInfoPanel);

        add(tabbedPane, BorderLayout.CENTER);

        // action panel
        JComponent[] buttons = { m_butOK, m_butCancel };
        JPanel actionPanel = ActionPanelHelper.createActionPanel(buttons);
        add(actionPanel, BorderLayout.SOUTH);

        // Fixed initial size applied after all parts are added.
        setSize(654, 260);
    }

    /**
     * 创建设备系统信息面板
     *
     */
    private JPanel createBasicInfoPanel() {

        // basic info
        OptLabelCompInf[] txtPropertys = { m_txtNeID, m_txtOLTName,
                m_txtIPAddress, m_txtDeviceType,
				m_txtIPMask, null };

        // The trailing null pads the array to six entries for a grid built with 3 as its second
        // argument.
        JPanel proConPanel = LayoutHelper.createLabCompBoxGrid(txtPropertys, 3);

        JPanel basicInfoPanel = OptPanelFactory.createBorderPanel();
        basicInfoPanel.add(proConPanel, BorderLayout.NORTH);

        return basicInfoPanel;
    }

    /**
     * SNMP 配置面板
     *
     */
    private JPanel createSnmpCfgPanel() {
        // Array order sets placement in the grid; the null entry sits between the read-only
        // community and the trap port.
        OptLabelCompInf[] txtPropertys = {
                m_txtSNMPType,
                m_txtSNMPRcvPort,
                m_txtSNMPROCommunity,
                null,

                m_txtSNMPTrapPort,
                m_txtSNMPRWCommunity };

        JPanel proConPanel = LayoutHelper.createLabCompBoxGrid(txtPropertys, 3);

        // The trap host list gets its own one-item grid placed below the main grid in CENTER.
        JPanel panel1 = LayoutHelper
                .createLabCompBoxGrid(new OptLabelCompInf[] { m_txtSNMPTrapIpAddrList },
                        1);

        JPanel propertyPanel = OptPanelFactory.createBorderPanel();
        propertyPanel.add(proConPanel, BorderLayout.NORTH);
        propertyPanel.add(panel1, BorderLayout.CENTER);

        JPanel panel = OptPanelFactory.createBorderPanel();
        panel.add(propertyPanel, BorderLayout.NORTH);

        return panel;
    }

    /**
     * 动态信息展示面板
     *
     */
    private JPanel createDynInfoPanel() {

        // Only master power state and start time are placed here; the two nulls pad the array to
        // four entries for a grid built with 2.
        OptLabelCompInf[] txtPropertys = { m_txtMasterPowerState,
                m_txtStartTime, null, null };

        JPanel proConPanel = LayoutHelper.createLabCompBoxGrid(txtPropertys, 2);

        JPanel propertyPanel = OptPanelFactory.createBorderPanel();
        propertyPanel.add(proConPanel, BorderLayout.NORTH);

        return propertyPanel;
    }

    /**
     * Runs on every open, so each open rebuilds compMap and refetches device values.
     */
    protected void doFormOpen() {
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Must precede refreshActualData, which looks components up in compMap; without the map
        // the lookup fails and the exception is only printed, leaving every field empty.
        initComponents();
        refreshActualData(getActualData());
    }

    private SNMP_NameValueType index = new SNMP_NameValueType();

    /**
     * 校验组件并下发修改的数据
     */
    protected int process() {
        if (!SnmpComponentHelper.checkValid(components)) {
            return -1;
        }
        // Only components whose current value differs from the origin value loaded by
        // refreshActualData are sent; with no changes nothing goes to the device.
        CommonSnmpComponentItf[] changedComps = SnmpComponentHelper
                .getChangedComp(components);
        if (changedComps.length == 0) {
            return 0;
        }
        // Changed values are collected into a name/value pair and converted to the string form the
        // set call takes.
        SNMP_NameValueType setInfo = SnmpComponentHelper.getSNMPCompData(changedComps);
        StrNameValueType StrSnmpSetInfo = SnmpDataTypeHelper.convertSNMPDataType(setInfo);
        SnmpDataTypeHelper.convertSNMPDataType(index);
        int result = 0;
        // The device is addressed by olt id and SNMPRMId.OLTEquip; the index argument is an empty
        // name/value pair with zero-length arrays.
        result = DesSnmpBasic.snmpSet( olt.getId(), SNMPRMId.OLTEquip,
							new StrNameValueType( new String[0], new String[0] ),
							StrSnmpSetInfo);
        if (result != 0) {
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages
                    .getString("Device.HandleError"), result);
            return result;
        }
        // The local record is touched only after the device accepted the set, so a rejected set
        // leaves the OltObject unchanged.
        result = processLocalData();
        if (result != 0) {
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages
                    .getString("Device.HandleError"), result);
        }
        return 0;
    }

    private int processLocalData() {
        // Compares the current text of four fields with the OltObject; the port is compared as
        // text, e.g. a field showing 161 matches when UInteger.toString(olt.getSnmpPort()) is also
        // 161. When all four match there is nothing to store and 0 is returned.
        if(m_txtSNMPRcvPort.getText().equals( UInteger.toString(olt.getSnmpPort() )) &&
           m_txtSNMPROCommunity.getText().equals( olt.getSnmpGetCommunity() ) &&
           m_txtSNMPRWCommunity.getText().equals( olt.getSnmpSetCommunity() ) &&
           m_txtOLTName.getText().equals( olt.getName() ) ) {
           return 0;
        }
        // The info object from getSetInfo has its name, port and both communities overwritten from
        // the text fields, then it is passed to the DesOlt singleton, whose return code is handed
        // back to process.
        OLTEquip_SetSysInfo sysInfo = olt.getSetInfo();
        sysInfo.name = m_txtOLTName.getText();

        // The port text has already passed checkValid in process, where the field was created with
        // the range 1 to 65535.
        sysInfo.snmpPort = UInteger.parseUInteger( m_txtSNMPRcvPort.getText() );
        sysInfo.snmpGetCommunity = m_txtSNMPROCommunity.getText();
        sysInfo.snmpSetCommunity = m_txtSNMPRWCommunity.getText();
        int result = DesOlt.createSingleton().setSysInfo(olt, sysInfo);
        return result;
    }

    /* 控件数组 */
    private CommonSnmpComponentItf[] components = new CommonSnmpComponentItf[] {

            m_txtNeID, m_txtOLTName, m_txtIPAddress, m_txtDeviceType,
            m_txtIPMask,

            m_txtMasterPowerState, m_txtStartTime, m_txtBackupPowerState, m_txtSNMPType,
            m_txtSNMPRcvPort, m_txtSNMPROCommunity,
            m_txtSNMPTrapPort, m_txtSNMPRWCommunity, m_txtSNMPTrapIpAddrList
            };

    // 控件名和组件对应Map

    private HashMap compMap;

    /**
     * 重置控件刷新专用Map
     *
     */
    private void initComponents() {

        // A fresh map on each call discards components from any earlier open; null entries in
        // components are skipped.
        compMap = new HashMap();
        compMap.clear();
        for (int i = 0; i < components.length; i++) {
            if (components[i] != null) {
                // Keyed by field name, so two components with the same name would leave only the
                // later one reachable.
                compMap.put(components[i].getFieldName(), components[i]);
            }
        }
    }

    /**
     * 显示实际数据
     */
    private void refreshActualData(SNMP_NameValueType data) {
        try {

            // names and values are parallel arrays; names with no matching component are ignored.
            // Origin is set before value so later edits are compared against what the device
            // reported. Any exception stops the loop and is printed, leaving later fields
            // unfilled.
            for (int i = 0; i < data.names.length; i++) {
                CommonSnmpComponentItf comp = (CommonSnmpComponentItf) compMap
                        .get(data.names[i]);
                if (comp != null) {
                    comp.setOriginValue(data.values[i]);
                    comp.setValue(data.values[i]);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取 OLT 数据
     *
     */
    private SNMP_NameValueType getActualData() {

        // Request order does not matter for display, since refreshActualData matches results by
        // name rather than position.
        String[] fieldnames = { RallevikDeviceFieldsIf.rallevikDevIpAddr,
            RallevikDeviceFieldsIf.rallevikDevIpMask,
			RallevikDeviceFieldsIf.rallevikDevNEId,
			RallevikDeviceFieldsIf.rallevikDevName,
			RallevikDeviceFieldsIf.rallevikDevType,
            RallevikDeviceFieldsIf.rallevikDevSnmpVersion,
			RallevikDeviceFieldsIf.rallevikDevSnmpRespPort,
			RallevikDeviceFieldsIf.rallevikDevSnmpTrapPort,
			RallevikDeviceFieldsIf.rallevikDevSnmpROCommunity,
			RallevikDeviceFieldsIf.rallevikDevSnmpRWCommunity,
			RallevikDeviceFieldsIf.rallevikDevRunTime,
            RallevikDeviceFieldsIf.RallevikDevMasterPowerState,
            RallevikDeviceFieldsIf.RallevikDevBackupPowerState,
            RallevikDeviceFieldsIf.rallevikDevSnmpTrapIpAddrList
		};

        StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
        // The index is the NE id pair from getIndex converted to string form; results land in the
        // getData holder.
        int result = DesSnmpBasic.snmpGet(olt.getId(), SNMPRMId.OLTEquip,
						SnmpDataTypeHelper.convertSNMPDataType(getIndex()),
						fieldnames, getData);
        // On a failed query the dialog shows the code and an empty value is returned, so no field
        // is filled.
        if (result != 0) {
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages
                    .getString("Device.QueryInfoFail"), result);

            return new SNMP_NameValueType();
        }
        // A zero return with no value in the holder is treated as a failure with code -1.
        if (getData.value == null) {
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages
                    .getString("Device.QueryInfoException"), -1);

            return new SNMP_NameValueType();
        }

        return convertData( getData.value );
    }

    /**
     * 数据类型的转换
     */
    private SNMP_NameValueType convertData(StrNameValueType data) {
        // Keeps the same names and fills a parallel values array of equal length, one converted
        // value per name.
        SNMP_NameValueType value = new SNMP_NameValueType(data.names,
                new Object[data.names.length]);

        for (int i = 0; i < data.names.length; i++) {
            value.values[i] = convertDataByFieldName(data.names[i],
                    data.values[i]);
        }
        return value;
    }

    /**
     * 数据类型的转换
     *
     * @param fieldname
     *            String
     * @param strValue
     *            String
     * @return Object
     */
    private Object convertDataByFieldName(String fieldname, String strValue) {

        // Each field is matched by name: IP address and mask are parsed as unsigned integers into
        // IPAddressObject, numeric ids and ports become UInteger, device type and power states are
        // mapped from their integer codes, and text fields and unknown names pass through as the
        // received string.
        if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevIpAddr)) {

            return new IPAddressObject(UInteger.parseUInteger(strValue));
        } else if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevIpMask)) {

            return new IPAddressObject(UInteger.parseUInteger(strValue));
        } else if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevNEId)) {

            return new UInteger(strValue);
        } else if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevName)) {

            return strValue;
        } else if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevType)) {
            return DeviceTypeHelper.getDeviceType( UInteger.parseUInteger( strValue ) );

        } else if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevSnmpVersion)) {

            return strValue;
        } else if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevSnmpRespPort)) {

            return new UInteger(strValue);
        } else if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevSnmpTrapPort)) {

            return new UInteger(strValue);
        } else if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevSnmpROCommunity)) {

            return strValue;
        } else if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevSnmpRWCommunity)) {

            return strValue;
        } else if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevRunTime)) {
            // The device reports run time in seconds; subtracting it from the current second count
            // gives the start time. Example: now 1,000,000 s and run time 3,600 give (1,000,000 −
            // 3,600) × 1000 = 996,400,000 ms, passed to Date and formatted with the default
            // locale.
            int runTime = UInteger.parseUInteger(strValue);

            long curTime = System.currentTimeMillis() / 1000;

            long startTime = (curTime - runTime) * 1000;

            Date date = new Date(startTime);

            String str = date.toLocaleString();

            return str;
        } else if (fieldname.equals(RallevikDeviceFieldsIf.RallevikDevMasterPowerState)) {
            // Master and backup power states use the same integer-to-BatteryState mapping.
            return BatteryState.from_int(UInteger.parseUInteger(strValue));
        } else if (fieldname.equals(RallevikDeviceFieldsIf.RallevikDevBackupPowerState)) {
           return BatteryState.from_int(UInteger.parseUInteger(strValue));
       } else {

            return strValue;
        }
    }

    /**
     * @param args
     *            String[]
     */
    public static void main(String[] args) {
        // initOptGuiConfig is called before any component is created.
        initOptGuiConfig();
        // main builds an OltObject with id 1 and opens the form, which then queries the device by
        // that id.
        OltObject olt = new OltObject();

        // setting device info
        olt.setId(1);
        olt.setDn(OLTEquipRMInfo.getDNStr( olt.getId() ));
        olt.setDeviceType(12423);
        olt.setIpAddr("1.2.3.4");
        olt.setIpMask("5.6.7.8");
        olt.setStartTime("20061120");
        olt.setSubnetIdList(",");
        olt.setName("Device 2324");
        new RallevikDeviceSetProcessor(olt).showSimpleForm(null, Messages.getString("OltPropertyPanel.OltPropertyPanel"));//$NON-NLS-1$

    }

    /**
     * 获取表单主键
     *
     * @return SNMP_NameValueType
     */
    private SNMP_NameValueType getIndex() {
        // The index is a single pair naming the NE id field with the olt id wrapped in UInteger.
        return new SNMP_NameValueType(new String[] { RallevikDeviceFieldsIf.rallevikDevNEId },
				new Object[] { new UInteger( olt.getId() ) });
    }

    /**
     * 按钮鼠标响应类
     */
    private class MyActionListener extends OptActionListener {

        public MyActionListener() {
        }

        /**
         * Source is compared by identity with the two buttons. OK closes the form only when
         * process returns 0, so a validation or set failure leaves it open for correction; Cancel
         * closes without sending anything.
         */
        public void actionPerformed(ActionEvent event) {
            Debugger.getLogger().logDebug(
                    "NEConfigHandler::actionPerformed: Enter");//$NON-NLS-1$

            Object objSrc = event.getSource();

            if (objSrc == m_butOK) {
                int result = process();
                if (result == 0) {
                    closeSimpleForm();
                }
            } else if (objSrc == m_butCancel) {
                closeSimpleForm();
            }
        }
    }
}
