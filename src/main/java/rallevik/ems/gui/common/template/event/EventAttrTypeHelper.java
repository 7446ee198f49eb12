/*
 * Turns numeric event attribute values into readable text, looked up by attribute name and event
 * code. loadDatas reads mapping entries from the template config into a static two-level map: the
 * upper-cased attribute name, then the event code as a string. loadDatas must run before translate
 * can find anything. translate finds the entry and passes its class name to the private overload,
 * which calls that class's static from_int by reflection. Any miss or error returns the raw value
 * unchanged.
 */
package rallevik.ems.gui.common.template.event;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.ConfigFileHelper;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import rallevik.ems.common.utility.ConfigFilePath;

/**
 * 事件属性值类型映射对象辅助类
 */
public class EventAttrTypeHelper 
{
	/**
	 * Maps each upper-cased attribute name to a HashMap from event code text to EventAttrTypeMap.
	 * It is never cleared, so reloading overwrites matching codes and keeps the rest.
	 */
	private static Map map = new HashMap();

	/**
	 * 将配置文件中的信息读入内存到map中
	 * @return 0成功 -1失败
	 */
	public static int loadDatas()
	{
		try 
		{
			EventAttrTypeMap[] obj = (EventAttrTypeMap[]) ConfigFileHelper.parserObjectArray(ConfigFilePath.getTemplateFilePath() + "EMSEventAttrValueType.xml",  EventAttrTypeMap.class);
			for (int i = 0; i < obj.length; i++) 
			{
				// Upper-casing here and in translate makes lookups case-insensitive, e.g.
				// "opState" and "OPSTATE" share one inner map.
				HashMap tmpMap = (HashMap)map.get(obj[i].getAttrName().toUpperCase());
				if(tmpMap == null) 
				{
					tmpMap = new HashMap();
					map.put(obj[i].getAttrName().toUpperCase(), tmpMap);
				}
				tmpMap.put(String.valueOf(obj[i].getEventCode()), obj[i]);
				
			}
			return 0;
		}
		catch (Exception ex1) 
		{
			ex1.printStackTrace();
			Debugger.getLogger().logExcept("",ex1);
			return -1;
		}
	}

	/**
	 * 测试用
	 * @param args
	 */
	public static void main(String[] args) 
	{
		loadDatas();
		System.out.println(translate("opState",12,"1"));
	}

	/**
	 * 利用属性名和事件类型将数字转化为有意义的字符串描述
	 * @param attrName 属性名,不区分大小写
	 * @param eventCode 事件类型号
	 * @param value 属性值的数字
	 * @return 属性值的字符串描述
	 */
	public static String translate(String attrName,int eventCode,String value)
	{
		HashMap tmpMap = (HashMap)map.get(attrName.toUpperCase());
		if(tmpMap == null || tmpMap.size() == 0) {
			return value;
		}
		
		EventAttrTypeMap valueTypeMap = (EventAttrTypeMap)tmpMap.get(String.valueOf(eventCode));
		if(valueTypeMap == null )//没有找到,看有没有默认的映射
		{
			// Event code "0" is the fallback entry used for an attribute when no exact event code
			// entry exists.
			valueTypeMap = (EventAttrTypeMap)tmpMap.get("0");
		}
		
		if(valueTypeMap != null) 
		{
			return translate(value,valueTypeMap.getValueTypeClass());
		}
		else
		{
			return value;
		}
	}

	
	private static String translate(String value, String typeClass) 
	{
		try 
		{
			Class cl = Class.forName(typeClass);
			AccessibleObject.setAccessible(cl.getConstructors(), true);
			
	        Method method = cl.getDeclaredMethod("from_int",int.class);
	    
	        // A non-numeric value throws NumberFormatException, which is caught below, so the
	        // value comes back unchanged.
	        Object obj = method.invoke(null,new Integer(Integer.parseInt(value)));
	        return obj.toString();
		}
		catch (Exception exp) 
		{
			Debugger.getLogger().logExcept("class [" + typeClass + "]",exp);
			return value ;
		}
	}
}
