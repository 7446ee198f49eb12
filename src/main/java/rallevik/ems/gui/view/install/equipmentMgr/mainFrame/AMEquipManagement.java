/*
 * Mediator for an OLT's equipment-management window: it builds the top strip of menu, logo and
 * toolbar, and turns menu and toolbar actions into configuration windows, forms and dialogs for
 * the OLT currently selected in EquMgrMainFrame. Toolbar clicks go through ToolBarListener to
 * doToolBar(ActionEvent), and menu view events go through processViewEvent to the doMenu switch.
 * Both routes end in doSNMP, a processor form, a dialog, or an alarm table filtered to that OLT.
 * The toolbar buttons are created per instance, but the shared AlarmToolBar is bound to the static
 * amequi instance, so its button calls act on amequi's buttons. Alarm data events update that
 * toolbar's count bar only when they come from the frame's own node.
 */
package rallevik.ems.gui.view.install.equipmentMgr.mainFrame;

import com.ibm.jtc.AbstractApplicationMediator;
import com.ibm.jtc.PlacementEvent;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.util.NormalFrame;
import com.rallevik.swing.alarmtable.model.UserAlarmFilter;
import com.rallevik.swing.alarmtable.util.EmsUtilities;
import com.rallevik.swing.alarmtable.view.AlarmPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.component.AbstractToolBar;
import rallevik.ems.gui.component.toolBar.AlarmToolBarIf;
import rallevik.ems.gui.component.toolBar.ToolBarButton;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptGroundImagePanel;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.utility.ProgressDlg1;
import rallevik.ems.gui.model.AlarmDataEvent;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.DataObserver;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.EmsGuiViewEvent;
import rallevik.ems.gui.view.LogoCfgHelper;
import rallevik.ems.gui.view.alarm.faultMgr.mainFrame.FaultMgrMainFrame;
import rallevik.ems.gui.view.common.AlarmEventInfoHelper;
import rallevik.ems.gui.view.frameskelecton.IBrowseView;
import rallevik.ems.gui.view.frameskelecton.IMessageView;
import rallevik.ems.gui.view.frameskelecton.MessageView;
import rallevik.ems.gui.view.install.swimage.AMOLTSWImageConfig;
import rallevik.ems.gui.view.install.swimage.OLTSWImageConfigTablePanel;
import rallevik.ems.gui.view.top.item.NodeInfoIf;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.acl.RallevikAclCfgBrowser;
import rallevik.gui.view.config.acl.RallevikAclRateBrowser;
import rallevik.gui.view.config.acl.RallevikBCSprCfgBrowser;
import rallevik.gui.view.config.device.BasicInfoSetProcessor;
import rallevik.gui.view.config.device.EquipStateProcessor;
import rallevik.gui.view.config.device.LocalInfoSetProcessor;
import rallevik.gui.view.config.device.SnmpMangeSetProcessor;
import rallevik.gui.view.config.igmp.RallevikIgspCfgBrowser;
import rallevik.gui.view.config.igmp.RallevikIgspGroupBrowser;
import rallevik.gui.view.config.igmp.RallevikIgspStGroupBrowser;
import rallevik.gui.view.config.port.RallevikCosBaseBrowser;
import rallevik.gui.view.config.port.RallevikPortConfigBrowser;
import rallevik.gui.view.config.port.RallevikPortCosBrowser;
import rallevik.gui.view.config.port.RallevikPortMirrorBrowser;
import rallevik.gui.view.config.port.RallevikPortPerfBrowser;
import rallevik.gui.view.config.ring.RallevikDTRingBaseBrowser;
import rallevik.gui.view.config.ring.RallevikDTRingBrowser;
import rallevik.gui.view.config.ring.RallevikDTRingStateBrowser;
import rallevik.gui.view.config.slot.RallevikBridgeBrowser;
import rallevik.gui.view.config.slot.RallevikSlotBrowser;
import rallevik.gui.view.config.trunck.RallevikTrunckBrowser;
import rallevik.gui.view.config.vlan.RallevikVlanBrowser;

/**
 * 设备管理Mediator
 * 
 */

