/*
 * Builds a Swing form for registering a new OLT record and hands the result to whatever listens
 * for this panel's view events. The constructor fills the device-type and subnet combo boxes,
 * attaches key listeners and lays out five labelled inputs above Create and Cancel buttons.
 * Pressing Create, or Enter in any input, runs a chain of checks against the OLTs already known to
 * DesOlt and AllRealOltCollection. If every check passes, the listener builds an OltObject from
 * the inputs and fires a view event with major code 305 carrying it; Cancel fires major code 4
 * with no data. The inner listener and key monitors reach the form's component fields directly, so
 * those components are the shared state.
 */
package rallevik.ems.gui.view.install.neConfig.olt;

import com.ibm.jtc.ViewEvent;
import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JPanel;

import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.template.DeviceTypeHelper;
import rallevik.ems.common.template.DeviceTypeObject;
import rallevik.ems.gui.common.enumerus.OLTLogState;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.component.textField.IPTextField;
import rallevik.ems.gui.component.textField.NumTextField;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.top.autoTopo.AllRealOltCollection;
import rallevik.ems.gui.view.top.item.node.SubnetNode;
import rallevik.ems.gui.view.top.mainTop.neMap.NETopologyPanel;

/**
 * A BasicSimpleForm whose only outward channel is fireViewEvent, reached through connToAM; it
 * never stores an OLT itself.
 */
public class OltCreatePanel extends BasicSimpleForm {

	/**
	 * Declared before the buttons on purpose: field initializers run in textual order, so this
	 * listener already exists when m_butCreate and m_butCancel are built with it. One instance
	 * serves both buttons and every KeyMonitor.
	 */
	private final OptViewActionListener m_actionListener = new OptViewActionListener();
	
	/**
	 * CONNWAY, LOCATION and DESCINFO are fixed values copied unchanged into every OltObject this
	 * form creates; no input on the form edits them.
	 */
	private final String CONNWAY = "";
	private final String LOCATION = "";
	private final String DESCINFO = "";
	
	/**
	 * Scratch set of IP strings, emptied and refilled from AllRealOltCollection on every
	 * checkIntegrity call, so it holds no state between attempts.
	 */
	private HashSet hasExistIPAddr = new HashSet();
	
	/**
	 * Both buttons share the same icon and listener; actionPerformed tells them apart by object
	 * identity.
	 */
	private final OptButton m_butCreate = new OptButton(Messages
			.getString("OltCreatePanel.Create") /* 创建 */, AbstractLegend
					.getClassIcon("login.confirm"), m_actionListener);

	private final OptButton m_butCancel = new OptButton(Messages
			.getString("OltCreatePanel.Cancel")/* 取消 */, AbstractLegend
					.getClassIcon("login.confirm"), m_actionListener);

	/**
	 * Filled in initCreateOLTPanel from numeric device-type codes; startOltCreate casts its
	 * selection to DeviceTypeObject.
	 */
	private final OptComboBox m_cmbDeviceType = new OptComboBox(Messages
			.getString("OltCreatePanel.DeviceType")/* 设备类型 */);// Olt类型
	
	/**
	 * Holds every SubnetObject from DesSubnet plus the SubnetObject.NULL choice, which
	 * startOltCreate treats as "no subnet".
	 */
	private final OptComboBox m_cmbSubnetIdList = new OptComboBox(Messages
			.getString("OltCreatePanel.Subnet")/* 子网 */);

	/**
	 * Built with bounds 1 and 60000. checkIntegrity rejects the ID without a dialog when this
	 * field reports itself invalid through isCompValid.
	 */
	private final NumTextField m_txtOLTID = new NumTextField(Messages
			.getString("OltCreatePanel.OLTId")/* OLTId */, 1L, 60000L);

	/**
	 * The key listener added in initCreateOLTPanel rewrites this field from the ID on each key
	 * release, but the user may still type a different name afterwards.
	 */
	private final OptTextField m_txtOLTName = new OptTextField(Messages
			.getString("OltCreatePanel.OLTName ")/* OLT名称 */, 6, 50);

