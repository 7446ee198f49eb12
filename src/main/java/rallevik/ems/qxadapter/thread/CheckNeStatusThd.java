/*
 * Keeps the in-memory SNMP device queue in step with the device rows stored in the equipment
 * resource manager, and raises or clears link-down alarms as device reachability changes. The
 * constructor loads the device rows and restores uncleared link-down alarms from the last seven
 * days into the shared static alarm table. run() then logs in every device, starts the link-test,
 * ARP and resend workers, and loops forever, calling checkSnmpNeStatus to collect differences and
 * dealErrStatus to act on them. TestLinkThd adds alarms to and removes them from alarmObjectTable;
 * pushes that fail with an ORB error go into alarmObjectSendFailTable, which DealAlarmReportFail
 * retries under the shared semaphore. Repeated lists of device type codes keep certain device
 * types out of the SNMP queues.
 */
package rallevik.ems.qxadapter.thread;

import com.rallevik.commons.path.CheckOS;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.lang.UShort;
import com.rallevik.commons.utility.sync.Semaphore;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AlarmObjectQxToAlarm;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._AlarmMemoryQxToAlarmRMStub;
import rallevik.ems.common.idlmap._OLTEquipRMStub;
import rallevik.ems.common.macro.AlarmState;
import rallevik.ems.common.rminfo.alarm.AlarmMgrRMInfo;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.qxadapter.EventInterface;
import rallevik.ems.qxadapter.data.NeInfoQue;
import rallevik.ems.qxadapter.data.NotSnmpNeInfoQue;
import rallevik.ems.qxadapter.data.OltObject;
import rallevik.ems.qxadapter.data.QxCfgInfo;
import rallevik.ems.qxadapter.snmp.SnmpAdapterImpl;
import rallevik.ems.qxadapter.snmp.SnmpAdapterInterface;
import rallevik.ems.server.alarm.AlarmMgrRM_I;
import rallevik.ems.server.alarm.GetSrvResultData;
import rallevik.ems.server.alarm.object.AlarmObject;
import rallevik.ems.server.alarm.queue.AlarmMemory;

import org.omg.CORBA.IntHolder;

import uk.co.westhawk.snmp.qxstruct.IDAndIPMap;
import uk.co.westhawk.snmp.qxstruct.IDAndIPObject;
import uk.co.westhawk.snmp.qxstruct.NeARPQue;
import uk.co.westhawk.snmp.qxstruct.NeLinkCountObject;
import uk.co.westhawk.snmp.qxstruct.NeLinkCountQue;

public class CheckNeStatusThd extends Thread {

	/**
	 * Filled by checkSnmpNeStatus and read by dealErrStatus on the same pass of run(). It is
	 * cleared at the start of each check, so each pass acts only on the differences it found
	 * itself.
	 */
	private SnmpNeStatusCheckResult checkResult = new SnmpNeStatusCheckResult();

	/**
	 * Counterpart of checkResult for devices held in NotSnmpNeInfoQue; it is read by
	 * dealNotSnmpErrStatus.
	 */
	private NotSnmpNeStatusCheckResult notSnmpCheckResult = new NotSnmpNeStatusCheckResult();

	/**
	 * Guards alarmObjectSendFailTable between TestLinkThd, which adds alarms whose push failed,
	 * and DealAlarmReportFail, which resends them and removes the ones that succeed.
	 */
	private static Semaphore semaphore = new Semaphore();

	/**
	 * Static snapshot of device rows taken by the constructor, where it decides which restored
	 * alarms belong to a known device. The inner threads declare their own olts fields, which hide
	 * this one.
	 */
	private static OltObject[] olts = null; // 所有设备

	/**
	 * Device rows re-read from the equipment resource manager on every checkSnmpNeStatus call.
	 */
	private OltObject[] objs = null;

	/**
	 * Status-change snapshot that dealErrStatus hands to pushStatusChangeEventThd.
	 */
	private OltObject[] olt1 = null;

	/**
	 * Same role as olt1 for the non-SNMP results in dealNotSnmpErrStatus.
	 */
	private OltObject[] olt2 = null;

	/**
	 * pingSwitch shares this static reader with p, r and pingCommand, and resets all of them in
	 * its finally block, so every caller of pingSwitch uses the same four fields.
	 */
	private static BufferedReader in = null;

	private static Runtime r = null;

	private static Process p = null;

	private static String pingCommand = null;

	/**
	 * Reassigned with a new object on every call to getAlarmObjectQxToAlarmFromAlarmObject.
	 */
	private AlarmObjectQxToAlarm alarmObjectToAlarm = null;// 数据传输对象

	/**
	 * Holds the last alarm returned by getTimeoutAlarmObject.
	 */
	private AlarmObject alarmObject2 = null; // 被转化数据对象

	/**
	 * Holds the last alarm returned by getClearTimeoutAlarmObject.
	 */
	private AlarmObject alarmObject3 = null;

	private byte[] IP = null;

	private String strIP = null;

	/**
	 * Clone of a queued device whose address or port changed. It is queued for logout so that the
	 * logout still carries the old address and port.
	 */
	private OltObject oldIP = null;

	private OltObject oldIP1 = null;

	/**
	 * Iteration state that checkSnmpNeStatus uses while it walks NeInfoQue under its lock.
	 */
	private Set entries = null;

	private Iterator iter = null;

	private Map.Entry entry = null;

	/**
	 * Result of the NeInfoQue lookup that checkSnmpNeStatus uses to find devices present in the
	 * database but not yet queued.
	 */
	private OltObject neInfodb = null;

	/**
	 * The queued device entry that checkSnmpNeStatus is currently comparing with the database
	 * rows.
	 */
	private OltObject neInfoMem = null;

	/**
	 * Set to true by addToArpQue. ArpThd processes NeARPQue only while this is true, and sets it
	 * back to false once the queue is empty.
	 */
	private Boolean myarpflag =false;

	/**
	 * 
	 * 用于存放产生的告警对象
	 */
	private static Map<Integer, AlarmObject> alarmObjectTable; // 关键数据表
 /**
  * Returns the static map itself, not a copy, so callers read and change the same entries as the
  * worker threads.
  */
 public static Map<Integer, AlarmObject> getAlarmObjectTable() {
	return alarmObjectTable;
}



	/**
	 * 
	 * 用于暂时存放发送失败的告警对象
	 */
	private static Hashtable<Integer, AlarmObject> alarmObjectSendFailTable;
	/**
	 * Both stubs are bound once in the static initializer below. A bind failure is only logged,
	 * and the class still loads.
	 */
	private static final _OLTEquipRMStub oltEquipRMStub = new _OLTEquipRMStub();
	/**
	 * Sends alarm raise and clear records to the alarm process. TestLinkThd and
	 * DealAlarmReportFail use it.
	 */
	private static final _AlarmMemoryQxToAlarmRMStub QxToAlarmStub = new _AlarmMemoryQxToAlarmRMStub();
	static {
		// Both binds share one try block, so if the first bind throws, the second bind is skipped.
		try {
			oltEquipRMStub.bind();
			QxToAlarmStub.bind();
		} catch (ORBException ex) {
			Debugger.getLogger().logExcept("CheckNeStatusThd.bind: ", ex);
		}
	}

	/**
	 * <p>
	 * Description:得到所有的olt 设备信息
	 * </p>
	 * 
	 * @return 所有的设备信息,长度为0为没有设备
	 * 
	 */

