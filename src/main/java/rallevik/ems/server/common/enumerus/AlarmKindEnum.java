/*
 * Alarm kinds as registered constants with values 0 to 3, built the same way as the other enum
 * classes in this package, with names from Messages.
 */
package rallevik.ems.server.common.enumerus;

import java.util.HashMap;
import java.util.Map;

public class AlarmKindEnum extends AbstractEnum{
    private static Map map = new HashMap();
    
    private AlarmKindEnum(int value, String name, Map map) {
        super(value, name,map);
    }

    public static AbstractEnum from_int(int value){
        AbstractEnum obj = AbstractEnum.from_int(value,map);
        return obj==null? AlarmKindEnum.NULL:obj;
    }
    
    public static AbstractEnum[] getALL(){
        return AbstractEnum.getALL(map);
    }
    
    public static AbstractEnum[] getOltAlarmTypes(){
        return getALL();
    }
    
    /**
     * NULL has value 0 and an empty name and is registered, so getALL returns it first, ahead of
     * DEVICE, COMMUNICATION and POWERFAILURE, and from_int(0) returns it.
     */
    public static AlarmKindEnum NULL = new AlarmKindEnum(0,"", map);
    public static AlarmKindEnum DEVICE = new AlarmKindEnum(1, Messages.getString("AlarmKindEnum.DEVICE"),map);
    public static AlarmKindEnum COMMUNICATION = new AlarmKindEnum(2, Messages.getString("AlarmKindEnum.COMMUNICATION"),map);
    public static AlarmKindEnum POWERFAILURE = new AlarmKindEnum(3, Messages.getString("AlarmKindEnum.POWER"),map);
    
    public String toString(){
        return getName();
    }
    
    /**
     * Rebuilds all four constants and overwrites the map entries for values 0 to 3 with newly
     * named instances.
     */
    public static void doLocale(){
    	NULL = new AlarmKindEnum(0,"", map);
    	DEVICE = new AlarmKindEnum(1, Messages.getString("AlarmKindEnum.DEVICE"),map);
    	COMMUNICATION = new AlarmKindEnum(2, Messages.getString("AlarmKindEnum.COMMUNICATION"),map);
    	POWERFAILURE = new AlarmKindEnum(3, Messages.getString("AlarmKindEnum.POWER"),map);
}
}
