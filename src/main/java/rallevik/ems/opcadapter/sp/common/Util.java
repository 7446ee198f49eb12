/*
 * Wraps remote resource-manager stubs for OLT equipment, subnets, links and alarms behind static
 * helpers. The stubs are shared, bound once in the static block and then used for filtered queries
 * whose rows come back as string arrays in the order of the requested fields. A cache of OLT
 * records keyed by device id is rebuilt from a full query whenever it is empty or lacks a
 * requested id. Other helpers probe for unused IP addresses and ids, look up single records by
 * name, and clear or raise alarms for every OLT matched by a subnet filter. Each string put into a
 * quoted filter literal passes through escapeLiteral first.
 */
package rallevik.ems.opcadapter.sp.common;

import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.net.IpAddressConverter;
import com.rallevik.imtp.shared.orb.OptORB;

import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import rallevik.ems.common.idlmap.AlarmMgr_AlarmReceive_Info;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.OLTEquip_CreateInfo;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._AlarmMgrRMStub;
import rallevik.ems.common.idlmap._DeleteDeviceAlarmStub;
import rallevik.ems.common.idlmap._OLTEquipRMStub;
import rallevik.ems.common.idlmap._SubnetRMStub;
import rallevik.ems.common.rminfo.install.ODNLinkRMInfo;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.opcadapter.sp.object.SubnetObject;
import rallevik.ems.qxadapter.EventInterface;
import rallevik.ems.qxadapter.data.OltObject;

public class Util {
	/**
	 * The four stubs are shared by every method and bound once below; a failed bind is only
	 * printed, so the class still loads.
	 */
	private static _OLTEquipRMStub oltStub = new _OLTEquipRMStub();
	private static _SubnetRMStub SubnetStub = new _SubnetRMStub();
	private static _DeleteDeviceAlarmStub deleteAlarmStub = new _DeleteDeviceAlarmStub();
	private static _AlarmMgrRMStub alarmStub = new _AlarmMgrRMStub();
	/**
	 * Replaced as a whole by regetOltsMap rather than updated entry by entry, so a caller keeping
	 * an older reference keeps the older data.
	 */
	private static Map<Integer,OltObject> oltsmap = new ConcurrentHashMap<Integer,OltObject>();
	/**
	 * Starting candidate for getUniqueIPAddr; that method probes with a local copy, so every call
	 * starts from this same value.
	 */
	private static long currentIp = 3232238081L;
	/**
	 * Starting candidate for getUniqueOltId, likewise read but not advanced.
	 */
	private static int currentId = 1000;
	//控制即时通信告警 
	public static int communicationFaultAlarm = 100;
	
