/*
 * Classifies alarms as NULL (0, blank name), DEVICE (1), COMMUNICATION (2) or POWERFAILURE (3),
 * with labels from the alarm message bundle.
 */
package rallevik.ems.gui.common.enumerus.alarm;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;

public class AlarmKindEnum extends AbstractEnum{

	  private static Map map = new HashMap();
	  
	  private AlarmKindEnum(int value,String name,Map map){
	  	 super(value,name,map);
	  }
	  
	  public static AbstractEnum from_int(int value){
		
		// A code with no constant, such as 9, comes back from the base lookup as an unregistered
		// instance with value 9 and a blank name.
		AbstractEnum obj = from_int(value,map);
		if(obj == null)
			obj = NULL;
		
		return obj;
	  }
	  
	  public static AbstractEnum[] getALL(){
		  return getALL(map);
	  }
	  
	  public static AbstractEnum[] getOltAlarmTypes(){
		 return getALL();
	  }
	  
	  public String toString(){
		  return getName();
	  }
	  
	  /**
	   * NULL is registered like the others, so getALL and getOltAlarmTypes list it first, and
	   * from_int(0) returns it.
	   */
	  public static AlarmKindEnum NULL              = new AlarmKindEnum(0,""  ,map);        //$NON-NLS-1$
	  public static AlarmKindEnum DEVICE            = new AlarmKindEnum(1,Messages.getString("AlarmKindEnum.DEVICE")    ,map); //$NON-NLS-1$
	  public static AlarmKindEnum COMMUNICATION     = new AlarmKindEnum(2,Messages.getString("AlarmKindEnum.COMMUNICATION")       ,map); //$NON-NLS-1$
	  public static AlarmKindEnum POWERFAILURE      = new AlarmKindEnum(3,Messages.getString("AlarmKindEnum.POWER")         ,map); //$NON-NLS-1$
	  
	  
	  
	  /**
	   * Recreates all four with current translations; map.put replaces the entries keyed 0 to 3.
	   */
	  public static void doLocale() {
		  NULL              = new AlarmKindEnum(0,""  ,map);        //$NON-NLS-1$
          DEVICE            = new AlarmKindEnum(1,Messages.getString("AlarmKindEnum.DEVICE")    ,map); //$NON-NLS-1$
          COMMUNICATION     = new AlarmKindEnum(2,Messages.getString("AlarmKindEnum.COMMUNICATION")       ,map); //$NON-NLS-1$
          POWERFAILURE      = new AlarmKindEnum(3,Messages.getString("AlarmKindEnum.POWER")         ,map); //$NON-NLS-1$

	  }
}
