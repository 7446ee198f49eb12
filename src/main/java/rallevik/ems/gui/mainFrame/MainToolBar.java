/*
 * Builds the single toolbar of the main frame and routes its button clicks. drawToolPanel creates
 * every button through createButton, with one ToolBarListener shared by all of them. It then
 * places some of the buttons on the toolbar in a fixed order and enables them, and enableToolBar()
 * later hides buttons according to permission keys. The listener turns most clicks into view
 * events through connToAM, which fills and fires the viewEvent; other clicks open frames or
 * dialogs directly. The button fields are public so MainToolBarPopupMenu can bind its check items
 * to them, and they stay null until drawToolPanel has run.
 */
package rallevik.ems.gui.mainFrame;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.ui.GlobalContext;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.Collection;

import rallevik.ems.gui.component.AbstractToolBar;
import rallevik.ems.gui.component.toolBar.ToolBarButton;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptPopupMenu;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.model.user.userAccountMgr.UserObject;
import rallevik.ems.gui.view.alarm.faultMgr.alarmbell.AlarmBellSetDialog;
import rallevik.ems.gui.view.alarm.faultMgr.mainFrame.FaultMgrMainFrame;
import rallevik.ems.gui.view.install.equipmentMgr.mainFrame.EquMgrMainFrame;
import rallevik.ems.gui.view.security.emsUser.userPanel.VcSubnetManagerPanel;