	static{
		try {
			// The ORB must be initialised before any stub can bind.
			OptORB.initial("Kyopcadaptersrv.exe","localhost");
			oltStub.bind();
			SubnetStub.bind();
			alarmStub.bind();
			deleteAlarmStub.bind();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * 重新获取所有的OLT设备信息
	 * @return
	 */
	public static Map<Integer,OltObject> regetOltsMap(){
		oltsmap = getAllOltInfo();
		return oltsmap;
	}
	
	/**
	 * 获取所有的OLT设备信息
	 * @return
	 */
	public static Map<Integer,OltObject> getOltsmap(){
		// An empty map also triggers a refetch, so if the remote query keeps returning nothing,
		// every call goes back to the server.
		if(oltsmap == null || oltsmap.isEmpty()){
			return regetOltsMap();
		}
		return oltsmap;
	}
	
	
	/**
	 * 根据OLTID获取OLT所有信息的对象
	 * @param oltid
	 * @return OltObject
	 */
	public static OltObject getOlt(int oltid){
		OltObject olt = null;
		olt = getOltsmap().get(oltid);
		// A miss reloads the whole cache; an id that does not exist costs one full query per call
		// and still returns null.
		if(olt == null){
			oltsmap = regetOltsMap();
			olt = oltsmap.get(oltid);
		}
		return olt;
	}
	
	/**
	 * 初始化全部设备信息
	 * @return Map<Integer,OltObject>
	 */
	private static Map<Integer,OltObject> getAllOltInfo(){
		Map<Integer,OltObject> map = new ConcurrentHashMap<Integer,OltObject>();
		StrRtnRowValueListHolder records = null;
		int result = 0;
		try {
			// Column order matters: the loop below reads indices 0, 2, 3, 4, 6 and 7 by position.
			String[] fields = { "dn","AutoLogFlag","OpState","QxIpAddr","QxTCPPort","DeviceType","SnmpGetCommunity","SnmpSetCommunity"};
			NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
			// An empty filter string selects every OLT record.
			StringBuffer filterStr = new StringBuffer();
			records = new StrRtnRowValueListHolder();
			result = oltStub.get(new InvokeId(), dn, new RMFilter(filterStr.toString(), ""), fields,
					records);
		} catch (Exception e) {
			// Query failures return an empty map instead of throwing, which leaves getOltsmap to
			// retry on its next call.
			Debugger.getLogger().logExcept(
					"[CheckNeStatusThd::getAllOltInfo] : get records Error" ,e);
			return map;
		}
		if (result != 0) {
			Debugger.getLogger().logError(
					"[CheckNeStatusThd::getAllOltInfo] : get records Error");
			return map;
		}
		
		int length = records.value.length;
		if (length == 0) {
				Debugger.getLogger().logError(
						"[CheckNeStatusThd::getAllOltInfo] : 0 records ");
				return map;
		}
		OltObject[] devices = new OltObject[length];

		// A row that fails to parse, such as a non-numeric DN kind or port, is logged and skipped,
		// and the other rows are still returned.
		for (int i = 0; i < length; i++) {
			devices[i] = new OltObject();
			try {
			NameComponent[] dn = DNHelper.stringToDN(records.value[i][0]);
			// The device id is the numeric kind of the last DN component.
			devices[i].id = Integer.parseInt(dn[dn.length - 1].kind);
			devices[i].ipAddr = UInteger.parseUInteger(records.value[i][3]);
			devices[i].snmpPort = Short.parseShort(records.value[i][4]);
			// The OpState column is stored as the login-fail reason.
			devices[i].setLoginFailReason(Short.parseShort(records.value[i][2]));
			devices[i].setSnmpGetCommunity(records.value[i][6]);
			devices[i].setSnmpSetCommunity(records.value[i][7]);
			// If two rows yield the same id, the later row replaces the earlier one.
			map.put(devices[i].id, devices[i]);
			} catch (NumberFormatException e) {
				Debugger.getLogger().logExcept("[CheckNeStatusThd::getAllOltInfo] : bad record " + i, e);
			}
		}
		return map;
	}
	
	
	/**
	 * 生成olt不重复的ip地址
	 * @return
	 */
	public static synchronized String getUniqueIPAddr() throws Exception{
		// Probes upward one address at a time until no OLT has that QxIpAddr; for example, if the
		// start value and the next are both taken, the start value plus two is returned in dotted
		// form. The lock only orders callers within this process.
		long currentIpBak = Util.currentIp;
		while(true){
			String[] fields = { "QxIpAddr"};
			NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
			RMFilter filter = new RMFilter("QxIpAddr="+ currentIpBak, "");
			StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
			// The result code is not checked; only an empty row set counts as free.
			oltStub.get(new InvokeId(), dn, filter, fields, records);
			if (records.value.length == 0) {
				return getStrIpByLong(currentIpBak);
			}else{
				currentIpBak = currentIpBak +1;
			}
		}
	}
	
	/**
	 * 生成olt不重复的id
	 * @return
	 */
	public static synchronized int getUniqueOltId() throws Exception{
		// Same probe as getUniqueIPAddr, but by DN built from the id: if OLTs 1000 and 1001 exist,
		// 1002 is returned.
		int oltId = Util.currentId;
		while(true){
			String oltDn = OLTEquipRMInfo.getDNStr(oltId);
			
			String[] fields = { "QxIpAddr"};
			NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
			RMFilter filter = new RMFilter("dn='"+ oltDn +"'", "");
			StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
			oltStub.get(new InvokeId(), dn, filter, fields, records);
			if (records.value.length == 0) {
				return oltId;
			}else{
				oltId = oltId +1;
			}
		}
	}
	
	/**
	 * 根据Olt的name获取OLT的id
	 * @param oltName
	 * @return int
	 * @throws Exception
	 */
	public static int getOltId(String oltName) throws Exception{
		String[] fields = { "dn" };
		NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
		RMFilter filter = new RMFilter("Name='" + escapeLiteral(oltName) + "'", "");
		StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
		oltStub.get(new InvokeId(), dn, filter, fields,
				records);
		// Exactly one matching name is required; zero or several matches throw.
		if(records.value.length == 1){
			return Integer.parseInt(OLTEquipRMInfo.getOLTIdStr(records.value[0][0]));
		}else{
			throw new Exception();
		}
	}
	
	/**
	 * 判断是否存在OLT
	 * @param oltName
	 * @return boolean
	 * @throws Exception
	 */
	public static boolean isExistOlt(String oltName) throws Exception{
		String[] fields = { "dn" };
		NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
		RMFilter filter = new RMFilter("Name='" + escapeLiteral(oltName) + "'", "");
		StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
		oltStub.get(new InvokeId(), dn, filter, fields,
				records);
		// Several OLTs with the same name also give false.
		if(records.value.length == 1){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 根据名字获取设备dn
	 * @param oltName
	 * @return
	 * @throws Exception
	 */
	public static String getOltDn(String oltName) throws Exception{
		String[] fields = { "dn" };
		NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
		RMFilter filter = new RMFilter("Name='" + escapeLiteral(oltName) + "'", "");
		StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
		oltStub.get(new InvokeId(), dn, filter, fields,
				records);
		if(records.value.length == 1){
			return records.value[0][0];
		}
		return null;
	}
	
	/**
	 * 根据DevAddr获取设备Dn
	 * @param devAddr
	 * @return
	 * @throws Exception
	 */
	public static String getOltDnByDevAddr(String devAddr) throws Exception{
		String[] fields = { "dn" };
		NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
		// The device address is matched against the Description column.
		RMFilter filter = new RMFilter("Description='" + escapeLiteral(devAddr) + "'", "");
		StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
		oltStub.get(new InvokeId(), dn, filter, fields,
				records);
		if(records.value.length == 1){
			return records.value[0][0];
		}
		return null;
	}
	/**
	 * 获取子网dn
	 * @param subnetName
	 * @return
	 * @throws Exception
	 */
	public static String getSubnetDn(String subnetName) throws Exception{
		String[] fields = { "dn" };
		NameComponent[] dn = SubnetRMInfo.getInstance().getDN();
		RMFilter filter = new RMFilter("subnetName='" + escapeLiteral(subnetName) + "'", "");
		StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
		// The subnet DN is queried through the OLT stub.
		oltStub.get(new InvokeId(), dn, filter, fields,
				records);
		if(records.value.length == 1){
			System.out.println(records.value[0][0]);
			return records.value[0][0];
		}
		return null;
	}
	
	/**
	 * 获取所有子网
	 * @return
	 * @throws Exception
	 */
	public static Vector getAllSubnet() throws Exception{
		Vector olts = new Vector();
		String[] fields = { "subnetName", "description" ,"domainIdList"};
		NameComponent[] dn = SubnetRMInfo.getInstance().getDN();
		// The second requested column is parsed with Integer.parseInt and passed as the
		// SubnetObject's second argument; a non-numeric value throws and aborts the whole call,
		// discarding rows already read.
		RMFilter filter = new RMFilter("domainIdList='2032'", "");
		StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
		SubnetStub.get(new InvokeId(), dn, filter, fields,
				records);
		for(int i=0;i<records.value.length;i++){
			String sunetName = records.value[i][0];
			int portId = Integer.parseInt(records.value[i][1]);
			String description =records.value[i][2];
			SubnetObject subnet = new SubnetObject(sunetName,portId,description);
			olts.add(subnet);
		}
		return olts;
	}
	/**
	 * 刷新子网下设备的告警
	 * @param subnetName
	 * @param connectionState
	 */
	public static void refreshAlarm(String subnetName, boolean connectionState) throws Exception {
		String subnetDn = getSubnetDn(subnetName);
		// The subnet's DN kind is wrapped in commas, e.g. kind 5 gives ",5,", the same form
		// getSubnetIdList builds.
		String subnetIdList = "," + SubnetRMInfo.getInstance().getDNKind(subnetDn) + ",";
		//查询子网下的IP，清除OLT上的告警
		String[] fields = { "dn" };
		NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
		StringBuffer filterStr = new StringBuffer();
		filterStr.append("subnetIdList='").append(escapeLiteral(subnetIdList)).append("'");
		filterStr.append(" AND ");
		filterStr.append("DeviceType = 2032");

		RMFilter filter = new RMFilter(filterStr.toString(), "");
		
		StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
		
		oltStub.get(new InvokeId(), dn, filter, fields,
				records);
		int[] oltIds = new int[records.value.length];
		for(int i=0;i<records.value.length;i++){
			// For each OLT found, its alarms are deleted before a login-status event with value 0
			// is pushed.
			oltIds[i] = Integer.parseInt(OLTEquipRMInfo.getOLTIdStr(records.value[i][0]));
			deleteAlarmStub.DeleteAlarmByDeviceID(oltIds[i]);
			EventInterface.pushLoginStatusChangeEvent(oltIds[i], 0);
		}
		// Only when the connection is down, after a one-second pause following the clears, a
		// single communication alarm per OLT is raised, and then a status event with value 7022 is
		// pushed.
		if(!connectionState){
			Thread.sleep(1000);
			for(int i=0;i<oltIds.length;i++){
				// A one-element array, so the inner loop builds exactly one alarm: slot and port
				// 0, level 1, state 1.
				AlarmMgr_AlarmReceive_Info[] receiveInfo = new AlarmMgr_AlarmReceive_Info[1];
				for (int j = 0; j < receiveInfo.length; j++) {
					receiveInfo[j] = new AlarmMgr_AlarmReceive_Info();
					receiveInfo[j].oltId = oltIds[i];
					receiveInfo[j].slotId = 0;
					receiveInfo[j].portId = 0;
					receiveInfo[j].alarmType = communicationFaultAlarm;
					receiveInfo[j].alarmLevel = 1;
					receiveInfo[j].alarmState = 1;
					// Generation time is whole seconds since the epoch, narrowed to int.
					receiveInfo[j].genTime = (int) (System.currentTimeMillis() / 1000);
				}
				alarmStub.alarmReceive(receiveInfo);
				EventInterface.pushLoginStatusChangeEvent(oltIds[i], 7022);
			}
		}
	}
	
	/**
	 * 清除olt下的告警
	 * @param subnetName
	 * @param connectionState
	 */
	public static void refreshSubnetAlarm(String subnetName, boolean connectionState) throws Exception {
		//查询子网下的IP，清除OLT上的告警
		String[] fields = { "dn" };
		NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
		// Unlike refreshAlarm, OLTs are selected by their ContactWay column equalling the subnet
		// name, with no device-type condition; the remaining steps are the same.
		RMFilter filter = new RMFilter("ContactWay='" + escapeLiteral(subnetName) + "'", "");
		StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
		
		oltStub.get(new InvokeId(), dn, filter, fields,
				records);
		int[] oltIds = new int[records.value.length];
		for(int i=0;i<records.value.length;i++){
			oltIds[i] = Integer.parseInt(OLTEquipRMInfo.getOLTIdStr(records.value[i][0]));
			deleteAlarmStub.DeleteAlarmByDeviceID(oltIds[i]);
			EventInterface.pushLoginStatusChangeEvent(oltIds[i], 0);
		}
		if(!connectionState){
			Thread.sleep(1000);
			for(int i=0;i<oltIds.length;i++){
				AlarmMgr_AlarmReceive_Info[] receiveInfo = new AlarmMgr_AlarmReceive_Info[1];
				for (int j = 0; j < receiveInfo.length; j++) {
					receiveInfo[j] = new AlarmMgr_AlarmReceive_Info();
					receiveInfo[j].oltId = oltIds[i];
					receiveInfo[j].slotId = 0;
					receiveInfo[j].portId = 0;
					receiveInfo[j].alarmType = communicationFaultAlarm;
					receiveInfo[j].alarmLevel = 1;
					receiveInfo[j].alarmState = 1;
					receiveInfo[j].genTime = (int) (System.currentTimeMillis() / 1000);
				}
				alarmStub.alarmReceive(receiveInfo);
				EventInterface.pushLoginStatusChangeEvent(oltIds[i], 7022);
			}
		}
	}
	
	/**
	 * 判断两个端口之间是否存在线路
	 * @param eastPortDn
	 * @param westPortDn
	 * @return
	 * @throws Exception
	 */
	public static boolean isExistLine(String eastPortDn,String westPortDn) throws Exception{
		String[] fields = { "dn" };
		NameComponent[] dn = ODNLinkRMInfo.getInstance().getDN();
		StringBuffer filterStr = new StringBuffer();
		// Matches a link stored in either direction: east/west as given, or swapped.
		filterStr.append("(").append("EastPortDn='").append(escapeLiteral(eastPortDn)).append("'");
		filterStr.append(" AND ");
		filterStr.append("WestPortDn='").append(escapeLiteral(westPortDn)).append("')");
		
		filterStr.append(" OR ");
		
		filterStr.append("(").append("EastPortDn='").append(escapeLiteral(westPortDn)).append("'");
		filterStr.append(" AND ");
		filterStr.append("WestPortDn='").append(escapeLiteral(eastPortDn)).append("')");

		RMFilter filter = new RMFilter(filterStr.toString(), "");
		StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
		oltStub.get(new InvokeId(), dn, filter, fields,
				records);
		// True only for exactly one match, so a port pair joined by two links gives false.
		if(records.value.length == 1){
			return true;
		}else{
			return false;
		}
	}
	
	private static String escapeLiteral(String value) {
		if (value == null) {
			return null;
		}
		// Doubling each single quote keeps the value inside the quoted filter literal, e.g. O'Neil
		// becomes O''Neil. A null input stays null, and concatenating it into a filter adds the
		// text "null".
		return value.replace("'", "''");
	}
	
	/**
	 * Builds the comma-wrapped subnet id string in the same way refreshAlarm does.
	 */
	public static String getSubnetIdList(String subnetName) throws Exception{
		String subnetDn = getSubnetDn(subnetName);
		return "," + SubnetRMInfo.getInstance().getDNKind(subnetDn) + ",";
	}
	
	/**
	 * 转换IP为字符串形式
	 */
	public static String getStrIpByLong(long longIp) throws Exception {
        StringBuffer strIp = new StringBuffer();
        long sumO = longIp;
        long desSum = 0x01;
        for (int i = 0; i < 4; i++) {
            desSum = 0x01;
            for (int j = 0; j < 4 - i - 1; j++) {
                sumO = (int) (sumO / 0x100);
                desSum *= 0x100;
            }
            strIp.append(sumO);
            if (i != 3) {
                strIp.append('.');
            }
            sumO = longIp - (sumO * desSum);
            longIp = sumO;
        }
        return strIp.toString();
	}
	
	public static void main(String[] args) {
		// Builds the DN of OLT 1000 and renames that OLT through the stub bound in the static
		// block.
		String oltdn = OLTEquipRMInfo.getDNStr(1000);
		NameComponent[] dn = DNHelper.stringToDN(oltdn);
		OLTEquip_CreateInfo createInfo = new OLTEquip_CreateInfo();
		createInfo.name = "设备_200";
		createInfo.startTime = TimeHelper.generateTimeFromS(System.currentTimeMillis()/1000);
		createInfo.qxIpAddr = IpAddressConverter.textToNumericFormat("192.168.1.200");
		createInfo.qxIpMask = IpAddressConverter.textToNumericFormat("255.255.255.0");
		createInfo.deviceType = 0x00010000;
		createInfo.subnetIdList = ",";
		oltStub.setOLTName(new InvokeId(), dn, "gogo");
	}
}
