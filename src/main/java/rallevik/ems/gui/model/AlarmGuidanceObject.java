/*
 * Holds one alarm code together with its type text and guidance text. Instances sort by ascending
 * alarm code, and toString returns the type, so a list or combo box shows the alarm type.
 */
package rallevik.ems.gui.model;

/**
 * <p>Title: EMS Project</p>
 */

public class AlarmGuidanceObject implements Comparable  {
    private int alarmCode;
    private String alarmType;
    private String alarmGuidance;
    
    public int getAlarmCode() {
        return alarmCode;
    }
     
    public void setAlarmCode(int alarmCode) {
        this.alarmCode = alarmCode;
    }

    public String getAlarmType() {
        return alarmType;
    }
    
    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getAlarmGuidance() {
        return alarmGuidance;
    }
    
    public void setAlarmGuidance(String alarmGuidance) {
        this.alarmGuidance = alarmGuidance;
    }
    
    /**
     * Orders by code difference: code 5 against code 9 gives -4, so 5 sorts first, and equal codes
     * give 0. An argument of any other class throws ClassCastException.
     */
    public int compareTo(Object obj) {
        return alarmCode - ((AlarmGuidanceObject)obj).alarmCode;
    }
    
    public String toString() {
        return getAlarmType();
    }
}