	private final IPTextField m_txtIP = new IPTextField(Messages
			.getString("OltCreatePanel.IPAddress")/* IP地址 */);

	private final IPTextField m_txtIPMask = new IPTextField(Messages
			.getString("OltCreatePanel.IP_Mask_Address")/* Ip掩码地址 */);
	
	/**
	 * drawCreateTabbedPane must run first because it creates and fills the components. The panel
	 * is then handed to EmsTool.addKeyEventPostProcessor.
	 */
	public OltCreatePanel() {
		drawCreateTabbedPane();
		EmsTool tc = new EmsTool();
		tc.addKeyEventPostProcessor(this);
	}

	/**
	 * Public, and also called once from the constructor through drawCreateTabbedPane. The subnet
	 * list is cleared before it is refilled, but the device-type list is not. A second call
	 * therefore appends the device types again and attaches more key listeners to the same
	 * components.
	 */
	public void initCreateOLTPanel() {

		// Keeps the combo's own preferred width but forces its height to the ID text field's
		// height, so the rows in the label grid line up.
		m_cmbDeviceType.setPreferredSize(new Dimension((int) m_cmbDeviceType
				.getPreferredSize().getWidth(), (int) m_txtOLTID
				.getPreferredSize().getHeight()));
		// A KeyMonitor on the combo lets Enter start creation even while the device-type list has
		// focus.
		m_cmbDeviceType.addKeyListener(new KeyMonitor());
//下面是设备类型的排序，如果有加OLT类型，请按GT或者GPON自行对号入座
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(917521));//GT-510S
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2162689));//V100
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2162690));//V100C
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8336));//GT610
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8733));//GT610-4F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2231));//GT810-P
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1441793));//AS5200S-8F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(983041));//AS5324S
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(983042));//AS5324SF
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(983043));//AS5000-24C
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1441797));//3019-T16
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1441796));//AS3116C-16
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1441795));//AS3116FDC-16
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1441794));//AS3116F-16
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1441798));//AS3019-F16
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8801));//GT614A
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8802));//GT603A
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8803));//GT603B
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8804));//GT624A
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2097154));//AC1000-P4BGC
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8705));//AC1000C
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8706));//AC200E
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8707));//AC200Ex
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(65540));//MC100
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8814));//GT622A
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8813));//GT621A
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8812));//GT611A
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8811));//GT612A
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4353));//GT800-P
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4354));//GT800B-2
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4355));//GT810-2
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4356));//GT810-2B
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4357));//GT810-PB1
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4358));//GT810-8DB
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4359));//GT810-8SB
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4360));//GT810-2TB
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4361));//GT810-8B
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4362));//GT810-16DB
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4609));//GT810-8F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4610));//GT810A-16F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4611));//GT810A-16
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4612));//GT810A-1GE
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4613));//GT810-1GE
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4616));//GT810-8F16
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4617));//GT810A-8F16
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4618));//GT810A-8F8
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8766));//GT810B-8C8S
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8767));//GT810A-8F8S
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8768));//GT810A-4G
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8769));//GT810B-1GE
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4097));//GT800-8
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4098));//GT800-8B
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4099));//GT800-8S
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4100));//GT800-8D
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4101));//GT800-8F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4102));//GT800-1GE
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4103));//GT800-2G
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4104));//GT800-8c2G
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4105));//GT800A-1GE
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4106));//GT800A-8G
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4622));//GT810B-8S8
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4623));//GT810B-16F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4624));//GT810B-16
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4625));//GT810B-1GE
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4626));//GT810-8F8
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4627));//GT810-8S8
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4628));//GT810-16
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4629));//GT810-8F16
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4633));//GT810A-1GC
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4647));//GT810B-1GC
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4634));//GT810-1GC
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4635));//GT810-4S
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4636));//GT810-4S8
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4637));//GT810-4S16
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4660));//GT810A-8S8F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4644));//GT810A-4S16
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4645));//GT810A-2S16F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4650));//GT810A-16S16F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4638));//GT810-1FE
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4639));//GT810B-1FE
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4640));//GT810-8FE
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4641));//GT810B-8FE8C
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4642));//GT810A-4F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8765));//GT810-4F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4646));//GT810A-8F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4649));//GT810B-8F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4615));//GT813-4F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8764));//GT813-8FC
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4653));//GT813A-16F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4654));//GT813A-4C16F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4655));//GT813A-8C16F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4656));//GT813A-4C4F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4657));//GT813A-2C16F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4658));//GT813-8F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(262145));//GT860-2SC1FE
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(262146));//GT860-2SC1GE
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(262153));//GT860-8SC2SA
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(262156));//GT861a-2SE2SC8FX
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(262157));//GT861a-8SC8FX
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4663));//GT860-8SC8FT
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4662));//GT820-1GE
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4659));//GT820-1GC
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(4664));//GT870-1GX
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8747));//GT870-2FC2SC
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8748));//GT870-2FT2ST
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8724));//GT861-1FX
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8749));//GT870-1FC
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1048577));//GT980-16OLT
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2686993));//GT600-16EOLT
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(851972));//GT801-16OLT
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(851970));//GT800-16OLT
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(851969));//GT800B-16OLT
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(262152));//GT860-16OLT
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(7340035));//EA1000R
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(7340033));//EA1000
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2621441));//600C-R
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(262149));//GT860-3FX1FT8S1B2GS2S2FX2SC2GC
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(262151));//GT860-2GX1GT6GX1FSSC
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(262147));//GT860-6GC1GT2FSSC
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(262154));//GT861-3SC3SA2SC4FX
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2293764));//100-R
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2293763));//100-H
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2293762));//100-M
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2293767));//100B-R
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2293766));//100B-H
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2293765));//100B-M
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2293761));//100-L
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2490370));//ET-50R
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2490369));//ET-100R
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8716));//m3300
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(3012));//m3000E
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(7340034));//M5000	
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(720896));//TE1000
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1376257));//600C
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1572877));//E1000T-C	
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1572865));
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1572873));
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1572869));
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1572874));
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1572875));
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1638409));// E1000-R
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(131072));  // M1000		
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1507329));// E1200 
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(196609));// MC200
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6001));// GT300E
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(12290));// E7506
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(12288));// E7506-6C
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(12291));// E7506-24F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(12289));// E7506-24C
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(24578));// E608
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(24576));// E608-5C
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(24579));// E608-10F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(24577));// E608-10C
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6294026));// UT-7002
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8735));	// GO-BU
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8737));	// GO-1GE
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8738));	//GO-2GE
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8739));	// GO-4GE
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8740));	//GO-1GS
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(917510));	//IA-8SC8GX4FX
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(917509));  //IA-8SC8FX	
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(786432));	//IA5000
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(917523));	//IA-510S
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(917538));//IA5462
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8752));	//ONU201
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8760));		//A1FG
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8761));		//A2FG
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8762));		//A4FG
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8763));		//A14G
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1966081));		//GT-1000S  
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(917507));	//	GT-7508
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(917508));		//	GT-7506
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(524289));		//	GT560
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(262148));	// GT500
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2686977));  //E1000T-M
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2424833));// ONU63A
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2424836));// ONU63B
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2424834));// ONU63C
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2424835));// ONU63D
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2424837));// ONU63E
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2424838));// ONU63F
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2359297));//ONU39A
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2359301));//ONU39M
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2359299));//ONU38N
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2359300));//ONU39Y
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2359298));//ONU38H
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(12305));//GP6112
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2555905));  //NET2602    		
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1900548));//GT745
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8719));//GT710
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(20481));//ECI9630H-100
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(20482));//ECI9630L-100
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(20483));//ECI9630M-100
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(33554432));//ONU610
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1703942));//Ether2G
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1703941));//Ether8G
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1703940));//Ether28G
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1703939));	//POTS1A
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1703938));//AnyLine
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1703937));// EPON1A
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(252));		
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(393227));// XYZ		
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6295040));
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6295041));
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6295044));
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6295045));
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6295048));
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6295049));
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6000));//GT300C-1G or GT300E-1G or UT-7003
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2000));       //GT200
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6294272));		//UT-1005
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6224));       //GT112WAP
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(62240));      //LAN-24E
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6248));       //GT124WAP
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(24589));       //E608-10FD
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8720));       //ONU31
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8721));       //ONU32
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8722));       //ONU33
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8723));       //ONU34
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6424));       //GT124A
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8755));       //ONU62
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(3880));       //ONU20
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(3840));       //ONU10
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6294024));//UNT-7000R
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8347));//IA500
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(486));//  MSAN
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2076));//  SOHO
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(490));//  平台
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6294017));// UNT-7003
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6294021));	//UNT-2310
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6294016));//UT-7001
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6294020));//UT-2321
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(17170691)); //MS2400
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(17170696)); //MS1502U						
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(393225));//MP100
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(698));//	MC200A
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(393226));//MP200
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(393231));//MP200E
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(393228)); //MP300
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6596));//MC300
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8828));//MC600
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8829));//MC600E
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6295065));//UN-6112
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6295066));//UN-6124
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6295062));//UN-6212
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6295063));//UN-6224
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6295064));//UN-6248
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(199));   //IP电话
        m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(604));   //WiFi电话	
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2228225)); // GE2180GP
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2228226)); // GE2180GT
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2228227)); // FE1273FP
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2228228)); // FE2180G
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2228229)); // FE2577FP
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(655363)); //IS2000
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1245185)); //T108-2X0/P1P2S12/220V
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1245186));//T108-2X0/P1P2S12/110V
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1245187));//T108-4X0/P1P2S12/220V
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1245188));//T108-4X0/P1P2S12/110V
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1245189));//T108-8X0/P1P2S12/220V
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1245190));//T108-8X0/P1P2S12/110V
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1835010));//AVD100
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1835011));//AVR100
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1835009));//AVC100DF
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1835012));//AVM100
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1835013));//AVB100
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1835014));//AVS100
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8193));//M2200
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8449));//M1200
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8450));//M1200P
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8351));//AE1002
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(24581));//AE3001
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6293506));//M-2120
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6293760));//M260N
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6293761));//M260NF
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(6293762));//M260NC
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8350));//AE1007
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8252));//GEI-4000
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8254));//GEI-4001
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8256));//GEI-6200R
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8258));//GEI-5000-12GE
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8260));//GEI-5000-24GE
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8262));//GEI-5000-8X2GE
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8216));//FSP-1200
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8218));//FSP-1203
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8220));//FSP-1208
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8222));//FSP-1200WH
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8224));//FSP-1203WH
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(8226));//FSP-1208WH
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(24580));//AE3002
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(750214));//AE1006P2H
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(753020));//AE1006P1EA
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(5000));//GXP-000
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(1000));//GUS-Q000
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2222));//IA808
		m_cmbDeviceType.addItem( DeviceTypeHelper.getDeviceType(2223));//IA800

		// Same height matching as the device-type combo: the ID field's height with the combo's
		// own width.
		m_cmbSubnetIdList.setPreferredSize(new Dimension((int) m_cmbSubnetIdList
				.getPreferredSize().getWidth(), (int) m_txtOLTID
				.getPreferredSize().getHeight()));
		m_cmbSubnetIdList.addKeyListener(new KeyMonitor());
		// Emptied first so that repeated initialisation does not leave duplicate or stale subnets
		// in the list.
		m_cmbSubnetIdList.removeAllItems();
		// Passing a zero-length SubnetObject array makes toArray return a typed array, which
		// addItems needs.
		SubnetObject[] subnetObjs = (SubnetObject[]) DesSubnet.getInstance().getAllEntity()
				.toArray(new SubnetObject[0]);
		m_cmbSubnetIdList.addItems(subnetObjs);
		// The NULL choice is added after the real subnets, so it appears last. startOltCreate
		// compares the selection against it with equals.
		m_cmbSubnetIdList.addItem(SubnetObject.NULL);
		// The open subnet node is fetched up front but is only read in the else branch, when the
		// current subnet DN is not "mainNet".
		SubnetNode subnetNode = (SubnetNode)NETopologyPanel.getInstance()
				.getOpenSubnet();
		// When the topology view is showing the top-level map ("mainNet"), no subnet is
		// preselected. Otherwise the open subnet's SubnetObject becomes the default, so a new OLT
		// lands in the subnet the user is viewing.
		if(NETopologyPanel.getInstance().getCurrentSubnetDn().equals("mainNet")){
			m_cmbSubnetIdList.setSelectedItem(SubnetObject.NULL);
		}else {
			SubnetObject subnetObject = (SubnetObject)subnetNode
			.getNodeInfo();
			m_cmbSubnetIdList.setSelectedItem(subnetObject);
			
		}
		
		// OLT名称随OLT ID同步更新
		m_txtOLTID.addKeyListener(new KeyAdapter() {

			// Runs on key release, when the typed character is already in the ID field. For
			// example, typing 1 then 2 leaves the name as the "OltCreatePanel.OLT" message text
			// followed by "12".
			@Override
			public void keyReleased(KeyEvent e) {
				super.keyReleased(e);
				m_txtOLTName.setText(Messages.getString("OltCreatePanel.OLT") + m_txtOLTID.getText());
			}
			
		});
		
		// Added after the name-sync listener. Enter is handled on keyPressed by KeyMonitor, while
		// the name update happens on keyReleased.
		m_txtOLTID.addKeyListener(new KeyMonitor());
		
		m_txtOLTName.addKeyListener(new KeyMonitor());

		m_txtIP.addKeyListener(new KeyMonitor());

		// Called last so that the fields start in their default state only after the combos have
		// been filled.
		resetCreatePanel();
	}

	public void resetCreatePanel() {
		m_cmbDeviceType.setSelectedItem(DeviceTypeHelper.getDeviceType(65540));
		m_txtOLTID.setText("");
		m_txtOLTID.requestFocus();
		m_txtOLTName.setText("");
		m_txtIP.setText("0.0.0.0");
	}

	/**
	 * Prepares the form for the next OLT after a create. The ID is parsed and incremented, and the
	 * name is rebuilt from it; for example, ID "41" becomes "42" and the name becomes the OLT text
	 * plus "42". The ID field must hold an integer, or Integer.parseInt throws
	 * NumberFormatException. Focus moves to the IP field, whose value must differ from every
	 * existing OLT's.
	 */
	public void continueCreatePanel() {
		String s = m_txtOLTID.getText();
		String ss = Integer.toString(Integer.parseInt(s) + 1);
		m_txtOLTID.setText(ss);
		m_txtOLTName.setText(Messages.getString("OltCreatePanel.OLT")/* OLT */
			+ m_txtOLTID.getText());
		m_txtIP.requestFocus(true);
	}

	/**
	 * Order matters here: initCreateOLTPanel creates and fills the inputs before
	 * createCreateInfoPanel places them. The inputs go in the centre and the buttons in the south
	 * region of the border panel set up on this form. The final size is 292 by 260 pixels.
	 */
	private void drawCreateTabbedPane() {
		initCreateOLTPanel();

		JPanel conPanel = createCreateInfoPanel();

		JPanel actionPanel = createActionPanel();

		OptPanelFactory.createBorderPanel(this);
		add(conPanel, BorderLayout.CENTER);
		add(actionPanel, BorderLayout.SOUTH);

		setSize(292, 260);
	}

	private JPanel createCreateInfoPanel() {
		// Row order on screen: ID, name, device type, IP, subnet. The grid gets one row per entry,
		// so adding an input to this array is enough to add a row.
		OptLabelCompInf compPros[] = { m_txtOLTID, m_txtOLTName,
				m_cmbDeviceType, m_txtIP,m_cmbSubnetIdList };
		JPanel conPanel = LayoutHelper.createLabCompBoxGrid(compPros,
				compPros.length);
		return LayoutHelper
				.createTitlePanel(conPanel, "");
	}

	private JPanel createActionPanel() {
		// Button order here is the left-to-right order passed to ActionPanelHelper.
		JComponent[] buttons = { m_butCreate, m_butCancel };
		return ActionPanelHelper.createActionPanel(buttons);
	}

	private void connToAM(ViewEvent e) {
		// Re-stamps the reused event with this panel as its source before firing, so receivers see
		// the form rather than the listener that last touched the event.
		e.setSource(this);
		fireViewEvent(e);
	}

	/**
	 * 捕获Return键的KeyListener，如果按下Return键，则启动创建过程<br>
	 */
	private class KeyMonitor extends KeyAdapter {
		/**
		 * Only VK_ENTER acts. It calls the same startOltCreate as the Create button, so both paths
		 * share one set of checks.
		 */
		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				m_actionListener.startOltCreate();
			}
		}
	}
	
	/**
	 * Uses the viewEvent object inherited from OptActionListener. That object is reused for every
	 * Create and Cancel, and only its major code and data change between firings.
	 */
	private class OptViewActionListener extends OptActionListener {

		private GregorianCalendar calendar;

		/**
		 * Dispatches on the identity of the event source. Events from any other source are
		 * ignored.
		 */
		public void actionPerformed(ActionEvent event) {
			Object objSrc = event.getSource();
			if (objSrc == m_butCreate) {
				startOltCreate();
			} else if (objSrc == m_butCancel) {
				// 点击取消操作
				viewEvent.setMajor(4);
				// Major code 4 means cancel; no data is attached.
				connToAM(viewEvent);
			}
		}

		/**
		 * 在创建olt的窗口中点击<code>创建</code>按钮,或者在创建olt的窗口中面板中点击回车键,都可以触发此方法.
		 */
		public void startOltCreate() {
			// Any nonzero result stops here. checkIntegrity has already shown its own message for
			// each failure except an invalid ID field, which returns without a dialog.
			if (checkIntegrity() != 0)
				return;
			OltObject Info = new OltObject();
			// Integer.parseInt is only reached after checkIntegrity has confirmed that the ID text
			// is non-empty and that the field reports itself valid.
			Info.setId(Integer.parseInt(m_txtOLTID.getText()));
			Info.setConnAddr(CONNWAY);
			Info.setDesc(DESCINFO);
			Info.setLocation(LOCATION);
			Info.setIpAddr(m_txtIP.getText());
			// The mask is always this fixed value; nothing typed on the form changes it.
			Info.setIpMask("255.255.255.0");
			// Every new OLT starts in the LOGIN state. The enum's value is narrowed to short to
			// fit the setter.
			Info.setLogState((short) OLTLogState.LOGIN.getValue());
			Info.setName(m_txtOLTName.getText());
			// Stores the numeric type code, not the DeviceTypeObject, read from whatever entry is
			// currently selected.
			Info.setDeviceType(((DeviceTypeObject) m_cmbDeviceType
					.getSelectedItem()).getDeviceType());
			// Stamped at the moment of creation as the 14-character local time string built by
			// getCurrTime.
			Info.setStartTime(this.getCurrTime());
			// The subnet list is stored as comma-delimited text. With a real subnet it becomes a
			// comma, the kind string that SubnetRMInfo.getDNKind returns for the subnet's DN, and
			// another comma; for example ",7," if that kind were 7. With no subnet it is a single
			// comma.
			if(!m_cmbSubnetIdList.getSelectedItem().equals(SubnetObject.NULL)){
				String subNetDn = ((SubnetObject)m_cmbSubnetIdList.getSelectedItem()).getDn();
				Info.setSubnetIdList(","+SubnetRMInfo.getInstance().getDNKind(subNetDn)+",");
			}else{
				Info.setSubnetIdList(",");
			}
			// Major code 305 with the filled OltObject as data is the create request sent to the
			// receivers of this panel's events.
			viewEvent.setMajor(305);
			viewEvent.setData(Info);
			connToAM(viewEvent);
		}

		/**
		 * Builds the local time as year, then two-digit month, day, hour, minute and second, with
		 * no separators. Calendar.MONTH is zero-based, so the padding test uses 9 before adding 1.
		 * For example, MONTH 8 gives "0" then "9" ("09"), while MONTH 9 gives "10". A fresh
		 * GregorianCalendar is created on each call, so each call reads the current time.
		 */
		private String getCurrTime() {
			Calendar calendar = new GregorianCalendar();
			StringBuffer currTime = new StringBuffer();
			currTime.append(calendar.get(Calendar.YEAR));
			currTime.append(((calendar.get(Calendar.MONTH) < 9) ? "0" : ""));
			currTime.append(calendar.get(Calendar.MONTH) + 1);
			currTime.append(((calendar.get(Calendar.DAY_OF_MONTH) < 10) ? "0"
					: ""));
			currTime.append(calendar.get(Calendar.DAY_OF_MONTH));
			currTime.append(((calendar.get(Calendar.HOUR_OF_DAY) < 10) ? "0"
					: ""));
			currTime.append(calendar.get(Calendar.HOUR_OF_DAY));
			currTime.append(((calendar.get(Calendar.MINUTE) < 10) ? "0" : ""));
			currTime.append(calendar.get(Calendar.MINUTE));
			currTime.append(((calendar.get(Calendar.SECOND) < 10) ? "0" : ""));
			currTime.append(calendar.get(Calendar.SECOND));
			return currTime.toString();
		}

		// 检查数据完整性,如果通过检查返回0, 否则返回错误代码
		private int checkIntegrity() {
			// Runs its checks in this order: ID validity, ID empty, ID already used, name blank,
			// name already used, IP already used, IP format. It returns -1 at the first failure
			// and 0 only when every check passes. The same variable is reused for the ID lookup
			// and the name lookup.
			OltObject oltObj = null;
			
			// This is the one failure that shows no dialog from this method.
			if (!m_txtOLTID.isCompValid()) {
				return -1;
			}
			// An empty ID gets its own message here, before any lookup tries to parse it.
			if (m_txtOLTID.getText() == null || m_txtOLTID.getText().length() == 0) {
				OptionPaneHelper.showMessageDialog(OltCreatePanel.this, Messages
						.getString("OltCreatePanel.OltIdErr")
						);// ="olt的地址不能为空!"
				return -1;
			}	
			 // A non-null result from DesOlt's lookup means another OLT already has this ID.
			 oltObj = DesOlt.createSingleton().getOltById(
					Integer.parseInt(m_txtOLTID.getText()));
			
			if (oltObj != null) {
				// MessageFormat.format puts the typed ID text into the localised message as its
				// first argument.
				OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
						MessageFormat.format(Messages
								.getString("OltCreatePanel.olt_id_has_exist"),
								m_txtOLTID.getText())
						);// ="olt的地址已经存在!"
				return -1;
			}
			// Trimming first means a name made only of spaces counts as empty.
			if(m_txtOLTName.getText().trim().equals("")){
				OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("OltCreatePanel.olt_Name_cannot_be"));
				return -1;
			}
			// The lookup uses the trimmed name, so leading or trailing spaces do not get around
			// the duplicate check.
			oltObj = DesOlt.createSingleton().getOltByName(m_txtOLTName.getText().trim());
			if(oltObj != null){
				OptionPaneHelper.showMessageDialog(OltCreatePanel.this, MessageFormat
						.format(Messages
								.getString("OltCreatePanel.RepetitiveName"),
								m_txtOLTName.getText().trim()));
				return -1;
			}
            
			// IP地址重复检测
			hasExistIPAddr.clear();
			// Reads every OltObject in AllRealOltCollection's table and collects its IP string.
			Iterator it = AllRealOltCollection.getAllOltTable().values().iterator();
			while(it.hasNext()){
				OltObject oltobj = (OltObject)it.next();
				hasExistIPAddr.add(oltobj.getIpAddr());
			}
			if(hasExistIPAddr.contains(m_txtIP.getText())){
				OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("OltCreatePanel.IpExist"));
				return -1;
			}
			// The format check runs after the duplicate check, so a badly formed address that
			// happens to match a stored string gets the "already exists" message instead.
			if(!m_txtIP.isCompValid()){
				OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("OltCreatePanel.IpErr"));
				return -1;
			}
			// 0 is returned only after all seven checks above have passed.
			return 0;
		}
	}

}
