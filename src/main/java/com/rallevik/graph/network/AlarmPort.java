/*
 * A ShelfItem port that switches its icon between the images registered under ALARMPORT and
 * ALARMPORTALARM. getClassName returns ALARMPORT whatever class name was passed to the
 * constructor.
 */
package com.rallevik.graph.network;

public class AlarmPort extends ShelfItem {
    public static String className = "ALARMPORT";
    public static String classNameAlarm = "ALARMPORTALARM";

    public AlarmPort(Object id, String classname, String name) {
        super(id, classname, name);
    }

    public AlarmPort(String name) {
        super(name);
    }

    public String getClassName() {
        return className;
    }

    public void setAlarmIcon() {
        // Sets a null icon when nothing is registered under the alarm class name.
        setIcon(AbstractLegend.getClassIcon(classNameAlarm));
    }

    public void setNormalIcon() {
        setIcon(AbstractLegend.getClassIcon(className));
    }

}
