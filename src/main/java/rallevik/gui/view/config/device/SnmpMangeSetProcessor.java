/*
 * Shows an OLT device's SNMP agent settings in a simple form: version, response and trap ports,
 * trap address list, and the read-only and read-write community strings. Each time the form opens,
 * it maps each field component by its SNMP field name. It then reads the current values from the
 * device with an SNMP get keyed by the OLT id, converts them to typed values and loads each one
 * into its component. process() validates the entries and sends only the changed fields with an
 * SNMP set. It then pushes the response port and communities to the OLT's system info if they
 * differ from the OLT object's cached values. Both buttons share one listener, which closes the
 * form.
 */
package rallevik.gui.view.config.device;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JPanel;

import rallevik.ems.common.idlmap.OLTEquip_SetSysInfo;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.gui.common.snmp.CommonSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpComponentHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.component.snmp.SNMPNumTextField;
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
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.neConfig.olt.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;

public class SnmpMangeSetProcessor extends BasicSimpleForm {

    /**
     * Accepts versions 1 to 3. createSnmpCfgPanel disables this field, so it only shows the value
     * read from the device.
     */
    private final SNMPNumTextField m_txtSNMPType =
        new SNMPNumTextField(RallevikDeviceFieldsIf.rallevikDevSnmpVersion, Messages.getString("SnmpConfig.SnmpVersion"), 1L, 3L);
    /**
     * The field's own range is 1 to 65535. process() also rejects any value below 1024 other than
     * 161.
     */
    private final SNMPNumTextField m_txtSNMPRcvPort =
        new SNMPNumTextField(
            RallevikDeviceFieldsIf.rallevikDevSnmpRespPort, Messages.getString("SnmpConfig.SnmpRespPort"), 1L, 65535L);
    private final SNMPNumTextField m_txtSNMPTrapPort =
        new SNMPNumTextField(RallevikDeviceFieldsIf.rallevikDevSnmpTrapPort, Messages.getString("SnmpConfig.SnmpTrapPort"), 1L, 65535L);
    private final IpAddressListTextField m_txtSNMPTrapIpAddrList =
        new IpAddressListTextField(
            RallevikDeviceFieldsIf.rallevikDevSnmpTrapIpAddrList,
            Messages.getString("SnmpConfig.SnmpTrapIpAddrList"),
            5);

    /**
     * MIB中与Device相关的SNMP Read-only团体名字
     */
    private final SNMPStrTextField m_txtSNMPROCommunity =
        new SNMPStrTextField(
            RallevikDeviceFieldsIf.rallevikDevSnmpROCommunity,
            Messages.getString("SnmpConfig.SnmpROCommunity"),
            3,
            16);

    /**
     * MIB中与Device相关的SNMP Read-write团体名字。
     */
    private final SNMPStrTextField m_txtSNMPRWCommunity =
        new SNMPStrTextField(
            RallevikDeviceFieldsIf.rallevikDevSnmpRWCommunity,
            Messages.getString("SnmpConfig.SnmpRWCommunity"),
            3,
            16);

    //ActionListener
    private final OptActionListener m_actionListener = new MyActionListener();
    /**
     * Must stay below m_actionListener, because a field initializer may not use a field declared
     * after it by its simple name.
     */
    private final OptButton m_butOK =
        new OptButton(
            Messages.getString("OltPropertyPanel.OK"),
            AbstractLegend.getClassIcon("login.confirm"),
            m_actionListener);

    private final OptButton m_butCancel =
        new OptButton(
            Messages.getString("OltPropertyPanel.Cancel"),
            AbstractLegend.getClassIcon("login.confirm"),
            m_actionListener);

    //Data
    private OltObject olt;

    /**
     * Stores the OLT before building the panels, since later SNMP calls read its id.
     */
    public SnmpMangeSetProcessor(OltObject olt) {
        this.olt = olt;

        drawPropertyPane();

        EmsTool tc = new EmsTool();

        // Registers this form with a key-event post-processor through EmsTool.
        tc.addKeyEventPostProcessor(this);
    }

