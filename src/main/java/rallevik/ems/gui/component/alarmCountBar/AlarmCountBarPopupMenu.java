/*
 * Offers a popup of check-box items, one each for the total, unconfirmed and four severity buttons
 * of an AlarmCountBar. drawMenu builds each item with the shared listener, the bar, the button it
 * controls and a fixed int, then adds them in display order. When an item is chosen, the listener
 * calls that item's own setToolBar, so the effect on the bar is decided by
 * ToolBarCheckBoxMenuItem.
 */
package rallevik.ems.gui.component.alarmCountBar;

import com.rallevik.commons.utility.debug.Debugger;

import java.awt.event.ActionEvent;

import rallevik.ems.gui.component.toolBar.ToolBarCheckBoxMenuItem;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptPopupMenu;

public class AlarmCountBarPopupMenu extends OptPopupMenu{

	private AlarmCountBarPopupMenuListener m_menuListener = new AlarmCountBarPopupMenuListener();	
	
	
	private AlarmCountBar m_toolBar;
	
	private ToolBarCheckBoxMenuItem m_miTotal;
	
	private ToolBarCheckBoxMenuItem m_miUnConfirm;
	private ToolBarCheckBoxMenuItem m_miCritAlarm;
	private ToolBarCheckBoxMenuItem m_miMajorAlarm;
	private ToolBarCheckBoxMenuItem m_miMinorAlarm;
	
	private ToolBarCheckBoxMenuItem m_miWarnAlarm;
	
	private ToolBarCheckBoxMenuItem m_miLockAlarm;
	
	/**
	 * The bar has to be set before drawMenu runs, because each item reads its button from the bar.
	 */
	public AlarmCountBarPopupMenu(AlarmCountBar toolBar)
	{
		m_toolBar = toolBar;
		drawMenu();
	}
	
	private void drawMenu()
	{
		// The NE total and has-alarm buttons get no menu item; the warning item is created even
		// though the small layout leaves that button off the bar.
		m_miTotal           = new ToolBarCheckBoxMenuItem(Messages.getString("AlarmCountBarPopupMenu.Total"),            m_menuListener,m_toolBar,m_toolBar.getTotalButton(),     0,true);
		m_miCritAlarm       = new ToolBarCheckBoxMenuItem(Messages.getString("AlarmCountBarPopupMenu.Critical_Alarm"), m_menuListener,m_toolBar,m_toolBar.getCritAlarmButton(),       2,true);
		m_miMajorAlarm      = new ToolBarCheckBoxMenuItem(Messages.getString("AlarmCountBarPopupMenu.Major_Alarm"),    m_menuListener,m_toolBar,m_toolBar.getMajorAlarmButton(),      4,true);
		m_miMinorAlarm      = new ToolBarCheckBoxMenuItem(Messages.getString("AlarmCountBarPopupMenu.Minor_Alarm"),    m_menuListener,m_toolBar,m_toolBar.getMinorAlarmButton(),      6,true);
		m_miWarnAlarm       = new ToolBarCheckBoxMenuItem(Messages.getString("AlarmCountBarPopupMenu.Warning_Alarm"),  m_menuListener,m_toolBar,m_toolBar.getWarnAlarmButton(),       8,true);
		m_miUnConfirm       = new ToolBarCheckBoxMenuItem(Messages.getString("AlarmCountBarPopupMenu.UnConfirm"),      m_menuListener,m_toolBar,m_toolBar.getUnConfirmAlarmButton(), 10,true);
		

		
		add(m_miTotal);
		add(m_miCritAlarm);
		add(m_miMajorAlarm);		
		add(m_miMinorAlarm);		
		add(m_miWarnAlarm);		
		add(m_miUnConfirm);
				

	}
	
	private class AlarmCountBarPopupMenuListener extends OptActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			Debugger.getLogger().logDebug("MenuHandler::actionPerformed: Enter");
	
	    // The cast works because this listener is handed only to the ToolBarCheckBoxMenuItem
	    // objects built in drawMenu; any other source would cause a ClassCastException.
	    ToolBarCheckBoxMenuItem menuSelected = (ToolBarCheckBoxMenuItem)e.getSource();
	
	    menuSelected.setToolBar();
		}

	}		

}
