package com.rallevik.swing.alarmtable.resource;

import com.rallevik.commons.utility.io.FileHelper;

import javax.swing.ImageIcon;

import rallevik.ems.gui.common.config.OptGUIConfig;

public class ResourceManger {
	
	
	/**
	 * Loads from the plugin "alarm" folder; the class-path resource of the same name is tried only
	 * if building that icon throws.
	 */
	public static javax.swing.ImageIcon getImageIcon(String strName)
	{
		try
		{
			return new javax.swing.ImageIcon(getImageResPath()+strName);
		}
		catch(Exception ex)
		{
			return new javax.swing.ImageIcon(ResourceManger.class.getResource(strName));
		}
	}
	  
	  public static String getImageResPath()
	  {
		  try
		  {
			  return OptGUIConfig.getPluginPath()+"alarm"+FileHelper.getPathSeparator();
		  }
		  catch(Exception ex)
		  {
			  // On failure the empty prefix makes strName be used as a path as given.
			  return "";
		  }
		  
	  }
	  
	  public static String getConfigPath()
	  {
		  try
		  {
			  return OptGUIConfig.getPluginPath()+"alarm"+FileHelper.getPathSeparator();
		  }
		  catch(Exception ex)
		  {
			  return "";
		  }
		  
	  }
}
