/*
 * Builds the single top menu bar of the EMS client window. Each menu choice either opens a dialog
 * or frame directly, or fires a ViewEvent through connToAM with a numeric major code, a minor code
 * and optional data. A static instance is created when the class initializes, and its constructor
 * calls drawMenu. drawMenu assembles the menus, partly through getConfigMenu and getAlarmMenu, and
 * lays out a panel with the menu bar on the west, an animated progress label in the center and a
 * logo on the east. Most items share one MenuListener that picks a handler by comparing the event
 * source with each item field, while a few carry their own anonymous listeners. enableMenu later
 * removes menus and items by permission key, and startProcess and stopProcess drive a Swing timer
 * that cycles the progress images.
 */
package rallevik.ems.gui.mainFrame;

import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.path.CheckOS;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.Timer;

import rallevik.ems.common.utility.EmsServerCfgInfo;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptButtonGroup;
import rallevik.ems.gui.draw.optswing.OptCheckBoxMenuItem;
import rallevik.ems.gui.draw.optswing.OptGroundImagePanel;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptMenu;
import rallevik.ems.gui.draw.optswing.OptMenuBar;
import rallevik.ems.gui.draw.optswing.OptMenuItem;
import rallevik.ems.gui.draw.optswing.OptRadioButtonMenuItem;
import rallevik.ems.gui.draw.utility.AboutDlg;
import rallevik.ems.gui.draw.utility.LicenseDlg;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.model.user.userAccountMgr.UserObject;
import rallevik.ems.gui.view.LogoCfgHelper;
import rallevik.ems.gui.view.alarm.faultMgr.alarmbell.AlarmBellPlayer;
import rallevik.ems.gui.view.alarm.faultMgr.event.AgentEventQueryForm;
import rallevik.ems.gui.view.alarm.faultMgr.event.EmsEventQueryForm;
import rallevik.ems.gui.view.alarm.faultMgr.event.SysLogQueryForm;
import rallevik.ems.gui.view.alarm.faultMgr.mainFrame.FaultMgrMainFrame;
import rallevik.ems.gui.view.flux.DataTopNFrame;
import rallevik.ems.gui.view.flux.FluxAnalysisFrame;
import rallevik.ems.gui.view.flux.FluxHistoryFrame;
import rallevik.ems.gui.view.flux.OpticalPowerFrame;
import rallevik.ems.gui.view.flux.OpticalPowerTableFrame;
import rallevik.ems.gui.view.frameskelecton.IBrowseView;
import rallevik.ems.gui.view.frameskelecton.IMessageView;
import rallevik.ems.gui.view.frameskelecton.MessageView;
import rallevik.ems.gui.view.install.neConfig.olt.ViewPowerInfoFrame;
import rallevik.ems.gui.view.security.emsUser.userPanel.VcEmailSetPanel;
import rallevik.ems.gui.view.security.emsUser.userPanel.VcSubnetManagerPanel;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.management.DBBackupForm;
import rallevik.gui.view.config.management.DBCleanUpForm;
import rallevik.gui.view.config.management.DBRestoreForm;

/**
 * This class define the menu of EMSMenu
 */
public final class MainMenu extends AbstractViewController {
    /**
     * Eagerly built singleton. Initializing the class runs the private constructor, so drawMenu
     * runs on the first use of any static member such as getMainMenu or startProcess. That
     * includes its calls to MainFrame.getFrame() and EmsServerCfgInfo.getPerformance().
     */
    private static MainMenu m_mainMenu = new MainMenu();

    /**
     * Must stay declared above every item that receives it. Instance initializers run in
     * declaration order, so an item declared earlier would be constructed with a null listener.
     */
    private MenuListener m_menuListener = new MenuListener();
    /**
     * Center panel that holds the progress label. drawMenu sets it, and each timer tick uses it as
     * the MediaTracker component.
     */
    private JPanel m_processPanel;
    private OptLabel m_processLabel;

    /**
     * Ticks of m_processTimer call this to show the next progress frame in m_processLabel.
     */
    private ProcessTimeListener m_timeListener = new ProcessTimeListener();
    /**
     * Static although the instance constructor assigns it. The only instance is made during class
     * initialization, so startProcess and stopProcess find it set.
     */
    private static Timer m_processTimer;
    /**
     * Current frame number of the progress animation, kept in the range 1 to 4. The listener shows
     * process_p<n>.gif, then increments, and a value of 5 wraps back to 1.
     */
    private int processCount = 1;
    /**
     * Folder of the progress animation frames: the configured image path plus the process folder
     * and a trailing separator, so a file name can be appended directly.
     */
    private final String IMAGE_PATH = OptGUIConfig.getImagePath()
            + "process" + FileHelper.getPathSeparator();

	/**
	 * Folder of the menu bar background and logo images, also ending with a separator.
	 */
	private final String IMAGE_PATH1 = OptGUIConfig.getImagePath()
			+ "menubar" + FileHelper.getPathSeparator();

    /**
     * The bar that drawMenu fills and places on the west side of m_mainPanel; getMenuBar returns
     * this same object.
     */
    private final OptMenuBar m_menuBar = new OptMenuBar();
    private JPanel m_mainPanel;
    public final OptMenu m_menuSystem = new OptMenu(
            Messages.getString("MainMenu.System", 0));
    /**
     * Submenu of radio items that choose the client lock preset. It is a menu, not an item, and
     * drawMenu fills it.
     */
    public final OptMenu m_miLockConfig = new OptMenu(
            Messages.getString("MainMenu.LockConfig", 0));//$NON-NLS-1$
    // 告警铃声设置
    public final OptMenu miAlarmBellConfig = new OptMenu(
    		Messages.getString("MainMenu.AlarmBellConfig", 0));//$NON-NLS-1$
    
