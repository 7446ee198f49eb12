/*
 * Shows a dialog form that reads an OLT's basic settings over SNMP and displays them in six
 * labelled fields. When the form opens, doFormOpen calls initData, which maps each field component
 * by its field name and fetches IP, mask, type, MAC and serial number in one get. It then converts
 * each raw string into the object its component expects, pushes the values into the components,
 * and fetches the serial number again in a way that depends on the device type. The static olt and
 * the ipstr field are shared state read by the conversion methods. On OK, process validates the
 * editable fields and sends only the changed values in an SNMP set, closing the form only when the
 * set succeeds.
 */
package rallevik.gui.view.config.device;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.net.IPAddressObject;
import com.rallevik.commons.utility.net.IpAddressConverter;
import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JPanel;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.common.template.DeviceTypeHelper;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.snmp.CommonSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpComponentHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.component.snmp.SNMPIPTextField;
import rallevik.ems.gui.component.snmp.SNMPMACTextField;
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
import rallevik.ems.gui.view.top.autoTopo.AutoTopoSnmp;
import rallevik.ems.gui.view.top.autoTopo.CreateDeviceThread;
import rallevik.ems.gui.view.top.autoTopo.IdentifiThirdEquipment;

public class BasicInfoSetProcessor extends BasicSimpleForm {
    // 监听器
    private final OptActionListener m_actionListener = new MyActionListener();

    /**
     * Written by the IP-address branch of convertDataByFieldName and read by its mask branch,
     * which uses a "/prefix" suffix here to build the mask; it stays empty until an IP value has
     * been converted.
     */
    private String ipstr = "";
    private final OptButton m_butOK = new OptButton(Messages.getString("OltPropertyPanel.OK"),
            AbstractLegend.getClassIcon("login.confirm"), m_actionListener);
    private final OptButton m_butCancel = new OptButton(Messages.getString("OltPropertyPanel.Cancel"),
            AbstractLegend.getClassIcon("login.confirm"), m_actionListener);

    // Olt设备信息组件
    private final SNMPStrTextField m_txtNeID =
            new SNMPStrTextField(RallevikDeviceFieldsIf.rallevikDevNEId, Messages.getString("OltCreatePanel.DeviceNeNo"), false);

    private final SNMPStrTextField m_txtOLTSerialNumber =
            new SNMPStrTextField(RallevikDeviceFieldsIf.rallevikSlotActCardSerialNumber, Messages.getString("OltCreatePanel.DeviceSerialNo"),
                    20, false);

    private final SNMPStrTextField m_txtDeviceType =
            new SNMPStrTextField(RallevikDeviceFieldsIf.rallevikDevType, Messages.getString("OltCreatePanel.DeviceType"), false);

    private final SNMPIPTextField m_txtIPAddress =
            new SNMPIPTextField(RallevikDeviceFieldsIf.rallevikDevIpAddr, Messages.getString("OltCreatePanel.IPAddress"), false);

    private final SNMPIPTextField m_txtIPMask =
            new SNMPIPTextField(RallevikDeviceFieldsIf.rallevikDevIpMask, Messages.getString("OltCreatePanel.IP_Mask_Address"), false);

    private final SNMPMACTextField m_txtMACAddress =
            new SNMPMACTextField(RallevikDeviceFieldsIf.rallevikGetDevMac, Messages.getString("OltPropertyPanel.MACAddress"), false);

    /**
     * The editable subset that process validates and processActualData scans for changes; NE ID
     * and device type are display-only, so they are never checked or sent.
     */
    private CommonSnmpComponentItf[] components =
            new CommonSnmpComponentItf[] {m_txtOLTSerialNumber, m_txtIPAddress, m_txtIPMask, m_txtMACAddress};

    /**
     * Passed as the row index of the SNMP set in processActualData.
     */
    private SNMP_NameValueType index = new SNMP_NameValueType();