	private OltObject[] getAllOltInfo() {
		// The column order here fixes the indices read below: 0 is the dn, 1 is OpState (stored as
		// the login fail reason), 2 is the device type, 3 is the IP, 4 is the port, and 5 and 6
		// are the communities.
		String[] fields = { "dn", "OpState", "DeviceType", "QxIpAddr",
				"QxTCPPort", "SnmpGetCommunity", "SnmpSetCommunity" };
		NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
		StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
		int result; // 存取查询
		try {
			// Any exception, a nonzero result code or zero rows gives an empty array, so callers
			// see no devices rather than an error.
			result = oltEquipRMStub.get(new InvokeId(), dn, new RMFilter("",
					""), fields, records);
		} catch (Exception e) {
			Debugger.getLogger().logExcept(
					"[CheckNeStatusThd::getAllOltInfo] : get records Error", e);
			return new OltObject[0];
		}
		if (result != 0) {
			Debugger.getLogger().logError(
					"[CheckNeStatusThd::getAllOltInfo] : get records Error",
					result, EmsError.getError(result));
			return new OltObject[0];
		}
		int length = records.value.length;
		if (length == 0) {
			Debugger.getLogger().logError(
					"[CheckNeStatusThd::getAllOltInfo] : 0 records ");
			return new OltObject[0];
		}
		// devices has one slot per row, but only rows that parse completely are added to parsed.
		// The returned array can therefore be shorter than length, for example 9 of 10 rows.
		OltObject[] devices = new OltObject[length];
		Vector parsed = new Vector();
		for (int i = 0; i < length; i++) {
			devices[i] = new OltObject();
			// A row that fails to parse, such as an empty state or port, is logged and left out,
			// and the other rows are still returned.
			try {
			dn = DNHelper.stringToDN(records.value[i][0]);
			// The device id is the numeric kind of the last DN component.
			devices[i].id = Integer.parseInt(dn[dn.length - 1].kind);
			devices[i].setLoginFailReason(Integer.parseInt(records.value[i][1]));
			devices[i].setDeviceType(Integer.parseInt(records.value[i][2]));
			// The IP column holds the address as an unsigned integer in text;
			// StringHelper.getstrIPByInt turns it back into dotted form where one is needed.
			devices[i].ipAddr = UInteger.parseUInteger(records.value[i][3]);
			// Only device types outside this list get an id-to-IP entry in IDAndIPMap. The entry
			// is made before the port column is parsed, so a row whose port then fails to parse is
			// dropped from the result but keeps its IDAndIPMap entry.
			if ((1000 != Integer.parseInt(records.value[i][2]))
					&& (2000 != Integer.parseInt(records.value[i][2]))
					&& (Integer.parseInt(records.value[i][2]) != 6000)
					&& (Integer.parseInt(records.value[i][2]) != 3012)
					&& (Integer.parseInt(records.value[i][2]) != 8336)
					&& (Integer.parseInt(records.value[i][2]) != 393226)
					&& (Integer.parseInt(records.value[i][2]) != 62240)
					&& (Integer.parseInt(records.value[i][2]) != 6424)
					&& (Integer.parseInt(records.value[i][2]) != 6248)
					&& (Integer.parseInt(records.value[i][2]) != 3840)
					&& (Integer.parseInt(records.value[i][2]) != 6596)
					&& (Integer.parseInt(records.value[i][2]) != 2222)
					&& (Integer.parseInt(records.value[i][2]) != 99999)
					&& (2032 != Integer.parseInt(records.value[i][2]))) {
				IDAndIPMap.getInstance().putIDAndMapObject(
						new IDAndIPObject(new Integer(devices[i].id),StringHelper.getstrIPByInt(devices[i].ipAddr)));
						
			}
			devices[i].snmpPort = Integer.parseInt(records.value[i][4]);
			devices[i].setSnmpGetCommunity(records.value[i][5]);
			devices[i].setSnmpSetCommunity(records.value[i][6]);
			parsed.add(devices[i]);
			} catch (NumberFormatException e) {
				Debugger.getLogger().logExcept("[CheckNeStatusThd::getAllOltInfo] : bad record " + i, e);
			}
		}
		Debugger.getLogger().logDebug(
				"[CheckNeStatusThd::getAllOltInfo] : ok ");
		// Returns the parsed rows in their original order, skipping failed ones.
		return (OltObject[]) parsed.toArray(new OltObject[0]);
	}

	/**
	 * 构造器
	 */
	public CheckNeStatusThd() {

		Debugger.getLogger().logInfo("--------CheckNeStatusThd()------------");
		// Fills the static device snapshot before the alarm tables are created. Restored alarms
		// are matched against this snapshot.
		olts = getAllOltInfo();
		// Both tables are static, so every construction replaces them for all threads and methods
		// that use them.
		alarmObjectTable = new ConcurrentHashMap<Integer, AlarmObject>(1200); //线程安全map
		alarmObjectSendFailTable = new Hashtable<Integer, AlarmObject>(100); //线程安全map

		ENV env = null;

		// 载入现有设备未清除的连接中断告警
		AlarmObject[] alarmObjects = (AlarmObject[]) this
				.getAllHistorynum().GetData();		
		// Used only as a set of known device ids; the empty-string values are never read.
		Map tempmap=new HashMap();
		for (int j = 0; j < olts.length; j++) { 
			tempmap.put(olts[j].id, "");	
		
		}		
		// The alarm data is null when the history query fails or throws, and then nothing is
		// restored.
		if (alarmObjects != null && alarmObjects.length > 0) {

			for (int i = 0; i < alarmObjects.length; i++) {

				// Only alarms of devices still in the database are restored, and each is also
				// pushed into AlarmMemory. The table is keyed by OltId, so if two alarms share an
				// id, the later row replaces the earlier one in the table, while AlarmMemory
				// receives both.
				if (  tempmap.containsKey(alarmObjects[i].getOltId())    )
				{
				alarmObjectTable.put(new Integer(alarmObjects[i].getOltId()),
						alarmObjects[i]);
				AlarmMemory.getInstance().pushAlarm(
						alarmObjects[i]);
				}
			}

			Debugger.getLogger().logInfo(
					"--------CheckNeStatusThd()------alarmObjects.length="
							+ (alarmObjects.length));
		}

	}

