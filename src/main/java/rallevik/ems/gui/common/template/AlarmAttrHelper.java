/*
 * Loads alarm attribute entries from AlarmAttr.xml under the template path when the class
 * initialises. Only entries whose node is OLT are kept, in a map keyed by rmId. Lookups never
 * return null, because a missing rmId gives the AlarmAttrObject.NULL sentinel. getAllOLTAlarmAttrs
 * reloads the file if the map is empty and returns the entries sorted by rmId.
 */
package rallevik.ems.gui.common.template;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.ConfigFileHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import rallevik.ems.common.utility.ConfigFilePath;

public class AlarmAttrHelper
{

	private static final int OLT = 0;

	private static final int ONT = 1;

	/**
	 * Keys are Byte objects made from rmId. Entries that share an rmId replace each other, so the
	 * last one in the file wins.
	 */
	private static Map oltAlarmAttr = new HashMap();

	static
	{
		loadDatas();
	}

	private AlarmAttrHelper()
	{}

	private static Map getOltMap()
	{
		return oltAlarmAttr;
	}

	/**
	 * Returns 0 on success. It returns -1 after logging when parsing fails, and the map then keeps
	 * whatever was added before the failure.
	 */
	private static int loadDatas()
	{
		try
		{
			AlarmAttrObject[] obj = (AlarmAttrObject[]) ConfigFileHelper
					.parserObjectArray(ConfigFilePath.getTemplateFilePath()
							+ "AlarmAttr.xml", AlarmAttrObject.class);
			for (int i = 0; i < obj.length; i++)
			{
				// Entries for any node value other than OLT (0) are dropped.
				if (obj[i].getRmNode() == OLT)
				{
					addEntity(oltAlarmAttr, new Byte(obj[i].getRmId()), obj[i]);
				}
			}
			return 0;
		}
		catch (Exception ex)
		{
			Debugger.getLogger().logExcept("", ex);
			return -1;
		}
	}

	private static void addEntity(Map table, Object key, Object value)
	{
		synchronized (table)
		{
			table.put(key, value);
		}
	}

	private static AlarmAttrObject getEntity(Map table, Object key)
	{
		AlarmAttrObject ob = (AlarmAttrObject) table.get(key);
		// A missing key gives the shared NULL sentinel, so callers can chain calls without a null
		// check.
		return ob == null ? AlarmAttrObject.NULL : ob;
	}

	public static AlarmAttrObject getAlarmAttrByRmId(byte rmId)
	{
		return getEntity(getOltMap(), new Byte(rmId));
	}

	public static AlarmAttrObject[] getAllOLTAlarmAttrs()
	{
		// Retries the load if the static load left the map empty, for example after a parse
		// failure.
		if (getOltMap().isEmpty())
		{
			loadDatas();
		}
		if (getOltMap().size() > 0)
		{
			AlarmAttrObject[] alarmAttrs = (AlarmAttrObject[]) getOltMap().values()
					.toArray(new AlarmAttrObject[0]);
			// Sorting uses AlarmAttrObject.compareTo, so the result is in ascending rmId order.
			Arrays.sort(alarmAttrs);
			return alarmAttrs;
		}
		return new AlarmAttrObject[0];
	}

	public static void main(String[] args)
	{
		Debugger.getAsserter().check(getAlarmAttrByRmId((byte) 1) != null);
		AlarmAttrObject obj = getAlarmAttrByRmId((byte) 7);
		// Self-check against the shipped template: rmId 7 is expected to list 13 alarm types and
		// rmId 1 to list 18.
		Debugger.getAsserter().check(obj.getAlarmTypeObjects().length == 13);
		obj = getAlarmAttrByRmId((byte) 1);
		Debugger.getAsserter().check(obj.getAlarmTypeObjects().length == 18);
	}

}
