/*
 * Runs a background thread that turns queued alarm objects into messages and delivers each one
 * over a socket to the host and port read from EmailNcConfig. For each non-empty batch,
 * AlarmSendToNc reloads users and device records, reads a capped number of alarms from
 * AlarmToEmailQue, and finds recipients through the subnet groups of the alarm's device. It then
 * builds a title and body and queues one message per recipient in alarmmsgQue before sending them.
 * Failed sends move to secondalarmmsgQue and get one more attempt in SecondSendAlarmMessage. The
 * static maps usermap and oltsmap are shared by all instances and by the static helpers getOlt and
 * getSource.
 */
package rallevik.ems.server.alarm;

import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.net.IpAddressConverter;
import com.rallevik.imtp.shared.orb.error.ORBException;
import com.rallevik.imtp.shared.orb.utility.ORBParaHelper;
import com.rallevik.notify.alarm.AlarmMessage;
import com.rallevik.notify.alarm.AlarmMessageImp;
import com.rallevik.pub.SocketUtil;

import java.net.Socket;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._OLTEquipRMStub;
import rallevik.ems.common.macro.AlarmState;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.user.UserAccountMgrInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.PhyPortIdHelper;
import rallevik.ems.qxadapter.data.OltObject;
import rallevik.ems.server.alarm.object.AlarmObject;
import rallevik.ems.server.alarm.queue.AlarmToEmailQue;
import rallevik.ems.server.common.enumerus.AlarmKindEnum;
import rallevik.ems.server.common.enumerus.AlarmLevelEnum;
import rallevik.ems.server.common.enumerus.AlarmTypeHelper;
import rallevik.ems.server.emssrv.install.olt.OLTEquipRM_i;
import rallevik.ems.server.user.UserAccountMgr_I;
import rallevik.ems.sysmonitor.Messages;

public class AlarmToNcThread extends Thread {

	/**
	 * Maps a subnet group id to a comma-separated list of user login names, replaced from
	 * EmailNcConfig.getEmailMapNS() at the start of each batch; when it is null, the default-group
	 * path removes the alarm unsent.
	 */
	private Map<Integer, String> map = null;
	/**
	 * Maps a login name to its userDescription attribute, which the send path treats as the
	 * recipient address; loadUsers only adds or overwrites entries and never removes them.
	 */
	private static Map<String, String> usermap = new ConcurrentHashMap<String, String>();
	
	public static Map<String, String> getUsermap() {
		return usermap;
	}

    /**
     * 得到Olts Map
     */
    public static Map<Integer, OltObject> getOltsmap() {
        if (oltsmap == null) {
        	oltsmap = regetOltsMap();
        }
        return oltsmap;
    }

    /**
     * Looks the id up in the cached map; on a miss it reloads every device record and looks again,
     * so an id that is still absent returns null at the cost of one full reload per call.
     */
    public static OltObject getOlt(int oltid) {
        OltObject olt = null;
		olt = getOltsmap().get(oltid);
		if (olt == null) {
			oltsmap = regetOltsMap();
			olt = oltsmap.get(oltid);
		}
        return olt;
    }
	
	/**
	 * Set once the first loadUsers call succeeds; until then run() retries the user load every
	 * cycle and sends nothing.
	 */
	boolean loaduserflag = false;

	/**
	 * Maps a device id to its OltObject; each reload replaces the whole map reference with a fresh
	 * map rather than updating entries, so a reader holding the old reference keeps seeing the
	 * previous records.
	 */
	private static Map<Integer, OltObject> oltsmap = new ConcurrentHashMap<Integer, OltObject>();

    /**
     * Holds the messages built during the current batch, which are drained and sent at the end of
     * AlarmSendToNc; it is static, so every instance shares it.
     */
    private static ConcurrentLinkedQueue<AlarmMessage> alarmmsgQue = new ConcurrentLinkedQueue<AlarmMessage>();
    /**
     * Holds messages whose first send failed; SecondSendAlarmMessage sends each one once more and
     * drops it whatever the result.
     */
    private static ConcurrentLinkedQueue<AlarmMessage> secondalarmmsgQue = new ConcurrentLinkedQueue<AlarmMessage>();
	private static final _OLTEquipRMStub oltEquipRMStub = new _OLTEquipRMStub();