	/**
	 * Reads uncleared alarms of type 100 generated in the last seven days and turns each row into
	 * an AlarmObject marked NEW_ALARM. It returns code 0 with the array, the manager's nonzero
	 * code with null data, or -1 with null data on any exception.
	 */
	public GetSrvResultData getAllHistorynum() {

		IntHolder intHolder = new IntHolder();
		// get the dn of the Alarm RM
		NameComponent[] dn = AlarmMgrRMInfo.getInstance().getDN();

		StrRtnRowValueListHolder returnValue = new StrRtnRowValueListHolder();
		//只查询一周内产生且未清除的告警
	       Date now=new Date();
	       // Both times are in seconds. For example, endtime 1000000 gives starttime 1000000 -
	       // 604800 = 395200. The strict comparisons in the filter exclude alarms generated
	       // exactly at either bound.
	       long endtime=now.getTime()/1000;
	       long starttime=endtime-7*24*60*60;
		String sqlstr = "((AlarmType=100) and (ClearTime=0)"
			+" and (GenTime>"+starttime+")"
		 + " and (GenTime<"+endtime+"))";

		System.out.println("sqlstr="+sqlstr);
		RMFilter rmFilter = new RMFilter(sqlstr,
				"GenTime");
		String[] stringArray0 = { "alarmId" };
		// The order of these columns matches the indices 0 to 14 read in the loop below.
		String[] stringArray = {   "alarmId",
				"OltId",
				"SlotId",
				"PONIfId",
				"AlarmType",
				"AlarmKind",
				"AlarmLevel",
				"AffirmState",
				"GenTime",
				"ClearTime",
				"AffirmTime",
				"UserIdClear",
				"UserIdAffirmer",
				"ReasonForClear",
				"NodeType", };
		try {

			// 先返回记录总数
			int result = AlarmMgrRM_I.getInstance().getCount(new InvokeId(),
					dn, rmFilter, intHolder);
			
			// The getCount call fills intHolder, whose value sets how many rows getSomeRecords
			// fetches starting at row 0.
			result = AlarmMgrRM_I.getInstance().getSomeRecords(new InvokeId(),
					dn, rmFilter, stringArray, 0, intHolder.value, returnValue);
			if (result != 0) {
				Debugger.getLogger().logError(
						"DesAlarmMgr.getHisAlarm :getSomeRecords() failed",
						result, EmsError.getError(result));
				return new GetSrvResultData(result, null);
			}

			// A parse failure in any row ends in the catch below, so the whole call returns -1
			// instead of a partial array.
			AlarmObject[] almAttrObjectGroup = new AlarmObject[returnValue.value.length];
			for (int i = 0; i < returnValue.value.length; i++) {
				almAttrObjectGroup[i] = new AlarmObject();
	
				almAttrObjectGroup[i].setAlarmId(UInteger
						.parseUInteger(returnValue.value[i][0]));

				almAttrObjectGroup[i].setOltId(UInteger
						.parseUInteger(returnValue.value[i][1]));
				almAttrObjectGroup[i]
						.setSlotid(UByte.parseUByte(returnValue.value[i][2]));

				almAttrObjectGroup[i].setPortid(UInteger
						.parseUInteger(returnValue.value[i][3]));
				almAttrObjectGroup[i].setAlarmType(UInteger
						.parseUInteger(returnValue.value[i][4]));
				almAttrObjectGroup[i].setAlarmkind(UByte
						.parseUByte(returnValue.value[i][5]));
				almAttrObjectGroup[i].setAlarmLevel(UByte
						.parseUByte(returnValue.value[i][6]));
				almAttrObjectGroup[i].setAfirmstate(UByte
						.parseUByte(returnValue.value[i][7]));

				almAttrObjectGroup[i].setGenTime(UInteger
						.parseUInteger(returnValue.value[i][8]));
				almAttrObjectGroup[i].setClearTime(UInteger
						.parseUInteger(returnValue.value[i][9]));
				almAttrObjectGroup[i].setAffirmTime(UInteger
						.parseUInteger(returnValue.value[i][10]));

				almAttrObjectGroup[i].setClearUserId(UShort
						.parseUShort(returnValue.value[i][11]));

				almAttrObjectGroup[i].setAffirmUserId(UShort
						.parseUShort(returnValue.value[i][12]));
				almAttrObjectGroup[i].setClearReason(UByte
						.parseUByte(returnValue.value[i][13]));
				// The state is set to NEW_ALARM for every row; the filter has already limited the
				// rows to ClearTime=0.
				almAttrObjectGroup[i]
						.setAlarmState((byte)AlarmState.NEW_ALARM);

				almAttrObjectGroup[i].setNodeType(UByte
						.parseUByte(returnValue.value[i][14]));
			}

			return new GetSrvResultData(0, almAttrObjectGroup);
		} catch (Exception e) {
			return new GetSrvResultData(-1, null);
		}
	}
	
	
	
	
	/**
	 * Runs in a fixed order: log in every device, start the worker threads, hold for two minutes
	 * if the ARP mode is 2, then check and act forever.
	 */
	public void run() {
		Debugger.getLogger().logInfo("  Thread [CheckNeStatusThd] start...");
		System.out.println("checknestatusthd run start");
		loginAllNes();
			try {	
				
				// Mode 1 is changed to 2 before the workers start. ArpThd does ARP work only in
				// mode 1, and TestLinkThd queues devices for ARP only in mode 1, so ARP stays idle
				// until the mode is set back to 1 below.
				if(QxCfgInfo.getArpd()==1){
					QxCfgInfo.setArpd(2);
				}
				
				//        产生LinkFailThread
				new TestLinkThd().start();				
				// ArpThd is started only in ARP mode 1 or 2. By this point a configured mode 1 has
				// already become 2.
				if(QxCfgInfo.getArpd()==1||QxCfgInfo.getArpd()==2)
				{
					new ArpThd().start();
					}
				new DealAlarmReportFail().start();				
				
			} catch (Exception ex) { 
				Debugger.getLogger().logExcept("－－－－－－－－－－－－CheckNeStatusThd发生异常！", ex);
			}
			
    		// A mode of 2, whether configured or set just above, becomes 1 after two minutes. An
    		// interrupt cuts the wait short without a message.
    		if(QxCfgInfo.getArpd()==2)
    		{
    		 try { 
 		    	Thread.sleep(2*60*1000);}
 		      catch (InterruptedException ex) {
 		      }
     			QxCfgInfo.setArpd(1);    
    		
    		}
    	
			// Each pass sleeps getResetTime milliseconds first, so the first check comes one full
			// period after startup. An exception is printed and the loop carries on.
			while (true) {
				try {

					Thread.sleep(QxCfgInfo.getResetTime());
				} catch (InterruptedException ex3) {
				}
				try {

					this.checkSnmpNeStatus();
					this.dealErrStatus();
				} catch (Exception ex) {
					
					ex.printStackTrace();
				}
			}
		

	}
	


	/**
	 * 删除一个alarmobject根据oltID
	 * 
	 * @param id
	 */
	public static void deleteAlarmTableByOltID(int id) {
		// Removes the entry only from the in-memory table; nothing is sent to the alarm process.
		alarmObjectTable.remove(Integer.valueOf(id));

	}

	/**
	 * Compares each device in NeInfoQue with the current database rows and fills checkResult. A
	 * login-state mismatch at the same address and port queues a status change. A changed address
	 * or port queues a logout of the old entry and a login of the new row. A device missing from
	 * the database is logged out. A database device with no queue entry is logged in.
	 */
	private void checkSnmpNeStatus() {
		objs = this.getAllOltInfo(); // 所有设备
		checkResult.clear();

		// 线程不安全
		NeInfoQue.lock();

		// NeInfoQue is locked before its entry set is taken with getEntrySetNoLock, because the
		// iteration below does no locking of its own.
		try {

			entries = NeInfoQue.getEntrySetNoLock();
			iter = entries.iterator();

			while (iter.hasNext()) {
				entry = (Map.Entry) iter.next();

				neInfoMem = (OltObject) entry.getValue();

				boolean bFindNe = false;
				// The loop stops at the first match. Rows of the listed device types never match,
				// so a queued device whose row now has one of those types is treated as deleted
				// and logged out.
				for (int i = 0; (i < objs.length) && (!bFindNe); i++) {

					if ((1000 != objs[i].getDeviceType())
							&& (objs[i].getDeviceType() != 2000)
							&& (objs[i].getDeviceType() != 6000)
							&& (objs[i].getDeviceType() != 3012)
							&& (objs[i].getDeviceType() != 393226)
							&& (objs[i].getDeviceType() != 62240)
							&& (objs[i].getDeviceType() != 6424)
							&& (objs[i].getDeviceType() != 6248)
							&& (objs[i].getDeviceType() != 3840)
							&& (objs[i].getDeviceType() != 6596)
							&& (objs[i].getDeviceType() != 8336)
							&& (objs[i].getDeviceType() != 2222)
							&& (objs[i].getDeviceType() != 99999)
							&& (objs[i].getDeviceType() != 2032)) {
						if (objs[i].id == neInfoMem.id) {
							bFindNe = true;
							// 相同neID,IP和端口都相同
							long ipAddr = neInfoMem.ipAddr;
							if ((ipAddr == objs[i].ipAddr)
									&& (neInfoMem.getSnmpPort() == objs[i]
											.getSnmpPort())) {
								// objs[i] carries the state read from the database OpState column.
								// If the database says logged in and memory does not, the database
								// copy takes the memory failure reason. In the reverse case the
								// database copy is marked logged in. Either way it is queued as a
								// status change.
								if (objs[i].isLogined() && (!(neInfoMem.isLogined() ))) {
									objs[i]
											.setLoginFailReason(neInfoMem
													.getLoginFailReason());
									checkResult.loginStatusChangeEventV
											.add(objs[i]);
								} else if (!(objs[i].isLogined()) && (neInfoMem.isLogined() )) {
									objs[i].setLogined();
									checkResult.loginStatusChangeEventV
											.add(objs[i]);
								}
							}
							// 相同neID,IP或端口不同
							else {
								if (neInfoMem.isLogined()) {
									// The queue entry is cloned so that the logout keeps the old
									// address and port, while the database row with the new values
									// is queued for login.
									oldIP = (OltObject) neInfoMem.clone();
									checkResult.logoutCmdV
											.add(oldIP);
									checkResult.loginCmdV
											.add(objs[i]);
								} else {
									oldIP1 = (OltObject) neInfoMem.clone();
								
									checkResult.logoutCmdV
											.add(oldIP1);
									checkResult.loginCmdV
											.add(objs[i]);
									
								}
							}
						}			
						
					
                     }
				}
				if (!bFindNe) { // 没有该Ne信息
					Debugger
							.getLogger()
							.logError(
									"[CheckNeStatusThd::checkNeStatus] : Ne [neId="
											+ neInfoMem.id
											+ "] has been deleted. Logout it");
					// A reason of -1 is written on the queue object itself before it is queued for
					// logout.
					neInfoMem.setLoginFailReason(-1);
					checkResult.logoutCmdV.add(neInfoMem);
				}
			}
		} catch (Exception ex) {
			Debugger
					.getLogger()
					.logExcept(
							"[CheckNeStatusThd::checkNeStatusException] : ",
							ex);
			NeInfoQue.unLock();

		}
		// The lock is released before the second pass, which looks up each id with the locking
		// NeInfoQue.get.
		NeInfoQue.unLock();

		// 新增OLT信息
		for (int i = 0; i < objs.length; i++) {
			if ((1000 != objs[i].getDeviceType())
					&& (objs[i].getDeviceType() != 2000)
					&& (objs[i].getDeviceType() != 6000)
					&& (objs[i].getDeviceType() != 3012)
					&& (objs[i].getDeviceType() != 393226)
					&& (objs[i].getDeviceType() != 62240)
					&& (objs[i].getDeviceType() != 6424)
					&& (objs[i].getDeviceType() != 6248)
					&& (objs[i].getDeviceType() != 3840)
					&& (objs[i].getDeviceType() != 6596)
					&& (objs[i].getDeviceType() != 8336)
					&& (objs[i].getDeviceType() != 2222)
					&& (objs[i].getDeviceType() != 99999)
					&& (objs[i].getDeviceType() != 2032)) {
				// A qualifying database device with no NeInfoQue entry is treated as newly added
				// and queued for login.
				neInfodb = NeInfoQue.get(objs[i].id);
				if (neInfodb == null) {
					Debugger
							.getLogger()
							.logError(
									"[CheckNeStatusThd::checkAddedNe] : Order Added Ne [neId="
											+ objs[i].id + "] Login");
					checkResult.loginCmdV.add(objs[i]);
				}
			}
		}

	}

