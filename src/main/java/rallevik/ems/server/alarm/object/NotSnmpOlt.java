/*
 * Watches an OLT that is checked only by ping, raising alarm 100 after enough consecutive failed
 * pings and clearing it once the device answers again. Each checkAlarm call runs at most one ping
 * thread, guarded by runflag. AlarmMemory is consulted before sending, so a raise or clear is sent
 * only when it changes what is remembered.
 */
package rallevik.ems.server.alarm.object;

import com.rallevik.commons.path.CheckOS;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.macro.AlarmState;
import rallevik.ems.qxadapter.EventInterface;
import rallevik.ems.server.alarm.AlarmCfgInfo;
import rallevik.ems.server.alarm.alarmsrv;
import rallevik.ems.server.alarm.queue.AlarmMemory;

public class NotSnmpOlt implements IOlt {
	public int id;

	public String StrIp;

	private int downCount = 0;

	private boolean isConnect = true;

	private boolean firstTime = true;

	/**
	 * Passed as the wait argument of the ping command.
	 */
	private static int timeout = 1000;

	private boolean runflag = false;

	public NotSnmpOlt(long ip) {
		StrIp = getStrIpByLong(ip);
	}

	/**
	 * Unlike the SNMP-polled OLT, there is no counter here that releases a runflag left set, so a
	 * thread that never ends blocks all later checks.
	 */
	public void checkAlarm() {
		if (!runflag) {
			runflag = true;
		} else {
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				if (StrIp == null) {
					runflag = false;
					return;
				}
				boolean flag = ping(StrIp);
				if (flag) {
					if (!isConnect) {
						isConnect = true;
					}
					// This new-alarm object is built only as a lookup key for AlarmMemory. When a
					// matching active alarm is found, the clear, the status-0 event and the
					// removal from oltalarmMap follow.
					AlarmObject alarmInfo = createAlarmObject(0, 0, 1, 100, 1,
							1);
					try {
						AlarmObject alarmobjectsnmp = AlarmMemory.getInstance().getRepeatAlarm(alarmInfo);
						if (alarmobjectsnmp != null) {
							AlarmObject alarmInfoOk = createAlarmObject(0, 0, 2, 100,
									1, 1);
							IOlt.alarmQueue.send(alarmInfoOk);
							EventInterface.pushLoginStatusChangeEvent(id, 0);
							alarmsrv.oltalarmMap.remove(id);
							
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					downCount = 0;
				} else {
					downCount++;
					// downCount is held at the threshold, so every later failed ping re-checks
					// AlarmMemory. Example with threshold 3: failures 1 and 2 do nothing, failure
					// 3 raises the alarm, and failure 4 sends nothing while AlarmMemory returns
					// the stored alarm.
					if (downCount >= AlarmCfgInfo.getContinueDownCount()) {
						isConnect = false;
						downCount = AlarmCfgInfo.getContinueDownCount();
						AlarmObject alarmInfo = createAlarmObject(0, 0, 1, 100,
								1, 1);
						try {
							AlarmObject alarmobjectsnmp = AlarmMemory.getInstance().getRepeatAlarm(alarmInfo);
							if (alarmobjectsnmp == null) {
								IOlt.alarmQueue.send(alarmInfo);
								EventInterface.pushLoginStatusChangeEvent(id, EmsError.SNMPError.SNMP_ERR_TIMEOUT);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
				// Released on every path that reaches the end, so the next call can start a ping.
				runflag = false;
			}
		}).start();
	}

	/**
	 * Returns true on the first output line that shows a reply from strIp. It returns false on end
	 * of output or on any exception, and the process is destroyed in the finally block.
	 */
	private boolean ping(String strIp) {
		String line = null;
		BufferedReader in = null;
		Process p = null;
		Runtime r = null;
		String pingCommand = null;

		switch (CheckOS.getOS()) {
		case 0:
			pingCommand = "ping " + strIp + " -n " + 1 + " -w " + timeout;
			break;
		case 1:
			pingCommand = "ping -s " + strIp + " 10 1";
			break;
		default:
			pingCommand = "ping " + strIp + " -n " + 1 + " -w " + timeout;
		}
		r = Runtime.getRuntime();
		try {
			p = r.exec(pingCommand);
			if (p == null) {
				return false;
			}
			in = new BufferedReader(new InputStreamReader(p.getInputStream()));
			while ((line = in.readLine()) != null) {
				switch (CheckOS.getOS()) {
				case 0:
					if ((line.contains("TTL")) && (line.contains(strIp)))
						return true;
				case 1:
					if ((line.contains("from " + strIp)))
						return true;
					break;
				default:
					break;
				}
				if (line.startsWith("Reply from " + strIp))
					return true;
			}
		} catch (Exception ex) {
			return false;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			in = null;
			if (p != null) {
				p.destroy();
				p = null;
			}
			r = null;
		}
		return false;
	}

	/**
	 * Unlike the SNMP-polled version, the alarm kind is taken directly from the alarmKind
	 * argument. An alarmState of 1 builds a new alarm, and any other value builds a history alarm
	 * with clear reason 2.
	 */
	public AlarmObject createAlarmObject(int slotId, int portindex,
			int alarmState, int alarmType, int alarmLevel, int alarmKind) {
		AlarmObject alarminfo = new AlarmObject();
		alarminfo.setOltId(id);
		alarminfo.setSlotid((byte) slotId);	
		alarminfo.setPortid(portindex);
		alarminfo.setAlarmType(alarmType);
		alarminfo.setAlarmkind((byte) alarmKind);
		alarminfo.setAlarmLevel((byte) alarmLevel);
		if (alarmState == 1) {
			alarminfo
					.setGenTime((int) (System.currentTimeMillis() / 1000L));
			alarminfo.setAlarmState((byte) AlarmState.NEW_ALARM);
			alarminfo.setClearReason((byte) 0);
		} else {
			alarminfo
					.setClearTime((int) (System.currentTimeMillis() / 1000L));
			alarminfo.setAlarmState((byte) AlarmState.HIS_ALARM);
			alarminfo.setClearReason((byte) 2);
		}
		return alarminfo;
	}

	private String getStrIpByLong(long longIp) {
		StringBuffer strIp = new StringBuffer();
		int a = 0;
		long desSum = 1;
		long sumO = longIp;
		try {
			for (int i = 0; i < 4; i++) {
				desSum = 1;
				for (int j = 0; j < 4 - i - 1; j++) {
					sumO = (int) (sumO / 256);
					desSum = desSum * 256;
				}
				strIp.append(sumO);
				if (i != 3) {
					strIp.append('.');
				}
				sumO = longIp - sumO * desSum;
				longIp = sumO;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return strIp.toString();
	}
}
