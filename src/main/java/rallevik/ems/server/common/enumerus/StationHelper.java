/*
 * Loads StationObject entries from Station.xml in the template directory when the class is first
 * used. It keeps the array as all and indexes each entry in a map by the decimal string of its
 * station code. from_int reloads while the map is empty and returns null for an unknown code.
 */
package rallevik.ems.server.common.enumerus;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.ConfigFileHelper;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.common.utility.ConfigFilePath;

public class StationHelper {
	private static Map station = new HashMap();
	private static StationObject[] all = null;
	
	static {
		loadDatas(); 
	}
	
	private StationHelper() {
	
	}
	
	private static Map getMap() {
		return station;
	}
	
	/**
	 * Returns 0 on success and -1 after logging the exception; entries are added without clearing
	 * the map, so a reload overwrites matching codes.
	 */
	public static int loadDatas() {
		try {
			StationObject[] obj = (StationObject[])ConfigFileHelper.parserObjectArray(ConfigFilePath.getTemplateFilePath()+"Station.xml",StationObject.class);
			all = obj;
			for(int i = 0;i < obj.length;i ++) {
				addEntity(obj[i].getStationCode(),obj[i]);
			}
			return 0;
		}catch (Exception ex) {
			Debugger.getLogger().logExcept("",ex); //$NON-NLS-1$
			return -1;
		}
	}

	
	private static void addEntity(int type, Object typeObject) {
		getMap().put(String.valueOf(type), typeObject);
	}
	
	public static StationObject from_int(int type) {
		if (station.isEmpty()) 
			loadDatas();
		StationObject typeObj = (StationObject)getMap().get(String.valueOf(type));
		return typeObj;
	}
	
	
	public static StationObject[] getAllObject() {
		return all;
	}
	/**
	 * Prints the number of loaded stations and then the toString of each entry.
	 */
	public static void main(String[] args){
		StationObject[] objs = getAllObject();
		System.out.println(objs.length);
		for (int i = 0; i < objs.length; i++) {
			StationObject obj = objs[i];
			System.out.println(obj.toString());
		}
	}

}