    public final OptMenu m_menuSecurity = new OptMenu(
            Messages.getString("MainMenu.Security", 0));
    public final OptMenu m_menuMaintain = new OptMenu(
            Messages.getString("MainMenu.Maintain", 0));
    public final OptMenu m_menuReport = new OptMenu(
            Messages.getString("MainMenu.Report", 0));

    public final OptMenu m_menuWindow = new OptMenu(
            Messages.getString("MainMenu.Window", 0));

    public final OptMenu m_menuHelp = new OptMenu(
            Messages.getString("MainMenu.Help", 0));

    public final OptMenu m_menuSynTime = new OptMenu(
            Messages.getString("同步时钟", 0));
    
    /**
     * Makes the four lock items mutually exclusive. It must be declared before those items because
     * they take it in their constructors; bellConfigMenuGroup below follows the same rule for the
     * bell items.
     */
    private ButtonGroup lockConfigMenuGroup = new ButtonGroup();
    private ButtonGroup bellConfigMenuGroup = new ButtonGroup();
    
    private final OptMenuItem m_miLogout = new OptMenuItem(
            Messages.getString("MainMenu.Logout", 0), m_menuListener, 'O');
    private final OptMenuItem m_miExit = new OptMenuItem(
            Messages.getString("MainMenu.Exit", 0), m_menuListener);
    private final OptMenuItem m_miLockClient = new OptMenuItem(
            Messages.getString("MainMenu.LockClient", 0), m_menuListener);

    /**
     * Lock presets, each mapped in MenuListener to a ClientLocker limit. Only neverLock starts
     * selected.
     */
    private final OptRadioButtonMenuItem mi_shortLock = new OptRadioButtonMenuItem(
            Messages.getString("MainMenu.shortLock", 0), lockConfigMenuGroup, false,
            m_menuListener);
    private final OptRadioButtonMenuItem mi_normalLock = new OptRadioButtonMenuItem(
            Messages.getString("MainMenu.normalLock", 0), lockConfigMenuGroup, false,
            m_menuListener);
    private final OptRadioButtonMenuItem mi_longLock = new OptRadioButtonMenuItem(
            Messages.getString("MainMenu.longLock", 0), lockConfigMenuGroup, false,
            m_menuListener);
    private final OptRadioButtonMenuItem mi_neverLock = new OptRadioButtonMenuItem(
            Messages.getString("MainMenu.neverLock", 0), lockConfigMenuGroup, true,
            m_menuListener);
    /**
     * Bell on starts selected. AlarmBellPlayer's switch changes here only when the user picks one
     * of these two items.
     */
    private final OptRadioButtonMenuItem mi_BellOn = new OptRadioButtonMenuItem(
    		Messages.getString("MainMenu.bellOn", 0), bellConfigMenuGroup, true,
            m_menuListener);
    private final OptRadioButtonMenuItem mi_BellOff = new OptRadioButtonMenuItem(
    		Messages.getString("MainMenu.bellOff", 0), bellConfigMenuGroup, false,
            m_menuListener);
    
    private final OptMenuItem m_miUser = new OptMenuItem(Messages
            .getString("MainMenu.EMSUser", 0), m_menuListener);
    private final OptMenuItem m_subnetManager = new OptMenuItem(Messages
            .getString("MainMenu.SubnetRightManager", 0), m_menuListener);
    
    private final OptMenuItem m_emailManager = new OptMenuItem(Messages
    		.getString("MainMenu.EmailManager", 0), m_menuListener);
    
    private final OptMenuItem m_queryDeviceAndPort = new OptMenuItem(Messages
            .getString("MainMenu.QueryDeviceAndPort", 0), m_menuListener);
    private final OptMenuItem m_miEmsViewConfig = new OptMenuItem(Messages
            .getString("MainMenu.EmsViewConfig", 0), m_menuListener);//$NON-NLS-1$

    private final OptMenuItem m_miAdminDomain = new OptMenuItem(Messages
            .getString("MainMenu.AdminDomain"), m_menuListener);//$NON-NLS-1$

    private final OptMenuItem m_miConfigMaintain = new OptMenuItem(Messages
            .getString("MainMenu.ConfigDataMaintain"), m_menuListener);//$NON-NLS-1$
    private final OptMenuItem m_miHisdataMaintain = new OptMenuItem(Messages
            .getString("MainMenu.HisDataMaintain"), m_menuListener);
    private final OptMenuItem m_miTableSizeMaintain = new OptMenuItem(Messages
            .getString("MainMenu.tableSizeMaintain"), m_menuListener);

	private final OptMenuItem m_miParameter = new OptMenuItem(Messages
			.getString("MainMenu.ParameterConfig"), m_menuListener);

	private final OptMenuItem m_mie = new OptMenuItem(Messages
			.getString("MainMenu.event"), m_menuListener);
    private final OptMenuItem m_miDisplay = new OptMenuItem(Messages
            .getString("MainMenu.Display"), m_menuListener);
    //	 工具单
    private final OptMenuItem m_miToolbar = new OptMenuItem(Messages
            .getString("MainMenu.ToolbarConfig"), m_menuListener);

    private final OptMenuItem m_miMinimize = new OptMenuItem(Messages
            .getString("MainMenu.MinimizeWindows"), m_menuListener, 'M');
    private final OptMenuItem m_miCascade = new OptMenuItem(Messages
            .getString("MainMenu.CascadeWindows", 0), m_menuListener);
    private final OptMenuItem miLiveAlaram = new OptMenuItem(Messages
            .getString("MainMenu.LiveAlarmFrame", 0), m_menuListener);
    private final OptMenuItem m_miTile = new OptMenuItem(Messages
            .getString("MainMenu.TileWindows", 0), m_menuListener);

