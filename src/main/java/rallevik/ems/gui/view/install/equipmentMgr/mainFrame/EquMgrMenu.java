/*
 * Builds the equipment-management menu bar as one shared instance and turns menu selections into
 * view events or browser windows. The constructor calls drawMenu, which lazily builds the bar and
 * its five top-level menus. Those menus hold menu items created in field initialisers, and each
 * item carries an authority level looked up by key. One MenuListener handles every item's action.
 * Most items fire an EmsGuiViewEvent with a major code through conn2AM, while the ring-plus and
 * RSTP items open a browser in the current node's RallevikFrame through doSNMP. Node info stored
 * by getMenu(NodeInfoIf) decides at build time whether the ACL item appears, and refreshMenu later
 * toggles slot and trunk visibility by device type.
 */
package rallevik.ems.gui.view.install.equipmentMgr.mainFrame;

import com.ibm.jtc.AbstractViewController;
import com.rallevik.commons.authority.AuthorityConfigFactory;
import com.rallevik.commons.utility.debug.Debugger;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptMenu;
import rallevik.ems.gui.draw.optswing.OptMenuBar;
import rallevik.ems.gui.draw.optswing.OptMenuItem;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.EmsGuiViewEvent;
import rallevik.ems.gui.view.frameskelecton.IBrowseView;
import rallevik.ems.gui.view.frameskelecton.IMessageView;
import rallevik.ems.gui.view.frameskelecton.MessageView;
import rallevik.ems.gui.view.top.item.NodeInfoIf;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.ring.RallevikDTRingPlusBrowser;
import rallevik.gui.view.config.ring.RallevikDTRingPlusStateBrowser;
import rallevik.gui.view.config.rstp.RallevikRstpPortBrowser;
import rallevik.gui.view.config.rstp.RallevikRstpProtocolBrowser;

/**
 *
 * 设备管理菜单
 * 函数drawMenu()将构造显示框架
 */
public final class EquMgrMenu extends AbstractViewController
{
    /**
     * The single shared instance, created on the first getMenu call and dropped by clearInstance.
     */
    private static EquMgrMenu             m_Menu = null;
    /**
     * Last device type passed to refreshMenu; it is read only inside that method.
     */
    private static int                    deviceType=0  ;
    /**
     * Node info from the most recent getMenu(NodeInfoIf) call; getMenuBasic reads it once, when
     * the basic menu is first built.
     */
    private static NodeInfoIf             nodeInfoIf;
    /**
     * Must stay declared above every menu item: field initialisers run in textual order, so an
     * item declared before this field would be built with a null listener.
     */
    private MenuListener                m_menuListener = new MenuListener();
    /**
     * Border panel that drawMenu creates and places the menu bar into.
     */
    private JPanel    m_panel;
    public OptMenuBar                 menuBar;                 //菜单栏容器

    private OptMenu        menuSystem;
    /**
     * Each item gets its authority level from getAuthorityLevel at construction; setAuthorityLevel
     * can later reapply it for some of the items.
     */
    private final OptMenuItem m_miClose      = new OptMenuItem(Messages.getString("EquMgrMenu.Close"), m_menuListener,getAuthorityLevel("m_miClose"));

    /**
     * Shares the m_miEquipInfo authority key with the next item, so both always get the same
     * level.
     */
    private final OptMenuItem m_miLocalEquipInfo   = new OptMenuItem(Messages.getString("EquMgrMenu.m_miEquipLocalConfig"),
                                                               m_menuListener, getAuthorityLevel("m_miEquipInfo"));
    private final OptMenuItem m_miEquipInfo   = new OptMenuItem(Messages.getString("EquMgrMenu.m_miEquipInfo"),
                                                                 m_menuListener, getAuthorityLevel("m_miEquipInfo"));
    private final OptMenuItem m_miSnmpManage    = new OptMenuItem(Messages.getString("EquMgrMenu.m_miSnmpManage"),
                                                                 m_menuListener,getAuthorityLevel("m_miSnmpManage"));
    private final OptMenuItem m_miEquipState = new OptMenuItem(Messages.getString("EquMgrMenu.m_miEquipState"),
                                                                 m_menuListener,getAuthorityLevel("m_miEquipState"));

    /**
     * Holds the State menu built by getMenuState.
     */
    private OptMenu        menuConfig;

