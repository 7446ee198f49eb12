/*
 * Keeps running alarm counts for one dn: a total plus a "new" counter for each level from 1 to 4.
 * increase and reduce move the total and the counter of the alarm's current level; levelChange
 * moves one new count from the old level to the new one; affirmChange leaves every counter as it
 * was. Each of these methods locks on the instance, but the counters are public fields and can be
 * read or written without that lock.
 */
package rallevik.ems.server.alarm.object;

import com.rallevik.commons.utility.debug.Debugger;

import rallevik.ems.common.idlmap.NameComponent;

/**
 * 专门统计告警的类
 * 在server初始化环节加入alarm后新增、减少告警，告警级别改变，告警确认，清除告警都调用该类的接口
 * 
 */
public class AlarmCount {

    /**该统计所绑定的dn*/
    public NameComponent[] dn;
    /**新告警的统计信息*/
    public short criticalNewAlarm;
    /**
     * Alarm level 1 feeds criticalNewAlarm, and levels 2, 3 and 4 feed these three counters in
     * that order.
     */
    public short majorNewAlarm;
    public short minorNewAlarm;
    public short warningNewAlarm;

    /**确认告警统计*/
    public short criticalAffirmedAlarm;
    /**
     * The affirmed counters are only set, to zero, by clear.
     */
    public short majorAffirmedAlarm;
    public short minorAffirmedAlarm;
    public short warningAffirmedAlarm;

    /**告警的总数*/
    public short totalAlarmCount;

    /**
     * clear sets every counter to zero; dn stays null until a caller assigns it.
     */
    public AlarmCount() {
        super();
        this.clear();
    }

    /**
     * 初始化全局数目侦听
     */
    public void clear() {
        criticalNewAlarm = 0;
        majorNewAlarm = 0;
        minorNewAlarm = 0;
        warningNewAlarm = 0;

        criticalAffirmedAlarm = 0;
        majorAffirmedAlarm = 0;
        minorAffirmedAlarm = 0;
        warningAffirmedAlarm = 0;

        totalAlarmCount = 0;
    }

    /**
     * 告警级别变化时，将新告警统计从旧级别移到新级别
     * 
     * @param alarm
     * @param state 旧级别
     * @param level 新级别
     */
    public void levelChange(AlarmObject alarm, byte state, byte level) {
        //这部分代码只改变新告警的统计，与确认告警的统计无关
        synchronized (this) {
            Debugger.getLogger().logDebug("AlarmCount.levelChange:");
            // A state outside 1 to 4 skips the decrement, so only the new level gains. For
            // example, state 3 and level 1 give minorNewAlarm -1 and criticalNewAlarm +1, with the
            // total unchanged.
            switch (state) {
                case 1:
                    criticalNewAlarm--;
                    break;

                case 2:
                    majorNewAlarm--;
                    break;

                case 3:
                    minorNewAlarm--;
                    break;

                case 4:
                    warningNewAlarm--;
                    break;
                    
                default:
                    break;
            }

            switch (level) {
                case 1:
                    criticalNewAlarm++;
                    break;

                case 2:
                    majorNewAlarm++;
                    break;

                case 3:
                    minorNewAlarm++;
                    break;

                case 4:
                    warningNewAlarm++;
                    break;
                    
                default:
                    break;
            }
        }
    }

    /**
     * 告警确认时调用，目前不改变任何统计
     * 
     * @param alarm
     */
    public void affirmChange(AlarmObject alarm) {
        synchronized (this) {
            Debugger.getLogger().logDebug("AlarmCount.affirmChange:");
            // The switch has only a default branch, so no counter changes here.
            switch (alarm.getAlarmLevel()) {
                default:
                    break;
            }
        }
    }

    /**
     * 减少告警
     * @param alarm
     */
    public void reduce(AlarmObject alarm) {
        synchronized (this) {
            Debugger.getLogger().logDebug("AlarmCount.reduce:");
            // The total moves for every alarm, but a level counter moves only for levels 1 to 4,
            // so the total can exceed the sum of the new counters. Counters are shorts: they go
            // negative if reduced past zero and wrap past 32767.
            totalAlarmCount--;
            // The level is read from the alarm now, so it must still match the level the alarm was
            // counted under or a different counter is decremented.
            switch (alarm.getAlarmLevel()) {
                case 1:
                    criticalNewAlarm--;
                    break;
                    
                case 2:
                    majorNewAlarm--;
                    break;
                    
                case 3:
                    minorNewAlarm--;
                    break;
                    
                case 4:
                    warningNewAlarm--;
                    break;
                    
                default:
                    break;
            }
        }
    }

    /**
     * 增加告警
     * @param alarm
     */
    public void increase(AlarmObject alarm) {
        synchronized (this) {
            Debugger.getLogger().logDebug("AlarmCount.increase:");
            totalAlarmCount++;
            switch (alarm.getAlarmLevel()) {
                case 1:
                    criticalNewAlarm++;
                    break;
                    
                case 2:
                    majorNewAlarm++;
                    break;
                    
                case 3:
                    minorNewAlarm++;
                    break;
                    
                case 4:
                    warningNewAlarm++;
                    break;
                    
                default:
                    break;
            }
        }
    }

}
