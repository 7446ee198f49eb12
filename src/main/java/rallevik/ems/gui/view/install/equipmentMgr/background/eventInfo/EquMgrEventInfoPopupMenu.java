/*
 * Popup menu offering Start, Stop, Clear and parameter configuration items, with separators after
 * Stop and Clear, all sharing one action listener that tells them apart by reference. Labels come
 * from the package's message bundle, which yields the key wrapped in '!' when missing.
 */
package rallevik.ems.gui.view.install.equipmentMgr.background.eventInfo;

import com.rallevik.commons.utility.debug.Debugger;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptMenuItem;
import rallevik.ems.gui.draw.optswing.OptPopupMenu;

public class EquMgrEventInfoPopupMenu extends OptPopupMenu
{
    /**
     * Declared before the items because field initializers run in order; the items receive this
     * listener when built, so moving it below them would pass null.
     */
    private EquMgrEventInfoPopupMenuListener m_menuListener = new EquMgrEventInfoPopupMenuListener();

    private final OptMenuItem m_miStart = new OptMenuItem(Messages.getString("EquMgrEventInfoPopupMenu.Start"), m_menuListener);
    private final OptMenuItem m_miStop = new OptMenuItem(Messages.getString("EquMgrEventInfoPopupMenu.Stop"), m_menuListener);
    private final OptMenuItem m_miClear = new OptMenuItem(Messages.getString("EquMgrEventInfoPopupMenu.Clear"), m_menuListener);
    private final OptMenuItem m_miPar = new OptMenuItem(Messages.getString("EquMgrEventInfoPopupMenu.ParameterConfig"), m_menuListener);
    
    public EquMgrEventInfoPopupMenu()
    {
        drawMenu();
    }
	
	private void drawMenu()
	{
		add(m_miStart);
		add(m_miStop);
		this.addSeparator();
		
		add(m_miClear);
		this.addSeparator();
		add(m_miPar);
	}
	
	public void showMenu(Component comp, int x, int y)
	{
		// Each showing resets Start to disabled and Stop to enabled before popping up at the given
		// coordinates.
		m_miStart.setEnabled(false);
		m_miStop.setEnabled(true);
		super.show(comp, x, y);
	}
	
	private class EquMgrEventInfoPopupMenuListener extends OptActionListener
	{
        public void actionPerformed(ActionEvent e)
        {
            Debugger.getLogger().logDebug("MenuHandler::actionPerformed: Enter");
            JMenuItem menuSelected = (JMenuItem)e.getSource();
			
            if (menuSelected == m_miStart)
			{
			}
			
            if (menuSelected == m_miStop || menuSelected == m_miClear)
			{
			}
        }
    }
}
