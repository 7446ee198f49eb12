/*
 * Remote interface with one int-returning operation taking a user id; its operation id 0 selects
 * it in the skeleton's dispatch.
 */
package rallevik.ems.common.idlmap;

public interface DeleteAffirmAlarm
{
    // Operation ID definitons
    static final short DeleteAffirmAlarm_ACTION_DeleteAlarmByUserID = 0;

    int DeleteAlarmByUserID(int UserId);

}