    // ///////////////////////////////////////////////////////
    // Create the GUI
    // ///////////////////////////////////////////////////////
    private void drawPropertyPane() {
        OptPanelFactory.createBorderPanel(this);

        JPanel panel = createSnmpCfgPanel();
        add(
            LayoutHelper.createTitlePanel(panel, ""),
            BorderLayout.CENTER);
        // The port, community and trap address fields are made read-only here, and the version
        // field is disabled in createSnmpCfgPanel, so every field shows device values without
        // accepting typing.
        m_txtSNMPTrapPort.setEditable(false);
        m_txtSNMPRcvPort.setEditable(false);
        m_txtSNMPRWCommunity.setEditable(false);
        m_txtSNMPROCommunity.setEditable(false);
        m_txtSNMPTrapIpAddrList.setEditable(false);

        // The OK button's visibility follows the "buttonOK" setting, but the action panel built
        // below holds only Cancel.
        m_butOK.setVisible(OptButton.getButtonEnabled("buttonOK"));
        JComponent[] buttons = { m_butCancel };
        // Enter works as Cancel's mnemonic, so the keystroke closes the form.
        m_butCancel.setMnemonic(KeyEvent.VK_ENTER);
        final JPanel actionPanel = ActionPanelHelper.createActionPanel(buttons);
        this.add(actionPanel, BorderLayout.SOUTH);
        this.setSize(554, 232);
    }

    private JPanel createSnmpCfgPanel() {
        m_txtSNMPType.setEnabled(false);
        final OptLabelCompInf[] txtPropertys = {
            m_txtSNMPType,
            m_txtSNMPRcvPort,
            m_txtSNMPROCommunity,
            null,
            m_txtSNMPTrapPort,
            m_txtSNMPRWCommunity };
        JPanel proConPanel = LayoutHelper.createLabCompBoxGrid(txtPropertys, 3);

        JPanel tempPanel = new JPanel();

        tempPanel.setSize(554, 10);

        // The trap address list gets its own one-column grid, placed south of the other fields
        // with a spacer panel between them.
        JPanel panel1 = LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[] { m_txtSNMPTrapIpAddrList }, 1);
        JPanel propertyPanel = OptPanelFactory.createBorderPanel();

        propertyPanel.add(proConPanel, BorderLayout.NORTH);
        propertyPanel.add(tempPanel, BorderLayout.CENTER);
        propertyPanel.add(panel1, BorderLayout.SOUTH);

        JPanel panel = OptPanelFactory.createBorderPanel();

        panel.add(propertyPanel, BorderLayout.NORTH);

