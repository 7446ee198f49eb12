/*
 * Acts as a process-wide registry that configuration loaders fill through the add methods, and
 * builds Swing menus, toolbars, popups and plugin panels from those entries on demand. Actions are
 * created by reflection from configured class names, so each built item gets a fresh action
 * instance. Popup items are then filtered twice: by category, using the panel-to-category and
 * category-to-operation maps, and by the current user's level via getButtonEnabled. Panels are
 * instantiated once and kept in allPanel_cache, which getPluginPanelID also searches to map a
 * panel object back to its id. Registration must precede the create calls, and clear resets every
 * registry.
 */
package com.rallevik.graph.plugin.basic;

import com.rallevik.graph.base.IContextInit;
import com.rallevik.graph.plugin.panel.AbstractPanel;
import com.rallevik.graph.resource.ResourceManager;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.view.LogoCfgHelper;
import com.rallevik.graph.util.ActionRoleRule;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

// 相关工具方法的封装
public class PluginUtilFactory {

	// map to save every entries
	private ArrayList menubars = new ArrayList();

	/**
	 * Holds J_MyToolBarEntry items, each turned into one JToolBar, in insertion order, by
	 * createToolbars.
	 */
	private ArrayList toolbars = new ArrayList();

	/**
	 * Filled by addDefaultBarEntry and emptied by clear.
	 */
	private ArrayList defaultToolbars = new ArrayList();

	/**
	 * Maps panel id to J_MyPanelEntry; a repeated id replaces the earlier entry.
	 */
	private Map allPanels = new HashMap();

	/**
	 * Maps panel id, or extension point name via putPanel, to a live JPanel; getPanels fills it
	 * lazily so each id is instantiated at most once until clear.
	 */
	private Map allPanel_cache = new HashMap();

	/**
	 * Maps extension point name to the list of panel ids that getPanels returns in that order.
	 */
	private Map panelConfig = new Hashtable();

	//全局变量初始化
	private List globalInit = new ArrayList();

	/**
	 * Maps operation key to J_MyMenuItemEntry; shared by popup menus, panel right menus, cell
	 * actions and getPluginActionID.
	 */
	private Map popMenu = new HashMap();
	
	/**
	 * Maps popup name (default, multi, none or a device class name) to an ordered list of
	 * operation keys and separator markers.
	 */
	private Map nePopMenuConfig = new HashMap();

	/**
	 * The shared instance, created on the first getInstance call.
	 */
	private static PluginUtilFactory actionUtil = null;
	
	/**
	 * Maps click type to a map of class name to a list of operation keys, read by getCellAction.
	 */
	private Map cellActionConfig=new HashMap();
	
	/**
	 * Maps click type to the fallback operation key used when no class-specific list applies.
	 */
	private Map defaultActionConfig=new HashMap();
	
	/**
	 * Holds a List of operation keys per panel at first; createPanelRightMenu replaces it with the
	 * built JPopupMenu so later calls reuse that menu.
	 */
	private Map panelRightMenu = new HashMap();
	
	private Map panelRightMenuCache=new HashMap();
	
	//根据操作id操作类别
	private Map operatorCategory = new HashMap();
	//根据界面id操作类别
	private Map panelCategorye = new HashMap();
	
	/**
	 * Answer of isFitCategory for a panel in no category, so while true such panels show every
	 * item.
	 */
	boolean  otherShow = true;
	/**
	 * Maps role to ActionRoleRule, consulted by isAuthority.
	 */
	private Map actionRoleConfig =  new Hashtable();
	

	/**
	 * Empties every registry, including built panels and cached right menus, so configuration can
	 * be loaded again; the instance itself and otherShow are kept.
	 */
	public void clear() {
		
		 menubars.clear();

		 toolbars.clear();

		 defaultToolbars.clear();

		 allPanels.clear();

		 allPanel_cache.clear();

		 panelConfig.clear();
		
		 globalInit.clear();
		
		 popMenu.clear();
		
		 nePopMenuConfig.clear();
		
		 cellActionConfig.clear();
		
		 defaultActionConfig.clear();
		
		 panelRightMenu.clear();
		
		 panelRightMenuCache.clear();
		
		 operatorCategory.clear();
		
		 panelCategorye.clear();
		
		 actionRoleConfig.clear();
		
	}

