/*
 * Loads the EmsServerCfg.xml file under ConfigFilePath.ResourcePath/config into static fields,
 * then serves them through static getters and setters. The static initializer calls loadDatas
 * once, when the class is first used. loadDatas reads most values in one pass and fills in
 * defaults for items that are missing or invalid, swallowing errors section by section. If an
 * exception still reaches its outer catch, it runs a copy step, waits one second and re-reads a
 * smaller set of values. Setters change only memory, except setTips, which rewrites the file;
 * getPropertiy_I and getPropertiy_Str parse the file again on every call.
 */
package rallevik.ems.common.utility;

import com.rallevik.commons.utility.XmlHandler;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.commons.utility.io.FileUtil;
import com.rallevik.commons.utility.lang.UInteger;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * EMS相关配置项
 *
 */
public class EmsServerCfgInfo
{
    /**
     * One entry per process element, in document order, rebuilt on every load.
     */
    private static EmsProcess[] processes;
    /**
     * Worker count read from the event element; 200 when the element has no text.
     */
    private static int EventHandleNum;
    /**
     * Queue size read from the event element; 30000 when the element has no text.
     */
    private static int QueCapacity;
    private static String SWImagePath;
    private static String ROCommunity;
    private static String cleanupCF;
    /**
     * backupCF, cleanupCF and backupCFTime are read only by the first pass, inside one try block.
     */
    private static String backupCF;
    private static String backupCFTime;
    private static String WOCommunity;
    private static String NBIEMSOwner;
    private static String NBIEMSLocation;
    private static String NBIEMSAddress;
    private static String NBIEMSUserLabel;
    private static boolean NBIEeventControl;
    private static boolean NBIAlarmControl;
    private static boolean UserLoginSecurity;
    /**
     * Never read from the file, so it stays false until setNBITransportSecurity is called.
     */
    private static boolean NBITransportSecurity;
    private static String EmsVersion;
    private static String tcpsocket;
    private static String UsedPort;
    private static String opcudp;
    private static String performance;
    private static String heartinterval;
    private static String tcpserverip;
    private static String tcpserverport;
    private static String tcpheartnum;
    private static String localip;
    private static String strLanguage;
    private static String tipsflag;
    private static String ntpserver;
    private static String HeartNum;
    private static String NBIEMSName;
    /**
     * Held within 10..100 by loadDatas; any value outside that range becomes 30.
     */
    private static Integer NBIHeartBeatInterval;
    /**
     * This list and the three that follow stay null until a load gets through the NBIAlarmFilter
     * section.
     */
    private static Integer[] alarmKildList;
    private static Integer[] alarmSeverityList;
    private static Integer[] alarmCodeList;
    private static Integer[] oltList;
    /**
     * Held within 1..60 by loadDatas; any value outside that range becomes 3.
     */
    private static Integer NBISessionTimeOut;

