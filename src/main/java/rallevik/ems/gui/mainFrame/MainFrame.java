/*
 * Builds and runs the application's single main window: one frame, created eagerly and sized from
 * the screen, with a menu/toolbar split pane at the top and a desktop pane in the centre.
 * Components are added and removed through placement events from the AMLogIn handler that initJTC
 * wires up, and top events are routed to close and logout handling. Closing goes through
 * onClosingView, which checks the current user's level, then asks for confirmation, writes a log
 * entry, logs out and ends the JVM. A status strip pairs a status label and an icon panel in a
 * split pane with a clock label, and icon widths are recomputed whenever that split pane fires a
 * property change.
 */
package rallevik.ems.gui.mainFrame;

import com.ibm.jtc.PlacementEvent;
import com.ibm.jtc.PlacementListener;
import com.ibm.jtc.TopEvent;
import com.ibm.jtc.TopListener;
import com.rallevik.commons.i18n.LocaleObserver;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import rallevik.ems.gui.am.AMLogIn;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optlistener.OptComponentListener;
import rallevik.ems.gui.draw.optlistener.OptPropertyChangeListener;
import rallevik.ems.gui.draw.optswing.OptDesktopPane;
import rallevik.ems.gui.draw.optswing.OptFrame;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptMainFrameInf;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptSplitPane;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.LogoCfgHelper;

/**
 * Main frame
 */
