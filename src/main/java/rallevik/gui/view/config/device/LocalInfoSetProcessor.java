/*
 * Shows and edits the stored system settings of one managed device (name, addresses, location,
 * description, contact way, SNMP port and community strings) and saves them through
 * DesOlt.setSysInfo. Construction fills a shared type table and lays out the form, and for most
 * device types it also reads the device's live system name over SNMP. Opening the form then
 * indexes the listed fields by field name and copies values chosen from the OltObject into them.
 * The OK button, or Enter in a text field, runs process, which checks mask, port, name and
 * communities and submits only when some listed field changed. A zero result from process closes
 * the form; any other result keeps it open.
 */
package rallevik.gui.view.config.device;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.net.IPAddressObject;
import com.rallevik.commons.utility.net.IpAddressConverter;
import com.rallevik.graph.network.AbstractLegend;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JPanel;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.OLTEquip_SetSysInfo;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap._DeleteDeviceAlarmStub;
import rallevik.ems.common.template.DeviceTypeHelper;
import rallevik.ems.gui.common.snmp.CommonSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpComponentHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.component.snmp.SNMPIPTextField;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptBigButton;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptMenuItem;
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
import rallevik.ems.gui.view.top.autoTopo.DesAutotopBasic;
import rallevik.ems.gui.view.top.autoTopo.IdentifiThirdEquipment;

/**
 * OLT本地信息配置表单，设置对象为中间件OLTEquip_SetSysInfo。
 */
public class LocalInfoSetProcessor extends BasicSimpleForm {
	/**
	 * Shared by every instance and filled again by each constructor call. Keys are the strings
	 * DeviceTypeHelper returns for a code, and values are the boxed code itself. Hashtable is
	 * synchronized, rejects null keys or values, and a put with an existing key replaces the
	 * earlier value.
	 */
	private static Hashtable DeviceMap = new Hashtable();
	// 用于删除设备所有告警的服务Stub
	private static final _DeleteDeviceAlarmStub deleteAlarmStub = new _DeleteDeviceAlarmStub();
    // 按钮及组件事件监听器
	private final OptActionListener m_actionListener = new MyActionListener();
    // 确定，取消按钮
	private final OptBigButton m_butOK = new OptBigButton(
            Messages.getString("OltPropertyPanel.OK"),
            AbstractLegend.getClassIcon("login.confirm"), m_actionListener);
	/**
	 * Any action source other than OK and the replace-name button falls to the final else in
	 * MyActionListener, so this button closes the form without checking or saving anything.
	 */
	private final OptBigButton m_butCancel = new OptBigButton(
            Messages.getString("OltPropertyPanel.Cancel"),
            AbstractLegend.getClassIcon("login.confirm"), m_actionListener);
	//替换设备名称按钮
	private final OptBigButton m_butOKOK = new OptBigButton(
        		Messages.getString("OltCreatePanel.ReplaceDeviceName"),
                AbstractLegend.getClassIcon("login.confirm"), m_actionListener);
    // OLT ID
	private final SNMPStrTextField m_txtNeID = new SNMPStrTextField(RallevikDeviceFieldsIf.rallevikDevNEId,
            Messages.getString("OltCreatePanel.OLTId"), false);
	// OLT名称
	private final SNMPStrTextField m_txtOLTName = new SNMPStrTextField(RallevikDeviceFieldsIf.rallevikDevName,
            Messages.getString("OltCreatePanel.OLTName"), 50, true);
	/**
	 * Shows the type name chosen in getLocalData or refreshLocalData. When its text is exactly
	 * "others", processLocalData sends type code 1000 instead of the olt's own type, and
	 * MenuItemListener can write a menu item's text into it.
	 */
	private final SNMPStrTextField m_txtDeviceType = new SNMPStrTextField(
			RallevikDeviceFieldsIf.rallevikDevType,
            Messages.getString("OltCreatePanel.DeviceType"), false);
	/**
	 * Its value is turned into numeric form for setSysInfo. After a successful save its trimmed
	 * text is compared with olt.getIpAddr() to decide whether the device's alarms are deleted.
	 */
	private final SNMPIPTextField m_txtIPAddress = new SNMPIPTextField(
			RallevikDeviceFieldsIf.rallevikDevIpAddr,
            Messages.getString("OltCreatePanel.IPAddress"), false);
	/**
	 * process splits this text on dots and accepts it only when the first octet is 255 and each
	 * other octet is 255 or 0.
	 */
	private final SNMPIPTextField m_txtIPMask = new SNMPIPTextField(RallevikDeviceFieldsIf.rallevikDevIpMask,
            Messages.getString("OltCreatePanel.IP_Mask_Address"), false);
	/**
	 * The plain field names location, desc and contactWay must match the names built in
	 * getLocalData, because refreshLocalData finds components only through compMap, which is keyed
	 * by getFieldName.
	 */
	private final SNMPStrTextField m_txtLocation = new SNMPStrTextField("location",
            Messages.getString("OltPropertyPanel.Location"), 40);
	private final SNMPStrTextField m_txtDescription = new SNMPStrTextField("desc",
            Messages.getString("OltPropertyPanel.Description"), 40);
	private final SNMPStrTextField m_txtContactWay = new SNMPStrTextField("contactWay",
            Messages.getString("OltPropertyPanel.ContactWay"), 40);
	/**
	 * Read twice on save: Integer.parseInt in process for the range check, and
	 * UInteger.parseUInteger in processLocalData for the stored value.
	 */
	private final SNMPStrTextField m_txtSnmpPort = new SNMPStrTextField("snmpPort",
            Messages.getString("OltPropertyPanel.snmpPort"), false);
	/**
	 * Not in the components array, so compMap has no sysName entry. refreshLocalData never fills
	 * it, edits to it never count as a change, and its text comes only from createBasicInfoPanel.
	 * SwapName copies it into the name field.
	 */
	private final SNMPStrTextField m_txtDeviceName = new SNMPStrTextField("sysName",
	            Messages.getString("OltCreatePanel.SystemName"), false);
    JComponent[] ButtonsSwap = { m_butOK };
    JPanel ActionPanelSwap = ActionPanelHelper.createActionPanel(ButtonsSwap);
	// 与设备的链接，SNMP
	private final SNMPStrTextField m_txtSNMPROCommunity = new SNMPStrTextField("snmpGetCommunity",
            Messages.getString("OltPropertyPanel.SnmpReadOnly"), true);
	/**
	 * Both community fields must be non-blank and at least three characters long after trimming,
	 * or process stops with an error dialog.
	 */
	private final SNMPStrTextField m_txtSNMPRWCommunity = new SNMPStrTextField("snmpSetCommunity",
            Messages.getString("OltPropertyPanel.SnmpReadWrite"), true);
    // 把组件加载到管理数组，用于判断用户是否修改了信息
	private CommonSnmpComponentItf components[] = new CommonSnmpComponentItf[] {
            // 基本信息
			m_txtNeID, m_txtOLTName, m_txtIPAddress, m_txtLocation,
			m_txtDescription, m_txtDeviceType, m_txtIPMask, m_txtContactWay,
			m_txtSnmpPort,
            // 与设备的链接
			m_txtSNMPROCommunity, m_txtSNMPRWCommunity };
	/**
	 * Nothing in this class assigns it after the no-arg construction. processActualData converts
	 * it and passes it as the index of the SNMP set.
	 */
	private SNMP_NameValueType index = new SNMP_NameValueType();
	/**
	 * Source of every value shown by getLocalData and of the type checks in several methods. The
	 * same object is handed to DesOlt.setSysInfo, and process compares its name and IP with the
	 * field texts.
	 */
	private OltObject olt;