    /**
     * Because of this block, every static getter already sees loaded values; loadDatas is public
     * and can be called again to reload.
     */
    static
    {
        loadDatas();
    }
    /**
     * Fields are assigned as they are read, so a failure partway through leaves the earlier fields
     * updated and the later ones unchanged.
     */
    public static void loadDatas()
    {
    	// Set when an exception reaches the outer catch; it is the only trigger for the recovery
    	// pass below.
    	boolean flag=false;
    	try
        {
            XmlHandler handler = new XmlHandler(ConfigFilePath.ResourcePath + FileHelper.getPathSeparator() +
                                                "config" + FileHelper.getPathSeparator() + "EmsServerCfg.xml", 1);
            // Each process element gives one EmsProcess, built from its name and className
            // attributes.
            Node[] allProcessNodes = XmlHandler.findNodes(handler.getRootNode(), "process");
            processes = new EmsProcess[allProcessNodes.length];
            for (int i = 0; i < allProcessNodes.length; i++)
            {
                processes[i] = new EmsProcess(handler.getElementAttr(allProcessNodes[i], "name"),handler.getElementAttr(allProcessNodes[i], "className"));
            }

            EmsVersion =handler.getElementText(handler.getRootNode(), "Version");
           strLanguage = handler.getElementText(handler.getRootNode(), "Language");

            // QueCapacity, EventHandleNum and SWImagePath come from the event element; the other
            // plain items sit directly under the root.
            Node eventNode = XmlHandler.findNode(handler.getRootNode(), "event");
            String str = handler.getElementText(eventNode, "QueCapacity");
            opcudp="0";
            opcudp =handler.getElementText(handler.getRootNode(), "opcudp");
            tcpsocket="0";
            tcpsocket=handler.getElementText(handler.getRootNode(),"tcpsocket");
            //tcp用的埠
            UsedPort = "18000,18100,18300,18400,18500,18600,18900";
            // The default list survives only if the lookup throws, and the empty catch stops a bad
            // UsedPort from ending the load.
            try {UsedPort = handler.getElementText(handler.getRootNode(),"UsedPort");}catch(Exception e){}
            performance="0";
            performance=handler.getElementText(handler.getRootNode(),"performance");
            localip=handler.getElementText(handler.getRootNode(),"localip");
            tcpserverip=handler.getElementText(handler.getRootNode(),"tcpserverip");
            tcpserverport=handler.getElementText(handler.getRootNode(),"tcpserverport");
            tcpheartnum=handler.getElementText(handler.getRootNode(),"tcpheartnum");
            heartinterval=handler.getElementText(handler.getRootNode(),"heartinterval");
            // If the try below throws partway, the items read before the failure keep their new
            // values and the rest keep these defaults.
            backupCF="0";
            cleanupCF="0";
            backupCFTime="00 50 00 ? * *";
            try {
            	backupCF=handler.getElementText(handler.getRootNode(),"backupCF");
            	cleanupCF=handler.getElementText(handler.getRootNode(),"cleanupCF");
            	backupCFTime=handler.getElementText(handler.getRootNode(),"backupCFTime");
            }catch(Exception e){}
            // No text gives the 30000 default; text that fails to parse throws to the outer catch
            // and starts recovery.
            if(str == null) QueCapacity = 30000;
            else QueCapacity = UInteger.parseUInteger(str);
            
            str = handler.getElementText(eventNode,"EventHandleNum");
            if(str == null) EventHandleNum = 200;
            else EventHandleNum = UInteger.parseUInteger(str);
            
            // These defaults apply when the NBIEMSInfo section is missing; the default label also
            // ends with the host address.
            NBIEMSName = "Rallevik/Kyvision";
            NBIEMSOwner = "Rallevik";
            NBIEMSLocation = "BJ";
            NBIEMSAddress = "EMS1";
            NBIEMSUserLabel = "Kyvision_"+InetAddress.getLocalHost().getHostAddress();
            
            try
            {
           	 // Each item is read and then cut to at most 100 characters. If a child yields null,
           	 // its length call throws, and every item after it keeps its default.
           	 Node info = XmlHandler.findNode(handler.getRootNode(),"NBIEMSInfo");
           	 NBIEMSName = handler.getElementText(info,"Name");
           	 // A length of exactly 100 passes through substring(0, 100) unchanged, so the limit is
           	 // 100 characters.
           	 if(NBIEMSName.length() >= 100)
           	 {
           		NBIEMSName =  NBIEMSName.substring(0, 100);
           	 }
           	 NBIEMSOwner = handler.getElementText(info,"Owner");
           	 if(NBIEMSOwner.length() >= 100)
           	 {
           		NBIEMSOwner =  NBIEMSOwner.substring(0, 100);
           	 }
           	 NBIEMSLocation = handler.getElementText(info,"Location");
           	 if(NBIEMSLocation.length() >= 100)
           	 {
           		NBIEMSLocation =  NBIEMSLocation.substring(0, 100);
           	 }
           	 NBIEMSAddress = handler.getElementText(info,"Address");
           	 if(NBIEMSAddress.length() >= 100)
           	 {
           		NBIEMSAddress =  NBIEMSAddress.substring(0, 100);
           	 }
           	 NBIEMSUserLabel = handler.getElementText(info,"UserLabel")+"_"+InetAddress.getLocalHost().getHostAddress();
           	 if(NBIEMSUserLabel.length() >= 100)
           	 {
           		 String ip = "_"+InetAddress.getLocalHost().getHostAddress();
           		 int iplen = ip.length();
           		 NBIEMSUserLabel =  handler.getElementText(info,"UserLabel").substring(0, 100 - iplen)+ip;          		 
           	 }
            }
           catch(Exception ee){}
           
           // Both notification switches default to true.
           NBIEeventControl = Boolean.parseBoolean("true");
           NBIAlarmControl = Boolean.parseBoolean("true");
           try
           {
           	 Node ntfy = XmlHandler.findNode(handler.getRootNode(),"NBINtfy");
           	 // Only the words true or false, in any letter case, replace the default; for example,
           	 // yes leaves it true.
           	 if(handler.getElementText(ntfy,"Event").toLowerCase().equals("true") || handler.getElementText(ntfy,"Event").toLowerCase().equals("false") )
           	 {
           		NBIEeventControl = Boolean.parseBoolean(handler.getElementText(ntfy,"Event"));
           	 }
           	 if(handler.getElementText(ntfy,"Alarm").toLowerCase().equals("true") || handler.getElementText(ntfy,"Alarm").toLowerCase().equals("false") )
           	 {
           		NBIAlarmControl = Boolean.parseBoolean(handler.getElementText(ntfy,"Alarm"));
           	 }           	 
           }
           catch(Exception ee){}
           //心跳
           
           int intervalvalue = 30;
           // These locals start at the defaults so the catch block can reuse them.
           int nbisessiontimeout = 3;
           try{
        	 Node heartbeat = XmlHandler.findNode(handler.getRootNode(),"NBIHeartBeat");
        	 intervalvalue = Integer.parseInt(handler.getElementText(heartbeat,"Interval"));
        	 // Interval 5 falls outside 10..100 and becomes 30; Interval 60 is kept.
        	 if(intervalvalue >= 10 && intervalvalue <= 100 )
           		NBIHeartBeatInterval = intervalvalue;
        	 else
           		NBIHeartBeatInterval = 30;
           	 
           	 // A timeout of 0 or 61 becomes 3, and 15 is kept.
           	 nbisessiontimeout = Integer.parseInt(handler.getElementText(heartbeat,"NBISessionTimeOut"));
        	 if(nbisessiontimeout >= 1 && nbisessiontimeout <= 60 )
           		NBISessionTimeOut = nbisessiontimeout;
        	 else
           		NBISessionTimeOut = 3;
           }
           catch(Exception ee)
           {
        	   // If Interval fails to parse, the fields get 30 and 3. If only NBISessionTimeOut
        	   // fails, a parsed Interval such as 50 is kept and the timeout becomes 3.
        	   NBIHeartBeatInterval = intervalvalue;
        	   NBISessionTimeOut = nbisessiontimeout;
           }
           //告警过滤
           
           try{
        	 // The four lists are parsed in order. A missing element or a non-numeric entry leaves
        	 // that list and the lists after it unchanged.
        	 Node alarmFilter = XmlHandler.findNode(handler.getRootNode(),"NBIAlarmFilter");
        	 String alarmKind = handler.getElementText(alarmFilter,"AlarmKindList");
        	 alarmKildList = convert(alarmKind);
        	 
        	 String alarmSeverity = handler.getElementText(alarmFilter,"AlarmSeverityList");
        	 alarmSeverityList = convert(alarmSeverity);
        	 
        	 String alarmCode = handler.getElementText(alarmFilter,"AlarmCodeList");
        	 alarmCodeList = convert(alarmCode);
        	 
             String stroltList = handler.getElementText(alarmFilter,"OltList");
        	 oltList = convert(stroltList);
        	 
           }
           catch(Exception ee)
           {}
           
           UserLoginSecurity = false;
           try{
        	     String tmp = handler.getElementText(handler.getRootNode(),"UserLoginSecurity");
        	     // Defaults to false. The text is applied only when it is true in any letter case
        	     // or exactly false.
        	     if(tmp.toLowerCase().equals("true") || tmp.equals("false"))
        	    	 UserLoginSecurity = Boolean.parseBoolean(tmp);
           }
           catch(Exception ee)
           {
        	   ee.printStackTrace();
           }
           // A community keeps its default when its element text is empty. An exception keeps
           // whatever value each community had at that point.
           ROCommunity = "public";
           WOCommunity = "private";
           try{
        	     Node community = XmlHandler.findNode(handler.getRootNode(),"Community");
        	     if(!handler.getElementText(community,"ROCommunity").equals(""))
        	    	 ROCommunity =handler.getElementText(community,"ROCommunity");
        	     if(!handler.getElementText(community,"WOCommunity").equals(""))
        	    	 WOCommunity =handler.getElementText(community,"WOCommunity");
           }
           catch(Exception ee)
           {
        	   
           }
           // These reads are not guarded, so a failure here goes to the outer catch and the
           // recovery pass.
           tipsflag=handler.getElementText(handler.getRootNode(),"tipsflag");
           ntpserver=handler.getElementText(handler.getRootNode(),"ntpserver");

           HeartNum=handler.getElementText(handler.getRootNode(),"HeartNum");
           
           XmlHandler.findNode(handler.getRootNode(),"software");
           // Falls back to swimage when the event element has no SWImagePath text.
           str = handler.getElementText(eventNode,"SWImagePath");
           if(str == null) SWImagePath = "swimage";
           else SWImagePath = str;
        }
        catch (Exception ex)
        {
            // The exception is logged, and the flag makes the recovery below run.
            Debugger.getLogger().logExcept("", ex);
            flag=true;
        }
         // Recovery passes config/EmsServerCfg.xml and config/template/EmsServerCfg.xml, in that
         // order, to the copy helper and ignores copy errors. It then pauses before parsing again.
         if(flag)
        {
        	//备份配置文件
        	try
            {
        		FileUtil.nioTransferCopy(new java.io.File(ConfigFilePath.ResourcePath + FileHelper.getPathSeparator() +
            			 "config"+ FileHelper.getPathSeparator() + "EmsServerCfg.xml") , new File(
            	                 ConfigFilePath.ResourcePath + FileHelper.getPathSeparator() +
                                 "config" + FileHelper.getPathSeparator() +"template" + FileHelper.getPathSeparator() + "EmsServerCfg.xml") );      		
            } catch (Exception ex){  }	
           //等待刷文件
        	try
        	{
        		// Gives the copied file time to be written before the next parse.
        		Thread.sleep(1000);
        	}catch(Exception e){}
        	try
            {
   	            // The second pass re-reads processes, version, language, event settings, UsedPort,
   	            // communities, opcudp, tcpsocket, performance, tipsflag, ntpserver, HeartNum and
   	            // SWImagePath. The NBI and alarm filter items, UserLoginSecurity, the TCP server
   	            // items, localip, heartinterval and the backup items keep what the first pass
   	            // left.
   	            XmlHandler handler = new XmlHandler(ConfigFilePath.ResourcePath + FileHelper.getPathSeparator() +
                                             "config" + FileHelper.getPathSeparator() + "EmsServerCfg.xml", 1);
   	            Node[] allProcessNodes = XmlHandler.findNodes(handler.getRootNode(), "process");
   	            processes = new EmsProcess[allProcessNodes.length];
   	            for (int i = 0; i < allProcessNodes.length; i++)
   	            {
   	            	processes[i] = new EmsProcess(handler.getElementAttr(allProcessNodes[i], "name"),
   	            			handler.getElementAttr(allProcessNodes[i], "className"));
   	            }
   	
   	            EmsVersion =handler.getElementText(handler.getRootNode(), "Version");
   	            
   	           strLanguage = handler.getElementText(handler.getRootNode(), "Language");
   	 
   	            Node eventNode = XmlHandler.findNode(handler.getRootNode(), "event");
   	            String str = handler.getElementText(eventNode, "QueCapacity");
   	            if(str == null) QueCapacity = 30000;
   	            else QueCapacity = UInteger.parseUInteger(str);
   	            
   	            str = handler.getElementText(eventNode,"EventHandleNum");
   	            if(str == null) EventHandleNum = 200;
   	            else EventHandleNum = UInteger.parseUInteger(str);
   	            
   	         // Same rule as the first pass: the default survives only if the lookup throws.
   	         UsedPort = "18000,18100,18300,18400,18500,18600,18900";
             try {UsedPort = handler.getElementText(handler.getRootNode(),"UsedPort");}catch(Exception e){}
            
               ROCommunity = "public";
             WOCommunity = "private";
             try{
          	     Node community = XmlHandler.findNode(handler.getRootNode(),"Community");
          	     if(!handler.getElementText(community,"ROCommunity").equals(""))
          	    	 ROCommunity =handler.getElementText(community,"ROCommunity");
          	     if(!handler.getElementText(community,"WOCommunity").equals(""))
          	    	 WOCommunity =handler.getElementText(community,"WOCommunity");
             }
             catch(Exception ee)
             {
          	   
             } 	 
             // Unlike the first pass, a failure on these three items is swallowed here instead of
             // ending the read.
             try{
 	            opcudp="0";
 	            opcudp =handler.getElementText(handler.getRootNode(), "opcudp");
 	            tcpsocket="0";
 	            tcpsocket=handler.getElementText(handler.getRootNode(),"tcpsocket");
 	            performance="0";
 	            performance=handler.getElementText(handler.getRootNode(),"performance");
             }catch (Exception exe) {}
	         tipsflag=handler.getElementText(handler.getRootNode(),"tipsflag");
	         String tmp = handler.getElementText(handler.getRootNode(),"ntpserver");
	         // Here a missing ntpserver becomes an empty string rather than null.
	         if(tmp == null)
	        	 ntpserver = "";
	         else
	        	 ntpserver = tmp;
	         
	         HeartNum=handler.getElementText(handler.getRootNode(),"HeartNum");
           
	         XmlHandler.findNode(handler.getRootNode(),"software");

	         str = handler.getElementText(eventNode,"SWImagePath");
	         if(str == null) SWImagePath = "swimage";
	         else SWImagePath = str;
         }
         catch (Exception ex)
         {
             // A second failure is only logged; there is no further retry, so fields keep whatever
             // either pass assigned.
             Debugger.getLogger().logExcept("", ex);
         }
        	
        }
       
    }

