/*
 * Describes whether an alarm has been affirmed, with values from AlarmAffirmState and labels from
 * the alarm message bundle. ALL (-1) is registered alongside the two states, so getALL and
 * getOltAlarmTypes include it. getOltAlarmTypesID returns only the two state values.
 */
package rallevik.ems.gui.common.enumerus.alarm;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.common.macro.AlarmAffirmState;
import rallevik.ems.gui.common.enumerus.AbstractEnum;

public class AlarmAffirmStateEnum extends AbstractEnum {

  private static Map map = new HashMap();
  
  /**
   * The map parameter shadows the static one; every caller here passes the static map.
   */
  private AlarmAffirmStateEnum(int value,String name,Map map){
  	 super(value,name,map);
  }
  
  /**
   * The byte widens to int for the shared lookup, so a byte of -1 matches ALL.
   */
  public static AbstractEnum from_int(byte value){
	
	  AbstractEnum obj = from_int(value,map);
	if(obj == null)
		obj = ALL;
	
	return obj;
  }
  
  public static AbstractEnum[] getALL(){
	  return getALL(map);
  }
  
  public static AbstractEnum[] getOltAlarmTypes(){
	  return getALL();
  }
  
  public static Integer[] getOltAlarmTypesID(){
	  return new Integer[]{
			  new Integer(UN_AFFIRMED.getValue())
			  ,new Integer(AFFIRMED_BY_USER.getValue())
	  };
  }
  
  public static AlarmAffirmStateEnum ALL		      = new AlarmAffirmStateEnum(-1,Messages.getString("AlarmEnum.ALL"),map); //$NON-NLS-1$
  public static AlarmAffirmStateEnum UN_AFFIRMED	  = new AlarmAffirmStateEnum(AlarmAffirmState.UN_AFFIRMED,Messages.getString("AlarmAffirmStateEnum.No"),map);  //$NON-NLS-1$
  public static AlarmAffirmStateEnum AFFIRMED_BY_USER = new AlarmAffirmStateEnum(AlarmAffirmState.AFFIRMED_BY_USER,Messages.getString("AlarmAffirmStateEnum.Yes"),map); //$NON-NLS-1$
  
  /**
   * Replaces all three constants and their map entries with freshly translated instances.
   */
  public static void doLocale() {
	ALL              = new AlarmAffirmStateEnum(-1,Messages.getString("AlarmEnum.ALL"),map);//$NON-NLS-1$
	UN_AFFIRMED      = new AlarmAffirmStateEnum(AlarmAffirmState.UN_AFFIRMED,Messages.getString("AlarmAffirmStateEnum.No"),map); //$NON-NLS-1$
	AFFIRMED_BY_USER = new AlarmAffirmStateEnum(AlarmAffirmState.AFFIRMED_BY_USER,Messages.getString("AlarmAffirmStateEnum.Yes"),map); //$NON-NLS-1$
	
  }

}
