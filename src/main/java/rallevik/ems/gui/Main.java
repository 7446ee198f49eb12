/*
 * Starts the desktop client in this order: it checks the Java runtime version, installs a tooltip
 * popup factory, sets up logging and loads the GUI configuration. It then applies look-and-feel
 * defaults, loads the language-specific plugin file and prepares the shared topology model, and
 * finally sizes, decorates, centres and shows the main frame. The order matters because later
 * steps read the configuration and the logger set up earlier. Failed configuration or plugin
 * loading ends the process with status 0, a too-old runtime with 10, and any other exception in
 * main with -1. Path helpers rooted at the working directory locate image resources.
 */
package rallevik.ems.gui;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.plugin.basic.PluginBuilder;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;
import com.rallevik.graph.ui.GlobalContext;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.view.LogoCfgHelper;

public class Main {
    /**
     * Returns false instead of throwing when OptGUIConfig.load fails with an IOException, so main
     * can report the failure and exit.
     */
    private static boolean configGui() {
        try {
            OptGUIConfig.load();
        } catch (IOException ex) {
            return false;
        }

        return true;
    }

    public static void initFtgraph() {
        // A false result from plugin loading and any exception both end the process with status 0;
        // the exception case first shows a dialog and logs.
        try {
            if (locadPluginCfg() == false) {
                System.exit(0);
            }

        } catch (Exception ex) {
            OptionPaneHelper.showMessageDialog(null, "GuiPlugin_Cn.xml,格式有误,请检查配置文件 ");
            Debugger.getLogger().logExcept("[AMLogin.doLogin] : initFtgraph failed", ex);
            System.exit(0);
        }
    }

    /**
     * Rereads the user.dir system property on each call, so with user.dir /opt/ems and separator /
     * the result is /opt/ems/resources/.
     */
    public static String getResourcePath() {
        String CurrentDir = System.getProperty("user.dir") + FileHelper.getPathSeparator();
        return CurrentDir + "resources" + FileHelper.getPathSeparator();
    }

    public static String getImagePath() {
        return getResourcePath() + "image" + FileHelper.getPathSeparator();
    }

    /**
     * Captured once at class initialization, unlike getResourcePath.
     */
    private static final String CurrentDir = System.getProperty("user.dir") + FileHelper.getPathSeparator();

    /**
     * These image paths are computed during class initialization, so they reflect the working
     * directory at the time Main is first loaded.
     */
    public static String oltimagePath = getImagePath() + "ne" + FileHelper.getPathSeparator() +
        "olt" + FileHelper.getPathSeparator();
    public static String confirmImagePath = getImagePath() + "login" + FileHelper.getPathSeparator() +
        "confirm.gif";
    public static String topoToolImagePath = getImagePath() + "topology" + FileHelper.getPathSeparator() +
        "topotoolground.gif";
    /**
     * Set in main from the configured image folder and the squareLogoSmall logo entry, then loaded
     * as the frame's icon.
     */
    private static String imagePath = ""; //图标位置
    private static java.awt.Image image = null;
    private static boolean locadPluginCfg() {
        PluginBuilder plugin = new PluginBuilder();
        String obj = OptGUIConfig.getConfigPath();

        // Picks GuiPlugin_Cn.xml for Chinese and GuiPlugin_En.xml for English. Any other language
        // is logged as an error and falls back to the English file. The result is false only when
        // the chosen file fails to load.
        if (OptGUIConfig.getUILanguage().equals("Chinese")) {
            if (plugin.loadConfigFile(obj + "/GuiPlugin_Cn.xml") == false) {
                return false;
            }
        } else if (OptGUIConfig.getUILanguage().equals("English")) {
            if (plugin.loadConfigFile(obj + "/GuiPlugin_En.xml") == false) {
                return false;
            }
        } else {
            Debugger.getLogger().logError("OptUI::setUI: " + OptGUIConfig.getUILanguage() +
                " isn't a Supportted UI Language");
            if (plugin.loadConfigFile(obj + "/GuiPlugin_En.xml") == false) {
                return false;
            }

        }

        return true;
    }

    private static void initLog() {
        // Points the debugger at resources/config/log/gui.properties under the working directory;
        // main calls this before any later step logs through Debugger.
        String logFilePath = CurrentDir + "resources" + FileHelper.getPathSeparator() + "config" +
            FileHelper.getPathSeparator() + "log" + FileHelper.getPathSeparator() + "gui.properties";
        Debugger.setDebugger(logFilePath);
    }

    private static void printHead() {
        System.out.println("------ Welcome to EMS           ------");
    }

    private static void printTail() {
        System.out.println("------ Process Has started  ------");
    }

