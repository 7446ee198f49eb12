/*
 * Gives the two shield flags, UNSHIELD (1) and SHIELD (2), translated labels. getALL returns them
 * in that order because sorting is by value.
 */
package rallevik.ems.gui.common.enumerus.alarm;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;

public class AlarmShieldFlagEnum extends AbstractEnum{

	  private static Map map = new HashMap();
	  
	  private AlarmShieldFlagEnum(int value,String name,Map map){
	  	 super(value,name,map);
	  }
	  
	  /**
	   * Passes the base lookup's result straight through, so a byte with no constant, such as 0,
	   * yields an unregistered blank-named instance.
	   */
	  public static AbstractEnum from_int(byte value){
		
		AbstractEnum obj = from_int(value,map);
		
		return obj;
	  }
	  
	  public static AbstractEnum[] getALL(){
		  return getALL(map);
	  }
	  
	  public static AbstractEnum[] getOltAlarmTypes(){
		 return getALL();
	  }
	  
	  public static AlarmShieldFlagEnum SHIELD        = new AlarmShieldFlagEnum(2,Messages.getString("AlarmShieldFlagEnum.SHIELD"),map);    //$NON-NLS-1$ 
	  public static AlarmShieldFlagEnum UNSHIELD      = new AlarmShieldFlagEnum(1,Messages.getString("AlarmShieldFlagEnum.UNSHIELD"),map); //$NON-NLS-1$
	  
	  /**
	   * The values stay the same, so the new instances replace the old map entries.
	   */
	  public static void doLocale() {
		  SHIELD        = new AlarmShieldFlagEnum(2,Messages.getString("AlarmShieldFlagEnum.SHIELD"),map);     //$NON-NLS-1$
		  UNSHIELD      = new AlarmShieldFlagEnum(1,Messages.getString("AlarmShieldFlagEnum.UNSHIELD"),map);    //$NON-NLS-1$
	  }

}