    /**
     * 按照属性名获取配置文件中得项
     *
     * @param name String 属性名
     * @return int
     * @throws Exception
     */
    public static int getPropertiy_I(String name) throws Exception
    {
        // Reads the file on each call and ignores the cached fields. Returns -1 when the root has
        // no text for name; otherwise it returns the parsed value, and parse errors go to the
        // caller.
        XmlHandler handler = new XmlHandler(ConfigFilePath.ResourcePath + FileHelper.getPathSeparator() +
                                            "config" + FileHelper.getPathSeparator() + "EmsServerCfg.xml", 1);

        String str = handler.getElementText(handler.getRootNode(), name);
        if(str == null) return -1;
        return UInteger.parseUInteger(handler.getElementText(handler.getRootNode(), name));
    }

    /**
     * 按照属性名获取配置文件中得项
     *
     * @param name String
     * @return String
     * @throws Exception
     */
    public static String getPropertiy_Str(String name) throws Exception
    {
        // Builds the path from ConfigFilePath.getConfigFilePath() plus the file name, not from the
        // ResourcePath/config form that the other methods use; returns the element text as given.
        XmlHandler handler = new XmlHandler(ConfigFilePath.getConfigFilePath()+"EmsServerCfg.xml", 1);
        String str= handler.getElementText(handler.getRootNode(), name);
        return str;
    }

