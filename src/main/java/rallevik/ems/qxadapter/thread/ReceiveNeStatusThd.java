/*
 * Tracks SNMP reachability for each device listed in NeLinkCountQue and turns it into alarms and
 * login-status events. Each round, run() reads the link counts, marks the matching OltObject from
 * NeInfoQue as up or down, and calls getTimeoutAlarmObject or getClearTimeoutAlarmObject. Those
 * two methods build or reuse the alarm object kept per device in alarmObjectTable. Alarms are sent
 * to EmsAlarmReceiveQue and status changes to EventInterface. The constructor must run before
 * run() because it creates the table, and getAllOltInfo loads device records through the RM stub
 * bound at class load.
 */
package rallevik.ems.qxadapter.thread;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.net.IpAddressConverter;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._DeviceAliveStub;
import rallevik.ems.common.idlmap._OLTEquipRMStub;
import rallevik.ems.common.macro.AlarmState;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.qxadapter.EventInterface;
import rallevik.ems.qxadapter.data.EmsAlarmReceiveQue;
import rallevik.ems.qxadapter.data.NeInfoQue;
import rallevik.ems.qxadapter.data.OltObject;
import rallevik.ems.qxadapter.data.QxCfgInfo;
import rallevik.ems.server.alarm.object.AlarmObject;

import uk.co.westhawk.snmp.qxstruct.IDAndIPMap;
import uk.co.westhawk.snmp.qxstruct.NeLinkCountObject;
import uk.co.westhawk.snmp.qxstruct.NeLinkCountQue;
import uk.co.westhawk.snmp.stack.varbind;

/**
 * <p>Title: SNMPlink interface class</p>
 * <p>Description:
 *根据NeLinkCountQue中的连接计数记录各设备的snmp连接状态：连续不连通达到设定次数时产生告警，重新连通时清除告警。
 *连通状态的改变通过EventInterface推送登录状态变化事件
 * </p>
 */
public class ReceiveNeStatusThd extends Thread {
	/**
	 * Static, so it is shared by every instance and reassigned both by each constructor call and
	 * inside getAllOltInfo.
	 */
	private static OltObject[] devices = null;
	/**
	 * Holds the device handled in the current pass of run(); being static, it is shared across
	 * instances.
	 */
	private static OltObject olt = null;

	private static final _OLTEquipRMStub oltEquipRMStub = new _OLTEquipRMStub();
	private static final _DeviceAliveStub deviceAliveStub = new _DeviceAliveStub();

	private String strIP;
	private varbind vb; 

	/**
	 * Maps each device to its latest alarm object, so a later clear or timeout updates that same
	 * object instead of creating a new one; created in the constructor with the device count as
	 * initial capacity.
	 */
	private static Hashtable<OltObject, AlarmObject> alarmObjectTable;

	static {
		// Binding happens once, when the class loads; a failure is only logged, so later calls go
		// ahead without a successful bind.
		try {
			oltEquipRMStub.bind();
			deviceAliveStub.bind();
		} catch (ORBException ex) {
			Debugger.getLogger().logExcept("CheckNeStatusThd.bind: ",ex);
		}
	}

	public ReceiveNeStatusThd() {
		// getAllOltInfo also assigns the static devices field itself; the length only sets the
		// Hashtable's initial capacity and does not limit its entries.
		devices = getAllOltInfo();
		alarmObjectTable = new Hashtable<OltObject, AlarmObject>(devices.length);
	}


	public static OltObject[] getAllOltInfo(){
		IDAndIPMap.getInstance().clear();  //清除ID与IP的映射
		// Columns read below by index: 0 dn, 2 DeviceType, 3 QxIpAddr, 4 QxTCPPort, 6 and 7 the
		// communities; AutoLogFlag at 1 and the second DeviceType at 5 are not read.
		String[]  fields =
			{"dn", "AutoLogFlag","DeviceType","QxIpAddr", "QxTCPPort","DeviceType","SnmpGetCommunity","SnmpSetCommunity"};
		NameComponent[] dn =
			OLTEquipRMInfo.getInstance().getDN();

		StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();

		int result = 0;
		try {
			// 得到符合条件的设备信息
			result = oltEquipRMStub.get(new InvokeId(), dn,
			                            new RMFilter("DeviceType!=1000", ""),
			                            fields, records);

		} catch (Exception e) {
			Debugger.getLogger().logExcept("[CheckNeStatusThd::getAllOltInfo] : get records Error", e);
			devices = new OltObject[0];
			return devices;
		}

		// A nonzero result is an EMS error code; as with an exception, an empty array is returned
		// so the constructor still gets a usable length.
		if (result != 0) {
			Debugger.getLogger().logError(
					"[CheckNeStatusThd::getAllOltInfo] : get records Error", result,
					EmsError.getError(result));
			devices = new OltObject[0];
			return devices;
		}

		int length = records.value.length;
		if (length == 0) {
			Debugger.getLogger().logError(
					"[CheckNeStatusThd::getAllOltInfo] : 0 records ");
			devices = new OltObject[0];

		}
		// With zero records the array is empty and the loop below does nothing.
		devices = new OltObject[length];

		for (int i = 0; i < length; i++) {
			devices[i] = new OltObject();

			dn = DNHelper.stringToDN(records.value[i][0]);
			// The id comes from the kind of the last DN component, e.g. a DN ending in kind "5"
			// gives id 5; a non-numeric kind throws NumberFormatException out of the method.
			devices[i].id = Integer.parseInt(dn[dn.length - 1].kind);
			// 将IP地址转换为整数
			devices[i].ipAddr = UInteger.parseUInteger(records.value[i][3]);

			devices[i].snmpPort = Integer.parseInt(records.value[i][4]);
			devices[i].setDeviceType(Integer.parseInt(records.value[i][2]));
			//设置设备的community
			devices[i].setSnmpGetCommunity(records.value[i][6]);
			devices[i].setSnmpSetCommunity(records.value[i][7]);
		}

		return devices;
	}


