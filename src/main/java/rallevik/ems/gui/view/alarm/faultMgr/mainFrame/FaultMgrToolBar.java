/*
 * Runs the fault-management toolbar as a lazily built singleton that also observes the alarm
 * monitor. drawToolPanel creates the buttons, leaves only Close on the bar, and fills the alarm
 * count bar from the monitor's current counts. After that, doDataEvent keeps those counts current
 * as alarm data arrives. The severity and unconfirmed-alarm selectors open an alarm table dialog
 * with a matching filter, then load current alarms on a later event-thread turn and switch on live
 * reception. Button clicks go through ToolBarListener, which closes the frame, opens equipment
 * management on the selected OLT, or opens the alarm attribute form.
 */
package rallevik.ems.gui.view.alarm.faultMgr.mainFrame;

import com.rallevik.commons.authority.AuthorityConfigFactory;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.util.NormalFrame;
import com.rallevik.swing.alarmtable.model.UserAlarmFilter;
import com.rallevik.swing.alarmtable.util.EmsUtilities;
import com.rallevik.swing.alarmtable.view.AlarmPanel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import rallevik.ems.gui.component.AbstractToolBar;
import rallevik.ems.gui.component.alarmCountBar.AlarmCountBar;
import rallevik.ems.gui.component.toolBar.ToolBarButton;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optlistener.OptMouseListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptPopupMenu;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.model.AlarmDataEvent;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.DataObserver;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.alarm.faultMgr.vc.alarmattr.AlarmAttrConfigForm;
import rallevik.ems.gui.view.common.AlarmEventInfoHelper;
import rallevik.ems.gui.view.install.equipmentMgr.mainFrame.EquMgrMainFrame;

/**
 * ToolBar of common Function
 *
 */
