package rallevik.ems.server.alarm.assistantClass;

import rallevik.ems.common.idlmap.EventTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.server.alarm.object.AlarmObject;

/**
 * 将alarm,ErrReport的源实例伪装成EMS的event的辅助类
 * 
 */
public class AlarmEventHelper {

    private AlarmEventHelper(){
        //not called
    }

    /**
     * 获取告警事件的源类名
     * 
     * @param alarm the alarm object
     * @return the source class
     */
    public static String getSourceClass(AlarmObject alarm) {
        int slotId = alarm.getSlotid();
        int oltId = alarm.getOltId();
        return getSourceClass(oltId, slotId, alarm.getPortid());
    }

    /**
     * 获取告警事件的源类名
     * 
     * @param oltId the olt id
     * @param slotId the slot id
     * @param portId the port id
     * @return the source class
     */
    public static String getSourceClass(int oltId, int slotId, int portId) {
        // The most specific nonzero id wins, and zero means "not set" at each level. A nonzero
        // port id picks the port class even if slot or OLT id is zero. getDN checks in the same
        // order, so class and instance always describe the same level.
        if (portId != 0) {
            return PhyPortRMInfo.getInstance().getSourceClass();
        }
        if (slotId != 0) {
            return SlotRMInfo.getInstance().getSourceClass();
        }
        if (oltId != 0) {
            return OLTEquipRMInfo.getInstance().getSourceClass();
        }
        // All three ids zero gives null, and getSourceInstance then returns null too.
        return null;
    }

    /**
     * 获取告警事件的源实例
     * 
     * @param alarm the alarm object
     * @return the source instance
     */
    public static String getSourceInstance(AlarmObject alarm) {
        // A null DN is passed on as null rather than converted to a string.
        NameComponent[] dn = getDN(alarm);
        if (dn != null) {
            return DNHelper.DNToString(dn);
        }
        return null;
    }

    /**
     * 获取告警事件的源实例
     * 
     * @param oltId the olt id
     * @param slotId the slot id
     * @param portId the port id
     * @return the source instance
     */
    public static String getSourceInstance(int oltId, int slotId, int portId) {
        NameComponent[] dn = getDN(oltId, slotId, portId);
        if (dn != null) {
            return DNHelper.DNToString(dn);
        }
        return null;
    }

    /**
     * 获取告警事件的NameComponent[]源实例
     * 
     * @param alarm the alarm object
     * @return the source instance
     */
    public static NameComponent[] getDN(AlarmObject alarm) {
        int slotId = alarm.getSlotid();
        int oltId = alarm.getOltId();
        return getDN(oltId, slotId, alarm.getPortid());
    }

    /**
     * 获取告警事件的NameComponent[]源实例
     * 
     * @param oltId the olt id
     * @param slotId the slot id
     * @param portId the port id
     * @return the source instance
     */
    public static NameComponent[] getDN(int oltId, int slotId, int portId) {
        // Keep this order in step with getSourceClass(int, int, int), or an event's class and
        // instance will disagree.
        if (portId != 0) {
            return PhyPortRMInfo.getInstance().getDN(oltId, slotId, portId);
        }
        if (slotId != 0) {
            return SlotRMInfo.getInstance().getDN(oltId, slotId);
        }
        if (oltId != 0) {
            return OLTEquipRMInfo.getInstance().getDN(oltId);
        }
        return null;
    }

    /**
     * 伪装的事件类别
     * 
     * @param alarm the alarm object
     * @return the event type
     */
    public static short getEventType(AlarmObject alarm) {
        // Kind 3 has no case and falls to the default, so it maps to a communications alarm like
        // kind 2. So does any value outside 1 to 5.
        int kind = alarm.getAlarmkind();
        switch (kind) {
            case 5:
                return (short) EventTypeEnum.EVENTTYPE_PROCESSINGERRORALARM.value();
            case 2:
                return (short) EventTypeEnum.EVENTTYPE_COMMUNICATIONSALARM.value();
            case 4:
                return (short) EventTypeEnum.EVENTTYPE_ENVIRONMENTALALARM.value();
            case 1:
                return (short) EventTypeEnum.EVENTTYPE_EQUIPMENTALARM.value();
            default:
                return (short) EventTypeEnum.EVENTTYPE_COMMUNICATIONSALARM.value();
        }
    }

}
