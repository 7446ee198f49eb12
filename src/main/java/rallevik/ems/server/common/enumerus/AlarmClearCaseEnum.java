/*
 * Alarm clear causes as registered constants. Each static field takes its value from
 * AlarmClearCause and its display name from Messages, and registers itself in this class's map
 * when constructed. from_int and getALL query that map through AbstractEnum, and doLocale rebuilds
 * every constant so that the names are read from Messages again.
 */
package rallevik.ems.server.common.enumerus;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.common.macro.AlarmClearCause;

public class AlarmClearCaseEnum extends AbstractEnum{
    /**
     * Declared before the constant fields so that it already exists when their initializers
     * register into it. Static initializers run in textual order, and a map declared after them
     * would still be null, which makes the constructor skip registration.
     */
    private static Map map = new HashMap();
    
    private AlarmClearCaseEnum(int value, String name, Map map) {
        super(value, name,map);
    }

    public static AbstractEnum from_int(int value){
        AbstractEnum obj = AbstractEnum.from_int(value,map);
        // Unknown values are handled by the base lookup, which returns an unregistered instance
        // with an empty name.
        return obj==null? new AlarmClearCaseEnum(value,String.valueOf(value),null):obj;
    }
    
    public static AbstractEnum[] getALL(){
        return AbstractEnum.getALL(map);
    }
    
    /**
     * Returns the same value-sorted array as getALL.
     */
    public static AbstractEnum[] getOltAlarmTypes(){
        return getALL();
    }
    
    public static AlarmClearCaseEnum DELETE_BY_USER = new AlarmClearCaseEnum(AlarmClearCause.DELETE_BY_USER,Messages.getString("AlarmClearCaseEnum.DELETE_BY_USER"),map);
    public static AlarmClearCaseEnum ALARM_DISPEAR = new AlarmClearCaseEnum(AlarmClearCause.ALARM_DISPEAR,Messages.getString("AlarmClearCaseEnum.ALARM_DISPEAR"),map);
    public static AlarmClearCaseEnum ALARM_SOURCE_DELETED = new AlarmClearCaseEnum(AlarmClearCause.ALARM_SOURCE_DELETED,Messages.getString("AlarmClearCaseEnum.ALARM_SOURCE_DELETED"),map);
    public static AlarmClearCaseEnum SHIELD = new AlarmClearCaseEnum(AlarmClearCause.SHIELD, Messages.getString("AlarmClearCaseEnum.SHIELD"), map);
    public static AlarmClearCaseEnum OUTHANDLE = new AlarmClearCaseEnum(AlarmClearCause.OUTHANDLE, Messages.getString("AlarmClearCaseEnum.OUTHANDLE"), map);
    /**
     * Uses value OLT_LOGOUT and message key AlarmClearCaseEnum.NeLogout, neither of which matches
     * the field name.
     */
    public static AlarmClearCaseEnum NELOGOUT = new AlarmClearCaseEnum(AlarmClearCause.OLT_LOGOUT, Messages.getString("AlarmClearCaseEnum.NeLogout"), map);
    public static AlarmClearCaseEnum USERAFFIRM = new AlarmClearCaseEnum(AlarmClearCause.USERAFFIRM, Messages.getString("AlarmClearCaseEnum.USERAFFIRM"), map);
    
    public String toString(){
        return getName();
    }
    
    /**
     * Replaces each static field with a new instance and overwrites the map entry under the same
     * value, so from_int and getALL return the new names. References taken earlier still point to
     * the old objects.
     */
    public static void doLocale(){
        DELETE_BY_USER = new AlarmClearCaseEnum(AlarmClearCause.DELETE_BY_USER,Messages.getString("AlarmClearCaseEnum.DELETE_BY_USER"),map);
        ALARM_DISPEAR = new AlarmClearCaseEnum(AlarmClearCause.ALARM_DISPEAR,Messages.getString("AlarmClearCaseEnum.ALARM_DISPEAR"),map);
        ALARM_SOURCE_DELETED = new AlarmClearCaseEnum(AlarmClearCause.ALARM_SOURCE_DELETED,Messages.getString("AlarmClearCaseEnum.ALARM_SOURCE_DELETED"),map);
        SHIELD = new AlarmClearCaseEnum(AlarmClearCause.SHIELD, Messages.getString("AlarmClearCaseEnum.SHIELD"), map);
        OUTHANDLE = new AlarmClearCaseEnum(AlarmClearCause.OUTHANDLE, Messages.getString("AlarmClearCaseEnum.OUTHANDLE"), map);
        NELOGOUT = new AlarmClearCaseEnum(AlarmClearCause.OLT_LOGOUT, Messages.getString("AlarmClearCaseEnum.NeLogout"), map);
        USERAFFIRM = new AlarmClearCaseEnum(AlarmClearCause.USERAFFIRM, Messages.getString("AlarmClearCaseEnum.USERAFFIRM"), map);
    }
}