    private final OptMenuItem m_miPort            = new OptMenuItem(Messages.getString("EquMgrMenu.Port"), m_menuListener,getAuthorityLevel("m_miPort"));
    private final OptMenuItem m_miSlot            = new OptMenuItem(Messages.getString("EquMgrMenu.Slot"), m_menuListener,getAuthorityLevel("m_miSlot"));
    private final OptMenuItem m_miSlotBridge      = new OptMenuItem(Messages.getString("EquMgrMenu.SlotBridge"), m_menuListener,getAuthorityLevel("m_miSlotBridge"));
    
    private OptMenu        menuBasic;  
    private final OptMenuItem m_miCosBase         = new OptMenuItem(Messages.getString("EquMgrMenu.m_miCosBase"), m_menuListener,getAuthorityLevel("m_miCosBase"));
    private final OptMenuItem m_miACLRate         = new OptMenuItem(Messages.getString("EquMgrMenu.m_miACLRate"), m_menuListener,getAuthorityLevel("m_miACLRate"));
    private final OptMenuItem m_miBC              = new OptMenuItem(Messages.getString("EquMgrMenu.m_miBC"), m_menuListener,getAuthorityLevel("m_miBC"));
    private final OptMenuItem m_miACLCfg          = new OptMenuItem(Messages.getString("EquMgrMenu.ACL"), m_menuListener,getAuthorityLevel("m_miACLCfg"));

    /**
     * Holds the menu built by getMenuHigh.
     */
    private OptMenu        menuAdvanced;
	/**
	 * Lazily builds the basic configuration menu. The field is assigned before the nested
	 * getMenuBasic() calls, so they return it instead of recursing; moving the assignment below
	 * them would recurse without end.
	 */
	private OptMenu getMenuBasic() {
		if (menuBasic == null) {
			menuBasic = new OptMenu(Messages.getString("EquMgrMenu.menuBasic"));
			getMenuBasic().add(m_miSlotBridge);
			getMenuBasic().add(m_miPort);
			getMenuBasic().add(miPortMirror);
			getMenuBasic().add(m_miCosBase);
			getMenuBasic().addSeparator();
			getMenuBasic().add(m_miACLRate);
			// ACL config is left out only when node info is present and its device type is 0x30001
			// or 0x40002; with null node info the item is shown. Because this runs once per
			// instance, a first node of type 0x30001 keeps the item out until clearInstance and a
			// fresh build.
			if(nodeInfoIf==null || (nodeInfoIf.getDeviceType()!=0x30001 && nodeInfoIf.getDeviceType()!=0x40002) ){
		        getMenuBasic().add(m_miACLCfg);
			}
			getMenuBasic().add(m_miBC);
		}
		return menuBasic;
	}
    private final OptMenuItem m_miIGMPPro         = new OptMenuItem(Messages.getString("rallevikIgspRule.BrowserName"), m_menuListener,getAuthorityLevel("m_miIGMPPro"));
    private final OptMenuItem m_miDyGroup         = new OptMenuItem(Messages.getString("rallevikIgspDyGroup.BrowserName"), m_menuListener, getAuthorityLevel("m_miGroup"));
    private final OptMenuItem m_miStGroup         = new OptMenuItem(Messages.getString("rallevikIgspStGroup.BrowserName"), m_menuListener, getAuthorityLevel("m_miGroup"));
    /**
     * Both RSTP items reuse the m_miGroup authority key of the IGMP group items.
     */
    private final OptMenuItem m_miRstpProtocol    = new OptMenuItem(Messages.getString("EquMgrMenu.RSTPProtocol"), m_menuListener, getAuthorityLevel("m_miGroup"));
    private final OptMenuItem m_miRstpPort      = new OptMenuItem(Messages.getString("EquMgrMenu.RSTPPort"), m_menuListener, getAuthorityLevel("m_miGroup"));
   

