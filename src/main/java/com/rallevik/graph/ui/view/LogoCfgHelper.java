/*
 * Reads the text of a named child element from one of two XML files in the resource config
 * directory. The language file path is fixed once, when the class loads, from the UI language
 * setting. The role file path is fixed for each instance from the current user's level, and it is
 * null for any level other than 3 or 2. Each lookup parses the whole file again with external
 * entities turned off, and returns "" when parsing fails.
 */
package com.rallevik.graph.ui.view;

import com.rallevik.commons.utility.io.FileHelper;

import java.io.File;
import java.io.IOException;

import rallevik.ems.common.utility.ConfigFilePath;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

//此类操作Logo
public class LogoCfgHelper
{
	/**
	 * Static, so the language is read only once per class load; any language other than "Chinese"
	 * selects ENeutralConfig.xml.
	 */
	final static String filepath = getFilePath();
	String powerpath = getPowerPath();
	
	private static String getFilePath()
	{
		String temp;
		if(OptGUIConfig.getUILanguage().equals("Chinese"))
			temp = ConfigFilePath.ResourcePath
				+ FileHelper.getPathSeparator() + "config"
				+ FileHelper.getPathSeparator() + "CNeutralConfig.xml";
		else
			temp = ConfigFilePath.ResourcePath
				+ FileHelper.getPathSeparator() + "config"
				+ FileHelper.getPathSeparator() + "ENeutralConfig.xml";
				
		return temp;
	}
	
	private String getPowerPath()
	{
		String temp = null;
		
		// Level 3 maps to PowerMonitor.xml and level 2 to PowerOperator.xml; every other level
		// yields null, which GetPowerByNode treats as "no file".
		if(3 == UserAccountMgr_m.getInstance().getCurrentUserInfo().getUserLevel())
			temp = ConfigFilePath.ResourcePath
					+ FileHelper.getPathSeparator() + "config"
					+ FileHelper.getPathSeparator() + "PowerMonitor.xml";
		else if(2 == UserAccountMgr_m.getInstance().getCurrentUserInfo().getUserLevel())
			temp = ConfigFilePath.ResourcePath
			+ FileHelper.getPathSeparator() + "config"
			+ FileHelper.getPathSeparator() + "PowerOperator.xml";
		else return null;
		return temp;
	}
	
	/**
	 * 从语言相关的配置文件中读取指定节点的文本
	 */
	public static String GetStrByNode(String nodeName)
	{
		Document doc = null;
		SAXBuilder sb = new SAXBuilder();
		sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		try
		{
			doc = sb.build(new File(filepath));
		}
		catch(JDOMException e)
		{
			e.printStackTrace();
			return "";
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return "";
		}
		Element root = doc.getRootElement();
		// Only the root's direct children are searched, and the first child with that name is
		// used.
		Element user = root.getChild(nodeName);

		return user.getText();
	}
	
	public String GetPowerByNode(String nodeName)
	{
		
		Document doc = null;
		SAXBuilder sb = new SAXBuilder();
		sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		try
		{
			// With a null path no parse happens, so doc stays null and the check after the try
			// returns "".
			if(null != powerpath)
				doc = sb.build(new File(powerpath));
			
		}
		catch(JDOMException e)
		{
			e.printStackTrace();
			return "";
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return "";
		}
		if(null == doc)
			return "";
		Element root = doc.getRootElement();
		Element user = root.getChild(nodeName);

		return user.getText();
	}
	

	public static void main(String[] args)
	{
	  
	}
}
