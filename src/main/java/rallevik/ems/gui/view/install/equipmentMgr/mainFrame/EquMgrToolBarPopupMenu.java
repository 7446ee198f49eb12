/*
 * Supplies the equipment manager toolbar's right-click menu as one shared instance. Each check
 * item is tied to a button field of the EquMgrToolBar singleton and to an index, and every item
 * reports to one shared listener. Before the menu appears, show calls setSelect on each item;
 * choosing an item makes the listener call setToolBar on that item. The items read the toolbar's
 * button fields while the static instance is built, so the toolbar's buttons need to exist before
 * this class is first used.
 */
package rallevik.ems.gui.view.install.equipmentMgr.mainFrame;

import com.rallevik.commons.utility.debug.Debugger;

import java.awt.Component;
import java.awt.event.ActionEvent;

import rallevik.ems.gui.component.toolBar.ToolBarCheckBoxMenuItem;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptPopupMenu;
import rallevik.ems.gui.draw.optswing.OptToolBar;

public class EquMgrToolBarPopupMenu extends OptPopupMenu
{
    /**
     * Declared above the items because instance field initialisers run in textual order; each item
     * below receives this listener as a constructor argument.
     */
    private EquMgrToolBarPopupMenuListener m_menuListener = new EquMgrToolBarPopupMenuListener();

    /**
     * Follows the same ordering rule: the items below take this toolbar reference when they are
     * constructed.
     */
    private OptToolBar m_toolBar = EquMgrToolBar.getMainToolBar().getToolBar();

    /**
     * Each item gets a label, the shared listener, the toolbar, the button it controls and an
     * index. Here the index 0 matches the slot that drawToolPanel gives the close button.
     */
    private final ToolBarCheckBoxMenuItem m_miClose = new ToolBarCheckBoxMenuItem(
            Messages.getString("EquMgrToolBarPopupMenu.Close"), m_menuListener,
            m_toolBar, EquMgrToolBar.getMainToolBar().m_btnClose, 0);
    private final ToolBarCheckBoxMenuItem m_miSlot = new ToolBarCheckBoxMenuItem(
            Messages.getString("EquMgrToolBarPopupMenu.Slot"), m_menuListener,
            m_toolBar, EquMgrToolBar.getMainToolBar().m_btnSlot, 1);
    private final ToolBarCheckBoxMenuItem m_miPort = new ToolBarCheckBoxMenuItem(
            Messages.getString("EquMgrToolBarPopupMenu.Port"), m_menuListener,
            m_toolBar, EquMgrToolBar.getMainToolBar().m_btnPort, 2);
    private final ToolBarCheckBoxMenuItem m_miFaultMgr = new ToolBarCheckBoxMenuItem(
            Messages.getString("EquMgrToolBarPopupMenu.Fault_Manager"),
            m_menuListener, m_toolBar,
            EquMgrToolBar.getMainToolBar().m_btnFaultMgr, 1);
    private final ToolBarCheckBoxMenuItem m_miPMMgr = new ToolBarCheckBoxMenuItem(
            Messages
                    .getString("EquMgrToolBarPopupMenu.Performance_Manager"),
            m_menuListener, m_toolBar,
            EquMgrToolBar.getMainToolBar().m_btnPMMgr, 4);
    private final ToolBarCheckBoxMenuItem m_miSoftware = new ToolBarCheckBoxMenuItem(
            Messages.getString("EquMgrToolBarPopupMenu.SoftWare"),
            m_menuListener, m_toolBar,
            EquMgrToolBar.getMainToolBar().m_btnSoftware, 16);
    /**
     * Bound to the VLAN button at index 15, which matches that button's slot in drawToolPanel
     * despite the data synchronization label.
     */
    private final ToolBarCheckBoxMenuItem m_miDataSync = new ToolBarCheckBoxMenuItem(
            Messages.getString("EquMgrToolBarPopupMenu.Data_synchronization"),
            m_menuListener, m_toolBar, EquMgrToolBar.getMainToolBar().m_miVLAN,
            15);
    /**
     * Bound to the trunk button at its slot 14, the same button that setAuthorityLevel gives the
     * m_miSynOltTime permission key.
     */
    private final ToolBarCheckBoxMenuItem m_miDateTime = new ToolBarCheckBoxMenuItem(
            Messages.getString("EquMgrToolBarPopupMenu.DateTime"),
            m_menuListener, m_toolBar, EquMgrToolBar.getMainToolBar().m_miTrunck,
            14);
    private final ToolBarCheckBoxMenuItem m_miCardPro = new ToolBarCheckBoxMenuItem(
            Messages.getString("EquMgrToolBarPopupMenu.Card_Protect"),
            m_menuListener, m_toolBar,
            EquMgrToolBar.getMainToolBar().m_miCardPro, 8);
    private final ToolBarCheckBoxMenuItem m_miNeUser = new ToolBarCheckBoxMenuItem(
            Messages.getString("EquMgrToolBarPopupMenu.Ne_User"), m_menuListener,
            m_toolBar, EquMgrToolBar.getMainToolBar().m_miNeUser, 9);
    private final ToolBarCheckBoxMenuItem m_miMibReset = new ToolBarCheckBoxMenuItem(
            Messages.getString("EquMgrToolBarPopupMenu.Mib_Reset"),
            m_menuListener, m_toolBar,
            EquMgrToolBar.getMainToolBar().m_miMibReset, 10);