	/**
	 * Same lazy pattern as getMenuBasic; the items it adds are declared further down, but they are
	 * already set because all field initialisers finish before the constructor calls drawMenu.
	 */
	private OptMenu getMenuHigh() {
		if (menuAdvanced == null) {
			menuAdvanced = new OptMenu(Messages.getString("EquMgrMenu.menuAdvanced"));
			getMenuHigh().add(m_miIGMPPro);
			getMenuHigh().add(m_miDyGroup);
			getMenuHigh().add(m_miStGroup);
			getMenuHigh().addSeparator();
			getMenuHigh().add(m_miRingCfg);
            getMenuHigh().add(m_miRingPlusCfg);
			getMenuHigh().add(m_miTrunck);
			getMenuHigh().add(m_miVLAN);
			getMenuHigh().addSeparator();
			getMenuHigh().add(m_miRstpProtocol);
			getMenuHigh().add(m_miRstpPort);
		}
		return menuAdvanced;
	}
    private final OptMenuItem m_miRingBase   = new OptMenuItem(Messages.getString("EquMgrMenu.m_miRingBase"), m_menuListener, getAuthorityLevel("m_miRingBase"));
    private final OptMenuItem m_miRingCfg    = new OptMenuItem(Messages.getString("EquMgrMenu.m_miRingCfg"), m_menuListener, getAuthorityLevel("m_miRingCfg"));   
    private final OptMenuItem m_miRingStat   = new OptMenuItem(Messages.getString("EquMgrMenu.m_miRingStat"), m_menuListener, getAuthorityLevel("m_miRingStat"));
    /**
     * The ring-plus items reuse the ring config and ring status keys, so they share those levels.
     */
    private final OptMenuItem m_miRingPlusCfg    = new OptMenuItem(Messages.getString("EquMgrMenu.DTRingPlusRing"), m_menuListener, getAuthorityLevel("m_miRingCfg"));  
    private final OptMenuItem m_miRingPlusStat   = new OptMenuItem(Messages.getString("EquMgrMenu.DTRingPLusStatus"), m_menuListener, getAuthorityLevel("m_miRingStat"));
    private final OptMenuItem m_miTrunck     = new OptMenuItem(Messages.getString("EquMgrMenu.m_miTrunck"), m_menuListener, getAuthorityLevel("m_miTrunck"));
    private final OptMenuItem m_miVLAN       = new OptMenuItem(Messages.getString("EquMgrMenu.m_miVLAN"), m_menuListener, getAuthorityLevel("m_miVLAN"));

    /**
     * Holds the maintenance menu built by getMenuMaintain.
     */
    private OptMenu menuMaintain;
	  private final OptMenuItem m_miSoftware        = new OptMenuItem(Messages.getString("EquMgrMenu.SoftWare"), m_menuListener,getAuthorityLevel("m_miSoftware"));
      private final OptMenuItem m_miRestart         = new OptMenuItem(Messages.getString("EquMgrMenu.Restart"), m_menuListener, getAuthorityLevel("m_miRestart"));
      
      private final OptMenuItem m_miFC              = new OptMenuItem(Messages.getString("流量监视"), m_menuListener, getAuthorityLevel("m_miFC"));
      
      private final OptMenuItem m_miRestore = new OptMenuItem(Messages.getString("EquMgrMenu.ResumeConfiguration"), m_menuListener,   getAuthorityLevel("m_miRestore"));
      private final OptMenuItem m_miSave = new OptMenuItem(Messages.getString("EquMgrMenu.SaveConfiguration"), m_menuListener,   getAuthorityLevel("m_miSave"));

      private final OptMenuItem m_miAlarmHistory    = new OptMenuItem(Messages.getString("查看告警历史记录"), m_menuListener, getAuthorityLevel("m_miAlarmHistory"));
    
      private OptMenuItem    miPortCos              = new OptMenuItem(Messages.getString("EquMgrMenu.miPortCos"), m_menuListener,getAuthorityLevel("miPortCos"));
      private OptMenuItem    miPortStatic           = new OptMenuItem(Messages.getString("EquMgrMenu.miPortStatic"), m_menuListener,getAuthorityLevel("miPortStatic"));
      private OptMenuItem    miPortMirror           = new OptMenuItem(Messages.getString("EquMgrMenu.miPortMirror"), m_menuListener,getAuthorityLevel("miPortMirror"));
      
    //构造函数
    private EquMgrMenu()
    {
        // Runs after all field initialisers, so every item the menus add already exists.
        drawMenu();
    }
    //构造一个单例

    public static EquMgrMenu getMenu(NodeInfoIf nodeInfo)
    {
    	// Node info is stored even when the instance already exists, but an existing menu keeps
    	// the ACL decision made at its first build.
    	nodeInfoIf=nodeInfo;
        if( m_Menu == null )
        {
            m_Menu = new EquMgrMenu();
        }
        return m_Menu;
    }

