/*
 * Lists the causes for which an alarm was cleared, with each value from AlarmClearCause and each
 * label from the alarm message bundle. All seven constants register in the class map, so getALL
 * and getOltAlarmTypes return them sorted by value. from_int maps a stored cause code back to its
 * labelled constant, and doLocale rebuilds the set with current translations.
 */
package rallevik.ems.gui.common.enumerus.alarm;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.common.macro.AlarmClearCause;
import rallevik.ems.gui.common.enumerus.AbstractEnum;

public class AlarmClearCaseEnum extends AbstractEnum{

	  /**
	   * Declared before the constants so it already exists when their constructors register them;
	   * placed below them, each constructor would receive null and skip registration.
	   */
	  private static Map map = new HashMap();
	  
	  private AlarmClearCaseEnum(int value,String name,Map map){
	  	 super(value,name,map);
	  }
	  
	  public static AbstractEnum from_int(int value){
		
		  // An unknown code comes back from the base lookup as an unregistered instance carrying
		  // that value and a blank name.
		  AbstractEnum obj = from_int(value,map);
		if(obj == null)
			obj = new AlarmClearCaseEnum(value,String.valueOf(value),null);
		
		return obj;
	  }
	  
	  public static AbstractEnum[] getALL(){
		  return getALL(map);
	  }
	  
	  public static AbstractEnum[] getOltAlarmTypes(){
		 return getALL();
	  }
	  
	  /**
	   * Gives the same result as the inherited toString: the translated name.
	   */
	  public String toString(){
		  return getName();
	  }
	  
	  
	  public static AlarmClearCaseEnum DELETE_BY_USER   = new AlarmClearCaseEnum(AlarmClearCause.DELETE_BY_USER,Messages.getString("AlarmClearCaseEnum.DELETE_BY_USER"),map); //$NON-NLS-1$
	  public static AlarmClearCaseEnum ALARM_DISPEAR    = new AlarmClearCaseEnum(AlarmClearCause.ALARM_DISPEAR  ,Messages.getString("AlarmClearCaseEnum.ALARM_DISPEAR"),map); //$NON-NLS-1$
	  public static AlarmClearCaseEnum ALARM_SOURCE_DELETED    = new AlarmClearCaseEnum(AlarmClearCause.ALARM_SOURCE_DELETED  ,Messages.getString("AlarmClearCaseEnum.ALARM_SOURCE_DELETED"),map); //$NON-NLS-1$
	  public static AlarmClearCaseEnum SHIELD           = new AlarmClearCaseEnum(AlarmClearCause.SHIELD         ,Messages.getString("AlarmClearCaseEnum.SHIELD"),map); //$NON-NLS-1$
	  public static AlarmClearCaseEnum OUTHANDLE        = new AlarmClearCaseEnum(AlarmClearCause.OUTHANDLE      ,Messages.getString("AlarmClearCaseEnum.OUTHANDLE"),map); //$NON-NLS-1$
	  /**
	   * This entry pairs the OLT_LOGOUT cause code with the NeLogout message key.
	   */
	  public static AlarmClearCaseEnum NELOGOUT         = new AlarmClearCaseEnum(AlarmClearCause.OLT_LOGOUT     ,Messages.getString("AlarmClearCaseEnum.NeLogout"),map); //$NON-NLS-1$
	  public static AlarmClearCaseEnum USERAFFIRM       = new AlarmClearCaseEnum(AlarmClearCause.USERAFFIRM     ,Messages.getString("AlarmClearCaseEnum.USERAFFIRM"),map); //$NON-NLS-1$
	  
	  
	  /**
	   * If two AlarmClearCause codes were equal, the later put would replace the earlier entry,
	   * and lookup would return only the last of them.
	   */
	  public static void doLocale() {
		  DELETE_BY_USER   = new AlarmClearCaseEnum(AlarmClearCause.DELETE_BY_USER,Messages.getString("AlarmClearCaseEnum.DELETE_BY_USER"),map); //$NON-NLS-1$
		  ALARM_DISPEAR    = new AlarmClearCaseEnum(AlarmClearCause.ALARM_DISPEAR  ,Messages.getString("AlarmClearCaseEnum.ALARM_DISPEAR"),map); //$NON-NLS-1$
		  ALARM_SOURCE_DELETED    = new AlarmClearCaseEnum(AlarmClearCause.ALARM_SOURCE_DELETED  ,Messages.getString("AlarmClearCaseEnum.ALARM_SOURCE_DELETED"),map); //$NON-NLS-1$
		  SHIELD           = new AlarmClearCaseEnum(AlarmClearCause.SHIELD         ,Messages.getString("AlarmClearCaseEnum.SHIELD"),map); //$NON-NLS-1$
		  OUTHANDLE        = new AlarmClearCaseEnum(AlarmClearCause.OUTHANDLE      ,Messages.getString("AlarmClearCaseEnum.OUTHANDLE"),map); //$NON-NLS-1$
		  NELOGOUT         = new AlarmClearCaseEnum(AlarmClearCause.OLT_LOGOUT     ,Messages.getString("AlarmClearCaseEnum.NeLogout"),map); //$NON-NLS-1$
		  USERAFFIRM       = new AlarmClearCaseEnum(AlarmClearCause.USERAFFIRM     ,Messages.getString("AlarmClearCaseEnum.USERAFFIRM"),map); //$NON-NLS-1$
	  }
}
