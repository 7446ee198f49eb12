/*
 * Polls one network element over SNMP for the ifIndex and ifOperStatus of its ports and compares
 * each poll with the previous one kept in portMap. It queues port alarms of type 32769 for
 * changes, and a device alarm of type 100 when polls keep failing or recover. Each checkAlarm call
 * starts a background poll thread unless runflag shows one is still running; checkAlarm0 polls
 * with no such guard. createAlarmObject builds every queued alarm, while downCount, isConnect and
 * portMap carry state from poll to poll.
 */
package rallevik.ems.server.alarm.object;

import java.util.HashMap;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.macro.AlarmState;
import rallevik.ems.qxadapter.EventInterface;
import rallevik.ems.server.alarm.AlarmCfgInfo;
import rallevik.ems.server.alarm.alarmsrv;
import rallevik.ems.server.alarm.queue.AlarmMemory;
import rallevik.ems.server.common.snmp.SnmpInterface;

public class OtherOlt implements IOlt {
	public int id;
	private int downCount = 0;// 连接超时计数
	
	private boolean isConnect = true;// 网元是否可连接

	/**
	 * Maps ifIndex Integers to the ifOperStatus Integers seen in the last poll; an empty map marks
	 * the first successful poll, which fills it without comparing.
	 */
	private HashMap portMap = new HashMap();// 网元端口和状态映射

	private boolean runflag = false;// 调用snmpGetBulk处理结束标志

	private int times = 0;// 已经堵塞的周期数

