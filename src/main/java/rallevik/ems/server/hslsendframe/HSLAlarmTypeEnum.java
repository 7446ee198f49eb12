/*
 * A plain class of int alarm codes with no methods, not a Java enum. Many codes come in raise and
 * resume pairs that differ by one, such as 0xD001 and 0xD002.
 */
package rallevik.ems.server.hslsendframe;

public class HSLAlarmTypeEnum {
	/**
	 * 下面这些是具体的告警编号
	 */
	public static final int PORT_ALARM_6224_DOWN = 0x1850;// 端口down告警
	public static final int PORT_ALARM_6225_UP = 0x1851;// 端口down告警恢复

	/**
	 * 0x8001 is 32769 and 0x8002 is 32770, as the names state.
	 */
	public static final int PORT_ALARM_32769_DOWN = 0x8001;// 端口down告警
	public static final int PORT_ALARM_32770_UP = 0x8002;// 端口down告警恢复
	public static final int IP_CONFLICT_ALARM = 0xD001;// IP冲突告警
	public static final int IP_CONFLICT_ALARM_RESUME = 0xD002;
	public static final int MAC_CONFLICT_ALARM = 0xE001;// MAC冲突告警
	public static final int MAC_CONFLICT_ALARM_RESUME = 0xE002;
	public static final int HIGH_TEMPERATURE_ALARM = 0xA001;// 温度过高告警
	public static final int HIGH_TEMPERATURE_ALARM_RESUME = 0xA002;
	public static final int LOW_TEMPERATURE_ALARM = 0xB001;// 温度过低告警
	public static final int LOW_TEMPERATURE_ALARM_RESUME = 0xB002;

	/**
	 * The communication alarm 0x64 and its resume 0x65 are adjacent; the SNMP alarm 0x66 has no
	 * resume constant in this class.
	 */
	public static final int DEVICE_COMMUNICATION_ALARM = 0x64;// 边缘设备失败告警
	public static final int DEVICE_SNMP_ALARM = 0x66;// 边缘设备失败告警
	public static final int DEVICE_COMMUNICATION_ALARM_RESUME = 0x65;

	public static final int POWER_ALARM = 0xC001; //电源故障告警
	public static final int POWER_ALARM_RESUME = 0xC002; //电源故障恢复告警
	public static final int POWER_ALARM_6000 = 0x1770; //电源故障告警
	public static final int POWER_ALARM_RESUME_6000 = 0x1771; //电源故障恢复告警
	public static final int POWER_ALARM_3000 = 0xF001;// 3000、7000平台电源告警
	/**
	 * 0x8003 is 32771 and follows the 0x8001/0x8002 port pair.
	 */
	public static final int PORT_ALARM_32771 = 0x8003;
	public static final int POWER_ALARM_49155 = 0xC003;
	public static final int POWER_ALARM_RESUME_49155 = 0xC004;
	public static final int HIGH_TEMPERATURE_ALARM_40963 = 0xA003;// 温度过高告警
	public static final int LOW_TEMPERATURE_ALARM_45059 = 0xB003;// 温度过低告警
	/**
	 * 0xB005 and 0xB007 share the 0xB00x range with the low-temperature codes.
	 */
	public static final int TEMPERATURE_ALARM = 0xB005; //温度告警
	public static final int HIPER_RING_ALARM = 0xB007;
	
	public static final int RING_ALARM = 0x9001;
	public static final int NEWRING_ALARM = 0x9003;
	
	public static final int INPUTRATE_ALARM = 0x8005;
	public static final int OUTPUTRATE_ALARM = 0x8007;
	
	public static final int CRC_ALARM = 0x8009;
	public static final int DROP_ALARM = 0x800B;
	
	public static final int CPU_ALARM = 0x1778;
	public static final int MEM_ALARM = 0x1776;
	
	public static final int RXPOWER_ALARM = 0x8109;
	public static final int RXPOWERHIGH_ALARM = 0x8107;
	public static final int RXPOWERLOW_ALARM = 0x8105;
	public static final int TXPOWERHIGH_ALARM = 0x8103;
	public static final int TXPOWERLOW_ALARM = 0x8101;
	
	public static final int LOOPBACK_ALARM = 0xE007;
	public static final int LINKCHECK_ALARM = 0xE009;
	
}