    /**
     * @return the rOCommunity
     */
    public static String getROCommunity() {
        return ROCommunity;
    }

    /**
     * @param community the rOCommunity to set
     */
    public static void setROCommunity(String community) {
        // Like every setter here except setTips, this changes only memory, and the next loadDatas
        // call overwrites it.
        ROCommunity = community;
    }

    /**
     * @return the wOCommunity
     */
    public static String getWOCommunity() {
        return WOCommunity;
    }

    /**
     * @param community the wOCommunity to set
     */
    public static void setWOCommunity(String community) {
        WOCommunity = community;
    }
    public static String getCleanupCF() {
		return cleanupCF;
	}

	public static void setCleanupCF(String cleanupCF) {
		EmsServerCfgInfo.cleanupCF = cleanupCF;
	}


	public static String getBackupCF() {
		return backupCF;
	}

	public static void setBackupCF(String backupCF) {
		EmsServerCfgInfo.backupCF = backupCF;
	}

	public static String getBackupCFTime() {
		return backupCFTime;
	}

	public static void setBackupCFTime(String backupCFTime) {
		EmsServerCfgInfo.backupCFTime = backupCFTime;
	}
	public static String getEMSVersion(){
		 return EmsVersion;
	  }
	 public static String getLanguageStr(){
		 return strLanguage;
	 }

