/*
 * Backs up the configuration of every logged-in OLT into a dated folder tree, and removes last
 * year's month folders. backConfigFile first creates savePath/yyyy-MM/yyyy-MM-dd. It then starts a
 * background thread. The thread reads the OLT rows, makes sure the FTP server runs, and asks each
 * device by SNMP to upload a file named after its own IP. After fixed waits, each file found under
 * ftproot/ftp is copied into the day folder and the upload is deleted. savePath must be set
 * through the constructor before either public operation runs, and all static fields are shared by
 * every call.
 */
package rallevik.ems.server.emssrv.autobackup;

import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.net.IpAddressConverter;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;

import rallevik.ems.common.idlmap.FtpServerRunStatus_Info;
import rallevik.ems.common.idlmap.FtpServerRunStatus_InfoHolder;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.OrbSeqStringHolder;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._OLTEquipRMStub;
import rallevik.ems.common.idlmap._PortRMStub;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.qxadapter.data.OltObject;
import rallevik.ems.server.emssrv.ftpserver.FTPServerManagerRM_i;
import rallevik.ems.server.emssrv.snmp.SnmpCommon_i;

/**
 * All members apart from the constructor are static; the constructor only sets the shared
 * savePath.
 */
public class BackupDC {

	/**
	 * 保存olt
	 */
	private static HashMap<Integer, OltObject> oltsmap = new HashMap<Integer, OltObject>();
	
	/**
	 * 保存olt
	 */
	private static OltObject[] olts = null;
	
	/**
	 * serverip的数组
	 */
	private static String[] ServerIpAddress=new String[0];

	/** 
	 * 当前路径
	 */
	private static final String CurrentDir = System.getProperty("user.dir")
	+ FileHelper.getPathSeparator();
	
	/**
	 * 存储路径
	 */
	public static String savePath;
	
	/**
	 * 完整的存储路径
	 */
	public static String fPath;
	
	 /**
	  * Bound once by the static block and then used by getAllOltInfo; a failed bind is only
	  * logged.
	  */
	 private static final _OLTEquipRMStub oltEquipRMStub = new _OLTEquipRMStub();
	 
	 // initialize  
    static {  
        try {  
        	oltEquipRMStub.bind();  
        } catch (ORBException ex) {
        	Debugger.getLogger().logExcept("OLTEquipRMStub.bind: ", ex);
        } 
       
    } 
    
    /**
     * 
     * @param savePath 存储路径
     */
	public BackupDC(String savePath) {
		// Writes the static field, so the most recently constructed instance decides where every
		// later backup and cleanup goes.
		BackupDC.savePath = savePath;
	}
	