public class FaultMgrToolBar
    extends AbstractToolBar
    implements DataObserver
{
    /**
     * Created by the first getInstance call. clearInstance unregisters it from the monitor before
     * dropping it.
     */
    private static FaultMgrToolBar instance = null;
	

    /**
     * Default Constructor
     */
    private FaultMgrToolBar()
    {
    }

    /**
     * initAlarmCountBar
     */
    public void initAlarmCountBar()
    {        
        // Holds the monitor's semaphore across the observer registration and the count read. The
        // finally block releases it even if either step throws.
        AlarmCountBar m_alarmBar = getAlarmCountBar();
        
        DesAlarmMonitor.semaphore3.accquire();
        try
        {
        if(!hasAddListen)
            DesAlarmMonitor.getInstance().addObserver(this);
        // The returned counts are pushed into the count bar in a single refresh.
        int[] severity = DesAlarmMonitor.getInstance().getAlarmCount(-1,-1);
        AlarmEventInfoHelper.refreshAlarmCountBarByAlarmCount(severity, m_alarmBar);
        }
        finally
        {
        DesAlarmMonitor.semaphore3.release();
        }
    }
	
	private static boolean hasAddListen=false;

	public static FaultMgrToolBar getInstance()
    {
        if (instance == null)
        {
            instance = new FaultMgrToolBar();
        }
		return instance;
   }

    /**
     * clearInstance
     */
    public static void clearInstance()
    {
        if (instance != null)
        {
            // Unregistering first stops the monitor from delivering data events to the toolbar
            // being dropped. The next getInstance then builds a new object.
            DesAlarmMonitor.getInstance().removeObserver(instance);
            
            instance = null;
        }
    }

    /**
	 * Create the tool bar buttons
	 *
	 */
	private void createButtons()
	{
		// One listener instance serves every button. It tells them apart by comparing the event
		// source with the fields set below.
		ToolBarListener m_actionListener = new ToolBarListener();
		
		this.m_btnClose = ToolBarButton.createButton(
		        Messages.getString("FaultMgrToolBar.Close", 0), 
		        "close.GIF",
				"close_P.gif",
				null,
				m_actionListener,
                getToolBar());
		this.m_btnPmMgr = ToolBarButton.createButton(
		        Messages.getString("FaultMgrToolBar.PerformanceManager"),
				"PmMgr.gif",
				m_actionListener,
                getToolBar());
		this.m_btnEquMgr = ToolBarButton.createButton(
		        Messages.getString("FaultMgrToolBar.EquipmentManager"),
				"equMgr.gif",
				m_actionListener,
                getToolBar());
		this.m_btnAlarmAttr = ToolBarButton.createButton(
		        Messages.getString("FaultMgrMenu.AlarmPropertisConfig", 0),
				"faultMgr.gif",
				"faultMgr_P.gif",
				null,
				m_actionListener,
                getToolBar());
	       // The environment-parameter and fault-statistic buttons take an authority level read
	       // under FaultMgrMenu's class. "envalarmattr" is the same key that the menu's
	       // environment item uses.
	       this.m_btnEnvAlarmAttr = ToolBarButton.createButton(
	               Messages.getString("FaultMgrMenu.EnvironmentPropertisSet"), 
                "envalarmattr.gif",
	               m_actionListener,
                getToolBar(),
                AuthorityConfigFactory.getAuthority(FaultMgrMenu.class, "envalarmattr"));       
		
		this.m_btnFaultSta = ToolBarButton.createButton(
		        Messages.getString("FaultMgrMenu.Fault_Statistic"),
		        "statistic.gif",
		        m_actionListener,
                getToolBar(),
                AuthorityConfigFactory.getAuthority(FaultMgrMenu.class, "alarmstatistic"));
 	}

    /**
     * Implement abstract method
     * @see rallevik.ems.gui.component.AbstractToolBar#drawToolPanel()
     */
    public void drawToolPanel()
    {
        // Buttons are created first so the Close field is set before it is placed. removeAll then
        // clears whatever the creation calls put on the bar, and only Close goes back at index 0,
        // followed by a separator. The other button fields stay set for the popup menu to read.
        createButtons();
        this.m_btnAlarmAttr.setBorderPainted(false);// Remove the border of the button
        getToolBar().removeAll();
        getToolBar().addTool(this.m_btnClose, 0);
        getToolBar().addSeparator();
        
        // Registers with the monitor and shows the current counts.
        initAlarmCountBar();
    }

    /**
     * Implement abstract method
     * @see rallevik.ems.gui.component.AbstractToolBar#getToolBarPopupMenu()
     */
    public OptPopupMenu getToolBarPopupMenu()
    {
        // Returns the shared popup, which is built when that class first loads. The button fields
        // it reads must already be created by then.
        return FaultMgrToolBarPopupMenu.getMenu();
    }

    /**
     * <p>Title: 工具条监听器</p>
     * <p>Description:点击按钮所要进行的操作</p>
     */
    private class ToolBarListener extends OptActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            Debugger.getLogger()
                    .logDebug("ToolBarHandler::actionPerformed: Enter");

            // Each branch compares the event source with a button field by identity. A source that
            // matches none of them does nothing.
            if (e.getSource() == m_btnClose)
            {
               FaultMgrMainFrame.getFrame().dispose();
 
            }
            
            else if (e.getSource() == m_btnEquMgr)
            {
                // Equipment management opens only when at least one OLT entity exists. With none,
                // a message dialog is shown instead.
                Collection col = DesOlt.createSingleton().getAllEntity();
            if ( col.size() > 0)
            {
              //打开设备管理窗口,同时定位到该olt上，以便查看详细信息
              OltObject olt = FaultMgrMainFrame.getFrame().getSelectedOlt();
              // With no selected OLT, the equipment window opens without a target. Otherwise the
              // OLT's dn is looked up in the global NE model and the resulting element is passed
              // on.
              if (olt == null)
              {
                EquMgrMainFrame.getFrame().showNewFrame(null);
              }
              else
              {
                String oltdn = olt.getDn();
                // The cast requires the NE model to return a DefaultNE for an OLT dn; any other
                // type throws ClassCastException.
                DefaultNE ne = (DefaultNE) GlobalContext.getNeModel().getNEObj(oltdn);
                EquMgrMainFrame.getFrame().showNewFrame(ne);
              }
            }
            else
            {
              OptionPaneHelper.showMessageDialog(getInstance().getRootPane(),"没有网元");
            }
            }
   
			else if(e.getSource() == m_btnAlarmAttr)
			{
            	// Same form as the menu's configuration item, except that showSimpleForm gets an
            	// extra true argument.
            	AlarmAttrConfigForm cfg = new AlarmAttrConfigForm(FaultMgrMainFrame.getFrame().getSelectedOlt());
            	cfg.setPreferredSize(new Dimension(800,500));
            	cfg.showSimpleForm(FaultMgrMainFrame.getFrame(),
            	        Messages.getString("FaultMgrMenu.AlarmPropertisConfig"),true);
			}
        }
    }

    /**
     * On a single press of the third mouse button, shows the toolbar popup at the press point,
     * relative to m_comp.
     */
    private class ToolBarMouseListener extends OptMouseListener
    {
        JComponent m_comp;

        /* （非 Javadoc）
         * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
         */
        public void mousePressed(MouseEvent e)
        {
            if (e.getClickCount() == 1)
            {
                if (e.getButton() == MouseEvent.BUTTON3)
                {
                    FaultMgrToolBarPopupMenu.getMenu().show(m_comp, e.getX(), e.getY());
                }
            }
        }
    }

	/* （非 Javadoc）
	 * @see rallevik.ems.gui.model.DataObserver#doDataEvent(rallevik.ems.gui.model.DataEvent)
	 */
	public void doDataEvent(DataEvent e)
	{
	    // Only data events whose isEvent is false are handled, and each is cast to AlarmDataEvent.
	    // Any other DataEvent subtype arriving with isEvent false would throw ClassCastException.
	    if(!e.isEvent())
	    {
	        dealAlarm((AlarmDataEvent)e);
	    }
	}
	private void dealAlarm(AlarmDataEvent alarmDataEvent)
	{
        // Only types 11, 12, 13 and 15 update the count bar; every other type falls to the empty
        // default.
        switch(alarmDataEvent.getType())
        {
            case 11:
            case 12:
            case 13:
            case 15:
                AlarmEventInfoHelper.refreshAlarmCountBarByAlarm(alarmDataEvent,getAlarmCountBar());
                break;
            default:
        }
	}
	
    /**
     * Opens a dialog of unconfirmed alarms, either for one OLT or for the whole network. The
     * duplicate check uses the title as passed in, before the prefix below is added. Example: with
     * a null oltid and the title "X", the dialog is titled with the whole-network label, a colon
     * and "X".
     */
    public void showUnConfirmAlarmTable(String oltid,String title)
    {
        if(com.rallevik.graph.util.NormalFrame.isPanelExit(title))
            return;
        
        AlarmPanel panel = new AlarmPanel(true);
        final UserAlarmFilter filter = new UserAlarmFilter();
        // With an OLT id, the title is prefixed with the equipment frame's current OLT name and
        // the device-alarm label, and the filter is limited to that OLT's own alarms.
        if(oltid != null)
        {
            title = EquMgrMainFrame.getFrame().getCurrentOltName() + ":" 
                + Messages.getString("DeviceAlarmTitle.Title") + ' ' + title;
            filter.addOlt(oltid);
            filter.setONTFilterType(UserAlarmFilter.ONLY_OLT_ALARM);
        }
        else
        {
            title = rallevik.ems.gui.mainFrame.Messages.getString("MainToolBar.WholeNet") + ':'+ title;       
            filter.setONTFilterType(2);
        }
        // The confirm-state setting and enabling the filter apply on both the OLT path and the
        // whole-network path.
        filter.setAlarmConfirm((short) 2);
        filter.setEnableFilter(true);
        panel.setFilter(filter);
        
        
        // The dialog appears before any alarms are loaded. The load is queued on the event
        // dispatch thread and runs after the current event finishes.
        com.rallevik.graph.util.NormalFrame.ShowDialog(panel,title);
        Runnable work = new Runnable()
        {

            public void run()
            { 
                // The initial fill from current alarms comes before setAutoReceiveAlarmOn, so live
                // reception starts on a populated table.
                EmsUtilities.getCurrentAlarmFromLocal(panel.getMultiAlarmTable().getDataModel(),false);
                    panel.setAutoReceiveAlarmOn();
            }
            
        };
        SwingUtilities.invokeLater(work);
    }
    /**
     * Whole-network form: delegates with no OLT id.
     */
    public void showAlarmTable(byte[] alarmLevel,String title)
    {
        showAlarmTable(alarmLevel,null,title);
    }
    /**
     * The whole-network prefix is added before the duplicate check, even when an oltid is given. A
     * null alarmLevel skips setAlarmSeverity and a null oltid skips addOlt, leaving those parts of
     * the filter at their defaults.
     */
    public void showAlarmTable(byte[] alarmLevel,String oltid,String title)
    {
        title = rallevik.ems.gui.mainFrame.Messages.getString("MainToolBar.WholeNet") + ':'+ title;
        // When a dialog with this title already exists, no second one is opened.
        if(com.rallevik.graph.util.NormalFrame.isPanelExit(title))
            return;
        
        AlarmPanel panel = new AlarmPanel(true);
        UserAlarmFilter filter = new UserAlarmFilter();
        if(alarmLevel != null)
            filter.setAlarmSeverity(alarmLevel);
        if(oltid != null)
            filter.addOlt(oltid);
        panel.setFilter(filter);
        com.rallevik.graph.util.NormalFrame.ShowDialog(panel,title);
        Runnable work = new Runnable()
        {

            public void run()
            {
                
                    EmsUtilities.getCurrentAlarmFromLocal(panel.getMultiAlarmTable().getDataModel(),false);
                    panel.setAutoReceiveAlarmOn();
                
            }
            
        };
        // Same deferred order as for unconfirmed alarms: load first, then turn on automatic
        // reception.
        SwingUtilities.invokeLater(work);
    }

    /* （非 Javadoc）
     * @see rallevik.ems.gui.component.AbstractToolBar#onSelectWarnAlarm()
     */
    public void onSelectWarnAlarm()
    {
        // Each severity selector passes a four-slot array with exactly one non-zero slot. Here the
        // fourth slot holds 4.
        showAlarmTable(new byte[] { (byte) 0, (byte) 0, (byte) 0, (byte) 4 }, 
                rallevik.ems.gui.common.enumerus.alarm.Messages.getString("AlarmLevelEnum.WARNING"));
    }

    /* （非 Javadoc）
     * @see rallevik.ems.gui.component.AbstractToolBar#onSelectUnAckAlarm()
     */
    public void onSelectUnAckAlarm()
    {
        // Passing no OLT id sends this down the whole-network path.
        showUnConfirmAlarmTable(null,rallevik.ems.gui.common.enumerus.alarm.Messages.getString("AlarmLevelEnum.UNCONFIRM"));
    }

    /* （非 Javadoc）
     * @see rallevik.ems.gui.component.AbstractToolBar#onSelectTotal()
     */
    public void onSelectTotal()
    {
        // A null array skips the severity filter, so the dialog lists every severity.
        showAlarmTable(null,rallevik.ems.gui.common.enumerus.alarm.Messages.getString("AlarmLevelEnum.ALL"));
    }

    /* （非 Javadoc）
     * @see rallevik.ems.gui.component.AbstractToolBar#onSelectMajorAlarm()
     */
    public void onSelectMajorAlarm()
    {
        // Second slot set to 2.
        showAlarmTable(new byte[] { (byte) 0, (byte) 2, (byte) 0, (byte) 0 },
                rallevik.ems.gui.common.enumerus.alarm.Messages.getString("AlarmLevelEnum.MAJOR"));
    }

    /* （非 Javadoc）
     * @see rallevik.ems.gui.component.AbstractToolBar#onSelectJunAlarm()
     */
    public void onSelectJunAlarm()
    {
        // Third slot set to 3.
        showAlarmTable(new byte[] { (byte) 0, (byte) 0, (byte) 3, (byte) 0 },
                rallevik.ems.gui.common.enumerus.alarm.Messages.getString("AlarmLevelEnum.MINOR"));
    }

    /* （非 Javadoc）
     * @see rallevik.ems.gui.component.AbstractToolBar#onSelectCritAlarm()
     */
    public void onSelectCritAlarm()
    {
        // First slot set to 1.
        showAlarmTable(new byte[] { (byte) 1, (byte) 0, (byte) 0, (byte) 0 },
                rallevik.ems.gui.common.enumerus.alarm.Messages.getString("AlarmLevelEnum.CRITICAL"));
    }

    /** 关闭按钮 */
    public OptButton m_btnClose;
    /** 性能管理 */
    public OptButton m_btnPmMgr;
    /** 设备管理 */
    public OptButton m_btnEquMgr;
    /** AlarmAttr配置*/
    public OptButton m_btnAlarmAttr;
    /** EnvAlarmAttr配置*/
    public OptButton m_btnEnvAlarmAttr;
    /** 故障统计 */
    public OptButton m_btnFaultSta;
}
