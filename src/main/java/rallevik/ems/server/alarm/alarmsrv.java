/*
 * Starts the alarm server process. It loads the alarm configuration, initialises the ORB,
 * registers the alarm services, starts the worker threads and the device poll loop, then starts
 * the trap, syslog and TCP listeners, and calls OptORB.ready last. Any exception, except a failed
 * monitor registration, is logged and the process exits with status 1. The static maps are shared
 * with other alarm classes through public fields and getters, and Hashtable synchronises each of
 * their calls. Only the poll thread touches pollers, and it keeps one IOlt per device id across
 * cycles.
 */
package rallevik.ems.server.alarm;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.OptORB;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.ConfigFilePath;
import rallevik.ems.server.ServerHelper;
import rallevik.ems.server.alarm.object.HuaKePowerOlt;
import rallevik.ems.server.alarm.object.IOlt;
import rallevik.ems.server.alarm.object.KienOlt;
import rallevik.ems.server.alarm.object.NotSnmpOlt;
import rallevik.ems.server.alarm.object.OtherOlt;
import rallevik.ems.server.alarm.object.Temp6424M8T16SOlt;
import rallevik.ems.server.alarm.trap.SnmpTrapRecieveServer;
import rallevik.ems.server.alarm.trap.TrapFactory;
import rallevik.ems.server.common.ObjectManager;
import rallevik.ems.server.hslsendframe.TCPServer;
import rallevik.ems.server.syslog.SyslogMainServer;

/**
 * 告警服务进程主类：注册告警相关服务，启动告警处理线程、设备告警轮询、Trap接收、Syslog与TCP告警服务。
 * 静态表记录各设备当前的告警状态与电力监控数据。
 */
public class alarmsrv {

	/** 有设备级告警的网元：oltId -> "" */
	public static Map oltalarmMap = new Hashtable();

	/** 有端口告警的网元：oltId -> HashMap(端口 -> 状态) */
	public static Map oltalarmportsMap = new Hashtable();

	/** 电力监控设备最近一次上报：ip -> 报文 */
	public static Map iptopowermapsrv = new Hashtable();

	private static Map iptopowermap = new Hashtable();

	private static Map iptopoweraddrmap = new Hashtable();

	private static Map iptopowerBAmap = new Hashtable();

	/** 轮询对象：oltId -> IOlt */
	private static Map pollers = new HashMap();

	public static Map getIptopowermap() {
		return iptopowermap;
	}

	public static Map getIptopoweraddrmap() {
		return iptopoweraddrmap;
	}

	public static Map getIptopowerBAmap() {
		return iptopowerBAmap;
	}

	public static void main(String[] args) {
		Debugger.setDebugger(ConfigFilePath.getConfigFilePath() + "log" + java.io.File.separator + "alarmsrv.properties");
		System.out.println("AlarmSrv Starting");
		try {
			// The configuration must load first because the poll thread reads QueryCircleTime from
			// it. A false result is turned into an exception so that startup aborts.
			if (!AlarmCfgInfo.loadDatas()) {
				throw new Exception("Load AlarmCfgInfo failed");
			}
			OptORB.initial("Kyalarmsrv.exe", "localhost");

			AlarmMgrRM_I.getInstance().registerService();
			AlarmMemoryQxToAlarmRM_i.getInstance().registerService();
			DeleteAffirmAlarm_I.getInstance().registerService();
			DeleteDeviceAlarm_i.getInstance().registerService();
			EmailMaintain_i.getInstance().registerService();
			PeerDeviceRM_i.getInstance().registerService();
			SearchAllRingPort_i.getInstance().registerService();
			AlarmAttrRM_i.getInstance().registerService();
			AlarmGuidanceRM_i.getInstance().registerService();
			QueryAllDevices_i.getInstance().registerService();

			try {
				ServerHelper.regeditToMonitor("Kyalarmsrv");
			} catch (Exception ex) {
				// 没有系统监控进程时单独运行
				Debugger.getLogger().logExcept("", ex);
			}

			new AlarmReceivedThread().start();
			new HisAlarmQOSManageThread().start();
			new AlarmToNcThread().start();
			new ReceiveHkpowerThread().start();
			new Thread(QuerySwitchOpticalPowerThread.getInstance()).start();
			startPollThread();

			// Trap definitions are loaded before the trap receiver starts, so traps that arrive
			// can be matched against them.
			TrapFactory.loadDatas();
			SnmpTrapRecieveServer.getInstance().startUp();
			new SyslogMainServer().startSyslogServer();
			new TCPServer().start();

			Debugger.getLogger().logDebug("AlarmSrv Started");
			System.out.println("AlarmSrv Started");
			// This is called only after every service is registered and every thread is running.
			OptORB.ready();
		} catch (Exception exp) {
			Debugger.getLogger().logExcept("[--- AlarmSrv ---]", exp);
			System.out.println("Start AlarmSrv failed.\nAlarmSrv Exit !");
			System.exit(1);
		}
	}