	static {
		try {
			oltEquipRMStub.bind();
		} catch (ORBException ex) {
			Debugger.getLogger().logExcept("OLTEquipRMStub.bind: ", ex);
		}
	}

    /**
     * 获取所有设备数据
     *
     * @return
     */
    private static Map<Integer, OltObject> getAllOltInfo() {
    	// Never returns null: every failure path below returns this map empty, so callers can look
    	// up ids without a null check.
    	Map<Integer, OltObject> map = new ConcurrentHashMap<Integer, OltObject>();
        // Row columns follow this array: index 0 is dn, 2 OpState, 3 QxIpAddr, 4 QxTCPPort, 6
        // SnmpGetCommunity and 7 Name; indexes 1 and 5 are fetched but not read below.
        String[] fields = { "dn", "AutoLogFlag", "OpState", "QxIpAddr", "QxTCPPort", "DeviceType", "SnmpGetCommunity", "Name" };
        NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
        StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
        int result = 0;
        // 从enms获取设备数据
        try {
            result = oltEquipRMStub.get(new InvokeId(), dn, new RMFilter("", ""), fields, records);
        } catch (Exception e) {
            Debugger.getLogger().logExcept("[CheckNeStatusThd::getAllOltInfo] : get records Error", e);
            return map;
        }
        if (result != 0) {
            Debugger.getLogger().logError("[CheckNeStatusThd::getAllOltInfo] : get records Error");
            return map;
        }
        int length = records.value.length;
        if (length == 0) {
            Debugger.getLogger().logError("[CheckNeStatusThd::getAllOltInfo] : 0 records ");
            return map;
        }

        OltObject[] devices = new OltObject[length];
        for (int i = 0; i < length; i++) {
            devices[i] = new OltObject();
            // A row that fails to parse is logged and skipped, and the other rows are still
            // returned.
            try {
            dn = DNHelper.stringToDN(records.value[i][0]);
            // The device id is the kind of the last DN component, parsed as an int; the same id
            // keys the map, so a later row with a duplicate id replaces the earlier one.
            devices[i].id = Integer.parseInt(dn[dn.length - 1].kind);
            devices[i].ipAddr = UInteger.parseUInteger(records.value[i][3]);
            devices[i].snmpPort = Short.parseShort(records.value[i][4]);
            devices[i].setLoginFailReason(Short.parseShort(records.value[i][2]));
            devices[i].setSnmpGetCommunity(records.value[i][6]);
            // The Name column is stored through setSnmpSetCommunity, and that value is what titles
            // and sources print after the IP.
            devices[i].setSnmpSetCommunity(records.value[i][7]);
            map.put(devices[i].id, devices[i]);
            } catch (NumberFormatException e) {
                Debugger.getLogger().logExcept("[CheckNeStatusThd::getAllOltInfo] : bad record " + i, e);
            }
        }
        return map;
    }

	
	public AlarmToNcThread() {
        // Loads devices when the thread is built, so getSource has data before the first batch.
        oltsmap = getAllOltInfo();
	}

    public static Map<Integer, OltObject> regetOltsMap() {
        oltsmap = getAllOltInfo();
        return oltsmap;
    }
	
