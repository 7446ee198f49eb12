/*
 * Describes a change in a model: a source, a type code from ADD through STATECHANGED, and optional
 * data. Events are built directly from those values or from an EventInfo. For an EventInfo the
 * event type is mapped to ADD, DELETE or ATTRCHANGED, and the source object instance becomes the
 * data. AlarmDataEvent reuses the type field for its own codes and overrides isEvent.
 */
package rallevik.ems.gui.model;

import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.EventTypeEnum;

/**
 * 用于表示在Model中发生的事件
 */

public class DataEvent {

    public static final int ADD = 1;
    
    public static final int DELETE = 2;
    
    public static final int DELETEALL = 3;

    public static final int ATTRCHANGED = 4;
    
    public static final int STATECHANGED = 5;


    /** 发生事件的源，可能是一个object或者一个Collection */

    private Object source;

    private Object data;

    /** 事件发生类型，参考常量定义 */

    private int type;
    
    // maps the EventInfo event type to a DataEvent type
    private static int getType(int eventType) {
        // Creation, deletion and attribute change are the only mapped types. Any other value
        // throws a RuntimeException, so the EventInfo constructor fails for it.
        switch (eventType) {
            case EventTypeEnum._EVENTTYPE_ATTRIBUTEVALUECHANGE:
                return DataEvent.ATTRCHANGED;
            case EventTypeEnum._EVENTTYPE_OBJECTCREATION:
                return DataEvent.ADD;
            case EventTypeEnum._EVENTTYPE_OBJECTDELETION:
                return DataEvent.DELETE;
            default:
                throw new RuntimeException("Error EventType value");
        }
    }

    /**
     * 构造函数
     */

    public DataEvent() {
    }

    public DataEvent(Object source) {
        this.source = source;
    }

    /**
     * The source stays null here; the event's object instance is stored as data and read back
     * through getData.
     */
    public DataEvent(EventInfo eventInfo) {
        this.data= eventInfo.sourceObjectInstance;
        this.type = getType(eventInfo.eventType);
    }

    public DataEvent(Object source, int type) {
        this.source = source;
        this.type = type;
    }

    public DataEvent(Object source, int type, Object data) {
        this.source = source;
        this.type = type;
        this.data = data;
    }

    /**
     * 获得发生事件源
     *
     * @return 事件源
     */

    public Object getSource() {
        return source;
    }

    /**
     * 获得发生事件类型
     *
     * @return 事件类型
     */

    public int getType() {
        return type;
    }

    /**
     * 显示事件
     * @return String 显示内容
     */
    public String toString() {
        // An add event built from an EventInfo prints as "source=null,type=1".
        StringBuffer buffer = new StringBuffer();
        buffer.append("source=");
        buffer.append(source);
        buffer.append(",");
        buffer.append("type=");
        buffer.append(type);
        return buffer.toString();
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
    
    /**
     * Plain data events return true; AlarmDataEvent returns false.
     */
    public boolean isEvent(){
    	return true;
    }
}