    /**
     * Static, so every instance shares it and it holds the OLT given to the most recently
     * constructed form; all SNMP queries and conversions read it.
     */
    public static OltObject olt;
    /**
     * Maps each component's field name to the component; initComponents builds it and
     * refreshActualData uses it to route each returned value to its field.
     */
    private HashMap compMap;

    /**
     * @param olt 待查询的Olt对象
     */
    public BasicInfoSetProcessor(OltObject olt) {
        // The OLT must be stored before drawPropertyPane and the key processor run, because later
        // data loading reads it.
        this.olt = olt;
        drawPropertyPane();
        EmsTool tc = new EmsTool();
        tc.addKeyEventPostProcessor(this);
    }

    /**
     * 画面板
     */
    private void drawPropertyPane() {
        // 创建边框面板
        OptPanelFactory.createBorderPanel(this);

        // Basic info Panel
        add(LayoutHelper.createTitlePanel(createBasicInfoPanel(), ""), BorderLayout.CENTER);
        // Action Panel
        JComponent[] buttons = new JComponent[] {m_butCancel};
        // Only the Cancel button goes into the action panel, so the dialog's visible button closes
        // it without sending anything.
        m_butCancel.setMnemonic(10);
        JPanel actionPanel = ActionPanelHelper.createActionPanel(buttons);
        add(actionPanel, BorderLayout.SOUTH);

        // Set tooltip
        m_txtMACAddress.setToolTipText(Messages.getString("OltPropertyPanel.MacAddressFormat"));
        // Set the default size
        if (OptGUIConfig.getUILanguage().equals("Chinese")) {
            // The width depends on the UI language, 520 for Chinese and 580 otherwise, so that
            // longer labels fit.
            this.setSize(520, 185);
        } else {
            this.setSize(580, 185);
        }
    }

    @Override
    protected void doFormOpen() {
        // Data is loaded each time the form opens rather than in the constructor, so reopening
        // re-queries the device.
        initData();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        // A fresh map is built on every open, so the lookup reflects the current components.
        compMap = new HashMap();
        compMap.clear();

        CommonSnmpComponentItf[] allComps =
                new CommonSnmpComponentItf[] {m_txtNeID, m_txtOLTSerialNumber, m_txtIPAddress, m_txtDeviceType, m_txtIPMask,
                        m_txtMACAddress};

        for (int i = 0; i < allComps.length; i++) {
            // Null components are skipped so that a missing field cannot put a null key in the
            // map.
            if (allComps[i] != null) {
                compMap.put(allComps[i].getFieldName(), allComps[i]);
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        initComponents();
        // Fills IP, mask, type and MAC first, and puts in a first serial number value that the
        // branches below may overwrite.
        refreshActualData(getActualData());
        if (DeviceType.isReltek(olt.getDeviceType()) || DeviceType.isAquam8012A(olt.getDeviceType())
                || DeviceType.isSICOM3024GS(olt.getDeviceType()) || DeviceType.isSICOM3000A(olt.getDeviceType())
                || DeviceType.isSicom3448G(olt.getDeviceType())){
            
            // The placeholder is set before the query, so if getDevSerialNumber throws, the field
            // still shows the not-supported text and the catch sets it again.
            m_txtOLTSerialNumber.setText(Messages.getString("NotSupported"));
            try {
                m_txtOLTSerialNumber.setText(getDevSerialNumber());
            }catch(Exception ex) {
                m_txtOLTSerialNumber.setText(Messages.getString("NotSupported"));
            }
        }else if(DeviceType.isSicom3009AV2(olt.getDeviceType()) || olt.getDeviceType() == 8733
                || olt.getDeviceType() == 8716){
            // For these types the serial number is not queried at all.
            m_txtOLTSerialNumber.setText(Messages.getString("NotSupported"));
        }else{
            // Every other type reads the serial number from the slot table, at slot index 1,
            // through getActualDataSerialNumber.
            refreshActualData(getActualDataSerialNumber());
        }
    }

    /**
     * 从olt中查询实际的设备信息
     * 
     * @return 设备的实际信息
     */
    private SNMP_NameValueType getActualData() {
        // One get covers all five fields, with the OLTEquip table indexed by the OLT's NE id. IP
        // is listed before mask, so when the reply keeps this order, ipstr is filled before the
        // mask is converted.
        String[] fieldnames =
                new String[] {RallevikDeviceFieldsIf.rallevikDevIpAddr, RallevikDeviceFieldsIf.rallevikDevIpMask,
                        RallevikDeviceFieldsIf.rallevikDevType, RallevikDeviceFieldsIf.rallevikGetDevMac,RallevikDeviceFieldsIf.rallevikDevSerialNumber};
        StrNameValueTypeHolder getData = new StrNameValueTypeHolder();

        int result =
                DesSnmpBasic.snmpGet(olt.getId(), SNMPRMId.OLTEquip, SnmpDataTypeHelper.convertSNMPDataType(getIndex()),
                        fieldnames, getData);
        // A nonzero result or a null reply shows an error dialog and returns a new empty
        // SNMP_NameValueType in place of null, so refreshActualData still gets an object to read.
        if (result != 0) {
            // 显示错误信息
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages.getString("Device.QueryInfoException"), result);
            return new SNMP_NameValueType();
        } else if (getData.value == null) {
            // 显示错误信息
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages.getString("Device.QueryInfoException"), -1);
            return new SNMP_NameValueType();
        }
        return convertData(getData.value);
    }
    
