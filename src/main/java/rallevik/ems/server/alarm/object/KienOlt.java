/*
 * Polls one OLT over SNMP and turns what it finds into alarm objects on IOlt.alarmQueue and
 * login-status events. checkAlarm runs each check on its own thread. The thread first tests
 * whether the device answers SNMP, then reads a power value. It then walks ifOperStatus for every
 * interface and compares each port's status with the status held in portMap from the previous
 * walk. Across calls, runflag, times, downCount and isConnect record whether a check is still
 * running and whether the device counts as connected. A reachable device clears alarm 100, and one
 * that stays unreachable raises it.
 */
package rallevik.ems.server.alarm.object;

import com.rallevik.commons.path.CheckOS;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.protocol.snmp.AbstractSnmpAdaptor;
import com.rallevik.protocol.snmp.SnmpException;
import com.rallevik.protocol.snmp.SnmpFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.macro.AlarmState;
import rallevik.ems.qxadapter.EventInterface;
import rallevik.ems.server.alarm.AlarmCfgInfo;
import rallevik.ems.server.alarm.AlarmTypeTemplate;
import rallevik.ems.server.alarm.alarmsrv;
import rallevik.ems.server.alarm.queue.AlarmMemory;

import uk.co.westhawk.snmp.stack.varbind;

public class KienOlt implements IOlt {
	public int id;

	public String StrIp;

	private int downCount = 0;

	private boolean isConnect = true;

	private boolean firstTime = true;

	private static int timeout = 200;

	// added to the ifIndex to form the port id of an alarm
	private int basicPort = 33685760;

	private String portIndex = "ifIndex";

	private String portStatus = "ifOperStatus";

	/**
	 * Maps each ifIndex to the ifOperStatus seen in the last successful walk. While it is empty,
	 * the next walk takes the first-pass branch.
	 */
	private HashMap portMap = new HashMap();

	/**
	 * True while a check thread is running, so that overlapping calls to checkAlarm return without
	 * starting a second one.
	 */
	private boolean runflag = false;

	/**
	 * Counts the calls that arrive while a check is still running, so a check that never finishes
	 * cannot block polling for good.
	 */
	private int times = 0;

	public KienOlt(long ip) {
		StrIp = getStrIpByLong(ip);
	}

