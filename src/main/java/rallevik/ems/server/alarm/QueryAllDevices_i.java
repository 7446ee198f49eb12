/*
 * Lets a client make the alarm service reload its device list from the database. The call goes
 * straight to QuerySwitchOpticalPowerThread, and its int result is returned unchanged.
 */
package rallevik.ems.server.alarm;

import rallevik.ems.common.idlmap.QueryAllDevicesPOA;

/**
 * 设备增删或自动拓扑后，客户端通知告警服务重新从数据库读取设备列表
 */
public class QueryAllDevices_i extends QueryAllDevicesPOA {

	private static final QueryAllDevices_i instance = new QueryAllDevices_i();

	private QueryAllDevices_i() {
	}

	public static QueryAllDevices_i getInstance() {
		return instance;
	}

	public int QueryAllDeviceFromDB() {
		return QuerySwitchOpticalPowerThread.QueryAllDeviceFromDB();
	}
}
