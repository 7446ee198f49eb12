/*
 * Reads the text of one named child of the root element, either from a language-specific config
 * XML or from a permission XML chosen by the current user's level. The language file path is
 * static, is set when the class loads and is recomputed only by doLocale. The permission path is
 * set once per instance, from the user level at construction time. Both lookups parse the file
 * again on each call and return "" when parsing fails.
 */
package rallevik.ems.gui.view;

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

public class LogoCfgHelper {
	// 当用户输入的语言改变时，filepath的值也要随之改变
	// 故将filepath改为一个变量，在需要时赋值即可


	static String filepath=getFilePath();
	/**
	 * Set at construction, so a later change of user level needs a new instance.
	 */
	String powerpath = getPowerPath();

	
	
	private static String getFilePath(){
		String temp=null;
		// Only "Chinese" selects CNeutralConfig.xml; every other language setting selects
		// ENeutralConfig.xml.
		if(OptGUIConfig.getUILanguage().equals("Chinese"))
		{
			temp =  ConfigFilePath.ResourcePath + FileHelper.getPathSeparator()
			+ "config" + FileHelper.getPathSeparator()+ "CNeutralConfig.xml";			
		}else
		{
			temp =  ConfigFilePath.ResourcePath + FileHelper.getPathSeparator()
			+ "config" + FileHelper.getPathSeparator()+ "ENeutralConfig.xml";			
		}
				
		
		return temp;
	}

	private String getPowerPath()
	{
		String temp=null;
		// Level 3 maps to PowerMonitor.xml and level 2 to PowerOperator.xml; any other level gets
		// null, meaning no permission file.
		if(3==UserAccountMgr_m.getInstance().getCurrentUserInfo().getUserLevel())
		{
			temp =  ConfigFilePath.ResourcePath + FileHelper.getPathSeparator()
			+ "config" + FileHelper.getPathSeparator()+ "PowerMonitor.xml";
			
		}else if(2==UserAccountMgr_m.getInstance().getCurrentUserInfo().getUserLevel())
		{
			temp =  ConfigFilePath.ResourcePath + FileHelper.getPathSeparator()
			+ "config" + FileHelper.getPathSeparator()+ "PowerOperator.xml";			
		}else{
			temp =null;
		}
		return temp;
	}
	
	public static String GetStrByNode(String nodeName) {
		Document doc = null;
		// 构建解析器
		SAXBuilder sb = new SAXBuilder();
		try {
			// The file is read on every call, with no caching.
			doc = sb.build(new File(filepath));
		} catch (JDOMException e) {

			e.printStackTrace();
			return "";
		} catch (IOException e) {

			e.printStackTrace();
			return "";
		}
		// 获取根节点 
		Element root = doc.getRootElement();
		Element user = root.getChild(nodeName);
		return user.getText();
	}

	public  String  GetPowerByNode(String nodeName) {
		Document doc = null;
		// 构建解析器
		SAXBuilder sb = new SAXBuilder();
		try {
			// When powerpath is null no parse happens, doc stays null, and the check below returns
			// "".
			if(null!=powerpath)
			doc = sb.build(new File(powerpath));
		} catch (JDOMException e) {

			e.printStackTrace();
			return "";
		} catch (IOException e) {

			e.printStackTrace();
			return "";
		}
		// 当前用户级别没有权限配置文件
		if(doc == null)
			return "";
		// 获取根节点 
		Element root = doc.getRootElement();
		Element user = root.getChild(nodeName);
		return user.getText();
	}

	public static void main(String[] args) {

	}

	/**
	 * Call after the UI language changes so later GetStrByNode calls read the matching file.
	 */
	public static void doLocale() {
		filepath=getFilePath();	

	}


}