	/**
	 * Toggle item in the Window menu whose text is rewritten after each click to follow OltNode's
	 * display mode.
	 */
	private final OptMenuItem m_devicename = new OptMenuItem(Messages
			.getString("MainMenu.IPAdressDisplay", 0), m_menuListener);
    private OptMenuItem miEmsEventQuery = new OptMenuItem(Messages
            .getString("MainMenu.OperateLog"), m_menuListener);
    private OptMenuItem miDeviceEventQuery = new OptMenuItem(Messages
            .getString("MainMenu.RuntimeLog"), m_menuListener);

    private OptMenuItem m_miRxTxPowerReportTable = new OptMenuItem(Messages
            .getString("MainMenu.RxTxPowerTable", 0), m_menuListener);
    private OptMenuItem m_miRxTxPowerReportGraph = new OptMenuItem(Messages
            .getString("MainMenu.RxTxPowerGraph", 0), m_menuListener);
	private OptMenuItem m_viewPowerInfo = new OptMenuItem(Messages
			.getString("MainMenu.HKPower", 0), m_menuListener);
    /**
     * Look-and-feel submenu. MenuListener sends major 3301 with data 1, 2 or 3 for its three
     * items.
     */
    private final OptMenu m_menuStyle = new OptMenu(Messages
            .getString("MainMenu.Style"));
	/**
	 * Groups the style items so only one is selected at a time; Metal starts selected.
	 */
	private final OptButtonGroup m_bgpStyle = new OptButtonGroup();
	private final OptRadioButtonMenuItem m_miMotifStyle = new OptRadioButtonMenuItem(
            "Motif", m_bgpStyle, m_menuListener);
    private final OptRadioButtonMenuItem m_miMetalStyle = new OptRadioButtonMenuItem(
            "Metal", m_bgpStyle, true, m_menuListener);
    private final OptRadioButtonMenuItem m_miWindowStyle = new OptRadioButtonMenuItem(
            "Window", m_bgpStyle, m_menuListener);

    private final OptMenuItem m_miManual = new OptMenuItem(Messages
            .getString("MainMenu.Manual"), m_menuListener);
    private final OptMenuItem m_miAbout = new OptMenuItem(Messages
            .getString("MainMenu.About", 0), m_menuListener);
    private final OptMenuItem m_miLicense = new OptMenuItem(Messages
            .getString("MainMenu.License", 0), m_menuListener);
    private final OptMenuItem m_miUpdate = new OptMenuItem(Messages
            .getString("MainMenu.Update", 0), m_menuListener);
    private final OptMenuItem m_miMibBrowser = new OptMenuItem(Messages
            .getString("MainMenu.MibBrowser", 0), m_menuListener);
	private final OptMenuItem m_miSNMPJManager = new OptMenuItem(Messages
			.getString("SNMP-JManager", 0), m_menuListener);
	private final OptMenuItem m_miSynTime = new OptMenuItem(Messages
			.getString("配置时钟"), m_menuListener);

    /**
     * These top-level menus are filled by getConfigMenu, getAlarmMenu and drawMenu rather than at
     * declaration.
     */
    private OptMenu menuConfig = new OptMenu(Messages
            .getString("MainMenu.Config", 0));//$NON-NLS-1$
    private OptMenu menuAlarm = new OptMenu(Messages
            .getString("MainMenu.Alarm", 0));//$NON-NLS-1$
    private OptMenu menuPerformance = new OptMenu(Messages
            .getString("MainMenu.Perform"));//$NON-NLS-1$
    private OptMenu menuReport = new OptMenu(Messages
            .getString("MainMenu.Report"));//$NON-NLS-1$
    private OptMenu menuServices = new OptMenu(Messages
            .getString("MainMenu.Service"));//$NON-NLS-1$

    /**
     * The attribute items are built without m_menuListener. Their only handlers are the anonymous
     * listeners that getConfigMenu adds.
     */
    private OptMenuItem miSubnetAttribute = new OptMenuItem(Messages
            .getString("MainMenu.SUBNET_Property_Config", 0));//$NON-NLS-1$
    private OptMenuItem miOltAttribute = new OptMenuItem(Messages
            .getString("MainMenu.OLT_Property_Config", 0));//$NON-NLS-1$

    private OptMenuItem miPeerDevice = new OptMenuItem(Messages
            .getString("MainMenu.miPeerDevice", 0));

	// OLT的物理操作菜单
	private OptMenuItem miOltPhyConfig = new OptMenuItem(Messages
			.getString("MainMenu.OLT_Manage", 0));//$NON-NLS-1$

    /**
     * Built without the shared listener. getAlarmMenu attaches a handler that opens the fault
     * manager frame, and drawMenu places the item in the Report menu.
     */
    private OptMenuItem miAlaramQuery = new OptMenuItem(Messages
            .getString("MainMenu.Alarm_Query", 0));//$NON-NLS-1$

    private OptMenuItem m_miFTPServer = new OptMenuItem(Messages
            .getString("MainMenu.FtpConfig", 0), m_menuListener);
    private OptMenuItem m_miNEConfExport = new OptMenuItem(Messages
            .getString("MainMenu.NeConfigExport", 0), m_menuListener);
    private OptMenuItem m_miNEConfImport = new OptMenuItem(Messages
            .getString("MainMenu.NeConfigImport", 0), m_menuListener);
    private OptMenuItem m_miSoftwareUpgrade = new OptMenuItem(Messages
            .getString("MainMenu.NeSoftwareUpdate", 0), m_menuListener);
    private OptMenuItem m_miDBBackup = new OptMenuItem(Messages
            .getString("MainMenu.DBBackup", 0), m_menuListener);
    private OptMenuItem m_miDBRestore = new OptMenuItem(Messages
            .getString("MainMenu.DBRestore", 0), m_menuListener);
    private OptMenuItem m_miDBCleaup = new OptMenuItem(Messages
            .getString("MainMenu.DBClearup", 0), m_menuListener);

