/*
 * Loads alarm type definitions from a configuration file when the class is first used and serves
 * them by alarm type. loadDatas parses an AlarmTypeObject array from the template directory, keeps
 * it as all, and puts each entry into a map keyed by the decimal string of its alarm type. Lookups
 * call loadDatas again while that map is empty.
 */
package rallevik.ems.server.common.enumerus;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.ConfigFileHelper;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.common.utility.ConfigFilePath;

public class AlarmTypeHelper {
	private static Map alarmType = new HashMap();
	private static AlarmTypeObject[] all = null;
	
	static {
		loadDatas(); 
	}
	
	private AlarmTypeHelper() {
	
	}
	
	private static Map getMap() {
		return alarmType;
	}
	
	/**
	 * Returns 0 on success and -1 after logging any exception. Entries are added without clearing
	 * the map, so a reload overwrites matching keys but keeps older ones.
	 */
	public static int loadDatas() {
		try {
			AlarmTypeObject[] obj = (AlarmTypeObject[])ConfigFileHelper.parserObjectArray(ConfigFilePath.getTemplateFilePath()+Messages.getString("AlarmTypeHelper.AlarmType"),AlarmTypeObject.class);
			all = obj;
			for(int i = 0;i < obj.length;i ++) {
				addEntity(obj[i].getAlarmType(),obj[i]);
			}
			return 0;
		}catch (Exception ex) {
			Debugger.getLogger().logExcept("",ex); //$NON-NLS-1$
			return -1;
		}
	}
	
	//根据typeCode取AlarmTypeObject
	public static AlarmTypeObject getAlarmTypeByTypeCode(int typecode){
        if (alarmType.isEmpty())
        	loadDatas();
        // The key is the alarm type, which is the same key addEntity uses, not the typeCode field;
        // a miss returns a NOT FOUND object rather than null.
        AlarmTypeObject alarmType = (AlarmTypeObject)getMap().get(""+typecode);
        return alarmType==null?AlarmTypeObject.createNOFoundObject(typecode):alarmType;
    }
	
	private static void addEntity(int type, Object typeObject) {
		getMap().put(String.valueOf(type), typeObject);
	}
	
	public static AlarmTypeObject from_int(int type) {
		if (alarmType.isEmpty()) 
			loadDatas();
		AlarmTypeObject typeObj = (AlarmTypeObject)getMap().get(String.valueOf(type));
		// Unlike getAlarmTypeByTypeCode, a miss here returns the shared NULL object.
		if(typeObj == null)
		    typeObj = AlarmTypeObject.NULL;
		return typeObj;
	}
	
	
	/**
	 * Null if no parse has produced an array.
	 */
	public static AlarmTypeObject[] getAllObject() {
		return all;
	}

}