	/**
	 * @return the tcpsocket
	 */
	public static String getTcpsocket() {
		return tcpsocket;
	}

	/**
	 * @param tcpsocket the tcpsocket to set
	 */
	public static void setTcpsocket(String tcpsocket) {
		EmsServerCfgInfo.tcpsocket = tcpsocket;
	}
	
	//TCP用的埠
	public static void setUsedPort(String usedport) {
		// Holds the comma-separated port list as one unparsed string.
		UsedPort = usedport;
	}
	public static String getUsedPort() {
		return UsedPort;
	}

	/**
	 * @return the opcudp
	 */
	public static String getOpcudp() {
		return opcudp;
	}

	/**
	 * @param opcudp the opcudp to set
	 */
	public static void setOpcudp(String opcudp) {
		EmsServerCfgInfo.opcudp = opcudp;
	}
	
	/**
	 * @return the performance
	 */
	public static String getPerformance() {
		return performance;
	}

	/**
	 * @param performance the performance to set
	 */
	public static void setPerformance(String performance) {
		EmsServerCfgInfo.performance = performance;
	}
	
	
	/**
	 * @return the heartinterval
	 */
	public static String getHeartinterval() {
		return heartinterval;
	}

	/**
	 * @param heartinterval the heartinterval to set
	 */
	public static void setHeartinterval(String heartinterval) {
		EmsServerCfgInfo.heartinterval = heartinterval;
	}
	
	
	