    private OptMenuItem miRealTimePerf = new OptMenuItem(Messages
            .getString("MainMenu.RealTimePerf", 0), m_menuListener);
    private OptMenuItem miHisPerf = new OptMenuItem(Messages
            .getString("MainMenu.HisPerf", 0), m_menuListener);
    private OptMenuItem miTopN = new OptMenuItem(Messages
            .getString("MainMenu.TopN", 0), m_menuListener);
    private OptMenuItem miSysLogQuery = new OptMenuItem(Messages
            .getString("SysLog"), m_menuListener);
    private OptCheckBoxMenuItem miAlarmBell = new OptCheckBoxMenuItem(Messages
            .getString("MainMenu.AlarmBell", 0), true, m_menuListener);
    private JButton llogoo;

    /**
     * Exposes the OLT physical-operation item so other code can place it. getConfigMenu attaches
     * its handler but adds it to no menu here.
     */
    public OptMenuItem getMiOltPhyConfig() {
        return miOltPhyConfig;
    }

    /**
     * Builds the config menu
     */
    private OptMenu getConfigMenu() {
        // Each handler fires a ViewEvent with only a major code. Through the connToAM overloads
        // the minor code becomes 0 and the data null.
        miSubnetAttribute.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent actionEvent) {
                connToAM(5135);
            }
        });

        miPeerDevice.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent actionEvent) {
                connToAM(5136);
            }
        });

        miOltAttribute.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent actionEvent) {
                connToAM(5101);
            }
        });
		// The listener-count check keeps a single handler on this item.
		if (miOltPhyConfig.getActionListeners().length == 0) {
			miOltPhyConfig.addActionListener(new ActionListener() {
			    @Override
				public void actionPerformed(ActionEvent actionEvent) {
					// Opens the FtpConfigurationDown view in a new window bound to a fresh
					// OltObject, in the same order as openMaintainManager. It opens the browse
					// view, opens a MessageView that invokes initViewData on it, then shows the
					// window under the OLT management title.
					String browser = "rallevik.gui.view.config.management.FtpConfigurationDown";
			        RallevikFrame window = new RallevikFrame(new OltObject());
					IBrowseView browseView = (IBrowseView) window.getBrowseViewContainer().openView(browser);
			        ((IMessageView) window.getProcessViewContainer().openView(MessageView.class.getName()))
					        .invoke(browseView, "initViewData");
			        window.setVisible(true);
					window.showSimpleForm(MainFrame.getFrame(), Messages.getString("MainMenu.OLT_Manage"), true);
				}
			});
		}
        // Items appear in this order. MenuListener dispatches m_subnetManager, m_emailManager and
        // m_miEmsViewConfig; the other three use the listeners above.
        menuConfig.add(miSubnetAttribute);
		menuConfig.add(m_subnetManager);
        menuConfig.add(m_emailManager);		
        menuConfig.add(miOltAttribute);
        menuConfig.add(m_miEmsViewConfig);
        menuConfig.add(miPeerDevice);
        return menuConfig;
    }

    /**
     * Attaches this menu's own listeners and fills it. Listeners are added on each call, and
     * drawMenu calls it once.
     */
    private OptMenu getAlarmMenu() {
        miAlaramQuery.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent actionEvent) {
                FaultMgrMainFrame.getFrame().showNewFrame(SubnetObject.ALL);
            }
        });
        miAlarmBell.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent actionEvent) {
            }
        });
        // MenuListener handles the live alarm, operation log, runtime log and syslog items. The
        // bell submenu holds the on/off radio items that drawMenu adds.
        menuAlarm.add(miLiveAlaram);
		menuAlarm.add(miAlarmBellConfig);
        menuAlarm.add(miEmsEventQuery);
        menuAlarm.add(miDeviceEventQuery);
        menuAlarm.add(miSysLogQuery);
        return menuAlarm;
    }

    private MainMenu() {
        viewEvent = new ViewEvent(this);
        // drawMenu creates m_mainPanel, m_processPanel and m_processLabel. It must run before
        // m_mainPanel is added below and before the timer can tick, since both use those panels.
        drawMenu();
        // Ticks every 200 ms on the Swing event thread. With zero initial delay the first frame
        // appears as soon as startProcess is called, and a full four-frame cycle takes 800 ms.
        m_processTimer = new Timer(200, m_timeListener);
        m_processTimer.setInitialDelay(0);
        setLayout(new BorderLayout());
        m_menuBar.setBorderPainted(false);
        add(m_mainPanel, BorderLayout.CENTER);
    }

    /**
     * Get the instance of MainMenu
     * 
     * @return MainMenu
     */
    public static MainMenu getMainMenu() {
        return m_mainMenu;
    }

    public OptMenuBar getMenuBar() {
        return m_menuBar;
    }

    /**
     * Start the process
     */
    public static void startProcess() {
        // Calling this initializes the class first if needed, which builds the singleton and
        // therefore the timer.
        m_processTimer.start();
    }

    /**
     * Stop the process
     */
    public static void stopProcess() {
        m_processTimer.stop();
    }

    /**
     * add menus to a menubar
     */
    private void drawMenu() {
        // Bar order is System, Config, Alarm, Security, Report, Maintain, then Window and Help
        // further down. getConfigMenu and getAlarmMenu attach their listeners as they are called
        // here.
        m_menuBar.add(m_menuSystem);
        m_menuBar.add(getConfigMenu());
        m_menuBar.add(getAlarmMenu());
        m_menuBar.add(m_menuSecurity);
        m_menuBar.add(m_menuReport);
        m_menuBar.add(m_menuMaintain);

        m_menuReport.add(miAlaramQuery);
        m_menuReport.add(miRealTimePerf);
        m_menuReport.add(m_miRxTxPowerReportGraph);
        m_menuReport.add(m_miRxTxPowerReportTable);
        
		// Historical performance is offered only when the server config's performance value equals
		// "1". Any other value leaves it out of the Report menu.
		if (EmsServerCfgInfo.getPerformance().equals("1")) {
			m_menuReport.add(miHisPerf);
		}
        
        m_menuBar.add(m_menuWindow);
        m_menuBar.add(m_menuHelp);
        // Sets white text on each top-level menu; menuConfig and menuAlarm are the same objects
        // already on the bar.
        m_menuReport.setForeground(Color.white);
        m_menuSystem.setForeground(Color.white);
        m_menuSecurity.setForeground(Color.white);
        m_menuWindow.setForeground(Color.white);
        m_menuHelp.setForeground(Color.white);
        // These are the same menu objects added above, so this recolors those menus rather
        // than new ones.
        menuConfig.setForeground(Color.white);
        menuAlarm.setForeground(Color.white);
        m_menuMaintain.setForeground(Color.white);
        // 系统菜单项
        m_miLogout.setEnabled(false);
        m_menuSystem.add(m_miLockClient);
        m_menuSystem.add(m_miLockConfig);
        m_miLockConfig.add(mi_shortLock);
        m_miLockConfig.add(mi_normalLock);
        m_miLockConfig.add(mi_longLock);
        // The separator sets neverLock apart from the three timed presets.
        m_miLockConfig.addSeparator();
        m_miLockConfig.add(mi_neverLock);
        
        miAlarmBellConfig.add(mi_BellOn);
        miAlarmBellConfig.add(mi_BellOff);

        m_menuSystem.addSeparator();
        m_menuSystem.add(m_miExit);

        m_menuSecurity.add(m_miUser);

        m_menuMaintain.add(m_miFTPServer);
        m_menuMaintain.add(m_miNEConfExport);
        m_menuMaintain.add(m_miNEConfImport);
        m_menuMaintain.add(m_miSoftwareUpgrade);
        m_menuMaintain.add(m_miDBBackup);
        m_menuMaintain.add(m_miDBRestore);
        m_menuMaintain.add(m_miDBCleaup);

		m_menuStyle.add(m_miMotifStyle);
        m_menuStyle.add(m_miMetalStyle);
        m_menuStyle.add(m_miWindowStyle);

		m_menuWindow.add(m_devicename);        
        m_menuWindow.add(m_miCascade);
        m_menuWindow.add(m_miTile);

        m_menuHelp.add(m_miAbout);
        m_menuHelp.add(m_miLicense);
        // Prints the server address to standard output. It also requires MainFrame.getFrame() to
        // return a frame while the menu is being built.
        System.out.println("MainFrame.getFrame().getServerIp()="
                + MainFrame.getFrame().getServerIp());
        m_menuHelp.add(m_miSNMPJManager);

		Icon logo;
		// Uses the file named by the mainFrameTopRightLogo node, under the menubar image folder,
		// when that node is non-empty. Otherwise it falls back to the menu bar background image.
		if (!"".equals(LogoCfgHelper.GetStrByNode("mainFrameTopRightLogo"))) {
			logo = (Icon) new ImageIcon(IMAGE_PATH1
					+ LogoCfgHelper.GetStrByNode("mainFrameTopRightLogo"));
		} else {
			logo = (Icon) new ImageIcon(IMAGE_PATH1 + "MenuBarBackground.gif");
		}

        new ImageIcon(IMAGE_PATH1 + "Language.gif");
        new ImageIcon(IMAGE_PATH1 + "Language_p.gif");
        new ImageIcon(IMAGE_PATH1 + "Language_r.gif");

        // Layout puts the menu bar on the west and the progress panel (temp) in the center holding
        // the animated label. A second background panel (temp1) on the east holds the logo.
        JLabel llogo = new JLabel(logo);
        OptGroundImagePanel temp = new OptGroundImagePanel(IMAGE_PATH1
				+ "MenuBarBackground.gif");
        OptGroundImagePanel temp1 = new OptGroundImagePanel(IMAGE_PATH1
				+ "MenuBarBackground.gif");
        temp1.add(llogo);
        // The timer listener draws into this panel's label, so these assignments must happen
        // before startProcess is called.
        m_processPanel = temp;
        m_processLabel = new OptLabel();
        temp.add(m_processLabel);
        m_mainPanel = new JPanel(new BorderLayout());
        m_mainPanel.add(m_menuBar, BorderLayout.WEST);
        m_mainPanel.add(temp, BorderLayout.CENTER);
        m_mainPanel.add(temp1, BorderLayout.EAST);
    }

    /**
     * Removes each menu or item whose permission key OptButton.getButtonEnabled reports as
     * disabled. It only removes and nothing here puts an item back, so repeated calls can only
     * shrink the menus.
     */
    public void enableMenu(boolean enabled) {

        if (!OptButton.getButtonEnabled("ConfigMenu")) {
            m_menuBar.remove(menuConfig);
        }

        if (!OptButton.getButtonEnabled("m_menuSecurity")) {
            m_menuBar.remove(m_menuSecurity);
        }

        if (!OptButton.getButtonEnabled("miAlaramQuery")) {
            menuAlarm.remove(miAlaramQuery);
        }

        if (!OptButton.getButtonEnabled("miEmsEventQuery")) {
            menuAlarm.remove(miEmsEventQuery);
        }

        if (!OptButton.getButtonEnabled("miDeviceEventQuery")) {
            menuAlarm.remove(miDeviceEventQuery);
        }

        // The Maintain item checks run only when the m_menuMaintain key is enabled; otherwise the
        // Maintain items are left as they are.
        if (OptButton.getButtonEnabled("m_menuMaintain")) {

            if (!OptButton.getButtonEnabled("m_miFTPServer")) {
                m_menuMaintain.remove(m_miFTPServer);
            }

            if (!OptButton.getButtonEnabled("m_miNEConfExport")) {
                m_menuMaintain.remove(m_miNEConfExport);
            }

            if (!OptButton.getButtonEnabled("m_miNEConfImport")) {
                m_menuMaintain.remove(m_miNEConfImport);
            }

            if (!OptButton.getButtonEnabled("m_miSoftwareUpgrade")) {
                m_menuMaintain.remove(m_miSoftwareUpgrade);
            }

            if (!OptButton.getButtonEnabled("m_miDBBackup")) {
                m_menuMaintain.remove(m_miDBBackup);
            }

            if (!OptButton.getButtonEnabled("m_miDBRestore")) {
                m_menuMaintain.remove(m_miDBRestore);
            }

            if (!OptButton.getButtonEnabled("m_miDBCleaup")) {
                m_menuMaintain.remove(m_miDBCleaup);
            }
        }
    }

    /**
     * Reuses the single viewEvent field for every call, overwriting major, minor and data before
     * firing, so no value carries over from an earlier action. An Exception from fireViewEvent is
     * logged with the method tag and not rethrown.
     */
    private void connToAM(int major, int minor, Object data) {
        viewEvent.setMajor(major);
        viewEvent.setMinor(minor);
        viewEvent.setData(data);
        try {
            fireViewEvent(viewEvent);
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("[MainMenu.connToAM] : ", ex);
        }
    }

    /**
     * Defaults the minor code to 0. For example, the Motif item's connToAM(3301, new Integer(1))
     * becomes major 3301, minor 0, data 1.
     */
    private void connToAM(int major, Object data) {
        connToAM(major, 0, data);
    }

    /**
     * Defaults data to null. For example, cascade gives major 3303, minor 1, data null.
     */
    private void connToAM(int major, int minor) {
        connToAM(major, minor, null);
    }

    /**
     * Major only, with minor 0 and data null, as used by exit (5) and the config items.
     */
    private void connToAM(int major) {
        connToAM(major, 0);
    }

    /** Process menu action events */
    private class MenuListener extends OptActionListener {
        /**
         * Dispatches by identity against the item fields. An else-if chain handles exit, the
         * performance frames, locking, bell, window and style items, and independent ifs follow.
         * The log, maintenance, syslog and subnet-manager branches return early, and any selection
         * that does not return, including ones handled in the chain, reaches the closing debug
         * log.
         */
        @Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
            Debugger.getLogger().logDebug("MenuHandler::actionPerformed: " +
                    "Enter");

            // Every source registered with this listener is a JMenuItem, whether a plain, radio or
            // check box item, so the cast holds for them.
            JMenuItem menuSelected = (JMenuItem) e.getSource();
            //################################################################
            //   处理的菜单放在这里
            //################################################################
            // 1级菜单
            if (menuSelected == m_miExit) {
                connToAM(5);
            }
            
            else if (menuSelected == miRealTimePerf) {
                // The performance frames are built with a null argument and shown over the main
                // frame, with titles taken from the flux package's messages.
                FluxAnalysisFrame window = new FluxAnalysisFrame(null);
                window.showSimpleForm(MainFrame.getFrame(),
                        rallevik.ems.gui.view.flux.Messages.
                        getString("FluxAnalysisFrame.title"), true);
            }
            
            else if (menuSelected == miHisPerf) {
                FluxHistoryFrame window = new FluxHistoryFrame(null);
                window.showSimpleForm(MainFrame.getFrame(),
                        rallevik.ems.gui.view.flux.Messages.
                        getString("FluxAnalysisFrame.HistoryPortFluxAnalysePanel"),
                        true);
            }
            
            else if (menuSelected == miTopN) {
                DataTopNFrame window = new DataTopNFrame(null);
                window.showSimpleForm(MainFrame.getFrame(),
                        rallevik.ems.gui.view.flux.Messages.
                        getString("DataTopNFrame.TopN"), true);
            }
            
            // informs the window requires locking its operations
            else if (menuSelected == m_miLockClient) {
                ClientLocker.lockClient();
            }
            else if(menuSelected == mi_shortLock)
            {
            	// Each timed preset sets keepLockChecking and the limit max from the matching
            	// ClientLocker constant before calling startLockCheck. neverLock clears the flag
            	// and calls stopLockCheck instead.
            	ClientLocker.keepLockChecking = true;
            	ClientLocker.max = ClientLocker.shortLock;
            	ClientLocker.startLockCheck();
            }
            else if(menuSelected == mi_normalLock)
            {
            	ClientLocker.keepLockChecking = true;
            	ClientLocker.max = ClientLocker.normalLock;
            	ClientLocker.startLockCheck();
            }
            else if(menuSelected == mi_longLock)
            {
            	ClientLocker.keepLockChecking = true;
            	ClientLocker.max = ClientLocker.longLock;
            	ClientLocker.startLockCheck();
            }
            else if(menuSelected == mi_neverLock)
            {
            	ClientLocker.keepLockChecking = false;
            	ClientLocker.stopLockCheck();
            }
            else if(menuSelected == mi_BellOn ||menuSelected == mi_BellOff)
            {
            	// The radio group keeps one of the two selected; the chosen item sets the player
            	// switch to true for on or false for off.
            	if(menuSelected == mi_BellOn){
            		AlarmBellPlayer.getInstance().setswitch(true);
            	}else{
            		AlarmBellPlayer.getInstance().setswitch(false);
            	}
            }
            
            else if (menuSelected == m_miMinimize) {
                // Window arrangement shares major 3303, with minor 2 for minimize, 1 for cascade
                // and 0 for tile.
                connToAM(3303, 2);
            }
            // cascade all active windows
            else if (menuSelected == m_miCascade) {
                connToAM(3303, 1);
            }
            // tile all active windows
            else if (menuSelected == m_miTile) {
                connToAM(3303, 0);
            }
            else if (menuSelected == m_miMotifStyle) {
                // Style choice is sent as data, not minor: Motif 1, Metal 2, Window 3, each with
                // minor 0.
                connToAM(3301, new Integer(1));
            }
            else if (menuSelected == m_miMetalStyle) {
                connToAM(3301, new Integer(2));
            }
            else if (menuSelected == m_miWindowStyle) {
                connToAM(3301, new Integer(3));
            }

            // From here the checks are separate ifs rather than else-ifs, so a source already
            // handled above is tested again against each of them. Each item matches at most one.
            if (menuSelected == m_miUser) {
                connToAM(3302);
            }

            if (menuSelected == m_miEmsViewConfig) {
                connToAM(3306);
            }
            
            // The log query forms open over the main frame. Returning skips the later checks and
            // the closing debug log.
            if (menuSelected == miEmsEventQuery) {
                new EmsEventQueryForm().showSimpleForm(MainFrame.getFrame(),
                        Messages.getString("MainMenu.QueryOperateLog"), true);
                return;
            }
            if (menuSelected == miDeviceEventQuery) {
                new AgentEventQueryForm().showSimpleForm(MainFrame.getFrame(),
                        Messages.getString("MainMenu.QueryRuntimeLog"), true);
                return;
            }
            // Each maintenance item opens its own view class in a new window through
            // openMaintainManager; only the class name differs.
            if (menuSelected == m_miFTPServer) {
                String browser = "rallevik.gui.view.config.management.FtpServerConfig";
                openMaintainManager(browser);
                return;
            }
            if (menuSelected == m_miNEConfExport) {
                String browser = "rallevik.gui.view.config.management.FtpConfigurationExport";
                openMaintainManager(browser);
                return;
            }
            if (menuSelected == m_miNEConfImport) {
		        String browser = "rallevik.gui.view.config.management.FtpConfigurationImport";
		        openMaintainManager(browser);
				return;
			}

            if (menuSelected == m_miSoftwareUpgrade) {
                String browser = "rallevik.gui.view.config.management.FtpSoftwareUpdate";
                openMaintainManager(browser);
                return;
            }
            if (menuSelected == m_miDBBackup) {
                String browser = DBBackupForm.class.getName();
                openMaintainManager(browser);
                return;
            }
            if (menuSelected == m_miDBRestore) {
                String browser = DBRestoreForm.class.getName();
                openMaintainManager(browser);
                return;
            }
            if (menuSelected == m_miDBCleaup) {
                String browser = DBCleanUpForm.class.getName();
                openMaintainManager(browser);
                return;
            }

            if (menuSelected == miSysLogQuery) {
                new SysLogQueryForm().showSimpleForm(MainFrame.getFrame(),
                        Messages.getString("SysLog"), true);
                return;
            }

            // The power report branches do not return, so execution continues through the
            // remaining checks to the debug log.
            if (menuSelected == m_miRxTxPowerReportGraph) {
                showRxTxPowerReportGraph();
            }
            if (menuSelected == m_miRxTxPowerReportTable) {
                showRxTxPowerReportTable();
            }
            if (menuSelected == m_viewPowerInfo) {
				new ViewPowerInfoFrame().showSimpleForm(MainFrame.getFrame(),
						Messages.getString("MainMenu.HKPower"));
            }

            if (menuSelected == miLiveAlaram) {
                connToAM(3304);
            }

            if (menuSelected == m_miLicense) {
                showLicensedlg();
            }

            if (menuSelected == m_miAbout) {
                showAboutdlg();
            }

            if (menuSelected == m_miMibBrowser) {
                showMibbleBrowser();
            }
			if (menuSelected == m_miSNMPJManager) {
				showSnmpJManager();
			}

            if (menuSelected == m_miUpdate) {
            }

			if (menuSelected == m_miSynTime) {
				connToAM(4001);
			}

			// The item's text follows changeDisplay's result: 0 sets the IP-address text and any
			// other value the device-name text. All OLT pictures are then refreshed.
			if (menuSelected == m_devicename) {
				if (OltNode.changeDisplay() == 0) {
					m_devicename.setText(Messages
							.getString("MainMenu.IPAdressDisplay"));
				} else {
					m_devicename.setText(Messages
							.getString("MainMenu.deviceNameDisplay"));
				}
				OltNode.refreshAllOltPic();
			}

			if (menuSelected == m_emailManager) {                
				new VcEmailSetPanel().showSimpleForm(MainFrame.getFrame(),
                        Messages.getString("MainMenu.EmailManager"));
            }
				
			// Opens the subnet rights panel only when at least one subnet exists and at least one
			// user record has user level 3. For example, levels [1, 2, 3] set the flag at the
			// third record and stop the loop, while [1, 2] shows the no-supervisor message. With
			// no subnets, the user records are not read.
			if (menuSelected == m_subnetManager) {
                SubnetObject[] so = DesSubnet.getInstance().getAllSubnets();
				if (so.length != 0) {
					UserObject[] uo = UserAccountMgr_m.getInstance()
							.getAllUserRecords();
					boolean flag = false;
					for (int i1 = 0; i1 < uo.length; i1++) {
						if (3 == uo[i1].getUserLevel()) {
							flag = true;
							break;
						}
					}
					if (flag) {
						new VcSubnetManagerPanel().showSimpleForm(MainFrame
                                .getFrame(), Messages.getString("MainMenu.SubnetRightManager"));
                    } else {
						// These messages are parented to the main tool bar's root pane rather than
						// the main frame.
						OptionPaneHelper.showMessageDialog(MainToolBar
								.getMainToolBar().getRootPane(), Messages
								.getString("MainMenu.No_supervisor"));
					}
				} else {
					OptionPaneHelper.showMessageDialog(MainToolBar
							.getMainToolBar().getRootPane(), Messages
							.getString("MainMenu.No_subnet"));
				}
				return;
			}
            Debugger.getLogger()
                    .logDebug("MenuHandler::actionPerformed: No Find " +
                            "Handler of this Menu");
        }

        /**
         * Builds a fresh window bound to a new OltObject on each call and opens the browse view by
         * class name. A MessageView in the process container then invokes initViewData on it,
         * before the window is made visible and shown under the Maintenance title.
         */
        private void openMaintainManager(String browser) {
	        RallevikFrame window = new RallevikFrame(new OltObject());
	        IBrowseView browseView = (IBrowseView) window.getBrowseViewContainer().openView(browser);
	        ((IMessageView) window.getProcessViewContainer().openView(MessageView.class.getName()))
			        .invoke(browseView, "initViewData");
	        window.setVisible(true);
			window.showSimpleForm(MainFrame.getFrame(), Messages.getString("MainMenu.Maintenance"), true);
		}
    }

    /**
     * show the license dialog
     */
    public void showLicensedlg() {
        // The license dialog is created over the main frame and shown on each call.
        LicenseDlg dlg = new LicenseDlg(MainFrame.getFrame());
        dlg.show();
    }

    /**
     * show the MibbleBrowser
     */
    public void showMibbleBrowser() {
        // Locates the script relative to the working directory (user.dir). With user.dir /opt/ems
        // and a / separator, the path is /opt/ems//mibble/bin/MibbleBrowser.bat, because a
        // separator is appended both to CurrentDir and again before mibble.
        String CurrentDir = System.getProperty("user.dir") +
                FileHelper.getPathSeparator();
        String path = CurrentDir +
                FileHelper.getPathSeparator() +
                "mibble" + FileHelper.getPathSeparator() + "bin" +
                FileHelper.getPathSeparator() + "MibbleBrowser.bat";
        System.out.println("path=" + path);
        start(path);
    }

	/**
	 * show the SnmpJManager
	 */
	public void showSnmpJManager() {
		String CurrentDir = System.getProperty("user.dir") +
				FileHelper.getPathSeparator();
		// The SNMP script is expected directly in the working directory.
		String path = CurrentDir + "SNMPJManager.bat";
		System.out.println("path=" + path);
		start(path);
	}

	/**
	 * run an executable
	 */
	private static void start(String args) {
		try {
			switch (CheckOS.getOS()) {
			case 0:
				Runtime.getRuntime().exec("cmd /c start " + args);
				break;
			case 1:
                Runtime.getRuntime().exec("gnome-terminal -x " + args);
				break;
			default:
				Runtime.getRuntime().exec("cmd /c start " + args);
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

    /** Shows the RxTxPowerReportGraph frame. */
    public void showRxTxPowerReportGraph() {
        // Also reached from the RxTx power graph item through MenuListener. The frame is built
        // with a null argument and titled from the flux messages.
        OpticalPowerFrame window = new OpticalPowerFrame(null);
        window.showSimpleForm(MainFrame.getFrame(),
                rallevik.ems.gui.view.flux.Messages.
                getString("OpticalPowerFrame.title"), true);
    }

    /** Shows the RxTxPowerReportTable frame. */
    public void showRxTxPowerReportTable() {
        // The table frame takes no constructor argument, unlike the graph frame above.
        OpticalPowerTableFrame window = new OpticalPowerTableFrame();
        window.showSimpleForm(MainFrame.getFrame(),
                rallevik.ems.gui.view.flux.Messages.
                getString("OpticalPowerTable.title"), true);
    }

    /** Shows the about dialog. */
    public void showAboutdlg() {
        AboutDlg dlg = new AboutDlg(MainFrame.getFrame());
        dlg.show();
    }

    /**
     * Process the timer action
     */
    private class ProcessTimeListener extends OptActionListener {
        /**
         * One default toolkit is reused across ticks.
         */
        private Toolkit toolKit = Toolkit.getDefaultToolkit();

        @Override
		public void actionPerformed(ActionEvent e) {
            // Cycles process_p1.gif through process_p4.gif. For example, with processCount 4 it
            // shows process_p4.gif, increments to 5 and wraps to 1.
            String image = "process_p" + processCount + ".gif";
            String imageName = IMAGE_PATH + image;
            Image processImage = toolKit.getImage(imageName);
            // Waits for the frame to load before setting it. This blocks the Swing event thread,
            // where Swing timers fire, until loading finishes.
            MediaTracker mt = new MediaTracker(m_processPanel);
            try {
                mt.addImage(processImage, 0);
                mt.waitForID(0);
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            // If the wait was interrupted, the stack trace is printed and the icon is still set
            // from the same path.
            ImageIcon icon = new ImageIcon(imageName);
            m_processLabel.setIcon(icon);
            processCount++;
            if (processCount == 5) {
                processCount = 1;
            }
        }
    }

    /**
     * Stand-alone preview that loads GUI configuration, applies the look and feel and shows an
     * untitled frame carrying only this menu bar. If the configuration fails to load, the error is
     * printed and main returns without showing anything.
     */
    public static void main(String[] arg) {
        try {
            OptGUIConfig.load();
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return;
        }
        OptUI.setUI();
        JFrame f = new JFrame("");
        f.setJMenuBar(MainMenu.getMainMenu().getMenuBar());
        f.setVisible(true);
    }
}