        return panel;

    }

    // //////////////////////////////////////////////////////////////
    // Initialize the dialog data
    // //////////////////////////////////////////////////////////////
    @Override
    protected void doFormOpen() {
        // Runs on every opening, so the fields always reload from the device rather than keeping
        // earlier edits.
        initData();
    }

    private void initData() {

        // compMap must exist before refreshActualData, which finds each component through it by
        // field name.
        initComponents();
        refreshActualData(getActualData());
    }

    private boolean checkTrapIpList() {
        // the trap address list is accepted as entered
        return true;
    }

    /**
     * Default-constructed, and only process() converts it for use as the index of the SNMP set.
     */
    private SNMP_NameValueType index = new SNMP_NameValueType();

    protected int process() {
        // A false result returns -1 without showing a dialog here.
        if (!SnmpComponentHelper.checkValid(components))
            return -1;

        // A response port of 161 or 8080 passes, while 200 fails. Only ports below 1024 other than
        // 161 are refused.
        if (Integer.parseInt(m_txtSNMPRcvPort.getText()) != 161 && Integer.parseInt(m_txtSNMPRcvPort.getText()) < 1024) {
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages.getString("SnmpConfig.SnmpRespPortError"));
            return -1;
        }
        // Same rule for the trap port, with 162 as the only accepted port below 1024. For example,
        // 500 is refused.
        if (Integer.parseInt(m_txtSNMPTrapPort.getText()) != 162 && Integer.parseInt(m_txtSNMPTrapPort.getText()) < 1024) {
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages.getString("SnmpConfig.SnmpTrapPortError"));
            return -1;
        }
        // Both communities must be non-blank after trimming. One shared message covers either of
        // them being empty.
        if ((null == m_txtSNMPRWCommunity.getText().trim())
            || (m_txtSNMPRWCommunity.getText().trim().equals(""))
            || (null == m_txtSNMPROCommunity.getText().trim())
            || (m_txtSNMPROCommunity.getText().trim().equals(""))) {
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages.getString("LocalInfo.ReadWriteUser"));
            return -1;
        }
        // Counts length after trimming, so "ab" or " ab " fails and "abc" passes.
        if ((m_txtSNMPRWCommunity.getText().trim().length() < 3)
            || (m_txtSNMPROCommunity.getText().trim().length() < 3)) {
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages.getString("LocalInfo.CommunityLength"));
            return -1;
        }
        if (!checkTrapIpList()) {
            return -1;
        }

        // Only changed components are collected, and an empty result means nothing is sent to the
        // device.
        CommonSnmpComponentItf[] changedComps = SnmpComponentHelper.getChangedComp(components);

        if (changedComps.length == 0)
            return 0;

        SNMP_NameValueType setInfo = SnmpComponentHelper.getSNMPCompData(changedComps);
        StrNameValueType StrSnmpSetInfo = SnmpDataTypeHelper.convertSNMPDataType(setInfo);

        StrNameValueType snmpIndex = SnmpDataTypeHelper.convertSNMPDataType(index);

        int result = 0;

        // Writes the changed fields to the OLT equipment resource of this OLT's id. Zero means
        // success.
        result = DesSnmpBasic.snmpSet(olt.getId(), SNMPRMId.OLTEquip, snmpIndex, StrSnmpSetInfo);

        // A failed set shows the error and returns its code, leaving the OLT object untouched.
        if (result != 0) {
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages.getString("Device.HandleError"), result);
            return result;
        }
        // The local cache is updated only after the device accepted the set, so the two stay
        // consistent.
        result = processLocalData();
        if (result != 0) {
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages.getString("Device.HandleError"), result);
        }
        return result;
    }

    /**
     * Compares the response port and both community texts with the OLT's cached values. If any
     * differs, it writes all three into the OLT's set info and returns the result of
     * DesOlt.setSysInfo. Otherwise it returns 0 without a call. For example, port "161" with
     * cached port 161 and equal communities returns 0.
     */
    private int processLocalData() {
        if (!m_txtSNMPRcvPort.getText().equals(UInteger.toString(olt.getSnmpPort()))
            || !m_txtSNMPROCommunity.getText().equals(olt.getSnmpGetCommunity())
            || !m_txtSNMPRWCommunity.getText().equals(olt.getSnmpSetCommunity())) {
            OLTEquip_SetSysInfo sysInfo = olt.getSetInfo();

            sysInfo.snmpPort = UInteger.parseUInteger(m_txtSNMPRcvPort.getText());
            sysInfo.snmpGetCommunity = m_txtSNMPROCommunity.getText();
            sysInfo.snmpSetCommunity = m_txtSNMPRWCommunity.getText();

            int result = DesOlt.createSingleton().setSysInfo(olt, sysInfo);

            return result;
        }

        return 0;
    }

    /**
     * Declared after the text fields, so the array holds the constructed components. This one
     * array drives validation, change detection and the name-to-component map.
     */
    private CommonSnmpComponentItf[] components =
        { m_txtSNMPType, m_txtSNMPRcvPort, m_txtSNMPROCommunity, m_txtSNMPTrapPort, m_txtSNMPRWCommunity,
        m_txtSNMPTrapIpAddrList };

    private HashMap compMap;

    /**
     * Rebuilt on each opening. Null entries are skipped, and if two components shared a field
     * name, the later one would win.
     */
    private void initComponents() {
        compMap = new HashMap();
        compMap.clear();
        for (int i = 0; i < components.length; i++) {
            if (components[i] != null) {
                compMap.put(components[i].getFieldName(), components[i]);
            }
        }
    }

    /**
     * Stores each fetched value as both the origin value and the shown value, so a field the user
     * has not touched starts out equal to its origin. Names without a component are ignored.
     */
    private void refreshActualData(SNMP_NameValueType data) {
        try {
            for (int i = 0; i < data.names.length; i++) {
                CommonSnmpComponentItf comp = (CommonSnmpComponentItf) compMap.get(data.names[i]);
                if (comp != null) {
                    comp.setOriginValue(data.values[i]);
                    comp.setValue(data.values[i]);
                }
            }
        } catch (Exception ex) {
            // An exception stops loading at that entry. Fields after it keep whatever they held
            // before.
            ex.printStackTrace();
        }
    }

    /**
     * Asks the device for the SNMP fields plus the maximum allowed EMS count, keyed by getIndex().
     * The EMS count has no component, so refreshActualData drops it.
     */
    private SNMP_NameValueType getActualData() {
        String[] fieldnames =
            {
                RallevikDeviceFieldsIf.rallevikDevSnmpVersion,
                RallevikDeviceFieldsIf.rallevikDevSnmpRespPort,
                RallevikDeviceFieldsIf.rallevikDevSnmpTrapPort,
                RallevikDeviceFieldsIf.rallevikDevSnmpTrapIpAddrList,
                RallevikDeviceFieldsIf.rallevikDevSnmpROCommunity,
                RallevikDeviceFieldsIf.rallevikDevSnmpRWCommunity,
                RallevikDeviceFieldsIf.rallevikDevMaxAllowEmsNum };
        StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
        int result =
            DesSnmpBasic.snmpGet(
                olt.getId(),
                SNMPRMId.OLTEquip,
                SnmpDataTypeHelper.convertSNMPDataType(getIndex()),
                fieldnames,
                getData);

        // On a failed get, the error dialog shows the result code, and a default-constructed value
        // is returned in place of device data.
        if (result != 0) {
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages.getString("Device.QueryInfoFail"), result);
            return new SNMP_NameValueType();
        }

        // A successful call that leaves the holder empty is reported with code -1.
        if (getData.value == null) {
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages.getString("Device.QueryInfoException"), -1);
            return new SNMP_NameValueType();
        }

        return convertData(getData.value);
    }

    private SNMP_NameValueType convertData(StrNameValueType data) {
        // Keeps the device's names and fills a value array of the same length. This relies on
        // data.values holding at least that many entries.
        SNMP_NameValueType value = new SNMP_NameValueType(data.names, new Object[data.names.length]);
        for (int i = 0; i < data.names.length; i++)
            value.values[i] = convertDataByFieldName(data.names[i], data.values[i]);

        return value;
    }

    /**
     * Version, both ports and the EMS count become UInteger values. Every other field, and any
     * unmatched name, stays a string.
     */
    private Object convertDataByFieldName(String fieldname, String strValue) {
        if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevSnmpVersion))
            return new UInteger(strValue);
        if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevSnmpRespPort))
            return new UInteger(strValue);
        if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevSnmpTrapPort))
            return new UInteger(strValue);
        if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevMgrIpAddrList))
            return strValue;
        if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevSnmpROCommunity))
            return strValue;
        if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevSnmpRWCommunity))
            return strValue;
        if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevMaxAllowEmsNum))
            return new UInteger(strValue);
        return strValue;
    }

    /**
     * Shared by both buttons. It does not check which button fired, so any action closes the form.
     */
    private class MyActionListener extends OptActionListener {
        public MyActionListener() {
        }

        @Override
        public void actionPerformed(ActionEvent event) {
            Debugger.getLogger().logDebug("NEConfigHandler::actionPerformed: Enter");
            event.getSource();

            closeSimpleForm();
        }
    } // End of inner class

    /**
     * Builds a sample OLT with fixed id, address and name values and opens the form for manual
     * display.
     */
    public static void main(String[] args) {
        initOptGuiConfig();
        final OltObject olt = new OltObject();

        olt.setId(1);
        olt.setDn(OLTEquipRMInfo.getDNStr(olt.getId()));
        olt.setDeviceType(12423);
        olt.setIpAddr("1.2.3.4");
        olt.setIpMask("5.6.7.8");
        olt.setStartTime("20061120");
        olt.setSubnetIdList(",");
        olt.setName("网元 2324");

        new SnmpMangeSetProcessor(olt).showSimpleForm(null, Messages.getString("OltPropertyPanel.OltPropertyPanel"));
    }

    /**
     * Builds a single-entry index naming the NE id field, with the OLT id as a UInteger. The SNMP
     * get in getActualData uses this index.
     */
    private SNMP_NameValueType getIndex() {
        return new SNMP_NameValueType(new String[] { RallevikDeviceFieldsIf.rallevikDevNEId }, new Object[] { new UInteger(
            olt.getId()) });
    }
}