	/**
	 * @return the tcpserverip
	 */
	public static String getTcpserverip() {
		return tcpserverip;
	}

	/**
	 * @param tcpserverip the tcpserverip to set
	 */
	public static void setTcpserverip(String tcpserverip) {
		EmsServerCfgInfo.tcpserverip = tcpserverip;
	}
	
	
	
	/**
	 * @return the tcpserverport
	 */
	public static String getTcpserverport() {
		return tcpserverport;
	}

	/**
	 * @param tcpserverport the tcpserverport to set
	 */
	public static void setTcpserverport(String tcpserverport) {
		EmsServerCfgInfo.tcpserverport = tcpserverport;
	}
	
	
	
	/**
	 * @return the tcpheartnum
	 */
	public static String getTcpheartnum() {
		return tcpheartnum;
	}

	/**
	 * @param tcpheartnum the tcpheartnum to set
	 */
	public static void setTcpheartnum(String tcpheartnum) {
		EmsServerCfgInfo.tcpheartnum = tcpheartnum;
	}
	
	
	
	
	/**
	 * @return the localip
	 */
	public static String getLocalip() {
		return localip;
	}

	/**
	 * @param localip the localip to set
	 */
	public static void setLocalip(String localip) {
		EmsServerCfgInfo.localip = localip;
	}
	

    public static String getHeartNum() {
		return HeartNum;
	}

	public static void setHeartNum(String heartNum) {
		HeartNum = heartNum;
	}

	/** 
     * 获取是否用户登录时输入密码
     * @return
     */
    public static boolean isUserLoginSecurity() {
		return UserLoginSecurity;
	}
    
    /** 
     * 设置是否用户登录时输入密码
     */
    public static void setUserLoginSecurity(boolean userLoginSecurity) {
		UserLoginSecurity = userLoginSecurity;
	}

    /** 
     * 获取NBI接口安全连接
     * @return
     */
    public static boolean isNBITransportSecurity() {
		return NBITransportSecurity;
	}
    
