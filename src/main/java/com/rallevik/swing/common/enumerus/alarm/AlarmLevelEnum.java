/*
 * Defines alarm severity constants on the superclass from the rallevik.ems.gui.common.enumerus
 * package, keeping them in a class-wide map that is passed to the superclass constructor and read
 * by the static lookup and listing methods.
 */
package com.rallevik.swing.common.enumerus.alarm;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;

public class AlarmLevelEnum extends AbstractEnum {
    /**
     * Declared before the constants, so the static initializer has created it by the time they
     * pass it to the constructor.
     */
    private static Map map = new HashMap();

    private AlarmLevelEnum(int value, String name, Map map) {
        super(value, name, map);
    }

    public static AbstractEnum from_int(int value) {
        AbstractEnum obj = AbstractEnum.from_int(value, map);

        // When the lookup yields null, the fallback is named by its decimal code, so 7 gives "7".
        return (obj == null) ? new AlarmLevelEnum(value, "" + value, null) : obj;
    }

    public static AbstractEnum[] getALL() {
        return AbstractEnum.getALL(map);
    }

    //支持olt获取告警过滤条件
    public static AbstractEnum[] getOltAlarmTypes() {
        return getALL();
    }

    //获取告警过滤条件的Id号
    public static Integer[] getOltAlarmTypesID() {
        Integer[] alarmType = null;
        // Always yields the codes 1, 2, 3 and 4, in the order CRITICAL, MAJOR, MINOR, WARNING.
        alarmType = new Integer[]{new Integer(CRITICAL.getValue()), new Integer(MAJOR.getValue()),
                new Integer(MINOR.getValue()), new Integer(WARNING.getValue())};
        return alarmType;
    }

    /**
     * ALL is built with code -1 and a null map, unlike the four levels below.
     */
    public static AlarmLevelEnum ALL = new AlarmLevelEnum(-1, "", null);
    public static AlarmLevelEnum CRITICAL = new AlarmLevelEnum(1, "紧要告警", map);
    public static AlarmLevelEnum MAJOR = new AlarmLevelEnum(2, "主要告警", map);
    public static AlarmLevelEnum MINOR = new AlarmLevelEnum(3, "次要告警", map);
    public static AlarmLevelEnum WARNING = new AlarmLevelEnum(4, "警告告警", map);

}