    private final ToolBarCheckBoxMenuItem m_miQueryChannel = new ToolBarCheckBoxMenuItem(
            Messages
                    .getString("EquMgrToolBarPopupMenu.Service_Channal"),
            m_menuListener, m_toolBar,
            EquMgrToolBar.getMainToolBar().m_miTrunck, 11);
    private final ToolBarCheckBoxMenuItem m_miQueryVP = new ToolBarCheckBoxMenuItem(
            Messages.getString("EquMgrToolBarPopupMenu.VP_CTP"),
            m_menuListener, m_toolBar,
            EquMgrToolBar.getMainToolBar().m_miTrunck, 12);
    private final ToolBarCheckBoxMenuItem m_miQueryAAL1Pro = new ToolBarCheckBoxMenuItem(
            Messages
                    .getString("EquMgrToolBarPopupMenu.AAL1_Service_Profile"),
            m_menuListener, m_toolBar,
            EquMgrToolBar.getMainToolBar().m_miACLRate, 7);
    private final ToolBarCheckBoxMenuItem m_miQueryAAL5Pro = new ToolBarCheckBoxMenuItem(
            Messages
                    .getString("EquMgrToolBarPopupMenu.AAL5_Service_Profile"),
            m_menuListener, m_toolBar,
            EquMgrToolBar.getMainToolBar().m_miCosBase, 6);
    private final ToolBarCheckBoxMenuItem m_miQueryCESPro = new ToolBarCheckBoxMenuItem(
            Messages
                    .getString("EquMgrToolBarPopupMenu.CES_Service_Profile"),
            m_menuListener, m_toolBar,
            EquMgrToolBar.getMainToolBar().m_miBC, 8);
    private final ToolBarCheckBoxMenuItem m_miQueryT_CONT = new ToolBarCheckBoxMenuItem(
            Messages.getString("EquMgrToolBarPopupMenu.T_CONT"),
            m_menuListener, m_toolBar,
            EquMgrToolBar.getMainToolBar().m_miIGMPPro, 9);
    private final ToolBarCheckBoxMenuItem m_miQueryUBRPlus = new ToolBarCheckBoxMenuItem(
            Messages.getString("EquMgrToolBarPopupMenu.UBR+"),
            m_menuListener, m_toolBar,
            EquMgrToolBar.getMainToolBar().m_miGroup, 10);
    private final ToolBarCheckBoxMenuItem m_miQueryCBR = new ToolBarCheckBoxMenuItem(
            Messages.getString("EquMgrToolBarPopupMenu.CBR/DBR"),
            m_menuListener, m_toolBar,
            EquMgrToolBar.getMainToolBar().m_miRingBase, 11);
    private final ToolBarCheckBoxMenuItem m_miConfigMacBrgProfile = new ToolBarCheckBoxMenuItem(
            Messages
                    .getString("EquMgrToolBarPopupMenu.MAC_Bridge_Service_Profile"),
            m_menuListener, m_toolBar,
            EquMgrToolBar.getMainToolBar().m_miRingCfg, 12);
    private final ToolBarCheckBoxMenuItem m_miQueryMACBrgPort = new ToolBarCheckBoxMenuItem(
            Messages.getString("EquMgrToolBarPopupMenu.MAC_Bridge_Port"),
            m_menuListener, m_toolBar,
            EquMgrToolBar.getMainToolBar().m_miRingStat, 13);

    /**
     * Built during class initialisation, so getMenu always returns this one instance. Constructing
     * it runs the instance field initialisers first, so every item already exists when the
     * constructor calls drawMenu.
     */
    private static EquMgrToolBarPopupMenu toolBarPopupMenu = new EquMgrToolBarPopupMenu();

    /** 构造函数 */
    public EquMgrToolBarPopupMenu()
    {
        drawMenu();
    }

    public static EquMgrToolBarPopupMenu getMenu()
    {
        return toolBarPopupMenu;
    }

    @Override
    public void show(Component comp, int x, int y)
    {
        // Every child is cast to ToolBarCheckBoxMenuItem, which holds because drawMenu adds only
        // such items. setSelect runs on each item before every display, not just once at
        // construction.
        for (int i = 0; i < this.getComponentCount(); i++)
        {
            ToolBarCheckBoxMenuItem item = (ToolBarCheckBoxMenuItem) this
                    .getComponent(i);
            item.setSelect();
        }
        super.show(comp, x, y);
    }

    /**
     * Sets the order in which items appear in the menu; this order is independent of the toolbar
     * index each item carries.
     */
    private void drawMenu()
    {
        add(m_miClose);
        add(m_miFaultMgr);
        add(m_miPMMgr);
        add(m_miSlot);
        add(m_miPort);
        add(m_miCardPro);
        add(m_miNeUser);
        add(m_miSoftware);
        add(m_miMibReset);
        add(m_miDataSync);
        add(m_miDateTime);

        add(m_miQueryChannel);
        add(m_miQueryVP);
        add(m_miQueryT_CONT);
        add(m_miQueryUBRPlus);
        add(m_miQueryCBR);
        add(m_miConfigMacBrgProfile);
        add(m_miQueryMACBrgPort);
    }

    /**
     * Shared by all the items. The cast on the event source assumes this listener is only attached
     * to ToolBarCheckBoxMenuItem instances, as the field initialisers above arrange.
     */
    private class EquMgrToolBarPopupMenuListener extends OptActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            Debugger.getLogger().logDebug(
                    "MenuHandler::actionPerformed: Enter");

            ToolBarCheckBoxMenuItem menuSelected = (ToolBarCheckBoxMenuItem) e
                    .getSource();
            // Delegates to the chosen item's setToolBar, so the listener keeps no state of its
            // own; the item already holds the toolbar, button and index it works on.
            menuSelected.setToolBar();
        }
    }
}
