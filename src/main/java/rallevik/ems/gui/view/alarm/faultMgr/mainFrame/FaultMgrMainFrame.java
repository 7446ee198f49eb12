/*
 * Builds and holds the single fault-management window, with a menu-and-logo row stacked over the
 * toolbar at the top and the alarm query panel filling the rest. The frame lives in a static field
 * that getFrame fills on first use and clearInstance empties. Building it also creates the menu
 * and toolbar singletons through drawMainPanel if they do not exist yet. Callers open it through
 * showNewFrame, which can point the alarm view at an OLT or a subnet before showing the window
 * maximized. The menu and the toolbar read the current OLT back through getSelectedOlt.
 */
package rallevik.ems.gui.view.alarm.faultMgr.mainFrame;

import com.rallevik.commons.utility.io.FileHelper;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.optswing.OptDesktopPane;
import rallevik.ems.gui.draw.optswing.OptGroundImagePanel;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptSplitPane;
import rallevik.ems.gui.draw.optswing.OptTabbedPane;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.LogoCfgHelper;
import rallevik.ems.gui.view.alarm.faultMgr.vc.AlarmQueryPanel;

public class FaultMgrMainFrame extends JFrame
{
    private OptDesktopPane m_desktopPane;
    /**
     * Shared instance. It is null until the first getFrame call that is allowed to create, and
     * null again after clearInstance, which drops the reference without disposing the window.
     */
    private static FaultMgrMainFrame frame = null;
    
    /**
     * Directory for menu-bar images. It ends in the platform separator, so a file name can be
     * appended directly.
     */
    private final String IMAGE_PATH1 = OptGUIConfig.getImagePath() + "menubar"
        + FileHelper.getPathSeparator();

    private JPanel m_processPanel1;

    private OptLabel m_processLabel1;

    private JPanel m_menuLogoPanel;

    private OptSplitPane m_menuToolPanel;

    private OptTabbedPane m_mainPanel=new OptTabbedPane();
    /*设备故障视图*/
    private AlarmQueryPanel vcAlarmMonitor=new AlarmQueryPanel();
    /**
     * Starting size only: every showNewFrame path maximizes the window right after making it
     * visible.
     */
    private final int FRAME_X_SIZE = 1024;
    private final int FRAME_Y_SIZE = 768;

    
    private FaultMgrMainFrame(String s)
    {
        super(s);
        // The window icon is loaded from the background image directory, using the file name
        // configured under "squareLogoSmall".
        setIconImage(new ImageIcon(OptGUIConfig.getImagePath() + "background"
        + FileHelper.getPathSeparator() + LogoCfgHelper.GetStrByNode("squareLogoSmall")).getImage());
        drawMainPanel();
    }

    public static FaultMgrMainFrame getFrame()
    {
        return getFrame(true);
    }
    
    public static void clearInstance()
    {
        frame = null;
    }
    
