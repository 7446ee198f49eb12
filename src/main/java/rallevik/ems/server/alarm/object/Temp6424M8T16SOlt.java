/*
 * Polls one device over SNMP on a background thread, turns reachability and per-port status
 * changes into alarm objects sent to alarmQueue, and pushes login-status events. checkAlarm reads
 * the ifOperStatus and ifDescr tables and joins them by ifIndex. It maps each interface
 * description to a numeric port id through portDescrHexNoException and hex2Int, and compares each
 * status with the one kept in portMap from the previous poll. Consecutive failed polls are counted
 * and, past a configured limit, raise a single disconnect alarm that the next good poll clears.
 * The fields runflag, isConnect, downCount and portMap are shared by successive polling threads,
 * and runflag stops a new thread from starting while one is still running.
 */
package rallevik.ems.server.alarm.object;

import com.rallevik.commons.path.CheckOS;
import com.rallevik.commons.utility.debug.Debugger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.macro.AlarmState;
import rallevik.ems.qxadapter.EventInterface;
import rallevik.ems.server.alarm.AlarmCfgInfo;
import rallevik.ems.server.alarm.alarmsrv;
import rallevik.ems.server.alarm.queue.AlarmMemory;
import rallevik.ems.server.common.snmp.SnmpInterface;

public class Temp6424M8T16SOlt implements IOlt 
{
		
	/**
	 * Device id used for SNMP requests, alarm objects, login events and the alarmsrv maps. The
	 * constructor does not set it, so it stays 0 until assigned.
	 */
	public   int id;
	
	public   String StrIp;
	
	/**
	 * Counts consecutive failed polls. Any poll where both SNMP reads return 0 resets it to 0.
	 */
	private  int downCount = 0;
	
	/**
	 * Passed as the -w argument of the ping command built for OS code 0 and for unknown codes.
	 */
	private static int timeout = 100;
	
	/**
	 * Starts true, so the first run of failed polls that reaches the limit raises the disconnect
	 * alarm. False means that alarm is still outstanding.
	 */
	private boolean isConnect = true;
	
	/**
	 * Set when a polling thread starts and cleared on that thread's return paths. While it is set,
	 * checkAlarm starts nothing.
	 */
	private boolean runflag = false;	
	
	/**
	 * Maps ifIndex to the last ifOperStatus seen, both as Integer. While it is empty, the next
	 * good poll takes the first-poll branch.
	 */
	private HashMap portMap = new HashMap(); 
	
	public Temp6424M8T16SOlt(long  ip)
	{
		// The conversion runs once here. A null result makes every later polling thread exit at
		// once.
		StrIp = getStrIpByLong(ip);
	}