public final class MainToolBar
    extends AbstractToolBar {
  /**
   * Created eagerly; the private constructor does nothing, so every button field is null until
   * drawToolPanel calls createButton.
   */
  private static MainToolBar m_mainToolBar = new MainToolBar();
  private ToolBarListener m_actionListener;

  public OptButton m_btnExit;
  public OptButton m_btnLock;
  public OptButton miSubnetAttribute;
  public OptButton m_btnEquMgr;
  public OptButton miOltAttribute;
  public OptButton miOltPhyConfig;
  public OptButton m_btnFaultMgr;
  public OptButton miLiveAlaram;
  public OptButton miAlarmBell;
  public OptButton m_miUser;
  public OptButton m_miCascade;
  public OptButton m_miTile;
  public OptButton m_subnetManager;


  private MainToolBar() {

  }

  /**
   * Sets the background colour on every call before returning the shared instance, so callers get
   * it styled whichever call reaches it first.
   */
  public static MainToolBar getMainToolBar() {

    m_mainToolBar.setBackground(new Color(0, 100, 100));
    return m_mainToolBar;
  }

  /**
   * Loading the popup class here builds its check items from this toolbar's button fields, so call
   * this only after drawToolPanel has created the buttons.
   */
  public OptPopupMenu getToolBarPopupMenu() {
    return MainToolBarPopupMenu.getMenu();
  }

  /**
   * Each call makes a fresh listener and fresh buttons, and earlier buttons are not reused, so any
   * holder of old references keeps the old objects. The six-argument createButton takes a
   * TranslatorElement label plus a normal and a pressed icon; cascade and tile use the shorter
   * overload with a plain string and one icon.
   */
  private void createButton() {
    m_actionListener = new ToolBarListener();
    
    m_btnExit = ToolBarButton.createButton(
        Messages.getString("MainToolBar.Exit", 0),
        "close.GIF", "close_P.gif", null, m_actionListener, getToolBar());
    m_btnExit.setBorderPainted(false);
    
    m_btnLock = ToolBarButton.createButton(
        Messages.getString("MainMenu.LockClient", 0),
        "locker.gif", "locker_P.gif", null, m_actionListener, getToolBar());
    m_btnLock.setBorderPainted(false);
    
    miSubnetAttribute = ToolBarButton.createButton(
        Messages.getString("MainMenu.SUBNET_Property_Config", 0),
        "adminSubnet.gif", "adminSubnet_P.gif", null, m_actionListener,
        getToolBar());
    miSubnetAttribute.setBorderPainted(false);
    
    // From here on only the alarm bell turns border painting off; the OLT, equipment, fault, live
    // alarm, user and subnet manager buttons keep their default borders.
    miOltAttribute = ToolBarButton.createButton(
        Messages.getString("MainMenu.OLT_Property_Config", 0),
        "oltattr.gif", "oltattr_P.gif", null, m_actionListener, getToolBar());
    
    miOltPhyConfig = ToolBarButton.createButton(
        Messages.getString("MainMenu.OLT_Manage", 0),
        "igmppro.gif", "igmppro_P.gif", null, m_actionListener, getToolBar());
    

    m_btnEquMgr = ToolBarButton.createButton(
        Messages.getString("MainToolBar.Equipment_Manager", 0),
        "equMgr.gif", "equMgr_P.gif", null, m_actionListener, getToolBar());
    m_btnFaultMgr = ToolBarButton.createButton(
        Messages.getString("MainToolBar.Fault_Manager", 0),
        "faultMgr.gif", "faultMgr_P.gif", null, m_actionListener, getToolBar());
    
    miLiveAlaram = ToolBarButton.createButton(
        Messages.getString("MainMenu.LiveAlarmFrame", 0),
        "livealarm.gif", "livealarm_P.gif", null, m_actionListener, getToolBar());
    miAlarmBell = ToolBarButton.createButton(
        Messages.getString("MainMenu.AlarmBell", 0),
        "alarmbell.gif", "alarmbell_P.gif", null, m_actionListener, getToolBar());
    miAlarmBell.setBorderPainted(false);
    m_miUser = ToolBarButton.createButton(
        Messages.getString("MainMenu.EMSUser", 0),
        "user.gif", "user_P.gif", null, m_actionListener, getToolBar());
    m_subnetManager = ToolBarButton.createButton(
    Messages.getString("MainMenu.SubnetRightManager", 0),
    "subnetManager.gif", "subnetManager_P.gif", null, m_actionListener,
    getToolBar());
    m_miCascade = ToolBarButton.createButton(
        Messages.getString("MainMenu.CascadeWindows"),
        "cascade.gif", m_actionListener, getToolBar());
    m_miTile = ToolBarButton.createButton(
        Messages.getString("MainMenu.TileWindows"),
        "tile.gif", m_actionListener, getToolBar());

  }

  /**
   * Uses setVisible rather than setEnabled, so a button without permission disappears instead of
   * greying out. Both OLT buttons read the oltattr key, so this call gives them the same
   * visibility; exit, lock, user, cascade and tile are not touched.
   */
  public void enableToolBar() {
    miSubnetAttribute.setVisible(OptButton.getButtonEnabled("adminSubnet"));
    miOltAttribute.setVisible(OptButton.getButtonEnabled("oltattr"));
    miOltPhyConfig.setVisible(OptButton.getButtonEnabled("oltattr"));

   m_btnEquMgr.setVisible(OptButton.getButtonEnabled("equMgr"));
   m_btnFaultMgr.setVisible(OptButton.getButtonEnabled("faultMgr"));

   miLiveAlaram.setVisible(OptButton.getButtonEnabled("livealarm"));
   miAlarmBell.setVisible(OptButton.getButtonEnabled("alarmbell"));

   m_subnetManager.setVisible(
           OptButton.getButtonEnabled("subnetManager"));

  }

  @Override
  public void drawToolPanel() {
    // createButton has to run first because the addTool calls below use the new button objects,
    // and removeAll then clears the toolbar so repeated calls do not pile up buttons. Only nine
    // buttons are placed: equipment manager, OLT physical config, cascade and tile are created but
    // not added here.
    createButton();
    getToolBar().removeAll();
    getToolBar().addTool(m_btnExit, 0);
    getToolBar().addTool(m_btnLock, 0);
    getToolBar().addTool(miSubnetAttribute, 1);
    getToolBar().addTool(miOltAttribute, 3);
    getToolBar().addTool(m_btnFaultMgr, 4);
    getToolBar().addTool(miLiveAlaram, 5);
    getToolBar().addTool(miAlarmBell, 6);
    getToolBar().addTool(m_subnetManager, 7);
    getToolBar().addTool(m_miUser, 8);

    getToolBar().setBorderPainted(false);

    // Enables every placed button, resets the alarm bar and recomputes the preferred width.
    enableToolBar(true);
  }

  /**
   * Casts every toolbar component to OptButton, so any other kind of component on the toolbar
   * would throw ClassCastException. Disabling also disables the alarm count bar; enabling resets
   * it and recalculates the toolbar width.
   */
  private void enableToolBar(boolean enabled) {
    for (int i = 0; i < getToolBar().getComponentCount(); i++) {
      OptButton tool = (OptButton) getToolBar().getComponent(i);
      tool.setEnabled(enabled);
    }
    if (!enabled) {
      getAlarmCountBar().disableAlarmBar();
    }
    else {
      getAlarmCountBar().setAlarmBar();
      setPerferToolWidth();
    }
  }

  /**
   * Reuses the one viewEvent object, so its major, minor and data are overwritten by the next
   * call. Any exception from firing is logged and swallowed, which means a failed dispatch leaves
   * the click without visible effect.
   */
  private void connToAM(int major, int minor, Object data) {
    viewEvent.setMajor(major);
    viewEvent.setMinor(minor);
    viewEvent.setData(data);
    try {
      fireViewEvent(viewEvent);
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept(
          "[MainMenu.connToAM] : ", ex);
    }
  }

  /**
   * Shorthand with minor 0 and no data; for example, connToAM(5) fires major 5, minor 0, null.
   */
  private void connToAM(int major) {
    connToAM(major, 0, null);
  }

  private void connToAM(int major, int minor) {
    connToAM(major, minor, null);
  }

  private class ToolBarListener
      extends OptActionListener {

    /**
     * Every branch is a separate if comparing the source by identity with the current button
     * fields, so only buttons made by the latest createButton match, and at most one branch fires
     * per event.
     */
    public void actionPerformed(ActionEvent e) {

      Debugger.getLogger().logDebug(
          "ToolBarHandler::actionPerformed: Enter");


      if (e.getSource() == m_btnExit) {
    	  connToAM(5);
      }
      if (e.getSource() == m_btnLock) {
          ClientLocker.lockClient();
      }
      if (e.getSource() == miSubnetAttribute) {
          connToAM(5135);
      }
      if (e.getSource() == m_btnEquMgr) {
          openEquMgrFrame();
      }

      if (e.getSource() == miOltAttribute) {
          connToAM(5101);
      }
      if (e.getSource() == miOltPhyConfig) {
          // Clicks the main menu's OLT physical config item from code, so the toolbar and the menu
          // run the same handler.
          MainFrame.getFrame().getMainMenu().getMiOltPhyConfig().doClick();
      }
      if (e.getSource() == m_btnFaultMgr) {
          // Opens the fault manager frame for all subnets.
          FaultMgrMainFrame.getFrame().showNewFrame(SubnetObject.ALL);
      }
      if (e.getSource() == miLiveAlaram) {
          connToAM(3304);
      }
      if (e.getSource() == miAlarmBell) {
          new AlarmBellSetDialog().
              showSimpleForm(MainFrame.getFrame(),
                             Messages.getString("MainMenu.AlarmBell"));
      }

      if (e.getSource() == m_miUser) {
          connToAM(3302);
      }
      // Two checks in order: with no subnets the No_subnet message appears; with subnets but no
      // level-3 user the No_supervisor message appears; only when both checks pass does the
      // supervisor panel open.
      if(e.getSource()==m_subnetManager){
          SubnetObject[] so = DesSubnet.getInstance().getAllSubnets();
          if (so.length != 0) {
              UserObject[] uo = UserAccountMgr_m.getInstance().
              		getAllUserRecords();
              // the dialog needs at least one user with level 3 (supervisor)
              boolean flag = false;
              for (int i=0; i <uo.length ; i++ ){
            	  if (3 == uo[i].getUserLevel()) {
            		  flag = true;
            		  break;
            	  }
              }
            if (flag) {
                new VcSubnetManagerPanel().
                    showSimpleForm(MainFrame.getFrame(),
                                   Messages.getString(
                                       "MainMenu.Configuration_supervisor"));
            }
            else {
                OptionPaneHelper.
                    showMessageDialog(getMainToolBar().getRootPane(),
                                      Messages.getString(
                                      "MainMenu.No_supervisor"));
            }
        }
        else {
            OptionPaneHelper.showMessageDialog(getMainToolBar().
                                                        getRootPane(),
                             Messages.getString("MainMenu.No_subnet"));
        }
      }
      // Cascade and tile send the same major code and differ only in minor, 1 for cascade and 0
      // for tile.
      if (e.getSource() == m_miCascade) {
          connToAM(3303, 1);
      }
      if (e.getSource() == m_miTile) {
          connToAM(3303, 0);
      }
    }
  }


  /**
   * Takes the first OLT, in the collection's iteration order, whose device type is not 1000, and
   * looks up its network element by DN. If there are no OLTs, or all of them have type 1000, ne
   * stays null and the frame is opened with null.
   */
  private void openEquMgrFrame() {
    Collection col = DesOlt.createSingleton().getAllEntity();
    Object[] oltTotal = col.toArray();
    DefaultNE ne = null;
    OltObject olt = null;
    for (int i = 0; i < oltTotal.length; i++) {
        olt = (OltObject) oltTotal[i];
        if(olt.getDeviceType() != 1000){
            ne = (DefaultNE)GlobalContext.getNeModel().getNEObj(olt.getDn());
            break;
        }
    }
    EquMgrMainFrame.getFrame().showNewFrame(ne);
  }

}
