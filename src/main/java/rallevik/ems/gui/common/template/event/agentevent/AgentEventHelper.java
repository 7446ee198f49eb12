/*
 * Loads agent event categories from an XML template and indexes them by key. The UI language
 * chooses the file: "English" reads the _En variant, and any other value reads the default file.
 * One static map holds the entries, keyed by the string form of each category key. Only loadDatas
 * fills the map, so until it runs, from_key gives the NULL object and getAllAgentEventObject gives
 * an empty array.
 */
package rallevik.ems.gui.common.template.event.agentevent;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.ConfigFileHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import rallevik.ems.common.utility.ConfigFilePath;
import rallevik.ems.gui.common.config.OptGUIConfig;

public class AgentEventHelper
{
	/**事件对象的映射信息*/
	private static Map mapEventObject = new HashMap();
	
	/**
	 * 获得获得事件对象的映射信息
	 * @return	事件对象的映射信息
	 */
	private static Map getMap()
	{
		return mapEventObject;
	}

	/**
     * 从对应配置XML文件加载事件描述信息
     * @return 0成功 -1失败
     */
	public static int loadDatas()
	{
		try
		{
			// "Chinese" and any unrecognised language both load AgentEventCode.xml; only "English"
			// switches file.
			if(OptGUIConfig.getUILanguage().equals("Chinese"))
			{
				AgentEventClassObject[] obj = (AgentEventClassObject[])ConfigFileHelper.parserObjectArray(ConfigFilePath.getTemplateFilePath()+"AgentEventCode.xml",AgentEventClassObject.class);
				for(int i=0;i<obj.length;i++)
				{
					// Keys are stored as strings, so a duplicate key replaces the earlier
					// category, and from_key must convert its int the same way.
					addEntity(String.valueOf(obj[i].key),obj[i]);
				}
			}
			else
				if(OptGUIConfig.getUILanguage().equals("English"))
				{
					AgentEventClassObject[] obj = (AgentEventClassObject[])ConfigFileHelper.parserObjectArray(ConfigFilePath.getTemplateFilePath()+"AgentEventCode_En.xml",AgentEventClassObject.class);
					for(int i=0;i<obj.length;i++)
					{
						addEntity(String.valueOf(obj[i].key),obj[i]);
					}
				}
				else
				{
					AgentEventClassObject[] obj = (AgentEventClassObject[])ConfigFileHelper.parserObjectArray(ConfigFilePath.getTemplateFilePath()+"AgentEventCode.xml",AgentEventClassObject.class);
					for(int i=0;i<obj.length;i++)
					{
						addEntity(String.valueOf(obj[i].key),obj[i]);
					}
				}
			return 0;
		}
		catch(Exception ex1)
		{
			ex1.printStackTrace();
			Debugger.getLogger().logExcept("",ex1);
			return -1;
		}
	}

	/**
	 * 建立枚举常数与具体意义之间的映射描述信息
	 * @param type 枚举常数 
	 * @param typeObject 事件对象
	 */
	private static void addEntity(String type,Object typeObject)
	{
		// The map is not cleared first, so reloading adds to or overwrites existing entries.
		getMap().put(type,typeObject);
	}

    /**
     * 依据枚举常数获得对应的事件描述信息
     * @param key 枚举常数
     * @return 对应的事件描述信息
     */
	public static AgentEventClassObject from_key(int key)
	{
		AgentEventClassObject typeObj = (AgentEventClassObject)getMap().get(String.valueOf(key));
		if (typeObj == null) 
		{
			// The shared NULL instance has a null eventcode, so its getAllEventCodeObject returns
			// null.
			typeObj = AgentEventClassObject.NULL;
		}
		return typeObj;
	}
	
	/**
	 * 测试用函数
	 * @param args
	 */
	public static void main(String[] args) 
	{
		new AgentEventHelper();
		loadDatas();
	}

	/**
	 * 获得所有映射到对应的事件对象，按照其在配置文件中对应的枚举常数从低到高依次排序输出
	 * @return 所有映射到对应的事件对象
	 */
	public static AgentEventClassObject[] getAllAgentEventObject()
	{
		if(getMap().size()>0)
		{
			// Each call builds a new array, so sorting it by ascending key leaves the map as it
			// is.
			AgentEventClassObject[] agentevnetobjects = (AgentEventClassObject[]) getMap().values().toArray(new AgentEventClassObject[0]);
			Arrays.sort(agentevnetobjects);
			return agentevnetobjects;
		}
		return new AgentEventClassObject[0];
	}
}
