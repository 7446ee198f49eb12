/*
 * Loads EMS event categories from EmsEventCode.xml into a static map keyed by the string form of
 * each category key. Each category sorts its own subcategories while loading. getAllEmsEventObject
 * returns the categories sorted by key, so callers see both levels in ascending key order. Until
 * loadDatas runs, getAllEmsEventObject returns an empty array.
 */
package rallevik.ems.gui.common.template.event.emsevent;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.ConfigFileHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import junit.framework.Assert;

import rallevik.ems.common.utility.ConfigFilePath;

/**
 * EmsEvent的辅助类
 */
public class EmsEventCodeHelper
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
			EmsEventClass[] obj = (EmsEventClass[])ConfigFileHelper.parserObjectArray(ConfigFilePath.getTemplateFilePath()+"EmsEventCode.xml",EmsEventClass.class);
			for(int i=0;i<obj.length;i++)
			{
				// Sorting before storing fixes the subcategory order once per load, not on every
				// read.
				obj[i].sortEventClassObject();
				addEntity(String.valueOf(obj[i].getKey()),obj[i]);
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
		// The map is not cleared first; a duplicate key replaces the earlier category.
		getMap().put(type,typeObject);
	}
	
	/**
	 * 测试用函数
	 * @param args
	 */
	public static void main(String[] args) 
	{		
		new EmsEventCodeHelper();
		loadDatas();
		// Expects a config with two categories, the first holding two subcategories; other counts
		// fail the assertion.
		Assert.assertEquals(getAllEmsEventObject().length, 2);	
		Assert.assertEquals(getAllEmsEventObject()[0].getEventClassObject().length, 2);
	}
	
	/**
	 * 获得所有映射到对应的事件对象，按照其在配置文件中对应的枚举常数从低到高依次排序输出
	 * @return 所有映射到对应的事件对象
	 */
	public static EmsEventClass[] getAllEmsEventObject()
	{
		if(getMap().size()>0)
		{
			EmsEventClass[] emsevnetType = (EmsEventClass[]) getMap().values().toArray(new EmsEventClass[0]);
			Arrays.sort(emsevnetType);
			return emsevnetType;
		}
		return new EmsEventClass[0];
	}
}
