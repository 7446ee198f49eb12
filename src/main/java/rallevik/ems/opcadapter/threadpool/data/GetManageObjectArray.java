/*
 * Supplies fixed lists of attribute names, one list each for devices, port info, port statistics
 * and alarms. Each call builds a new array, so a caller may change what it gets without affecting
 * later calls.
 */
package rallevik.ems.opcadapter.threadpool.data;

public class GetManageObjectArray {

	private static GetManageObjectArray gmo = new GetManageObjectArray();

	/**
	 * 获得当前类的唯一实例
	 * 
	 * @return GetManageObjectArray
	 */
	public static GetManageObjectArray getInstance() {
		return gmo;
	}

	// 获得驱动类需要处理的字符串。
	public String[] getDriverObjectString() {
		// The order within each list is fixed by these literals: six names here, six for port
		// info, seven for statistics and five for alarms.
		String[] temp = { "rallevikDevNEId", "rallevikDevIpAddr",
				"rallevikDevIpMask", "rallevikDevType", "rallevikDevName",
				"rallevikGetDevMac" };
		return temp;
	}

	// 获得端口信息类需要处理的字符串。
	public String[] getBasePortInfoString() {
		String[] temp = { "rallevikPortIfindex", "rallevikPortAuto",
				"rallevikPortSpeed", "rallevikPortDuplex", "rallevikPortAdStatus",
				"rallevikPortOpStatus" };
		return temp;
	}

	// 获得端口流量统计需要处理的字符串。
	public String[] getPortStatString() {
		String[] temp = { "rallevikPortPerfIndex", "rallevikPortSndBytes",
				"rallevikPortSndPkts", "rallevikPortRcvBytes",
				"rallevikPortRcvPkts", "rallevikPortCrcPkts", "rallevikPortUnSizePkts" };
		return temp;
	}

	// 获得告警信息类需要处理的字符串。
	public String[] getAlarmString() {
		String[] temp = { "rallevikAlarmPortID", "rallevikAlarmType",
				"rallevikAlarmState", "rallevikAlarmGrade", "rallevikAlarmClrClause" };
		return temp;
	}
}
