package rallevik.ems.gui.model;

/**
 * <p>Title: EMS Project</p>
 * <p>Description: 告警节点事件处理相关Event对象</p>
 * 
 */

public class AlarmDataEvent extends DataEvent {
    
    /**
     * Alarm detail code. It defaults to 0.
     */
    private int minor;

    /**
     * Alarm event types 11–17, set with setType beside the DataEvent type codes 1–5. Nothing uses
     * the QoS codes 21–23.
     */
    public static final int NEW_ALARM = 11;
    public static final int DELETE_ALARM = 12;
    public static final int AFFIRM_ALARM = 13;
    public static final int AFFIRM_HISALARM = 14;
    public static final int ALARM_LEVEL_CHANGED = 15;
    public static final int ALARM_COUNT_BYNE = 16;
    public static final int ALARM_COUNT_BYSLOT = 17;

    public static final int QOS_ALARM = 21;
    public static final int QOS_CLEAR_15MIN = 22;
    public static final int QOS_CLEAR_24HOUR = 23;
    
    private String sourceInstance;
    
    public AlarmDataEvent() {
    	super();
    }
    
    public AlarmDataEvent(Object source) {
        super(source);
    }
    
    public String getSourceInstance() {
        return sourceInstance;
    }
    public void setSourceInstance(String sourceInstance) {
        this.sourceInstance = sourceInstance;
    }
    
    /**
     * Returns false where DataEvent returns true, so alarm events can be told apart.
     */
    public boolean isEvent(){
    	return false;
    }
    public int getMinor() {
        return minor;
    }
    public void setMinor(int minor) {
        this.minor = minor;
    }
}
