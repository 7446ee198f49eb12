package rallevik.ems.common.idlmap;

public interface DeleteDeviceAlarm
{
    // Operation ID definitons
    static final short DeleteDeviceAlarm_ACTION_DeleteAlarmByDeviceID = 0;

    int DeleteAlarmByDeviceID(int oltId);

}
