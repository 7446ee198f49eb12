package rallevik.ems.server.alarm.trap;

import rallevik.ems.common.idlmap.AlarmMgr_AlarmReceive_Info;
import rallevik.ems.server.alarm.object.AlarmObject;

public class WobbllyAlarmHandle {
    /**
     * Checks if is wobblly.
     *
     * @param alarmInfo_list the alarm info_list
     *
     * @return true, if is wobblly
     */
    public synchronized static boolean isWobblly(AlarmMgr_AlarmReceive_Info[] alarmInfo_list){
        //1用orator id + sub id+port id对应的逻辑地址进行排列
        StringBuffer compositeName = new StringBuffer();

        // The key joins oltId, slotId and portId with a '_' separator, so each port gets its own
        // key. An empty or null array throws while indexing; that is caught and reported
        // as not wobbly.
        try {
            String srtOltId = String.valueOf(alarmInfo_list[0].oltId);
            compositeName.append(srtOltId).append('_');
            String strSoltId = String.valueOf(alarmInfo_list[0].slotId);
            compositeName.append(strSoltId).append('_');
            String strPortId = String.valueOf(alarmInfo_list[0].portId);
            compositeName .append(strPortId);
        } catch (Exception e) {
           return false;
        }

        //2如果该逻辑地址在树中不含，则放入（所有的字段）
        Object wobbler = WobblerReposity.getInstance().get(compositeName.toString());
        // The first alarm for a key starts a two-second Wobbler but is not stored in it; the
        // caller gets false.
        if(wobbler == null){
            addWobbler(compositeName.toString());
            return false;
        }

        //3如果在树中有，则用新的告警替换掉
        if(wobbler!=null){
            ((Wobbler)wobbler).setState(fromAlarmReceive(alarmInfo_list[0]));
        }
        else
       {
            return false;
        }
        // An alarm arriving while that key's Wobbler waits replaces its state, so only the last
        // one is sent when the wait ends.
        return true;
    }

    /**
     * Adds the wobbler.
     *
     * @param WobblerName the wobbler name
     */
    public static void addWobbler(String WobblerName){
        // Constructing the Wobbler registers and starts it; no reference is kept here.
        new Wobbler(WobblerName);
    }

    /**
     * From alarm receive.
     *
     * @param receiveInfo the receive info
     *
     * @return the alarm object
     */
    public static AlarmObject fromAlarmReceive(AlarmMgr_AlarmReceive_Info receiveInfo){
        AlarmObject alarmInfo = new AlarmObject();
        alarmInfo.setOltId(receiveInfo.oltId);
        alarmInfo.setSlotid(receiveInfo.slotId);
        alarmInfo.setPortid(receiveInfo.portId);
        alarmInfo.setAlarmType(receiveInfo.alarmType);
        alarmInfo.setAlarmLevel(receiveInfo.alarmLevel);
        alarmInfo.setGenTime(receiveInfo.genTime);
        alarmInfo.setClearTime(receiveInfo.clearTime);
        alarmInfo.setAlarmState(receiveInfo.alarmState);
        alarmInfo.setClearReason(receiveInfo.clearReason);
        return alarmInfo;
    }
}
