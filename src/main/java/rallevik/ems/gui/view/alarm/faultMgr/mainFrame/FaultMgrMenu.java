/*
 * Builds the fault-management menu bar once and exposes it as a panel for the main frame's top
 * row. Items are created as fields, with authority levels read under this class. drawMenu then
 * places System with Close, and Alarm/Event with the alarm configuration item. Close is handled by
 * the shared MenuListener. The configuration item also carries its own listener, which opens the
 * alarm attribute form for the frame's selected OLT.
 */
package rallevik.ems.gui.view.alarm.faultMgr.mainFrame;

import com.rallevik.commons.authority.AuthorityConfigFactory;
import com.rallevik.commons.utility.debug.Debugger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPanel;

import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptMenu;
import rallevik.ems.gui.draw.optswing.OptMenuBar;
import rallevik.ems.gui.draw.optswing.OptMenuItem;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.view.alarm.faultMgr.vc.alarmattr.AlarmAttrConfigForm;

public class FaultMgrMenu
{
	private static FaultMgrMenu instance;
	
    /**
     * Must stay declared above the item fields that receive it. Field initializers run in textual
     * order, so any item declared before it would be given null.
     */
    private MenuListener m_menuListener = new MenuListener();

    private JPanel m_panel;
    
    public final OptMenuBar m_menuBar = new OptMenuBar();

	/**
	 * 系统(中文版)
	 */
	private final OptMenu m_menuSystem = new OptMenu(
			Messages.getString("FaultMgrMenu.System", 0),
    		getAuthorityLevel("system"));

	/**
	 * 系统->关闭
	 */
	private final OptMenuItem m_miClose = new OptMenuItem(
			Messages.getString("FaultMgrMenu.Close", 0),
			m_menuListener,
			'C');

	/**
	 * 帮助(中文版)
	 */
	private OptMenu m_menuHelp =new OptMenu(
			Messages.getString("FaultMgrMenu.Help"));

	/**
	 * 告警/事件
	 */
	private final OptMenu m_menuAm = new OptMenu(
			Messages.getString("FaultMgrMenu.Alarm/Event", 0));
	/**
	 * 告警参数配置
	 */
	private final OptMenuItem m_miCfg = new OptMenuItem(
			Messages.getString("FaultMgrMenu.AlarmPropertisConfig", 0),
			m_menuListener,
			getAuthorityLevel( "alarmattr"));
	
	/**
	 * 环境量参数配置
	 */
	private final OptMenuItem m_envAlarmCfg = new OptMenuItem(
			Messages.getString("FaultMgrMenu.EnvironmentPropertisSet"),
			m_menuListener,
			getAuthorityLevel( "envalarmattr"));

    private FaultMgrMenu()
    {
        drawMenu();
        
        // This extra listener opens the form. The shared MenuListener also fires for this item,
        // but it acts only on Close.
        m_miCfg.addActionListener(new ActionListener()
        {
            public void actionPerformed(@SuppressWarnings("unused") ActionEvent e)
            {
            	// The selected OLT may be null. getFrame builds the frame if none is held, both
            	// here and where the frame is used as the form's owner.
            	AlarmAttrConfigForm cfg = new AlarmAttrConfigForm(FaultMgrMainFrame.getFrame().getSelectedOlt());
            	cfg.setPreferredSize(new Dimension(800,500));
            	cfg.showSimpleForm(FaultMgrMainFrame.getFrame(),Messages.getString("FaultMgrMenu.AlarmPropertisConfig"));
            }
        });
    }

    
    public static FaultMgrMenu getMenu()
    {
    	// Created on first request, and the same object is returned from then on until
    	// clearInstance.
    	if (instance == null)
    	{
    		instance = new FaultMgrMenu();
    	}
    	return instance;
    }

    
    /**
     * Only drops the reference, so the next getMenu builds a fresh menu bar. A panel already
     * placed in a frame stays where it is.
     */
    public static void clearInstance()
    {
        if (instance != null)
        {
            instance = null;
        }
    }

    
    public JPanel getPanel()
    {
        return this.m_panel;
    }

    
    /**
     * System with its Close item and Alarm/Event with its configuration item are placed on the bar here.
     */
    private void drawMenu()
    {
        // The bar is wrapped in a panel so the main frame can place it with BorderLayout.
        this.m_panel = OptPanelFactory.createBorderPanel();
        
        this.m_panel.add(this.m_menuBar);
        this.m_menuBar.setBorderPainted(false);

		this.m_menuBar.add(this.m_menuSystem);

		this.m_menuSystem.add(this.m_miClose);

		this.m_menuBar.add(this.m_menuAm);

		this.m_menuAm.add(this.m_miCfg);

        // Both top-level menus get a white foreground.
        this.m_menuSystem.setForeground(new Color(255,255,255));
        this.m_menuAm.setForeground(new Color(255,255,255));
    }

    
	/**
	 * Handle menu click actions
	 *
	 */
	private class MenuListener extends OptActionListener
	{

		public void actionPerformed(ActionEvent e)
		{
			Debugger.getLogger().logDebug(
				"NEManageMenuHandler::actionPerformed: Enter");
			// The cast holds because this listener is handed only to menu items.
			JMenuItem menuSelected = (JMenuItem) e.getSource();
			
			if (menuSelected == FaultMgrMenu.this.m_miClose)
			{
				// getFrame builds a frame if none is held before disposing it.
				FaultMgrMainFrame.getFrame().dispose();
			}
		}
			
		
	
	}
	
    /**
     * Touches no instance state, which is why the field initializers above can call it during
     * construction. The toolbar queries the same factory under this class for its own keys.
     */
    private String getAuthorityLevel(String key)
    {
        return AuthorityConfigFactory.getAuthority(FaultMgrMenu.class, key);
    }

}
