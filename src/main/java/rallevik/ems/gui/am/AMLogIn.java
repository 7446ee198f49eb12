/*
 * Runs the client's session lifecycle: it sets up the login, background, menu, status-panel and
 * toolbar view controllers, then routes their view events to login, re-login, logout, alarm-table
 * and internal-window handlers. A successful login connects to the server's naming service,
 * authenticates, records the user and server names in two five-entry XML history files, and loads
 * model data behind a splash window. It then places the menu, toolbar, status bar and desktop into
 * the host frame through placement events, and logout removes them again. init must run before any
 * login, because the login paths read the lazily built login controller field directly.
 */
package rallevik.ems.gui.am;

import com.ibm.jtc.AbstractApplicationMediator;
import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.PlacementEvent;
import com.ibm.jtc.RequestEvent;
import com.ibm.jtc.TopEvent;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.ImageLoader;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.util.NormalFrame;
import com.rallevik.imtp.shared.orb.ns.NameCfg;
import com.rallevik.swing.alarmtable.model.UserAlarmFilter;
import com.rallevik.swing.alarmtable.test.DefaultAlarmFrame;
import com.rallevik.swing.alarmtable.util.EmsUtilities;
import com.rallevik.swing.alarmtable.util.Filter;
import com.rallevik.swing.alarmtable.view.AlarmPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.LoginInfo;
import rallevik.ems.common.template.DeviceTypeHelper;
import rallevik.ems.common.template.PortTypeHelper;
import rallevik.ems.common.template.topo.AutoTopoPropertiesHelper;
import rallevik.ems.common.template.topo.TopoLinkPropertiesHelper;
import rallevik.ems.common.utility.ConfigFilePath;
import rallevik.ems.gui.common.orb.OptORBServer;
import rallevik.ems.gui.common.template.event.EventAttrTypeHelper;
import rallevik.ems.gui.common.template.event.agentevent.AgentEventHelper;
import rallevik.ems.gui.common.template.event.emsevent.EmsEventCodeHelper;
import rallevik.ems.gui.common.utility.AuthorityHelper;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.common.utility.JORB;
import rallevik.ems.gui.draw.UI.OptStyle;
import rallevik.ems.gui.draw.optswing.OptDesktopPane;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.utility.SplashWindow;
import rallevik.ems.gui.mainFrame.Data;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.mainFrame.MainMenu;
import rallevik.ems.gui.mainFrame.MainToolBar;
import rallevik.ems.gui.mainFrame.Messages;
import rallevik.ems.gui.mainFrame.StatusPanel;
import rallevik.ems.gui.mainFrame.background.newBackGround;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.event.efdManager.EFDManager_m;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.odnlink.DesODNLink;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.LogoCfgHelper;
import rallevik.ems.gui.view.alarm.faultMgr.alarmbell.AlarmBellPlayer;
import rallevik.ems.gui.view.alarm.faultMgr.mainFrame.FaultMgrMainFrame;
import rallevik.ems.gui.view.install.equipmentMgr.mainFrame.EquMgrMainFrame;
import rallevik.ems.gui.view.install.neConfig.olt.OltConfigFrame;
import rallevik.ems.gui.view.security.emsUser.EMSUserFrame;
import rallevik.ems.gui.view.security.emsUser.userPanel.AMUserPanel;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;
import rallevik.ems.gui.view.top.mainTop.neMap.NETopologyPanel;
import rallevik.ems.gui.view.top.subnet.SubnetConfigFrame;
import rallevik.ems.gui.viewcontroller.EmsViewConfig;
import rallevik.ems.gui.viewcontroller.PeerDeviceFrame;
import rallevik.ems.gui.viewcontroller.VCLogin;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Holds one session's UI state. The fields localData, desktop, orb and logininfo are filled by
 * doLogin and then reused by reClientLogin, reLogin and the window-opening handlers.
 */
public class AMLogIn extends AbstractApplicationMediator {
	/**
	 * These are the layer keys passed to the desktop's add: the background goes in with 1, and
	 * every internal frame opened by the handlers goes in with 2.
	 */
	private static final Integer LAYER_BACKGROUND = new Integer(1);
	private static final Integer LAYER_INTERNALFRAME = new Integer(2);
	/**
	 * This is the shared splash window; init, doLogin, reClientLogin and loadRMDatas all write
	 * progress text to it.
	 */
	SplashWindow splashWin = SplashWindow.getSplashWindow();

	/**
	 * Created only by getVcLogin; doLogin and reClientLogin dereference this field directly, so
	 * init (which calls getVcLogin) must have run first.
	 */
	private VCLogin vc; //登录界面

	/**
	 * Set to true as soon as the server accepts the credentials, before history recording and data
	 * loading; reClientLogin does not change it.
	 */
	public boolean loginflag = false; //登录状态

	/**
	 * Form data from the last doLogin; reClientLogin reads its "serverName", "guest" and
	 * "password" entries again, so it needs a prior doLogin.
	 */
	Data localData; //系统保存数据的Data类型变量

	private newBackGround vcBackground; //背景界面

	private MainMenu vcMainmenu; //主菜单界面

	/**
	 * Built eagerly, unlike the other controllers, which are created on first use.
	 */
	private StatusPanel vcStatusPanel = new StatusPanel(); //状态面板界面

	private JFrame frame;
	public boolean samemachine; //客户机和服务器是否在同一台机器
	/**
	 * Assigned only after authentication succeeds and the heartbeat is started, so getLogininfo
	 * returns null until the first successful login.
	 */
	private LoginInfo logininfo;

	public LoginInfo getLogininfo() {
		return logininfo;
	}

	public boolean loginsuccess = false;

	/**
	 * Built by getDesktop; doLogin and reLogin read desktop.getWidth() and getHeight() through the
	 * field, and this works because getDesktop has just been called.
	 */
	private OptDesktopPane desktop;

	/**
	 * Reparsed from disk on every recordUsers or recordServers call; if a parse fails, the
	 * document from an earlier call, if any, is still held here.
	 */
	private Document usersdoc = null;
	private Document serversdoc = null; //服务器列表
	/**
	 * One JDOM builder is shared by both history files.
	 */
	private SAXBuilder sb = new SAXBuilder();

	/**
	 * One filter instance is shared by every unconfirmed-alarm panel, whereas showAlarmTable
	 * builds a fresh filter for each panel.
	 */
	private Filter filter = new UserAlarmFilter();

	/**
	 * Working directory plus separator, computed once when the class loads; recordUsers writes its
	 * file under it.
	 */
	public static final String CURRENTDIR = System.getProperty("user.dir") + FileHelper.getPathSeparator();