    /** 页面界面初始化 设置字体等等
     *
     */
    public static void initUI() {
        // Entries put into UIManager here become defaults for components whose UI delegates are
        // installed afterwards, which is why main refreshes the frame's component tree right after
        // this call.
        javax.swing.UIManager.put("MenuItem.font", new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        javax.swing.UIManager.put("MenuItem.selectionBackground", new java.awt.Color(173, 183, 201));
        javax.swing.UIManager.put("MenuItem.disabledForeground", new java.awt.Color(56, 56, 56));
        javax.swing.UIManager.put("Separator.foreground", new java.awt.Color(183, 183, 183));
        javax.swing.UIManager.put("TextField.foreground", new java.awt.Color(0, 0, 0));
        javax.swing.UIManager.put("TextField.background", new java.awt.Color(244, 243, 239));
        javax.swing.UIManager.put("TextField.inactiveForeground", new java.awt.Color(166, 165, 156));
        javax.swing.UIManager.put("TextField.disabledBackground", new java.awt.Color(0xff, 0, 0));
        javax.swing.UIManager.put("TextField.inactiveBackground", new java.awt.Color(0xff, 0, 0));
        javax.swing.UIManager.put("ComboBox.background", new java.awt.Color(244, 243, 239));
        javax.swing.UIManager.put("ComboBox.foreground", new java.awt.Color(0, 0, 0));
        javax.swing.UIManager.put("TitledBorder.font", new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        javax.swing.UIManager.put("TitledBorder.titleColor", java.awt.Color.black);
        javax.swing.UIManager.put("Menu.font", new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        javax.swing.UIManager.put("Button.font", new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        javax.swing.UIManager.put("Label.font", new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        javax.swing.UIManager.put("Label.foreground", java.awt.Color.black);
        javax.swing.UIManager.put("TabbedPane.font", new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        javax.swing.UIManager.put("RadioButton.font", new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        javax.swing.UIManager.put("ComboBox.font", new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        javax.swing.UIManager.put("List.font", new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        javax.swing.UIManager.put("CheckBox.font", new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        javax.swing.UIManager.put("Dialog.font", new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));

        /** 树的节点选中时候的底色 */
        javax.swing.UIManager.put("Tree.selectionBackground", new java.awt.Color(0x6B7B94));
        javax.swing.UIManager.put("Tree.selectionBorderColor", new java.awt.Color(0x6B7B94));

        javax.swing.UIManager.put("Panel.background", new java.awt.Color(236, 233, 216));
    }

    static void ToolTipPatch() {
        // Replaces the process-wide PopupFactory, so every popup, tooltips included, is parented
        // normally when the owner's window is active and to the JOptionPane shared root frame
        // otherwise.
        PopupFactory.setSharedInstance(new PopupFactory() {
            public Popup getPopup(Component owner, Component contents, int x, int y) {
                Window win = SwingUtilities.getWindowAncestor(owner);

                if (win.isActive()) {
                    return super.getPopup(owner, contents, x, y);
                } else {
                    return super.getPopup(JOptionPane.getRootFrame(), contents, x, y);
                }
            }
        });
    }

    public static void javaCheck(String args) {
        // A null or one-character minimum turns the check off.
        if ((args == null) || (args.length() <= 1)) {
            return;
        }

        String s = System.getProperty("java.runtime.version");
        System.out.println("JDK Version : " + s);

        // Compares the version strings lexicographically. 1.6.0_45 against 1.6.0 shares the prefix
        // and is longer, so it passes. 1.5.0_22 has 5 before 6 and fails, which shows a dialog and
        // exits with status 10.
        if (s.compareTo(args) >= 0) {
            return;
        }

        OptionPaneHelper.showMessageDialog(null, "此程序需要在 Java 2 SE " + args + " 以上版本来运行.");
        System.exit(10);
    }

    public static void main(String[] args) {
        try {
            // The version check and popup factory come first, so an unsuitable runtime exits
            // before any logging or window setup.
            javaCheck("1.6.0");
            ToolTipPatch();
            printHead();
			// Logging is configured before the later steps, which log through Debugger.
			initLog();

            // The configuration must load before plugin loading and the icon path, because both
            // read OptGUIConfig.
            if (configGui() == false) {
                System.out.println("[main] : gui.configGui Failed");

                System.exit(0);
            }

            OptUI.setUI();
            initUI();

            try {
                // Re-applies UI delegates across the frame from getFrame so it picks up the look
                // and feel and the defaults set just above; a failure is printed and startup
                // continues.
                SwingUtilities.updateComponentTreeUI(MainFrame.getFrame());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            MainFrame mainFrame = MainFrame.getFrame();

            // Plugin configuration and the global topology model are set up before initJTC runs on
            // the frame.
            initFtgraph();
            initGlobalContext();
            mainFrame.initJTC();
			printTail();
            // pack sets the frame size that the centring below reads, so it must come before
            // setLocation.
            mainFrame.pack();
            // Gives keyboard focus to the password field of the login view.
            mainFrame.getAM().getVcLogin().getPasswordField().requestFocus();

            mainFrame.setResizable(false);
            
            //设置图标
            imagePath = OptGUIConfig.getImagePath() + "background" + 
            	FileHelper.getPathSeparator() 
            	+ LogoCfgHelper.GetStrByNode("squareLogoSmall");
            image = new javax.swing.ImageIcon(imagePath).getImage();
            mainFrame.setIconImage(image);
            
            //主界面在屏幕的居中显示
        	java.awt.Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        	// Centres the frame by subtracting half its size from half the screen size, so a
        	// 1920x1080 screen and an 800x600 frame give (560, 240).
        	mainFrame.setLocation(d.width / 2 - mainFrame.getWidth() / 2, d.height / 2 - mainFrame.getHeight() / 2);
        	
            mainFrame.setVisible(true);
            
        } catch (Exception exp) {
            // Any exception during startup is printed, logged and ends the process with status -1.
            exp.printStackTrace();

            Debugger.getLogger().logExcept("Main: OptEMS GUI Init", exp);
            System.exit( -1);
        }
    }

    public static void initGlobalContext() {
        // Registers a new, empty topology model under GlobalContext.MAINNEMODEL before asking the
        // plugin factory to initialize the global context.
        DefaultNEModel neMode = new DefaultNEModel(); //主拓扑图数据模型
        GlobalContext.put(GlobalContext.MAINNEMODEL, neMode);
        PluginUtilFactory.getInstance().initGlobalContext();
    }


}