	private void checkNotSnmpNeStatus() {
	}

	/**
	 * 初始化时及launch操作时登录所有的ne
	 */
	private void loginAllNes() {
		OltObject[] objs = this.getAllOltInfo();
		// getAllOltInfo returns an empty array on failure, so the empty-array check below is the
		// one that ends this method early.
		if (objs == null) {
			return;
		}
		if (objs.length == 0) {
			Debugger.getLogger().logError(
					"[CheckNeStatusThd::loginAllNes] : Not Found Ne In DataBase");
			return;
		}
		for (int i = 0; i < objs.length; i++) {
		

			// Type 2032 is skipped entirely in this first loop. Devices whose type is outside the
			// list go into NeInfoQue with a link counter whose two values both start at the
			// configured continue-down count; the listed types go into NotSnmpNeInfoQue.
			if(objs[i].getDeviceType()!=2032)
			{
			Debugger.getLogger().logInfo(
					"[CheckNeStatusThd::loginAllNes] : Ne[neId=" + objs[i].id
							+ "] Auto Login Now");
			if ((objs[i].getDeviceType() != 1000)
					&& (objs[i].getDeviceType() != 2000)
					&& (objs[i].getDeviceType() != 6000)
					&& (objs[i].getDeviceType() != 3012)
					&& (objs[i].getDeviceType() != 393226)
					&& (objs[i].getDeviceType() != 62240)
					&& (objs[i].getDeviceType() != 6424)
					&& (objs[i].getDeviceType() != 6248)
					&& (objs[i].getDeviceType() != 3840)
					&& (objs[i].getDeviceType() != 6596)
					&& (objs[i].getDeviceType() != 2222)
					&& (objs[i].getDeviceType() != 99999)
					&& (objs[i].getDeviceType() != 8336)) {

				NeInfoQue.insert(objs[i]);
				NeLinkCountQue.insert(new NeLinkCountObject(objs[i].id,
						QxCfgInfo.getContinueDownCount(),QxCfgInfo.getContinueDownCount()));
			} else {
				NotSnmpNeInfoQue.insert(objs[i]);
			}  
			}
		}

		// The second loop tests every device, including type 2032. Of the types sent to
		// testNotSnmpLink here, every one except 99999 returns there without a ping.
		for (int i = 0; i < objs.length; i++) {
			try {

				if ((1000 != objs[i].getDeviceType())
						&& (2000 != objs[i].getDeviceType())
						&& (objs[i].getDeviceType() != 6000)
						&& (objs[i].getDeviceType() != 3012)
						&& (objs[i].getDeviceType() != 393226)
						&& (objs[i].getDeviceType() != 62240)
						&& (objs[i].getDeviceType() != 6424)
						&& (objs[i].getDeviceType() != 6248)
						&& (objs[i].getDeviceType() != 3840)
						&& (objs[i].getDeviceType() != 6596)
						&& (objs[i].getDeviceType() != 2222)
						&& (objs[i].getDeviceType() != 99999)
						&& (objs[i].getDeviceType() != 8336)) {

					this.testLink(objs[i]);

				} else {

					// 非Snmp设备
					this.testNotSnmpLink(objs[i]);

				}
				// The loop pauses after devices 0, 10, 20 and so on, for a third of snmpLinkTime
				// each time. For example, 25 devices give three pauses.
				if (i % 10 == 0) {
					try {
						Thread.sleep(QxCfgInfo.getSnmpLinkTime() / 3);
					} catch (Exception ex1) {
						Debugger
								.getLogger()
								.logError(
										"－－－CheckNeStatusThd－－－－－－Thread.sleep(QxCfgInfo.getSnmpLinkTime()发生异常");

					}
				}
			} catch (Exception e) {
				Debugger.getLogger().logExcept("", e);
			}
		}

	}
	
	
	
	
	
	
	/**
	 * Acts on checkResult. Status changes are pushed on a separate thread. Logouts run before
	 * logins, so a device whose address changed is logged out under its old entry and then logged
	 * in with its new row.
	 */
	private void dealErrStatus() {
		// 系统消息
		olt1 = (OltObject[]) this.checkResult.loginStatusChangeEventV
				.toArray(new OltObject[0]);
		if (olt1.length > 0) {
			try {
				pushStatusChangeEventThd thread = new pushStatusChangeEventThd(
						olt1);
				thread.start();
			} catch (Exception exp) { // 系统消息
				Debugger
						.getLogger()
						.logError(
								"CheckNeStatusThd::pushStatusChangedEvent : start pushStatusChangeEventThd Fail");
			}
		}

		OltObject oltTemp = null;
		// 登出
		for (int i = 0; i < this.checkResult.logoutCmdV.size(); i++) {
			oltTemp = (OltObject) this.checkResult.logoutCmdV.get(i);
			
			SnmpAdapterInterface.autoLogout(oltTemp);
		}
		OltObject oltTemp1 = null;
		// 登录
		for (int i = 0; i < this.checkResult.loginCmdV.size(); i++) {
			oltTemp1 = (OltObject) this.checkResult.loginCmdV.get(i);
			// The device is put back into NeInfoQue and its link counter is reset to the
			// continue-down count before autoLogin is called.
			NeInfoQue.insert(oltTemp1);
			NeLinkCountQue.insert(new NeLinkCountObject(oltTemp1.id, QxCfgInfo
					.getContinueDownCount(), QxCfgInfo.getContinueDownCount()));
			SnmpAdapterInterface.autoLogin(oltTemp1);
		}
	}

	/**
	 * Non-SNMP version of dealErrStatus. A logout deletes the device from NotSnmpNeInfoQue and
	 * pushes a timeout status, and a login inserts it and pushes status 0. No adapter login or
	 * logout is called.
	 */
	private void dealNotSnmpErrStatus() {
		// 系统消息
		olt2 = (OltObject[]) this.notSnmpCheckResult.loginStatusChangeEventV
				.toArray(new OltObject[0]);
		if (olt2.length > 0) {
			try {
				pushStatusChangeEventThd thread = new pushStatusChangeEventThd(
						olt2);
				thread.start();
			} catch (Exception exp) { // 系统消息
				Debugger
						.getLogger()
						.logError(
								"CheckNeStatusThd::pushStatusChangedEvent : start pushStatusChangeEventThd Fail");
			}
		}

		OltObject oltTemp = null;
		// 登出
		for (int i = 0; i < this.notSnmpCheckResult.logoutCmdV.size(); i++) {
			oltTemp = (OltObject) this.notSnmpCheckResult.logoutCmdV.get(i);
			// e. 删除所有内存数据
			NotSnmpNeInfoQue.delete( oltTemp.id );

			// f. 产生连接中断事件
			EventInterface.pushLoginStatusChangeEvent(oltTemp.id,
					EmsError.SNMPError.SNMP_ERR_TIMEOUT);

		}
		OltObject oltTemp1 = null;
		// 登录
		for (int i = 0; i < this.notSnmpCheckResult.loginCmdV.size(); i++) {
			oltTemp1 = (OltObject) this.notSnmpCheckResult.loginCmdV.get(i);
			// 3. 插到相应的数据表中
			NotSnmpNeInfoQue.insert( oltTemp1);
			// 4. 产生连接成功事件
			EventInterface.pushLoginStatusChangeEvent(oltTemp1.id, 0);
		}
	}

