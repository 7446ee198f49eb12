/*
 * Builds a form that shows and edits how a network element is managed: whether CLI, SNMP and WEB
 * access are supported, the CLI and WEB timeouts, the EMS access limit and the allowed EMS IP
 * list. When the form opens, initData first maps each editable component by its field name. It
 * then reads the device values with an SNMP get keyed on the OLT id and loads each one as both the
 * original and the shown value. Pressing OK runs process, which validates the components, gathers
 * only those whose value differs from the original, sends them in one SNMP set and, on success,
 * stores them as the new originals before closing. The three support switches share one field,
 * packed as single bits of a 32-bit management-type word.
 */
package rallevik.gui.view.config.device;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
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
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.component.snmp.SNMPButtonGroup;
import rallevik.ems.gui.component.snmp.SNMPNumTextField;
import rallevik.ems.gui.component.snmp.SNMPRadioButton;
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

public class NetworkInfoSetProcessor extends BasicSimpleForm {
    /**
     * Presents the three radio-button groups as one SNMP component for the management-type field,
     * so the generic helpers can validate, compare and send it like any single field. Bit 31 holds
     * CLI, bit 30 SNMP and bit 29 WEB, and every other bit is built as zero.
     */
    private final CommonSnmpComponentItf mngTypeComp = new CommonSnmpComponentItf() {
        public Object getValue() {
            // Shift binds tighter than OR, so each group value (1 supported, 0 not) lands on its
            // own bit. Example: CLI 1, SNMP 0, WEB 1 sets bits 31 and 29, giving 0xA0000000, which
            // is negative as an int.
            int mngType = (groupCLI.getValue() << 31) |
                (groupSNMP.getValue() << 30) | groupWEB.getValue() << 29;
            return new UInteger(mngType);
        }
        public String getFieldName() {
            return RallevikDeviceFieldsIf.rallevikDevMngType;
        }
        public Object getOriginValue() {
            int mngType = (groupCLI.getOriginalValue() << 31) |
                (groupSNMP.getOriginalValue() << 30) | groupWEB.getOriginalValue() << 29;
            return new UInteger(mngType);
        }
        public void setOriginValue(Object originValue) {
            // Each shift is masked with 1 because >> is arithmetic. With bit 31 set the int is
            // negative and mngType >> 31 yields -1, which & 1 turns into 1. Only the originals
            // change here, and the shown selection is left as it is.
            int mngType = UInteger.parseUInteger(originValue.toString());
            groupCLI.setOriginalValue((mngType >> 31) & 1);
            groupSNMP.setOriginalValue((mngType >> 30) & 1);
            groupWEB.setOriginalValue((mngType >> 29) & 1);
        }
        // Setting original and current to the same bit leaves the component unchanged, so process
        // will not send it unless the user edits it.
        public void initData(Object value) {
            // 初始化原始值和当前值，当前值就是显示的值
            int mngType = UInteger.parseUInteger(value.toString());
            int cli = (mngType >> 31) & 1;
            groupCLI.setOriginalValue(cli);
            groupCLI.setValue(cli);
            int snmp = (mngType >> 30) & 1;
            groupSNMP.setOriginalValue(snmp);
            groupSNMP.setValue(snmp);
            int web = (mngType >> 29) & 1;
            groupWEB.setOriginalValue(web);
            groupWEB.setValue(web);
        }
        // Valid only when each of the three groups has a selected button; process sends nothing
        // while any group is empty.
        public boolean isCompValid() {
            return (groupCLI.getSelection() != null &&
                    groupSNMP.getSelection() != null &&
                    groupWEB.getSelection() != null);
        }
		// Changes only the shown selection and keeps the originals, so a differing value is later
		// reported as a change.
		public void setValue(Object value) {
			// 初始化当前值，就是显示的值
			int mngType = UInteger.parseUInteger(value.toString());
            groupCLI.setValue((mngType >> 31) & 1);
            groupSNMP.setValue((mngType >> 30) & 1);
            groupWEB.setValue((mngType >> 29) & 1);
			
		}
    };
    /**
     * The second argument is the value the owning group reports when this button is selected: 1
     * for supported, 0 for not supported.
     */
    private final SNMPRadioButton btnSuportCli = new SNMPRadioButton("支持CLI      ", 1);
    private final SNMPRadioButton btnUnSuportCli = new SNMPRadioButton("不支持CLI     ", 0);
    private final SNMPRadioButton btnSuportSNMP = new SNMPRadioButton("支持SNMP", 1);
    private final SNMPRadioButton btnUnSuportSNMP = new SNMPRadioButton("不支持SNMP", 0);
    private final SNMPRadioButton btnSuportWEB = new SNMPRadioButton("支持WEB   ", 1);
    private final SNMPRadioButton btnUnSuportWEB = new SNMPRadioButton("不支持WEB  ", 0);
    private final SNMPButtonGroup groupCLI = new SNMPButtonGroup(new SNMPRadioButton[] {
            btnSuportCli, btnUnSuportCli });
    private final SNMPButtonGroup groupSNMP = new SNMPButtonGroup(new SNMPRadioButton[] {
            btnSuportSNMP, btnUnSuportSNMP });
    private final SNMPButtonGroup groupWEB = new SNMPButtonGroup(new SNMPRadioButton[] {
            btnSuportWEB, btnUnSuportWEB });
    private final SNMPNumTextField m_txtEmsNumber = new SNMPNumTextField(RallevikDeviceFieldsIf.rallevikDevMaxAllowEmsNum,
            "EMS最大接入数", 1L, 5L);
    private IpAddressListTextField emsIpAddressList = new IpAddressListTextField(
            RallevikDeviceFieldsIf.rallevikDevMgrIpAddrList, "允许接入的EMS IP地址", 5);
    private SNMPNumTextField cliTimeOut = new SNMPNumTextField(RallevikDeviceFieldsIf.RallevikDevSerialTimeOut,
            "CLI超时时间       ", "分钟", 1L, 30L);
    private SNMPNumTextField webTimeOut = new SNMPNumTextField(RallevikDeviceFieldsIf.RallevikDevWebTimeout,
            "WEB超时时间   ", "分钟", 5L, 60L);
    //OLT属性面板：按钮监听器
    private final OptActionListener m_actionListener = new MyActionListener();
    //OLT属性面板：确定按钮
    private final OptButton m_butOK = new OptButton(
            Messages.getString("OltPropertyPanel.OK"), m_actionListener);
    //OLT属性面板：撤销按钮
    private final OptButton m_butCancel = new OptButton(
            Messages.getString("OltPropertyPanel.Cancel"), m_actionListener);