public class AMEquipManagement extends AbstractApplicationMediator implements
		DataObserver {
	// 此页面需要的被选OLT的主键信息
	public static NodeInfoIf nodeInfo;

	/**
	 * Builds the static amequi instance; unlike the other constructor it registers no menu
	 * listener.
	 */
	public AMEquipManagement() {
	}

	// 下列ImagePath用来读取MenuBar的背景图片
	private final String IMAGE_PATH1 = OptGUIConfig.getImagePath() + "menubar"
			+ FileHelper.getPathSeparator();
	private JPanel m_processPanel1;
	private OptLabel m_processLabel1;
	private JPanel m_menuLogoPanel;

	/**
	 * Registers this mediator as a listener on the menu built for the node, so menu events reach
	 * processViewEvent.
	 */
	public AMEquipManagement(NodeInfoIf nodeInfo) {

		EquMgrMenu.getMenu(nodeInfo).addViewListener(this);
		this.nodeInfo = nodeInfo;
	}

	// 工具栏按钮图片路径
	private static final String BUTTON_PATHNAME = "olt"
			+ FileHelper.getPathSeparator();

	/**
	 * Each button below is created with this toolbar and with m_actionListener, so both must be
	 * declared above the buttons to be initialized first.
	 */
	JToolBar equmgrtoolbar = new JToolBar();

	// 工具栏按钮
	private ToolBarListener m_actionListener = new ToolBarListener();
	private OptButton m_btnClose = ToolBarButton.createButton(
			Messages.getString("EquMgrToolBar.Close"), BUTTON_PATHNAME
					+ "close" + ".gif", m_actionListener, equmgrtoolbar);

	private OptButton m_btnFaultMgr = ToolBarButton.createButton(
			Messages.getString("EquMgrToolBar.FaultManager"), BUTTON_PATHNAME
					+ "faultMgr" + ".gif", m_actionListener, equmgrtoolbar);
	private OptButton m_btnSlot = ToolBarButton.createButton(
			Messages.getString("EquMgrToolBar.Slot"), BUTTON_PATHNAME + "slot"
					+ ".gif", m_actionListener, equmgrtoolbar);
	private OptButton m_btnPort = ToolBarButton.createButton(
			Messages.getString("EquMgrToolBar.Port"), BUTTON_PATHNAME + "port"
					+ ".gif", m_actionListener, equmgrtoolbar);
	private OptButton m_btnSoftware = ToolBarButton.createButton(
			Messages.getString("EquMgrToolBar.Software"), BUTTON_PATHNAME
					+ "software" + ".gif", m_actionListener, equmgrtoolbar);

	private OptButton miPortStat = ToolBarButton.createButton(Messages.getString("EquMgrToolBar.miPortStat"),
			BUTTON_PATHNAME+"portflow.gif",m_actionListener,equmgrtoolbar);
	private OptButton m_miVLAN = ToolBarButton.createButton(Messages.getString("EquMgrToolBar.m_miVLAN"),
			BUTTON_PATHNAME + "vlan.gif", m_actionListener, equmgrtoolbar);
	private OptButton m_miTrunck = ToolBarButton.createButton(Messages.getString("EquMgrToolBar.m_miTrunck"),
			BUTTON_PATHNAME + "trunck.gif", m_actionListener, equmgrtoolbar);
	private OptButton miPortCos = ToolBarButton.createButton(Messages.getString("EquMgrToolBar.miPortCos"),
			BUTTON_PATHNAME + "portcos.gif", m_actionListener, equmgrtoolbar);
	private OptButton miPortMirror = ToolBarButton.createButton(Messages.getString("EquMgrToolBar.miPortMirror"),
			BUTTON_PATHNAME + "portmirror.gif", m_actionListener, equmgrtoolbar);
	private OptButton m_miACLRate = ToolBarButton.createButton(Messages.getString("EquMgrToolBar.m_miACLRate"),
			BUTTON_PATHNAME + "acl.gif", m_actionListener, equmgrtoolbar);
	private OptButton m_miCosBase = ToolBarButton.createButton(Messages.getString("EquMgrToolBar.m_miCosBase"),
			BUTTON_PATHNAME + "qos.gif", m_actionListener, equmgrtoolbar);
	private OptButton m_miBC = ToolBarButton.createButton(Messages.getString("EquMgrToolBar.m_miBC"),
			BUTTON_PATHNAME + "broadcast.gif", m_actionListener, equmgrtoolbar);
	private OptButton m_miIGMPPro = ToolBarButton.createButton(Messages.getString("EquMgrToolBar.m_miIGMPPro"),
			BUTTON_PATHNAME + "igmppro.gif", m_actionListener, equmgrtoolbar);
	private OptButton m_miGroup = ToolBarButton.createButton(Messages.getString("EquMgrToolBar.m_miGroup"),
			BUTTON_PATHNAME + "mutilgroud.gif", m_actionListener, equmgrtoolbar);
	private OptButton m_miRingBase = ToolBarButton.createButton(Messages.getString("EquMgrToolBar.m_miRingBase"),
			BUTTON_PATHNAME + "ringprotocol.gif", m_actionListener, equmgrtoolbar);
	private OptButton m_miRingCfg = ToolBarButton.createButton(Messages.getString("EquMgrToolBar.m_miRingCfg"),
			BUTTON_PATHNAME + "ringconfig.gif", m_actionListener, equmgrtoolbar);
	private OptButton m_miRingStat = ToolBarButton.createButton(Messages.getString("EquMgrToolBar.m_miRingStat"),
			BUTTON_PATHNAME + "ringstatus.gif", m_actionListener, equmgrtoolbar);

	/**
	 * Static fields initialize in text order, so this instance is built after BUTTON_PATHNAME and
	 * before m_mainToolBar.
	 */
	public static AMEquipManagement amequi = new AMEquipManagement();
	/**
	 * Inner instance tied to amequi: every button name inside AlarmToolBar means amequi's button,
	 * not the button of a mediator built with a node.
	 */
	public static AlarmToolBar m_mainToolBar = amequi.new AlarmToolBar();

	
	private OptButton getBtnTrunck() {
		return m_miTrunck;
	}

	/* 内部类 告警bar */
	public class AlarmToolBar extends AbstractToolBar implements
			AlarmToolBarIf {
		
		public void refreshBtnTrunck(NodeInfoIf nodeinfo){
			// Hides the trunk button only when the device type equals this value and shows it for
			// any other; a null nodeinfo throws before either branch.
			if(nodeinfo.getDeviceType() == 262146){
				m_miTrunck.setVisible(false);
			}
			else{
				m_miTrunck.setVisible(true);
			}
		}

		/**
		 * Returns the static shared bar, whichever AlarmToolBar instance it is called on.
		 */
		public AlarmToolBar getMainToolBar() {
			return m_mainToolBar;
		}

		public void showBtnTrunck() {
			// show() and hide() are the deprecated Component forms of setVisible(true) and
			// setVisible(false), so these pairs do the same work as enable/disable below.
			getBtnTrunck().show();
		}

		public void disableBtnTrunck() {
			getBtnTrunck().setVisible(false);
		}

		public void enableBtnTrunck() {
			getBtnTrunck().setVisible(true);
		}

		public void hideBtnTrunck() {
			getBtnTrunck().hide();
		}

		public void drawToolPanel() {
			
			// The second argument gives each button its slot in the bar; the slot numbers, not the
			// call order, set the layout.
			this.getToolBar().addTool(m_btnClose, 0);
			this.getToolBar().addTool(m_btnFaultMgr, 1);
			this.getToolBar().addTool(m_btnPort, 2);			
			this.getToolBar().addTool(miPortCos, 3);
			this.getToolBar().addTool(miPortStat, 4);
			this.getToolBar().addTool(miPortMirror, 5);			
			this.getToolBar().addTool(m_miCosBase, 6);
			this.getToolBar().addTool(m_miACLRate, 7);			
			this.getToolBar().addTool(m_miBC, 8);
			this.getToolBar().addTool(m_miIGMPPro, 9);			
			this.getToolBar().addTool(m_miGroup, 10);
			this.getToolBar().addTool(m_miRingBase, 11);			
			this.getToolBar().addTool(m_miRingCfg, 12);
			this.getToolBar().addTool(m_miRingStat, 13);
			this.getToolBar().addTool(m_miTrunck, 14);
			this.getToolBar().addTool(m_miVLAN, 15);
			this.getToolBar().addTool(m_btnSoftware, 17);

		}
		/**
		 * 严重告警
		 */
		public void onSelectCritAlarm() {
			// Each severity array puts that severity's own code in its own slot and zeros
			// elsewhere, for example major is {0, 2, 0, 0}; the same arrays appear in doMenu.
			byte[] lvl = { 1, 0, 0, 0 };
			showAlarmTable(lvl, rallevik.ems.gui.common.enumerus.alarm.Messages.getString("AlarmLevelEnum.CRITICAL"));

		}
		/**
		 * 重要告警
		 */
		public void onSelectMajorAlarm() {
			byte[] lvl = { 0, 2, 0, 0 };
			showAlarmTable(lvl, rallevik.ems.gui.common.enumerus.alarm.Messages.getString("AlarmLevelEnum.MAJOR"));

		}
		/**
		 * 一般告警
		 */
		public void onSelectJunAlarm() {
			byte[] lvl = { 0, 0, 3, 0 };
			showAlarmTable(lvl, rallevik.ems.gui.common.enumerus.alarm.Messages.getString("AlarmLevelEnum.MINOR"));

		}
		/**
		 * 警告告警
		 */
		public void onSelectWarnAlarm() {
			byte[] lvl = { 0, 0, 0, 4 };
			showAlarmTable(lvl, rallevik.ems.gui.common.enumerus.alarm.Messages.getString("AlarmLevelEnum.WARNING"));

		}
		/**
		 * 未清除告警
		 */
		public void onSelectLockAlarm() {
			// A null array makes showAlarmTable skip the severity filter, so this shows the same
			// table as onSelectTotal.
			byte[] lvl = null;
			showAlarmTable(lvl, rallevik.ems.gui.common.enumerus.alarm.Messages.getString("Alarm"));

		}
		/**
		 * 未确认告警
		 */
		public void onSelectUnAckAlarm() {
			showUnConfirmAlarmTable(rallevik.ems.gui.common.enumerus.alarm.Messages.getString("Alarm"));

		}

		public void onSelectTotal() {
			showAlarmTable(null, rallevik.ems.gui.common.enumerus.alarm.Messages.getString("Alarm"));
		}
	}

	/* 内部类 */
	private class ToolBarListener extends OptActionListener {

		public void actionPerformed(ActionEvent e) {
			// Runs on the mediator that created the listener, which for the shared toolbar is
			// amequi.
			doToolBar(e);
		}

	}

	/**
	 * Two separate chains follow; each button is a distinct object, so at most one branch runs per
	 * click.
	 */
	private void doToolBar(ActionEvent e) {
		// 获取主界面框里面的被选中的设备
		EquMgrMainFrame.getFrame().getNodeInfo();
		// 关闭设备管理界面
		if (e.getSource() == m_btnClose) {
			// Disposes the frame; the second chain still runs afterwards but matches nothing.
			closeEquipFrame();
		}
		// 设置槽位
		else if (e.getSource() == m_btnSlot) {
			doSNMP(RallevikSlotBrowser.class.getName());
		}
		// 设置端口
		else if (e.getSource() == m_btnPort) {
			doSNMP(RallevikPortConfigBrowser.class.getName());
		}
		// 进入当前网元的告警管理界面
		else if (e.getSource() == m_btnFaultMgr) {
			NodeInfoIf ne2 = EquMgrMainFrame.getFrame().getCurrentOltNode();
			// The fault frame needs the full OltObject, so the node's id is looked up again in the
			// DesOlt singleton.
			OltObject olt = DesOlt.createSingleton().getOltById(ne2.getId());
			FaultMgrMainFrame.getFrame().showNewFrame(olt);
		}
		// 软件配置
		else if (e.getSource() == m_btnSoftware) {
			doSoftwart();
		}
	    // 端口cos配置
		if(e.getSource() == miPortCos){
		  doSNMP(RallevikPortCosBrowser.class.getName());
		}
		// 端口统计
		else if(e.getSource() == miPortStat){
			doSNMP(RallevikPortPerfBrowser.class.getName());
		}
		// 端口镜像配置
		else if(e.getSource() == miPortMirror){
			doSNMP(RallevikPortMirrorBrowser.class.getName());
		}
		else if(e.getSource() == m_miCosBase){
			doSNMP(RallevikCosBaseBrowser.class.getName());
		}
		else if(e.getSource() == m_miACLRate){
			doSNMP(RallevikAclRateBrowser.class.getName());
		}
		else if(e.getSource() == m_miBC){
			doSNMP(RallevikBCSprCfgBrowser.class.getName());
		}
		else if (e.getSource() == m_miIGMPPro) {
			doSNMP(RallevikIgspCfgBrowser.class.getName());
		}
		// 多播组查询
		else if (e.getSource() == m_miGroup) {
			doSNMP(RallevikIgspGroupBrowser.class.getName());
		}
		else if (e.getSource() == m_miRingBase) {
			doSNMP(RallevikDTRingBaseBrowser.class.getName());
		}
		// 环配置
		else if (e.getSource() == m_miRingCfg) {
			doSNMP(RallevikDTRingBrowser.class.getName());
		}
		// 环状态查询
		else if (e.getSource() == m_miRingStat) {
			doSNMP(RallevikDTRingStateBrowser.class.getName());
		}
		// 链路汇聚
		else if (e.getSource() == m_miTrunck) {
			doSNMP(RallevikTrunckBrowser.class.getName());
		}
		// VLAN管理
		else if (e.getSource() == m_miVLAN) {
			doSNMP(RallevikVlanBrowser.class.getName());
		}
	}	
	
	/**
	 * @Description:创建菜单栏和工具栏所在的顶部面板
	 */
	private JPanel createTopPanel() {

		/** 放置LOGO图标 */
		Icon logo;
		// A configured logo file name replaces the default image; when the configured name is
		// blank the shared menubar background is used as the logo.
		if (!"".equals(LogoCfgHelper.GetStrByNode("mainFrameTopRightLogo"))) {
			logo = new ImageIcon(IMAGE_PATH1
					+ LogoCfgHelper.GetStrByNode("mainFrameTopRightLogo"));
		} else {
			logo = new ImageIcon(IMAGE_PATH1 + "MenuBarBackground.gif");
		}
		JLabel llogo = new JLabel(logo);

		/** 背景面板 */
		OptGroundImagePanel temp = new OptGroundImagePanel(IMAGE_PATH1
				+ "MenuBarBackground.gif");
		// A second background panel is needed because a Swing component has one parent: temp fills
		// the centre and temp1 carries the logo on the east.
		OptGroundImagePanel temp1 = new OptGroundImagePanel(IMAGE_PATH1
				+ "MenuBarBackground.gif");
		temp1.add(llogo);

		// Rebuilt on each call, so the field always refers to the most recently built panel.
		m_menuLogoPanel = new JPanel(new BorderLayout());
		m_menuLogoPanel.add(EquMgrMenu.getMenu().getPanel(), BorderLayout.WEST);
		m_menuLogoPanel.add(temp, BorderLayout.CENTER);
		m_menuLogoPanel.add(temp1, BorderLayout.EAST);
		m_menuLogoPanel.setBorder(BorderFactory.createLineBorder(new Color(0,
				0, 0)));
		
		JPanel topPanel = OptPanelFactory.createBorderPanel(0, 0);
		topPanel.add(this.m_menuLogoPanel, BorderLayout.NORTH);
		// The toolbar is the static shared one; adding it here removes it from any earlier parent,
		// so only the last top panel built shows it.
		topPanel.add(m_mainToolBar, BorderLayout.CENTER);
		return topPanel; 
	}

	/**
	 * Asks the framework to place the top panel in the north area, with major 1 and the
	 * BorderLayout position as the event data.
	 */
	public void init() {
		PlacementEvent pe = new PlacementEvent(this);
		pe.setMajor(1);
		pe.setData(BorderLayout.NORTH);
		pe.setComponent(this.createTopPanel());
		firePlacementEvent(pe);
	}

	public void showAlarmTable(byte[] alarmLevel, String title) {
		// Throws ClassCastException if the current node is not an OltObject; a non-positive id
		// opens nothing.
		OltObject olt = (OltObject) EquMgrMainFrame.getFrame()
				.getCurrentOltNode();
		if (olt.getId() <= 0) {
			return;
		}
		showAlarmTable(alarmLevel, olt.getId() + "", title);
	}

	public void showUnConfirmAlarmTable(String title) {
		OltObject olt = (OltObject) EquMgrMainFrame.getFrame()
				.getCurrentOltNode();
		if (olt.getId() <= 0) {
			return;
		}
		// The title is "OLT name:" plus the device-alarm label and the alarm label; it also serves
		// as the duplicate check key.
		title = EquMgrMainFrame.getFrame().getCurrentOltName() + ":"
				+ Messages.getString("DeviceAlarmTitle.Title") + " " + title;
		// If NormalFrame reports a panel under this exact title, nothing new opens, so a repeated
		// click does not stack copies.
		if (NormalFrame.isPanelExit(title)) {
			return;
		}
		final AlarmPanel panel = new AlarmPanel(true);
		UserAlarmFilter filter = new UserAlarmFilter();
		filter.addOlt(olt.getId() + "");
		filter.setONTFilterType(UserAlarmFilter.ONLY_OLT_ALARM);
		// This table passes 2 as the confirm setting, where the severity tables pass 3; the filter
		// is also switched on explicitly.
		filter.setAlarmConfirm((short) 2);
		filter.setEnableFilter(true);
		panel.setFilter(filter);
		NormalFrame.ShowDialog(panel, title);
		// invokeLater queues the load until the current event handler returns; local alarms fill
		// the model first, and only then does live receiving start.
		Runnable work = new Runnable() {
			public void run() {
				// 从本地获取当前告警
				EmsUtilities.getCurrentAlarmFromLocal(panel.getMultiAlarmTable()
						.getDataModel(), false);
				panel.setAutoReceiveAlarmOn();
			}
		};
		SwingUtilities.invokeLater(work);
	}

	/**
	 * Unlike the overload above, the OLT id is passed in and not checked here.
	 */
	public void showAlarmTable(byte[] alarmLevel, String oltid, String title) {
		title = EquMgrMainFrame.getFrame().getCurrentOltName() + ":"
				+ Messages.getString("DeviceAlarmTitle.Title") + " " + title;
		if (NormalFrame.isPanelExit(title)) {
			return;
		}
		final AlarmPanel panel = new AlarmPanel(true);
		UserAlarmFilter filter = new UserAlarmFilter();
		filter.addOlt(oltid);
		filter.setONTFilterType(UserAlarmFilter.ONLY_OLT_ALARM);
		filter.setAlarmConfirm((short) 3);
		// With a null level the severity is never set, so every severity for the OLT is listed.
		if (alarmLevel != null) {
			filter.setAlarmSeverity(alarmLevel);
		}
		panel.setFilter(filter);
		NormalFrame.ShowDialog(panel, title);
		Runnable work = new Runnable() {
			public void run() {
				// 从本地获取当前告警
				EmsUtilities.getCurrentAlarmFromLocal(panel.getMultiAlarmTable()
						.getDataModel(), false);
				panel.setAutoReceiveAlarmOn();
			}
		};
		SwingUtilities.invokeLater(work);
	}

	// 按菜单事件编号分发
	private void doMenu(ViewEvent e) {
		// Major codes are matched either as literals or as EmsGuiViewEvent constants; codes with
		// no case are only logged in debug.
		switch (e.getMajor()) {
		case 3: {
			closeEquipFrame();
			break;
		}
		case 3105: {
			doSave();
			break;
		}
		case 3404: {
			doRestore();
			break;
		}
		case EmsGuiViewEvent.CLICK_ALARM_CRITICAL: {
			byte[] level = new byte[] { 1, 0, 0, 0 };
			showAlarmTable(level, rallevik.ems.gui.common.enumerus.alarm.Messages.getString("AlarmLevelEnum.CRITICAL"));
			break;
		}
		case EmsGuiViewEvent.CLICK_ALARM_MAJOR: {
			byte[] level = new byte[] { 0, 2, 0, 0 };
			showAlarmTable(level, rallevik.ems.gui.common.enumerus.alarm.Messages.getString("AlarmLevelEnum.MAJOR"));
			break;
		}
		case EmsGuiViewEvent.CLICK_ALARM_MINOR: {
			byte[] level = new byte[] { 0, 0, 3, 0 };
			showAlarmTable(level, rallevik.ems.gui.common.enumerus.alarm.Messages.getString("AlarmLevelEnum.MINOR"));
			break;
		}
		case EmsGuiViewEvent.CLICK_ALARM_WARNING: {
			byte[] level = new byte[] { 0, 0, 0, 4 };
			showAlarmTable(level, rallevik.ems.gui.common.enumerus.alarm.Messages.getString("AlarmLevelEnum.WARNING"));
			break;
		}
		case EmsGuiViewEvent.CLICK_ALARM_TOTAL: {
			byte[] level = null;

			showAlarmTable(level, rallevik.ems.gui.common.enumerus.alarm.Messages.getString("Alarm"));
			break;

		}
		case EmsGuiViewEvent.CLICK_UNCONFIRM_ALARM_LOCK: {

			showUnConfirmAlarmTable(rallevik.ems.gui.common.enumerus.alarm.Messages.getString("Alarm"));
			break;

		}
		// Slot
		case EmsGuiViewEvent.OLT_SLOT: {
			doSNMP(RallevikSlotBrowser.class.getName());
			break;
		}
		// Port
		case EmsGuiViewEvent.OLT_PORT: {
			doSNMP(RallevikPortConfigBrowser.class.getName());
			break;
		}
		// Its break sits after the block instead of inside it, which has the same effect.
		case EmsGuiViewEvent.OLT_SOFTWARE:{
			doSoftwart();
		}
		break;
		case EmsGuiViewEvent.OLT_RESTART: {
			doRestart();
			break;
		}
		case EmsGuiViewEvent.OLT_FC: {
			doFC();
			break;
		}
		// Port
		case 5136: {
			doSNMP(RallevikPortCosBrowser.class.getName());
			break;
		}
		case EmsGuiViewEvent.PORT_STAT: {
			doSNMP(RallevikPortPerfBrowser.class.getName());
			break;
		}
		
		case EmsGuiViewEvent.PORT_MIRROR: {
			doSNMP(RallevikPortMirrorBrowser.class.getName());
			break;
		}
		case EmsGuiViewEvent.COSBASE: {
			doSNMP(RallevikCosBaseBrowser.class.getName());
			break;
		}
		case EmsGuiViewEvent.ACLRATE: {
			doSNMP(RallevikAclRateBrowser.class.getName());
			break;
		}
		case EmsGuiViewEvent.BCCONFIG: {
			doSNMP(RallevikBCSprCfgBrowser.class.getName());
			break;
		}
		// igmp
		case EmsGuiViewEvent.IGMPBASE: {
			doSNMP(RallevikIgspCfgBrowser.class.getName());
			break;
		}
		// igmp组播地址查询
		case EmsGuiViewEvent.DYIGMP: {
            // Dynamic group query; STIGMP below opens the static group browser.
            doSNMP(RallevikIgspGroupBrowser.class.getName()); 
			break;
		}
		case EmsGuiViewEvent.STIGMP:{//直播频道组查询
			doSNMP(RallevikIgspStGroupBrowser.class.getName());
			break;
		}
		// aclcfg
		case EmsGuiViewEvent.ACLCFG: {
			doSNMP(RallevikAclCfgBrowser.class.getName());
			break;
		}
		// ring base
		case EmsGuiViewEvent.DTRINGBASE: {
			doSNMP(RallevikDTRingBaseBrowser.class.getName());
			break;
		}
		// ring 
		case EmsGuiViewEvent.DTRINGCONFIG: {
			doSNMP(RallevikDTRingBrowser.class.getName());
			break;
		}
		// ringstate
		case EmsGuiViewEvent.DTRINGSTAT: {
			doSNMP(RallevikDTRingStateBrowser.class.getName());
			break;
		}
		// trunck
		case EmsGuiViewEvent.TRUNCK: {
			doSNMP(RallevikTrunckBrowser.class.getName());
			break;
		}
		// vlan
		case EmsGuiViewEvent.VLAN: {
			doSNMP(RallevikVlanBrowser.class.getName());
			break;
		}
		case EmsGuiViewEvent.OLT_SLOTBRIDGE: {
			doSNMP(RallevikBridgeBrowser.class.getName());
			break;
		}
		case EmsGuiViewEvent.EQUIPINFO: {
			showOLTProperties();
			break;
		}
		case EmsGuiViewEvent.EQUIPSTATE: {
			showEquipState();
			break;
		}
		case EmsGuiViewEvent.LOCAL_EQUIPINFO: {
			showOLTLocalProperties();
			break;
		}
		case EmsGuiViewEvent.SNMPMANAGE: {
			showSnmpManage();
			break;
		}
			default:
				Debugger.getLogger().logDebug("[AMEquipManagement.doMenu] : Major Error" + e.getMajor());
		}
	}

	/**
	 * browser is a fully qualified class name, and openView builds that view by name inside the
	 * new window.
	 */
	private void doSNMP(String browser) {
		// Opens a separate RallevikFrame on the OLT currently selected in the frame. Each call
		// creates a new window.
		OltObject oltId = (OltObject) EquMgrMainFrame.getFrame()
				.getCurrentOltNode();
		RallevikFrame window = new RallevikFrame(oltId);

		IBrowseView browseView = (IBrowseView) window.getBrowseViewContainer()
				.openView(browser);
		
		IMessageView messageView = (IMessageView) window
				.getProcessViewContainer().openView(MessageView.class.getName());
		// The browse view's data is initialized through the message view, before the window is
		// shown.
		messageView.invoke(browseView, "initViewData");
		
		window.setVisible(true);
		window.showSimpleForm(EquMgrMainFrame.getFrame(), EquMgrMainFrame
				.getFrame().getCurrentOltName()
				+ " : "
				+ Messages.getString("EquMgrMenu.m_miEquipManage"), true);
	}

	/**
	 * Each of these four methods builds its processor on the current OLT and shows it as a form
	 * over the frame, titled by its menu label.
	 */
	private void showOLTProperties() {
		BasicInfoSetProcessor processor = new BasicInfoSetProcessor(
				(OltObject) EquMgrMainFrame.getFrame().getCurrentOltNode());
		processor.showSimpleForm(EquMgrMainFrame.getFrame(), Messages
				.getString("EquMgrMenu.m_miEquipInfo"));
	}

	private void showOLTLocalProperties() {
		LocalInfoSetProcessor processor = new LocalInfoSetProcessor(
				(OltObject) EquMgrMainFrame.getFrame().getCurrentOltNode());
		processor.showSimpleForm(EquMgrMainFrame.getFrame(), Messages
				.getString("EquMgrMenu.m_miEquipLocalConfig"));
	}

	private void showSnmpManage() {
		SnmpMangeSetProcessor processor = new SnmpMangeSetProcessor(
				(OltObject) EquMgrMainFrame.getFrame().getCurrentOltNode());
		processor.showSimpleForm(EquMgrMainFrame.getFrame(), Messages
				.getString("EquMgrMenu.m_miSnmpManage"));
	}

	private void showEquipState() {
		EquipStateProcessor processor = new EquipStateProcessor(
				(OltObject) EquMgrMainFrame.getFrame().getCurrentOltNode());
		processor.showSimpleForm(EquMgrMainFrame.getFrame(), Messages
				.getString("EquMgrMenu.m_miEquipState"));
	}

	/**
	 * @Description:关闭设备管理界面
	 */
	private void closeEquipFrame() {
		// Closing disposes the shared frame returned by getFrame.
		EquMgrMainFrame.getFrame().dispose();
	}

	/**
	 * Toolbar view events reuse the menu switch, so a toolbar event code means the same action as
	 * the matching menu code.
	 */
	private void doToolBar(ViewEvent e) {
		doMenu(e);
	}

	
	/**
	 * Both checks run independently. Any exception is logged and printed, so a failing action does
	 * not leave this listener.
	 */
	public void processViewEvent(ViewEvent e) {
		try {
			if (e.getSource() == EquMgrMenu.getMenu())
				doMenu(e);
			if (e.getSource() == EquMgrToolBar.getMainToolBar())
				doToolBar(e);
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("", ex);
			ex.printStackTrace();
		}
	}

	public void doDataEvent(DataEvent e) {
		// Only non-event data is handled, and it is cast to AlarmDataEvent, so any other DataEvent
		// type here throws ClassCastException.
		if (!e.isEvent()) {
			doAlarmEvent((AlarmDataEvent) e);

		}
	}

	private void doAlarmEvent(AlarmDataEvent e) {
		if (!isOwnAlarmDataEvent(e)) {
			return;
		}
		// 更新告警条数
		AlarmEventInfoHelper.refreshAlarmCountBarByAlarm(e, m_mainToolBar
				.getAlarmCountBar());
		// The switch has no case of its own, so every alarm type ends here after the count
		// refresh.
		switch (e.getType()) {
		default:
			break;
		} // switch end
	}

	/**
	 * Appends the current OLT name in brackets, so "Ports" on an OLT named "A1" becomes
	 * "Ports(A1)".
	 */
	private static String generateTitle(String title) {
		return title + "(" + EquMgrMainFrame.getFrame().getCurrentOltName()
				+ ")";
	}
	
	private void doSoftwart(){
		OLTSWImageConfigTablePanel swImageTablePanel = new OLTSWImageConfigTablePanel();
		// The configuration mediator is built on the panel before the form is shown.
		AMOLTSWImageConfig amswImage = new AMOLTSWImageConfig(swImageTablePanel);
		swImageTablePanel.showSimpleForm(EquMgrMainFrame.getFrame(), EquMgrMainFrame
				.getFrame().getCurrentOltName()
				+ " : "
				+ Messages.getString("AMEquipManagement.SWImageConfig"));
	}
	private void doFC() {
	    // Flow monitoring runs on the current OLT's id; the final true is passed to showSimpleForm
	    // as in doSNMP.
	    FlowMonitorPanel fcPanel = new FlowMonitorPanel(EquMgrMainFrame
		        .getFrame().getCurrentOltNode().getId());
	    fcPanel
	        .showSimpleForm(EquMgrMainFrame.getFrame(), EquMgrMainFrame
	            .getFrame().getCurrentOltName()+ " : "
				+ Messages.getString("流量监视"), true);
	}
	
	private void doRestart() {
		// Passes the frame, the current node's id and its name; the node is read from the frame
		// twice.
		ProgressDlg1 proDlg = new ProgressDlg1(EquMgrMainFrame.getFrame(),
				EquMgrMainFrame.getFrame().getCurrentOltNode().getId(),
				EquMgrMainFrame.getFrame().getCurrentOltNode().getName());
		proDlg.show();
	}

	private void doRestore() {

		// Both restore and save get their dialog from getInstance, keyed by the frame and the
		// current OLT id.
		RestoreDefaultPanel ReDefaultDlg = RestoreDefaultPanel.getInstance(
				EquMgrMainFrame.getFrame(), EquMgrMainFrame.getFrame()
						.getCurrentOltNode().getId());
		ReDefaultDlg.show();
	}

	private void doSave() {

		SavePanel saveDlg = SavePanel.getInstance(EquMgrMainFrame.getFrame(),
				EquMgrMainFrame.getFrame().getCurrentOltNode().getId());
		saveDlg.show();
	}

	private Object getPanel() {
		return "";
	}

	private boolean isOwnAlarmDataEvent(AlarmDataEvent e) {
		AlarmObject alarm = (AlarmObject) e.getData();
		String sourceInstance = e.getSourceInstance();

		// With no source instance, or no DN on the frame's node, the event is treated as foreign.
		if (sourceInstance == null) {
			return false;
		}
		String oltDn = EquMgrMainFrame.getFrame().getNodeInfo().getDn();
		if (oltDn == null) {
			return false;
		}
		// A match is the DN itself or the DN followed by ":", so with DN "ne=5" the sources "ne=5"
		// and "ne=5:port=3" match but "ne=51" does not.
		if ((sourceInstance.startsWith(oltDn + ":"))
				|| (oltDn.equals(sourceInstance))) {
			return true;
		}
		return false;
	}

	/**
	 * Applies the authority level to both the menu and the main toolbar.
	 */
	public void setAuthorityLevel() {
		EquMgrMenu.getMenu().setAuthorityLevel();
		EquMgrToolBar.getMainToolBar().setAuthorityLevel();
	}
}