	/**
	 * 登录测试
	 */

	private int testLink(OltObject olt) {
		// Always returns 0; the result of loginOlt is not read.
		SnmpAdapterImpl sai = new SnmpAdapterImpl();
		sai.loginOlt(olt.id);
		return 0;
	}

	


	
		/**
		 * 用于非snmp设备上的连接测试
		 * 
		 */
	
	private void testNotSnmpLink(OltObject olt) {

		// These types return without a ping, so only the remaining types are pinged.
		if ((olt.getDeviceType() == 6000) || (olt.getDeviceType() == 3012)
				|| (olt.getDeviceType() == 1000)
				|| (olt.getDeviceType() == 393226)
				|| (olt.getDeviceType() == 62240)
				|| (olt.getDeviceType() == 6424)
				|| (olt.getDeviceType() == 6248)
				|| (olt.getDeviceType() == 3840)
				|| (olt.getDeviceType() == 6596)
				|| (olt.getDeviceType() == 2222)
				|| (olt.getDeviceType() == 8336) || (olt.getDeviceType() == 2000)

				|| (olt.getDeviceType() == 2032)) {
			return;
		}

		String strIp = StringHelper.getstrIPByInt(olt.getIpAddr());

		// A successful ping resets the failure count and reason and pushes status 0. A failed ping
		// adds one to the count, and once the count reaches the continue-down count, a timeout
		// status is pushed. For example, with a count of 3, failures 1 and 2 push nothing, and
		// failure 3 and every later failure push a timeout.
		if (pingSwitch(strIp, 3)) {
			olt.setAlarmOnNumber(0);
			olt.setLoginFailReason(0);
			EventInterface
					.pushLoginStatusChangeEvent(
							olt.id,
							0,
							true);
		} else {
			olt.setAlarmOnNumber(olt.getAlarmOnNumber() + 1);
			if (olt.getAlarmOnNumber() >= QxCfgInfo
					.getContinueDownCount()) {
				EventInterface
						.pushLoginStatusChangeEvent(
								olt.id,
								EmsError.SNMPError.SNMP_ERR_TIMEOUT,
								true);

				olt
						.setLoginFailReason(EmsError.SNMPError.SNMP_ERR_TIMEOUT);

			}
		}
	}

