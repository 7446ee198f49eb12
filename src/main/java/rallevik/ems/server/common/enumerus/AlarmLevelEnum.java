/*
 * Alarm severity levels as registered constants, CRITICAL 1 through WARNING 4, with display names
 * from Messages. ALL, with value -1, is built with a null map and so is never registered.
 */
package rallevik.ems.server.common.enumerus;

import java.util.HashMap;
import java.util.Map;

public class AlarmLevelEnum extends AbstractEnum{
    private static Map map = new HashMap();
    
    private AlarmLevelEnum(int value, String name, Map map) {
        super(value, name,map);
    }

    public static AbstractEnum from_int(int value){
        AbstractEnum obj = AbstractEnum.from_int(value,map);
        // Unknown values, -1 included, come back from the base lookup as unregistered instances
        // with an empty name, not as ALL.
        return obj==null? new AlarmLevelEnum(value,""+value,null):obj;
    }
    
    public static AbstractEnum[] getALL(){
        return AbstractEnum.getALL(map);
    }
    
    public static AbstractEnum[] getOltAlarmTypes(){
        return getALL();
    }
    
    /**
     * Built from the current fields, so it yields 1, 2, 3, 4 in that order and reflects any
     * constants replaced by doLocale.
     */
    public static Integer[] getOltAlarmTypesID(){
    	return new Integer[] { new Integer(CRITICAL.getValue()), new Integer(MAJOR.getValue()) , new Integer(MINOR.getValue()) , new Integer(WARNING.getValue()) };
    }
    
    /**
     * The null map keeps ALL out of getALL, which returns only the four levels, sorted 1 to 4.
     */
    public static AlarmLevelEnum ALL = new AlarmLevelEnum(-1,Messages.getString("AlarmEnum.ALL"),null);
    public static AlarmLevelEnum CRITICAL = new AlarmLevelEnum(1, Messages.getString("AlarmLevelEnum.CRITICAL"),map);
    public static AlarmLevelEnum MAJOR = new AlarmLevelEnum(2, Messages.getString("AlarmLevelEnum.MAJOR"),map);
    public static AlarmLevelEnum MINOR = new AlarmLevelEnum(3, Messages.getString("AlarmLevelEnum.MINOR"),map);
    public static AlarmLevelEnum WARNING = new AlarmLevelEnum(4, Messages.getString("AlarmLevelEnum.WARNING"),map);
    
    /**
     * Rebuilds all five constants; the four registered ones overwrite their map entries with the
     * newly translated names.
     */
    public static void doLocale(){
    	ALL = new AlarmLevelEnum(-1,Messages.getString("AlarmEnum.ALL"),null);
        CRITICAL = new AlarmLevelEnum(1, Messages.getString("AlarmLevelEnum.CRITICAL"),map);
        MAJOR = new AlarmLevelEnum(2, Messages.getString("AlarmLevelEnum.MAJOR"),map);
        MINOR = new AlarmLevelEnum(3, Messages.getString("AlarmLevelEnum.MINOR"),map);
        WARNING = new AlarmLevelEnum(4, Messages.getString("AlarmLevelEnum.WARNING"),map);
    }
}
