package com.rallevik.swing.alarmtable.resource;

import com.rallevik.commons.utility.io.FileHelper;

import javax.swing.ImageIcon;

import rallevik.ems.gui.common.config.OptGUIConfig;

public class ResourceManger {
	
	
	/**
	 * Loads from the plugin "alarm" folder; the class-path resource of the same name is tried only
	 * if that icon does not load and the resource exists, or if building it throws.
	 */
	public static javax.swing.ImageIcon getImageIcon(String strName)
	{
		try
		{
			javax.swing.ImageIcon icon = new javax.swing.ImageIcon(getImageResPath()+strName);
			java.net.URL url = ResourceManger.class.getResource(strName);
			if (icon.getImageLoadStatus() != java.awt.MediaTracker.COMPLETE && url != null)
				return new javax.swing.ImageIcon(url);
			return icon;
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