    private SNMP_NameValueType getActualDataSerialNumber() {
        // Queries the slot table using the literal field name and the index from
        // getIndexSerialNumber; it fails the same way getActualData does.
        String[] fieldnames =
                new String[] {"rallevikSlotActCardSerialNumber"};
        StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
        
        int result =
                DesSnmpBasic.snmpGet(olt.getId(), SNMPRMId.Slot, SnmpDataTypeHelper.convertSNMPDataType(getIndexSerialNumber()),
                        fieldnames, getData);
        if (result != 0) {
            // 显示错误信息
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages.getString("Device.QueryInfoFail"), result);
            return new SNMP_NameValueType();
        } else if (getData.value == null) {
            // 显示错误信息
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages.getString("Device.QueryInfoException"), -1);
            return new SNMP_NameValueType();
        }
        return convertData(getData.value);
    }
    
    /*
     * 单独查询设备序列号
     */
    private String getDevSerialNumber() {

        // Reads only the device serial number, from the same table and index as getActualData, and
        // returns the raw first value without conversion.
        String[] fieldnames =
                new String[] {RallevikDeviceFieldsIf.rallevikDevSerialNumber};
        StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
        
        int result =
                DesSnmpBasic.snmpGet(olt.getId(), SNMPRMId.OLTEquip, SnmpDataTypeHelper.convertSNMPDataType(getIndex()),
                        fieldnames, getData);
        // On an error this returns an empty string after the dialog, so the caller's serial field
        // ends up blank rather than showing the not-supported text.
        if (result != 0) {
            // 显示错误信息
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages.getString("Device.QueryInfoFail"), result);
            return "";
        } else if (getData.value == null) {
            // 显示错误信息
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages.getString("Device.QueryInfoException"), -1);
            return "";
        }
        StrNameValueType data = getData.value;
        return data.values[0];
    }
    
    
    private SNMP_NameValueType convertData(StrNameValueType data) {
        // The result keeps the reply's field names in the same order, and each slot is filled by
        // one of the two loops below.
        SNMP_NameValueType value = new SNMP_NameValueType(data.names, new Object[data.names.length]);
        // When the first value begins with "No", as in a "No such object" reply, the reply is
        // treated as unsupported: values come from the stored OLT, from single-OID walks via
        // getInfo, or from IdentifiThirdEquipment instead of from the reply.
        if(data.values[0].startsWith("No")) {
        	String strValue = null;
        	IdentifiThirdEquipment devModel = new IdentifiThirdEquipment(); 
        	for (int i = 0; i < data.names.length; i++) {
				strValue=data.values[i];
				if (data.names[i].equals(RallevikDeviceFieldsIf.rallevikDevIpAddr)) {
				// The IP is always the address stored on the OLT object, not the value the device
				// reported.
				IPAddressObject ip = new IPAddressObject(IpAddressConverter
								.textToNumericFormat(olt.getIpAddr()));
						value.values[i] = ip;
				}
				if (data.names[i].equals(RallevikDeviceFieldsIf.rallevikDevIpMask)) {
				// The mask is read through a one-value walk of this OID, because the reply carried
				// no usable mask.
				String mask = getInfo("1.3.6.1.2.1.4.20.1.3", 1);
				value.values[i] = new IPAddressObject(IpAddressConverter
								.textToNumericFormat(mask));
				}
				if (data.names[i].equals(RallevikDeviceFieldsIf.rallevikDevNEId)) {
				value.values[i] = strValue;
				}
				if (data.names[i].equals(RallevikDeviceFieldsIf.rallevikSlotActCardSerialNumber)||
				data.names[i].equals(RallevikDeviceFieldsIf.rallevikDevSerialNumber)) {
				// A serial number beginning with "0x" is replaced by a fixed string; any other
				// value, including null, is kept as it is.
				if (strValue!=null&&strValue.startsWith("0x")) {
				value.values[i] = ("KY0102300010001");
				}else {
				value.values[i] = strValue;	
				}
				
				}
				if (data.names[i].equals(RallevikDeviceFieldsIf.rallevikDevType)) {
				// The device type is looked up from the OLT's IP address by
				// IdentifiThirdEquipment.
				value.values[i] = devModel.getDevtype(olt.getIpAddr());
				
				}
				if (data.names[i].equals(RallevikDeviceFieldsIf.rallevikGetDevMac)) {
					// The MAC is read by a walk; unlike the normal path, it is kept as the
					// returned string without hex formatting.
					strValue=getInfo("1.3.6.1.2.1.17.1.1", 2);					
				value.values[i] = strValue;
				}

			}
        	
        }else {
        	for (int i = 0; i < data.names.length; i++) {
				System.out.println("convertData data.values[i]="+data.values[i]);
				// The normal path converts each value by its field name, so an unknown field name
				// keeps its raw string.
				value.values[i] = convertDataByFieldName(data.names[i], data.values[i]);
			}
        }
        

        return value;
    }

    /**
     * @param fieldname
     * @param strValue
     * @return Object
     */
    private Object convertDataByFieldName(String fieldname, String strValue) {

        if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevIpAddr)) {
            // Records the reported address (which may carry a "/prefix") for the mask branch, but
            // returns the address stored on the OLT.
            ipstr = strValue;
            return new IPAddressObject(IpAddressConverter.textToNumericFormat(olt.getIpAddr()));

        } else if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevIpMask)) if (!ipstr.contains("/")) return new IPAddressObject(UInteger
                .parseUInteger(strValue));
        else {
            if (ipstr.contains("/24")) {
                return new IPAddressObject(IpAddressConverter.textToNumericFormat("255.255.255.0"));
            }
            // Parses the text after the first '/' as the prefix; non-numeric text makes
            // Integer.parseInt throw NumberFormatException to the caller.
            int prefix = Integer.parseInt(ipstr.substring(ipstr.indexOf('/') + 1).trim());
            // The prefix number of top bits is set inside 32 bits, and prefix 0 is handled
            // separately so that a 32-bit shift is never needed. For example, /20 shifts
            // 0xFFFFFFFF left by 12, giving 0xFFFFF000, which the next line turns into
            // 255.255.240.0.
            long bits = prefix == 0 ? 0L : (0xFFFFFFFFL << (32 - prefix)) & 0xFFFFFFFFL;
            return new IPAddressObject(IpAddressConverter.textToNumericFormat(((bits >> 24) & 0xFF) + "."
                    + ((bits >> 16) & 0xFF) + "." + ((bits >> 8) & 0xFF) + "." + (bits & 0xFF)));
        }
        else if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevNEId)) {
            // The NE id is returned as an unsigned-integer wrapper built from the text.
            return new UInteger(strValue);
        } else if (fieldname.equals(RallevikDeviceFieldsIf.rallevikSlotActCardSerialNumber)||
        		fieldname.equals(RallevikDeviceFieldsIf.rallevikDevSerialNumber)) {
        	// The same "0x" serial replacement as in convertData, so both paths show the same
        	// value.
        	if (strValue!=null&&strValue.startsWith("0x")) {
        		return ("KY0102300010001");
        	}else {
        		return strValue;
        	}
        	
        } else if (fieldname.equals(RallevikDeviceFieldsIf.rallevikDevType)) {
            // Reported types in these ranges are resolved again from the system object ID; any
            // other number goes straight to the final lookup.
            if (Integer.parseInt(strValue) >= 0x3000 && Integer.parseInt(strValue) <= 0x3041 ? true
                    : (Integer.parseInt(strValue) >= 0x6000 && Integer.parseInt(strValue) <= 0x6003 ? true : (Integer.parseInt(strValue) == 0x6005))) {
                // 以上设备的类型改为从系统OID中获取
                StrNameValueTypeHolder holder = AutoTopoSnmp.getInstance().getSystemObjectId(olt);
                StrNameValueType Data1 = (holder != null) ? holder.value : null;
                // Only a reply holding exactly one value is used; otherwise the type stored on the
                // OLT replaces the reported one.
                if (Data1 != null && Data1.values.length == 1) {
                    String systemObjectId = Data1.values[0];
                    String[] oiditems = systemObjectId.split("\\.");
                    // The last arc of the dotted object ID becomes the candidate type number.
                    strValue = oiditems[oiditems.length - 1];
                    if ((strValue.length() >= 8)) {
                        // Arcs of eight or more digits keep only their low 24 bits; for example
                        // 16789504 (0x01003000) becomes 12288 (0x3000).
                        int devicttype = Integer.parseInt(strValue) & 0x00FFFFFF;
                        strValue = String.valueOf(devicttype);
                    } else {
                        if ((Integer.parseInt(strValue) >= 0x3000 && Integer.parseInt(strValue) <= 0x3041 ? true
                                : (Integer.parseInt(strValue) >= 0x6000 && Integer.parseInt(strValue) <= 0x6003))
                                && !systemObjectId.contains("26067.2.")) {
                            // Shorter arcs inside the ranges, when the OID lacks "26067.2.", get
                            // 1000000 added; for example 12288 becomes 1012288.
                            int devicttype = Integer.parseInt(strValue) + 1000000;
                            strValue = String.valueOf(devicttype);
                        }
                    }
                } else {
                    strValue = String.valueOf(olt.getDeviceType());
                }
            }

            // The chosen number is parsed as an unsigned integer and mapped through
            // CreateDeviceThread.converDeviceType before DeviceTypeHelper.getDeviceType is called.
            return DeviceTypeHelper.getDeviceType(CreateDeviceThread.converDeviceType(UInteger.parseUInteger(strValue)));
        } else if (fieldname.equals(RallevikDeviceFieldsIf.rallevikGetDevMac)) {
            // A value already in "0x" form only has its hex digits upper-cased; any other value is
            // treated as raw octets and formatted by convertToHexStr.
            if (strValue.startsWith("0x")) {
                return "0x" + strValue.substring(2).toUpperCase();
            } else {

                return convertToHexStr(strValue);
            }
        }
        return strValue;
    }

    /**
     * Formats each char's code as upper-case hex, joins the codes with ':', and adds "0x" plus
     * zero groups to pad strings shorter than six up to six groups. For example "AB" gives
     * "0x00:00:00:00:41:42", and an empty string gives "0x00:00:00:00:00:00".
     */
    public static String convertToHexStr(String s) {
        String str = "";
        String head = "";
        switch (s.length()) {
        case 0:
            head = "00:00:00:00:00:00";
            break;
        case 1:
            head = "00:00:00:00:00:";
            break;
        case 2:
            head = "00:00:00:00:";
            break;
        case 3:
            head = "00:00:00:";
            break;
        case 4:
            head = "00:00:";
            break;
        case 5:
            head = "00:";
            break;
        case 6:
            head = "";
            break;
        // Strings of six or more chars get no padding, so longer input gives more than six groups.
        default:
            head = "";
            break;
        }
        for (int i = 0; i < s.length(); i++) {
            int ch = s.charAt(i);
            // Integer.toHexString does not pad, so a char with code 0x05 gives "5", not "05".
            String s4 = Integer.toHexString(ch).toUpperCase();

            if (i == s.length() - 1) str = str + s4;
            else str = str + s4 + ":";

        }
        return "0x" + head + str;
    }

    private SNMP_NameValueType getIndex() {
        // Selects the OLTEquip row whose NE id equals the OLT's id.
        return new SNMP_NameValueType(new String[] {RallevikDeviceFieldsIf.rallevikDevNEId}, new Object[] {new UInteger(olt.getId())});
    }
    
    private SNMP_NameValueType getIndexSerialNumber() {
        // The slot-table index is fixed at slot 1.
        return new SNMP_NameValueType(new String[] {"rallevikSlotIndex"}, new Object[] {new UInteger(1)});
    }

    /**
     * 刷新实际数据
     * @param data - 需要填充的数据
     */
    private void refreshActualData(SNMP_NameValueType data) {
        try {
            // A single "No such object" value is replaced with the not-supported text before it
            // reaches a field.
            if(data.values.length == 1 && data.values[0].equals("No such object")){
                data.values[0] = Messages.getString("NotSupported");
            }
            
            for (int i = 0; i < data.names.length; i++) {
                // At the third field, the NE ID component is also set to the OLT's id. If that
                // component is missing, continue skips the third field as well.
                if (i == 2) {
                    CommonSnmpComponentItf comp = (CommonSnmpComponentItf) compMap.get(RallevikDeviceFieldsIf.rallevikDevNEId);
                    if (comp == null) continue;
                    comp.setOriginValue(olt.getId());
                    comp.setValue(olt.getId());
                }
                CommonSnmpComponentItf comp = (CommonSnmpComponentItf) compMap.get(data.names[i]);
                if (comp != null) {
                    // The origin value is set together with the shown value, so loaded data does
                    // not count as a change for getChangedComp.
                    comp.setOriginValue(data.values[i]);
                    comp.setValue(data.values[i]);
                }
            }
        } catch (Exception ex) {
        	// Any exception stops the loop and is only printed, so the fields after the failing
        	// one keep their earlier values.
        	ex.printStackTrace();
        }
    }

    /**
     * 获取本地的数据OltObject，还原数据
     */
    private SNMP_NameValueType getLocalData() {
        // 类型为3333时通过IdentifiThirdEquipment识别设备类型
        if (olt.getDeviceType() == 3333) {
            // For type 3333 the device type is worked out from the IP address by
            // IdentifiThirdEquipment; for all other types it comes from the stored type number.
            IdentifiThirdEquipment devModel = new IdentifiThirdEquipment();
            return new SNMP_NameValueType(new String[] {RallevikDeviceFieldsIf.rallevikDevNEId, RallevikDeviceFieldsIf.rallevikDevName,
                    RallevikDeviceFieldsIf.rallevikDevIpAddr, RallevikDeviceFieldsIf.rallevikDevIpMask, RallevikDeviceFieldsIf.rallevikDevType,
                    "Subnet"}, new Object[] {new UInteger(olt.getId()), olt.getName(), new IPAddressObject(olt.getIpAddr()),
                    new IPAddressObject(olt.getIpMask()), devModel.getDevtype(olt.getIpAddr()), olt.getSubnetIdList()});
        } else {
            // The values are built only from the stored OLT object, without any SNMP query, with
            // names in the same order as the branch above.
            return new SNMP_NameValueType(new String[] {RallevikDeviceFieldsIf.rallevikDevNEId, RallevikDeviceFieldsIf.rallevikDevName,
                    RallevikDeviceFieldsIf.rallevikDevIpAddr, RallevikDeviceFieldsIf.rallevikDevIpMask, RallevikDeviceFieldsIf.rallevikDevType,
                    "Subnet"}, new Object[] {new UInteger(olt.getId()), olt.getName(), new IPAddressObject(olt.getIpAddr()),
                    new IPAddressObject(olt.getIpMask()), DeviceTypeHelper.getDeviceType(olt.getDeviceType()), olt.getSubnetIdList()});
        }
    }

    private JPanel createBasicInfoPanel() {
        // The array order sets the order of the fields in the grid.
        OptLabelCompInf[] txtPropertys =
                new OptLabelCompInf[] {m_txtNeID, m_txtOLTSerialNumber, m_txtIPAddress, m_txtDeviceType, m_txtIPMask, m_txtMACAddress};

        // make the information panel
        JPanel proConPanel = LayoutHelper.createLabCompBoxGrid(txtPropertys, 3);

        // set the basic information panel
        JPanel basicInfoPanel = OptPanelFactory.createBorderPanel();
        // basic layout
        basicInfoPanel.add(proConPanel, BorderLayout.NORTH);

        return basicInfoPanel;
    }

    protected int process() {
        // Validation covers only the editable components; if it fails, -1 is returned and nothing
        // is sent.
        if (!SnmpComponentHelper.checkValid(components)) {
            return -1;
        }
        
        int result = processActualData();
        if (result != 0) {            
            // A failed set shows the error code, and the nonzero result keeps the form open.
            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages.getString("Device.HandleError"), result);
        }

        return result;
    }

    /**
     * 处理olt的实际信息，包括ip、mask、mac、serial number等
     */
    private int processActualData() {
        CommonSnmpComponentItf[] changedComps = SnmpComponentHelper.getChangedComp(components);
        // When nothing changed, no SNMP request is made and 0 is returned as success.
        if (changedComps.length == 0) return 0;
        // 有组件被修改，需要下发设置
        SNMP_NameValueType setInfo = SnmpComponentHelper.getSNMPCompData(changedComps);

        StrNameValueType StrSnmpSetInfo = SnmpDataTypeHelper.convertSNMPDataType(setInfo);
        // Both the changed values and the index are turned into string form before the set.
        StrNameValueType snmpIndex = SnmpDataTypeHelper.convertSNMPDataType(index);

        int result = 0;
        // One set carries all changed fields to the OLTEquip table.
        result = DesSnmpBasic.snmpSet(olt.getId(), SNMPRMId.OLTEquip, snmpIndex, StrSnmpSetInfo);
        return result;
    }

    /**
     * Action Listener
     */
    private class MyActionListener extends OptActionListener {

        public MyActionListener() {
        }

        /*
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent event) {
            Debugger.getLogger().logDebug("BasicInfoSetProcessor::actionPerformed: Enter");

            Object objSrc = event.getSource();
            // OK closes the form only when process returns 0, so the user can correct the input
            // after an error.
            if (objSrc == m_butOK) {
                int result = process();
                if (result == 0) closeSimpleForm();
            } else {
                // Do nothing but close the dialog
                closeSimpleForm();
            }
        }
    }

    private String getInfo(String oid, int type) {
        String val = null;
        try {
            // Walks one value from the OLT's address with its get community; the type argument is
            // passed on unchanged.
            val = DesSnmpBasic.getwalkonevalue(olt.getIpAddr(), olt.getSnmpGetCommunity(), oid, type);
        } catch (Exception e) {
            // Failures are printed and null is returned, so callers must handle a null value.
            e.printStackTrace();
        }
        return val;
    }
}
