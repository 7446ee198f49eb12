/*
 * Declares three event-push operations. Each takes a device InvokeId and an EventInfo array and
 * returns an int. The constants 0, 1 and 2 are their operation ids, the kind of value a dispatcher
 * switches on.
 */
package rallevik.ems.common.idlmap;

public interface EventPushIf
{
    public static final short EventPushIf_ACTION_EMSEventPush = 0;
    public static final short EventPushIf_ACTION_AgentEventPush = 1;
    public static final short EventPushIf_ACTION_AlarmPush = 2;

    public int EMSEventPush(InvokeId deviceId, EventInfo[] events);
    public int AgentEventPush(InvokeId deviceId, EventInfo[] events);
    public int AlarmPush(InvokeId deviceId, EventInfo[] events);
}