    private OltObject olt;

    /**
     * Only lays out the form; device values are not read until doFormOpen.
     */
    public NetworkInfoSetProcessor(OltObject olt) {
        this.olt = olt;
        drawPropertyPane();
    }

    /**
     * 描述：显示olt属性：规划OLT属性显示面板
     */
    private void drawPropertyPane() {
        // 唯一的方法负责设置面板的属性
        OptPanelFactory.createBorderPanel(this);

        // Field area in the center, and the OK and Cancel buttons in a separate action panel along
        // the bottom.
        add(LayoutHelper.createTitlePanel(createNetInfoPanel(),""),
                BorderLayout.CENTER);//基本信息框
        // 下面放操作按钮处理
        JComponent[] buttons = { m_butOK, m_butCancel };

        JPanel actionPanel = ActionPanelHelper.createActionPanel(buttons);

        add(actionPanel, BorderLayout.SOUTH);
    }

    /**
     * Pairs each access type's support buttons with its related field: WEB with its timeout, CLI
     * with its timeout, and SNMP with the EMS limit and the IP list. The three titled boxes sit
     * side by side in a grid of three, placed at the north of a border panel so they keep their
     * preferred height.
     */
    private JPanel createNetInfoPanel() {
        JPanel webPanel = LayoutHelper.createTitlePanel(
                LayoutHelper.createBoxGrid(new Component[] { btnSuportWEB,
                        btnUnSuportWEB,
                        LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[] {
                                webTimeOut}, 1)
        }, 1), "WEB");
        JPanel cliPanel = LayoutHelper.createTitlePanel(LayoutHelper.createBoxGrid(new Component[] {
                btnSuportCli,
                btnUnSuportCli,
                LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[] {
                        cliTimeOut }, 1)
        }, 1), "CLI");
        JPanel snmpPanel = LayoutHelper.createBoxGrid(new Component[] {
                btnSuportSNMP,
                btnUnSuportSNMP,
                LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[] {
                        m_txtEmsNumber
                }, 1)
        }, 1);
        // Reassigns snmpPanel: the buttons-and-limit grid and the IP list go in a right-aligned
        // flow row, and the whole row gets the SNMP title.
        snmpPanel = LayoutHelper.createTitlePanel(
                LayoutHelper.createFlowLayoutPanel(new Component[] { snmpPanel,
        		LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[] {
                        emsIpAddressList } , 1) }, FlowLayout.RIGHT), "SNMP");
        JPanel mngTypePanel = LayoutHelper.createBoxGrid(new JPanel[] { webPanel, cliPanel,
                snmpPanel }, 3);

        JPanel netInfoPanel = OptPanelFactory.createBorderPanel();
        netInfoPanel.add(mngTypePanel, BorderLayout.CENTER);

        JPanel panel = OptPanelFactory.createBorderPanel();
        panel.add(netInfoPanel, BorderLayout.NORTH);
        return panel;
    }

    /**
     * 描述：窗体打开时读取设备的实际信息
     */

    protected void doFormOpen() {
        initData();

    }

    private void initData() {
        // The map must exist before refreshing, because refreshActualData finds components by
        // field name.
        initComponents();
        refreshActualData(getActualData());

    }

    /**
     * An empty name/value set passed as the index of the SNMP set, unlike the NE-id index that
     * getActualData builds for reading.
     */
    private SNMP_NameValueType index =  new SNMP_NameValueType();

    /**
     * Returns -1 when any component is invalid, 0 when nothing changed or the set succeeded, and
     * otherwise the nonzero code from the device.
     */
    protected int process() {
        if (!SnmpComponentHelper.checkValid(components)) {
            return -1;
        }
        // get change comp

        CommonSnmpComponentItf[] changedComps = SnmpComponentHelper
                .getChangedComp(components);

        // With nothing changed, success is reported without contacting the device, so OK simply
        // closes the form.
        if (changedComps.length == 0) {
            return 0;  
        }
        // begin setCompChang
        SNMP_NameValueType setInfo = SnmpComponentHelper
                .getSNMPCompData(changedComps);
        StrNameValueType StrSnmpSetInfo = SnmpDataTypeHelper
                .convertSNMPDataType(setInfo);
        StrNameValueType snmpIndex = SnmpDataTypeHelper.convertSNMPDataType(index);
        int result = 0;
        // All changed fields go in a single set request against the OLT equipment resource of this
        // OLT's id.
        result = DesSnmpBasic.snmpSet(olt.getId(),SNMPRMId.OLTEquip,snmpIndex,StrSnmpSetInfo);

        // The error dialog is shown and the code returned, which keeps the form open. Originals
        // are untouched, so the same changes are sent again on the next OK.
        if (result != 0) {
            OptionPaneHelper.showErrorDialog(this, "处理出错", result);
            return result;
        }

        // Only after a successful set do the sent values become the originals, so a later OK sends
        // nothing unless the user edits again.
        SnmpComponentHelper.saveCompChange(changedComps);
        return 0;
    }

    /**
     * 需要读写的SNMP GUI组件.
     */

    private CommonSnmpComponentItf[] components = new CommonSnmpComponentItf[] {
            m_txtEmsNumber, mngTypeComp, webTimeOut,
            emsIpAddressList, cliTimeOut };

    /**
     * Field name to component, rebuilt on each open; a component sharing a field name with an
     * earlier one replaces it.
     */
    private HashMap compMap;

    private void initComponents() {
    	compMap = new HashMap();
        compMap.clear();
        for (int i = 0; i < components.length; i++) {
            if (components[i] != null) {
                compMap.put(components[i].getFieldName(), components[i]);
            }
        }
    }

    private void refreshActualData(SNMP_NameValueType data) {
        try {
            // Walks the names the device returned, in reply order, so fields the device did not
            // return keep whatever they held before.
            for (int i = 0; i < data.names.length; i++) {
                CommonSnmpComponentItf comp = (CommonSnmpComponentItf) compMap.get(data.names[i]);
                
                // A name with no mapped component is ignored, except the management type, which is
                // decoded straight into the three groups.
                if (comp == null) {
                    if (data.names[i].equals(RallevikDeviceFieldsIf.rallevikDevMngType)) {
                    	refreshMngType(data.values[i].toString());
                   }
                } else {
                	// Origin is set before value so the refreshed component compares equal and is
                	// not counted as a change.
                	comp.setOriginValue(data.values[i]);
                	comp.setValue(data.values[i]);
                }
            }
        } catch (Exception ex) {
            // Any exception ends the loop, leaving later fields unrefreshed, and is only printed.
            ex.printStackTrace();
        } 
    }

    /**
     * Parses the string once per bit and splits it into the three groups exactly as initData does,
     * setting original and shown values together.
     */
    private void refreshMngType(String mngType) {
    	int cli = (UInteger.parseUInteger(mngType) >> 31) & 1;
        groupCLI.setOriginalValue(cli);
        groupCLI.setValue(cli);
        int snmp = (UInteger.parseUInteger(mngType) >> 30) & 1;
        groupSNMP.setOriginalValue(snmp);
        groupSNMP.setValue(snmp);
        int web = (UInteger.parseUInteger(mngType) >> 29) & 1;
        groupWEB.setOriginalValue(web);
        groupWEB.setValue(web);
	}

	/**
     * 取网元的实际信息
     *
     * @return SNMP_name_Value_type snmp的参数名称+值
     */
    private SNMP_NameValueType getActualData() {
        // Requests, in one get, the five fields this form edits.
        String[] fieldnames = new String[] {RallevikDeviceFieldsIf.rallevikDevMngType,
        		RallevikDeviceFieldsIf.rallevikDevMgrIpAddrList,
        		RallevikDeviceFieldsIf.rallevikDevMaxAllowEmsNum,
        		RallevikDeviceFieldsIf.RallevikDevWebTimeout,
        		RallevikDeviceFieldsIf.RallevikDevSerialTimeOut};

        StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
        
        // The index is the NE-id field set to this OLT's id, converted to the string form that the
        // get expects.
        int result = DesSnmpBasic.snmpGet(olt.getId(), SNMPRMId.OLTEquip,SnmpDataTypeHelper.convertSNMPDataType(getIndex()), fieldnames,getData);
        
        if (result != 0) {
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
                    "查询设备实际信息失败", result);
            // After the error dialog, an empty set is returned instead of throwing.
            return new SNMP_NameValueType();
        } else {
            if (getData.value == null) {
                OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
                        "查询设备实际信息异常", -1);
                return new SNMP_NameValueType();
            }
            // A successful reply with no value is handled above as an error; otherwise the string
            // values are typed by field name.
            return convertData(getData.value);
        }
    }

    /**
     * Keeps the reply's names and order, and replaces each string value with its typed form.
     */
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
     * Numeric fields are wrapped in UInteger. The management type and IP list stay strings, and
     * the management type is parsed later with UInteger.parseUInteger. Any unlisted name is
     * returned unchanged.
     */
    private Object convertDataByFieldName(String fieldname, String strValue) {
        if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevNEId)) {
            return new UInteger(strValue);
        } else if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevMngType)) {
            return strValue;
        } else if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevMgrIpAddrList)) {
            return strValue;
        } else if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevMaxAllowEmsNum)) {
            return new UInteger(strValue);
        } else if (fieldname.equals(RallevikDeviceFieldsIf.RallevikDevSerialTimeOut)) {
            return new UInteger(strValue);
        } else if (fieldname.equals(RallevikDeviceFieldsIf.RallevikDevWebTimeout)) {
            return new UInteger(strValue);
        }
        return strValue;
    }

    /**
     * Identifies the device row by its NE id, taken from the OLT id.
     */
    private SNMP_NameValueType getIndex() {
        return new SNMP_NameValueType(new String[] { RallevikDeviceFieldsIf.rallevikDevNEId },
                new Object[] { new UInteger(this.olt.getId()) });
    }

    /**
     * 描述：OLT属性面板:按钮监听器类
     */

    private class MyActionListener extends OptActionListener {
        /**
         * 描述：构造函数
         */
        public MyActionListener() {
            super();
        }

        /**
         * 描述：按钮监听器
         *
         * @param ActionEvent
         *                  event 按钮事件类对象
         */
        public void actionPerformed(ActionEvent event) {
            Debugger.getLogger().logDebug(
                    "NetworkInfoSetProcessor::actionPerformed: Enter");
            Object objSrc = event.getSource(); // 事件源
            // 如果是确定按钮，则执行处理
            if (objSrc == m_butOK) {
                int result = process(); 
                if (result == 0) {
                    closeSimpleForm();
                }
            }
            // 如果是撤销按钮，则退出
            else {
                closeSimpleForm();
            }
        }
    }

    /**
     * Stand-alone launcher: sets up the GUI configuration and opens the form for a locally built
     * OLT with id 1.
     */
    public static void main(String[] args) {
        initOptGuiConfig();

        OltObject olt = new OltObject();
        olt.setId(1);
        olt.setDn(OLTEquipRMInfo.getDNStr(olt.getId()));
        olt.setDeviceType(12423);
        olt.setIpAddr("1.2.3.4");
        olt.setIpMask("5.6.7.8");
        olt.setStartTime("20061120");
        olt.setSubnetIdList(",");
        olt.setName("网元 2324");

        new NetworkInfoSetProcessor(olt).showSimpleForm(
                null, Messages.getString("OltPropertyPanel.OltPropertyPanel"));
    }

}
