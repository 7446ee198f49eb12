/*
 * Names the alarm events 11, 12, 13 and 15 with labels from the alarm message bundle. All four are
 * registered, so getALL returns them in that order.
 */
package rallevik.ems.gui.common.enumerus.alarm;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;

public class AlarmEventEnum extends AbstractEnum{
	
	  private static Map map = new HashMap();
	  
	  private AlarmEventEnum(int value,String name,Map map){
	  	 super(value,name,map);
	  }
	  
	  /**
	   * Code 14 has no constant, so it comes back as the base class's unregistered instance with
	   * value 14 and a blank name.
	   */
	  public static AbstractEnum from_int(int value){
		
		AbstractEnum obj = from_int(value,map);
		if(obj == null)
			obj = new AlarmEventEnum(value,value+"",null); //$NON-NLS-1$
		
		return obj;
	  }
	  
	  public static AbstractEnum[] getALL(){
		  return getALL(map);
	  }
	  
	  /**
	   * Although written above the constants, this runs only when called, after static
	   * initialization. Rebuilding with the same values replaces the map entries with newly
	   * translated instances.
	   */
	  public static void doLocale(){
		  NEW_ALARM = new AlarmEventEnum(11              ,Messages.getString("AlarmEventEnum.NEW_ALARM")         ,map);   //$NON-NLS-1$
		  DEL_ALARM = new AlarmEventEnum(12           ,Messages.getString("AlarmEventEnum.DELETE_ALARM")      ,map);//$NON-NLS-1$
		  AFFIRM_ALARM = new AlarmEventEnum(13          ,Messages.getString("AlarmEventEnum.AFFIRM_ALARM")      ,map);//$NON-NLS-1$
		  ALARM_LEVEL_CHANGE = new AlarmEventEnum( 15    ,Messages.getString("AlarmEventEnum.ALARM_LEVEL_CHANGE")     ,map);//$NON-NLS-1$
	  }
	  
      public static AlarmEventEnum NEW_ALARM                = new AlarmEventEnum(11              ,Messages.getString("AlarmEventEnum.NEW_ALARM")         ,map);   //$NON-NLS-1$
      /**
       * DEL_ALARM reads its label from the DELETE_ALARM key.
       */
      public static AlarmEventEnum DEL_ALARM                = new AlarmEventEnum(12           ,Messages.getString("AlarmEventEnum.DELETE_ALARM")      ,map);//$NON-NLS-1$
      public static AlarmEventEnum AFFIRM_ALARM             = new AlarmEventEnum(13          ,Messages.getString("AlarmEventEnum.AFFIRM_ALARM")      ,map);//$NON-NLS-1$
      public static AlarmEventEnum ALARM_LEVEL_CHANGE       = new AlarmEventEnum( 15    ,Messages.getString("AlarmEventEnum.ALARM_LEVEL_CHANGE")     ,map);//$NON-NLS-1$


}
