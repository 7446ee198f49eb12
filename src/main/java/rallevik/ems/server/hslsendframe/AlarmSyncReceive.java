/*
 * Serves one alarm-reporting socket per thread with a byte-framed protocol decided by the first
 * byte of each read. A 0xFA request gets a full sync: a start frame holding the alarm count, one
 * frame per current alarm, then an end frame. A 0xFF heartbeat is answered, and it also switches
 * the thread into pushing queued alarms from a shared map after each later read. At thread start
 * the OLT records are loaded into a static map; for each alarm this map supplies the device-type
 * code and the station code. isflag is cleared when the connection ends or fails, so owners can
 * check it through getFlag.
 */
package rallevik.ems.server.hslsendframe;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._OLTEquipRMStub;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.template.DeviceTypeHelper;
import rallevik.ems.common.template.DeviceTypeObject;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.EmsServerCfgInfo;
import rallevik.ems.qxadapter.data.OltObject;
import rallevik.ems.server.alarm.object.AlarmObject;
import rallevik.ems.server.common.enumerus.AlarmTypeHelper;
import rallevik.ems.server.common.enumerus.AlarmTypeObject;
import rallevik.ems.server.common.enumerus.StationHelper;
import rallevik.ems.server.common.enumerus.StationObject;

/**
 * <li>文件名:AlarmSyncReceive.java</li><br>
 * <li>功能描述: 同步上报告警</li><br>
 */
public class AlarmSyncReceive extends Thread
{
	/**
	 * The socket given at construction; run reads requests from it and writes every reply to it.
	 */
	private Socket s = null;   
	private DataInputStream dis = null;
	private DataOutputStream dos = null;
	private ServerSocket server = null;     
	/**
	 * Cleared when there is no socket, on end of stream, or on any exception in run.
	 */
	private boolean isflag = true;
	/**
	 * Set true by a sync request and false by a heartbeat. While it is false, each read that does
	 * not start with 0x7E pushes the queued alarms.
	 */
	private boolean isrunning = true;
	private static int count =1;
	
	//心跳次数
    private static int heartCount;
    //心跳间隔
    private static int heartinterval;
    
    //保存所有OLT信息
    private static Map<Integer,OltObject> oltsmap = new HashMap<Integer,OltObject>();
    /**
     * One stub shared by all threads and bound once in the static block below; getAllOltInfo reads
     * OLT records through it.
     */
    private static final _OLTEquipRMStub oltEquipRMStub = new _OLTEquipRMStub();
    
    /**
     * A bind failure is only logged, and class loading still completes.
     */
    static
    {
    	try 
    	{
			oltEquipRMStub.bind();
		} 
    	catch (ORBException ex) 
    	{
			Debugger.getLogger().logExcept("OLTEquipRMStub.bind: ", ex);
		}
    }

	
	public AlarmSyncReceive(Socket socket)
	{
		this.s = socket;
	}
	public Socket getS() {
		return s;
	}

	public void setS(Socket s) {
		this.s = s;
	}

	public DataInputStream getDis() {
		return dis;
	}

	public void setDis(DataInputStream dis) {
		this.dis = dis;
	}


	public DataOutputStream getDos() {
		return dos;
	}
	public void setDos(DataOutputStream dos) {
		this.dos = dos;
	}
	public ServerSocket getServer() {
		return server;
	}
	public void setServer(ServerSocket server) {
		this.server = server;
	}
	public void setFlag(boolean f)
	{
		this.isflag=f;
	}
	public boolean getFlag()
	{
		return isflag;
	}
	