	/**
	 * Example with getContinueDownCount() = 3: while a thread is stuck, calls that find times at
	 * 0, 1, 2 and 3 only increment it. The call that finds times at 4 resets times and runflag,
	 * then starts a new thread in the same call.
	 */
	public void checkAlarm() {
		if (runflag) {
			Debugger.getLogger().logError("checkAlarm() runflag=" + runflag+",StrIp="+StrIp);
			if (times <= AlarmCfgInfo.getContinueDownCount()) {
				times++;
			} else {
				times = 0;
				runflag = false;
			}
		}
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
				int snmpStatus = 0;
				int result = 0;
				// Returns 1 only if an SNMP get of sysObjectID succeeds. Any other result takes
				// the down-count branch at the bottom.
				snmpStatus = checkSnmpStatus();
				int powerACStatus=checkPowerStatus();
				if (snmpStatus == 1) {
					downCount = 0;
					// The cleared alarm 100 and the status-0 event are sent only on the transition
					// back from disconnected.
					if(!isConnect){
					isConnect = true;
					AlarmObject alarmInfo = createAlarmObject(0, 0, 2, 100, 1,
							1);
					IOlt.alarmQueue.send(alarmInfo);
					EventInterface.pushLoginStatusChangeEvent(id,
							0);
					}
					// A pending entry in alarmsrv.oltalarmMap also gets a clear, and the entry is
					// removed so it is cleared once.
					if (alarmsrv.oltalarmMap.containsKey(id)) {
						AlarmObject alarmInfo = createAlarmObject(0, 0, 2, 100,
								1, 1);
						IOlt.alarmQueue.send(alarmInfo);
						EventInterface.pushLoginStatusChangeEvent(id,
								0);
						alarmsrv.oltalarmMap.remove(id);
					}
					
					// Both power objects use alarm type 6004 on slot 1. State 0 builds the new
					// alarm and state 1 builds the clear.
					AlarmObject poweralarmInfo = createPowerAlarmObject(1, 0, 0, 6004, 3,
							1);
				    AlarmObject poweralarmokInfo = createPowerAlarmObject(1, 0, 1, 6004, 3,
							1);
					AlarmObject alarmsend =null;
					
					// A status of 0 raises the power alarm unless AlarmMemory already holds a
					// matching one. A status of 1 sends the clear only when one is held. A status
					// of 2, where the value could not be read, sends nothing.
					if (powerACStatus == 0){  
						alarmsend=AlarmMemory.getInstance().getRepeatAlarm(poweralarmInfo);
						if (alarmsend == null) {
							IOlt.alarmQueue.send(poweralarmInfo);//6004
						}
					} else if (powerACStatus == 1) {
						alarmsend=AlarmMemory.getInstance().getRepeatAlarm(poweralarmInfo);
						if (alarmsend != null) {
							IOlt.alarmQueue.send(poweralarmokInfo);
						}
					}
					StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
					try {
						// An exception during the walk, such as a non-numeric status value,
						// releases runflag before returning. Without that release, every later
						// check would be skipped until the times counter resets it.
						result = snmpGetBulk(getData);
					} catch (Exception e) {
						runflag = false;
						e.printStackTrace();
						return;
					}
					try {
						if (result == 0) {
							StrNameValueType[] data = getData.value;
							HashMap pMap = (HashMap) alarmsrv.oltalarmportsMap.get(id);
							if (pMap == null)
								pMap = new HashMap();
							// First pass: clear alarm 32769 for any port that
							// alarmsrv.oltalarmportsMap lists for this OLT and that now reports
							// status 1. Then store every port's status as the baseline and drop
							// the map entry.
							if (portMap.size() == 0) {
								for (int i = 0; i < data.length; i++) {
									if (pMap
											.containsKey(Integer
													.valueOf(
															data[i].values[0])
													.intValue()
													+ basicPort)) {
										Integer portNewState = Integer
												.valueOf(data[i].values[1]);
										if (portNewState.intValue() == 1) {
											int PortId = Integer.valueOf(
													data[i].values[0])
													.intValue()
													+ basicPort;
											AlarmObject alarmInfo = createAlarmObject(
													1, PortId, 2, 32769, 2, 2);
											IOlt.alarmQueue.send(alarmInfo);
										}
									}
									portMap.put(new Integer(data[i].values[0]),
											new Integer(data[i].values[1]));
								}
								EventInterface.pushLoginStatusChangeEvent(id,
										0);
								alarmsrv.oltalarmportsMap.remove(id);
							} else {
								// On later walks, a port whose status changed gets an alarm whose
								// state argument is the old status. An old status of 1 builds
								// NEW_ALARM, and any other old status builds a clear. Example:
								// port 3 going from 1 to 2 raises a new alarm for port 3 +
								// basicPort.
								for (int i = 0; i < data.length; i++) {
									Integer portIndex = Integer
											.valueOf(data[i].values[0]);
									Integer portNewState = Integer
											.valueOf(data[i].values[1]);
									// Map.put returns the previous value, so storing the new
									// status and reading the old one happen in one step. hashCode
									// of an Integer is its int value.
									int portOldState = ((Integer) portMap.put(
											portIndex, portNewState)).hashCode();
									if (!portNewState.equals(portOldState)) {
										AlarmObject alarmInfo = createAlarmObject(
												1, portIndex.intValue()
														+ basicPort,
												portOldState, 32769, 2, 2);
										IOlt.alarmQueue.send(alarmInfo);
									}
								}
							}
						} else {
							Debugger.getLogger().logError("[KienOlt.java] : snmpGetBulk result != 0 ");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// The isConnect guard raises alarm 100 and the timeout event once per outage,
					// on the failure that brings downCount to the threshold.
					downCount++;
					if (isConnect
							&& downCount >= AlarmCfgInfo
									.getContinueDownCount()) {
						isConnect = false;
						AlarmObject alarmInfo = createAlarmObject(0, 0, 1, 100,
								1, 1);
						IOlt.alarmQueue.send(alarmInfo);
						EventInterface.pushLoginStatusChangeEvent(id,
								EmsError.SNMPError.SNMP_ERR_TIMEOUT);
					}
				}
				// Released on the normal path so that the next checkAlarm call can start a thread.
				runflag = false;
			}
		}).start();
	}

	/**
	 * An alarmState of 1 builds a new alarm stamped with the generation time in epoch seconds and
	 * clear reason 0. Any other value builds a history alarm stamped with the clear time and clear
	 * reason 2. The alarm kind is looked up from alarmType through AlarmTypeTemplate.
	 */
	public AlarmObject createAlarmObject(int slotId, int portindex,
			int alarmState, int alarmType, int alarmLevel, int alarmKind) {
		AlarmObject alarminfo = new AlarmObject();
		alarminfo.setOltId(id);
		alarminfo.setSlotid((byte) slotId);
		alarminfo.setPortid(portindex);
		alarminfo.setAlarmType(alarmType);
		alarminfo.setAlarmkind((byte) AlarmTypeTemplate
				.getAlarmKind(alarmType));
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

	/**
	 * Same as createAlarmObject, except that an alarmState of 0 marks the new alarm and any other
	 * value marks the clear.
	 */
	public AlarmObject createPowerAlarmObject(int slotId, int portindex,
			int alarmState, int alarmType, int alarmLevel, int alarmKind) {
		AlarmObject alarminfo = new AlarmObject();
		alarminfo.setOltId(id);
		alarminfo.setSlotid((byte) slotId);
		alarminfo.setPortid(portindex);
		alarminfo.setAlarmType(alarmType);
		alarminfo.setAlarmkind((byte) AlarmTypeTemplate.getAlarmKind(alarmType));
		alarminfo.setAlarmLevel((byte) alarmLevel);
		if (alarmState == 0) {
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

	/**
	 * Walks the ifOperStatus column one getNext at a time, starting after index 0. Each returned
	 * index becomes the start of the next request, until a returned OID falls outside the column.
	 * On an SnmpException it returns the timeout code and leaves getData unset. On success it
	 * returns 0 and fills getData with ifIndex/ifOperStatus pairs, which is an empty array if
	 * there are no interfaces.
	 */
	private int snmpGetBulk(StrNameValueType_ListHolder getData) {
		AbstractSnmpAdaptor adapter = SnmpFactory.createSnmpAdaptor(
				(byte) 0, StrIp, 161, 1000);
		adapter.setCommunityGet("public");
		adapter.setCommunitySet("private");
		varbind var = null;
		Hashtable statusMap = new Hashtable();
		int portIndex = 0;
		String basicOid = "1.3.6.1.2.1.2.2.1.8.";
		try {
			while (true) {
				try {
					var = adapter.snmpGetNext(basicOid + portIndex);
					String oid = var.getOid().toString();
					if (oid.startsWith(basicOid)) {
						// The stored index is the last sub-identifier of the returned OID, and the
						// next request continues from it.
						portIndex = Integer.parseInt(oid.substring(basicOid.length()));
						statusMap.put(portIndex, Integer.valueOf(var.getValue()
								.toString()));
					} else {
						break;
					}
				} catch (SnmpException e) {
					Debugger.getLogger().logError("StrIp="+StrIp+",snmpGetBulk() SnmpException");
					return EmsError.SNMPError.SNMP_ERR_TIMEOUT;
				}
			}
		} finally {
			// The adapter is freed on every path, including the early timeout return.
			adapter.free();
		}
		getData.value = new StrNameValueType[statusMap.size()];
		// Entries follow Hashtable iteration order, not ifIndex order, so callers must match ports
		// by the ifIndex value.
		Set keySet = statusMap.keySet();
		Iterator it = keySet.iterator();
		int i = 0;
		while (it.hasNext()) {
			int portId = ((Integer) it.next()).intValue();
			int status = ((Integer) statusMap.get(portId)).intValue();
			getData.value[i] = new StrNameValueType(
					new String[] { "ifIndex",
							"ifOperStatus" }, new String[] {
							String.valueOf(portId), String.valueOf(status) });
			i++;
		}
		return 0;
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

	/**
	 * Runs the system ping with one packet and reads its output. It returns true as soon as a line
	 * shows a reply from strIp. It returns false when the output ends or when starting or reading
	 * the process fails.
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
	 * Returns 0 when the device reports 0 at that OID and 1 for any other number. It returns 2
	 * when the get fails or the value is not numeric.
	 */
	private int checkPowerStatus() {
		AbstractSnmpAdaptor adapter = null;
		adapter = SnmpFactory.createSnmpAdaptor((byte) 0, StrIp, 161,
				1000);
			adapter.setCommunityGet("public"); 
			adapter.setCommunitySet("private");
			varbind var = null;
			try {
				var = adapter.snmpGet("1.3.6.1.4.1.26067.6.10.2.1.2.1.12.1");
				if (Integer.valueOf(var.getValue().toString()).intValue() == 0)
				{
					return 0;
				}
				else{
					return 1;
				}
			} catch (SnmpException e) {
				System.out.println("checkPowerStatus SnmpException");
				return 2;// can't get
			} catch (NumberFormatException e) {
				return 2;// can't get
			} finally {
				adapter.free();
		} 
	}

	/**
	 * Only whether the get throws matters here. The returned value is not examined.
	 */
	private int checkSnmpStatus() {
		AbstractSnmpAdaptor adapter = null;
		adapter = SnmpFactory.createSnmpAdaptor((byte) 0, StrIp,
				161, 1000);
		adapter.setCommunityGet("public");
		adapter.setCommunitySet("private");
		varbind var = null;
		try {
			var = adapter.snmpGet("1.3.6.1.2.1.1.2.0");
		} catch (SnmpException e) {
			return 0;
		} finally {
			adapter.free();
		}
		return 1;
	}

}
