/*
 * Holds one popup menu entry from the menu XML: label, mnemonic, selection mode, icon path, action
 * class name and category key, plus an optional filter tested against the selected alarm.
 * TableActionFactory builds these while loading and reads them when it builds menu items.
 */
package com.rallevik.swing.alarmtable.controller;

import com.rallevik.swing.alarmtable.resource.ResourceManger;
import com.rallevik.swing.alarmtable.util.Filter;

import javax.swing.Icon;

class MenuItemConfig
{

  private String name;//菜单名字

  private char mnemonic;//菜单的快捷键

	private String selection;//菜单条件
	
	private String invokeClass;//菜单动作的类名

	private String icon;//菜单图标
	
	private String key;//菜单的键
	
	//	捕捉告警的接口
	private Filter filter = null;

	/**
	 * The selection field is compared with these, ignoring case, to choose which popup section
	 * shows the entry: single-row, multi-row or always.
	 */
	public static final String SINGLE_SELECT = "single";

	public static final String MULTI_SELECT = "multi";

	public static final String ALL_TYPE = "all";

	public MenuItemConfig(String name, String mnemonic, String selection, String icon,
			String operation, String key)
	{
		this.name = name;
		// Only the first character is kept; an empty mnemonic string throws
		// StringIndexOutOfBoundsException.
		this.mnemonic = mnemonic.charAt(0);
		this.selection = selection;
		this.icon=icon;
		// The operation argument is stored as the name of the TableAction class that is created
		// later for this entry.
		this.invokeClass=operation;
		this.key=key;
	}
	
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
	
	public Filter getFilter()
	{
		return filter;
	}

	public void setFilter(Filter filter)
	{
		this.filter = filter;
	}
	
	public String getselection()
	{
		return selection;
	}
	
	public void setselection(String selection)
	{
		this.selection = selection;
	}
	
	public void setIcon(String icon)
	{
		this.icon= icon;
	}

	
	public Icon getIcon()
	{
		// Any failure while loading the image, such as a missing or bad path, gives null, so the
		// menu item is shown without an icon.
		try{
			return ResourceManger.getImageIcon(icon);
		}
		catch(Exception err){
			return null;
		}
	}
	
	public void setmnemonic(char mnemonic)
	{
		this.mnemonic=mnemonic;
	}
	
	public char getmnemonic()
	{
		return mnemonic;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}
	public void setInvokeClass(String invokeClass){
		this.invokeClass=invokeClass;
	}
	public String getInvokeClass()
	{
		return invokeClass;
	}
}
