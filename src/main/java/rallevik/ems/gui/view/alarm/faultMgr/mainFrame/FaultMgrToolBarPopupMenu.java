/*
 * Provides a right-click menu of check items for the toolbar, one each for the Close, equipment
 * management and performance management buttons. Each item is built from one of the toolbar
 * singleton's button fields when the shared instance is created at class load, so those buttons
 * must exist by then. Opening the menu first runs setSelect on every item, and choosing an item
 * calls its setToolBar.
 */
package rallevik.ems.gui.view.alarm.faultMgr.mainFrame;

import com.rallevik.commons.utility.debug.Debugger;

import java.awt.Component;
import java.awt.event.ActionEvent;

import rallevik.ems.gui.component.toolBar.ToolBarCheckBoxMenuItem;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptPopupMenu;
import rallevik.ems.gui.draw.optswing.OptToolBar;

public class FaultMgrToolBarPopupMenu extends OptPopupMenu
{
    private FaultMgrToolBarPopupMenuListener m_menuListener = new FaultMgrToolBarPopupMenuListener();
	/**
	 * getInstance builds the toolbar if it does not exist yet, so loading this class can create
	 * it.
	 */
	private OptToolBar m_toolBar = FaultMgrToolBar.getInstance().getToolBar();

	/**
	 * 关闭
	 */
	private final ToolBarCheckBoxMenuItem m_miClose 	   = new ToolBarCheckBoxMenuItem(Messages.getString("FaultMgrToolBarPopupMenu.Close"),
																		m_menuListener, 
																		m_toolBar, 
																		FaultMgrToolBar.getInstance().m_btnClose,
																		0);

	/**
	 * 设备管理
	 */
	private final ToolBarCheckBoxMenuItem m_miEquMgr      = new ToolBarCheckBoxMenuItem(Messages.getString("FaultMgrToolBarPopupMenu.EquipmentManager"),
																		m_menuListener, 
																		m_toolBar, 
																		FaultMgrToolBar.getInstance().m_btnEquMgr,
																		3);
	/**
	 * 性能管理
	 */
	private final ToolBarCheckBoxMenuItem m_miPmMgr      = new ToolBarCheckBoxMenuItem(Messages.getString("FaultMgrToolBarPopupMenu.PerformanceManager"),
																		m_menuListener, 
																		m_toolBar, 
																		FaultMgrToolBar.getInstance().m_btnPmMgr,
																		4);
	/**
	 * Created at class initialization. Constructing it runs the instance field initializers above,
	 * which read the toolbar's buttons at that moment.
	 */
	private static FaultMgrToolBarPopupMenu toolBarPopupMenu = new FaultMgrToolBarPopupMenu();

    /**
     * Public, so further instances can be made besides the shared one, and each one reads the
     * toolbar buttons again.
     */
    public FaultMgrToolBarPopupMenu()
    {
        drawMenu();
    }
    public static FaultMgrToolBarPopupMenu getMenu()
    {
        return toolBarPopupMenu;
    }
    public void show(Component comp,int x,int y)
    {
        ToolBarCheckBoxMenuItem item;
        // Every child is cast to ToolBarCheckBoxMenuItem. The cast holds because drawMenu adds
        // only such items; adding a separator or any other component would throw
        // ClassCastException.
        for(int i=0;i<getComponentCount();i++)
        {
            item  = (ToolBarCheckBoxMenuItem)getComponent(i);
            item.setSelect();
        }
        
        // The popup appears only after every item has been updated.
        super.show(comp,x,y);
    }

    private void drawMenu()
    {
    	this.add(this.m_miClose);
    	this.add(this.m_miEquMgr);
        this.add(this.m_miPmMgr);
    }

	/**
	 * Handle all menu click actions
	 *
	 */
	private class FaultMgrToolBarPopupMenuListener extends OptActionListener
	{

		public void actionPerformed(ActionEvent e)
		{
			Debugger.getLogger().logDebug(
				"MenuHandler::actionPerformed: Enter");
			// The cast holds because this listener is passed only to the three check items.
			ToolBarCheckBoxMenuItem menuSelected = (ToolBarCheckBoxMenuItem) e.getSource();
            menuSelected.setToolBar();		}
		
	}
}