	/**
	 * Returns false when comp has no '.' or when any token from splitting it on '.' is empty; the
	 * send path skips a value without '@' when this returns true.
	 */
	public boolean isCompValid(String comp){

		String[] ips = StringHelper.token(comp, ".");
		if (comp.indexOf(".") < 0) {
			return false;
		}
		for (int i = 0; i < ips.length; i++) {
			if (ips[i].equals("")) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Splits a comma-separated subnet id list and drops empty tokens; null gives an empty array,
	 * which the send path treats as the default group 0.
	 */
	public String[] getSubnetIdListArray(String subnets) {

		if (subnets == null) {
			return new String[0];
		}
		String[] temp = StringHelper.token(subnets, ",");
		Vector vSubnetId = new Vector();

		// 避免出现SubnetId=",,,,,,,,"而产生很多空字符的情况
		for (int i = 0; i < temp.length; i++) {
			if (!temp[i].equals("")) {
				vSubnetId.add(temp[i]);
			}
		}
		temp = (String[]) vSubnetId.toArray(new String[0]);
		return temp;
	}
	
	/**
	 * Handles one batch, sized from the queue length read on entry, and always returns 0; alarms
	 * that arrive during the batch wait for the next call. synchronized only serializes calls on
	 * this instance, while the message queues are static.
	 */
	private synchronized int AlarmSendToNc() {
	
		// 一次最多处理800条告警
		int UpperLimit = 800;
		int emailCount = AlarmToEmailQue.getInstance().getAlarmToEmailQue()
				.size();
		if (emailCount >= UpperLimit) {
			emailCount = UpperLimit;
		}
		if (emailCount <= 0) {
			return 0;
		}	
		// Users and devices are refreshed only when there is work, so a device added since the
		// last batch is found here; getSource below reads this same reloaded map.
		loadUsers();
        oltsmap = getAllOltInfo();
        map = EmailNcConfig.getInstance().getEmailMapNS();
		int j = 0;
		try {
			// Each pass reads the head with get() and removes it with receive() on every path that
			// finishes the alarm; an exception leaves the current head in place, so the next batch
			// reads it again.
			for (; j < emailCount; j++) {
				AlarmObject alarmObject = (AlarmObject) AlarmToEmailQue
						.getInstance().getAlarmToEmailQue().get();
				int grade=alarmObject.getAlarmLevel();
				// Alarms pass only up to the configured grade: with grade "2", a level 3 alarm is
				// removed without sending and a level 2 alarm goes on. A non-numeric grade throws
				// and ends the batch in the catch below.
				if (Integer.valueOf(EmailNcConfig.getGrade()) < grade) {
					AlarmToEmailQue.getInstance().getAlarmToEmailQue().receive();
					continue;
				}
				int oldid = alarmObject.getOltId();				
				OltObject olt = oltsmap.get(oldid); 
				boolean flag = true;
				if (olt == null) { // OLT已被删除
					flag = false; 
				}
				String subnetid = "";
				String ip = "";
				if (flag) {
					InvokeId invokeId = (InvokeId) ORBParaHelper
							.createORBPara(InvokeId.class);
			
					NameComponent[] oltDn = OLTEquipRMInfo.getDN(oldid);
					subnetid = OLTEquipRM_i.getInstance().getSubnetId(
							invokeId, oltDn);					
					ip = IpAddressConverter.numericToTextFormat(olt.getIpAddr());					
				} else {
					// A device missing from the reloaded map gets ",", so that once empty tokens
					// are dropped no subnet remains and the default group 0 is used.
					subnetid = ",";
				}
				String[] subnetarray = getSubnetIdListArray(subnetid); 
				int subnet = 0;
				Set<String> emailSet = new HashSet<String>();
				// On the default-group path, an absent group map, or a missing or blank user list
				// for group 0, removes the alarm unsent.
				if (subnetarray.length == 0) {
					subnet = 0; // 0 默认分组
					if (map == null) {
						AlarmToEmailQue.getInstance().getAlarmToEmailQue().receive();
						continue;
					}
					String users = map.get(subnet);
					if (users == null) {
						AlarmToEmailQue.getInstance().getAlarmToEmailQue().receive();
						continue;
					}
					if (users.trim().equals("")) {
						AlarmToEmailQue.getInstance().getAlarmToEmailQue().receive();
						continue;
					}
					String[] usersarray = users.split(",");
					for (int k = 0; k < usersarray.length; k++) {
						if (usersarray[k].trim().equals("")) {
							continue;
						}
						if (usermap == null) {
							continue;
						}		
						String emailtmp = usermap.get(usersarray[k]);
						if(emailtmp ==null){
							// A user named in a group but absent from usermap is removed from the
							// group configuration through deluser.
							EmailNcConfig.getInstance().deluser(usersarray[k]);
							continue;
						}
						if (emailtmp.equals("")) {
							continue;
						}		
						// A value with '@' and '.' past its first character is accepted. Otherwise
						// a value that isCompValid accepts, such as "a.b", is skipped, and
						// anything else is still added.
						if ((emailtmp.indexOf("@") > 0)
								&& (emailtmp.indexOf(".") > 0)) {
						} else {
							if (isCompValid(emailtmp)) {
								continue;
							} 
						}
						emailSet.add(emailtmp);	
					}	
				} else {
					// Each listed subnet adds the users of its group, and the HashSet merges
					// addresses shared by several groups so each recipient gets one message. A
					// non-numeric subnet id throws and ends the batch.
					for (int i = 0; i < subnetarray.length; i++) {
						subnet = Integer.valueOf(subnetarray[i]);	
						String users = map.get(subnet);
						if (users == null) {
							continue;
						}
						String[] usersarray = users.split(",");
						for (int k = 0; k < usersarray.length; k++) {
							if (usersarray[k].trim().equals("")) {
								continue;
							}
							if (usermap == null) {
								continue;
							}	
							String emailtmp = usermap
									.get(usersarray[k]);																		
							if(emailtmp == null){
								EmailNcConfig.getInstance().deluser(usersarray[k]);
								continue;
							}
							if (emailtmp.equals("")) {
								continue;
							}
							if ((emailtmp.indexOf("@") > 0)
									&& (emailtmp.indexOf(".") > 0)) {
							} else {
								if (isCompValid(emailtmp)) {
									continue;
								}								
							}
							emailSet.add(emailtmp);						
						}			
					}		 
				}
				// With no recipient, the alarm is removed unsent.
				if (emailSet.isEmpty()) {
					AlarmToEmailQue.getInstance().getAlarmToEmailQue().receive();
					continue;
				}
				int affirmstate = alarmObject.getAfirmstate();
				// Alarms with a positive affirm state are removed without sending.
				if (affirmstate > 0) {
					AlarmToEmailQue.getInstance().getAlarmToEmailQue().receive();
					continue;
				}									
				int type = alarmObject.getAlarmType();
				int state = alarmObject.getAlarmState();
				int kind = alarmObject.getAlarmkind();
				byte slotid = alarmObject.getSlotid();
				int portid = alarmObject.getPortid();
				int gentime = alarmObject.getGenTime();
				int modifytime = alarmObject.getClearTime();				
				int alarmid = alarmObject.getAlarmId();
				String alarmsource = getSource(oldid,slotid, portid, type);
				String alarmtype = "" + AlarmTypeHelper.from_int(type);
				String alarmkind = "" + AlarmKindEnum.from_int(kind);
				String alarmgentime = TimeHelper.generateTimeFromS(gentime);
				String alarmmodifytime = TimeHelper.generateTimeFromS(modifytime);
				String alarmlevel = "" + AlarmLevelEnum.from_int(grade);
				String emailtitle = "";
				// ip is set only when the device was found, so a deleted device is titled by its
				// id instead of by its IP and Name column.
				if (!ip.equals("")) {
					emailtitle = ip + "," + olt.getSnmpSetCommunity() + ","  + alarmtype;
				}else {
					emailtitle = Messages.getString("SourceInstanceHelper.NeID") + ":" + oldid + "," + alarmtype;
				}				
				String emailcontent = "";
				// New alarms print the generate state; every other state prints the disappear
				// state plus a modify time taken from getClearTime. Lines after the first are
				// indented by Kong().
				if (state == AlarmState.NEW_ALARM) {
					emailcontent = Messages.getString("AlarmId") + ":" + alarmid + "\n"						
							+ Kong() + Messages.getString("GenTime") + ":" + alarmgentime + "\n"							
							+ Kong() + Messages.getString("AlarmSource") + ":" + alarmsource + "\n"
							+ Kong() + Messages.getString("AlarmType") + ":" + alarmtype + "\n"
							+ Kong() + Messages.getString("AlarmLevel") + ":" + alarmlevel + "\n"
							+ Kong() + Messages.getString("AlarmKind") + ":" + alarmkind + "\n"
							+ Kong() + Messages.getString("AlarmState") + ":" + Messages.getString("AlarmGenerate") + "\n";
				} else {
					emailcontent = Messages.getString("AlarmId") + ":" + alarmid + "\n"						
							+ Kong() + Messages.getString("GenTime") + ":" + alarmgentime + "\n"														
							+ Kong() + Messages.getString("AlarmSource") + ":" + alarmsource + "\n"
							+ Kong() + Messages.getString("AlarmType") + ":" + alarmtype + "\n"
							+ Kong() + Messages.getString("AlarmLevel") + ":" + alarmlevel + "\n"
							+ Kong() + Messages.getString("AlarmKind") + ":" + alarmkind + "\n"
							+ Kong() + Messages.getString("AlarmState") + ":" + Messages.getString("AlarmDisppear") + "\n"
							+ Kong() + Messages.getString("AlarmModifyTime") + ":" + alarmmodifytime + "\n";
				} 				
				boolean sendsuccess = false;
				// Each recipient gets one message in alarmmsgQue. Because emailSet is non-empty
				// here, sendsuccess is always true, so the alarm is removed from its queue after
				// queuing and before any socket send is tried.
				for(String email:emailSet){				
					AlarmMessageImp imp =  new AlarmMessageImp(emailtitle, 7, emailcontent, email);
					if(imp!= null){
						alarmmsgQue.add(imp);	
					}
					sendsuccess = true;
				}
				if (sendsuccess) {
					alarmObject = (AlarmObject) AlarmToEmailQue.getInstance()
						.getAlarmToEmailQue().receive(); // 如果是发送完成将告警对象从队列中删除，否则不删除
				}
			}		
			// Sending starts only after the whole batch is queued, and a failed send moves the
			// message to the retry queue. If an exception ended the loop above, messages already
			// queued stay in alarmmsgQue until a later call reaches this loop.
			while(!alarmmsgQue.isEmpty()){				
				AlarmMessage alarmemail = alarmmsgQue.poll();
				 if (alarmemail != null) {					 
					 Boolean tempb = send(alarmemail);
					if (!tempb) {
						secondalarmmsgQue.add(alarmemail);							
					}					
				} 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return 0;
	}
	
	/**
	 * Sends each message from the retry queue once more and ignores the result, so a message that
	 * fails twice is lost.
	 */
	private synchronized void SecondSendAlarmMessage(){
		
		while(!secondalarmmsgQue.isEmpty()){							
			AlarmMessage tempalarmemail = secondalarmmsgQue.poll();
			 if (tempalarmemail != null) {
				 send(tempalarmemail);							
			} 
		}
		
	}
	
	private String Kong() {
		return "      ";
	}

	/**
	 * Opens a new connection per message to the configured host and port, writes the message
	 * object, and closes the socket in finally; any exception, including a non-numeric port,
	 * prints its message and returns false.
	 */
	public boolean send(AlarmMessage alarm) {
		Socket sc =null;
		try {
			sc =SocketUtil.createSocket(EmailNcConfig.getNcip(), Integer.valueOf(EmailNcConfig.getNcport()));
			SocketUtil.writeObject(sc, alarm);
			return true;
		} catch (Exception e) {
			System.out.println("AlarmMessage send exception,e.getMessage()=" + e.getMessage());
			return false;
		} finally {
			if (sc != null) {		
				SocketUtil.closeSocket(sc);							
			}
		}
	}


	/**
	 * Reads the login name and description of every user account into usermap; returns false on a
	 * non-zero result or when no rows come back, leaving usermap unchanged.
	 */
	private boolean loadUsers() {

		InvokeId id = (InvokeId) ORBParaHelper.createORBPara(InvokeId.class);
		NameComponent[] dn = UserAccountMgrInfo.getInstance().getDN();
		String[] attrNameList = { "userLoginName", "userDescription", };		
		RMFilter filter = (RMFilter) ORBParaHelper.createORBPara(RMFilter.class);
		StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();

		int result = UserAccountMgr_I.getInstance().get(id, dn, filter,
				attrNameList, getData);
		if (result != 0) {
			return false;
		}

		if (getData.value.length == 0) {
			return false;
		}
		String[][] data = getData.value;
		for (int i = 0; i < data.length; i++) {
			usermap.put(data[i][0], data[i][1]);
		}	
		return true;
	}

	@Override
	public void run() {
		try {
			// Waits two seconds before the first cycle; an interruption here or in the loop's
			// sleep is ignored.
			Thread.sleep(2000);
		} catch (Exception e) {

		}
		// Counts send cycles for the retry schedule.
		int i = 0;
		while (true) {
			if (!loaduserflag) {
				if (loadUsers()) {
					loaduserflag = true;
				} else {
					System.out.println("loadUsers \u4e0d\u6210\u529f");
				}
			} else {
				// Nothing is sent unless the email flag equals "1"; otherwise the cycle only
				// sleeps.
				if (EmailNcConfig.getEmailflag().equals("1")) {					
					AlarmSendToNc();
					// Worked count: i is 0 on the first send cycle and reaches 10 on the eleventh,
					// which runs the retry and resets i, so after i++ it is 1; later retries come
					// every tenth send cycle.
					if (i>=10) {
						SecondSendAlarmMessage();
						i = 0;
					}
					i++;
				}
			}
			try {
				Thread.sleep(3000);
			} catch (Exception e) {

			}			
		}
	}
	

	/**
	 * Builds the source text from the cached oltsmap without reloading it: the NeID label and id
	 * for an unknown device, otherwise the IP and Name column, then parts chosen by type. The type
	 * checks are independent ifs, so one type can add several parts; for example 32773 adds the
	 * port part from the threshold range and then the input rate label.
	 */
	public static String getSource(int oltId, byte slotId, int portId, int alarmType) {
		
		StringBuffer buffer = new StringBuffer();
		OltObject olt = oltsmap.get(oltId);
		if(olt == null){
			buffer.append( Messages.getString("SourceInstanceHelper.NeID") + ":" + oltId);  			
		} else {    
			String ip = IpAddressConverter.numericToTextFormat(olt.getIpAddr());
			buffer.append(ip + "," + olt.getSnmpSetCommunity() );
		}      
		if(alarmType == 32769 || alarmType == 32770||alarmType == 6224
				||alarmType == 57351||alarmType == 57352||alarmType == 57353
				||alarmType == 57354){//开关型告警
			buffer.append("," + Messages.getString("SourceInstanceHelper.Port") + slotId);
			// Ports 1..255 print their number after the slash. For example, slot 2 with port 300
			// prints the slot followed by "/" and PhyPortIdHelper.toString(300).
			if(portId > 0 && portId < 256){
				String portstr = Integer.toString(portId);
				buffer.append("/" + portstr);
			} else {
				buffer.append("/" + PhyPortIdHelper.toString(portId));
			}
		}
		if(alarmType >= 32771 && alarmType <= 32778){//门限	
			buffer.append("," + Messages.getString("SourceInstanceHelper.Port") + slotId);
			if(portId > 0 && portId < 256){
				String portstr = Integer.toString(portId);
				buffer.append("/" + portstr);
			} else {
				buffer.append("/" + PhyPortIdHelper.toString(portId));
			}
		}
		if(alarmType == 36865 || alarmType == 36866){//环告警
			// Ring parts need a non-zero port id, which becomes the suffix after "_".
			if(portId!=0){
				buffer.append("," + Messages.getString("SourceInstanceHelper.Ring") + "_" + portId);
			}					
		}
		if(alarmType == 36867 || alarmType == 36868){//生成树环
			if(portId!=0){
				buffer.append("," + Messages.getString("SourceInstanceHelper.Ring") + "_" + portId);
			}		
		}
		if(alarmType == 36869 || alarmType == 36870){//双归属
			if(portId!=0){			
				buffer.append("," + Messages.getString("SourceInstanceHelper.DRP") + "_" + portId);
			}		
		}
		if(alarmType == 49153 || alarmType == 49154){//电源开关
			// Power parts use the slot id as the suffix and are skipped when it is 0.
			if(slotId!=0){		
				buffer.append("," + Messages.getString("SourceInstanceHelper.Power") + "_" + slotId);
			}		
		}
		if(alarmType<= 40964 && alarmType >= 40961){//高温
			buffer.append("," + Messages.getString("SourceInstanceHelper.HighTemp"));
		}
		if(alarmType == 32773 || alarmType == 32774){//输入流量
			buffer.append("," + Messages.getString("SourceInstanceHelper.InputRate"));
		}
		if(alarmType == 32775 || alarmType == 32776){//输出流量
			buffer.append("," + Messages.getString("SourceInstanceHelper.OutputRate"));
		}
		if(alarmType == 32777 || alarmType == 32778){//CRC
			buffer.append("," + Messages.getString("SourceInstanceHelper.CRC"));
		}
		if(alarmType<= 45060 && alarmType >= 45057){//低温
			buffer.append("," + Messages.getString("SourceInstanceHelper.LowTemp"));
		}
		if(alarmType == 57349 || alarmType == 57350){//全局性
			buffer.append("," + Messages.getString("SourceInstanceHelper.AllPowerDown"));
		}
		if(alarmType == 49155 || alarmType == 49156){//电源掉电关闭
			if(slotId!=0){		
				buffer.append("," + Messages.getString("SourceInstanceHelper.Power") + "_" + slotId);
			}		
		}

		return buffer.toString();
	}
}