	/**
	 * Holds the ORB from the latest successful initServer call and is replaced only when a
	 * different instance comes back.
	 */
	private JORB orb;

	/**
	 * The frame is the host window that doLogin resizes to full screen; the inherited
	 * placementEvent is created once here and then reused by every sendPlacementEvent call.
	 */
	public AMLogIn(JFrame frame) {
		this.frame = frame;
		placementEvent = new PlacementEvent(this);
	}

	private JFrame getFrame() {
		return frame;
	}

	/**
	 * Used by the XML history code, so a missing or unwritable history file is printed and does
	 * not abort the login.
	 */
	private void handleException(Throwable exception) {
		System.out.println(exception.toString());
		exception.printStackTrace();
	}

	public StatusPanel getVcStatusPanel() {
		return vcStatusPanel;
	}

	/**
	 * Not cached here; every call asks MainToolBar for its shared instance.
	 */
	private MainToolBar getVcToolBar() {
		return MainToolBar.getMainToolBar();
	}

	/**
	 * Starts the splash, initializes the five controllers in a fixed order, then shows the login
	 * view in the centre of the host frame through placement major 1.
	 */
	public void init() {
		//输入图标
		splashWin.setBackIcon(LogoCfgHelper.GetStrByNode("groundImage"));
		splashWin.setProgressString("Initializing....");
		splashWin.startWork();

		// gui初始化
		initVC(getVcLogin());
		splashWin.setProgressString("get VcBackground information");
		initVC(getVcBackground());
		splashWin.setProgressString("get VcMainMenu information");
		initVC(getMainMenu());

		splashWin.setProgressString("get VcStatusPanel information");
		initVC(getVcStatusPanel());

		splashWin.setProgressString("get ToolBar information");
		initVC(getVcToolBar());

		// An empty Data clears the login form before it is placed.
		getVcLogin().refresh(new Data());
		sendPlacementEvent(1, getVcLogin(), BorderLayout.CENTER);

		// Hiding the splash leaves only the login form; doLogin shows the splash again once the
		// credentials are accepted.
		splashWin.setVisible(false);
	}

	/**
	 * Registers this mediator as a view listener, so processViewEvent receives the controller's
	 * events; the controller's own init runs last, after it is enabled and visible.
	 */
	private void initVC(AbstractViewController viewCtr) {
		viewCtr.setEnabled(true);
		viewCtr.setVisible(true);
		viewCtr.addViewListener(this);
		viewCtr.init();
	}

	public VCLogin getVcLogin() {
		if (vc == null)
			vc = new VCLogin();
		return vc;
	}

	/**
	 * The 200x200 preferred size is only a starting value; after login the background is resized
	 * to the desktop's width and height.
	 */
	public newBackGround getVcBackground() {
		if (vcBackground == null) {
			vcBackground = new newBackGround();
			vcBackground.setPreferredSize(new Dimension(200, 200));
		}
		return vcBackground;
	}

	/**
	 * Caches MainMenu's shared instance on first use.
	 */
	private MainMenu getMainMenu() {

		if (vcMainmenu == null)
			vcMainmenu = MainMenu.getMainMenu();
		return vcMainmenu;
	}

	/**
	 * 加载数据
	 * @return
	 */
	public boolean loadRMDatas() {

		// Loads model data in a fixed order and returns true when every step finishes. The first
		// exception is logged, the remaining steps are skipped, and false is returned, which makes
		// doLogin undo its layout changes.
		RequestEvent r = new RequestEvent(this);
		r.setCommand("8");
		r.setData(null);
		try {
			splashWin.setProgressString("load UserAccount data");
			// User accounts load first, because the two topology helpers created next are keyed by
			// the current user name.
			UserAccountMgr_m.getInstance().loadDatas();

			splashWin.setProgressString("load topoLink data");
			// Both static helpers are replaced on every call, so after a re-login they belong to
			// the newly logged-in user.
			UserAccountMgr_m.topoLinkHelper = new TopoLinkPropertiesHelper(UserAccountMgr_m.getInstance().getCurrentUserName());
			UserAccountMgr_m.topoLinkHelper.loadDatas();
			UserAccountMgr_m.autotopoHelper = new AutoTopoPropertiesHelper(UserAccountMgr_m.getInstance().getCurrentUserName());
			UserAccountMgr_m.autotopoHelper.loadDatas();

			splashWin.setProgressString("load porttype data");
			PortTypeHelper.loadDatas();

			splashWin.setProgressString("load device data");
			DeviceTypeHelper.loadDatas();

			splashWin.setProgressString("load slottype data");

			splashWin.setProgressString("load alarmtype data");

			EmsEventCodeHelper.loadDatas();
			AgentEventHelper.loadDatas();
			EventAttrTypeHelper.loadDatas();

			splashWin.setProgressString("load Subnet data");
			DesSubnet.getInstance().loadDatas();

			splashWin.setProgressString("load DesOlt data");
			DesOlt.createSingleton().loadDatas();

			splashWin.setProgressString("load DesSlot data");
			DesSlot.createSingleton().loadDatas();
			splashWin.setProgressString("load DesPort data");

			splashWin.setProgressString("load DesODNLink data");
			DesODNLink.getInstance().loadDatas();
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("", ex);
			return false;
		}
		return true;
	}

	/**
	 * Runs after each ORB initialization; an exception here propagates, and initServer then
	 * reports the connection as failed.
	 */
	private void initService() throws Exception {
		EFDManager_m.getInstance().prepareEFDCallback_i(); //准备事件回调
	}

	/**
	 * Returns true only when both the ORB initialization for the given server and initService
	 * succeed; any exception is printed, logged with the server name, and turned into false.
	 */
	public boolean initServer(String servername) {
		// The single argument "JavaClient" and the string "2000" are passed unchanged to
		// initDefaultORBServer together with the server name.
		String[] arg = new String[1];
		arg[0] = "JavaClient";
		try {
			JORB newORB = OptORBServer.initDefaultORBServer(arg, servername, "2000");

			if (orb != newORB) {
				orb = newORB;
			}
			initService();
			Debugger.getLogger().logError(Messages.getString("OptORBServer.initDefaultORBServer ok") + ",servername=" + servername);
		} catch (Exception exp) {
			exp.printStackTrace();
			System.out.println("OptORBServer.initDefaultORBServer calling Failed");
			Debugger.getLogger().logError(Messages.getString("OptORBServer.initDefaultORBServer calling Failed") + ",servername=" + servername);
			return false;
		}
		return true;
	}