    public static EquMgrMenu getMenu()
    {
        // Leaves the stored node info unchanged; if this call creates the instance, the ACL check
        // sees whatever is stored, which is null on first use.
        if( m_Menu == null )
        {
            m_Menu = new EquMgrMenu();
        }
        return m_Menu;
    }

    public static void clearInstance()
    {
        // Only the reference is dropped. The static node info and device type stay, and the next
        // getMenu builds new menus and items with freshly looked-up authority levels.
        if( m_Menu != null ) m_Menu = null;
    }


    public JMenuBar getPanel()
    {
    	// Returns the menu bar itself, not the panel drawMenu placed it in.
    	return getMenuBar();
    }

    //发送视图事件,打开相关的browser进行配置
    private void conn2AM(int major)
    {
        // The event carries this controller as source and the given major code; fireViewEvent,
        // inherited from AbstractViewController, delivers it.
        EmsGuiViewEvent ve = new EmsGuiViewEvent();
        ve.setSource(this);
        ve.setMajor(major);
        fireViewEvent(ve);
    }
    
    public void refreshMenu(NodeInfoIf nodeinfo){
    	// Needs a non-null nodeinfo. Slot config is shown only for device types 0x2000000 and
    	// 0x1770: type 0x1770 shows it and 0x40002 hides it.
    	deviceType =nodeinfo.getDeviceType();
    	//只有这两种设备类型显示槽位配置
    	if(deviceType!=0x2000000 && deviceType!=0x1770){
    		m_miSlot.setVisible(false);
    	}else{
    		m_miSlot.setVisible(true);
    	}
    	//设备类型0x40002以外显示Trunk
    	if(deviceType!=0x40002){
    		m_miTrunck.setVisible(true);
    	}
    	//设备类型0x40002不显示Trunk
    	if(deviceType==0x40002){
    		m_miTrunck.setVisible(false);   	
    	}
    		
    }
    
	/**
	 * Builds the maintenance menu once: software, then a separator, then restart, save and
	 * restore.
	 */
	private OptMenu getMenuMaintain() {
		if (menuMaintain == null) {
			menuMaintain = new OptMenu(Messages.getString("EquMgrMenu.Maintain"));
			menuMaintain.add(m_miSoftware);
			menuMaintain.addSeparator();
			menuMaintain.add(m_miRestart);
			menuMaintain.add(m_miSave);
			menuMaintain.add(m_miRestore);
		}
		return menuMaintain;
	}
    /**
     * Same lazy pattern, storing the menu in menuConfig; the field is set before the nested calls
     * so they return it.
     */
    private OptMenu getMenuState() {
        if( menuConfig == null )
        {
        	menuConfig = new OptMenu(Messages.getString("EquMgrMenu.State"));
            getMenuState().add( m_miLocalEquipInfo);
            getMenuState().addSeparator();
            getMenuState().add( m_miEquipInfo );
            getMenuState().add( m_miSnmpManage);
            getMenuState().add( m_miEquipState);
            getMenuState().addSeparator();
            getMenuState().add( miPortCos);
            getMenuState().add( miPortStatic);
            getMenuState().addSeparator();
            getMenuState().add( m_miDyGroup);
            getMenuState().add( m_miStGroup);
            getMenuState().add( m_miRingBase);
            getMenuState().add( m_miRingStat);
            getMenuState().add( m_miRingPlusStat);
        }
        return menuConfig;
    }

    /**
     * Lazily builds the System menu, which holds only the close item.
     */
    private OptMenu getMenuSystem() {
        if( menuSystem == null )
        {
            menuSystem = new OptMenu( Messages.getString("EquMgrMenu.System") );
            menuSystem.add( m_miClose );
        }
        return menuSystem;
    }