	/**
	 * 每隔QueryCircleTime毫秒读取网元表，对每个网元调用一次checkAlarm
	 */
	private static void startPollThread() {
		Thread poll = new Thread("OltAlarmPoll") {
			public void run() {
				ObjectManager objManager = new ObjectManager(OLTEquipRMInfo.getInstance());
				// The sleep comes first, so the first check runs one QueryCircleTime after
				// startup. A failed table read skips only that cycle.
				while (true) {
					try {
						Thread.sleep(AlarmCfgInfo.getQueryCircleTime());
						StrRtnRowValueListHolder rows = new StrRtnRowValueListHolder();
						// The query reads every OLTEquipRM row with an empty filter. getPoller
						// reads the columns by position as dn, QxIpAddr and DeviceType, which is
						// the order requested here.
						int result = objManager.get(new InvokeId(), OLTEquipRMInfo.getInstance().getDN(), new RMFilter("", ""),
								new String[] { "dn", "QxIpAddr", "DeviceType" }, 0, 0, rows);
						if (result != 0) {
							Debugger.getLogger().logError("[alarmsrv.poll] : get OLTEquipRM failed, result = " + result);
							continue;
						}
						// The loop sits inside the try, so an exception from one device's
						// checkAlarm ends this pass and the remaining devices wait for the next
						// cycle.
						for (int i = 0; i < rows.value.length; i++) {
							getPoller(rows.value[i]).checkAlarm();
						}
					} catch (Exception ex) {
						Debugger.getLogger().logExcept("[alarmsrv.poll]", ex);
					}
				}
			}
		};
		poll.start();
	}

	/** 按设备类型取得(或创建)网元的告警轮询对象 */
	private static IOlt getPoller(String[] row) {
		int id = Integer.parseInt(OLTEquipRMInfo.getOLTIdStr(row[0]));
		// The cache lookup comes first, so a poller keeps the IP and class it was created with.
		// Later changes to that device's QxIpAddr or DeviceType in the table do not replace it.
		IOlt olt = (IOlt) pollers.get(Integer.valueOf(id));
		if (olt != null)
			return olt;
		// QxIpAddr is read as a decimal number into a long, so unsigned addresses above the int
		// range still parse.
		long ip = Long.parseLong(row[1]);
		int type = Integer.parseInt(row[2]);
		// The tests run in order: the SICOM, KIEN and power types first, then virtual devices, and
		// every other type falls to OtherOlt, which is created without an IP.
		if (type == DeviceType.SICOM6424M8T16S) {
			Temp6424M8T16SOlt o = new Temp6424M8T16SOlt(ip);
			o.id = id;
			olt = o;
		} else if (type == DeviceType.KIEN6000) {
			KienOlt o = new KienOlt(ip);
			o.id = id;
			olt = o;
		} else if (type == DeviceType.HKPower || type == DeviceType.HKPowerBA) {
			HuaKePowerOlt o = new HuaKePowerOlt(ip);
			o.id = id;
			olt = o;
		} else if (DeviceType.isVirtualDevice(type)) {
			NotSnmpOlt o = new NotSnmpOlt(ip);
			o.id = id;
			olt = o;
		} else {
			OtherOlt o = new OtherOlt();
			o.id = id;
			olt = o;
		}
		// getPoller is called only from the poll thread, so this plain HashMap is used by a single
		// thread.
		pollers.put(Integer.valueOf(id), olt);
		return olt;
	}
}