	@Override
	public void checkAlarm() 
	{   
		
		if(!runflag)
		{
			runflag = true;
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					if(StrIp == null)
					{
						runflag = false;
						return;
					}
					StrNameValueType_ListHolder operListHolder = new StrNameValueType_ListHolder();
					StrNameValueType_ListHolder descrListHolder = new StrNameValueType_ListHolder();
					StrNameValueType_ListHolder portListHolder = new StrNameValueType_ListHolder();
					StrNameValueType data[] = null;
					StrNameValueType description[] = null;
					int result = -1;
					int backresult = -1;
					Vector vPorts = null;
					try {
						if (SnmpInterface.getSnmp()==null) {
							
							System.out.println("##########SnmpInterface.getSnmp()==null");
							
							runflag = false;
							return;
						}
						// Reads ifIndex and ifOperStatus rows into operListHolder. A return code
						// of 0 counts as success further down.
						result = SnmpInterface.getSnmp().snmpGetBulk(
		        				id,            
		        				39, // 端口 oid
		        				new StrNameValueType(new String[0],new String[0]),
		        						new String[]{"ifIndex", "ifOperStatus"},
		        						10, 
		        						operListHolder);	
						// Reads ifIndex and ifDescr rows into descrListHolder. The device counts
						// as reachable only if both reads return 0.
						backresult = SnmpInterface.getSnmp().snmpGetBulkofDescr4Sicom6000(
		        				id,            
		        				39, // 端口 oid
		        				new StrNameValueType(new String[0],new String[0]),
		        						new String[]{"ifIndex", "ifDescr"},
		        						10, 
		        						descrListHolder);
						
					} catch (Exception ex) {
						// After an exception, result or backresult stays at -1, so the poll takes
						// the failure branch and counts toward downCount.
						ex.printStackTrace();
					}
					
					
					// If the device does not exist, the poll ends without changing downCount or
					// raising alarms.
					if(result == EmsError.EmsServerError.OltNotExistError || backresult == EmsError.EmsServerError.OltNotExistError )
					{
						runflag = false;
						return;
					}
						
					if(result == 0 && backresult == 0)
					{					
						downCount = 0;// snmp连通
						
						try
						{
						
						// A reachability alarm recorded in alarmsrv.oltalarmMap for this id is
						// cleared once and then removed, so later polls do not clear it again.
						if(alarmsrv.oltalarmMap.containsKey(id))
						{
							AlarmObject alarmInfo = createAlarmObject(0,0, 2, 100, 1, 1);
							alarmQueue.send(alarmInfo);
							alarmsrv.oltalarmMap.remove(id);
						}
		
						//判断重复告警
						AlarmObject alarmInfo = createAlarmObject(0,0, 1, 100, 1, 1);
						// Builds the same type-100 new alarm that the failure branch raises and
						// passes it to AlarmMemory's repeat check.
						AlarmMemory.getInstance().getRepeatAlarm(alarmInfo);
									
						// 重新启动了网管上线						
						if(!isConnect)
						{
							// Recovery after a disconnect alarm: send the matching clear, report
							// status 0, and set isConnect again so the next outage can alarm.
							AlarmObject alarm = createAlarmObject(0, 0, 2, 100, 1, 1);
		        			alarmQueue.send(alarm);
		        			//推送服务器登陆事件
		    				/*	service_id		address         username          password          status
		    				 *  id				ip				名称			用户名		    0：连通。非零：断开       
		    				 */
		    				EventInterface.pushLoginStatusChangeEvent(id, 0);
		        			isConnect = true;
						}
						
						 data =operListHolder.value;
						 description = descrListHolder.value;
						 
						 vPorts = new Vector();
						 // Inner join on ifIndex. Each description row pairs with the first status
						 // row of the same index, and descriptions with no status row are dropped.
						 // Each joined row is ifIndex, ifOperStatus, ifDescr; for example index 3,
						 // status 2, GE-1/3.
						 for(int i = 0; i< description.length;i++)
						 {	
							 String ifIndex = description[i].values[0].trim();
							 String ifDecr = description[i].values[1].trim();

							 for(int j = 0; j< data.length; j++)
							 {	
								 if(data[j].values[0].trim().equals(ifIndex))
								 {
									 String strNames[] = {"ifIndex", "ifOperStatus", "ifDescr"};
									 String strValues[] ={ifIndex, data[j].values[1].trim(), ifDecr};
									 StrNameValueType port = new StrNameValueType(strNames, strValues);
									 vPorts.add(port);
									 break;
								 }
							 }
						 }
						 
						 // From here on, data holds the joined rows, so values[2] is the
						 // description.
						 StrNameValueType[] tempPorts = new StrNameValueType[vPorts.size()];
						 vPorts.copyInto(tempPorts);
						 portListHolder.value = tempPorts;
						 data = portListHolder.value;
						 
						// Port alarms remembered per device, keyed by the integer port id. If the
						// device has none, an empty map is used.
						HashMap portSet = (HashMap)alarmsrv.oltalarmportsMap.get(id);
						 if(portSet == null){
							 portSet = new HashMap();
						 }

						//第一次获取端口状态
						 if(portMap.size()==0){
							 
							 // With no earlier statuses, only remembered port alarms are checked:
							 // a port in portSet that now reports status 1 gets a clear, and every
							 // port's status is stored in portMap. If no rows come back, portMap
							 // stays empty and this branch runs again on the next poll.
							 for(int j = 0;j < data.length;j++){
								 
								 String descrHex = portDescrHexNoException(data[j].values[2]);
								 // Example: GE-1/3 gives hex 3030103, hex2Int turns that into
								 // 50528515, and getSlotId gives slot 1.
								 if(descrHex != null && portSet.containsKey(hex2Int(descrHex)))
									 //网口/样机光口
								 {
									 Integer newValue = Integer.valueOf(data[j].values[1]);
									 
									 if(newValue==1){
										 int PortId = hex2Int(portDescrHexNoException(data[j].values[2]));
										 AlarmObject alarmInfo1 = createAlarmObject(getSlotId(PortId), PortId , 2, 32769, 2, 2);
										 alarmQueue.send(alarmInfo1);
										 }
								 }
								 // The status is stored even when the description cannot be
								 // mapped. Both values are parsed as integers, and a non-numeric
								 // value throws into the catch below.
								 portMap.put(new Integer(data[j].values[0]),new Integer(data[j].values[1]));
								}
							 
		        			//推送服务器登陆事件
		    				/*	service_id		address         username          password          status
		    				 *  id				ip				名称			用户名		    0：连通。非零：断开       
		    				 */
		    				EventInterface.pushLoginStatusChangeEvent(id, 0);
		    				//将此网管对象在相应端口上的告警从内存中清除		    				
		    				if(alarmsrv.oltalarmportsMap.get(id) != null){
		    					// The remembered port alarms have now been checked against live
		    					// status, so this device's entry is dropped.
		    					alarmsrv.oltalarmportsMap.remove(id);
		    				}
						 }else{

							//如果端口状态发生变化,产生告警
							for(int i = 0;i<data.length;i++){
								
								//key:端口序号 value:端口状态	
								Integer port = new Integer(data[i].values[0]);
								
								Integer value = new Integer(data[i].values[1]);
								
								//工作中，端口Disable为2 ；Enable为1；
								int oldValue = portMap.put(port, value).hashCode();
							
								String descrHex = portDescrHexNoException(data[i].values[2]);
								// Unmappable descriptions raise no alarm, but portMap was already
								// updated above.
								if(descrHex == null){
									continue;
								}
								int PortId = hex2Int(descrHex);
								 // Status 1 sends a clear when AlarmMemory holds a matching alarm
								 // or the port was 2 last time. Any other status raises a new
								 // alarm only when the port was 1 before: 1 then 2 sends one
								 // alarm, and later 2s send nothing.
								 if(value.intValue() == 1){
									 AlarmObject alarmInfo1 = createAlarmObject(getSlotId(PortId), PortId, 1, 32769, 2, 2);
									 AlarmObject alarmobject = AlarmMemory.getInstance().getRepeatAlarm(alarmInfo1);
									 if(alarmobject != null || oldValue == 2){
										 AlarmObject alarm = createAlarmObject(getSlotId(PortId), PortId, 2, 32769, 2, 2);
			        					 alarmQueue.send(alarm);
									 }
								 }else{
									 AlarmObject alarmInfo1 = createAlarmObject(getSlotId(PortId), PortId, 1, 32769, 2, 2);
									 if(oldValue == 1){
										 alarmQueue.send(alarmInfo1);
									 }
								 }
							}
						 }
						}
						catch(Exception ex)
						{
													
						}
						
					}
					else
					{
				      	downCount ++;
				      	
				      	// The disconnect alarm fires once per outage, because isConnect turns
				      	// false here and turns true again only on a good poll. With a limit of 3,
				      	// the third consecutive failure raises it and later failures only log.
				      	if(isConnect && (downCount >= AlarmCfgInfo.getContinueDownCount()))
				      	{
				      		isConnect = false;		
				      		
			      			AlarmObject alarmInfo = createAlarmObject(0,0, 1, 100, 1, 1);				      		
			      			alarmQueue.send(alarmInfo);
				      		
				      		//推送服务器登陆事件
							/*	service_id		address         username          password          status
							 *  id				ip				名称			用户名		    0：连通。非零：断开       
							 */
							EventInterface.pushLoginStatusChangeEvent(id, EmsError.SNMPError.SNMP_ERR_TIMEOUT);					      		
				      	}
	      		    	// Logged on every failed poll, not only when the alarm fires.
	      		    	Debugger.getLogger().logError("[Temp6424M8T16SOlt.java] : SNMP通信不正常");	      		    	
					}
					
					// Reached from both branches, including after exceptions swallowed above, so
					// the next checkAlarm call can start a new thread.
					runflag = false;
					
				
				}
				
			}).start();
		}
				
		}

	/**
	 * Splits the value into four base-256 digits, most significant first, by repeated division.
	 * Each digit's weight is then subtracted before the next pass. For values up to 4294967295
	 * each part is 0 to 255; for example, 16909060 gives 1, 2, 3 and 4 joined by dots.
	 */
	private String getStrIpByLong(long longIp)
	{
	   StringBuffer strIp = new StringBuffer();
	   int  octet = 0;		    	    
	   long sumO  = longIp; 
	   long desSum = 1;
	   try
	   {	  	   
		   for(int i = 0; i < 4; ++i)
		   {
		    	desSum = 1;
		    	for(int j = 0; j < 4-i-1; ++j)
		    	{
		    		sumO = (int)(sumO/256);
		    		desSum *= 256;
		    	}
		    	
		    	strIp.append(sumO);
		    	if (i!=3)
		    		strIp.append('.');
		    	
				// Keeps the remainder for the next pass: 16909060 minus 1 times 16777216 leaves
				// 131844.
				sumO = longIp-sumO*desSum;
				longIp = sumO;
		   }
	   }
	   catch(Exception ex)
	   {
		   ex.printStackTrace();
		   return null;
	   }
	   
	   return strIp.toString(); 
	}
	
	//ping检测
	private boolean ping(String strIp)
	{
		 String line = null;
		 BufferedReader in = null;
		 Process p = null;
		 Runtime r = null;
		 String  pingCommand = null;
		 // OS code 1 uses its own argument form. Code 0 and any other code use -n 1 -w timeout.
		 switch(CheckOS.getOS())
		 {
		 case 0:
			 pingCommand =  "ping " + strIp + " -n " + 1 + " -w " + timeout; 
			 break;
		 case 1:
			 pingCommand =  "ping -s " + strIp + " 10 1" ; 
			 break;
		 default:
			 pingCommand =  "ping " + strIp + " -n " + 1 + " -w " + timeout; 
		 }
		 
		 r = Runtime.getRuntime();
		 try 
		 {
			 p = r.exec(pingCommand);
			 if (p==null) return false;
			 
			 in = new BufferedReader(new InputStreamReader(p.getInputStream()));
			 // Returns true on the first output line that matches a reply pattern for the target.
			 // No match, a failed exec or any exception gives false.
			 while((line = in.readLine())!=null)
			 {
				 switch(CheckOS.getOS())
				 {
				 case 0:	
					 if (line.contains("TTL") && line.contains(strIp))
					 {								 
						 return true;
					 }
				 case 1:	
					 if (line.contains("from " + strIp) )
					 {								 
						 return true;
					 }
				 default:
					 if (line.startsWith("Reply from " + strIp))
					 {		
						 return true;
					 }
				 }				 

			 }
		 }
		 catch(Exception ex)
		 {
			 
		 }
		 finally
		 {
			 // The finally block runs on every exit, including the early returns inside the loop,
			 // so the reader is closed and the process destroyed each time.
			 if (in!=null)
			 {
				 try 
				 {
					 in.close();
				 } 
				 catch (IOException e) 
				 {
					 e.printStackTrace();
				 }
			 }
				 
			 in= null;
			 
			 if (p!=null)
			 {
				 p.destroy();
				 p = null;
			 }
			
			 r = null;
		 }
		 
		 return false;
	}
	
	
	/**
	 * alarmState 1 makes a new alarm stamped with its generation time in epoch seconds; any other
	 * value makes a historical alarm stamped with its clear time. slotId, alarmLevel and alarmKind
	 * are cast to byte, so values above 127 wrap. In this class, type 100 is used for device-level
	 * alarms and 32769 for per-port alarms.
	 */
	public AlarmObject createAlarmObject(int slotId,int portindex,int alarmState, int alarmType,
		    int alarmLevel, int alarmKind)
	{
		AlarmObject alarminfo = new AlarmObject();
		alarminfo.setOltId(id);
		alarminfo.setSlotid((byte)slotId); 
		alarminfo.setPortid(portindex);	
		alarminfo.setAlarmType(alarmType); 
		alarminfo.setAlarmkind((byte)alarmKind);
		alarminfo.setAlarmLevel((byte)alarmLevel); 
		if(alarmState ==1)
		{
			alarminfo.setGenTime((int)(System.currentTimeMillis()/1000));
			alarminfo.setAlarmState((byte)AlarmState.NEW_ALARM);
		}
		else
		{
			alarminfo.setClearTime((int)(System.currentTimeMillis()/1000));
			alarminfo.setAlarmState((byte)AlarmState.HIS_ALARM);
		}
		alarminfo.setClearReason((byte) 0);
		return alarminfo;		
	}
	
	/**
	 * Formats a decimal string as lowercase hex of at least two digits: 5 gives 05, 20 gives 14,
	 * 300 gives 12c. A non-numeric string throws NumberFormatException from Integer.valueOf.
	 */
	public static String toHexNoException(String str){

	    int value = Integer.valueOf(str);
	    if (value < 16)
	    {
	      return "0"+Integer.toHexString(value);
	      }
	    return Integer.toHexString(value);
	  }
	
	//提取端口代码再转换
	public static String portDescrHexNoException(String str)
	{

	    // Builds a hex port code: a three-digit type prefix, then slot and port as hex pairs. For
	    // example, "GigabitEthernet0/3" skips its 15-character prefix to "0/3", adds 1 to the slot
	    // and gives "3050103". Null, empty or unmatched names give null.
	    if (str == null){
	    	return null;
	    }else if(str.length() == 0){
	    	return null;
	    }else if(str.split("/").length>1){
	    	
	    	
	    	// Branch order matters where one prefix begins another. The GEGX-, GEFX-, GECX- and
	    	// GEMX- tests must stay ahead of the bare GE test, and FETX- and FEFX- ahead of bare
	    	// FE, or those names would take the wrong code.
	    	if(str.startsWith("GigabitEthernet")){
	    		str = str.substring(15);
	    		String portinfo[] = str.split("/");
	    	    // Only this prefix adds one to the slot; the others copy the slot number as
	    	    // written.
	    	    return "305"+toHexNoException(String.valueOf(Integer.valueOf(portinfo[0]).intValue() + 1)) + toHexNoException(portinfo[1]);
	    	}else if(str.startsWith("GigaEthernet")){
	    		
	    		str = str.substring(12);
	    		String portinfo[] = str.split("/");
	    	    return "305"+toHexNoException(portinfo[0]) + toHexNoException(portinfo[1]);
	    	    
	    	}else if(str.startsWith("Ethernet")){
	    		
	    		str = str.substring(8);
	    		String portinfo[] = str.split("/");
	    	    return "202"+toHexNoException(portinfo[0]) + toHexNoException(portinfo[1]);
	    		
	    	}else if(str.startsWith("FastEthernet")){
	    		str = str.substring(12);
	    		String portinfo[] = str.split("/");
	    		return "202"+toHexNoException(portinfo[0]) + toHexNoException(portinfo[1]);
		    		
			}else if(str.startsWith("FE-")){
				
				str = str.substring(3);
	    		String portinfo[] = str.split("/");
	    		return "202"+toHexNoException(portinfo[0]) + toHexNoException(portinfo[1]);
	    		
			}else if(str.startsWith("FETX-")){
				
				str = str.substring(5);
	    		String portinfo[] = str.split("/");
	    		return "202"+toHexNoException(portinfo[0]) + toHexNoException(portinfo[1]);
	    		
			}else if(str.startsWith("FEFX-")){//100M单模光口
				
				str = str.substring(5);
	    		String portinfo[] = str.split("/");
	    		return "207"+toHexNoException(portinfo[0]) + toHexNoException(portinfo[1]);
	    		
			}else if(str.startsWith("FX-")){
				
				str = str.substring(3);
	    		String portinfo[] = str.split("/");
	    		return "207"+toHexNoException(portinfo[0]) + toHexNoException(portinfo[1]);
			
	    		//样机光口	
			}else if(str.startsWith("GX-")){
				
				str = str.substring(3);
	    		String portinfo[] = str.split("/");
	    		return "305"+toHexNoException(portinfo[0]) + toHexNoException(portinfo[1]);
	    	}else if(str.startsWith("GE-")){
	    		//样机电口
				str = str.substring(3);
	    		String portinfo[] = str.split("/");
	    		return "303"+toHexNoException(portinfo[0]) + toHexNoException(portinfo[1]);
	    	}else if(str.startsWith("GEGX-")||str.startsWith("GEFX-")||str.startsWith("GECX-")||str.startsWith("GEMX-")){
	    		
	    	//这边对转变非常微妙，从名字上分辨，由电口端口号前面不加GE转变到加GE。	
	    		str = str.substring(5);
	    		String portinfo[] = str.split("/");
	    	    return "305"+toHexNoException(portinfo[0]) + toHexNoException(portinfo[1]);
	    		
			}else if(str.startsWith("GE")&&!str.startsWith("GE-")){
				
				str = str.substring(2);
	    		String portinfo[] = str.split("/");
	    		return "303"+toHexNoException(portinfo[0]) + toHexNoException(portinfo[1]);
	    		
			}else if(str.startsWith("FE")&&!str.startsWith("FE-")){
				
				str = str.substring(2);
	    		String portinfo[] = str.split("/");
	    		return "202"+toHexNoException(portinfo[0]) + toHexNoException(portinfo[1]);
			}else if(str.startsWith("GX")&&!str.startsWith("GX-")){
				
				str = str.substring(2);
	    		String portinfo[] = str.split("/");
	    		return "305"+toHexNoException(portinfo[0]) + toHexNoException(portinfo[1]);
	    	}else if(str.startsWith("FX")&&!str.startsWith("FX-")){
	    		
				str = str.substring(2);
	    		String portinfo[] = str.split("/");
	    		return "207"+toHexNoException(portinfo[0]) + toHexNoException(portinfo[1]);
			}else if(str.contains("/")){
	    		
	    		int point = str.indexOf("/");
	    		// Fallback for other names with a slash: the single character before the first
	    		// slash is the slot, and the rest after it is the port. For example, port2/7 gives
	    		// 2020207.
	    		return "202" + toHexNoException(String.valueOf(str.charAt(point-1))) + toHexNoException(str.substring(point + 1));
			} 	
	    }else{
	    	// Names without a slash get slot 1 and use the remaining text as the port; for
	    	// example, GE5 gives 3030105.
	    	if(str.startsWith("GigabitEthernet")){
	    		str = str.substring(15);
	    	    return "305"+toHexNoException("1") + toHexNoException(str);
	    	}else if(str.startsWith("GigaEthernet")){
	    		
	    		str = str.substring(12);
	    	    return "305"+toHexNoException("1") + toHexNoException(str);
	    	    
	    	}else if(str.startsWith("Ethernet")){
	    		
	    		str = str.substring(8);
	    	    return "202"+toHexNoException("1") + toHexNoException(str);
	    		
	    	}else if(str.startsWith("FastEthernet")){
	    		str = str.substring(12);
	    		return "202"+toHexNoException("1") + toHexNoException(str);
		    		
			}else if(str.startsWith("FE-")){
				
				str = str.substring(3);
	    		return "202"+toHexNoException("1") + toHexNoException(str);
	    		
			}else if(str.startsWith("FETX-")){
				
				str = str.substring(5);
	    		return "202"+toHexNoException("1") + toHexNoException(str);
	    		
			}else if(str.startsWith("FEFX-")){//100M单模光口
				
				str = str.substring(5);
	    		return "207"+toHexNoException("1") + toHexNoException(str);
	    		
			}else if(str.startsWith("FX-")){
				
				str = str.substring(3);
	    		return "207"+toHexNoException("1") + toHexNoException(str);
			
	    		//样机光口	
			}else if(str.startsWith("GX-")){
				
				str = str.substring(3);
	    		return "305"+toHexNoException("1") + toHexNoException(str);
	    	}else if(str.startsWith("GE-")){
	    		//样机电口
				str = str.substring(3);
	    		return "303"+toHexNoException("1") + toHexNoException(str);
	    	}else if(str.startsWith("GEGX-")||str.startsWith("GEFX-")||str.startsWith("GECX-")||str.startsWith("GEMX-")){
	    		
	    	//这边对转变非常微妙，从名字上分辨，由电口端口号前面不加GE转变到加GE。	
	    		str = str.substring(5);
	    		
	    	    return "305"+toHexNoException("1") + toHexNoException(str);
	    		
			}else if(str.startsWith("GE")&&!str.startsWith("GE-")){
				
				str = str.substring(2);
	    		return "303"+toHexNoException("1") + toHexNoException(str);
	    		
			}else if(str.startsWith("FE")&&!str.startsWith("FE-")){
				
				str = str.substring(2);
	    		return "202"+toHexNoException("1") + toHexNoException(str);
			}else if(str.startsWith("GX")&&!str.startsWith("GX-")){
				
				str = str.substring(2);
	    		return "305"+toHexNoException("1") + toHexNoException(str);
	    	}else if(str.startsWith("FX")&&!str.startsWith("FX-")){
	    		
				str = str.substring(2);
	    		return "207"+toHexNoException("1") + toHexNoException(str);
			}
	    }
		// Reached only when a name without a slash matches no prefix, because the last slash
		// branch always returns.
		return null;
	}

	/**
	 * A narrower mapping that uses toHex, with fewer prefix groups plus the slash fallback. Here
	 * GE- maps to 305, while portDescrHexNoException maps it to 303. A name without a slash in a
	 * prefix branch throws ArrayIndexOutOfBoundsException.
	 */
	private String descr2Hex(String str)
	{
		if (str.startsWith("FastEthernet"))
		{						
			str = str.substring(12);		
			String portinfo[] = str.split("/");	
			return "202"+toHex(portinfo[0]) + toHex(portinfo[1]);												
		}
		else if (str.startsWith("GigaEthernet"))
		{				
			str = str.substring(12);
			String portinfo[] = str.split("/");
			return "305"+toHex(portinfo[0]) + toHex(portinfo[1]);											
		}
		else if(str.startsWith("FETX-") || str.startsWith("FEFX-"))
		{
			str = str.substring(5);
    		String portinfo[] = str.split("/");
    		return "202"+toHex(portinfo[0]) + toHex(portinfo[1]);      		
		}
		else if(str.startsWith("GX-") || str.startsWith("GE-"))
		{
			str = str.substring(3);
    		String portinfo[] = str.split("/");
    		return "305"+toHex(portinfo[0]) + toHex(portinfo[1]);  
    	}
		else if(str.startsWith("GEGX-") ||str.startsWith("GEFX-")||str.startsWith("GECX-")||str.startsWith("GEMX-"))
		{
			str = str.substring(5);
    		String portinfo[] = str.split("/");
    	    return "305"+toHex(portinfo[0]) + toHex(portinfo[1]); 
		}
		else if(str.contains("/"))
		{
    		int point = str.indexOf("/");
    		return "202" + toHex(String.valueOf(str.charAt(point-1))) + toHex(str.substring(point + 1));
		}
		
		return null;
	}

	/**
	 * Same padding rule as toHexNoException; for example, 11 gives 0b.
	 */
	private String toHex(String str){
		
	    int value = Integer.valueOf(str);
	    if (value < 16)
	    {
	    return "0"+Integer.toHexString(value);
	    }	 
	    return Integer.toHexString(value);
	}
		
	/**
	 * Reads the string as base 16, multiplying each digit by 16 once for every digit after it. For
	 * example, 3050103 gives 50659587. Characters that converCharToInt does not map count as 0.
	 */
	private int hex2Int(String hex)
	{
		int sum = 0;
	    int allSum = 0;
	    for(int j=0; j<hex.length(); j++)
	    {
	    	sum =converCharToInt(hex.charAt(j));
	    	for(int i=0; i<hex.length()-j-1; i++)
	    	{
	    		sum = sum*16;
	    	}
	        allSum += sum;
	    }
		
		return allSum;
	}
	
	/**
	 * Takes bits 8 to 15 of the port id, which hold the slot pair of the hex code: 0x3050103 gives
	 * 1.
	 */
	private byte getSlotId(int portId){
		
		return (byte)((portId >> 8) & 0xFF);
	}
	/**
	 * Maps character codes 48 to 57 (digits 0 to 9) and 97 to 102 (lowercase a to f) to 0 to 15.
	 * Uppercase letters and any other character give 0.
	 */
	private int converCharToInt(char hexc) {
	    int value = 0;
	    switch (hexc)
	    {
	    case 48:
	      value = 0;
	      break;
	    case 49:
	      value = 1;
	      break;
	    case 50:
	      value = 2;
	      break;
	    case 51:
	      value = 3;
	      break;
	    case 52:
	      value = 4;
	      break;
	    case 53:
	      value = 5;
	      break;
	    case 54:
	      value = 6;
	      break;
	    case 55:
	      value = 7;
	      break;
	    case 56:
	      value = 8;
	      break;
	    case 57:
	      value = 9;
	      break;
	    case 97:
	      value = 10;
	      break;
	    case 98:
	      value = 11;
	      break;
	    case 99:
	      value = 12;
	      break;
	    case 100:
	      value = 13;
	      break;
	    case 101:
	      value = 14;
	      break;
	    case 102:
	      value = 15;
	      break;
	    }
	    return value;
	  }
}