public final class MainFrame extends OptFrame
        implements OptMainFrameInf, PlacementListener, TopListener,
        LocaleObserver {


    /**
     * These screen-size statics are declared above the static frame field, so they are already set
     * when the constructor runs during class initialisation; moving them below it would let the
     * constructor see zeros.
     */
    private static Dimension dimensions=Toolkit.getDefaultToolkit().getScreenSize();
    private static int screenWidth=(int)dimensions.getWidth();
    private static int screenHeidth=(int)dimensions.getHeight();

    /**
     * Assigned by the constructor rather than by an initialiser, so nothing later in static
     * initialisation overwrites them; drawStatusPanel and layoutDesktopIcon scale widths and
     * insets from them.
     */
    private static int FRAME_X_SIZE;
    private static  int FRAME_Y_SIZE;

    private int POSITION_X;
    private int POSITION_Y;

    /**
     * Eager singleton: the only instance is built when the class is first initialised and handed
     * out by getFrame.
     */
    private static final MainFrame frame = new MainFrame();

    private OptDesktopPane m_desktopPane = new OptDesktopPane();

    private OptSplitPane m_spPanel;

    // partie basse de la fenetre contenant la barre de status//

    private JPanel m_barPanel;

    // partie droite de la partie basse //

    private JPanel m_iconPanel;

    /**
     * Top strip of the frame; placement events put the main menu in its top half and the toolbar
     * in its bottom half.
     */
    private JSplitPane m_menuToolPanel;

    private OptLabel m_statusBar = new OptLabel(Messages.getString("MainFrame.Status_Label"));

    /**
     * Placeholder text until setCurrentTimeLabel writes the hour and minute.
     */
    private OptLabel m_timeLabel = new OptLabel("null");

    /**
     * Registered on the status split pane so that divider moves trigger layoutDesktopIcon.
     */
    private final MainFramePropertyChangeListener m_actionListener =
            new MainFramePropertyChangeListener();

    private final MainFrameComponentListener m_compActionListener =
            new MainFrameComponentListener();

    private final TimeActionListener m_timeActionListener = new TimeActionListener();


    private String servername = "";

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    private String serverIp = "";

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    private AMLogIn am;

    /**
     * Its body updates the time label once and then sleeps 10 seconds; onClosingView stops it on
     * the exit paths.
     */
    private Thread setTime ;


    private MainFrame() {
        // Same title formula as changeLocale, built from the logo configuration and the localised
        // client name.
        super(LogoCfgHelper.GetStrByNode("companyname") + " " + Messages.getString("MainFrame.KyvisionClient") + LogoCfgHelper.GetStrByNode("Version"));

        // Screen UI 1 leaves a 20-pixel margin, any other UI 5 pixels. For a 1920x1080 screen
        // under UI 1 the frame is 1900x1060 at (10,10); otherwise it is 1915x1075 at (2,2),
        // because the halved margin is truncated.
        if(OptUI.getCurrentScreenUI()==1){
            FRAME_X_SIZE=screenWidth-20;
            FRAME_Y_SIZE=screenHeidth-20;
        }else{
            FRAME_X_SIZE=screenWidth-5;
            FRAME_Y_SIZE=screenHeidth-5;
        }


        POSITION_X=(screenWidth-FRAME_X_SIZE)/2;
        POSITION_Y=(screenHeidth-FRAME_Y_SIZE)/2;

        setBounds(POSITION_X,POSITION_Y,
                FRAME_X_SIZE, FRAME_Y_SIZE);
        // Swing does nothing on its own when the window's close button is used, so closing only
        // happens through code paths such as onClosingView.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout(0, 0));
        BorderLayout barLayout = new BorderLayout();

        //add menupanel and toolpanel
        m_menuToolPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        m_menuToolPanel.setDividerSize(0);
        m_menuToolPanel.setBorder(BorderFactory.createLineBorder(new Color(18, 36, 60)));
        // add status panel
        m_barPanel = OptPanelFactory.createFlowPanel();

        contentPane.add(m_menuToolPanel, BorderLayout.NORTH);
        contentPane.add(m_desktopPane, BorderLayout.CENTER);


        setTime = new Thread(){
            public void run(){
                try {
                    setCurrentTimeLabel();
                    this.currentThread().sleep(10000);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        };

        OptUI.addObserver(this);


    }

    /**
     * Initializes the the JTC handlers.
     */
    public void initJTC() {
        // Both listeners are registered before init so that placement or top events raised during
        // init reach this frame.
        getAM().addPlacementListener(this);
        getAM().addTopListener(this);

        getAM().init();
    }


    /**
     * Builds the status strip: the status label gets a quarter of the frame width (475 pixels for
     * a 1900-pixel frame) and vertical insets of FRAME_Y_SIZE/180 (5 pixels for 1060). m_barPanel
     * is replaced by its padded wrapper, and that wrapper is what the split pane and getBarPanel
     * expose.
     */
    private JPanel drawStatusPanel() {
        m_statusBar.setForeground(new Color(0, 0, 128));
        m_statusBar.setPreferredSize(new Dimension(FRAME_X_SIZE / 4, (int) m_statusBar.getPreferredSize().getHeight()));
        m_statusBar.setMinimumSize(new Dimension(0, (int) m_statusBar.getPreferredSize().getHeight()));

        m_barPanel = OptPanelFactory.createFlowPanel();

        m_barPanel.add(m_statusBar, BorderLayout.SOUTH);
        m_barPanel = LayoutHelper.createSpacePanel(m_barPanel, (FRAME_Y_SIZE/180), 5, (FRAME_Y_SIZE/180), 10);
        
        
        m_iconPanel = OptPanelFactory.createFlowPanel();
        m_spPanel = new OptSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, m_barPanel, m_iconPanel);
        m_spPanel.setContinuousLayout(true);
        m_spPanel.setOneTouchExpandable(true);
        m_spPanel.setDividerSize(10);
        m_spPanel.addPropertyChangeListener(m_actionListener);



        JPanel timePanel = OptPanelFactory.createBorderPanel();
        // Fills the clock text and the date tooltip once when the strip is built.
        setCurrentTimeLabel();
        setDateToolTip();
        timePanel.add(m_timeLabel, BorderLayout.CENTER);

        timePanel = LayoutHelper.createSpacePanel(timePanel, 0, 5, 0, 5);

        JPanel panel = OptPanelFactory.createBorderPanel();
        panel.add(m_spPanel, BorderLayout.CENTER);

        panel.add(timePanel, BorderLayout.EAST);

        panel = LayoutHelper.createSpacePanel(panel, 1, 0, 1, 0);
        return panel;

    }

    /**
     * Sets the status text for the status bar.
     *
     * @param content status text
     */
    public void setStatusBar(String content) {
        OptLabel newStatus = new OptLabel(content);
        // Widens the label to the new text's preferred width plus 10 pixels while keeping its
        // current height.
        m_statusBar.setPreferredSize(new Dimension((int) newStatus.getPreferredSize().getWidth() + 10, (int) m_statusBar.getPreferredSize().getHeight()));

        if (newStatus.getPreferredSize().getWidth() > m_barPanel.getWidth()) {
            m_statusBar.setText(newStatus.getText());
        }
        else {
            m_statusBar.setText(newStatus.getText());
        }
    }

    private void save() {
    }

    /**
     * Gives each icon in the icon panel an equal share of the panel width, capped at a tenth of
     * the frame width, with the bar panel's height. Example: a 600-pixel panel with 4 icons and a
     * 1900-pixel frame gives 600/4 = 150, which is under the cap of 190, so each icon is 150 wide.
     * With no icons the loop body, and so the division, never runs.
     */
    public void layoutDesktopIcon() {
        int panel_width = m_iconPanel.getWidth();
        int iconCount =  m_iconPanel.getComponentCount();
        int icon_width = MainFrame.FRAME_X_SIZE / 10;


        for(int i = 0; i < iconCount; i++)
        {
            javax.swing.JComponent cmp =
                    (javax.swing.JComponent)m_iconPanel.getComponent(i);
            if(panel_width / iconCount < icon_width)
            {
                cmp.setPreferredSize(
                        new java.awt.Dimension(panel_width / iconCount, m_barPanel.getHeight()));

            }
            else
            {
            cmp.setPreferredSize(
                new java.awt.Dimension(
                    icon_width, m_barPanel.getHeight()));
            }

        }
    }
    
    public static MainFrame getFrame() {
        return frame;
    }

    public void exitAllFrame() {
    }

    private void confirmTopSave() {

    }

    public void confirmLogout() {
    }

    /**
     * English puts a space between the two title words; other languages join them directly.
     */
    public void confirmExit() {
        String title = "";
        if (OptGUIConfig.getUILanguage().equals("English")) {
            title =  Messages.getString("MainFrame.confirm") +
                    " " +Messages.getString("MainFrame.Exit");
        } else {
            title =  Messages.getString("MainFrame.confirm")+Messages.getString("MainFrame.Exit");
        }
        int answerExit = OptOptionPane.showYesNoConfirmDialog1(getFrame(),
                Messages.getString("MainFrame.Affirm_Exit"),
                title);
        // On Yes, it writes a log line made of the current user name and a fixed exit message,
        // then logs out; any failure in either step is ignored so the JVM still exits.
        if (answerExit == JOptionPane.YES_OPTION) {
            confirmTopSave();
            save();
            exitAllFrame();
            String roleName = UserAccountMgr_m.getInstance().getCurrentUserName();
            String log = roleName +"\t"+"退出系统.";
            try {
                UserAccountMgr_m.getInstance().writeLog(log);
                UserAccountMgr_m.getInstance().Logout();
            } catch (Exception ex1) {

            }
            System.exit(0);
        }
    }

    /**
     * Same confirmation as confirmExit but without the log entry and logout, for exits where no
     * user session needs closing.
     */
    public void confirmExitNoEntry() {
        String title = "";
        if (OptGUIConfig.getUILanguage().equals("English")) {
            title =  Messages.getString("MainFrame.confirm") +
                    " " +Messages.getString("MainFrame.Exit");
        } else {
            title =  Messages.getString("MainFrame.confirm")+Messages.getString("MainFrame.Exit");
        }
        int answerExit = OptOptionPane.showYesNoConfirmDialog1(getFrame(),
                Messages.getString("MainFrame.Affirm_Exit"),
                title);
        if (answerExit == JOptionPane.YES_OPTION) {
            confirmTopSave();
            save();
            exitAllFrame();
            System.exit(0);
        }
    }


    /**
     * @see OptFrame#onOpenView onOpenView
     */
    public void onOpenView() {
        super.onOpenView();
    }


    /**
     * Prompts the user if they really want to exit.
     *
     * @see OptFrame#onClosingView onClosingView
     * @see #confirmExit confirmExit
     */
    public void onClosingView() {
        try {
            // Users at level 3 may not close the window and only get an information message; any
            // other level goes through the confirmed exit.
            int temp = UserAccountMgr_m.getInstance().getCurrentUserInfo().getUserLevel();
            if (temp!=3) {
                super.onClosingView();
                confirmExit();
                setTime.stop();
            } else {
                OptOptionPane.showMessageDialog(this,Messages.getString("Common.MonitorNoRight"),Messages.getString("Common.CloseTips"),
                        JOptionPane.INFORMATION_MESSAGE);
            }  
            
        } catch (Exception ee) {
            // Any exception above, for example when no current user information is available,
            // skips the confirmation and forces an exit after a best-effort logout.
            super.onClosingView();
            setTime.stop();
            try {
                UserAccountMgr_m.getInstance().Logout();
            } catch (Exception ex) {
            }
            System.exit(0);
        }

      
    }

    
    /**
     * Obtain DesktopPane component
     *
     * @return OptDesktopPane
     */
    public OptDesktopPane getDesktopPane() {
        return m_desktopPane;
    }

    /**
     * Obtain the instance of MainMenu
     *
     * @return MainMenu
     */
    public MainMenu getMainMenu() {
        return MainMenu.getMainMenu();
    }

    /**
     * Obtain the instance of MainToolBar
     *
     * @return MainToolBar
     */
    public MainToolBar getMainToolBar() {
        return MainToolBar.getMainToolBar();
    }

    /**
     * Obtain the status bar
     *
     * @return OptLabel
     */
    public OptLabel getStatusBar() {
        return m_statusBar;
    }

    /**
     * Obtain the icon panel
     *
     * @return JPanel
     */
    public JPanel getIconPanel() {
        return m_iconPanel;
    }

    /**
     * Obtain the bar panel
     *
     * @return JPanel
     */
    public JPanel getBarPanel() {
        return m_barPanel;
    }

    /**
     * Obtain the splitPane panel
     *
     * @return OptSplitPane
     */
    public OptSplitPane getSplitPanel() {
        return m_spPanel;
    }

    /**
     * Display the current time
     */
    private void setCurrentTimeLabel() {
        // Hour and minute are not zero-padded, so 9:05 is shown as "9 : 5".
        Calendar m_calendar = new GregorianCalendar();
        String strHour = Integer.toString(m_calendar.get(Calendar.HOUR_OF_DAY));
        String strMinute = Integer.toString(m_calendar.get(Calendar.MINUTE));
        String time = strHour + " : " + strMinute;
        m_timeLabel.setText(time);
    }

    /**
     * Set the time information prompt (year-month-day)
     */
    private void setDateToolTip() {
        Calendar m_calendar = new GregorianCalendar();
        String strYear = Integer.toString(m_calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; the parts are not padded, so
        // the seventh day of the third month ends in "-3-7".
        String strMonth = Integer.toString(m_calendar.get(Calendar.MONTH) + 1);
        String strDay = Integer.toString(m_calendar.get(Calendar.DAY_OF_MONTH));
        String date = strYear + "-" + strMonth + "-" + strDay;
        m_timeLabel.setToolTipText(date);

    }

    public void addCompListener() {
        addComponentListener(m_compActionListener);
    }

    public void removeCompListener() {
        removeComponentListener(m_compActionListener);
    }

    /**
     * Creates the handler on first use and reuses it afterwards; initJTC depends on every call
     * returning the same instance.
     */
    public AMLogIn getAM() {
        if (am == null) {
            am = new AMLogIn(this);
        }

        return am;
    }

    /*
     JTC  Monitor
     -----------------------------------------------------------------------------------------
     */

    /**
     * handle a PlacementEvent.
     */
    public void placementEventPerformed(PlacementEvent e) {
        final java.awt.Component c = e.getComponent();
        // The cast runs before the switch, so every placement event must carry String data or
        // null; that string is used as the content pane's layout constraint.
        final String data = (String) e.getData();
        switch (e.getMajor()) {
            // Major 1 adds a component to the content pane, and major 3 removes one. The removal
            // is deferred with invokeLater so it happens on the event dispatch thread after
            // pending events.
            case 1:
                getContentPane().add(c, data);
                validate();
                repaint();
                break;
            case 3:
                javax.swing.SwingUtilities.invokeLater(
                        new Runnable() {
                            public void run() {
                                getContentPane().remove(c);
                                validate();
                                repaint();
                            }
                        });
                break;
            // Majors 1001 to 1004 place the menu, toolbar, a generic component and the desktop
            // pane, and 1011 to 1014 remove them. Majors 1004 and 1014 also repoint m_desktopPane,
            // which getDesktopPane and the resize listener use.
            case 1001:
                m_menuToolPanel.add((MainMenu) c, JSplitPane.TOP);
                validate();
                break;
            case 1002:
                m_menuToolPanel.add((MainToolBar) c, JSplitPane.BOTTOM);
                validate();
                break;
            case 1003:
                getContentPane().add(c, data);
                validate();
                break;
            case 1004:
                m_desktopPane = (OptDesktopPane) c;
                getContentPane().add(c, data);
                validate();
                break;
            case 1011:
                setJMenuBar(null);
                validate();
                break;
            case 1012:
                getContentPane().remove((MainToolBar) c);
                validate();
                break;
            case 1013:
                getContentPane().remove((c));
                validate();
                break;
            case 1014:
                m_desktopPane = (OptDesktopPane) c;
                getContentPane().remove((c));
                validate();
                break;
            case 2003:
                getDesktopPane().closeAllFrames();
                break;
            // Any major not listed here is treated as an error rather than ignored.
            default:
                throw new RuntimeException("[MainFrame.placementEventPerformed] : " + "error major -- " + e.getMajor());
        }
    }

    /**
     * handle a TopEvent.
     */
    public void topEventPerformed(TopEvent e) {
        // Major 1 runs the close checks and major 500 the logout confirmation; any other major is
        // ignored.
        switch (e.getMajor()) {
            case 1:
                onClosingView();
                break;
            case 500:
                confirmLogout();
                break;
            default:
                break;
        }
    }

    /*
     Listener Class
     ************************************************************************************************************************
     */
    private class MainFramePropertyChangeListener
            extends OptPropertyChangeListener {
        public void propertyChange(java.beans.PropertyChangeEvent e) {
            layoutDesktopIcon();
        }
    }

    private class MainFrameComponentListener
            extends OptComponentListener {

        public void componentResized( final java.awt.event.ComponentEvent e )
        {
            // Keeps the first component in desktop layer 1 filling the desktop pane. The listener
            // assumes that layer holds at least one component; an empty layer makes the [0] index
            // throw.
            m_desktopPane.getComponentsInLayer( 1 )[0].setSize( getDesktopPane().getSize() );
            m_desktopPane.getComponentsInLayer( 1 )[0].validate();
        }

    }

    private class TimeActionListener
            extends OptActionListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            setCurrentTimeLabel();
        }
    }

    /**
     * Recomputes the title the constructor set, so the caption follows the current message strings
     * when the locale changes.
     */
    public void changeLocale() {
        setTitle(LogoCfgHelper.GetStrByNode("companyname") + " " + Messages.getString("MainFrame.KyvisionClient") + LogoCfgHelper.GetStrByNode("Version"));
    }


}
