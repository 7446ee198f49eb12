/*
 * Five int alarm kinds, 1 to 5: equipment, communication, quality of service, environment and
 * fault handling. The private constructor prevents instances.
 */
package rallevik.ems.common.macro;

/**
 * 告警种类.其值有五个.
 */
public class AlarmKindMacro {
    /**
     * 告警种类之设备告警.
     */
    public static final int EQUIP_ALARM = 1;

    /**
     * 告警种类之通讯告警.
     */
    public static final int COMM_ALARM = 2;

    /**
     * 告警种类之服务质量告警.
     */
    public static final int QOS_ALARM = 3;

    /**
     * 告警种类之环境告警.
     */
    public static final int ENVIRENMENT_ALARM = 4;

    /**
     * 告警种类之处理故障告警.
     */
    public static final int DEALFAULT_ALARM = 5;

    private AlarmKindMacro() {
    }
}