    /**
     * Adds the top-level menus in display order System, State, Basic, Advanced and Maintenance,
     * then sets each title white and turns off the bar border. The repeated getter calls return
     * the cached menus.
     */
    private OptMenuBar getMenuBar() {
        if( menuBar == null )
        {
            menuBar = new OptMenuBar();
            getMenuBar().add( getMenuSystem() );
            getMenuBar().add( getMenuState() );
            getMenuBar().add( getMenuBasic());
            getMenuBar().add( getMenuHigh());
            getMenuBar().add( getMenuMaintain());
            getMenuSystem().setForeground(new Color(255,255,255));
            getMenuState().setForeground(new Color(255,255,255));
            getMenuBasic().setForeground(new Color(255,255,255));
            getMenuHigh().setForeground(new Color(255,255,255));
            getMenuMaintain().setForeground(new Color(255,255,255));
            menuBar.setBorderPainted(false);
            
        }
        return menuBar;
    }

    private void drawMenu() {
    	// The panel is created fresh on each call, and the bar comes from getMenuBar, so it is
    	// built only once.
    	m_panel = OptPanelFactory.createBorderPanel();
        m_panel.add( getMenuBar() );
    }

    private class MenuListener extends OptActionListener
    {
        public void actionPerformed( ActionEvent e )
        {
            Debugger.getLogger().logDebug( "NEManageMenuHandler::actionPerformed: === Enter ===" );

            // The cast assumes the source is a JMenuItem; every item in this class is built with
            // this listener.
            JMenuItem menuSelected = (JMenuItem)e.getSource();

            // Items are matched by identity, and each is a distinct object, so at most one test
            // below succeeds. Close, Save, Restore and port CoS use literal major codes rather
            // than named constants.
            if( menuSelected == m_miClose     ) conn2AM(3);
            if( menuSelected == m_miLocalEquipInfo  )conn2AM(EmsGuiViewEvent.LOCAL_EQUIPINFO);
            if( menuSelected == m_miEquipInfo  )conn2AM(EmsGuiViewEvent.EQUIPINFO);

            if( menuSelected == m_miSnmpManage  )conn2AM(EmsGuiViewEvent.SNMPMANAGE);
            // The else-if chain from here through m_miRestore hangs off the equip state test, so
            // it is skipped only when equip state was chosen, which none of its own items can be.
            if( menuSelected == m_miEquipState  )conn2AM(EmsGuiViewEvent.EQUIPSTATE);


            else if( menuSelected == m_miPort            )conn2AM(EmsGuiViewEvent.OLT_PORT);
            else if( menuSelected == m_miSlot            )conn2AM(EmsGuiViewEvent.OLT_SLOT);
            else if( menuSelected == m_miSlotBridge      )conn2AM(EmsGuiViewEvent.OLT_SLOTBRIDGE);

            else if( menuSelected == m_miSoftware        )conn2AM(EmsGuiViewEvent.OLT_SOFTWARE);
            else if( menuSelected == m_miRestart         )conn2AM(EmsGuiViewEvent.OLT_RESTART);
            else if( menuSelected == m_miAlarmHistory    );// 告警历史不做处理
            else if( menuSelected == m_miFC              )conn2AM(EmsGuiViewEvent.OLT_FC);
            else if( menuSelected == m_miSave            )conn2AM(3105);
            else if( menuSelected == m_miRestore         )conn2AM(3404);
            
            // The remaining tests are independent ifs; each still matches only its own item.
            if(menuSelected == miPortCos)conn2AM(5136);
            if(menuSelected == m_miCosBase)conn2AM(EmsGuiViewEvent.COSBASE);
            if(menuSelected == miPortStatic)conn2AM(EmsGuiViewEvent.PORT_STAT);
            if(menuSelected == miPortMirror)conn2AM(EmsGuiViewEvent.PORT_MIRROR);
            if(menuSelected == m_miACLCfg)conn2AM(EmsGuiViewEvent.ACLCFG);

            if(menuSelected == m_miACLRate)conn2AM(EmsGuiViewEvent.ACLRATE);           
            if(menuSelected == m_miBC)     conn2AM(EmsGuiViewEvent.BCCONFIG);           
            if(menuSelected == m_miIGMPPro)conn2AM(EmsGuiViewEvent.IGMPBASE);
            if(menuSelected == m_miDyGroup)conn2AM(EmsGuiViewEvent.DYIGMP);
            if(menuSelected == m_miStGroup)conn2AM(EmsGuiViewEvent.STIGMP);
            if(menuSelected == m_miRingBase)conn2AM(EmsGuiViewEvent.DTRINGBASE);
            
            if(menuSelected == m_miRingCfg)conn2AM(EmsGuiViewEvent.DTRINGCONFIG);
            if(menuSelected == m_miRingStat)conn2AM(EmsGuiViewEvent.DTRINGSTAT);
            // Ring-plus and RSTP items bypass the event path and open their browser by class name
            // through doSNMP.
            if(menuSelected == m_miRingPlusCfg)doSNMP(RallevikDTRingPlusBrowser.class.getName());
            if(menuSelected == m_miRingPlusStat)doSNMP(RallevikDTRingPlusStateBrowser.class.getName());
            if(menuSelected == m_miRstpProtocol)doSNMP(RallevikRstpProtocolBrowser.class.getName());
            if(menuSelected == m_miRstpPort)doSNMP(RallevikRstpPortBrowser.class.getName());
            if(menuSelected == m_miTrunck)conn2AM(EmsGuiViewEvent.TRUNCK);
            if(menuSelected == m_miVLAN)  conn2AM(EmsGuiViewEvent.VLAN);            
        }
    }

