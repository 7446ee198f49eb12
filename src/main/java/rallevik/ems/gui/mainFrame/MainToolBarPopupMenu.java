/*
 * Supplies the toolbar's right-click menu: one check item per toolbar button, each given the
 * shared listener, the toolbar, a MainToolBar button field and a number. Before each showing,
 * every item resyncs its check state. Choosing an item hands control to that item's setToolBar.
 * getMenu returns the one static instance.
 */
package rallevik.ems.gui.mainFrame;

import com.rallevik.commons.utility.debug.Debugger;

import java.awt.Component;
import java.awt.event.ActionEvent;

import rallevik.ems.gui.component.toolBar.ToolBarCheckBoxMenuItem;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptPopupMenu;
import rallevik.ems.gui.draw.optswing.OptToolBar;

public class MainToolBarPopupMenu
    extends OptPopupMenu {
  /**
   * Field initializers run in declaration order, so the listener and toolbar have to stay above
   * the items that take them; moved below the items, they would reach the items as null.
   */
  private MainToolBarPopupMenuListener m_menuListener = new
      MainToolBarPopupMenuListener();
  private OptToolBar m_toolBar = MainToolBar.getMainToolBar().getToolBar();
  /**
   * Each item reads a MainToolBar button field while it is constructed, so the field is non-null
   * only if drawToolPanel ran before this class loaded; the item keeps the button object that
   * exists at that moment.
   */
  private final ToolBarCheckBoxMenuItem m_miAdminSubnet = new
      ToolBarCheckBoxMenuItem(Messages.getString(
      "MainToolBarPopupMenu.Admin_Subnet"), m_menuListener, m_toolBar,
                              MainToolBar.getMainToolBar().miSubnetAttribute,
                              2);
  private final ToolBarCheckBoxMenuItem m_miNeConfig = new
      ToolBarCheckBoxMenuItem(Messages.getString(
      "MainToolBarPopupMenu.NE_Config"), m_menuListener, m_toolBar,
                              MainToolBar.getMainToolBar().miAlarmBell, 4);
  private final ToolBarCheckBoxMenuItem m_miEquMgr = new
      ToolBarCheckBoxMenuItem(Messages.getString("MainToolBarPopupMenu.Equipment_Manager"),
                              m_menuListener, m_toolBar, MainToolBar.
                              getMainToolBar().m_btnEquMgr, 7);
  private final ToolBarCheckBoxMenuItem m_miFaultMgr = new
      ToolBarCheckBoxMenuItem(Messages.getString("MainToolBarPopupMenu.Fault_Manager"),
                              m_menuListener, m_toolBar, MainToolBar.
                              getMainToolBar().m_btnFaultMgr, 8);
  private final ToolBarCheckBoxMenuItem m_miPMMgr = new
  ToolBarCheckBoxMenuItem(Messages.getString("MainToolBarPopupMenu.Performance_Manager"),
                          m_menuListener, m_toolBar, MainToolBar.
                          getMainToolBar().miLiveAlaram, 9);
  private final ToolBarCheckBoxMenuItem m_miDataSync = new
  ToolBarCheckBoxMenuItem(Messages.getString(
  "MainToolBarPopupMenu.Data_synchronization"),
                          m_menuListener, m_toolBar, MainToolBar.
                          getMainToolBar().m_miUser, 14);
  private final ToolBarCheckBoxMenuItem m_miDateTime = new
  ToolBarCheckBoxMenuItem(Messages.getString("MainToolBarPopupMenu.Date_Time"),
                          m_menuListener, m_toolBar, MainToolBar.
                          getMainToolBar().m_miCascade, 15);
  private final ToolBarCheckBoxMenuItem m_mie = new
      ToolBarCheckBoxMenuItem(Messages.getString("MainToolBarPopupMenu.e"),
                              m_menuListener, m_toolBar, MainToolBar.
                              getMainToolBar().m_miTile, 16);
  /**
   * Initialized when the class first loads; building it calls getMainToolBar, which brings up
   * MainToolBar's instance first.
   */
  private static MainToolBarPopupMenu toolBarPopupMenu = new
      MainToolBarPopupMenu();

  /**
   * Public, so more instances can be made, each with its own items; getMenu always returns the
   * static one.
   */
  public MainToolBarPopupMenu() {
    drawMenu();
  }

  public static MainToolBarPopupMenu getMenu() {
    return toolBarPopupMenu;
  }

  /**
   * setSelect runs on each item before the menu appears, so the check marks follow the current
   * toolbar. The cast relies on drawMenu adding only check items.
   */
  public void show(Component comp, int x, int y) {
    for (int i = 0; i < this.getComponentCount(); i++) {
      ToolBarCheckBoxMenuItem item = (ToolBarCheckBoxMenuItem) this.
          getComponent(i);
      item.setSelect();
    }
    super.show(comp, x, y);
  }

  private void drawMenu() {
    this.add(m_miAdminSubnet);
    this.add(m_miNeConfig);
    this.add(m_miEquMgr);
    this.add(m_miFaultMgr);
    this.add(m_miPMMgr);
    this.add(m_miDataSync);
    this.add(m_miDateTime);
    this.add(m_mie);
  }

  private class MainToolBarPopupMenuListener
      extends OptActionListener {

    public void actionPerformed(ActionEvent e) {

      Debugger.getLogger().logDebug(
          "MenuHandler::actionPerformed: Enter");

      // Casts the source to a check item and lets that item apply its own state to the toolbar.
      ToolBarCheckBoxMenuItem menuSelected = (ToolBarCheckBoxMenuItem) e.
          getSource();
      menuSelected.setToolBar();
    }
  }

}