	static {
		try {
			// Runs once when the class loads, so all instances share one bound stub. process later
			// uses it to delete the alarms of a device whose IP text changed.
			deleteAlarmStub.bind();
		} catch (ORBException ex) {
			// A bind failure is only logged, so loading the class and building forms still go
			// ahead.
			Debugger.getLogger().logExcept("SnmpAdapterImpl: ", ex);
		}
	}

	/**
	 * 本地信息配置面板构造函数
	 *
	 * @param olt OltObject
	 */
	public LocalInfoSetProcessor(OltObject olt) {
		// Each line looks up the display string for a type code and stores it as key, with the
		// code as value. Because DeviceMap is static, every new form repeats these puts into the
		// one table.
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x200002).toString(), 0x200002);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x260002).toString(), 0x260002);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x260001).toString(), 0x260001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x270001).toString(), 0x270001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x280001).toString(), 0x280001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x3000).toString(), 0x3000);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x3001).toString(), 0x3001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x3002).toString(), 0x3002);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x3003).toString(), 0x3003);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x6000).toString(), 0x6000);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x6001).toString(), 0x6001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x6002).toString(), 0x6002);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x6003).toString(), 0x6003);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x6004).toString(), 0x6004);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x6009).toString(), 0x6009);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(1012288).toString(), 1012288);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(1012288).toString(), 1012288);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(1012289).toString(), 1012289);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(1012290).toString(), 1012290);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(1012291).toString(), 1012291);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(1024576).toString(), 1024576);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(1024577).toString(), 1024577);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(1024578).toString(), 1024578);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(1024579).toString(), 1024579);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600E00).toString(), 0x600E00);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600E01).toString(), 0x600E01);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600E04).toString(), 0x600E04);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600E05).toString(), 0x600E05);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600E08).toString(), 0x600E08);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600E09).toString(), 0x600E09);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x25).toString(), 0x25);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x1d0004).toString(), 0x1d0004);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x1a0001).toString(), 0x1a0001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x1a0003).toString(), 0x1a0003);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x1a0002).toString(), 0x1a0002);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x1a0004).toString(), 0x1a0004);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x1a0005).toString(), 0x1a0005);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x1a0006).toString(), 0x1a0006);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x130001).toString(), 0x130001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x130002).toString(), 0x130002);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x130003).toString(), 0x130003);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x130004).toString(), 0x130004);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x130005).toString(), 0x130005);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x130006).toString(), 0x130006);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x700001).toString(), 0x700001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x700003).toString(), 0x700003);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x700002).toString(), 0x700002);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x1206).toString(), 0x1206);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x1001).toString(), 0x1001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x18000B).toString(), 0x18000B);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x18000A).toString(), 0x18000A);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x220C).toString(), 0x220C);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x221D).toString(), 0x221D);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x180009).toString(), 0x180009);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x180001).toString(), 0x180001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x180005).toString(), 0x180005);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x18000D).toString(), 0x18000D);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x190009).toString(), 0x190009);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0xA0003).toString(), 0xA0003);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x230004).toString(), 0x230004);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x230007).toString(), 0x230007);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x230006).toString(), 0x230006);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x230005).toString(), 0x230005);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x230001).toString(), 0x230001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x230002).toString(), 0x230002);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x230003).toString(), 0x230003);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x125D).toString(), 0x125D);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x125E).toString(), 0x125E);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x125F).toString(), 0x125F);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x1260).toString(), 0x1260);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x240001).toString(), 0x240001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x240003).toString(), 0x240003);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x240004).toString(), 0x240004);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x240005).toString(), 0x240005);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x240002).toString(), 0x240002);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x3011).toString(), 0x3011);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x6005).toString(), 0x6005);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x2001).toString(), 0x2001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x2004).toString(), 0x2004);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x2101).toString(), 0x2101);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x2102).toString(), 0x2102);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x2201).toString(), 0x2201);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x2202).toString(), 0x2202);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x2203).toString(), 0x2203);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600800).toString(), 0x600800);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600801).toString(), 0x600801);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600802).toString(), 0x600802);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600900).toString(), 0x600900);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600901).toString(), 0x600901);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600902).toString(), 0x600902);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600D).toString(), 0x600D);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600A08).toString(), 0x600A08);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0xD0004).toString(), 0xD0004);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0xD0002).toString(), 0xD0002);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0xD0001).toString(), 0xD0001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x5001).toString(), 0x5001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x5002).toString(), 0x5002);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x5003).toString(), 0x5003);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(6001).toString(), 6001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600B00).toString(), 0x600B00);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600A01).toString(), 0x600A01);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600A05).toString(), 0x600A05);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600A00).toString(), 0x600A00);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600A04).toString(), 0x600A04);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x60080A).toString(), 0x60080A);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x60080C).toString(), 0x60080C);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x60080D).toString(), 0x60080D);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600811).toString(), 0x600811);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x600812).toString(), 0x600812);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x60081D).toString(), 0x60081D);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x60081A).toString(), 0x60081A);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x250001).toString(), 0x250001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x250004).toString(), 0x250004);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x250002).toString(), 0x250002);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x250003).toString(), 0x250003);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x250005).toString(), 0x250005);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x250006).toString(), 0x250006);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x210001).toString(), 0x210001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x210002).toString(), 0x210002);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x2090).toString(), 0x2090);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x1237).toString(), 0x1237);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x1236).toString(), 0x1236);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x1233).toString(), 0x1233);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x1238).toString(), 0x1238);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x2210).toString(), 0x2210);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x2211).toString(), 0x2211);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x2212).toString(), 0x2212);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x2213).toString(), 0x2213);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x220001).toString(), 0x220001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x220002).toString(), 0x220002);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x220003).toString(), 0x220003);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x220004).toString(), 0x220004);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x220005).toString(), 0x220005);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x1E0001).toString(), 0x1E0001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0xE0003).toString(), 0xE0003);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0xE0004).toString(), 0xE0004);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x40008).toString(), 0x40008);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x40005).toString(), 0x40005);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x40003).toString(), 0x40003);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x40007).toString(), 0x40007);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x170001).toString(), 0x170001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0xE0005).toString(), 0xE0005);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0xE0006).toString(), 0xE0006);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x160001).toString(), 0x160001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0xF0001).toString(), 0xF0001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0xF0002).toString(), 0xF0002);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0xF0003).toString(), 0xF0003);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x160005).toString(), 0x160005);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x160006).toString(), 0x160006);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x160004).toString(), 0x160004);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x160003).toString(), 0x160003);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x160002).toString(), 0x160002);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x2210).toString(), 0x2210);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x2211).toString(), 0x2211);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x10004).toString(), 0x10004);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x40002).toString(), 0x40002);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x40004).toString(), 0x40004);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x290001).toString(), 0x290001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x290002).toString(), 0x290002);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x290003).toString(), 0x290003);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x290004).toString(), 0x290004);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x100001).toString(), 0x100001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x290011).toString(), 0x290011);
		// The (short) cast boxes this value as a Short, while most entries autobox to Integer, so
		// a lookup of this key returns a Short; the same holds for the other cast entries.
		DeviceMap.put(DeviceTypeHelper.getDeviceType(3012).toString(), (short) 3012);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0xB0000).toString(), 0xB0000);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x150001).toString(), 0x150001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x20000).toString(), 0x20000);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x30001).toString(), 0x30001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0xC0000).toString(), 0xC0000);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0xE0001).toString(), 0xE0001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0xE0001).toString(), 0xE0001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x209B).toString(), 0x209B);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x220F).toString(), 0x220F);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0xE0013).toString(), 0xE0013);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x222B).toString(), 0x222B);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x222C).toString(), 0x222C);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x2214).toString(), 0x2214);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x228E).toString(), 0x228E);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x80001).toString(), 0x80001);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x2000000).toString(), 0x2000000);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(252).toString(), 252);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x6000B).toString(), 0x6000B);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(6000).toString(), (short) 6000);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(6224).toString(), 6224);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(6424).toString(), 6424);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(6248).toString(), 6248);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(62240).toString(), 62240);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(3880).toString(), 3880);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(3840).toString(), 3840);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x60009).toString(), 0x60009);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x1060108).toString(), 0x1060108);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x1060103).toString(), 0x1060103);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x6000A).toString(), 0x6000A);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x6000C).toString(), 0x6000C);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0x6000F).toString(), 0x6000F);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(6596).toString(), (short) 6596);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(5000).toString(), (short) 5000);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(2000).toString(), (short) 2000);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(0xE0011).toString(), 0xE0011);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(1000).toString(), 1000);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(750214).toString(), 750214);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(753020).toString(), 753020);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(199).toString(), 199);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(604).toString(), 604);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(698).toString(), 698);
		DeviceMap.put(DeviceTypeHelper.getDeviceType(2231).toString(), 2231);
		// olt must be set before drawPropertyPane, because createBasicInfoPanel reads its device
		// type and id.
		this.olt = olt;
		// Builds the whole layout during construction. For device types other than 1000 this
		// includes an SNMP get of the system name, and its result is awaited before the
		// constructor returns.
		drawPropertyPane();
		EmsTool tc = new EmsTool();
		// Registers this form with the key event post-processing of a new EmsTool; the EmsTool
		// instance itself is not kept.
		tc.addKeyEventPostProcessor(this);
	}

	/**
	 * 绘制属性面板
	 */
	private void drawPropertyPane() {
		// The form is then filled using BorderLayout regions: the field grid goes in CENTER and
		// the button row in SOUTH.
		OptPanelFactory.createBorderPanel(this);
		// createBasicInfoPanel runs here, inside the constructor, so any SNMP call it makes
		// happens before the form is opened or shown.
		add(LayoutHelper.createTitlePanel(createBasicInfoPanel(), ""), BorderLayout.CENTER);
		// 确定按钮的显示与权限一致
		m_butOK.setVisible(OptBigButton.getButtonEnabled("buttonOK"));
		m_butCancel.setMnemonic(KeyEvent.VK_ENTER);
		// Each listener makes Enter in that field act like the OK button: process runs and the
		// form closes on a zero result. Fields without a listener, such as the IP and mask fields,
		// do not submit on Enter.
		m_txtOLTName.addKeyListener(new KeyMonitor());
		m_txtLocation.addKeyListener(new KeyMonitor());
		m_txtDescription.addKeyListener(new KeyMonitor());
		m_txtContactWay.addKeyListener(new KeyMonitor());
		m_txtSNMPROCommunity.addKeyListener(new KeyMonitor());
		m_txtSNMPRWCommunity.addKeyListener(new KeyMonitor());
		m_txtDeviceName.addKeyListener(new KeyMonitor());
		// 按钮面板
		m_butOKOK.setToolTipText(Messages.getString("OltCreatePanel.ReplaceDeviceName"));
		// Row order is replace-name, then OK, then cancel. All three share m_actionListener, which
		// tells them apart by source identity.
		JComponent[] buttons = { m_butOKOK, m_butOK, m_butCancel };
		JPanel actionPanel = ActionPanelHelper.createActionPanel(buttons);
		add(actionPanel, BorderLayout.SOUTH);
		setSize(654, 260);
	}

	/**
	 * 窗体打开的时候执行初始化方法
	 */
	@Override
	protected void doFormOpen() {
		// Loading happens on each open rather than once at construction, so reopening rebuilds
		// compMap and reloads the fields from the current olt values.
		initData();
	}

	/**
	 * Builds a map from field name to component over the components array and skips null slots. A
	 * later component with the same field name would replace an earlier one. Fields outside the
	 * array, such as m_txtDeviceName, are not indexed.
	 */
	private void initComponents() {
		compMap = new HashMap();
        compMap.clear();
        // 构造组件索引
		for (int i = 0; i < components.length; i++) {
            if (components[i] != null) {
                compMap.put(components[i].getFieldName(), components[i]);
            }
        }
	}

	/**
	 * 初始化界面数据
	 */
	private void initData() {
		// initComponents must run first. Otherwise compMap is still null, and refreshLocalData's
		// first lookup throws; that exception would be caught and printed there, leaving every
		// field empty.
		initComponents();
		refreshLocalData(getLocalData());
        //其他类型设备的IP地址不允许修改
        if (olt.getDeviceType() == 1000){
        	// The lock is applied after refreshLocalData has filled the field, so a type 1000
        	// device still shows its stored IP but the user cannot change it.
        	m_txtIPAddress.setEditable(false);
        }
	}

	/**
	 * 获取中间件设备配置信息
	 *
	 * @return 设备配置信息
	 */
	private SNMP_NameValueType getLocalData() {
		// 第三方设备
		if (olt.getDeviceType()==3333){
			// Branch order matters: type 3333 is checked before the HwVersion model rule, so a
			// 3333 device always gets its type from IdentifiThirdEquipment by IP, even if its
			// HwVersion carries a model.
			IdentifiThirdEquipment devModel = new IdentifiThirdEquipment();
			// Every branch returns the same thirteen names, paired by position with thirteen
			// values. Only the type slot differs between branches. Subnet and sysName have no
			// component in compMap, so refreshLocalData skips those two.
			return new SNMP_NameValueType(new String[] {
                RallevikDeviceFieldsIf.rallevikDevNEId,
                RallevikDeviceFieldsIf.rallevikDevName,
                RallevikDeviceFieldsIf.rallevikDevIpAddr,
                RallevikDeviceFieldsIf.rallevikDevIpMask,
                RallevikDeviceFieldsIf.rallevikDevType, "Subnet", "contactWay",
                "location", "desc",
                "snmpPort", "snmpGetCommunity", "snmpSetCommunity",
                "sysName"},
                                               new Object[] {
                                               new UInteger(olt.getId()),
                                               olt.getName(),
                                               new IPAddressObject(olt.getIpAddr()),
                                               new IPAddressObject(olt.getIpMask()),
                                               devModel.getDevtype(olt.getIpAddr()),//第三方设备
                                               olt.getSubnetIdList(), olt.getContactWay(), olt.getLocation(),
                                               olt.getDesc(), new UInteger(olt.getSnmpPort()),
                                               olt.getSnmpGetCommunity(), olt.getSnmpSetCommunity(), olt.getName()}
                );
		}
		//HwVersion字段中带有型号时，从中取设备型号
		if (olt.getHwVersion().contains(",") && olt.getHwVersion().split(",")[0].contains("MODEL:")) {
			// For a HwVersion such as "MODEL:X1,rev2", split(",")[0] gives "MODEL:X1" and
			// split(":")[1] gives "X1", which becomes the displayed type. This rule is reached by
			// every type except 3333.
			return new SNMP_NameValueType(new String[] {
                RallevikDeviceFieldsIf.rallevikDevNEId,
                RallevikDeviceFieldsIf.rallevikDevName,
                RallevikDeviceFieldsIf.rallevikDevIpAddr,
                RallevikDeviceFieldsIf.rallevikDevIpMask,
                RallevikDeviceFieldsIf.rallevikDevType, "Subnet", "contactWay",
                "location", "desc",
                "snmpPort", "snmpGetCommunity", "snmpSetCommunity",
                "sysName"},
                                               new Object[] {
                                               new UInteger(olt.getId()),
                                               olt.getName(),
                                               new IPAddressObject(olt.getIpAddr()),
                                               new IPAddressObject(olt.getIpMask()),
                                               olt.getHwVersion().split(",")[0].split(":")[1],
                                               olt.getSubnetIdList(), olt.getContactWay(), olt.getLocation(),
                                               olt.getDesc(), new UInteger(olt.getSnmpPort()),
                                               olt.getSnmpGetCommunity(), olt.getSnmpSetCommunity(), olt.getName()}
                );
		}
		// Type 8846 takes its type name from whether the device is online and from what an SNMP
		// walk returns. All other types that reach here use DeviceTypeHelper's name for their
		// code.
		if (olt.getDeviceType()==8846){
			if (olt.isOnlined()){
				// Walks the given OID with the read community. Only the second column of the first
				// row is used, parsed as an integer.
				String[][] portnum = DesAutotopBasic.getwalkarray(olt.getIpAddr(),
				                                                          olt.getSnmpGetCommunity(),
				                                                          "1.3.6.1.2.1.17.1.2");
				System.out.println("portnum="+portnum);
				try {
					// Any exception while reading or parsing, such as an empty or null result or
					// non-numeric text, goes to the catch. The catch picks the same type name as
					// the 28 case.
					int num = Integer.valueOf(portnum[0][1]);
					// A parsed value of exactly 28 selects the first model string; any other
					// number selects the second.
					if (num == 28) {
						return new SNMP_NameValueType(new String[] {
                            RallevikDeviceFieldsIf.rallevikDevNEId,
                            RallevikDeviceFieldsIf.rallevikDevName,
                            RallevikDeviceFieldsIf.rallevikDevIpAddr,
                            RallevikDeviceFieldsIf.rallevikDevIpMask,
                            RallevikDeviceFieldsIf.rallevikDevType, "Subnet", "contactWay",
                            "location", "desc",
                            "snmpPort", "snmpGetCommunity", "snmpSetCommunity",
                            "sysName"},
		                                               new Object[] {
		                                               new UInteger(olt.getId()),
		                                               olt.getName(),
		                                               new IPAddressObject(olt.getIpAddr()),
		                                               new IPAddressObject(olt.getIpMask()),
		                                               "Aquam8628-B-4GE24P/4GE24T",
		                                               olt.getSubnetIdList(), olt.getContactWay(), olt.getLocation(),
		                                               olt.getDesc(), new UInteger(olt.getSnmpPort()),
		                                               olt.getSnmpGetCommunity(), olt.getSnmpSetCommunity(), olt.getName()}
		                );
					}
					else {
						return new SNMP_NameValueType(new String[] {
                            RallevikDeviceFieldsIf.rallevikDevNEId,
                            RallevikDeviceFieldsIf.rallevikDevName,
                            RallevikDeviceFieldsIf.rallevikDevIpAddr,
                            RallevikDeviceFieldsIf.rallevikDevIpMask,
                            RallevikDeviceFieldsIf.rallevikDevType, "Subnet", "contactWay",
                            "location", "desc",
                            "snmpPort", "snmpGetCommunity", "snmpSetCommunity",
                            "sysName"},
		                                               new Object[] {
		                                               new UInteger(olt.getId()),
		                                               olt.getName(),
		                                               new IPAddressObject(olt.getIpAddr()),
		                                               new IPAddressObject(olt.getIpMask()),
		                                               "Aquam8628-B-24P/24T",
		                                               olt.getSubnetIdList(), olt.getContactWay(), olt.getLocation(),
		                                               olt.getDesc(), new UInteger(olt.getSnmpPort()),
		                                               olt.getSnmpGetCommunity(), olt.getSnmpSetCommunity(), olt.getName()}
		                );
					}
				}catch (Exception ex) {
					return new SNMP_NameValueType(new String[] {
                        RallevikDeviceFieldsIf.rallevikDevNEId,
                        RallevikDeviceFieldsIf.rallevikDevName,
                        RallevikDeviceFieldsIf.rallevikDevIpAddr,
                        RallevikDeviceFieldsIf.rallevikDevIpMask,
                        RallevikDeviceFieldsIf.rallevikDevType, "Subnet", "contactWay",
                        "location", "desc",
                        "snmpPort", "snmpGetCommunity", "snmpSetCommunity",
                        "sysName"},
	                                               new Object[] {
	                                               new UInteger(olt.getId()),
	                                               olt.getName(),
	                                               new IPAddressObject(olt.getIpAddr()),
	                                               new IPAddressObject(olt.getIpMask()),
	                                               "Aquam8628-B-4GE24P/4GE24T",
	                                               olt.getSubnetIdList(), olt.getContactWay(), olt.getLocation(),
	                                               olt.getDesc(), new UInteger(olt.getSnmpPort()),
	                                               olt.getSnmpGetCommunity(), olt.getSnmpSetCommunity(), olt.getName()}
	                );
				}
			}
			else {
				// An offline 8846 device skips the walk and shows DeviceTypeHelper's name for its
				// type code.
				return new SNMP_NameValueType(new String[] {
                    RallevikDeviceFieldsIf.rallevikDevNEId,
                    RallevikDeviceFieldsIf.rallevikDevName,
                    RallevikDeviceFieldsIf.rallevikDevIpAddr,
                    RallevikDeviceFieldsIf.rallevikDevIpMask,
                    RallevikDeviceFieldsIf.rallevikDevType, "Subnet", "contactWay",
                    "location", "desc",
                    "snmpPort", "snmpGetCommunity", "snmpSetCommunity",
                    "sysName"},
	                                               new Object[] {
	                                               new UInteger(olt.getId()),
	                                               olt.getName(),
	                                               new IPAddressObject(olt.getIpAddr()),
	                                               new IPAddressObject(olt.getIpMask()),
	                                               DeviceTypeHelper.getDeviceType(olt.getDeviceType()),
	                                               olt.getSubnetIdList(), olt.getContactWay(), olt.getLocation(),
	                                               olt.getDesc(), new UInteger(olt.getSnmpPort()),
	                                               olt.getSnmpGetCommunity(), olt.getSnmpSetCommunity(), olt.getName()}
	                );
			}
		} else {
			// Default for every other type: the type name comes from DeviceTypeHelper for the
			// stored code.
			return new SNMP_NameValueType(new String[] {
                RallevikDeviceFieldsIf.rallevikDevNEId,
                RallevikDeviceFieldsIf.rallevikDevName,
                RallevikDeviceFieldsIf.rallevikDevIpAddr,
                RallevikDeviceFieldsIf.rallevikDevIpMask,
                RallevikDeviceFieldsIf.rallevikDevType, "Subnet", "contactWay",
                "location", "desc",
                "snmpPort", "snmpGetCommunity", "snmpSetCommunity",
                "sysName"},
                                               new Object[] {
                                               new UInteger(olt.getId()),
                                               olt.getName(),
                                               new IPAddressObject(olt.getIpAddr()),
                                               new IPAddressObject(olt.getIpMask()),
                                               DeviceTypeHelper.getDeviceType(olt.getDeviceType()),
                                               olt.getSubnetIdList(), olt.getContactWay(), olt.getLocation(),
                                               olt.getDesc(), new UInteger(olt.getSnmpPort()),
                                               olt.getSnmpGetCommunity(), olt.getSnmpSetCommunity(), olt.getName()}
			);

        }
	}

	/**
	 * 更新界面数据
	 *
	 * @param data SNMP_NameValueType
	 */
	private void refreshLocalData(SNMP_NameValueType data) {
		// Any exception stops the loop at that name and is printed, so fields after it keep
		// whatever they held before.
		try {
			// Created on every refresh, though it is only used when a type value is empty.
			IdentifiThirdEquipment devModel = new IdentifiThirdEquipment();
			// Placeholder value; it is read only after getDevtype has replaced it.
			String type="Third_Switch";
			int i=0;
			for (i = 0; i < data.names.length; i++) {
				// Names with no component, such as Subnet and sysName, return null and are
				// skipped.
				CommonSnmpComponentItf comp = (CommonSnmpComponentItf) compMap.
                    get(data.names[i]);
	            if (comp != null) {
	            	// An empty type string is replaced by the type IdentifiThirdEquipment derives
	            	// from the device's IP. A null value in this slot throws on toString and ends
	            	// the loop through the catch.
	            	if((data.names[i].equals(RallevikDeviceFieldsIf.rallevikDevType)) && ("".equals(data.values[i].toString()))){
	            		type = devModel.getDevtype(olt.getIpAddr());//第三方设备
	            		// Setting the origin and the shown value to the same object records what
	            		// was loaded, so a freshly refreshed field starts with no difference
	            		// between them.
	            		comp.setOriginValue(type);
	            		comp.setValue(type);
	                } else{
	                	comp.setOriginValue(data.values[i]);
	                	comp.setValue(data.values[i]);
	                }
	            }
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 设备信息展示面板
	 *
	 * @return JPanel
	 */
	private JPanel createBasicInfoPanel() {
		JPanel proConPanel = null;
		//其他类型设备
		if (olt.getDeviceType()==1000) {
			// Type 1000 shows seven fields, with no SNMP port, location or communities, and skips
			// the SNMP system-name query.
			OptLabelCompInf[] txtPropertys = new OptLabelCompInf[] {
                            m_txtNeID, m_txtOLTName, m_txtIPAddress, m_txtDeviceName,
                            m_txtDeviceType, m_txtDescription, m_txtIPMask
		    };
		    // The system name is fixed to OTHER for this type, so SwapName would copy that text
		    // into the name field.
		    m_txtDeviceName.setText("OTHER");
			proConPanel = LayoutHelper.createLabCompBoxGrid(txtPropertys, 4);
		} else {
			// Other types show ten fields. Contact way and mask are not placed in this grid, but
			// both stay in the components array and are still sent on save.
			OptLabelCompInf[] txtPropertys = new OptLabelCompInf[] {
                            m_txtNeID, m_txtOLTName, m_txtIPAddress, m_txtSnmpPort,
                            m_txtDeviceName, m_txtDescription, m_txtDeviceType,
                            m_txtLocation, m_txtSNMPROCommunity, m_txtSNMPRWCommunity
                        };
			// Asks for the single field sysName. The code below then reads values[0] from the
			// holder and expects the reply to carry that one value.
			String[] fieldnames = { "sysName"};
			StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
			// Passes the device id, the fixed argument 0x2b and an empty name-value set. A nonzero
			// result is an error code that EmsError turns into text for the log.
			int result = DesSnmpBasic.snmpGet(olt.getId(), 0x2b, new StrNameValueType(new String[0], new String[0]),
				fieldnames, getData);
			// On failure the form still opens, and the system-name field falls back to SWITCH.
			if (result != 0) {
				Debugger.
					getLogger().logError(
						"DesSnmpBasic.snmpGet : snmpGet failed.", result,
						EmsError.getError(result));
				m_txtDeviceName.setText("SWITCH");
			}
			else {
				// A reply containing one particular vendor string is also shown as SWITCH; any
				// other reply is shown as returned.
				if (getData.value.values[0].contains("Ruijie")) {
					m_txtDeviceName.setText("SWITCH");
				}
				else {
					m_txtDeviceName.setText(getData.value.values[0]);
				}

			}
		  proConPanel = LayoutHelper.createLabCompBoxGrid(txtPropertys, 5);
		}
		// Putting the grid in NORTH of a border panel keeps it at its preferred height instead of
		// stretching it to fill the form.
		JPanel basicInfoPanel = OptPanelFactory.createBorderPanel();
		basicInfoPanel.add(proConPanel, BorderLayout.NORTH);
		return basicInfoPanel;
	}

      /**
	 * 按钮事件监听
	 */
	private class MyActionListener extends OptActionListener {

		public MyActionListener() {
		}

		@Override
		public void actionPerformed(ActionEvent event) {
			Debugger.getLogger().logDebug(
				"BasicInfoSetProcessor::actionPerformed: Enter");
			// The source is compared by identity with the button fields, so only those exact
			// button objects match.
			Object objSrc = event.getSource();
			// OK closes the form only when process returns 0. On any nonzero result the form stays
			// open so the user can correct the input.
			if (objSrc == m_butOK) {
				int result = process();
				if (result == 0) {
					closeSimpleForm();
				}
			} else if(objSrc == m_butOKOK ){
				// Replacing the name only edits the name field; nothing is saved until OK or
				// Enter.
				SwapName();
			}
			else {
				// Every other source, in practice the cancel button, closes the form without
				// saving.
				closeSimpleForm();
			}
		}
	}

	/**
	 * keyPressed compares getKeyChar with newline, the character Swing reports for Enter, and then
	 * follows the same path as the OK button.
	 */
	private class KeyMonitor extends KeyAdapter {
		@Override
		public void keyPressed(KeyEvent e) {
			// 当按下回车时
			if (e.getKeyChar() == '\n') {
				int result = process();
				if (result == 0) {
					closeSimpleForm();
				}
			}
		}
	}

	//用设备系统名称替换设备名称
	protected int SwapName() {
		// Copies the displayed system name into the editable name field. The name checks in
		// process (length 1 to 50, not used by another device) apply only when the user then
		// submits.
		m_txtOLTName.setText(m_txtDeviceName.getText());
		// Always returns 0; the return value has no failure case.
		return 0;
	}

	/**
	 * 确定按钮提交数据
	 *
	 * @return 结果: 0表示成功, 非0表示失败
	 * @see #processLocalData 提交本地配置信息
	 */
	protected int process() {
		// 检查填写数据是否正确
    	if (!SnmpComponentHelper.checkValid(components)) {
        	// The component check runs before any parsing below. On failure process returns -1
        	// without showing a dialog of its own.
        	return -1;
  		}
    	String ipMask = m_txtIPMask.getText();
    	String[] ipList= new String[4];
    	int j=0,flag=0;
    	for (int i=0;i<ipMask.length();i++) {
    		if (ipMask.charAt(i)=='.') {
    			ipList[j]=ipMask.substring(flag, i);
    			flag = i+1;
    			j++;
    		}
    	}
    	ipList[3]=ipMask.substring(flag, ipMask.length());
    	if (ipList[0].equals("255") && (ipList[1].equals("255")||ipList[1].equals("0")) && (ipList[2].equals("255")||ipList[2].equals("0")) &&
    			(ipList[3].equals("255")||ipList[3].equals("0"))) {
    	} else {
    		OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
					Messages.getString("LocalInfo.MaskIPWarning")+": 255.0.0.0   255.255.0.0  255.255.255.0  255.255.255.255");
			return -1;
    	}
		// Port 161 is allowed, as is any value from 1024 up; for example 162 is rejected and 8161
		// accepted. parseInt throws NumberFormatException if the text is not a decimal integer.
		if ((Integer.parseInt(m_txtSnmpPort.getText()) != 161) &&
			(Integer.parseInt(m_txtSnmpPort.getText()) < 1024)) {
			OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
        		Messages.getString("LocalInfo.RequestPort"));
        	return -1;
    	}
        //判断修改后的设备名称是否已被其他设备使用
        if (!olt.getName().equals(m_txtOLTName.getText().trim()) &&
	  	  DesOlt.createSingleton().getOltByName(m_txtOLTName.getText().trim()) != null) {
    		// The lookup by name runs only when the trimmed name differs from the stored one, so
    		// keeping the current name never clashes with the device itself.
    		OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
		  	 Messages.getString("LocalInfo.ExistName"));
		   return -1;
		}
        // Both community strings are checked after trimming. Blank fails with one message, and a
        // length under three fails with another: "ab" is rejected and "abc" accepted.
        if (m_txtSNMPRWCommunity.getText().trim() == null ||
		  "".equals(m_txtSNMPRWCommunity.getText().trim()) ||
          m_txtSNMPROCommunity.getText().trim() == null ||
          "".equals(m_txtSNMPROCommunity.getText().trim())) {
			 OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
				Messages.getString("LocalInfo.ReadWriteUser"));
			 return -1;
		 } else {
          //判断用户输入读团体字符串和写团体字符串的长度
	     if ((m_txtSNMPRWCommunity.getText().trim().length() >= 3) &&
		     (m_txtSNMPROCommunity.getText().trim().length() >= 3)) {}
          else {
		    OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
			  Messages.getString("LocalInfo.CommunityLength"));
		    return -1;
	    }
    }
       // Trimmed name length must be from 1 to 50, so a name of only spaces is rejected.
       if ((m_txtOLTName.getText().trim().length() < 1) ||
          (m_txtOLTName.getText().trim().length() > 50)) {
		 OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
			Messages.getString("LocalInfo.DeviceNameLength"));
		 return -1;
	  }
		// 将界面数据持久化到中间件
		int result = processLocalData();
		// All checks are done before this save. A nonzero code is shown in the error dialog and
		// returned. On success, the device's alarms are deleted by id when the IP field's trimmed
		// text differs from olt.getIpAddr().
		if (result != 0) {
			OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
				Messages.getString("LocalInfo.DealError"),
				result);
			return result;
		} else if (!olt.getIpAddr().equals(m_txtIPAddress.getText().trim())) {
			//如果设备IP地址被修改，则删除对应设备所有告警
			deleteAlarmStub.DeleteAlarmByDeviceID(olt.getId());
		}
		// Also returns 0 when nothing changed, because processLocalData then skips the save.
		return result;
	}

	/**
	 * 提交表单数据到中间件
	 *
	 * @return 结果: 0表示成功, 其他为错误码
	 */
	private int processLocalData() {
		// 提交中间件
		// 用户是否修改了数据
		CommonSnmpComponentItf[] changedComps = SnmpComponentHelper.getChangedComp(components);
		// With no changed component the method returns 0 without contacting DesOlt, so OK on an
		// untouched form just closes it.
		if (changedComps.length == 0) {
			return 0;
		}
		// Every field is copied into the request, changed or not; the list of changed components
		// only decides whether anything is sent.
		OLTEquip_SetSysInfo setInfo = new OLTEquip_SetSysInfo();
		setInfo.name = m_txtOLTName.getText();
		setInfo.location = m_txtLocation.getText();
		setInfo.contactWay = m_txtContactWay.getText();
		setInfo.description = m_txtDescription.getText();
		// IP and mask go through getValue().toString() and IpAddressConverter into numeric form,
		// while the other strings are taken as the fields hold them.
		setInfo.ipAddress = IpAddressConverter.textToNumericFormat(m_txtIPAddress.getValue().toString());
        // The type is kept from the olt unless the type field reads exactly "others"; in that case
        // 1000 is sent.
        setInfo.deviceType = olt.getDeviceType();
        if ("others".equals(m_txtDeviceType.getText())) {
        	setInfo.deviceType=1000;
        }
		setInfo.ipMask = IpAddressConverter.textToNumericFormat(m_txtIPMask.getValue().toString());
		// Parses the same port text that process already range-checked with parseInt.
		setInfo.snmpPort = UInteger.parseUInteger(m_txtSnmpPort.getText());
		setInfo.snmpGetCommunity = m_txtSNMPROCommunity.getText();
		setInfo.snmpSetCommunity = m_txtSNMPRWCommunity.getText();
		// 修改对应OLT部分
		int result = DesOlt.createSingleton().setSysInfo(olt, setInfo);
		System.out.println();
		// Returns setSysInfo's code unchanged; 0 means success and anything else is shown by
		// process as an error.
		return result;
	}

	/**
	 * 提交实际修改内容到设备
	 *
	 * @return 结果: 0表示成功, 其他为错误码
	 */
	private int processActualData() {
		// 提交SNMP
		// 用户是否修改了数据
		CommonSnmpComponentItf[] changedComps = SnmpComponentHelper.
            getChangedComp(components);
		// Same early return as processLocalData when nothing changed.
		if (changedComps.length == 0) {
			return 0;
		}
		// 要提交的OLT部分
		SNMP_NameValueType setInfo = SnmpComponentHelper.getSNMPCompData(changedComps);
		// Only the changed components are collected. The data and the index field are then both
		// converted to the string-based type that snmpSet takes.
		StrNameValueType StrSnmpSetInfo = SnmpDataTypeHelper.convertSNMPDataType(setInfo);
		StrNameValueType snmpIndex = SnmpDataTypeHelper.convertSNMPDataType(index);
          int result = 0;
          // Sends the set for this device id under SNMPRMId.OLTEquip and returns its result code.
          result = DesSnmpBasic.snmpSet(olt.getId(), SNMPRMId.OLTEquip, snmpIndex, StrSnmpSetInfo);
		return result;
	}

    /**
     * Maps field names to components; initComponents rebuilds it on each open, and it stays null
     * until the form is first opened.
     */
    private HashMap compMap;

	/**
	 * Writes the clicked menu item's trimmed text into the type field; choosing an item labeled
	 * "others" makes processLocalData send type 1000.
	 */
	class MenuItemListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			String MenuItemName = ((OptMenuItem) e.getSource()).getText().trim();
			m_txtDeviceType.setText(MenuItemName);
		}
	}
}