	/**
	 * 按操作系统在新的终端中执行命令
	 * 
	 * @param args
	 */
	private static void start(String args) {
		try {
			// OS 1 runs the command through gnome-terminal -x; OS 0 and every other value run it
			// through cmd /c start. The launched process is not waited on and its output is not
			// read.
			switch (CheckOS.getOS()) {
			case 0:
				Runtime.getRuntime().exec("cmd /c start " + args);
				break;
			case 1:
				Runtime.getRuntime().exec("gnome-terminal -x " + args);
				break;
			default:
				Runtime.getRuntime().exec("cmd /c start " + args);
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	
	
	/**
	 * 按操作系统在新的终端中执行命令
	 * 
	 * @param args
	 */
	private static void startD(String args,String dd) {
		try {
			// Builds and launches the command the same way start does.
			switch (CheckOS.getOS()) {
			case 0:
				Runtime.getRuntime().exec("cmd /c start " + args);
				break;
			case 1:
				Runtime.getRuntime().exec("gnome-terminal -x " + args);
				break;
			default:
				Runtime.getRuntime().exec("cmd /c start " + args);
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	
	/**
	 * 把设备加入arp测试队列
	 */
	public void addToArpQue(NeLinkCountObject nco )
	{
	// Flag 1 marks the device as queued for ARP. On the next TestLinkThd pass, if its count is
	// still not positive, the flag is no longer 0, so the device is marked down instead of being
	// queued again. Setting myarpflag wakes ArpThd.
	nco.setFlag(1);
	nco.setUp();
	NeLinkCountQue.insert(nco);
	NeARPQue.insert(nco);
	this.myarpflag=true;

}
	
	
	/**
	 * 对指定IP启动myarpd.vbs脚本
	 * 
	 * @param ip
	 */
	public static void startArpd(String ip ) {
	    // The script is looked up in the directory just above "system" in the working directory.
	    // For example, "/opt/ems/system/" gives index 9, prefix "/opt/ems", and the
	    // command "/opt/ems/myarpd.vbs ip". If "system" is absent, the script is looked up in the
	    // working directory itself.
	    String CurrentDir=System.getProperty("user.dir")+FileHelper.getPathSeparator();	
		String ttt=CurrentDir; 
		int syslocation=CurrentDir.indexOf("system");
		if (syslocation < 0) syslocation=CurrentDir.length();
	 
		// When "system" is absent, syslocation equals the length, so this cut drops only the
		// trailing separator. A syslocation of 0 would make the end index -1, and substring would
		// throw StringIndexOutOfBoundsException.
		String cru=ttt.substring(0,syslocation-1);
		
		start(cru+FileHelper.getPathSeparator()+"myarpd.vbs "+ ip );			
		
	}
	/**
	 * 网络连通判断
	 * 
	 * @param switchIP
	 *            ：IP地址
	 * @return 连通返回值为true,否则返回值为false
	 */
	private static boolean pingSwitch(String switchIP, int timeout) { 
		// For OS 0 and the default, two echo requests are sent and the timeout value goes straight
		// to -w. OS 1 uses the "ping -s address 10 2" form.
		r = Runtime.getRuntime();
		switch (CheckOS.getOS()) {
		case 0:
			// -n 参数可以修改报文发送次数
			pingCommand = "ping " + switchIP + " -n " + (2) + " -w " + timeout;
			break;
		case 1:
			pingCommand = "ping -s " + switchIP + " 10" + " 2";
			break;
		default:
			pingCommand = "ping " + switchIP + " -n " + (2) + " -w " + timeout;
			break;
		}

		try {
			p = r.exec(pingCommand);
			if (p == null) {
				return false;
			}
			in = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line = null;
			while ((line = in.readLine()) != null) {
			switch (CheckOS.getOS()) {
			// Case 0 has no break, so on that OS a line is also tested for "from " followed by the
			// address.
			case 0:
				if (line.contains("TTL") && line.contains(switchIP)) {
					return true;
				}
			case 1:
				if (line.contains("from " + switchIP)) {
					return true;
				}
				break;
			default:
				break;
			}
			// For every OS, a line that begins with "Reply from " and the address also counts as
			// reachable. If no line matches, the result is false.
			if (line.startsWith("Reply from " + switchIP)) {
				return true;
			}
			}
			return false;
		} catch (Exception ex) {
			Debugger
					.getLogger()
					.logError(
							"－ping －－设备编号为："
									+ switchIP + "　异常为:　" + ex);

			return false;
		} finally {
			// The reader and the process are released on every exit path, and the shared static
			// fields are set back to null.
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
	}

	/**
	 * Builds one login-status event per device from its id and failure reason, and pushes them all
	 * in one call. It then writes each device's reason back to the equipment resource manager, so
	 * this work does not block the check loop.
	 */
	class pushStatusChangeEventThd extends Thread {
		private OltObject[] olts = null;

		public pushStatusChangeEventThd(OltObject[] olts) {
			this.olts = olts;
		}

		public void run() {
			EventInfo[] event = new EventInfo[this.olts.length];
			for (int i = 0; i < this.olts.length; i++) {

				Debugger.getLogger().logDebug(
						"CheckNeStatusThd::PushLoginEventThd : "
								+ "EventNotifyLoginStatusChange: [neId="
								+ this.olts[i].id + "]");
				event[i] = EventInterface.packNeLogStatusEvent(this.olts[i].id,
						this.olts[i].getLoginFailReason());
			}
			EventInterface.pushAgentEvent(event);

			// 更新最新的登录信息数据->oltEquip
			for (int i = 0; i < this.olts.length; i++) {
				CheckNeStatusThd.oltEquipRMStub
						.setLoginFailReason(
								new InvokeId(),
								OLTEquipRMInfo
										.getDN(this.olts[i].id),
								this.olts[i].getLoginFailReason());
			}
		}
	}

	/**
	 * Holds the devices to log in, the devices to log out, and the status changes to report.
	 */
	class SnmpNeStatusCheckResult {
		Vector loginCmdV = new Vector();

		Vector logoutCmdV = new Vector();

		Vector loginStatusChangeEventV = new Vector();

		public SnmpNeStatusCheckResult() {
		}

		public void clear() {
			this.loginCmdV.clear();
			this.logoutCmdV.clear();
			this.loginStatusChangeEventV.clear();
		}
	}

	class NotSnmpNeStatusCheckResult {
		Vector loginCmdV = new Vector();

		Vector logoutCmdV = new Vector();

		Vector loginStatusChangeEventV = new Vector();

		public NotSnmpNeStatusCheckResult() {
		}

		public void clear() {
			this.loginCmdV.clear();
			this.logoutCmdV.clear();
			this.loginStatusChangeEventV.clear();
		}
	}
	/**
	 * 对NeARPQue中连接中断的设备启动arp测试
	 */
	
	class ArpThd extends Thread {
		private OltObject olt = null;

		private String oltID = "";

		private NeLinkCountObject nco = null;

		int num = 0;

		NeLinkCountObject nco1 = null;

		Collection col = null;

		Iterator ite2 = null;

		AlarmObject alarmObject1 = null;

		AlarmObject alarmObject = null;

		Map<Integer, AlarmObject> oltsMap = new ConcurrentHashMap<Integer, AlarmObject>();

		OltObject[] olts = null;

		ENV env = null;

		int oltId;

		/**
		 * Every two seconds, while myarpflag is set and the ARP mode is 1, launches the ARP script
		 * for each queued device that is still in NeInfoQue. It pauses 50 ms after each launch and
		 * clears myarpflag once NeARPQue is empty.
		 */
		public void run() {
			do {
				//如果没有待测试设备，则flag置false，以后重新被置true
				if (myarpflag) {
					// 如果自动arp测试
					if (QxCfgInfo.getArpd() == 1) {
						// 先从NeARPQue中得到arp不通的设备
						try { 
							col = NeARPQue.getValue();
							ite2 = col.iterator();
							while (ite2.hasNext()) {
								try {
									nco = (NeLinkCountObject) ite2.next();
									// 得到相应的oltId
									oltId = nco.getOltID();
									// 查询是否被删除，如果被删除不在处理
									if ((olt = NeInfoQue.get(oltId)) != null) {  
								       String strIP=StringHelper.getstrIPByInt(olt.getIpAddr());
								       startArpd(strIP);
									}else {
										Debugger
										.getLogger()
										.logError("－ArpThd－－－判断设备设备编号为：" + oltId + ":在NeLinkCountQue中存在，在NeInfoQue中不存在此设备");
										// continue skips both the removal and the pause. A device
										// missing from NeInfoQue therefore stays in NeARPQue and
										// keeps myarpflag true.
										continue;
									}
									// The device is removed from the collection being iterated and
									// also deleted by id from NeARPQue.
									ite2.remove();
									NeARPQue.delete(oltId);
								} catch (Exception ex) {
									Debugger
											.getLogger()
											.logError(
													"－ArpThd－－－判断设备设备编号为："
															+ oltId
															+ "对队列数据同步读写错误！");
	        						 
									System.out.println(ex.getMessage());
									continue;
								}
								try {

									  Thread.sleep( 50 ) ;
								} catch (Exception ex3) { 
									Debugger
											.getLogger()
											.logError(
													"－－－CheckNeStatusThd－－－－－－Thread.sleep(QxCfgInfo.getSnmpLinkTime()发生异常");
								}
							}
						} catch (Exception ex) {
							Debugger.getLogger().logExcept("－－－－－－ArpThd－－－－－处理异常",ex);
							System.out.println(ex.getStackTrace());
						}
					}
					//看arp是否完成
					col = NeARPQue.getValue();
					if (col.size() == 0) {
						myarpflag=false;
					}
				}
				try {
					Thread.sleep(2000);
				} catch (Exception ex3) {
					Debugger
							.getLogger()
							.logError(
									"－－－CheckNeStatusThd－－－－－－Thread.sleep(QxCfgInfo.getSnmpLinkTime()发生异常");
				}
			} while (true);
		}

	}
	class ArpThd0 extends Thread {
		private OltObject olt = null;

		private String oltID = "";

		private NeLinkCountObject nco = null;

		int num = 0;

		NeLinkCountObject nco1 = null;

		Collection col = null;

		Iterator ite2 = null;

		AlarmObject alarmObject1 = null;

		AlarmObject alarmObject = null;



		OltObject[] olts = null;

		ENV env = null;

		int oltId;

		/**
		 * Every two seconds in ARP mode 1, launches the ARP script for each queued device without
		 * checking myarpflag. A device is removed from the iterated collection only while NeARPQue
		 * still holds it.
		 */
		public void run() {
			do {
				
				// 如果自动arp测试
				if (QxCfgInfo.getArpd() == 1) {
					// 先从NeARPQue中得到arp不通的设备
					try { 
						col = NeARPQue.getValue();
						ite2 = col.iterator();
						int periodnum=0;
						while (ite2.hasNext()) {
							try {
								nco = (NeLinkCountObject) ite2.next();
								// 得到相应的oltId
								oltId = nco.getOltID();
								// 查询是否被删除，如果被删除不在处理
								if ((olt = NeInfoQue.get(oltId)) != null) {  
							       String strIP=StringHelper.getstrIPByInt(olt.getIpAddr());
							       startArpd(strIP);
							       if (NeARPQue.get(oltId)!= null)
							       {
							    	   ite2.remove(); 
							       }
							       else
							       {
							    	System.out.println("NeARPQue.get(oltId)=null"+oltId);   
							       }
								}else {
									Debugger
									.getLogger()
									.logError("－ArpThd－－－判断设备设备编号为：" + oltId + ":在NeLinkCountQue中存在，在NeInfoQue中不存在此设备");
									continue;
								}
								// Pauses follow a repeating pattern: 50 ms after each of the first
								// ten launches, then 100 ms after the eleventh, when the counter
								// resets. For example, eleven devices take 600 ms of pauses.
								if (periodnum<10) {
									try {periodnum++;

										  Thread.sleep( 50 ) ;
									} catch (Exception ex3) { 
										Debugger
												.getLogger()
												.logError(
														"－－－ArpThd－－－－－－Thread.sleep(100)发生异常");
									}
									continue;
								}
								else
								{
									try { 
										periodnum=0;
										  Thread.sleep( 100 ) ;
									
									} catch (Exception ex3) { 
										Debugger
												.getLogger()
												.logError(
														"－－－ArpThd－－－－－－Thread.sleep(100)发生异常");
									}
								}
							} catch (Exception ex) {
								Debugger
										.getLogger()
										.logError(
												"－ArpThd－－－判断设备设备编号为："
														+ oltId
														+ "对队列数据同步读写错误！");
        						 
								System.out.println(ex.getMessage());
							}
							
						}
					} catch (Exception ex) {
						Debugger.getLogger().logExcept("－－－－－－ArpThd－－－－－处理异常",ex);
						System.out.println(ex.getStackTrace());
					}
				}
				
				try {
					Thread.sleep(2000);
				} catch (Exception ex3) {
					Debugger
							.getLogger()
							.logError(
									"－－－CheckNeStatusThd－－－－－－Thread.sleep(QxCfgInfo.getSnmpLinkTime()发生异常");
				}
			} while (true);
		}

	}
	/**
	 * 周期性检查设备连接状态，产生或清除连接中断告警，并重新测试SNMP连接
	 */
	class TestLinkThd extends Thread {
		private OltObject olt = null;

		private String oltID = "";

		private NeLinkCountObject nco = null;

		NeLinkCountObject nco1 = null;

		Collection col = null;

		Iterator ite2 = null;

		AlarmObject alarmObject1 = null;

		AlarmObject alarmObject = null;


		OltObject[] olts = null;

		ENV env = null;

		int oltId;

		

		/**
		 * Each pass walks the link counters, marks each queued device up or down, clears an
		 * existing alarm when the link is back, and raises one when it is down. It then re-tests
		 * the SNMP login of every queued device and sleeps snmpLinkTime.
		 */
		public void run() {
			
		
			do {
				try {
				col = NeLinkCountQue.getValue();
					ite2 = col.iterator();
					while (ite2.hasNext()) {
						try {
							nco = (NeLinkCountObject) ite2.next();
						} catch (Exception ex) {
							Debugger
									.getLogger()
									.logError(
											"－CheckNeStatusThd－－－判断设备设备编号为："
													+ oltId
													+ "对队列数据同步读写错误！");
							// A failure while advancing the iterator ends this pass's scan. The
							// SNMP re-test below still runs.
							break;
						}
						// 得到相应的oltId
						oltId = nco.getOltID();
						// 查询是否被删除，如果被删除不在处理
						if ((olt = NeInfoQue.get(oltId)) == null) {
							Debugger
									.getLogger()
									.logError(
											"－CheckNeStatusThd－－－判断设备设备编号为："
													+ oltId
													+ ":在NeLinkCountQue中存在，在NeInfoQue中不存在此设备");
							continue;
						}
						
						
						
						
						// A positive count means a reply has been seen. With a zero or negative
						// count in ARP mode 1 and flag 0, the device is only queued for ARP and
						// isDevicelink keeps its previous value. Otherwise the device is marked
						// down.
						if (nco.getCount() > 0) {
							// 连接上
							olt.isDevicelink = true;
						} else {
							// 连接中断

							if (QxCfgInfo.getArpd() == 1) {
								if (nco.getFlag()==0) {
									addToArpQue(nco);														
								}
								else
								{olt.isDevicelink = false;}
							} else 
							{olt.isDevicelink = false;}
						 	
						}
						
						if (olt.isDevicelink) {
							if (nco.getFlag()==0) {
						// 判断是否有连接中断的告警
						alarmObject1 = getClearTimeoutAlarmObject(
										olt,
										0);
						// A null result means no NEW_ALARM is held for this device.
						// getClearTimeoutAlarmObject has already changed a held alarm to the
						// cleared state in place.
						if (alarmObject1 != null) {
							// 已经产生连接中断告警，现在连接恢复，发送告警清除信息
							olt.setLoginFailReason(0);
							try {
								env = new ENV();
								env.isResponse = 0;
							
								 
									// Every queued device at the same IP is cleared together. The
									// same alarm object has its oltId overwritten for each device,
									// so it keeps the last matching id, and that id is the key
									// used if it goes into the resend table.
									olts = (OltObject[]) NeInfoQue
											.getValue().toArray(new OltObject[0]);
								 
								for (int i = 0; i < olts.length; i++) {
									if (olts[i].ipAddr == olt.ipAddr) {
										//更新条目
										NeLinkCountQue.get(olts[i].id).setUp();
										
										
										olts[i]
												.setLoginFailReason(0);
										alarmObject1.setOltId(olts[i].id);
										// 发送清除告警信息
										QxToAlarmStub.PushAlarmObject(
												getAlarmObjectQxToAlarmFromAlarmObject(alarmObject1), env);
											
										// 发送登录状态变化信息
										EventInterface
												.pushLoginStatusChangeEvent(
														olts[i].id,
														0);
										// 从内存中去掉此告警信息
										if (CheckNeStatusThd.alarmObjectTable
												.get(new Integer(olts[i].id)) != null) {
											CheckNeStatusThd.alarmObjectTable
													.remove(new Integer(
															olts[i].id));

										}
									}
								}
							} catch (ORBException ex) {// 如果出现orb异常
								// After an ORB failure, the table entry stays in its cleared
								// state, so later passes get null from getClearTimeoutAlarmObject
								// and the resend worker carries the clear instead. Other
								// exceptions log and skip this device's ring-sync handling.
								semaphore.accquire();
								CheckNeStatusThd.alarmObjectSendFailTable.put(
										new Integer(alarmObject1.getOltId()), alarmObject1);
								semaphore.release();
							} catch (Exception e) {
								Debugger
										.getLogger()
										.logError(
												"CheckNeStatusThd告警消失上报到Alarm进程时，Corba出错，"
														+ e.getMessage());
								continue;
							}
						}
						// A pending ring sync resets the reason and pushes status 0 once, then
						// clears the flag.
						if (olt.recordRingSyn) {
							// 发送登录状态变化信息
							try {
								olt
										.setLoginFailReason(0);
								EventInterface.pushLoginStatusChangeEvent(
										olt.id,
										0);

								env = new ENV();
								env.isResponse = 0;
							} catch (Exception e) {
								e.printStackTrace();
								continue;
							}

							olt.recordRingSyn = false;
						}
							}}
						else {
							// 连接中断的情况

							
							if (!(olt.isDevicelink)) {
								alarmObject = getTimeoutAlarmObject(
												olt,
												EmsError.SNMPError.SNMP_ERR_TIMEOUT);
								// getTimeoutAlarmObject returns either a new alarm or the one
								// already in the table, reset to new.
								if (alarmObject != null) {
									try {
										env = new ENV();
										env.isResponse = 0;
										 
											olts = (OltObject[]) NeInfoQue
													.getValue()
													.toArray(new OltObject[0]);
										 

										for (int i = 0; i < olts.length; i++) {
											if (olts[i].ipAddr == olt.ipAddr) {

												olts[i]
														.setLoginFailReason(EmsError.SNMPError.SNMP_ERR_TIMEOUT
																);
												alarmObject.setOltId(olts[i].id);
													// 发送登录状态变化信息
													int oltflag = NeLinkCountQue.get(olts[i].id).getFlag();
													// The status event is sent only for flag -1 or 0,
													// but the alarm is pushed and stored for every
													// device at that IP. All of them share one
													// AlarmObject instance, whose oltId is left at the
													// last device handled.
													if (((oltflag == -1) || (oltflag == 0) )) {
														// 如果设备是非检测状态则发送
													EventInterface
															.pushLoginStatusChangeEvent(
																	olts[i].id,
																	EmsError.SNMPError.SNMP_ERR_TIMEOUT
																	);
													}
													// 发送产生告警信息
													QxToAlarmStub
															.PushAlarmObject(
																	getAlarmObjectQxToAlarmFromAlarmObject(alarmObject),env);
													// 把告警信息放于内存链表中
													CheckNeStatusThd.alarmObjectTable
															.put(new Integer(
																	olts[i].id),
																	alarmObject);
													
												NeLinkCountQue.get(olts[i].id).setDown();
												// -2 marks that the link-down alarm has been raised
												// for this device. It also keeps the clear branch,
												// which requires flag 0, from running until a reply
												// from the device resets it (NeLinkCountObject.setCount()).
												NeLinkCountQue.get(olts[i].id).setFlag(-2);
												
												}
										}
									} catch (ORBException ex) {// 如果出现orb异常

										semaphore.accquire();
										CheckNeStatusThd.alarmObjectSendFailTable
												.put(new Integer(alarmObject.getOltId()),
														alarmObject);
										semaphore.release();
									} catch (Exception e) {
										Debugger
												.getLogger()
												.logError(
														"CheckNeStatusThd告警产生上报到Alarm进程时，Corba出错，"
																+ e.getMessage());
									}
								}
							}
						}
				}
				}catch (Exception ex) {
					Debugger.getLogger().logExcept("－－－－－－CheckNeStatusThd－－－－－处理告警异常",ex);
				}
				try {
					// The second phase calls testLink for every queued device. It then looks up
					// the link counter by the device's dotted IP string and, when one is found,
					// sets its count to 1. It pauses 50 ms after devices 0, 50, 100 and so on.
					olts = (OltObject[]) NeInfoQue.getValue()
							.toArray(new OltObject[0]);
					for (int i = 0; i < olts.length; i++) {
						try {
							
							testLink(olts[i]);
						} catch (Exception es) {
					  System.out.println("testLink时有异常");
							continue;
						}
					   oltID = StringHelper.getstrIPByInt(olts[i].getIpAddr());
					   nco1 = NeLinkCountQue.get(oltID);
						if (nco1!=null) { 
							nco1.setCount(1);
									 }
					   if (i % 50==0) {
					   try {
							Thread.sleep(50);
							
						} catch (Exception ex) {
						}
					   }
					}

				} catch (Exception ex) {
					Debugger.getLogger().logExcept("测试SNMP连接异常", ex);
				}
				try {

					Thread.sleep(QxCfgInfo.getSnmpLinkTime());
				} catch (Exception ex3) {
					Debugger
							.getLogger()
							.logError(
									"－－－CheckNeStatusThd－－－－－－Thread.sleep(QxCfgInfo.getSnmpLinkTime()发生异常");
				}
			} while (true);
		}

	}

	

	class DealAlarmReportFail extends Thread // 处理告警上报失败的post错误重新上报的类
	{

		/**
		 * Every 18 seconds, if the resend table is not empty, resends each stored alarm while
		 * holding the semaphore, and removes the alarms that return 0. For devices still in
		 * NeInfoQue, it sets the reason and pushes a status event by alarm state, whether or not
		 * the resend succeeded: state 2 gives 0, and any other state gives a timeout.
		 */
		public void run() {
			Enumeration enumAlarm = null;
			AlarmObject alarmObject = null;
			OltObject oltObject = null;
			int result;
			ENV env = null;
			do {
				try {
					Thread.sleep(18000); // 每18秒对告警失败表重新上报一次
					if (!(alarmObjectSendFailTable.isEmpty())) {
						semaphore.accquire();
						enumAlarm = alarmObjectSendFailTable.elements();
						while (enumAlarm.hasMoreElements()) {
							alarmObject = (AlarmObject) enumAlarm
									.nextElement();
							oltObject = NeInfoQue.get(alarmObject.getOltId());
							env = new ENV();
							env.isResponse = 0;
							result = QxToAlarmStub
									.PushAlarmObject(
											getAlarmObjectQxToAlarmFromAlarmObject(alarmObject),
											env);
							// 上报成功则从失败队列里面去掉
							if (result == 0) {
								alarmObjectSendFailTable.remove(new Integer(
										alarmObject.getOltId()));
							}
							Debugger
									.getLogger()
									.logError(
											"DealAlarmReportFail的设备----------------------------------上报告警"
													+ alarmObject
															.toString());
							if (oltObject == null) {
								continue;
							}
							if (alarmObject.getAlarmState() == 2) {
								// 如果是清除告警，发送清除事件
								oltObject
										.setLoginFailReason(0);
								EventInterface.pushLoginStatusChangeEvent(
										oltObject.id,
										0);
							} else {
								// 如果是新的告警，发送“通讯中断事件”
								oltObject
										.setLoginFailReason(EmsError.SNMPError.SNMP_ERR_TIMEOUT);
								EventInterface
										.pushLoginStatusChangeEvent(
												oltObject.id,
												EmsError.SNMPError.SNMP_ERR_TIMEOUT);
							}
						}// while
						semaphore.release();
					}
				} catch (Exception ex) {
					// The semaphore is released on any exception, so a failed resend does not
					// leave TestLinkThd blocked on it.
					semaphore.release();
				}
			} while (true);
		}

	}

	class AutoLoginThd extends Thread {
		/**
		 * Every 30 seconds, calls autoLogin for each queued device that is not logged in. An
		 * exception skips the sleep, so the next pass starts at once.
		 */
		public void run() {
			do {
				try {
					OltObject[] olts = (OltObject[]) NeInfoQue
							.getValue().toArray(new OltObject[0]);
					for (int i = 0; i < olts.length; i++) {
						if (!olts[i].isLogined()) {
							SnmpAdapterInterface.autoLogin(olts[i]);
						}
					}
					Thread.sleep(30000);
				} catch (Exception ex) {
					Debugger.getLogger().logExcept("", ex);
				}
			} while (true);
		}

	}

	/**
	 * 根据连接结果产生连接中断告警对象
	 * 
	 * @param linkResult
	 * @return
	 */

	public AlarmObject getTimeoutAlarmObject(OltObject olt, int linkResult) {
		// 1. 之前不存在连接中断的告警时，产生新的连接中断告警
		if ((linkResult != 0)
				&& (CheckNeStatusThd.alarmObjectTable.get(new Integer(olt.id)) == null)) {

				// The new alarm uses level 1, kind 1, node type 1, type 100 (the type the history
				// query restores), and a GenTime equal to the current epoch seconds. It is not
				// stored here; the caller puts it in the table after pushing it.
				alarmObject2 = new AlarmObject();
				alarmObject2.setOltId(olt.id);
				alarmObject2.setAlarmLevel((byte) 1);
				alarmObject2.setAlarmState((byte)AlarmState.NEW_ALARM);
				int currentTime = (int) (System.currentTimeMillis() / 1000);
				alarmObject2.setGenTime(currentTime);
				alarmObject2.setNodeType((byte)1);// 设备检查
				alarmObject2.setAlarmkind((byte)1);// 设备检查
				alarmObject2.setAlarmType(100);
				alarmObject2.setClearTime(0);
				alarmObject2.setAffirmTime(0);
				alarmObject2.setAffirmUserId( ( short ) 0 ) ;

				Debugger.getLogger().logDebug(
				"[AlarmMgrRM_I.alarmReceive] : receive " + alarmObject2.toString());
				return alarmObject2;

		}

		// 2. 已存在连接中断的告警时，重置该告警
		if (linkResult != 0) {
				// An alarm already in the table is reused and set back to NEW_ALARM, with clear
				// time, affirm data and clear reason zeroed. Its GenTime is kept. A linkResult of
				// 0 gives null.
				alarmObject2 = CheckNeStatusThd.alarmObjectTable
						.get(new Integer(olt.id));
				alarmObject2.setAlarmType(100);
				alarmObject2.setAlarmState((byte)AlarmState.NEW_ALARM);
				int currentTime = (int) (System.currentTimeMillis() / 1000);
				int clearTime = 0;
				alarmObject2.setClearTime(clearTime);
				alarmObject2.setAffirmTime(0);
				alarmObject2.setAffirmUserId((short) 0);
				alarmObject2.setClearReason((byte) 0);
				alarmObject2.setAlarmLevel((byte) 1);
				alarmObject2.setAlarmkind((byte) 1);
				return alarmObject2;
		}

	
			return null;
	}

	/**
	 * 清除连接中断告警
	 * 
	 * @param olt
	 * @param linkResult
	 * @return
	 */
	public AlarmObject getClearTimeoutAlarmObject(OltObject olt, int linkResult) {
		// 1. 判断是否已经存在连接中断的告警， 若无，直接返回
		if ((CheckNeStatusThd.alarmObjectTable.get(new Integer(olt.id)) == null)
				|| 
				(CheckNeStatusThd.alarmObjectTable.get(new Integer(
						olt.id)).getAlarmState() != (byte)AlarmState.NEW_ALARM)) {

			// Returns null when no alarm is held or the held alarm is not NEW_ALARM. Otherwise it
			// changes the table entry in place to HIS_ALARM, with a clear time of now and clear
			// reason 2. linkResult is not read.
			return null;
		}

		// 2. 产生连接中断告警清除
		else  {

			alarmObject3 = CheckNeStatusThd.alarmObjectTable.get(new Integer(olt.id));
			alarmObject3.setAlarmType(100);
			alarmObject3.setAlarmState((byte)AlarmState.HIS_ALARM);
			int clearTime = (int) (System.currentTimeMillis() / 1000);
			alarmObject3.setClearTime(clearTime);
					
				alarmObject3.setAffirmTime(0);
				alarmObject3.setAffirmUserId((short)0);
				alarmObject3.setClearReason((byte) 2);

			Debugger.getLogger().logDebug(
					"[AlarmMgrRM_I.alarmReceive] : receive " + alarmObject3.toString());

			return alarmObject3;
		}

	
	}

	/**
	 * AlarmObject转化为AlarmObjectQxToAlarm
	 * @param alarmObject
	 * @return
	 */
	private AlarmObjectQxToAlarm getAlarmObjectQxToAlarmFromAlarmObject(
			AlarmObject alarmObject) {

		// Copies the alarm's fields one by one into a new transfer object. That object also
		// replaces the alarmObjectToAlarm field, which the next call overwrites.
		alarmObjectToAlarm = new AlarmObjectQxToAlarm();
		alarmObjectToAlarm.alarmId = alarmObject.getAlarmId(); 
		alarmObjectToAlarm.oltId = alarmObject.getOltId();
		alarmObjectToAlarm.slotId = alarmObject.getSlotid();
		alarmObjectToAlarm.alarmkind = alarmObject.getAlarmkind();
		alarmObjectToAlarm.alarmType = alarmObject.getAlarmType();
		alarmObjectToAlarm.alarmLevel = alarmObject.getAlarmLevel();
		alarmObjectToAlarm.alarmState = alarmObject.getAlarmState();
		alarmObjectToAlarm.affirmTime = alarmObject.getAffirmTime();
		alarmObjectToAlarm.affirmUserId = alarmObject.getAffirmUserId();
		alarmObjectToAlarm.afirmstate = alarmObject.getAfirmstate();
		alarmObjectToAlarm.clearReason = alarmObject.getClearReason();
		alarmObjectToAlarm.clearTime = alarmObject.getClearTime();
		alarmObjectToAlarm.genTime = alarmObject.getGenTime();
		alarmObjectToAlarm.nodeType = alarmObject.getNodeType();
		return alarmObjectToAlarm;

	}
}