	/**
	 * 本线程循环检查各设备的连接计数：
	 * 连通时清除不连通告警，并处理自动发现设备的首次连通；
	 * 不连通时累加计数，达到QxCfgInfo.getContinueDownCount()时产生告警。
	 * 每轮之间休眠QxCfgInfo.getSnmpLinkTime()毫秒
	 */
	public void run() {
		// Never exits; each pass handles every count object, then sleeps.
		while (true) {
			Collection col = NeLinkCountQue.getValue();  //获得信息累积值object

			//连通：0	不连通：7022
			
			Iterator ite2 = col.iterator();
			while (ite2.hasNext()) {
				NeLinkCountObject nco = (NeLinkCountObject) ite2.next();
				int oltId = nco.getOltID();
				//取得对应的OLT对象
	            olt = NeInfoQue.get(oltId);
	            
	            // A count above zero means the device answered in this round; zero or less means
	            // it did not.
	            if (nco.getCount() > 0 ) {
	            	olt.isDevicelink = true;
	            	Debugger.getLogger().logError("－－－－－－ReceiveNeStatusThd－－－－－－－设备编号为："+oltId+":连通");
				} else {
					olt.isDevicelink = false;
					Debugger.getLogger().logError("－－－－－－ReceiveNeStatusThd－－－－－－－设备编号为："+oltId+":不连通");
				}
    			// The up path resets the consecutive-down counter; a clear alarm goes out only
    			// when the table holds a NEW_ALARM for this device, so repeated up rounds send
    			// nothing.
    			if (olt.isDevicelink ) {  //连通		    	
    			    Debugger.getLogger().logError("－－－－－－ReceiveNeStatusThd－－－－－－－设备编号为："+oltId+":连通");
    				olt.setAlarmOnNumber(0);
		        	AlarmObject alarmObject1 = getClearTimeoutAlarmObject(olt, 0);
		        	if (alarmObject1 != null) {					
						EmsAlarmReceiveQue.getInstance().getAlarmReceiveQue().send(alarmObject1);
						alarmObjectTable.put(olt, alarmObject1);	
						olt.setLoginFailReason(0);
						EventInterface.pushLoginStatusChangeEvent(olt.id,0);	
			        	Debugger.getLogger().logError("－－－ReceiveNeStatusThd－－－－－－设备编号为："+oltId+":连通消失告警");
					}
		    		
					//若是自动发现的设备首次连通，通知设备上线并推送事件，然后重置检测标记
		    		if(olt.recordRingSyn){ 						
		    			deviceAliveStub.SendDeviceID(olt.id);
		    			olt.setLoginFailReason(0);
		    			EventInterface.pushLoginStatusChangeEvent(olt.id,0);		 
		    			olt.recordRingSyn = false;
		    		}
				} else {                                      //不连通			  
	    			Debugger.getLogger().logError("－－－－－－ReceiveNeStatusThd－－－－－－－设备编号为："+oltId+":不连通");
	    			//如果SNMP协议不连通，需要把累积值加1，若是达到设置值则产生告警并推送事件
		    		olt.setAlarmOnNumber(olt.getAlarmOnNumber() + 1);
					if (olt.getAlarmOnNumber() >= QxCfgInfo
							.getContinueDownCount()) {
						olt.setAlarmOnNumber(0);
												
		                AlarmObject alarmObject = getTimeoutAlarmObject(olt,
		    					EmsError.SNMPError.SNMP_ERR_TIMEOUT);
		                // Null means an active NEW_ALARM already exists for this device, so a
		                // continuing outage sends no duplicate alarm or event.
		                if (alarmObject != null) {
		                	alarmObjectTable.put(olt, alarmObject);
		                	EmsAlarmReceiveQue.getInstance().getAlarmReceiveQue().send(alarmObject);
		                    olt.setLoginFailReason(EmsError.SNMPError.SNMP_ERR_TIMEOUT);
		    				EventInterface.pushLoginStatusChangeEvent(olt.id,EmsError.SNMPError.SNMP_ERR_TIMEOUT);
		    	        	Debugger.getLogger().logError("－－－ReceiveNeStatusThd－－－－－－设备编号为："+oltId+":连续三次不连通产生告警");
		                }
					}	    				
				}
			}
			try {
				// An interruption is swallowed, so the thread keeps polling.
				Thread.sleep(QxCfgInfo.getSnmpLinkTime());
			} catch (InterruptedException ee) {
			}
		}
	}

