/*
 * Orders alarm severities from CRITICAL (1) to WARNING (4) with translated labels. It also holds
 * an ALL entry at -1 that stays outside the map.
 */
package rallevik.ems.gui.common.enumerus.alarm;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;

public class AlarmLevelEnum extends AbstractEnum{
	
	  private static Map map = new HashMap();
	  
	  private AlarmLevelEnum(int value,String name,Map map){
	  	 super(value,name,map);
	  }
	  
	  public static AbstractEnum from_int(int value){
		
		// An unmatched value such as 7 is answered by the base lookup with an unregistered
		// instance of value 7 and a blank name.
		AbstractEnum obj = from_int(value,map);
		if(obj == null)
			obj = new AlarmLevelEnum(value,value+"",null);   //$NON-NLS-1$
		
		return obj;
	  }
	  
	  public static AbstractEnum[] getALL(){
		  return getALL(map);
	  }
	  
	  public static AbstractEnum[] getOltAlarmTypes(){
		 return getALL();
	  }
	  
	  /**
	   * Returns the four severity values in order, [1, 2, 3, 4], read from the current constants.
	   */
	  public static Integer[] getOltAlarmTypesID(){
		  return new Integer[]{
				  new Integer(CRITICAL.getValue())
				  ,new Integer(MAJOR.getValue())
				  ,new Integer(MINOR.getValue())
				  ,new Integer(WARNING.getValue())
		  };
	  }
	  
	  /**
	   * ALL is built with a null map, so getALL and getOltAlarmTypes return only the four
	   * severities, and from_int(-1) yields a blank placeholder rather than ALL.
	   */
	  public static AlarmLevelEnum ALL      = new AlarmLevelEnum(-1,Messages.getString("AlarmEnum.ALL"),null);      //$NON-NLS-1$
	  public static AlarmLevelEnum CRITICAL = new AlarmLevelEnum(1,Messages.getString("AlarmLevelEnum.CRITICAL"),map);//$NON-NLS-1$
	  public static AlarmLevelEnum MAJOR	= new AlarmLevelEnum(2,Messages.getString("AlarmLevelEnum.MAJOR"),map);   //$NON-NLS-1$
	  public static AlarmLevelEnum MINOR 	= new AlarmLevelEnum(3,Messages.getString("AlarmLevelEnum.MINOR"),map);   //$NON-NLS-1$
	  public static AlarmLevelEnum WARNING  = new AlarmLevelEnum(4,Messages.getString("AlarmLevelEnum.WARNING"),map); //$NON-NLS-1$
	  
	  
	  /**
	   * ALL stays unregistered after relocalizing, while the four severities replace their map
	   * entries.
	   */
	  public static void doLocale(){
		  ALL      = new AlarmLevelEnum(-1,Messages.getString("AlarmEnum.ALL"),null);      //$NON-NLS-1$
		  CRITICAL = new AlarmLevelEnum(1,Messages.getString("AlarmLevelEnum.CRITICAL"),map);//$NON-NLS-1$
		  MAJOR	   = new AlarmLevelEnum(2,Messages.getString("AlarmLevelEnum.MAJOR"),map);   //$NON-NLS-1$
		  MINOR 	 = new AlarmLevelEnum(3,Messages.getString("AlarmLevelEnum.MINOR"),map);   //$NON-NLS-1$
		  WARNING  = new AlarmLevelEnum(4,Messages.getString("AlarmLevelEnum.WARNING"),map); //$NON-NLS-1$
	  }

}