    /**
     * With needCreate false this never builds a window and returns null when none is held, so
     * callers can reach an existing frame without creating one.
     */
    public static FaultMgrMainFrame getFrame(boolean needCreate)
    {
        if (frame == null && needCreate)
        {
            frame=new FaultMgrMainFrame(Messages.getString("FaultMgrMainFrame.FaultManager"));
        }

        // The listener reads the static field at the moment Escape is pressed, so it disposes
        // whichever frame is held then.
        ActionListener al = new ActionListener()
        {
            public void actionPerformed(@SuppressWarnings("unused") ActionEvent e)
            {
                frame.dispose();
            }
        };
        if (frame != null)
        {
            // The binding is registered again on every call while a frame is held, always on the
            // same Escape keystroke, and it fires anywhere in the focused window.
            frame.getRootPane().registerKeyboardAction(al, "command",
                    KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        }
        
        return frame;
    }
	/*导向ont管理和故障管理*/
	public void showNewFrame(Object defaultObj)
	{
		// Chooses a private overload by runtime type. Because those overloads are private, other
		// classes always land here, even when they pass an OltObject. A null or any other type
		// only shows the window and leaves the alarm view's defaults unchanged.
		if(defaultObj instanceof OltObject)
			this.showNewFrame((OltObject)defaultObj);
		else if(defaultObj instanceof SubnetObject)
			this.showNewFrame((SubnetObject)defaultObj);
		else
		{
	        setVisible(true);
	        setExtendedState(MAXIMIZED_BOTH);
		}
	}
    /*导向ont管理和故障管理*/
	private void showNewFrame(OltObject defaultOlt)
	{
		// The default OLT is handed to the alarm view before the window becomes visible.
		this.vcAlarmMonitor.setDefaultOlt(defaultOlt);
        setVisible(true);
        setExtendedState(MAXIMIZED_BOTH);
	}
    /*导向ont管理和故障管理*/
	private void showNewFrame(SubnetObject defaultSubnet)
	{
		// Same as the OLT path, but the alarm view receives a default subnet instead.
		this.vcAlarmMonitor.setDefaultSubnet(defaultSubnet);
        setVisible(true);
        setExtendedState(MAXIMIZED_BOTH);
	}

    private void drawMainPanel()
    {
        Container contentPane = this.getContentPane();

        contentPane.setLayout(new BorderLayout());
	   	Icon logo;
		// A non-empty configured top-right logo name is loaded from the menu-bar directory.
		// Otherwise the menu-bar background image itself fills the logo slot.
		if(!"".equals(LogoCfgHelper.GetStrByNode("mainFrameTopRightLogo")))
			logo=new ImageIcon(IMAGE_PATH1 + LogoCfgHelper.GetStrByNode("mainFrameTopRightLogo"));
		else
			logo=new ImageIcon(IMAGE_PATH1 + "MenuBarBackground.gif");
		JLabel llogo = new JLabel(logo); 
		
        // Both panels paint the same menu-bar background. The centre one stretches to fill the
        // space between the menu and the logo.
        final OptGroundImagePanel menuPanel = new OptGroundImagePanel(IMAGE_PATH1 + "MenuBarBackground.gif");
        final OptGroundImagePanel temp1 = new OptGroundImagePanel(IMAGE_PATH1 + "MenuBarBackground.gif");

        temp1.add(llogo);
        
        // West holds the panel from the menu singleton, the centre holds the stretching
        // background, and the east holds the logo.
        m_menuLogoPanel = new JPanel(new BorderLayout());
        m_menuLogoPanel.add(FaultMgrMenu.getMenu().getPanel(), BorderLayout.WEST);
        m_menuLogoPanel.add(menuPanel, BorderLayout.CENTER);
        m_menuLogoPanel.add(temp1, BorderLayout.EAST);

        // Puts the menu row on top and the toolbar singleton below it. A divider size of zero
        // hides the split handle.
        m_menuToolPanel = new OptSplitPane(JSplitPane.VERTICAL_SPLIT, true,
                m_menuLogoPanel, FaultMgrToolBar.getInstance());
        
        m_menuToolPanel.setDividerSize(0);
        contentPane.add(m_menuToolPanel, BorderLayout.NORTH);
        
        // The alarm query panel takes all the space left below the top strip.
        contentPane.add(vcAlarmMonitor, BorderLayout.CENTER);

        this.setSize(FRAME_X_SIZE, FRAME_Y_SIZE);
    }
    public OltObject getSelectedOlt()
    {
        // Returns an OLT while the selected tab of m_mainPanel is an AlarmQueryPanel, or while
        // m_mainPanel holds no tabs and the alarm view sits directly in the content pane;
        // otherwise it returns null. Callers pass that null on unchanged.
        if (this.m_mainPanel.getTabCount() == 0
                || this.m_mainPanel.getSelectedComponent() instanceof AlarmQueryPanel)
        {
            return this.vcAlarmMonitor.getSelectedOlt();
        }
        return null;
    }
 
}