	/**
	 * 此处增加判断，如果值对应的key已存在，将增加在相应的map对象中
	 * @param key
	 * @param value
	 */
	public void addPanelCategory(Object key, Object value){
		// The first value for a key is stored as is, and later values are appended to it, so the
		// first value must be a List for a second call with the same key to work.
		Object map = panelCategorye.get(key);
		if(map != null){
			((List)map).add(value);
		}else{
			panelCategorye.put(key, value);
		}
		
	}

	/**
	 * Same add-or-append rule as addPanelCategory, for the category-to-operation-keys map that
	 * isFitCategory reads.
	 */
	public void addOpeCategory(Object key, Object value){	
		Object map = operatorCategory.get(key);
		if(map != null){
			((List)map).add(value);
		}else{
			operatorCategory.put(key, value);
		}
		
	}
	private PluginUtilFactory()
	{
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static PluginUtilFactory getInstance()
	{
		if (actionUtil == null)
		{
			actionUtil = new PluginUtilFactory();
		}
		return actionUtil;
	}

	/**
	 * Returns null when the action class can't be loaded or isn't an AbstractActionDefault, or
	 * when a category list is given and the key doesn't fit it; a null list, as from createMenu,
	 * skips the category check. The args array is set on the freshly created action, so each item
	 * carries its own arguments.
	 */
	protected JMenuItem createMenuItem(J_MyMenuItemEntry cmd,Object[] args,List list)
	{
		try {
			AbstractActionDefault action = getMenuAction(cmd.strClass, cmd.strDisplayName);
			if (action == null)
				return null;
			if(list!=null&&!isFitCategory(cmd.strKey,list))
				return null;
			JMenuItem item = new JMenuItem();
			item.setText(cmd.strDisplayName);
			item.setAction(action);
			action.setArgs(args);
			
			item.setActionCommand(cmd.strKey);
			try { // 助记符缺失时忽略
				item.setMnemonic(cmd.mnemonic.charAt(0));
			} catch (Exception err) {

			}
			return item;
		} catch (Exception ex)	{
			return null;
		}
	}

	/**
	 * Builds one JMenu per registered menu entry, in registration order.
	 */
	public JMenuBar createMenubar() {
		JMenuBar mb = new JMenuBar();
		for (int i = 0; i < menubars.size(); i++) {
			J_MyMenuEntry menuEntry = (J_MyMenuEntry) menubars.get(i);
			JMenu m = createMenu(menuEntry);
			if (m != null)
				mb.add(m);
		}
		return mb;
	}

	/**
	 * Walks the ordered key list for popname and appends items to pop. The returned flag becomes
	 * true once any item was built, even if the user level kept it out of the menu;
	 * createSinglePopupMenu uses it to decide whether its separator stays.
	 */
	private boolean addPopMenuItem(JPopupMenu pop, Object[] args, String popname) {

		boolean hasChild = false;

		Object defaultMenus = nePopMenuConfig.get(popname);
		if (defaultMenus != null && defaultMenus instanceof List) {
			List dfMenus = (List) defaultMenus;
			// Removes adjacent equal entries from the stored configuration list itself, so the
			// list is changed in place; for example [a, a, b] becomes [a, b].
			for(int i = 0;i < dfMenus.size() -1;i++){
				if(dfMenus.get(i).equals(dfMenus.get(i+1))){
					dfMenus.remove(i);
				}
			}
			for (int i = 0; i < dfMenus.size(); i++) {
				Object menukey = dfMenus.get(i);
				if (GlobalContext.SEPERATOR.equals(menukey)
						|| "-".equals(menukey)) {
					// A separator is added only when the menu already has items, its last
					// component isn't a separator, and the next key is enabled for the user, so
					// leading and doubled separators are avoided.
					if (pop.getComponentCount() > 0) {
						Component comp = pop.getComponent(pop
								.getComponentCount() - 1);

						if (!(comp instanceof JPopupMenu.Separator)) {
							if(i + 1 < dfMenus.size() && getButtonEnabled(dfMenus.get(i+1).toString())){
							pop.addSeparator();
							}
						}
					}
				} else {
					Object menuItem = popMenu.get(menukey);
					if (menuItem != null
							&& menuItem instanceof J_MyMenuItemEntry) {
						List list = null;
						try {
							// args[2] is taken as the panel the popup belongs to; if args is null
							// or too short the exception is swallowed, list stays null and
							// category filtering is skipped.
							list = getPanelCategory(args[2]);
						} catch (Exception ex) {
						}
						Component mi = createMenuItem((J_MyMenuItemEntry) menuItem, args,list);
						if (mi != null){
							boolean flag = getButtonEnabled(menukey.toString());
							if(flag){
								pop.add(mi);
							}
							hasChild = true;
						}
					}
				}
			}
		}
		return hasChild;
	}

	/**
	 * Finds the panel's id in the panel cache, then collects every category whose List contains
	 * that id. A panel in no category gives an empty list, which isFitCategory answers with
	 * otherShow.
	 */
	List getPanelCategory(Object panel) {
		Object panelkey = getPluginPanelID(panel);
		List list = new ArrayList();
		Iterator iter = panelCategorye.entrySet().iterator();
		while (iter.hasNext())	{
			Map.Entry entry = (Map.Entry) iter.next();
			Object key = entry.getKey();
			Object value = entry.getValue();
			if (value == null || !((List) value).contains(panelkey))
				continue;
			list.add(key);
		}
		return list;
	}

	//以第一个配置了规则的角色判断该操作是否可用
	public boolean isAuthority(List roles, Object strKey)	{
		// Only the first role that has a registered rule decides; for roles [r1, r2] where only r2
		// has a rule, r2's answer is returned. With no rule or no roles the result is false.
		for (int i = 0; i < roles.size(); i++) {
			Object role = roles.get(i);
			ActionRoleRule rule = (ActionRoleRule) actionRoleConfig.get(role);
			if (rule != null){
				return rule.isActionIN(strKey);
			}
		}
		return false;
	}
	
	/**
	 * True when any of the given categories lists strKey among its operations.
	 */
	public boolean isFitCategory(Object strKey,List list){
		if(list.size() == 0){
			return otherShow;
		}

		for (int i = 0; i < list.size(); i++) {
			Object fc = list.get(i);
			Object ope = operatorCategory.get(fc);
			if (ope != null && ((List) ope).contains(strKey))
				return true;
		}
		return false;
	}
	
	public JPopupMenu createSinglePopupMenu(String classname,
			Object[] args) {
		// For OLT nodes the numeric device type selects a more specific popup configuration name;
		// one type gets no popup at all, and unmatched types keep "OLT". Here args[1] must be an
		// OltNode.
		if (classname.equalsIgnoreCase("OLT")) {
			OltNode olt = ((OltNode) args[1]);
				if (olt.getNodeInfo().getDeviceType()==2032)
				{
					return null;
				}else if (olt.getNodeInfo().getDeviceType()==2000) {
				classname="KIEN6000";
			} 
			else if (olt.getNodeInfo().getDeviceType()==6596) {
				classname = "SICOM6596";
			}
			else if (DeviceType.isSicom6896G(olt.getNodeInfo().getDeviceType()) ||
					 olt.getNodeInfo().getDeviceType()==3333||
					 DeviceType.is3320(olt.getNodeInfo().getDeviceType())||
					 DeviceType.isSICOM6432Gor3432G(olt.getNodeInfo().getDeviceType())||
					 DeviceType.isSICOM6416Gor3416G(olt.getNodeInfo().getDeviceType())){
				
				classname = "SICOM6432G";
			}
			else if(olt.getNodeInfo().getDeviceType()==8336){
				classname = "KIEN2006M";
			}
			else if(olt.getNodeInfo().getDeviceType()==2222||olt.getNodeInfo().getDeviceType()==2223)
			{
				classname="HKPower";
			}
			else if(olt.getNodeInfo().getDeviceType()==99999)
			{
				classname="Virtual";
			}
			else if(olt.getNodeInfo().getDeviceType()==1000)
			{
				classname="OTHER";
			}
			
		}
		// Default items come first, then a separator, then the class-specific items; the separator
		// is removed again when the class list produced no item.
		JPopupMenu pop = new JPopupMenu();

		addPopMenuItem(pop, args, GlobalContext.DEFAULTMENU);
		JPopupMenu.Separator sep = null;
		if (pop.getComponentCount() > 0) {
			sep = new JPopupMenu.Separator();
			pop.add(sep);
		}
		if (!addPopMenuItem(pop, args, classname) && sep != null) {
			pop.remove(sep);
		}

		if (pop.getComponentCount() > 0) {

			// 去掉末尾多余的分隔符
			while (pop.getComponentCount() > 0) {
				Component com = pop.getComponent(pop.getComponentCount() - 1);
				if (com instanceof JPopupMenu.Separator) {
					pop.remove(pop.getComponentCount() - 1);
				} else {
					break;
				}
			}

			// If only separators were left, null is returned so the caller shows no menu.
			if (pop.getComponentCount() <= 0){
				pop = null;
			}

			return pop;
		}
		pop = null;
		return pop;
	}

	/**
	 * Popup for a multiple selection; null when no item qualifies.
	 */
	public JPopupMenu createMulityPopupMenu(Object[] args) {
		JPopupMenu pop = new JPopupMenu();

		addPopMenuItem(pop, args, GlobalContext.MULTINEMENU);
		if (pop.getComponentCount() <= 0) {
			pop = null;
		}
		return pop;
	}

	/**
	 * Popup when nothing is selected; null when no item qualifies.
	 */
	public JPopupMenu createNonePopupMenu(Object[] args) {
		JPopupMenu pop = new JPopupMenu();
		addPopMenuItem(pop, args, GlobalContext.NONENEMENU);
		if (pop.getComponentCount() <= 0) {
			pop = null;
		}
		return pop;
	}

	/**
	 * Items are built without args and without a category filter, and a separator entry is
	 * recognised by its display name. The bar key names the icon file, and its first character
	 * becomes the menu mnemonic.
	 */
	protected JMenu createMenu(J_MyMenuEntry menuEntry) {
		JMenu menu = new JMenu();
		menu.setText(menuEntry.getBarValue());
		menu.setName(menuEntry.getBarValue());
		for (int i = 0; i < menuEntry.size(); i++) {
			J_MyMenuItemEntry menuItem = (J_MyMenuItemEntry) menuEntry.get(i);
			if ("-".equals(menuItem.strDisplayName)
					|| GlobalContext.SEPERATOR
							.equals(menuItem.strDisplayName))
				menu.addSeparator();
			else {
				JMenuItem mi = createMenuItem(menuItem, null,null);
				if (mi != null)
					menu.add(mi);
			}
		}

		// set the mnemonic and icon
		String key = menuEntry.getBarKey();
		ImageIcon icon = ResourceManager.getImageIcon("./plugin/" + key + ".gif");
		if (icon != null) {
			menu.setHorizontalTextPosition(SwingConstants.RIGHT);
			menu.setIcon(icon);
		}
		String mnemonic = key;
		if (mnemonic != null && mnemonic.length() > 0)
			menu.setMnemonic(mnemonic.toCharArray()[0]);
		return menu;
	}
	
	/**
	 * The FlowLayout places the toolbars left to right in the order createToolbars returns them.
	 */
	public JPanel createToolBarpanel(){
		JPanel innerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		List bars = createToolbars();
		for ( int i = 0; i < bars.size(); i++ ){
			innerPanel.add((Component)bars.get(i),BorderLayout.WEST);
		}
		return innerPanel;
	}

	/**
	 * When an entry's Toggle is "true", every button is a JToggleButton in one ButtonGroup, so
	 * only one can be selected at a time. Separator entries become a 5-pixel horizontal strut.
	 */
	protected List createToolbars() {
		List list = new ArrayList();
		for (int i = 0; i < toolbars.size(); i++) {
			J_MyToolBarEntry item = (J_MyToolBarEntry) toolbars.get(i);
			JToolBar toolbar = new JToolBar(item.name);
			ButtonGroup grp = null;

			if (item.Toggle.equals("true")){
				grp = new ButtonGroup();
			}
			for (int j = 0; j < item.size(); j++) {
				J_MyButtonEntry buttonitem = (J_MyButtonEntry) item.get(j);
				if (GlobalContext.SEPERATOR.equals(buttonitem.strDisplayName)
						|| "-".equals(buttonitem.strDisplayName)){
					toolbar.add(Box.createHorizontalStrut(5));
				}else {
					Component comps = createToolbarButton(buttonitem,
							item.Toggle.equals("true"));
					if (item.Toggle.equals("true")){
						grp.add((JToggleButton)comps);
					}
					if (comps != null){
						toolbar.add(comps);
					}
				}
			}
			list.add(toolbar);
		}
		return list;
	}

	/**
	 * The action is named "", so the button shows only its icon, with the display name as tooltip;
	 * every button is fixed at 23 by 23 pixels.
	 */
	protected Component createToolbarButton(J_MyButtonEntry key,
			boolean isToggle) {
		try {
			Action action = getMenuAction(key.strClass, "");
			if (action == null)
				return null;
			AbstractButton button = null;
			if (isToggle) {
				button = new JToggleButton();
			} else {
				button = new JButton();
			}
			ImageIcon icon = null;
			// If loading the key's icon throws, the generic icon is used instead.
			try {
				icon = ResourceManager.getImageIcon("./plugin/" + key.strKey + ".gif");
			} catch (Exception err) {
				err.printStackTrace();
				icon = ResourceManager.getImageIcon("icon.gif");
			}
			button.setMaximumSize(new Dimension(23, 23));
			button.setMinimumSize(new Dimension(23, 23));
			button.setPreferredSize(new Dimension(23, 23));
			
			button.setAction(action);
			button.setIcon(icon);
			button.setToolTipText(key.strDisplayName);
			return button;
		} catch (Exception err) {
			err.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns a new action instance on every call; name is put as Action.NAME, which a menu item
	 * or button shows as its text once the action is set on it.
	 */
	protected AbstractActionDefault getMenuAction(String cmd, String name)
	{
		Object obj = getAction(cmd, name);
		if (obj != null && obj instanceof AbstractActionDefault) {
			AbstractActionDefault action = (AbstractActionDefault) obj;
			action.putValue(Action.NAME, name);
			return action;
		}
		return null;
	}

	/**
	 * Instantiates cmd through its no-argument constructor; the name argument isn't used. Any
	 * failure, such as a missing class, prints the trace and yields null.
	 */
	private Object getAction(String cmd, String name) {
		String className = cmd;
		if (className != null) {
			try {
				Object action = Class.forName(className).newInstance();
				return action;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} else {
			return null;
		}
	}

	public void addBarEntry(J_MyToolBarEntry entry) {
		if (entry == null)
			return;
		toolbars.add(entry);
	}
	
	public void addDefaultBarEntry(J_MyButtonEntry entry){
		if (entry == null)
			return;
		defaultToolbars.add(entry);
	}

	public void addMenuEntry(J_MyMenuEntry entry) {
		if (entry == null)
			return;
		menubars.add(entry);
	}

	/**
	 * A repeated ID is reported on stderr and then overwrites the earlier entry.
	 */
	public void addPanelEntry(J_MyPanelEntry entry) {
		if (allPanels.containsKey(entry.getID())) {
			System.err.println("检测到配置文件有相同的ID:" + entry.getID()+ ",可能导致对象注册失败,请检查plugin.xml是否正确");
		}
		allPanels.put(entry.getID(), entry);
	}

	public void addPanelConfig(String name, List panels)
	{
		if (panels == null)
			return;
		panelConfig.put(name, panels);
	}

	public void addActionRoleConfig(String name, Object actionRule)
	{
		if (actionRule == null)
			return;

		actionRoleConfig.put(name, actionRule);

	}

	public void addPopMenuEntry(String name, J_MyMenuItemEntry entry) {
		if (entry == null)
			return;
		popMenu.put(name, entry);
	}

	public void addNePopMenu(String name, List entry) {
		if (entry == null)
			return;
		nePopMenuConfig.put(name, entry);
	}
	
	public void addCellAction(String name, Map entry) {
		if (entry == null)
			return;
		cellActionConfig.put(name, entry);
	}

	public void addPanelRightMenu(String panelKey, List entry) {
		if (entry == null)
			return;
		panelRightMenu.put(panelKey, entry);
	}
	
	/**
	 * The first call builds the popup from the key list and stores it in place of the list; later
	 * calls only push the new args into each item's action and return the same menu.
	 */
	public JPopupMenu createPanelRightMenu(Object panelKey,Object[] args){
		// 已生成的菜单只更新参数
		Object menu = panelRightMenu.get(panelKey);
		if(menu != null && menu instanceof JPopupMenu){
			JPopupMenu pop = (JPopupMenu)menu;
			Component[] items = pop.getComponents();
			for(int i = 0;i<items.length ;i++){
				Object item=items[i];			
				if(item instanceof JMenuItem){
					JMenuItem menuitem=(JMenuItem)item;
					// Items in a stored menu were built by createMenuItem, whose actions are
					// AbstractActionDefault, so this cast holds for them.
					AbstractActionDefault action =(AbstractActionDefault)menuitem.getAction();
					action.setArgs(args);
				}
			}		
			return pop;
		}
		
		Object obj = panelRightMenu.get(panelKey);
		if(obj != null && obj instanceof List){
			List list = (List) obj;
			
			JPopupMenu pop = new JPopupMenu();
			for (int i = 0; i < list.size(); i++) {
				Object menukey = list.get(i);

				if (GlobalContext.SEPERATOR.equals(menukey)|| "-".equals(menukey)) {
					
				// A separator is added only when the next key is enabled; unlike addPopMenuItem,
				// the menu's last component isn't checked.
				if(i + 1 < list.size() && getButtonEnabled(list.get(i+1).toString()))
				{
					pop.addSeparator();
				}
				} else {
					Object menuItem = popMenu.get(menukey);
					if (menuItem != null&& menuItem instanceof J_MyMenuItemEntry) {			
						J_MyMenuItemEntry menuItemE = (J_MyMenuItemEntry) menuItem;
								List listtmp = null;
								try {
									listtmp = getPanelCategory(args[2]);
								} catch (Exception ex) {
								}
								Component mi = createMenuItem((J_MyMenuItemEntry) menuItem, args,listtmp);
								if (mi != null){
									boolean flag = getButtonEnabled(menukey.toString());
									if(flag){
										pop.add(mi);
									}
								}
					}
				}
			}
			// An empty key list yields null and stays stored as a list, so it is checked again on
			// each call; otherwise the built popup is cached, even if no item passed the filters.
			if(list.isEmpty()){
				return null;
			}
			panelRightMenu.put(panelKey, pop);		
			return pop;
		}
		return null;
	}
	
	public void addDefaultAction(Object name, Object entry) {
		if (entry == null)
			return;
		defaultActionConfig.put(name, entry);
	}
	

	
	/**
	 * For a right click only the default action for that click counts. For other clicks the
	 * per-class list for the click type is used, and when there is no map for the click or no list
	 * for the class, the click's default action is the fallback. Returns null when that fallback
	 * can't be built; a per-class list may give an empty list.
	 */
	public List getCellAction(String classname, String click){
		Object deaction=defaultActionConfig.get(click);
		List actionList=new ArrayList();
		if(GlobalContext.RIGHTCLICK.equals(click)){
			if(deaction==null)
				return null;
			Object action=getMenuItemAction(deaction);
			if(action!=null)
			{
				actionList.add(action);
				return actionList;
			}
			return null;
		}
		
		
		Object entry =cellActionConfig.get(click);
		if(entry==null||!(entry instanceof Map)){
			Object action=getMenuItemAction(deaction);
			if(action!=null)
			{
				actionList.add(action);
				return actionList;
			}
			return null;
		}
		
		Object obj= ((Map)entry).get(classname);
		if(obj==null||!(obj instanceof List))
		{
			Object action=getMenuItemAction(deaction);
			if(action!=null)
			{
				actionList.add(action);
				return actionList;
			}
			return null;
		}
			
		List list=(List)obj;
		for (int i = 0; i < list.size(); i++) {				
				Object action=getMenuItemAction(list.get(i));
				if(action!=null)
				{
					actionList.add(action);
				}
		}
		return actionList;
	
	}
	
	/**
	 * Looks the key up in popMenu and creates a fresh action from its class; unlike getMenuAction,
	 * the type isn't checked and no name is set.
	 */
	public Object getMenuItemAction(Object strClick){
		Object defaultMenus = popMenu.get(strClick);
		if (defaultMenus != null && defaultMenus instanceof J_MyMenuItemEntry) {			
				J_MyMenuItemEntry menu = (J_MyMenuItemEntry) defaultMenus;		
				return getAction(menu.strClass,menu.strDisplayName);
								
		}
		return null;
	
	}
	

	/**
	 * Stores the panel under the extension point name, while getPanels looks up by panel id, so
	 * getPanels finds a panel put here only when the two keys match.
	 */
	public void putPanel(String extentionPoint, JPanel panel) {
		allPanel_cache.put(extentionPoint, panel);
	}

	/**
	 * For each configured id that has a panel entry, reuses the cached instance or creates one by
	 * reflection, names it and caches it. Ids without an entry, and classes that fail to load, are
	 * skipped; an unknown extension point returns null.
	 */
	public List getPanels(String extentionPoint) {
		Object obj = panelConfig.get(extentionPoint);
		if (obj != null && obj instanceof List) {
			List panels = new ArrayList();
			List panelconfig = (List) obj;
			for (int i = 0; i < panelconfig.size(); i++) {
				Object id = panelconfig.get(i);
				Object panelEntry = allPanels.get(id);

				if (panelEntry != null && panelEntry instanceof J_MyPanelEntry) {
					String className = ((J_MyPanelEntry) panelEntry).getClassName();
					String name = ((J_MyPanelEntry) panelEntry).getName();

					Object tmpobj = allPanel_cache.get(id);
					if (tmpobj != null) {
						panels.add(tmpobj);
					} else {
						try {
							JPanel panel = (JPanel) Class.forName(className)
									.newInstance();
							panels.add(panel);
							panel.setName(name);
							allPanel_cache.put(id, panel);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}
			return panels;
		}
		return null;
	}

	/**
	 * Calls init on every cached panel that is an AbstractPanel, so panels must first be created
	 * through getPanels or putPanel; the HashMap gives no fixed init order.
	 */
	public void initAllPluginPanel()
	{
		Collection colle = allPanel_cache.values();
		if (colle != null) {
			Iterator iter = colle.iterator();
			while (iter.hasNext())
			{
				Object panel = iter.next();
				if (panel instanceof AbstractPanel)
				{
					((AbstractPanel) panel).init();
				}
			}
		}
	}

	public Object getPluginPanel(Object id)
	{
		return allPanel_cache.get(id);
	}

	public Map getPluginPanels()
	{
		return allPanel_cache;
	}

	/**
	 * Searches popMenu for an entry whose class name matches and returns its strKey; with several
	 * matches the HashMap iteration order decides which one.
	 */
	public Object getPluginActionID(Object objclassname)
	{
		Collection set = popMenu.entrySet();
		Iterator iter = set.iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Object key = entry.getKey();

			Object value = entry.getValue();

			if (value instanceof J_MyMenuItemEntry) {
				J_MyMenuItemEntry item = (J_MyMenuItemEntry) value;

				if (objclassname.equals(item.strClass)) {
					return item.strKey;
				}
			}
		}
		return null;
	}

	/**
	 * Reverse lookup by equals over the panel cache; a panel never cached gives null, and obj must
	 * not be null.
	 */
	public Object getPluginPanelID(Object obj)
	{
		Set set = allPanel_cache.entrySet();
		Iterator iter = set.iterator();
		while (iter.hasNext())
		{
			Map.Entry entry = (Map.Entry) iter.next();
			Object key = entry.getKey();
			Object value = entry.getValue();
			if (obj.equals(value))
			{
				return key;
			}
		}

		return null;
	}

	/**
	 * Repeated class names are ignored, so each class is instantiated once per initGlobalContext
	 * call.
	 */
	public void addGlobalInit(String className)
	{
		if (globalInit.contains(className))
			return;

		globalInit.add(className);
	}

	public List getGlobalInit()
	{
		return globalInit;
	}

	/**
	 * Instantiates each registered class in registration order and calls init when it is an
	 * IContextInit; failures are skipped silently so one bad class doesn't stop the rest.
	 */
	public void initGlobalContext()
	{
		for (int i = 0; i < globalInit.size(); i++) {
			try {
				Object obj = Class.forName(globalInit.get(i).toString())
						.newInstance();
				if (obj instanceof IContextInit)
				{
					((IContextInit) obj).init();
				}
			} catch (Exception ex) {

			}

		}

	}
	/**
	 * User level 0 enables every node; level 1 and any level other than 0 to 3 disable it. For
	 * levels 2 and 3 LogoCfgHelper is asked for the node name, and the node is enabled when it
	 * answers "true" and also when the lookup throws.
	 */
	public boolean getButtonEnabled(String nodeName){
		boolean flag = false;
		int temp = UserAccountMgr_m.getInstance().getCurrentUserInfo().getUserLevel();
		switch(temp){
			case 0:
				flag = true;
				break;
			case 1:
				flag = false;
				break;
			case 2:
			case 3:
				try {
					LogoCfgHelper lcHelper = new LogoCfgHelper();
					if(null == lcHelper.GetPowerByNode(nodeName)&&!lcHelper.GetPowerByNode(nodeName).equals("")){
						flag = true;
					}else{
						if(lcHelper.GetPowerByNode(nodeName)=="true"||lcHelper.GetPowerByNode(nodeName).equals("true")){
							flag = true;
						}else {
							flag = false;
						}
					}
				} catch (Exception e) {
					flag = true;
				}
				break;
			default:
				flag = false;
				break;
		}
		return flag;
	}
}