	private void refreshGUI(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	/**
	 * 登录。
	 * @param e
	 * @return
	 */
	private boolean doLogin(ViewEvent e) {
		// Runs a full login and returns true only when the whole sequence finishes. A connection
		// or authentication failure leaves the login view in place with a message; a data-load
		// failure stops the heartbeat and restores the login view; any other exception is logged
		// and returns false.
		try {

			// The event data must be a Data; a wrong type throws ClassCastException, which the
			// outer catch turns into false.
			localData = (Data) e.getData();

			// 连接服务器

			vc.refresh(Messages.getString("AMLogin.ConnectServer"));

			String serverip = (String) localData.get("serverName");

			String clientmac = "";
			String clientip = "";

			System.out.println("serverip=" + serverip);

			String configserverip = NameCfg.getConfigServerIp();

			if (!vc.getChkServer().isSelected()) {
				if (configserverip.equals("127.0.0.1")) //将连接本机设为默认
					serverip = configserverip;
				else
					serverip = configserverip;
			}

			// initServer是通信的第一步：定位名字服务器
			if (!initServer(serverip)) {
				// Nothing has been changed yet at this point, so showing the message on the login
				// view is the only rollback needed.
				vc.refresh(Messages.getString("AMLogin.ConnectServerFailure"));

				return false;
			}
//判断本地主机和服务器主机是否同机
			if (!serverip.equals("") && !serverip.equals("127.0.0.1")) {
				// The static EmsTool.clientip is read right after this call, so the call must stay
				// first.
				EmsTool.printIpAddressAndSubnettest(serverip);

				clientip = EmsTool.clientip;
				clientmac = EmsTool.getMACAddress();

				if (clientip.equals(serverip)) {
					samemachine = true;
				} else {
					samemachine = false;
				}
			} else { //使用缺省IP,本机
				clientmac = "";
				samemachine = true;
			}

//记录当前服务器的名字
			MainFrame.getFrame().setServerIp(serverip);

// login
			LoginInfo info = new LoginInfo((String) localData.get("guest"), (String) localData.get("password"));
			// A result of 0 means success; any other code is turned into text by EmsError.getError
			// and shown on the login view.
			int result = UserAccountMgr_m.getInstance().Login(info);
			if (result != 0) {
				Debugger.getLogger().logError("[DesUserLoginHandler.doLogin] : login failed , result = " + result + "; error message is ---"
						+ EmsError.getError(result) + " ---");
				vc.refresh(EmsError.getError(result));

				loginflag = false;
				return false;
			}
			// The flag is set before history recording and data loading, so it stays true even
			// when a later step returns false.
			loginflag = true;

			// History is written only after authentication, so mistyped names or unreachable
			// servers never enter the recent lists.
			recordUsers(this.localData); //纪录用户的登录信息
			recordServers(this.localData); //纪录服务器的登录信息.
			//将登录界面隐藏
			MainFrame.getFrame().setVisible(false);
			sendPlacementEvent(3, getVcLogin());

			// The splash comes back in front while model data loads, because the login view has
			// been hidden.
			splashWin.setVisible(true);
			splashWin.setProgressString("Login successfully");
			splashWin.setFront(true);

//启动心跳
			EFDManager_m.getInstance().startHealthCheck();

			// Stored before loading, so it keeps this login's credentials even when loadRMDatas
			// then fails.
			logininfo = info;

			// Undoes what happened since authentication: stops the heartbeat, hides the splash,
			// places the login view again and shows the frame, so the user can retry.
			if (!loadRMDatas()) {
				Debugger.getLogger().logError("[AMLogin.doLogin] : loadRMDatas failed");
				EFDManager_m.getInstance().stopHealthCheck();
				splashWin.setVisible(false);
				sendPlacementEvent(1, getVcLogin(), BorderLayout.CENTER);
				MainFrame.getFrame().setVisible(true);
				return false;
			}
			// The user level is mapped to one role object and stored as a one-element list;
			// showLiveAlarmFrame later passes that list to the alarm panel.
			int roleLevel = UserAccountMgr_m.getInstance().getUserLevel();
			Object role = AuthorityHelper.getUserRole(roleLevel);
			List roleList = new ArrayList();
			roleList.add(role);
			GlobalContext.put(GlobalContext.CURRENTROLES, roleList);
			GlobalContext.put(GlobalContext.CURRENTUSER, UserAccountMgr_m.getInstance().getCurrentUserName());

			// The host frame fills the screen from the origin before the menu, toolbar, status bar
			// and desktop are placed into it.
			getFrame().setSize(Toolkit.getDefaultToolkit().getScreenSize());
			getFrame().setLocation(0, 0);

			//加载应用的图标
			ImageLoader.loadImage();

			//增加主菜单
			splashWin.setProgressString("adding main menu");
			// The menu, toolbar, status bar and desktop are placed with majors 1001 to 1004 in
			// that order; doLogout later sends 1011 to 1014 for the same four components.
			getMainMenu().enableMenu(true);
			sendPlacementEvent(1001, getMainMenu());

			//增加工具条

			splashWin.setProgressString("adding toolbar menu");
			MainToolBar toolBar = getVcToolBar();
			toolBar.enableToolBar();
			sendPlacementEvent(1002, toolBar);

			// The toolbar width is set only after the toolbar has been placed.
			toolBar.setPerferToolWidth();

			//增加状态栏
			sendPlacementEvent(1003, getVcStatusPanel(), BorderLayout.SOUTH);

			getVcStatusPanel().setUserPaneText(UserAccountMgr_m.getInstance().getCurrentUserName());

			System.out.println("doLogin serverip=" + serverip);

			if (serverip.equals(""))
				getVcStatusPanel().setStatusPaneText(rallevik.ems.gui.model.common.Messages.getString("KyvisionServer") + "-"
						+ rallevik.ems.gui.model.common.Messages.getString("Localhost") + "-"
						+ rallevik.ems.gui.model.common.Messages.getString("Communication.Normal"));
			else
				getVcStatusPanel().setStatusPaneText(rallevik.ems.gui.model.common.Messages.getString("KyvisionServer") + "-" + serverip + "-"
						+ rallevik.ems.gui.model.common.Messages.getString("Communication.Normal"));

			//增加背景界面
			splashWin.setProgressString("adding background  information");

			// The desktop is placed first so that the background can then be sized from whatever
			// width and height the placement gave it; validate applies the new bounds.
			sendPlacementEvent(1004, getDesktop(), BorderLayout.CENTER);
			getVcBackground().setBounds(0, 0, desktop.getWidth(), desktop.getHeight());
			getVcBackground().setPreferredSize(new Dimension(desktop.getWidth(), desktop.getHeight()));
			getDesktop().validate();

			getVcBackground().initJTC();

			//将主窗口显示出来
			MainFrame.getFrame().setResizable(true);

			MainFrame.getFrame().setVisible(true);
			// Added after the frame is shown; doLogout removes this listener before it shrinks the
			// frame.
			MainFrame.getFrame().addCompListener();

			//初始化所有插件面板
			PluginUtilFactory.getInstance().initAllPluginPanel();

			//启动EFD
			UserAccountMgr_m.getInstance().startEFD();

		} catch (Exception ex) {
			// Failures past the data load only log and return false; the components already placed
			// stay where they are.
			Debugger.getLogger().logExcept("[FtAMLogin.doLogin]", ex);
			return false;
		}
		return true;
	}

	/**
	 * Logs out and repeats doLogin's connect, authenticate and layout sequence using localData
	 * from the last doLogin. Unlike doLogin, it shows no connection message, leaves loginflag
	 * unchanged, and returns false on a load failure without restoring the login view.
	 */
	public boolean reClientLogin() {
		Debugger.getLogger().logError("---------------reClientLogin()-----enter---------");

		// A failing logout is ignored, so a session the server already dropped does not block the
		// new login.
		try {
			UserAccountMgr_m.getInstance().Logout();

			Debugger.getLogger().logError("---------------reClientLogin()------Logout()--------");
		} catch (Exception ex) {
		}
		try {

			// If no doLogin ran before, localData is null and the outer catch returns false.
			String serverip = (String) localData.get("serverName");

			String clientmac = "";
			String clientip = "";
			System.out.println("serverip=" + serverip);
			String configserverip = NameCfg.getConfigServerIp();
			if (!vc.getChkServer().isSelected()) {
				if (configserverip.equals("127.0.0.1")) //将连接本机设为默认
					serverip = configserverip;
				else
					serverip = configserverip;
			}
			// A connection failure returns false without any message on the login view.
			if (!initServer(serverip)) {
				return false;
			}
			if (!serverip.equals("") && !serverip.equals("127.0.0.1")) {
				EmsTool.printIpAddressAndSubnettest(serverip);
				clientip = EmsTool.clientip;
				clientmac = EmsTool.getMACAddress();
				if (clientip.equals(serverip)) {
					samemachine = true;
				} else {
					samemachine = false;
				}
			} else { //使用缺省IP,本机
				clientmac = "";
				samemachine = true;
			}
			//记录当前服务器的名字
			MainFrame.getFrame().setServerIp(serverip);
			LoginInfo info = new LoginInfo((String) localData.get("guest"), (String) localData.get("password"));
			int result = UserAccountMgr_m.getInstance().Login(info);
			if (result != 0) {
				Debugger.getLogger().logError("[DesUserLoginHandler.doLogin] : login failed , result = " + result + "; error message is ---"
						+ EmsError.getError(result) + " ---");
				vc.refresh(EmsError.getError(result));
				return false;
			}

			recordUsers(this.localData); //纪录用户的登录信息
			recordServers(this.localData); //纪录服务器的登录信息.

			//将登录界面隐藏
			MainFrame.getFrame().setVisible(false);
			sendPlacementEvent(3, getVcLogin());

			splashWin.setVisible(true);
			splashWin.setProgressString("Login successfully");
			splashWin.setFront(true);

			//启动心跳
			EFDManager_m.getInstance().startHealthCheck();
			logininfo = info;
			// The heartbeat started just above keeps running when the load fails here.
			if (!loadRMDatas()) {
				Debugger.getLogger().logError("[AMLogin.doLogin] : loadRMDatas failed");
				return false;
			}
			int roleLevel = UserAccountMgr_m.getInstance().getUserLevel();
			Object role = AuthorityHelper.getUserRole(roleLevel);
			List roleList = new ArrayList();
			roleList.add(role);
			GlobalContext.put(GlobalContext.CURRENTROLES, roleList);
			GlobalContext.put(GlobalContext.CURRENTUSER, UserAccountMgr_m.getInstance().getCurrentUserName());
			getFrame().setSize(Toolkit.getDefaultToolkit().getScreenSize());
			getFrame().setLocation(0, 0);

			//加载应用的图标
			ImageLoader.loadImage();
			//增加主菜单
			splashWin.setProgressString("adding main menu");
			getMainMenu().enableMenu(true);
			sendPlacementEvent(1001, getMainMenu());
			//增加工具条
			splashWin.setProgressString("adding toolbar menu");
			MainToolBar toolBar = getVcToolBar();
			toolBar.enableToolBar();
			sendPlacementEvent(1002, toolBar);

			toolBar.setPerferToolWidth();
			//增加状态栏
			sendPlacementEvent(1003, getVcStatusPanel(), BorderLayout.SOUTH);
			getVcStatusPanel().setUserPaneText(UserAccountMgr_m.getInstance().getCurrentUserName());

			System.out.println("doLogin serverip=" + serverip);

			if (serverip.equals(""))
				getVcStatusPanel().setStatusPaneText(rallevik.ems.gui.model.common.Messages.getString("KyvisionServer") + "-"
						+ rallevik.ems.gui.model.common.Messages.getString("Localhost") + "-"
						+ rallevik.ems.gui.model.common.Messages.getString("Communication.Normal"));
			else
				getVcStatusPanel().setStatusPaneText(rallevik.ems.gui.model.common.Messages.getString("KyvisionServer") + "-" + serverip + "-"
						+ rallevik.ems.gui.model.common.Messages.getString("Communication.Normal"));
			//增加背景界面
			splashWin.setProgressString("adding background  information");
			sendPlacementEvent(1004, getDesktop(), BorderLayout.CENTER);
			getVcBackground().setBounds(0, 0, desktop.getWidth(), desktop.getHeight());
			getVcBackground().setPreferredSize(new Dimension(desktop.getWidth(), desktop.getHeight()));
			getDesktop().validate();

			getVcBackground().initJTC();
			//将主窗口显示出来
			MainFrame.getFrame().setResizable(true);
			MainFrame.getFrame().setVisible(true);
			MainFrame.getFrame().addCompListener();
			//初始化所有插件面板
			PluginUtilFactory.getInstance().initAllPluginPanel();
			//启动EFD
			UserAccountMgr_m.getInstance().startEFD();
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("[FtAMLogin.doLogin]", ex);
			return false;
		}
		Debugger.getLogger().logError("---------------reClientLogin()------reLogon()  success--------");

		return true;
	}

	/**
	 * Rebuilds the alarm-facing UI without authenticating again: it mutes the bell, closes alarm
	 * and equipment windows, re-initializes the background while keeping the topology view maps,
	 * restarts event delivery and reloads live alarms. The bell is switched back on only if every
	 * step succeeds.
	 */
	public boolean reLogin(String serverip) {
		MainFrame.getFrame();
		try {
			// The topology view maps are captured before the background is re-initialized and set
			// back on AMNETopology afterwards.
			HashMap neViewMap = AMNETopology.getInstance().getNeViewMap();
			HashMap subnetViewMap = AMNETopology.getInstance().getSubnetViewMap();
			// The bell stays off and any playing sound stops while alarms reload, so alarms loaded
			// during the reload cannot ring; it is re-enabled as the last step.
			AlarmBellPlayer.getInstance().setswitch(false);
			AlarmBellPlayer.getInstance().stopwavormp3();
			EFDManager_m.getInstance().startHealthCheck();
			// Errors while closing windows are swallowed, so the reload still continues.
			try {

				// Each window is touched only when getFrame(false) returns one; the fault and
				// default-alarm frames also have their instances cleared, while the equipment
				// frame is only disposed.
				if (FaultMgrMainFrame.getFrame(false) != null) {
					if (FaultMgrMainFrame.getFrame().isVisible()) {
						FaultMgrMainFrame.getFrame().dispose();
					}

					FaultMgrMainFrame.clearInstance();
				}

				if (EquMgrMainFrame.getFrame(false) != null) {
					if (EquMgrMainFrame.getFrame().isVisible())
						EquMgrMainFrame.getFrame().dispose();
				}
				if (DefaultAlarmFrame.getFrame(false) != null) {
					DefaultAlarmFrame.getFrame().dispose();
					DefaultAlarmFrame.clearInstance();
				}

			} catch (Exception ex) {
			}

			PluginUtilFactory.getInstance().getPluginPanel("MAINTREEPANEL");
			NETopologyPanel.getInstance().getSubnetTopoPanel().getGraph();

			//重新添加背景组件
			initVC(getVcBackground());
			getVcBackground().setBounds(0, 0, desktop.getWidth(), desktop.getHeight());
			getVcBackground().setPreferredSize(new Dimension(desktop.getWidth(), desktop.getHeight()));
			getDesktop().validate();

			AMNETopology.getInstance().setNeViewMap(neViewMap);
			AMNETopology.getInstance().setSubnetViewMap(subnetViewMap);

			UserAccountMgr_m.getInstance().startEFD();

			// Alarm data loads before refreshNeAlarm, so the topology is redrawn from the freshly
			// fetched live alarms.
			DesAlarmMonitor.getInstance().loadDatas();
			DesAlarmMonitor.getInstance().getAllLiveAlarm();
			AMNETopology.getInstance().refreshNeAlarm();
			AlarmBellPlayer.getInstance().setswitch(true);

		} catch (Exception ex) {
			Debugger.getLogger().logExcept("[FtAMLogin.doLogin]", ex);
			return false;
		}
		return true;
	}

	/*
	 * 记录最近5次成功登录的用户名
	 */
	private void recordUsers(Data localData) {
		// Keeps the last five distinct user names in slots user1 to user5, newest first, matching
		// names without regard to case. E.g. [a,b,c,d,e] and login "C" gives [C,a,b,d,e]; a new
		// name "x" gives [x,a,b,c,d], and e is dropped. The root must have all five children,
		// because a missing one throws outside any try.
		try {
			String filepath = ConfigFilePath.ResourcePath + FileHelper.getPathSeparator() + "users" + FileHelper.getPathSeparator() + "users.xml";

			// The file is read from the resource path but written back under the working
			// directory's resources/users folder.
			usersdoc = sb.build(new File(filepath));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		if (usersdoc == null)
			return;
		String newuser = (String) localData.get("guest");
		Element root = usersdoc.getRootElement();
		Element user1 = root.getChild("user1");
		Element user2 = root.getChild("user2");
		Element user3 = root.getChild("user3");
		Element user4 = root.getChild("user4");
		Element user5 = root.getChild("user5");

		// If the name is already first, the slots stay as they are, but the file is still
		// rewritten.
		if (!newuser.equalsIgnoreCase(user1.getText())) {
			if (newuser.equalsIgnoreCase(user2.getText())) {
				user2.setText(user1.getText());
				user1.setText(newuser);
			} else if (newuser.equalsIgnoreCase(user3.getText())) {
				user3.setText(user2.getText());
				user2.setText(user1.getText());
				user1.setText(newuser);
			} else if (newuser.equalsIgnoreCase(user4.getText())) {
				user4.setText(user3.getText());
				user3.setText(user2.getText());
				user2.setText(user1.getText());
				user1.setText(newuser);
			} else {
				user5.setText(user4.getText());
				user4.setText(user3.getText());
				user3.setText(user2.getText());
				user2.setText(user1.getText());
				user1.setText(newuser);
			}
		}

		FileWriter fileout = null;

		try {
			String filepath = ConfigFilePath.ResourcePath + FileHelper.getPathSeparator() + "users" + FileHelper.getPathSeparator() + "users.xml";
			fileout = new FileWriter(filepath);
			fileout = new FileWriter(CURRENTDIR + "resources" + FileHelper.getPathSeparator() + "users" + FileHelper.getPathSeparator()
					+ "users.xml");
			// Pretty-printed, with GB2312 declared as the XML encoding.
			Format format = Format.getPrettyFormat();
			format.setEncoding("GB2312");
			XMLOutputter xmlout = new XMLOutputter();
			xmlout.setFormat(format);
			xmlout.output(usersdoc, fileout);
			fileout.close();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	/**
	 * The first call also creates the background if needed and adds it on the background layer
	 * once; later calls return the same pane.
	 */
	public OptDesktopPane getDesktop() {
		if (null == desktop) {
			desktop = new OptDesktopPane();
			desktop.add(getVcBackground(), LAYER_BACKGROUND);
		}
		return desktop;

	}

	/**
	 * Mutates the single shared placementEvent and then fires it, so calls must not overlap.
	 * Listener exceptions are logged instead of thrown, so one failed placement does not stop a
	 * login or logout sequence.
	 */
	private void sendPlacementEvent(int major, Component component, Object data) {
		placementEvent.setMajor(major);
		placementEvent.setComponent(component);
		placementEvent.setData(data);
		try {
			firePlacementEvent(placementEvent);
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("[AMLogin.sendPlacementEvent]", ex);
		}
	}

	/**
	 * Sends the placement with null data, for placements that need no layout constraint.
	 */
	private void sendPlacementEvent(int major, Component component) {
		sendPlacementEvent(major, component, null);
	}

	/**
	 * Major 50 runs the login and stops the splash only on success; major 4 fires TopEvent(1, 0);
	 * every other major from the login view is ignored.
	 */
	private void doVcLogin(ViewEvent e) {
		try {
			switch (e.getMajor()) {
			case 50: //登录
				if (doLogin(e)) {
					splashWin.stopWork();
				}

				break;
			case 4:
				//退出系统
				TopEvent e2 = new TopEvent(this, 1, 0);
				fireTopEvent(e2);

				break;
			default:
				break;
			}
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("[AMLogIn.doVcLogin]", ex);
		}
	}

	/**
	 * Asks for confirmation, and only YES proceeds. It then logs out, stops the heartbeat, closes
	 * session windows, removes the session components from the frame, clears the NE model and the
	 * OLT config frame, and returns to a centred login view.
	 */
	private void doLogout() {
		int answerExit = OptOptionPane.showYesNoConfirmDialog(EMSUserFrame
															  .getFrame(),
															  Messages.getString("MainFrame.Affirm_Logout"),
															  Messages.getString("MainFrame.confirm") +
															  Messages.getString("MainFrame.user") +
															  UserAccountMgr_m.getInstance().getCurrentUserName() +
															  Messages.getString("MainFrame.Logout"));
		if (answerExit == JOptionPane.YES_OPTION) {
			UserAccountMgr_m.getInstance().Logout();
			EFDManager_m.getInstance().stopHealthCheck();

			if (FaultMgrMainFrame.getFrame(false) != null) {
				if (FaultMgrMainFrame.getFrame().isVisible()) {
					FaultMgrMainFrame.getFrame().dispose();
				}
				FaultMgrMainFrame.clearInstance();
			}

			if (EquMgrMainFrame.getFrame(false) != null) {
				if (EquMgrMainFrame.getFrame().isVisible())
					EquMgrMainFrame.getFrame().dispose();
			}
			if (DefaultAlarmFrame.getFrame(false) != null) {
				DefaultAlarmFrame.getFrame().dispose();
				DefaultAlarmFrame.clearInstance();
			}
			// This setting affects only JFrames created afterwards, not the current host frame.
			JFrame.setDefaultLookAndFeelDecorated(true);

			MainFrame.getFrame().removeCompListener();

			// Sized before the centering below, which divides this size; e.g. on a 1920x1080
			// screen a 300x250 frame lands at (810, 415).
			MainFrame.getFrame().setSize(new Dimension(300, 250));

			//将主菜单等界面移除

			sendPlacementEvent(2003, null);

			// These majors are sent for the same four components that doLogin placed with 1001 to
			// 1004.
			sendPlacementEvent(1011, getMainMenu());
			sendPlacementEvent(1012, getVcToolBar());
			sendPlacementEvent(1013, getVcStatusPanel());
			sendPlacementEvent(1014, getDesktop());

			OltConfigFrame.clearFrame();
			GlobalContext.getNeModel().clear();
			//将登录界面显示
			getVcLogin().refresh(new Data());
			sendPlacementEvent(1, getVcLogin(), BorderLayout.CENTER);
			getVcLogin().setVisible(true);

			// The login buttons are enabled again for the next attempt.
			getVcLogin().getdoneButton().setEnabled(true);
			getVcLogin().getloginButton().setEnabled(true);

			getVcLogin().setPreferredSize(new Dimension(300, 200));
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			MainFrame.getFrame().setLocation(d.width / 2 - MainFrame.getFrame().getWidth() / 2,
											 d.height / 2 - MainFrame.getFrame().getHeight() / 2);
		}
	}

	/**
	 * Arranges the desktop's internal frames according to the event's minor code.
	 */
	private void doDeskTop(ViewEvent e) {
		switch (e.getMinor()) {
		case 0: //平铺
			getDesktop().tileFrames();
			break;
		case 1: //层叠
			getDesktop().cascadeAllFrames();
			break;
		case 2: //最小化
			getDesktop().minimizeAllFrames();
			break;
		// Any other minor throws; processViewEvent catches and logs the exception, so nothing
		// happens on screen.
		default:
			throw new RuntimeException("Error minor value");
		}
	}

	/**
	 * Handles main-menu majors and also every toolbar major that doToolBar does not handle itself;
	 * an unknown major throws and is logged by processViewEvent.
	 */
	private void doMenu(ViewEvent e) {
		switch (e.getMajor()) {
		case 5:
			//退出系统
			TopEvent e2 = new TopEvent(this, 1, 0);
			fireTopEvent(e2);
			break;
		case 52:
			doLogout();
			break;
		case 3301:
			//切换界面风格
			Integer style = (Integer) e.getData();
			if (OptStyle.setUIStyle(style)) {
				OptStyle.updateStyle(getFrame());
			}
			break;
		case 3302:
			showEmsUserFrame();
			break;
		case 3303:
			doDeskTop(e);
			break;
		case 3304:
			showLiveAlarmFrame();
			break;
		// Accepted with no action, so this major does not reach the default throw.
		case 4001:
			break;
		case 5101:
			// On first use the frame is added on the internal-frame layer and centred, with its
			// size clamped to the desktop only for this math. getSize returns a copy, so the frame
			// keeps its real size; e.g. desktop 1000x700 and frame 1200x500 clamp to 1000x500 and
			// give location (0, 100).
			if (!getDesktop().isFrameInDesktop(OltConfigFrame.getFrame())) {
				getDesktop().add(OltConfigFrame.getFrame(), LAYER_INTERNALFRAME);
				Dimension desktopSize = getDesktop().getSize();
				Dimension iframeSize = OltConfigFrame.getFrame().getSize();
				if (iframeSize.height > desktopSize.height) {
					iframeSize.height = desktopSize.height;
				}
				if (iframeSize.width > desktopSize.width) {
					iframeSize.width = desktopSize.width;
				}
				OltConfigFrame.getFrame().setLocation((desktopSize.width - iframeSize.width) / 2,
													  (desktopSize.height - iframeSize.height) / 2);
				OltConfigFrame.getFrame().show();

			} else {
				getDesktop().showFrame(OltConfigFrame.getFrame());
				OltConfigFrame.getFrame().show();
			}
			break;
		// Same first-open placement and re-show logic as above, for the subnet configuration
		// frame.
		case 5135:
			if (!getDesktop().isFrameInDesktop(SubnetConfigFrame.getFrame())) {
				getDesktop().add(SubnetConfigFrame.getFrame(), LAYER_INTERNALFRAME);
				Dimension desktopSize = getDesktop().getSize();
				Dimension iframeSize = SubnetConfigFrame.getFrame().getSize();
				if (iframeSize.height > desktopSize.height) {
					iframeSize.height = desktopSize.height;
				}
				if (iframeSize.width > desktopSize.width) {
					iframeSize.width = desktopSize.width;
				}
				SubnetConfigFrame.getFrame().setLocation((desktopSize.width - iframeSize.width) / 2,
														 (desktopSize.height - iframeSize.height) / 2);
				SubnetConfigFrame.getFrame().show();

			} else {
				getDesktop().showFrame(SubnetConfigFrame.getFrame());
				SubnetConfigFrame.getFrame().show();
			}
			break;
		case 5136:
			if (!getDesktop().isFrameInDesktop(PeerDeviceFrame.getFrame())) {
				getDesktop().add(PeerDeviceFrame.getFrame(), LAYER_INTERNALFRAME);
				Dimension desktopSize = getDesktop().getSize();
				Dimension iframeSize = PeerDeviceFrame.getFrame().getSize();
				if (iframeSize.height > desktopSize.height) {
					iframeSize.height = desktopSize.height;
				}
				if (iframeSize.width > desktopSize.width) {
					iframeSize.width = desktopSize.width;
				}
				PeerDeviceFrame.getFrame().setLocation((desktopSize.width - iframeSize.width) / 2,
													   (desktopSize.height - iframeSize.height) / 2);
				PeerDeviceFrame.getFrame().show();

			} else {
				getDesktop().showFrame(PeerDeviceFrame.getFrame());
				PeerDeviceFrame.getFrame().show();
			}
			break;
		case 3306:
			showEmsViewConfigFrame();
			break;
		default:
			throw new RuntimeException("[AMLogIn.doMenu] : Major Error");
		}
	}

	/**
	 * Uses the same first-open placement as the menu cases; when the frame is already on the
	 * desktop, only showFrame is called.
	 */
	private void showEmsViewConfigFrame() {
		if (!getDesktop().isFrameInDesktop(EmsViewConfig.getFrame())) {
			getDesktop().add(EmsViewConfig.getFrame(), LAYER_INTERNALFRAME);
			Dimension desktopSize = getDesktop().getSize();
			Dimension iframeSize = EmsViewConfig.getFrame().getSize();
			if (iframeSize.height > desktopSize.height) {
				iframeSize.height = desktopSize.height;
			}
			if (iframeSize.width > desktopSize.width) {
				iframeSize.width = desktopSize.width;
			}
			EmsViewConfig.getFrame().setLocation((desktopSize.width - iframeSize.width) / 2,
												 (desktopSize.height - iframeSize.height) / 2);
			EmsViewConfig.getFrame().show();

		} else {
			// Unlike the menu cases, there is no extra show() call here.
			getDesktop().showFrame(EmsViewConfig.getFrame());
		}
	}

	/**
	 * The user level decides the path: level 0 gets the user-management internal frame, and any
	 * other level gets its own entry only, through event 316 carrying the login name.
	 */
	private void showEmsUserFrame() {
		//管理员
		int temp = 0;
		temp = UserAccountMgr_m.getInstance().getCurrentUserInfo().getUserLevel();

		if (temp == 0) {
			if (!getDesktop().isFrameInDesktop(EMSUserFrame.getFrame())) {
				getDesktop().add(EMSUserFrame.getFrame(), LAYER_INTERNALFRAME);
				Dimension desktopSize = getDesktop().getSize();
				Dimension iframeSize = EMSUserFrame.getFrame().getSize();
				if (iframeSize.height > desktopSize.height) {
					iframeSize.height = desktopSize.height;
				}
				if (iframeSize.width > desktopSize.width) {
					iframeSize.width = desktopSize.width;
				}
				EMSUserFrame.getFrame().setLocation((desktopSize.width - iframeSize.width) / 2,
													(desktopSize.height - iframeSize.height) / 2);
				EMSUserFrame.getFrame().show();

			} else {
				getDesktop().showFrame(EMSUserFrame.getFrame());
			}
		}
		//普通用户
		else {
			// The event's source is one new AMUserPanel, and another new AMUserPanel handles the
			// event.
			String roleName = UserAccountMgr_m.getInstance().getCurrentUserInfo().getLoginName();
			ViewEvent ve = new ViewEvent(new AMUserPanel(), 316);
			ve.setMajor(316);
			ve.setData(roleName);
			AMUserPanel amu = new AMUserPanel();
			amu.dealTablePanel(ve);
		}
	}

	/**
	 * Passes the current role list to the alarm panel on every call. On first use the frame is
	 * added, sized to the desktop and maximized; later it is either brought to the front or
	 * maximized again, depending on getIsMax.
	 */
	private void showLiveAlarmFrame() {
		DefaultAlarmFrame frame = DefaultAlarmFrame.getFrame();
		frame.getAlarmPanel().setRolse((List) GlobalContext.get(GlobalContext.CURRENTROLES));
		if (!getDesktop().isFrameInDesktop(frame)) {
			getDesktop().add(frame, LAYER_INTERNALFRAME);
			frame.setSize(getDesktop().getSize());
			frame.show();
			try {
				// If maximizing is vetoed, the trace is printed and the frame stays visible at
				// desktop size.
				frame.setMaximum(true);
			} catch (PropertyVetoException ex) {
				ex.printStackTrace();
			}
		} else {
			// When getIsMax is true, the panel's parent dialog is focused and moved to the screen
			// origin instead of the internal frame.
			if (frame.getIsMax()) {
				frame.getAlarmPanel().getParentDialog().requestFocus();
				frame.getAlarmPanel().getParentDialog().setLocation(0, 0);
			} else {
				frame.setVisible(true);
				try {
					frame.setMaximum(true);
				} catch (PropertyVetoException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Passes a null OLT id, so the table is filtered by severity only.
	 */
	private void showAlarmTable(byte[] alarmLevel, String title) {
		showAlarmTable(alarmLevel, null, title);
	}

	/**
	 * The title gets the whole-network prefix and acts as the dialog's key: if NormalFrame already
	 * holds a panel with that title, nothing new opens.
	 */
	private void showUnConfirmAlarmTable(String title) {
		title = Messages.getString("MainToolBar.WholeNet") + ":" + title;
		if (NormalFrame.isPanelExit(title)) {
			return;
		}
		OltObject olt = (OltObject) EquMgrMainFrame.getFrame().getCurrentOltNode();
		// The shared filter gets confirm state 2, ONT filter type 2 and filtering enabled every
		// time, and then serves this new panel.
		final AlarmPanel panel = new AlarmPanel(true);
		((UserAlarmFilter) this.filter).setAlarmConfirm((short) 2);
		((UserAlarmFilter) this.filter).setONTFilterType(2);
		((UserAlarmFilter) this.filter).setEnableFilter(true);
		panel.setFilter(this.filter);
		NormalFrame.ShowDialog(panel, title);
		// Current alarms are loaded on a later event-queue pass, after the dialog is shown, and
		// live reception is switched on only after that load.
		Runnable work = new Runnable() {
			public void run() {
				EmsUtilities.
					getCurrentAlarmFromLocal(panel.
											 getMultiAlarmTable().getDataModel(),
											 false);
				panel.setAutoReceiveAlarmOn();
			}
		};
		SwingUtilities.invokeLater(work);
	}

	/**
	 * Builds a fresh filter each time: a null severity array means no severity filter, and a null
	 * OLT id means no OLT filter. As above, only one dialog per prefixed title is opened.
	 */
	private void showAlarmTable(byte[] alarmLevel, String oltid, String title) {
		title = Messages.getString("MainToolBar.WholeNet") + ":" + title;
		if (NormalFrame.isPanelExit(title)) {
			return;
		}
		final AlarmPanel panel = new AlarmPanel(true);

		UserAlarmFilter filter = new UserAlarmFilter();
		//将级别和olt设置为filter.
		if (alarmLevel != null)
			filter.setAlarmSeverity(alarmLevel);
		// Each non-null id is added to the new filter, so a later dialog does not share this OLT
		// restriction.
		if (oltid != null)
			filter.addOlt(oltid);

		panel.setFilter(filter);
		NormalFrame.ShowDialog(panel, title);

		//面板显示后再加载当前告警
		Runnable work = new Runnable() {
			public void run() {
				EmsUtilities.
					getCurrentAlarmFromLocal(panel.
											 getMultiAlarmTable().getDataModel(),
											 false);
				panel.setAutoReceiveAlarmOn();
			}
		};
		SwingUtilities.invokeLater(work);
	}

	/**
	 * Handles the severity-table majors 3710 to 3714 and 3717, plus a few majors that are also in
	 * doMenu; everything else goes to doMenu, which throws on unknown codes.
	 */
	private void doToolBar(ViewEvent e) {
		switch (e.getMajor()) {

		// Each severity case passes its own four-byte array unchanged to setAlarmSeverity, and the
		// array's layout is defined by UserAlarmFilter; the title comes from the matching enum
		// message.
		case 3710:
			String title = rallevik.ems.gui.common.enumerus.alarm.Messages.getString("AlarmLevelEnum.CRITICAL");
			showAlarmTable(new byte[] {
						   1, 0, 0, 0}, title);
			break;

		case 3711:
			title = rallevik.ems.gui.common.enumerus.alarm.Messages.getString("AlarmLevelEnum.MAJOR");
			showAlarmTable(new byte[] {
						   0, 2, 0, 0}, title);
			break;
		case 3712:
			title = rallevik.ems.gui.common.enumerus.alarm.Messages.getString("AlarmLevelEnum.MINOR");
			showAlarmTable(new byte[] {
						   0, 0, 3, 0}, title);
			break;
		case 3713:
			title = rallevik.ems.gui.common.enumerus.alarm.Messages.getString("AlarmLevelEnum.WARNING");
			showAlarmTable(new byte[] {
						   0, 0, 0, 4}, title);
			break;
		case 3714:
			// A null array leaves severity unfiltered, so this table lists alarms of every level.
			title = rallevik.ems.gui.common.enumerus.alarm.Messages.getString("AlarmLevelEnum.ALL");
			showAlarmTable(null, title);
			break;
		case 3717:
			title = rallevik.ems.gui.common.enumerus.alarm.Messages.getString("AlarmLevelEnum.UNCONFIRM");
			this.showUnConfirmAlarmTable(title);
			break;

		case 52:
			doLogout();
			break;
		case 3302:
			showEmsUserFrame();
			break;
		case 5:
			//退出系统
			TopEvent e2 = new TopEvent(this, 1, 0);
			fireTopEvent(e2);
			break;
		case 3301:
			//切换界面风格
			Integer style = (Integer) e.getData();
			if (OptStyle.setUIStyle(style)) {
				OptStyle.updateStyle(getFrame());
			}
			break;

		default:
			doMenu(e);
			break;
		}
	}

	/**
	 * 分发视图事件
	 */
	public void processViewEvent(ViewEvent e) {
		// Dispatches by the identity of the event source; events from the background or status
		// panel match none of the three cases and are ignored. Any exception, including the
		// RuntimeExceptions thrown by doMenu and doDeskTop, is logged here instead of reaching the
		// framework.
		try {
			if (e.getSource() == getVcLogin())
				doVcLogin(e);

			else if (e.getSource() == getMainMenu()) {
				doMenu(e);
			} else if (e.getSource() == getVcToolBar())
				doToolBar(e);
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("", ex);
		}
	}

	/*
	 * 记录最近5次成功登录的服务器名字
	 */
	private void recordServers(Data localData) {
		// Same five-slot, case-insensitive history as recordUsers, stored in server.xml; a null or
		// blank server name writes nothing, and the file is written back to the path it was read
		// from.
		String servername = (String) localData.get("serverName");

		if (servername == null)
			return;
		if (servername.trim().equals(""))
			return;

		try {
			String filepath = ConfigFilePath.ResourcePath + FileHelper.getPathSeparator() + "users" + FileHelper.getPathSeparator() + "server.xml";

			serversdoc = sb.build(new File(filepath));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		if (serversdoc == null)
			return;
		String newserver = (String) localData.get("serverName"); //得到新登录的服务器名字

		Element root = serversdoc.getRootElement();
		Element server1 = root.getChild("server1");
		Element server2 = root.getChild("server2");
		Element server3 = root.getChild("server3");
		Element server4 = root.getChild("server4");
		Element server5 = root.getChild("server5");

		// If the server is already first, the slots stay as they are, but the file is still
		// rewritten in GB2312 pretty format.
		if (!newserver.equalsIgnoreCase(server1.getText())) {
			if (newserver.equalsIgnoreCase(server2.getText())) {
				server2.setText(server1.getText());
				server1.setText(newserver);
			} else if (newserver.equalsIgnoreCase(server3.getText())) {
				server3.setText(server2.getText());
				server2.setText(server1.getText());
				server1.setText(newserver);
			} else if (newserver.equalsIgnoreCase(server4.getText())) {
				server4.setText(server3.getText());
				server3.setText(server2.getText());
				server2.setText(server1.getText());
				server1.setText(newserver);
			} else {
				server5.setText(server4.getText());
				server4.setText(server3.getText());
				server3.setText(server2.getText());
				server2.setText(server1.getText());
				server1.setText(newserver);
			}
		}

		FileWriter fileout = null;

		try {
			String filepath = ConfigFilePath.ResourcePath + FileHelper.getPathSeparator() + "users" + FileHelper.getPathSeparator() + "server.xml";
			fileout = new FileWriter(filepath);
			Format format = Format.getPrettyFormat();
			format.setEncoding("GB2312");
			XMLOutputter xmlout = new XMLOutputter(format);
			xmlout.output(serversdoc, fileout);
			fileout.close();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

}