    /** 
     * 设置NBI接口是一项安全连接
     */
    public static void setNBITransportSecurity(boolean transportSecurity) {
		NBITransportSecurity = transportSecurity;
	}

    /**
     * Returns the same field as getEMSVersion.
     */
    public static String getEmsVersion() {
		return EmsVersion;
	}

	/**
	 * Returns the same field as getLanguageStr.
	 */
	public static String getStrLanguage() {
		return strLanguage;
	}

	/**
     * 获取NBI接口点对点连接丢失的断开超时时间
     * @return NBISession断开超时时间
     */
    public static Integer getNBISessionTimeOut() {
		return NBISessionTimeOut;
	}
    
    /**
     * 设置NBI接口点对点连接丢失的断开超时时间
     */
    public static void setNBISessionTimeOut(Integer sessionTimeOut) {
		NBISessionTimeOut = sessionTimeOut;
	}
    /**
     * 获取OLT ID列表
     */
    public static Integer[] getOltList() {
		return oltList;
	}
    
    public static void setOltList(Integer[] oltList) {
		EmsServerCfgInfo.oltList = oltList;
	}
    
    /**
     * 获取NBIF过滤的alarmKind列表
     */
    public static Integer[] getAlarmKildList() {
		return alarmKildList;
	}
    /**
     * 设置NBIF过滤的alarmKind列表
     */
    public static void setAlarmKildList(Integer[] alarmKildList) {
		EmsServerCfgInfo.alarmKildList = alarmKildList;
	}
    /**
     * 获取NBIF过滤的alarmSeverity列表
     */
    public static Integer[] getAlarmSeverityList() {
		return alarmSeverityList;
	}
    /**
     * 设置NBIF过滤的alarmSeverity列表
     */
    public static void setAlarmSeverityList(Integer[] alarmSeverityList) {
		EmsServerCfgInfo.alarmSeverityList = alarmSeverityList;
	}
    /**
     * 获取NBIF过滤的alarmCode列表
     */
    public static Integer[] getAlarmCodeList() {
		return alarmCodeList;
	}
    /**
     * 设置NBIF过滤的alarmCode列表
     */
    public static void setAlarmCodeList(Integer[] alarmCodeList) {
		EmsServerCfgInfo.alarmCodeList = alarmCodeList;
	}
    /**
     * 获取NBI接口心跳间隔
     * @return 心跳间隔
     */
    public static Integer getNBIHeartBeatInterval() {
		return NBIHeartBeatInterval;
	}
    /**
     * 设置NBI接口心跳间隔
     */
    public static void setNBIHeartBeatInterval(Integer nBIHeartBeatInterval) {
		NBIHeartBeatInterval = nBIHeartBeatInterval;
	}
    /**
     * 获取EMS名称
     * @return EMS名称
     */
    public static String getNBIEMSName() {
		return NBIEMSName;
	}
    /**
     * 设置EMS名称
     */
    public static void setNBIEMSName(String nBIEMSName) {
		NBIEMSName = nBIEMSName;
	}
    /**
     * 获取是否控制NBI上报事件
     * @return 是否控制NBI上报事件
     */
    public static boolean isNBIEeventControl() {
		return NBIEeventControl;
	}
    /**
     * 设置是否控制NBI上报事件
     */
    public static void setNBIEeventControl(boolean nBIEeventControl) {
		NBIEeventControl = nBIEeventControl;
	}
    /**
     * 获取是否控制NBI上报告警
     * @return 是否控制NBI上报告警
     */
    public static boolean isNBIAlarmControl() {
		return NBIAlarmControl;
	}
    /**
     * 设置是否控制NBI上报告警
     */
    public static void setNBIAlarmControl(boolean nBIAlarmControl) {
		NBIAlarmControl = nBIAlarmControl;
	}
    /**
     * 获取EMS客户定义
     * @return EMS客户定义
     */
    public static String getNBIEMSUserLabel() {
		return NBIEMSUserLabel;
	}
    /**
     * 设置EMS客户定义
     */
    public static void setNBIEMSUserLabel(String nBIEMSUserLabel) {
		NBIEMSUserLabel = nBIEMSUserLabel;
	}
    /**
     * 获取EMS所属客户
     * @return EMS所属客户
     */
    public static String getNBIEMSOwner() {
		return NBIEMSOwner;
	}
    /**
     * 设置EMS所属客户
     */
    public static void setNBIEMSOwner(String nBIEMSOwner) {
		NBIEMSOwner = nBIEMSOwner;
	}
    /**
     * 获取EMS所处实际物理位置
     * @return EMS所处实际物理位置
     */
    public static String getNBIEMSLocation() {
		return NBIEMSLocation;
	}
    /**
     * 设置EMS所处实际物理位置
     */
    public static void setNBIEMSLocation(String nBIEMSLocation) {
		NBIEMSLocation = nBIEMSLocation;
	}
    /**
     * 获取EMS用于物理标识的地址信息
     * @return EMS用于物理标识的地址信息
     */
    public static String getNBIEMSAddress() {
		return NBIEMSAddress;
	}
    /**
     * 设置EMS用于物理标识的地址信息
     */
    public static void setNBIEMSAddress(String nBIEMSAddress) {
		NBIEMSAddress = nBIEMSAddress;
	}
    

