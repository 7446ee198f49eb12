/*
 * Loads alarm type definitions, from a template file whose name comes from Messages, into a map
 * keyed by the decimal string of each type code. It also keeps the parsed array for getAllObject.
 * Lookups reload if the map is empty. An unknown code gives a "NOT FOUND" object from
 * getAlarmTypeByTypeCode but the shared NULL sentinel from from_int.
 */
package rallevik.ems.gui.common.template;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.ConfigFileHelper;

import java.util.HashMap;
import java.util.Map;

import junit.framework.Assert;

import rallevik.ems.common.utility.ConfigFilePath;
import rallevik.ems.gui.view.alarm.faultMgr.vc.Messages;

public class AlarmTypeHelper
{

	/**
	 * Keys are String.valueOf(code), so a code of 0x1011 is stored under "4113".
	 */
	private static Map		alarmType	= new HashMap();

	/**
	 * The raw parsed array, kept in file order; it stays null if every load has failed.
	 */
	private static AlarmTypeObject[] all;
	static
	{
		loadDatas();
	}

	private AlarmTypeHelper()
	{}

	private static Map getMap()
	{
		return alarmType;
	}

	public static int loadDatas()
	{
		try
		{
			AlarmTypeObject[] obj = (AlarmTypeObject[]) ConfigFileHelper
					.parserObjectArray(ConfigFilePath.getTemplateFilePath()
							+ Messages.getString("AlarmTypeHelper.AlarmType"),
							AlarmTypeObject.class);
			// The array is stored before the map is filled, so it keeps duplicate codes that the
			// map collapses to the last entry.
			all=obj;
			for (int i = 0; i < obj.length; i++)
			{

				addEntity(obj[i].getAlarmType(), obj[i]);
			}
			return 0;
		}
		catch (Exception ex)
		{
			Debugger.getLogger().logExcept("", ex);
			return -1;
		}
	}

	public static AlarmTypeObject getAlarmTypeByTypeCode(int typecode)
	{
		if (alarmType.isEmpty())
		{
			loadDatas();
		}
		// The key must be built the same way as in addEntity (the decimal string), or no lookup
		// would match.
		AlarmTypeObject alarmType = (AlarmTypeObject) getMap().get(typecode + "");
		return alarmType == null ? AlarmTypeObject.createNOFoundObject(typecode)
				: alarmType;
	}

	private static void addEntity(int type, Object typeObject)
	{
		getMap().put(String.valueOf(type), typeObject);
	}

	public static AlarmTypeObject from_int(int type)
	{
		if (alarmType.isEmpty())
		{
			loadDatas();
		}
		AlarmTypeObject typeObj = (AlarmTypeObject) getMap()
				.get(String.valueOf(type));
		// Unlike getAlarmTypeByTypeCode, a miss here returns the shared NULL object with code 0
		// and empty names.
		if (typeObj == null)
			typeObj = AlarmTypeObject.NULL;
		return typeObj;
	}
	
	public static AlarmTypeObject[] getAllObject(){
		// Returns null if no load has succeeded.
		return all;
	}

	public static void main(String[] args)
	{
		try
		{
			// Self-check that code 0x1011 maps to the expected Chinese name in the template.
			Assert.assertEquals(getAlarmTypeByTypeCode(0x1011)
					.getC_Name(), "设备无法管理");
			System.out.println(getAlarmTypeByTypeCode(0x1011));
		}
		catch (Exception exp)
		{
			exp.printStackTrace();
			System.exit(0);
		}
		System.exit(0);
	}

}