	/**
	 * Converts a packed IPv4 integer to its byte-array form, then to text.
	 */
	private static String getstrIPByInt(int address) {
		byte[] IP = IpAddressConverter.numericToNumericArrayFormat(
				address);
		String strIP = IpAddressConverter.numericArrayToTextFormat(IP);

		return strIP;
	}
	

	/**
	 * 不连通且当前告警表中不存在告警或告警已为历史告警时，组装相关告警信息，并返回告警对象
	 */
	public AlarmObject getTimeoutAlarmObject(OltObject olt, int linkResult) {
		// First outage for a device: builds a fresh NEW_ALARM with its generation time in seconds
		// since the epoch and every clear and affirm field zeroed.
		if (linkResult != 0 && (alarmObjectTable.get(olt) == null)) {
			AlarmObject alarmObject = new AlarmObject();
			alarmObject.setOltId(olt.id);
			alarmObject.setAlarmLevel((byte) 1);
			alarmObject.setAlarmState((byte)AlarmState.NEW_ALARM);
	        int currentTime = (int) (System.currentTimeMillis() / 1000);
	        alarmObject.setGenTime(currentTime);
			alarmObject.setNodeType((byte) 1);
			alarmObject.setAlarmkind((byte) 1);
			alarmObject.setAlarmType(100);
			alarmObject.setClearTime(0);
			alarmObject.setAffirmTime(0);
			alarmObject.setAffirmUserId((short) 0);
			Debugger.getLogger().logDebug(
					"[AlarmMgrRM_I.alarmReceive] : receive "
							+ alarmObject.toString());
			return alarmObject;
		} else if (linkResult != 0 && (alarmObjectTable.get(olt).getAlarmState() == (byte)AlarmState.HIS_ALARM)) {
			AlarmObject alarmObject = alarmObjectTable.get(olt);
			alarmObject.setAlarmType(100);
			alarmObject.setAlarmState((byte)AlarmState.NEW_ALARM);
	        int currentTime = (int) (System.currentTimeMillis() / 1000);
	        alarmObject.setGenTime(currentTime);
	        int clearTime = 0;
			alarmObject.setClearTime(clearTime);
			alarmObject.setAffirmTime(0);
			alarmObject.setAffirmUserId((short) 0);
			Debugger.getLogger().logDebug(
					"[AlarmMgrRM_I.alarmReceive] : receive "
							+ alarmObject.toString());
			return alarmObject;				
		} else {
			return null;
		}
	}
	
	/**
	 * 重新连通且当前告警表中存在未清除的告警时，组装相关告警信息，并返回告警对象
	 */
	public AlarmObject getClearTimeoutAlarmObject(OltObject olt, int linkResult) {
		// Only a NEW_ALARM is cleared: the stored object itself is changed to HIS_ALARM with the
		// clear time set to now and clear reason 2, so the caller's put stores the same instance
		// again.
		if (linkResult == 0 && (alarmObjectTable.get(olt) != null) && (alarmObjectTable.get(olt).getAlarmState() == (byte)AlarmState.NEW_ALARM)) {
			AlarmObject alarmObject = alarmObjectTable.get(olt);
			alarmObject.setAlarmType(100);
			alarmObject.setAlarmState((byte)AlarmState.HIS_ALARM);
			int clearTime = (int) (System.currentTimeMillis() / 1000);
			alarmObject.setClearTime(clearTime);
			alarmObject.setAffirmTime(0);
			alarmObject.setAffirmUserId((short) 0);
			alarmObject.setClearReason((byte)2);
			Debugger.getLogger().logDebug(
					"[AlarmMgrRM_I.alarmReceive] : receive "
							+ alarmObject.toString());
			return alarmObject;
		} else {
			return null;
		}
	}
}