    /**
     * 设置tips标志
     * @param flag
     */
    public static void setTips(String flag) {
    	try {
    		// Rewrites the tipsflag element in the file, passing 2 as the second argument where
    		// the reads pass 1. It does not update the cached tipsflag, so getTipsflag returns the
    		// old value until setTipsflag or a reload.
    		XmlHandler xh = new XmlHandler(ConfigFilePath.ResourcePath + FileHelper.getPathSeparator() +
                    "config" + FileHelper.getPathSeparator() + "EmsServerCfg.xml",2);
    		Element rootNode = xh.getRootNode();
    		Node node1 = XmlHandler.findNode(rootNode, "tipsflag"); 
    		// Removing the children first replaces the old text rather than adding to it.
    		xh.removeAllChilds(node1);
            xh.addText(node1, flag);
            
    		// The file changes only at this write; an exception before it leaves the file
    		// untouched.
    		xh.write();
    	} catch (Exception exp) {
    		// Errors are printed, not thrown, so callers cannot tell whether the write succeeded.
    		exp.printStackTrace();
    	}
    }
    
    
    
    public static void setTipsflag(String tipsflag) {
		EmsServerCfgInfo.tipsflag = tipsflag;
	}

	public static String getTipsflag() {
		return tipsflag;
	}

	/**
	 * Splits on commas and skips empty pieces, so 1,,3 gives [1, 3] and an empty string gives an
	 * empty array. A non-numeric piece throws NumberFormatException and null input throws on
	 * split; loadDatas catches both.
	 */
	private static Integer[] convert(String alarmKind) {
		if("".equals(alarmKind)) return new Integer[0];
		
		String[] tmp = alarmKind.split(",");
		ArrayList<Integer> arr = new ArrayList<Integer>();
		for(int i=0;i<tmp.length;i++) {
			if(!"".equals(tmp[i])) 
				arr.add(new Integer(new String(tmp[i])));
		}
		return arr.toArray(new Integer[0]);
	}
	
	/**
	 * Immutable pair of a process name and class name, taken from the attributes of one process
	 * element.
	 */
	public static class EmsProcess
    {
        private String name;
        private String className;
        public EmsProcess(String name, String className)
        {
            this.name = name;
            this.className = className;
        }

        public String getName()
        {
            return name;
        }

        public String getClassName()
        {
            return className;
        }
    }

	/**
	 * Returns the shared array itself, so any change a caller makes is seen by every later caller.
	 */
	public static EmsProcess[] getProcesses() {
		return processes;
	}

	public static int getEventHandleNum() {
		return EventHandleNum;
	}

	public static int getQueCapacity() {
		return QueCapacity;
	}
	/**
	 * Touching the class runs the static initializer, which loads the file; the returned value is
	 * discarded.
	 */
	public static void main(String[] args) {
		getQueCapacity();
	}

	public static String getSWImagePath() {
		return SWImagePath;
	}

}
