/*
 * Builds the alarm table's right-click menu from XML configuration. loadActionConfig reads menu
 * entries, role rules and operation categories once, when the singleton is first requested.
 * createPopupMenu chooses entries by selection mode through getFitMenuItem. That method checks
 * each entry in getMenuItem against the table's panel categories and against the current roles
 * stored under CURRENTROLES in the static key-value map, then creates the configured TableAction
 * class by reflection. Panels must be registered with putPanel so that their categories can be
 * found by reverse lookup.
 */
package com.rallevik.swing.alarmtable.controller;

import com.rallevik.commons.utility.XmlHandler;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.swing.alarmtable.Messages;
import com.rallevik.swing.alarmtable.model.J_Event;
import com.rallevik.swing.alarmtable.resource.ResourceManger;
import com.rallevik.swing.alarmtable.view.AlarmTableView;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class TableActionFactory
{
	
	/**
	 * The value of a plugin's extensions attribute that marks a block of role rules.
	 */
	public static String ACTIONROLE="ACTIONROLE";
	
	/**
	 * Key under which callers store the list of current login roles through set; getMenuItem reads
	 * it.
	 */
	public static String CURRENTROLES="CURRENTROLES";
	//操作分类
	private Map operatorCategory;
	//面板上的配置，如面板key和表key
	private Map panelCategorye;

	//plugin 的扩展点为键,值是此扩展点下注册的类实例
	private Map allPanels ;

	//扩展点ID到面板的映射,通过putPanel加入
	//便于快速查询
	private Map allPanel_cache ;

	private TableActionFactory()
	{
		operatorCategory = new HashMap();
		panelCategorye = new HashMap();
		allPanels = new HashMap();
		allPanel_cache = new HashMap();
		
	}

	/**
	 * allPanels is left as it is. tableDefaultPopups is static, so it is emptied for every
	 * instance. getInstance does not reload the configuration afterwards, because the singleton
	 * already exists.
	 */
	public void clearAll()
	{
		operatorCategory.clear();
		panelCategorye.clear();
		allPanel_cache.clear();
		tableDefaultPopups.clear();
		actionRoleConfig.clear();
	}

	/**
	 * Only the first role in the list that has a rule decides; later roles are not checked. E.g.
	 * with roles [guest, admin] where only admin has a rule, admin's rule applies; if no role has
	 * a rule, the action is denied.
	 */
	public boolean isAuthority(List roles, Object key)
	{
		for (int i = 0; i < roles.size(); i++)
		{
			Object role=roles.get(i);
			ActionRoleRule rule = (ActionRoleRule)actionRoleConfig.get(role);
			if (rule != null)
			{
				return rule.isActionIN(key);
			}
		}
		return false;
	}
	

	/**
	 * Maps a role name to its ActionRoleRule; a later rule for the same role replaces the earlier
	 * one.
	 */
	private Map actionRoleConfig = new Hashtable();
	public void addActionRoleConfig(String name, Object actionRule)
	{
		if (actionRule == null)
			return;
		actionRoleConfig.put(name, actionRule);
	}
	
	//单例，首次调用时创建并加载配置
	private static TableActionFactory singletonInstance = null;
	/**
	 * The first call creates the instance and loads the XML configuration; later calls return the
	 * same instance.
	 */
	public static TableActionFactory getInstance()
	{
		if(singletonInstance == null)
		{
			singletonInstance = new TableActionFactory();
			singletonInstance.loadActionConfig();
		}
		return singletonInstance;
	}

	private XmlHandler xh=null; 

	public void loadActionConfig()
	{
		try
		{
			String configPath = ResourceManger.getConfigPath();			
			Debugger.getLogger()
					.logDebug("plugin path = " + configPath);
			// Only a default locale exactly equal to zh_CN or to plain en selects a file. For any
			// other locale xh stays null, findNodes throws, and the catch below logs it, so
			// nothing is loaded.
			if(Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE))
					 xh = new XmlHandler(configPath + "alarm_menu_config.xml");
			if(Locale.getDefault().equals(Locale.ENGLISH))
						xh = new XmlHandler(configPath + "alarm_menu_config_en.xml");
				// Get completed plugin entries			
			Node[] plugins = xh.findNodes(xh.getRootNode(), "plugin");
			if (plugins == null)
				return;

			for (int i = 0; i < plugins.length; ++i)
			{
				String extensions = ((Element)plugins[i]).getAttribute("extensions");
				// popMenu plugins add menu_item nodes under AlarmPopMenu. Each item is keyed by
				// its name, so a later item with the same name replaces an earlier one.
				if (extensions.equalsIgnoreCase("popMenu"))
				{
					Node[] defaultTablePopupNodes = xh.findNodes(plugins[i],
							"AlarmPopMenu", "menu_item");
					if (defaultTablePopupNodes != null)
					{
						for (int j = 0; j < defaultTablePopupNodes.length; ++j)
						{
							NamedNodeMap popNode = defaultTablePopupNodes[j]
									.getAttributes();
							// All six attributes must be present. A missing one makes getNamedItem
							// return null, and the exception ends the rest of the load through the
							// catch below.
							String name = popNode.getNamedItem("name")
									.getNodeValue();
							String mnemonic = popNode.getNamedItem("mnemonic")
									.getNodeValue();
							String selection = popNode.getNamedItem("selection")
									.getNodeValue();
							String icon= popNode.getNamedItem("icon")
									.getNodeValue();
							String operationStr = popNode.getNamedItem("class")
									.getNodeValue();
							String key= popNode.getNamedItem("key")
									.getNodeValue();
							MenuItemConfig menuItemConfig =new MenuItemConfig(name,mnemonic,selection,icon,operationStr,key); 
							tableDefaultPopups.put(name,menuItemConfig);
						}
					}
				}
				else if(extensions.equalsIgnoreCase(ACTIONROLE ))
				{
					this.addActionRoleEntry(xh,plugins[i]);
				}
				else if ( extensions.equalsIgnoreCase(GlobalContext.OPERATIONCATEGORY ) )
				{
					// otherShow sets what isFitCategory returns for a panel with no category. Only
					// "true", in any case, turns it on, so a missing attribute turns it off.
					String otherShowValue= ((Element)plugins[i]).getAttribute("otherShow");
					if("true".equalsIgnoreCase(otherShowValue ) )
						otherShow=true;
					else
						otherShow=false;
					
					Node[] categories = xh.findNodes(plugins[i], "cateory");
					if(categories!=null )
					for(int k=0;k<categories.length;k++)
					{
						String name=((Element)categories[k]).getAttribute("key");
						String authority=((Element)categories[k]).getAttribute("authority");

						Node panel = xh.findNode(categories[k], "panel");
						// A category may list the panels it covers, an action rule, or both; a
						// missing part is skipped.
						if ( panel!= null)
						{
							List list=getEntry(panel);
							this.addPanelCategory( name,list);
						}	
						
						Node action = xh.findNode(categories[k], "action");
						if ( action!= null)
						{
							List list=getEntry(action);
							this.addOpeCategory(name, new ActionRoleRule(name, list,authority));
						}	
					}
				}
			}
		} catch (Exception e)
		{
			Debugger.getLogger().logExcept(
					"TableActionFactory.loadActionConfig", e);
		}
	}
	/**
	 * Stays true until an operation-category plugin sets it.
	 */
	boolean otherShow=true;
	
	/**
	 * Returns otherShow when the panel is in no category. Otherwise it returns true as soon as one
	 * of the panel's categories has a rule that admits the key. E.g. with categories [c1, c2]
	 * where only c2's rule lists the key, the result is true.
	 */
	public boolean isFitCategory(Object key, List list)
	{
		if (list.size() == 0)
		{
			return otherShow;
		}
			
		for (int i = 0; i < list.size(); i++)
		{
			Object category=list.get(i);
			Object rule = operatorCategory.get(category);
			if (rule != null && ((ActionRoleRule)rule).isActionIN(key))
				return true;
		}
		return false;
	}
	
	//获得entry的值key
	private List getEntry(Node node)
	{
		// Uses the field xh, so it works only after loadActionConfig has set it; with no item
		// children it returns null.
		Node viewEntrys[] = xh.findNodes(node, "item");
		if (viewEntrys == null)
			return null;
		List list=new MyArrayList();
		for (int j = 0; j < viewEntrys.length; j++)
		{
			String id = ((Element)viewEntrys[j]).getAttribute("key");
			list.add(id);
		}
		return list;
	}
	
	/**
	 * If the key already holds a value, that value is cast to List and the new value is added to
	 * it; otherwise the new value is stored as it is.
	 */
	public void addPanelCategory(Object key, Object value)
	{	
		Object objList=panelCategorye.get(key);
		if(objList!=null )
		{
			List table_list= (List)objList;
			table_list.add(value);
		}
		else
		{
			panelCategorye.put(key, value);
		}		
	}

	/**
	 * Same rule as addPanelCategory: the first value for a key is stored, and a later one is added
	 * to it only if the stored value is a List.
	 */
	public void addOpeCategory(Object key, Object value)
	{
		Object objList=operatorCategory.get(key);
		if(objList!=null)
		{
			List action_list=(List)objList;
			action_list.add(value);
		}
		else
		{
			operatorCategory.put(key,value);
		}
	}

	// tablePop 默认的弹出菜单
	private static Hashtable tableDefaultPopups = new Hashtable();

	/**
	 * Turns each role element's key, authority and item list into an ActionRoleRule. A role with
	 * no items gets a null list, so its authority alone decides every action.
	 */
	private void addActionRoleEntry(XmlHandler xh,Node pluginNode)
	{
		Node viewEntrys[] = xh.findNodes(pluginNode, "role");
		if (viewEntrys == null)
			return;
		for (int j = 0; j < viewEntrys.length; j++)
		{
			String key = ((Element)viewEntrys[j]).getAttribute("key");
			String authority = ((Element)viewEntrys[j]).getAttribute("authority");
			List list=getEntry(xh,viewEntrys[j]);
			this.addActionRoleConfig(key, new ActionRoleRule(key,list,authority));
		}
	}


	/**
	 * 遍历tableDefaultPopups, 找到相应invokeClass的菜单key
	 * 参数objclassname 是动作类名
	 */
	public Object  getPluginActionID(Object objclassname)
	{
		// Linear scan. If several entries share the class name, the one the Hashtable yields first
		// wins; a class with no entry gives null.
		Collection set=tableDefaultPopups.entrySet();
		Iterator iter = set.iterator();
		while(iter.hasNext())
		{
			Map.Entry entry=(Map.Entry)iter.next();
			Object key=entry.getKey();
			Object value=entry.getValue();
			
			if(value instanceof MenuItemConfig)
			{
				MenuItemConfig item=(MenuItemConfig)value;
				if(objclassname.equals(item.getInvokeClass()))
				{
					return item.getKey();
				}
			}	
		}
		return null;
	}
	

	/**
	 * 从plugin 扩展点控制面板中加入表的引用
	 * table 面板本身
	 * extentionPoint 扩展点的ID
	 */
	public void putPanel(String extentionPoint, Object table )
	{
		// A panel registered under two extension points keeps both entries, and getPluginPanelID
		// returns whichever it finds first.
		allPanel_cache.put(extentionPoint,table);
	}
	
	/**
	 * plugin 扩展id 和面板的键是对应的,这里反查
	 * 参数obj 是面板的引用
	 */
	public Object  getPluginPanelID(Object obj)
	{

		Set set=allPanel_cache.entrySet();
		Iterator iter = set.iterator();
		while(iter.hasNext())
		{
			Map.Entry entry=(Map.Entry)iter.next();
			Object key=entry.getKey();
			Object value=entry.getValue();
			
			// Matches with equals, so the first cached entry equal to obj wins; a panel that was
			// never registered gives null.
			if(obj.equals(value))
			{
				return key;
			}	
		}
		return null;
	}
	
	//获得entry的值key
	private List getEntry( XmlHandler xh, Node node)
	{
		// Same as the other getEntry, but it reads through the handler passed in rather than the
		// field.
		Node viewEntrys[] = xh.findNodes(node, "item");
		if (viewEntrys == null)
			return null;
		List list = new ArrayList();
		for (int j = 0; j < viewEntrys.length; j++)
		{
			String id = ((Element)viewEntrys[j]).getAttribute("key");
			list.add( id);
		}
		return list;		
	}
	
	 /**
	  * Collects every category key whose panel list contains this panel's extension point ID. For
	  * an unregistered panel the ID is null, which matches only lists that contain null.
	  */
	 List getPanelCategory(Object panel)
	{
		Object panelkey= getPluginPanelID(panel );
		List list=new MyArrayList();
		Iterator iter=panelCategorye.entrySet().iterator ();
		while(iter.hasNext() )
		{
			Map.Entry entry=(Map.Entry)iter.next();
			Object key=entry.getKey();
			Object value=entry.getValue();
			if(value!=null && ((List)value).contains(panelkey) )
			{
				list.add(key);
			}
		}
		return list;
	}
	
	/**
	 * index 1 selects single-row entries, 2 multi-row entries and 3 entries shown always; any
	 * other value gives an empty list.
	 */
	public List getFitMenuItem(AlarmTableView table,int index)
	{
		List list = new ArrayList();
		Iterator iterator = this.tableDefaultPopups.values().iterator();
		
		List cateGory=null;
		// If finding the categories fails, cateGory stays null, and getMenuItem then skips the
		// category check for every entry.
		try{
			 cateGory=getPanelCategory(table);
		}
		catch(Exception ex){}
		
		// 单选对应的菜单项
		if (index == 1)
		{
			
			// The selected alarm is passed to each entry's filter. Entries without a filter skip
			// that test, but all entries must still be marked single.
			J_Event selected = (J_Event) table.getSelectedObject();
			while (iterator.hasNext())
			{
				MenuItemConfig menu = (MenuItemConfig)iterator.next();
				if (menu.getFilter() == null)
				{
					if (menu.getselection().equalsIgnoreCase(MenuItemConfig.SINGLE_SELECT))
					{
						JMenuItem item=this.getMenuItem(menu,table,cateGory);
						if(item!=null )
							list.add(item);
					}
				}
				else if (menu.getFilter().accept(selected))
				{
					if (menu.getselection().equalsIgnoreCase(MenuItemConfig.SINGLE_SELECT))
					{
						JMenuItem item=this.getMenuItem(menu,table,cateGory);
						if(item!=null )
							list.add(item);
					}
				}
			}
		}
		else if (index == 2)
		{
			while (iterator.hasNext())
			{
				MenuItemConfig menu = (MenuItemConfig)iterator.next();
				if (menu.getselection().equalsIgnoreCase(MenuItemConfig.MULTI_SELECT))
				{
					JMenuItem item=this.getMenuItem(menu,table,cateGory);
					if(item!=null )
						list.add(item);
				}
			}
		}
		else if (index == 3)
		{
			while (iterator.hasNext())
			{
				MenuItemConfig menu = (MenuItemConfig)iterator.next();
				if (menu.getselection().equalsIgnoreCase(MenuItemConfig.ALL_TYPE))
				{					
					JMenuItem item=this.getMenuItem(menu,table,cateGory);
					if(item!=null )
						list.add(item);
				}
			}
		}
		return list;
	}
	
	/**
	 * Sections are added in this order: select all and clear, always entries, multi entries,
	 * single entries, each list preceded by a separator when it is non-empty. E.g. two selected
	 * rows give select all, clear, the always entries and the multi entries; one selected row adds
	 * the single entries too. An empty table shows only the always entries, with no separator.
	 */
	public JPopupMenu createPopupMenu(AlarmTableView table)
	{
		JPopupMenu popupMenu= new JPopupMenu();
		JMenuItem jMenuitem=null;
		int[] selectedIndics = table.getSelectedRows();
		if (table.getRowCount()>0 && selectedIndics!=null )
		{			
			//全选和清除所有选择
			popupMenu.add(createPopupSelectAll(table));
			if (selectedIndics.length >= 1)
				popupMenu.add(createPopupClearSelect(table));

			// 全部都有的菜单项
			List allItems = getFitMenuItem(table,3);
			if (allItems.size() > 0)
				popupMenu.addSeparator();
			for (int i = 0; i < allItems.size(); ++i)
				popupMenu.add((JMenuItem)allItems.get(i));
			// 多个事件对应的菜单项
			if (selectedIndics.length >= 1)
			{
				List multiItems = getFitMenuItem(table,2);
				if (multiItems.size() > 0)
					popupMenu.addSeparator();
				for (int i = 0; i < multiItems.size(); ++i)
					popupMenu.add((JMenuItem)multiItems.get(i));
			}
			// 单个事件对应的菜单项
			if (selectedIndics.length == 1)
			{
				if (jMenuitem != null)
					popupMenu.add(jMenuitem);
				List singleItems = getFitMenuItem(table,1);
				if (singleItems.size() > 0)
					popupMenu.addSeparator();
				for (int i = 0; i < singleItems.size(); ++i)
					popupMenu.add((JMenuItem)singleItems.get(i));
			}
		}
		else 
		{
			List list = getFitMenuItem(table,3);
			for (int i = 0; i < list.size(); ++i)
			  popupMenu.add((JMenuItem)list.get(i));		
		}
		return popupMenu;
	}

	//菜单默认支持
	private final static  String DEFAULT_MENU_ITEMS[]={
       Messages.getString( "TableActionFactory.AllChoose" ),
       Messages.getString( "TableActionFactory.NoChoose" ),		       
  };
	
	private JMenuItem createPopupSelectAll(AlarmTableView table)
	{
		JMenuItem menuItem = (JMenuItem)tableDefaultPopups.get(Messages.getString( "TableActionFactory.AllChoose" ));
		if (menuItem != null)
			return menuItem;
		
		// Anonymous action that selects every row of the table passed in, reached through
		// getTable.
		TableAction selectAllAction = new TableAction(Messages.getString( "TableActionFactory.AllChoose" ), table)
		{
			public void actionPerformed(ActionEvent e)
			{
				getTable().selectAll();
			}
		};
		
    JMenuItem selectAllItem = new JMenuItem(selectAllAction);
    return selectAllItem;
	}

	private JMenuItem createPopupClearSelect(AlarmTableView table)
	{
		JMenuItem menuItem = (JMenuItem)tableDefaultPopups.get(Messages.getString( "TableActionFactory.NoChoose" ));
		if (menuItem != null)
			return menuItem;
		// Anonymous action that clears the selection of the table passed in.
		TableAction clearSelectAction = new TableAction(Messages.getString( "TableActionFactory.NoChoose" ), table)
		{
			public void actionPerformed(ActionEvent e)
			{
				getTable().clearSelection();
			}
		};
    JMenuItem clearSelectItem = new JMenuItem(clearSelectAction);
    return clearSelectItem;
	}
	
	private JMenuItem createCancelMenuItem(AlarmTableView table)
	{
		JMenuItem menuItem = (JMenuItem)tableDefaultPopups.get("取消");
		if (menuItem != null)
			return menuItem;
		TableAction clearSelectAction = new TableAction("取消", table)
		{
			public void actionPerformed(ActionEvent e)
			{
			}
		};
    JMenuItem clearSelectItem = new JMenuItem(clearSelectAction);
    return clearSelectItem;
	}	
	
	/**
	 * Static name-value store shared by all callers. set ignores a null name or value, so an entry
	 * cannot be cleared through it.
	 */
	private static Map hash =new HashMap();
	public static Object get(Object objName)
	{
		return hash.get(objName);
	}
	
	public static void set(Object objName,Object objValue )
	{
		if(objValue== null || objName==null )
			return;
		hash.put(objName ,objValue );		
	}

	
	/**
	 * Returns null, which hides the entry, when the entry fails the panel category check, when
	 * current roles are set and none grants its key, when no class name is set, or when creating
	 * the action fails (logged).
	 */
	protected JMenuItem getMenuItem(MenuItemConfig menu,  final AlarmTableView table,List list)
	{
		if(list!=null )
		if(!isFitCategory(  menu.getKey() ,list) )
			return null;
		
		List currentRoles=(List)hash.get(CURRENTROLES);//current login roles
		if(currentRoles!=null )
		{
			if(!isAuthority( currentRoles,menu.getKey() ) ) 
				return null;				
		}
		
		final String className = menu.getInvokeClass();
		if (className != null)
		{
			try
			{
				// Each call creates a new action bound to this table; the class needs a
				// no-argument constructor that newInstance can reach.
				final TableAction tableAction =(TableAction)Class
						.forName(className).newInstance();
				tableAction.setTable(table);
				// The wrapper carries the label from the XML. The no-argument TableAction
				// constructor leaves the name unset, so the label has to come from here.
				Action action = new AbstractAction(menu.getName())
				{
					public void actionPerformed(ActionEvent e)
					{
						tableAction.actionPerformed(e);
					}
				};
				JMenuItem jMenuItem = new JMenuItem(action);
				jMenuItem.setMnemonic( menu.getmnemonic() );
				jMenuItem.setIcon( menu.getIcon() );
				return jMenuItem;
			} catch (Exception e)
			{
				Debugger.getLogger().logDebug(e.toString());
			}
		}
		return null;
	}
}