	@Override
	public void checkAlarm() {
		// 如果runflag为真并且堵塞的周期数不超过snmp配置的getBulk操作连续超时的最大次数
		// 则等待直到runflag为false（当操作结束时runflag会置为false）
		if (runflag == true) {
			// With a limit N, calls made while a poll runs raise times up to N+1, and the next
			// call resets it and starts a new poll even if the old thread has not finished; for N
			// = 3, four calls wait and the fifth starts over.
			if (times <= AlarmCfgInfo.getContinueDownCount()) {
				times++;
			} else {
				times = 0;
				runflag = false;
			}
		}
		if (runflag == false) {
			runflag = true;
			new Thread(new Runnable() {
				@Override
				public void run() {
					int result = -1;

					StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
					try {
						if (SnmpInterface.getSnmp() == null) {
							System.out.println("##########SnmpInterface.getSnmp()==null");
							runflag = false;
							return;
						}
						// 获取所有端口的相应数据
						result = SnmpInterface.getSnmp().snmpGetBulk(id, 39, new StrNameValueType(
								new String[] {}, new String[] {}), new String[] { "ifIndex",
								"ifOperStatus" }, 10, getData);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// 结果为3012时直接结束本次处理
					if (result == EmsError.EmsServerError.OltNotExistError) {
						runflag = false;
						return;
					}
					// 如果获取数据成功根据的数据进行相应的处理
					if (result == 0) {

						try {
							StrNameValueType[] data = getData.value;

							// On the first poll, a port listed here for this device that reports
							// status 1 gets a clearing alarm, and the device's entry is removed
							// afterwards.
							HashMap pMap = (HashMap) alarmsrv.oltalarmportsMap
									.get(id);
							if (pMap == null) {
								pMap = new HashMap();
							}
							if (portMap.size() == 0) {
								for (int i = 0; i < data.length; i++) {
									if (pMap.containsKey(33685760 + Integer.valueOf(
											data[i].values[0]).intValue())) {
										Integer portNewState = Integer
												.valueOf(data[i].values[1]);
										if (portNewState.intValue() == 1) {
											int PortId = 33685760 + Integer.valueOf(data[i].values[0]).intValue();
											AlarmObject alarmInfo = createAlarmObject(1, PortId, 2, 32769, 2, 2);
											alarmQueue.send(alarmInfo);
										}
									}
									portMap.put(new Integer(data[i].values[0]), new Integer(
											data[i].values[1]));
								}
								EventInterface.pushLoginStatusChangeEvent(id, 0);
								alarmsrv.oltalarmportsMap.remove(Integer.valueOf(id));
							} else {
								for (int i = 0; i < data.length; i++) {
									Integer portIndex = Integer.valueOf(data[i].values[0]);
									Integer portNewState = Integer.valueOf(data[i].values[1]);

									Object portOld = portMap.put(portIndex, portNewState);
									// Integer.hashCode is the int value, so this is the previous
									// ifOperStatus, and it is passed as the alarm state, where 1
									// raises a new alarm and anything else clears. With IF-MIB
									// codes, ifIndex 5 going from 1 (up) to 2 (down) raises a new
									// alarm on port 33685765, and going back from 2 to 1 clears
									// it.
									int portOldState = portOld.hashCode();

									if (!portNewState.equals(portOldState)) {
										AlarmObject alarmInfo = createAlarmObject(1, 33685760 + portIndex
												.intValue(), portOldState, 32769, 2, 2);
										alarmQueue.send(alarmInfo);
									}
								}
							}

						} catch (Exception ex) {

						}
						int eventflag = 0;
						// eventflag 1 records that AlarmMemory already holds a new type 100 alarm,
						// and 2 records that the login status event was pushed in this pass, so it
						// goes out at most once.
						AlarmObject alarmInfo100 = createAlarmObject(0, 0, 1, 100, 1, 1);
						AlarmObject alarmobject100 = AlarmMemory.getInstance().getRepeatAlarm(
								alarmInfo100);
						if (alarmobject100 != null) {
							eventflag = 1;
						}

						boolean sendflag = false;
						if (!isConnect) {
							isConnect = true;
							AlarmObject alarmInfo = createAlarmObject(0, 0, 2, 100, 1, 1);
							alarmQueue.send(alarmInfo);
							sendflag = true;

							if (eventflag == 1) {
								EventInterface.pushLoginStatusChangeEvent(id, 0);
								eventflag = 2;
							}
						}
						// When oltalarmMap holds this device, a clearing type 100 alarm is queued
						// unless the reconnect branch already queued one, and the entry is removed
						// so later polls skip this.
						if (alarmsrv.oltalarmMap.containsKey(id)) {
							if (!sendflag) {
								AlarmObject alarmInfo = createAlarmObject(0, 0, 2, 100, 1, 1);
								alarmQueue.send(alarmInfo);
							}
							if (eventflag != 2) {
								EventInterface.pushLoginStatusChangeEvent(id, 0);
								eventflag = 2;
							}
							alarmsrv.oltalarmMap.remove(Integer.valueOf(id));
						}

						downCount = 0;
					}
					// 如果获取数据不成功则错误计数增1
					else {
						downCount++;
						// 如果未掉线并且snmp连接超时次数达到配置的最大次数则发送网元掉电告警
						if (isConnect && downCount >= AlarmCfgInfo.getContinueDownCount()) {
							isConnect = false;
							AlarmObject alarmInfo100 = createAlarmObject(0, 0, 1, 100, 1, 1);
							AlarmObject alarmobject100 = AlarmMemory.getInstance()
									.getRepeatAlarm(alarmInfo100);
							if (alarmobject100 == null) {
								AlarmObject alarmInfo = createAlarmObject(0, 0, 1, 100, 1, 1);
								alarmQueue.send(alarmInfo);
								EventInterface.pushLoginStatusChangeEvent(
										id, EmsError.SNMPError.SNMP_ERR_TIMEOUT);
							}
						}
					}
					// 操作结束将runflag置为false以便告警循环进行下一次告警数据查询操作
					runflag = false;
				}
			}).start();

		}
	}

	/**
	 * Runs the same poll and port comparison as checkAlarm, but on every call, without runflag,
	 * the SNMP null check or exception handling, and it reports the device down only when
	 * downCount equals the limit exactly, without consulting AlarmMemory.
	 */
	public void checkAlarm0() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int result = 0;

				StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();

				result = SnmpInterface.getSnmp().snmpGetBulk(id, 39,
						new StrNameValueType(new String[] {}, new String[] {}), new String[] {
								"ifIndex", "ifOperStatus" }, 10, getData);

				if (result == 0) {
					StrNameValueType[] data = getData.value;
					if (portMap.size() == 0) {
						for (int i = 0; i < data.length; i++) {
							portMap.put(new Integer(data[i].values[0]), new Integer(data[i].values[1]));
						}

						EventInterface.pushLoginStatusChangeEvent(id, 0);
					} else {
						for (int i = 0; i < data.length; i++) {
							Integer portIndex = Integer.valueOf(data[i].values[0]);
							Integer portNewState = Integer.valueOf(data[i].values[1]);

							Object portOld = portMap.put(portIndex, portNewState);
							int portOldState = portOld.hashCode();

							if (!portNewState.equals(portOldState)) {
								AlarmObject alarmInfo = createAlarmObject(1, 33685760 + portIndex
										.intValue(), portOldState, 32769, 2, 2);
								alarmQueue.send(alarmInfo);
							}
						}
					}

					if (!isConnect) {
						isConnect = true;
						AlarmObject alarmInfo = createAlarmObject(0, 0, 2, 100, 1, 1);
						alarmQueue.send(alarmInfo);
						
						EventInterface.pushLoginStatusChangeEvent(id, 0);
					}
					downCount = 0;
				}

				else {
					downCount++;
					if (isConnect && downCount == AlarmCfgInfo.getContinueDownCount()) {
						isConnect = false;
						AlarmObject alarmInfo = createAlarmObject(0, 0, 1, 100, 1, 1);
						alarmQueue.send(alarmInfo);
						EventInterface.pushLoginStatusChangeEvent(id, EmsError.SNMPError.SNMP_ERR_TIMEOUT);
					}
				}
			}
		}).start();
	}

    /**
     * alarmState 1 makes a new alarm with the current time in seconds as its generation time and
     * clear reason 0. Any other value makes a historical alarm with the current time as its clear
     * time and clear reason 2. Slot, kind and level are narrowed to byte.
     */
    public AlarmObject createAlarmObject(int slotId,int portindex,int alarmState,int alarmType,int alarmLevel,int alarmKind) {
        AlarmObject alarminfo = new AlarmObject();

        alarminfo.setOltId(id);
        alarminfo.setSlotid((byte)slotId);
        alarminfo.setPortid(portindex);

        alarminfo.setAlarmType(alarmType);

        alarminfo.setAlarmkind((byte) alarmKind);

        alarminfo.setAlarmLevel((byte) alarmLevel);

        if (alarmState == 1) {
            alarminfo.setGenTime((int) (System.currentTimeMillis()/1000));
            alarminfo.setAlarmState((byte) AlarmState.NEW_ALARM);
            alarminfo.setClearReason((byte)0);
        }

        else {
            alarminfo.setClearTime((int) (System.currentTimeMillis()/1000));
            alarminfo.setAlarmState((byte) AlarmState.HIS_ALARM);
            alarminfo.setClearReason((byte)2);
        }

        return alarminfo;

    }
}