    /**
     * 在当前设备的窗口中打开指定的browser
     */
    private void doSNMP(String browser) {
        // This uses the node currently selected in the main frame, which must be an OltObject.
        // Each node gets its own RallevikFrame window.
        OltObject   oltId    = (OltObject)EquMgrMainFrame.getFrame().getCurrentOltNode();
        RallevikFrame window   = RallevikFrame.getFrame(oltId);

        // The named browser is opened in the browse container; the cast needs that class to
        // implement IBrowseView.
        IBrowseView browseView = (IBrowseView) window.getBrowseViewContainer().openView(browser);
        // A MessageView opened in the process container is told to call initViewData on the browse
        // view, so data loading starts before the window is shown.
        IMessageView messageView = (IMessageView)window.getProcessViewContainer().openView(MessageView.class.getName());
        messageView.invoke(browseView, "initViewData");
        window.setVisible(true);
        // The form is anchored on the root pane of the main toolbar and titled with the current
        // node name, " : " and the equipment-management label.
        window.showSimpleForm(AMEquipManagement.m_mainToolBar.getRootPane(),
                EquMgrMainFrame.getFrame().getCurrentOltName()
                +" : " + Messages.getString("EquMgrMenu.m_miEquipManage"),true);
    }

    /**
     * Looks up the level by this class and the key; most keys match field names, but some are
     * shared by several items.
     */
    private String getAuthorityLevel(String key){
    	return AuthorityConfigFactory.getAuthority(EquMgrMenu.class, key);
    }
    /**
     * Reapplies levels to close, port, slot, slot bridge, software, restart, flow monitor, save,
     * restore and port mirror; every other item keeps the level set at construction. Close uses
     * the one-argument overload, while the rest pass true as the second argument.
     */
    public void setAuthorityLevel(){
    	m_miClose.setAuthorityLevel(getAuthorityLevel("m_miClose"));
    	m_miPort.setAuthorityLevel(getAuthorityLevel("m_miPort"),true);
    	m_miSlot.setAuthorityLevel(getAuthorityLevel("m_miSlot"),true);
    	m_miSlotBridge.setAuthorityLevel(getAuthorityLevel("m_miSlotBridge"),true);
    	m_miSoftware.setAuthorityLevel(getAuthorityLevel("m_miSoftware"),true);
    	m_miRestart.setAuthorityLevel(getAuthorityLevel("m_miRestart"),true); 		
    	m_miFC.setAuthorityLevel(getAuthorityLevel("m_miFC"),true);
    	m_miSave.setAuthorityLevel(getAuthorityLevel("m_miSave"),true);
    	m_miRestore.setAuthorityLevel(getAuthorityLevel("m_miRestore"),true);
    	
        // Port mirror reads the miQueryChannel key here, while its field initialiser used
        // miPortMirror.
        miPortMirror.setAuthorityLevel(getAuthorityLevel("miQueryChannel"),true);
    }
    
    /**
     * Loads the GUI config, prints the stack trace and stops if that throws IOException, applies
     * the UI, then shows an empty frame with a blank title; it never builds the menu.
     */
    public static void main(String[] arg){
    	try {
			OptGUIConfig.load();
		} catch (IOException ex) {
			ex.printStackTrace();
			return;
		}
		OptUI.setUI();
		JFrame f = new JFrame("");
		f.pack();
		f.setVisible(true);
    }
}