	/**
	 * Reads every OLT record through the stub with an empty filter and builds a map keyed by the
	 * device id. It returns an empty map if the call throws, returns non-zero, or yields no rows.
	 */
	private static Map<Integer, OltObject> getAllOltInfo() 
	{
    	Map<Integer, OltObject> map = new ConcurrentHashMap<Integer, OltObject>();   	
    	String[] fields = {"dn", "AutoLogFlag", "OpState", "QxIpAddr", "QxTCPPort", "DeviceType", "SnmpGetCommunity", "Name"};
    	NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
    	StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
		
		int result;
		try 
		{
			/**数据库中的 所有OLT信息 */
			result = oltEquipRMStub.get(new InvokeId(), dn, new RMFilter("", ""), fields, records);
		} 
		catch (Exception e)
		{
			Debugger.getLogger().logExcept("[CheckNeStatusThd::getAllOltInfo] : get records Error", e);
			return map;
		}
		
		if (result != 0) 
		{
			Debugger.getLogger().logError("[CheckNeStatusThd::getAllOltInfo] : get records Error");
			return map;
		}
		// records.value is indexed by row first and then by the position in fields.
		int length = records.value.length;
		if(length ==0)
		{
			Debugger.getLogger().logError("[CheckNeStatusThd::getAllOltInfo] : 0 records ");
			
			return map;
		}
		OltObject [] devices = new OltObject[length];
		
		// 将数据库中取出的OLT信息封装成OltObject对象并放入OLT列表中
		for(int i = 0 ; i < length ; i++)
		{
			devices[i] = new OltObject();
			// A row that fails to parse, such as a non-numeric DN kind, port or state, is logged
			// and skipped, and the other rows are still returned.
			try
			{
			dn = DNHelper.stringToDN(records.value[i][0]);
			// The device id is the numeric kind of the last DN component.
			devices[i].id = Integer.parseInt(dn[dn.length-1].kind);
			// Columns follow the fields array. 3 is the IP, 4 is the port, 2 is the state, which
			// is stored as the login-fail reason, 5 is the device type, 6 is the get community,
			// and 7, the Name, goes into the set-community slot that the send methods later split
			// at ':'.
			devices[i].ipAddr = UInteger.parseUInteger(records.value[i][3]);
			devices[i].snmpPort = Short.parseShort(records.value[i][4]);
			devices[i].setLoginFailReason(Short.parseShort(records.value[i][2]));
			devices[i].setDeviceType(Integer.parseInt(records.value[i][5]));
			devices[i].setSnmpGetCommunity(records.value[i][6]);
			devices[i].setSnmpSetCommunity(records.value[i][7]);

			// If two rows share an id, the later one replaces the earlier one.
			map.put(devices[i].id, devices[i]);
			}
			catch (NumberFormatException e)
			{
				Debugger.getLogger().logExcept("[CheckNeStatusThd::getAllOltInfo] : bad record " + i, e);
			}
		}

		return map;
	}
	/**
	 * Sends one report frame for each alarm in the current-alarm snapshot, waiting one second
	 * before each frame; 5 alarms therefore take at least 5 seconds.
	 */
	public void sendCurrentAlarm(DataOutputStream dos,byte subSyscode) throws IOException, InterruptedException{
		AlarmObject [] alarms = HSLCurAlarm.getHSLCurAlarm().getCurAlarmFrame();
		if(alarms != null && alarms.length>0){
			for(int j  = 0; j<alarms.length; j++){
				AlarmObject alarm = alarms[j];
				System.out.println("alarm======="+alarm.toString());
				//槽位号
				byte slot = alarm.getSlotid();
				//端口号
				byte port =  (byte)alarm.getPortid();
				//报警状态
				byte state = alarm.getAlarmState();//清除状态2转为0
				// A cleared state of 2 is sent as 0, and any other state is sent unchanged.
				if(state==2){state =0;}
				int oltid = alarm.getOltId();
				int typecode = 0;
				DeviceTypeObject [] types = DeviceTypeHelper.getALLOLTDeviceType();
				System.out.println("types.length===="+types.length);
				// For an alarm whose OLT is not in oltsmap, typecode and stationCode both stay 0.
				OltObject olt = oltsmap.get(oltid);
				byte stationCode = 0;
				//获取设备类型编码和所属车站编号
				if(olt != null){
					System.out.println("olt==========="+olt.toString());
					//根据告警OLT ID ，从OLT列表中找到设备类型 ，并从设备类型表中找到对应的编码
					for(int i =0; i<types.length;i++){
						if(types[i].getDeviceType()==olt.getDeviceType()){
							typecode = types[i].getTypeCode();							
						}
					}
					//根据告警OLT ID 从OLT列表中找到所属车站号，并从车站表查出对应编码
					String stationname = olt.getSnmpSetCommunity().split(":")[0];
					StationObject[] stations = StationHelper.getAllObject();
					for(int i=0; i<stations.length; i++){
						if(stations[i].getStationName().equals(stationname)){
							int stationIntCode = stations[i].getStationCode();
							// The station code is hex-encoded and decoded back to bytes, and only
							// the first byte is kept.
							String stationStringCode =MessageUtil.encodeHEX(stationIntCode);
							stationCode = MessageUtil.hexStringToBytes(stationStringCode)[0];
						}
					}
				}
				
				//告警类型
				AlarmTypeObject[] alarmTypes = AlarmTypeHelper.getAllObject();
				byte alarmTypebyte = 0;
				int alarmType = 0;
				//根据alarm Type 从告警表查出对应编码
				for(int i =0; i<alarmTypes.length; i++){
					if(alarmTypes[i].getAlarmType()==alarm.getAlarmType()){
						System.out.println("AlarmType:=="+alarm.getAlarmType());
						String alarmTypehex = MessageUtil.encodeHEX(alarmTypes[i].getTypeCode());
						alarmTypebyte = MessageUtil.hexStringToBytes(alarmTypehex)[0];
						alarmType = alarmTypes[i].getTypeCode();
					}								
				}
				//构造单条发送告警报文
				byte[] report = MessageUtil.initSyncReport(subSyscode, stationCode, slot, port, typecode, alarmTypebyte, 
						state,alarmType, alarm.getAlarmId(), alarm.getGenTime());
				// The one-second pause comes before every frame, the first one included.
				Thread.sleep(1000);
				System.out.println("同步上报告警开始==============");
				MessageUtil.printHexString(report);
				dos.write(report);
				dos.flush();
			    System.out.println("同步上报告警结束===================");		
			}
			
		}
	}
	/**
	 * Builds frames the same way as sendCurrentAlarm, but its source is the pending-alarm map, and
	 * each alarm is taken out of that map once its frame has been written.
	 */
	public void sendAlarm(DataOutputStream dos,byte subSyscode) throws IOException, InterruptedException{
		//直接从map里去获取
		Map<Integer,AlarmObject> alarmmap = HSLSendAlarm.getHSLSendAlarm().getRecevieAlarmMap();
		if(alarmmap!= null){
			Collection<AlarmObject> collection = alarmmap.values();
			// The entries are copied into an array, so sending works from this snapshot; each
			// alarm leaves the map only after it has been written.
			Object[] array = new HashMap<Integer,AlarmObject>(alarmmap).entrySet().toArray();
			if(array.length>0){
				for(int j  = 0; j<array.length; j++){
					Map.Entry<?,?> entry = (Map.Entry<?,?>)array[j];
					AlarmObject alarm = (AlarmObject)entry.getValue();
					System.out.println("alarm======="+alarm.toString());
					//槽位号
					byte slot = alarm.getSlotid();
					//端口号
					byte port =  (byte)alarm.getPortid();
					//报警状态
					byte state = alarm.getAlarmState();//清除状态2转为0
					if(state==2){state =0;}
					int oltid = alarm.getOltId();
					int typecode = 0;
					DeviceTypeObject [] types = DeviceTypeHelper.getALLOLTDeviceType();
					System.out.println("types.length===="+types.length);
					OltObject olt = oltsmap.get(oltid);
					byte stationCode = 0;
					//获取设备类型编码和所属车站编号
					if(olt != null){
						System.out.println("olt==========="+olt.toString());
						//根据告警OLT ID ，从OLT列表中找到设备类型 ，并从设备类型表中找到对应的编码
						for(int i =0; i<types.length;i++){
							if(types[i].getDeviceType()==olt.getDeviceType()){
								typecode = types[i].getTypeCode();							
							}
						}
						//根据告警OLT ID 从OLT列表中找到所属车站号，并从车站表查出对应编码
						String stationname = olt.getSnmpSetCommunity().split(":")[0];
						StationObject[] stations = StationHelper.getAllObject();
						for(int i=0; i<stations.length; i++){
							if(stations[i].getStationName().equals(stationname)){
								int stationIntCode = stations[i].getStationCode();
								String stationStringCode =MessageUtil.encodeHEX(stationIntCode);
								stationCode = MessageUtil.hexStringToBytes(stationStringCode)[0];
							}
						}
					}
					//告警类型
					AlarmTypeObject[] alarmTypes = AlarmTypeHelper.getAllObject();
					byte alarmTypebyte = 0;
					int alarmType = 0;
					//根据alarm Type 从告警表查出对应编码
					for(int i =0; i<alarmTypes.length; i++){
						if(alarmTypes[i].getAlarmType()==alarm.getAlarmType()){
							String alarmTypehex = MessageUtil.encodeHEX(alarmTypes[i].getTypeCode());
							alarmTypebyte = MessageUtil.hexStringToBytes(alarmTypehex)[0];
							alarmType = alarmTypes[i].getTypeCode();
						}								
					}
					//构造单条发送告警报文
					byte[] report = MessageUtil.initSyncReport(subSyscode, stationCode, slot, port, typecode, alarmTypebyte, 
							state,alarmType, alarm.getAlarmId(), alarm.getGenTime());
					Thread.sleep(1000);
					System.out.println("告警上报开始========================");
					MessageUtil.printHexString(report);
					dos.write(report);
					dos.flush();	
					// The entry is removed only if the map still holds this same object. If a
					// newer alarm replaced it under the same key while sending, the newer one
					// stays for the next round.
					if(alarmmap.get(entry.getKey()) == alarm){
						alarmmap.remove(entry.getKey());
					}
					System.out.println("告警上报结束========================");		
				}
			}
		}
	}
	public void run()
	{
		// A non-numeric heartbeat setting in the configuration falls straight into the catch,
		// which ends the thread before anything is read.
		try 
		{ 	
			//读取最大心跳报文个数
			heartCount = Integer.parseInt(EmsServerCfgInfo.getHeartNum());
			//读取心跳间隔
			heartinterval = Integer.parseInt(EmsServerCfgInfo.getHeartinterval());
			// oltsmap is static, so this load replaces the map for every running instance.
			oltsmap = getAllOltInfo();
			byte [] buf = new byte[1024];
			String strs = null;
			//子系统代码
			byte subSyscode=SubsysCode.NETMANAGESYS.getSyscode();
			while (true) 
			{
				// Without a socket the loop marks the connection dead and checks again without
				// reading.
				if(s== null)
				{
					this.isflag=false;
					continue;
				}				
				InputStream inputs = s.getInputStream();
				OutputStream pt = s.getOutputStream();
				// A new wrapper is made on each pass around the same socket output stream.
				dos = new DataOutputStream(pt);
				// A single read of up to 1024 bytes; the message kind is taken only from buf[0].
				int len = inputs.read(buf);
				// End of stream means the peer has closed, so the loop stops and the thread ends.
				if(len==-1){
					System.out.println("链接断开");
				    this.isflag=false;
				    break;
				}
				
				strs = new String(buf,0,len);
				//同步请求消息
				if(buf[0]==(byte)0xFA){
					System.out.println("收到同步请求消息");
					isrunning = true;
					AlarmObject [] alarms = HSLCurAlarm.getHSLCurAlarm().getCurAlarmFrame();
					if(alarms != null){
					    //告警总数量
				    	int alarmNum = alarms.length;
				    	System.out.println(alarmNum);
				    	String numhex = MessageUtil.encodeHEX(alarmNum);
					    byte[] numbyte = MessageUtil.hexStringToBytes(numhex);
					    // If the encoded count fits in one byte, it is sent after a leading 0x00;
					    // otherwise its first two bytes are sent as the two count bytes.
					    if(numbyte != null){
				    		if(numbyte.length<=1){
				    			byte[] start = MessageUtil.initSyncStart(subSyscode,(byte)0x00, numbyte[0]);
				    			System.out.println("开始同步============");
								dos.write(start);
								dos.flush();
								System.out.println("开始同步结束============");
				    		}else {
				    			byte[] start = MessageUtil.initSyncStart(subSyscode,numbyte[0], numbyte[1]);
				    			System.out.println("开始同步============");
								dos.write(start);
								dos.flush();
								System.out.println("开始同步结束============");
				    		
				    		}
				    		
				    	}
					    // With zero alarms only the start and end frames go out. If the snapshot
					    // is null, there is no start frame, but the end frame is still sent.
					    if (alarmNum != 0)
				    	{
				    		sendCurrentAlarm(dos,subSyscode);//开始本次同步的告警

				    	}
					}				    
				    
				    Thread.sleep(1000 );
					byte[] end = MessageUtil.initSyncEnd(subSyscode);
					System.out.println("同步结束信息开始=====================");
					dos.write(end);
					dos.flush();
					System.out.println("同步结束信息结束=====================");
				}else if (buf[0]==(byte)0xFF) {					
					 isrunning = false;
					 System.out.println("收到心跳消息");
					 byte[] heart = MessageUtil.initHeart(subSyscode);
					 System.out.println("心跳包响应开始=============");
					 dos.write(heart);
					 dos.flush();
					 System.out.println("心跳包响应结束=============");
				}
				// Runs after every read once a heartbeat has been seen, except for buffers
				// starting with 0x7E.
				if(isrunning ==false && buf[0] != (byte)0x7E && count<=3)
				{
					isrunning =false;
					sendAlarm(dos,subSyscode);
				}			
				
			}   
		    
		    
		} catch (Exception e) {
			// Any I/O, parse or interrupt failure ends the thread, and isflag is cleared so owners
			// can see the dead connection.
			e.printStackTrace();
			System.out.println("ssssss");
			this.isflag=false;
		} 
	}
}
