/*
 * Holds integer event code constants and a check that treats codes of 0x1000 and above as alarm
 * codes. The nested AlarmEventCode class holds a separate set of small codes for current and
 * historical alarm changes.
 */
package rallevik.ems.common.utility;

/**
 * Event Code Enum
 *
 */
public final class EventCodeEnum
{
    private EventCodeEnum(){}

    /**
     * ALM_Qx_Active_Trap (0x1501) and each EVT_Qx constant pass this check, while
     * EVENTCODE_CURALARM_OVERFLOW (0x2) does not.
     */
    public static boolean isAlarmCode(int eventCode)
    {
        return eventCode >= 0x1000;
    }

    public static final int EVENTCODE_CURALARM_OVERFLOW = 0x2;

    /**
     * 性能数据溢出事件(Event Overflow)
     */
    public static final int EVENTCODE_DATABASE_OVERFLOW = 0x3;

    /**
     * These values share the low range with the outer constants (0x02 appears in both), so context
     * decides which set a code belongs to.
     */
    public static class AlarmEventCode
    {
        /**
         * 告警产生
         */
        public static final int CURALARM_GENERATE = 0x01;
        /**
         * 告警消失
         */
        public static final int CURALARM_DISPEAR = 0x02;
        /**
         * 告警被确认
         */
        public static final int CURALARM_AFFIRMED = 0x03;
        /**
         * 告警变化
         */
        public static final int CURALARM_LEVELCHANGED = 0x04;
        /**
         * EMS启动后第一次传送
         */
        public static final int CURALARM_SUMMARY = 0x06;
        /**
         * 同步所有被管单板的告警数据
         */
        public static final int CURALARM_SUMMARY_BY_SLOT = 0x07;
        /**
         * 确认历史告警
         */
        public static final int HISALARM_AFFIRMED = 0x08;
    }
    
    /**
     * 管理层向指定的申请的事件
     */
    public static final int EVT_Qx_Channel1Add1_Trap         =        0x1D09;

    public static final int EVT_Qx_Channelmn_Trap            =        0x1D0A;

    /**
     *管理层只对指定的通道进行性能采集
     */
    public static final int EVT_Qx_MSegChange_Trap           =        0x1D0B;

    /**
     *管理层控制公用通道进行性能采集的开启和关闭
     */
    public static final int EVT_Qx_WorkMode_Trap             =        0x1D0C;

    /**
     * 下级局实时告警告知管理层,是否有实时告警
     */
    public static final int ALM_Qx_Active_Trap               =        0x1501;

    /**
     * 上级局根据时间段只召请下级局的性能的最大parameterID，如"1,2,3....n"
     */
    public static final int EVT_Qx_PerOverflow_Trap          =        0x1D05;
}