	/**
	 * 备份所有olt设备
	 */
	public static void backConfigFile() { 
		
		//当前日期
		String nowDate = TimeHelper.getCurrentDateTime();
		
		//当前日期的月份日期格式 2010-09
		String monthfolder = TimeHelper.convertTimeFormat(nowDate, "yyyy-MM", "yyyy-MM");
		
		//当前日期的日期格式 2010-09-17
		String filefolder = TimeHelper.convertTimeFormat(nowDate, "yyyy-MM-dd", "yyyy-MM-dd");
		
		//检查path目录是否存在，如不存在则要自动创建
		checkFolder(savePath);
		
		//检查2010-09目录是否存在，如不存在则要自动创建
		checkFolder(savePath + FileHelper.getPathSeparator() +  monthfolder);
		
		//创建2010-09-17目录
		fPath = savePath + FileHelper.getPathSeparator() + monthfolder
		+ FileHelper.getPathSeparator() + filefolder;

		//检查2010-09-17目录是否存在，如不存在则要自动创建
		checkFolder(fPath);
		
		System.out.println("-----backConfigFile()--------");
		
		final InvokeId invokeId = new InvokeId();
		// The same InvokeId is passed to every FTP and SNMP call made in the run.
		invokeId.userId = 32001;
		
		// Device work runs on its own thread, so backConfigFile returns as soon as the folders
		// exist.
		Thread thread = new Thread(new Runnable(){
			public void run() {
				
				//从DB中取所有的olt
				olts = getAllOltInfo();
				
				_PortRMStub stub = new _PortRMStub();
				stub.bind();

				// getAdaptedAddress fills dests with the server addresses that OLTs can be told to
				// upload to.
				OrbSeqStringHolder dests = new OrbSeqStringHolder();

				stub.getAdaptedAddress(dests);

				//EMS的所有IP地址
				ServerIpAddress = dests.value;
				
				//用于snmpSetAndExport的第3个参数
				StrNameValueType snmpIndex = new StrNameValueType();
					
				//正确的文件名称
				LinkedList<String> list = new LinkedList<String>();	
				
				//start ftp
				String[] names = null;
				String[] values = null;

				try {
					FtpServerRunStatus_InfoHolder InfoHolder = new FtpServerRunStatus_InfoHolder();

					// The server is started when the query returns nonzero, or when it succeeds
					// with a nonzero runStatus. Any exception is swallowed and the device loop
					// still runs.
					int result = FTPServerManagerRM_i.getInstance()
							.queryRunStatus(invokeId, InfoHolder);
					
					if(result == 0){
						FtpServerRunStatus_Info status_info = InfoHolder.value;
						if(status_info.runStatus != 0){
							FTPServerManagerRM_i.getInstance().startServer(invokeId);
						}
					}else{
						FTPServerManagerRM_i.getInstance().startServer(invokeId);
					}

				} catch (Exception e2) {
				}
				
				//遍历每一个已登录的olt
			    for (int j = 0; j < olts.length; j++) {
					
			    	int devicetypeint = olts[j].getDeviceType();
					int idint = olts[j].id;
		    		int ipint = olts[j].ipAddr;   
					
		    		// Only logged-in OLTs are asked to upload; the others add no file name.
		    		if(olts[j].isLogined()){
		    			
		    			// longip becomes the decimal text of the matching server's signed 32-bit
		    			// value. Where DeviceType.isKynet7Plat is true, it is parsed and formatted
		    			// as dotted text again; other devices receive the decimal form.
		    			String longip = "";		    			
		    			//serverip
						longip = getNumIpAddress(ServerIpAddress, IpAddressConverter.from_int(ipint));
		    			
						//k7一体化 需要把数字形式的serverip转回点分格式
						if(DeviceType.isKynet7Plat(devicetypeint))
							longip = IpAddressConverter.from_int(Integer.parseInt(longip));
						
						//ftpserverip = 本olt的ip地址
						String ftpserveripstr = IpAddressConverter.from_int(ipint);

						// For TFTP devices, result ends up holding only the status of the last of
						// the three sets.
						int result = 0;
						
						// 支持TFTP的设备
						if(DeviceType.isSupportTFTP(devicetypeint)){
							// TFTP devices get three separate sets in this order: server address,
							// file name, then the trigger value "0".
							names = new String[] { "rallevikDownloadCfgServerIP"};
							System.out.println("mark02");
							values = new String[] {longip};
							StrNameValueType strSnmpSetInfo = new StrNameValueType(
									names, values);
							result = SnmpCommon_i.getInstance().snmpSetAndExport(invokeId, idint,
									41, snmpIndex,
									strSnmpSetInfo);
							
							names = new String[] { "rallevikDownloadCfgFilename"};
							values = new String[] {ftpserveripstr+".txt"};
							System.out.println("mark05");
							strSnmpSetInfo = new StrNameValueType(
									names, values);
							result = SnmpCommon_i.getInstance().snmpSetAndExport(invokeId, idint,
									41, snmpIndex,
									strSnmpSetInfo);
							
							names = new String[] { "rallevikDownloadCfgSet"};
							values = new String[] {"0"};
							strSnmpSetInfo = new StrNameValueType(
									names, values);
							System.out.println("mark06");
							result = SnmpCommon_i.getInstance().snmpSetAndExport(invokeId, idint,
									41, snmpIndex,
									strSnmpSetInfo);
						}
						// 其他的都使用FTP
						else{
							// All other devices get the six objects in one set, with user name and
							// password "ftp" and version "1".
							names = new String[] { "rallevikDownloadCfgServerIP",
									"rallevikDownloadCfgUserName",
									"rallevikDownloadCfgPassword",
									"rallevikDownloadCfgFilename",
									"rallevikDownloadCfgVersion",
									"rallevikDownloadCfgSet"};
							values = new String[] {longip, "ftp", "ftp", ftpserveripstr+".txt", "1", "0" };
							StrNameValueType strSnmpSetInfo = new StrNameValueType(
									names, values);
							result = SnmpCommon_i.getInstance().snmpSetAndExport(invokeId, idint,
									41, snmpIndex,
									strSnmpSetInfo);
						}
						// A zero status queues the expected file name. The thread then waits 5 s
						// before handling the next OLT.
						if (result == 0) {
							String filename = ftpserveripstr+".txt";
							list.add(filename);
							
							try {//休眠5秒
								Thread.sleep(5000);
							} catch (InterruptedException e1) {}
						}
		    		}
				}

				// After all requests, a further 20 s pause comes before files are collected.
				try {//休眠20秒
					Thread.sleep(20000);
				} catch (InterruptedException e1) {}
			    
			    for(int i=0;i<list.size();i++){
			    	
			    	// Each device's upload is expected at the working directory plus ftproot/ftp/
			    	// and the OLT's dotted IP, for example 10.1.2.3.txt.
			    	String filename = CurrentDir + "ftproot"+FileHelper.getPathSeparator()+"ftp"+FileHelper.getPathSeparator()+list.get(i);
					System.out.println("filename=" + filename);


					// Polls once a second while the file is missing. sum runs from 0 to 10, so a
					// file gets up to eleven more seconds; a file still missing is skipped
					// silently.
					int sum=0;
					//等待文件产生
					while (!FileHelper.isExist(filename) && sum <= 10) {
						sum++;
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {}
					}
					//判断配置是否成功
					if (FileHelper.isExist(filename)) {
						System.out.println("FileHelper.isExist(filename)");
						try {
							// If today's folder already holds a file of that name, the new upload
							// is only deleted, so the day's first backup is kept.
							if (!FileHelper.isExist(fPath
									+ FileHelper.getPathSeparator()
									+ list.get(i))) {
								
								//移动生成的配置文件至指定目录
								FileHelper.copy(
										filename,
										fPath);
							
								Thread.sleep(300);
								//删除原始文件
								File oldFile = new File(filename);
								oldFile.delete();
								
							}else{
								File oldFile = new File(filename);
								oldFile.delete();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
			    }
				
			}
		});
		
		thread.start();
		
	}


	/**
	 * 清除上年同期的配置文件所在的目录，以腾出磁盘空间
	 */
	public static void cleanLastYearConfigFiles(){
		
		String strYear; 
		String strMonth; 
		
	    Calendar m_calendar = new GregorianCalendar(); 
	    // Calendar months are zero-based, hence the +1 on the month.
	    strYear = Integer.toString(m_calendar.get(Calendar.YEAR) - 1); 
	    strMonth = Integer.toString(m_calendar.get(Calendar.MONTH) + 1);
	    
	    //清除上年同期及其之前的所有目录
	    int intMonth = Integer.valueOf(strMonth);
	    // Deletes last year's month folders from January up to the current month. For example, in
	    // month 3 of year Y it deletes (Y-1)-01 to (Y-1)-03 under savePath.
	    for(int i=1;i<=intMonth;i++){
	    	String lastmonth = "";
	    	// Zero padding matches the yyyy-MM folder names, so month 7 gives "07".
	    	if(i < 10)
	    		lastmonth = "0"+i;
	    	else
	    		lastmonth = i + "";
	    	
	    	String lastyearmonth = strYear + "-" + lastmonth;
	    	// A missing folder or a failed delete is ignored, and the next month is still tried.
	    	try {
				deleteDir(new File(savePath + FileHelper.getPathSeparator() + lastyearmonth));
			} catch (Exception e) {
			}
	    }
	    
	    
	}
	
	
	////////////////////////// 辅助方法  start //////////////////////////
	
	/**
	 * 删除空目录
	 * 
	 * @param dir
	 */
	private static void doDeleteEmptyDir(String dir) {
		// File.delete removes a directory only when it is empty; the result is only printed.
		boolean success = (new File(dir)).delete();
		if (success) {
			System.out.println("Successfully deleted empty directory: " + dir);
		} else {
			System.out.println("Failed to delete empty directory: " + dir);
		}
	}


	/**
	 * 删除方法 这里是用来删除备份文件时创建的文件夹
	 * 
	 * @param dir
	 * @return
	 */
	private static boolean deleteDir(File dir) {
		// Depth-first: children are removed before their parent. The first child that can't be
		// deleted stops the walk and returns false, leaving the rest in place.
		if (dir.isDirectory()) {
			String[] children = dir.list();
			// 递归删除目录中的子目录下
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// 目录此时为空，可以删除
		return dir.delete();
	}
	
	
	/**
	 * 求网络段的函数
	 */
	public static String getStrSubnetBytes(String stripAddr) {
		int strLength = stripAddr.length();
		StringBuffer tail = new StringBuffer();
		int circle = 0;
		for (int i = 0; i < strLength; i++) {
			char ch = stripAddr.charAt(i);
			tail.append(ch);

			if (ch == '.') {
				circle++;
				if (circle == 3) {
					break;
				}
			}
		}

		return tail.toString();
	}
	
	
	/**
	 * 根据字符串形式的ip地址，返回长整型的ip地址
	 * 
	 * @param strIp
	 * @return
	 */
	public static long getLongIpByStr(String strIp) {
		int flag = 0;
		String specifyIp = strIp;
		StringBuffer[] splitIp = new StringBuffer[4];
		for (int i = 0; i < 4; i++) {
			splitIp[i] = new StringBuffer();

		}

		try {
			// A fourth dot indexes past the array; the exception is printed and the segments
			// gathered so far are kept.
			for (int i = 0; i < specifyIp.length(); i++) {
				char letter = specifyIp.charAt(i);
				if ((int) specifyIp.charAt(i) != 46) {// 46是.的ASCII码
					splitIp[flag].append(letter);
				} else {
					flag++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		long sum = 0;
		long allSum = 0;
		try {
			for (int i = 0; i < splitIp.length; i++) {
				sum = (new Integer(splitIp[i].toString())).intValue();
				for (int j = 0; j < splitIp.length - i - 1; j++) {
					sum = sum * 256 ;
				}
				allSum = allSum + sum;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		allSum = (int) allSum;
		return allSum;

	}
	
	
	/**
	 * 根据oltip的网段找serverip的网段，然后返回serverip，因为serverip可能有多个，而oltip的网段只能对应一个serverip网段
	 * 
	 * @param strIpAddress
	 *            olt的ip地址
	 * @return
	 */
	public static String getNumIpAddress(String[] ServerIpAddress,
			String strIpAddress) {

		// The trailing dot in the prefix stops "10.1.2." from matching a server at 10.1.20.5.
		String subnetStr = getStrSubnetBytes(strIpAddress);

		// The first match wins. With no match the first server address is used, and an empty array
		// makes that fallback throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < ServerIpAddress.length; i++) {
			if (ServerIpAddress[i].startsWith(subnetStr))
				return String.valueOf(getLongIpByStr(ServerIpAddress[i]));
		}

		return String.valueOf(getLongIpByStr(ServerIpAddress[0]));
	}
	
	
	
	/**
	 * 取数据库中所有olt的信息
	 */
	private static OltObject[] getAllOltInfo() {
		final String FIELD_DN = "dn";
		final String FIELD_LOGIN_AUTO = "AutoLogFlag";
		final String FIELD_OPSTATE = "OpState";
		final String FIELD_IPADDRESS = "QxIpAddr";
		final String FIELD_PORT = "QxTCPPort";
		final String FIELD_DEVICETYPE = "DeviceType";
		final String FIELD_GETCOMMUNITY = "SnmpGetCommunity";
		final String FIELD_SETCOMMUNITY = "SnmpSetCommunity";

		// The column indexes read below depend on this order.
		String[] fields = { FIELD_DN, FIELD_LOGIN_AUTO, FIELD_OPSTATE,
				FIELD_IPADDRESS, FIELD_PORT, FIELD_DEVICETYPE,FIELD_GETCOMMUNITY,FIELD_SETCOMMUNITY};
		NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();

		StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
		int result;
		try {
			// The filter excludes a fixed list of device types. An exception, a nonzero result or
			// zero rows each return an empty array, which leaves the backup loop with nothing to
			// do.
			result = oltEquipRMStub.get(new InvokeId(), dn, new RMFilter(
					"DeviceType!=1000 AND DeviceType != 6000 AND DeviceType != 3012 AND DeviceType != 2000 AND DeviceType != 6496 AND DeviceType != 62240 AND DeviceType != 6224 AND DeviceType != 6424 AND DeviceType != 6248 AND DeviceType != 393226 AND DeviceType != 3840 AND DeviceType != 6596 AND DeviceType != 750214 AND DeviceType != 753020 AND DeviceType != 199 AND DeviceType != 604 AND DeviceType != 698 AND DeviceType != 5000 AND DeviceType != 3333 AND DeviceType != 2222 AND DeviceType != 2223 AND DeviceType != 2032"
					, ""), fields, records);
		} catch (Exception e) {
			Debugger.getLogger().logExcept(
					"[QueryDeviceAlarmThread::getAllOltInfo] : get records Error",
					e);
			return new OltObject[0];
		}

		if (result != 0) {
			Debugger.getLogger().logError(
					"[QueryDeviceAlarmThread::getAllOltInfo] : get records Error");
			return new OltObject[0];
		}
		int length = records.value.length;

		if (length == 0) {
			Debugger.getLogger().logError(
					"[QueryDeviceAlarmThread::getAllOltInfo] : 0 records ");
			return new OltObject[0];
		}

		// Only rows that parse fully reach oltsmap and the returned array.
		OltObject[] devices = new OltObject[length];
		LinkedList<OltObject> parsed = new LinkedList<OltObject>();

		for (int i = 0; i < length; i++) {
			devices[i] = new OltObject();

			// Column indexes follow the order of fields: 0 dn, 2 OpState, 3 address, 4 port, 5
			// device type, 6 and 7 communities. The id is the kind of the last DN component.
			// A row that fails to parse is logged and left out, and the other rows are still
			// returned.
			try {
			dn = DNHelper.stringToDN(records.value[i][0]);
			devices[i].id = Integer.parseInt(dn[dn.length - 1].kind);
			devices[i].ipAddr = UInteger.parseUInteger(records.value[i][3]);
			devices[i].snmpPort = Integer.parseInt(records.value[i][4]);
			// The OpState column is stored through setLoginFailReason.
			devices[i].setLoginFailReason(Short.parseShort(records.value[i][2]));
			devices[i].setDeviceType(Integer.parseInt(records.value[i][5]));
			devices[i].setSnmpGetCommunity(records.value[i][6]);
			devices[i].setSnmpSetCommunity(records.value[i][7]);

			oltsmap.put(devices[i].id, devices[i]);
			parsed.add(devices[i]);
			} catch (NumberFormatException e) {
				Debugger.getLogger().logExcept("[QueryDeviceAlarmThread::getAllOltInfo] : bad record " + i, e);
			}
		}

		Debugger.getLogger().logDebug("[QueryDeviceAlarmThread::getAllOltInfo] : ok ");

		return parsed.toArray(new OltObject[0]);
	}

	/**
	 * 检查路径是否存在
	 * 
	 * @param folder
	 */
	public static void checkFolder(String folder) {
		System.out.println("checkFolder folder=" + folder);
		File file = new File(folder);
		 // Creates only the last path component. An existing path, even a plain file, is left as
		 // it is, and a failed mkdir is not reported.
		 if(!file.exists()){
			 file.mkdir();
		 }
	}
	
	////////////////////////// 辅助方法  end //////////////////////////


}
