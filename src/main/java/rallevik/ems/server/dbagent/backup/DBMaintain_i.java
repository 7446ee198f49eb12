/*
 * Exposes database backup, history cleanup and restore operations as a CORBA servant, plus two
 * helper queries: an SNMP table walk and a company-name lookup. Backup and cleanup each run either
 * once right away, when their time field is the string "0", or as a Quartz cron job, with the
 * settings saved through DBConfig. Each of the two schedulers lives in a static field, so only the
 * most recently created backup and cleanup schedulers can be queried, stopped or replaced.
 * setDBBackInfo saves the settings, shuts both schedulers down and schedules them again, while the
 * standby methods shut one down and mark it off in the config.
 */
package rallevik.ems.server.dbagent.backup;

import com.rallevik.commons.db.DBConnectionHelper;
import com.rallevik.commons.utility.lang.NumberHelper;

import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import rallevik.ems.common.event.EmsEvent;
import rallevik.ems.common.idlmap.DBBack_info;
import rallevik.ems.common.idlmap.DBBack_infoHolder;
import rallevik.ems.common.idlmap.DBMaintainPOA;
import rallevik.ems.common.idlmap.FileName_ListHolder;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.utility.ConfigFilePath;
import rallevik.ems.server.common.EventGenerator;
import rallevik.ems.server.common.runlog.SystemRunLogHelper;
import rallevik.ems.server.dbagent.backup.dbmanager.DBExecuteHelper;

import org.omg.CORBA.StringHolder;
import org.quartz.CronExpression;
import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SchedulerFactory;
import org.quartz.impl.StdSchedulerFactory;

import snmp.SNMPObject;
import snmp.SNMPSequence;
import snmp.SNMPVarBindList;
import snmp.SNMPv1CommunicationInterface;

public class DBMaintain_i extends DBMaintainPOA{
	/**
	 * Backup scheduler from the default StdSchedulerFactory; it stays null until a cron backup is
	 * first scheduled, and the state query reports such a null as stopped.
	 */
	private static Scheduler scheduler ;
	/**
	 * Cleanup scheduler; like the backup one it is replaced each time a cron cleanup is scheduled.
	 */
	private static Scheduler schedulerH ;
	JobDetail jobDetail = null;
	JobDetail jobDetailH = null;
	/**
	 * Folder handed to BackupDB and to the backup job as its "path" entry.
	 */
	public static String dbbackupfilePath = ConfigFilePath.CurrentDir+"/ftproot/ftp/databackup/";
	/**
	 * Folder used for history cleanup, both when run by hand and by the cleanup job.
	 */
	public static String filePathHis = ConfigFilePath.CurrentDir+"/ftproot/ftp/histBackup/";


	DBMaintain_i(){

	}
	

	/**
	 * Single shared servant; with package-private construction, code outside this package reaches
	 * it only through getInstance.
	 */
	private static final DBMaintain_i _instance = new DBMaintain_i();
	public static DBMaintain_i getInstance()
	{
		return _instance;
	}
	/**
	 * 启用当前数据库备份：backuptime为"0"时立刻执行一次备份，
	 * 否则按backuptime的cron表达式定时备份，并写入.xml配置文件
	 */
	public int dbBackupRun(InvokeId invokeId, DBBack_info info,boolean runNow) {
		// Stays 0 on the immediate path, whatever the backup produced.
		int result = 0;
		String filename ="";
		//backuptime为"0"字符串时，立刻执行一次备份
		if ("0".equals(info.backuptime)) {
			// The BackupDB instance is not kept; backDbs1 is static and returns the file name used
			// in the event text.
			new BackupDB(dbbackupfilePath);
			filename =BackupDB.backDbs1();
			// A userId of 0 marks a call made by the system rather than by a user, so it goes to
			// the run log instead of the event channel.
			if(invokeId.userId!= 0)
				EventGenerator.emsDBMaintainEventPush(invokeId,"",EmsEvent.EventCode.DB_BACKUP,"BackUp:"+filename);
			else SystemRunLogHelper.saveSystemRunLog(41025, "", SystemRunLogHelper.getResultString(0));
		}
		else{
			try {
				jobDetail = new JobDetail("job1", "jGroup1",BackJob.class);
				CronTrigger cronTriggerc = new CronTrigger("trigger1_2","tgroup1");
				//如果不是立刻备份，保存到.xml配置文件中
				DBConfig dbc=new DBConfig();
				// The settings are written before the cron string is parsed, so an invalid
				// expression is already saved when the method returns -1.
				dbc.writeDBCfg("backuptime", info.backuptime);
				dbc.writeDBCfg("autoBackup", String.valueOf(info.autoBackup));
				CronExpression cexpc = new CronExpression(info.backuptime);
				cronTriggerc.setCronExpression(cexpc);
				
				// BackJob reads its target folder from the job data map under "path".
				jobDetail.getJobDataMap().put("path", dbbackupfilePath);
				SchedulerFactory schedulerFactory = new StdSchedulerFactory();
				scheduler= schedulerFactory.getScheduler();
				scheduler.scheduleJob(jobDetail, cronTriggerc);
				scheduler.start();
				result = 0;
			} catch (Exception e) {
				e.printStackTrace();
				result = -1;
			}
			
		}
		return result;
	}
	
	public int dbCleanUpRun(InvokeId invokeId, DBBack_info info,boolean runNow) {
		// Unlike dbBackupRun, this reads cleanupTime without a null check.
		if(info.cleanupTime.equals("0")){
			BackupDB bake=new BackupDB(filePathHis);
			// reservedflag "0" keeps backups by age in days; any other value keeps them by record
			// count.
			if("0".equals(info.reservedflag)){
				int reservedays =90;
				// Example: reserveDays "abc" is not a valid int and falls back to 90 days, while
				// "30" keeps 30 days.
				if(!NumberHelper.isValidInt(info.reserveDays))
					reservedays=90;
				else
					reservedays =Integer.parseInt(info.reserveDays);
				bake.clearUpHisDbByReservedDays_ByHand(reservedays);
				}
			else 
				bake.clearUpHisDbByRecordCount_ByHand(info.reservedRecordCount);
			
			if(invokeId.userId!=0)
			EventGenerator.emsDBMaintainEventPush(invokeId,"",EmsEvent.EventCode.DB_CLEARUP,"DB Cleaning: ");
			else SystemRunLogHelper.saveSystemRunLog(41027, "", SystemRunLogHelper.getResultString(0));
		}
		else{
		try {
				jobDetailH = new JobDetail("job2", "jGroup2",BackJobHis.class);
			 CronTrigger cronTrigger = new CronTrigger("trigger1_3","tgroup2");
				CronExpression cexp = new CronExpression(info.cleanupTime);
				cronTrigger.setCronExpression(cexp);
				DBConfig dbc=new DBConfig();
				  dbc.writeDBCfg("cleanupTime", info.cleanupTime);
				  dbc.writeDBCfg("reservedflag", info.reservedflag);
				  dbc.writeDBCfg("reserveDays", info.reserveDays);
				  dbc.writeDBCfg("reservedRecordCount", String.valueOf(info.reservedRecordCount));
				  dbc.writeDBCfg("autoCleanup", String.valueOf(info.autoCleanup));

			jobDetailH.getJobDataMap().put("path", filePathHis); 
			// The cleanup job gets the same retention settings the manual path uses, so both paths
			// apply the same rule.
			jobDetailH.getJobDataMap().put("reserveDays", info.reserveDays);		
			jobDetailH.getJobDataMap().put("reservedflag", info.reservedflag);
			jobDetailH.getJobDataMap().put("reservedRecordCount", info.reservedRecordCount);

			
				// A scheduler of its own, so that standby() shutting down the backup one leaves this job running
				Properties props = new Properties();
				props.setProperty(StdSchedulerFactory.PROP_SCHED_INSTANCE_NAME, "DBCleanUpScheduler");
				props.setProperty(StdSchedulerFactory.PROP_THREAD_POOL_CLASS, "org.quartz.simpl.SimpleThreadPool");
				// With a single worker thread, cleanup runs never overlap.
				props.setProperty("org.quartz.threadPool.threadCount", "1");
				SchedulerFactory schedulerFactorya = new StdSchedulerFactory(props);
				schedulerH= schedulerFactorya.getScheduler();
				schedulerH.scheduleJob(jobDetailH, cronTrigger);
				schedulerH.start();
		}catch(Exception e){
			e.printStackTrace();
			return -1;
		}
		}
		return 0;	
	}
	
	

	/**
	 * 停用当前备份的数据库
	 */
	public int standby() {
		try {
			DBConfig dbc=new DBConfig();
			   dbc.writeDBCfg("autoBackup", "1");
		// After the config is written, the shutdown may still throw, for example when no backup
		// job was ever scheduled; the method then returns -1.
		scheduler.shutdown();	
		 return 0;
		}catch (Exception e) {
			e.printStackTrace();
			 return -1;
		 } 
	}
	
	/**
	 *停用当前清理历史数据的数据
	 */
		public int standbyHis() {
			try {
				DBConfig dbc=new DBConfig();
				  dbc.writeDBCfg("autoCleanup", "1");
			// Stops only the cleanup scheduler; the backup scheduler keeps running.
			schedulerH.shutdown();	
			 return 0;
			}catch (Exception e) {
				e.printStackTrace();
				 return -1;
			 }
		}
	
	
	

	/**
	 * 查询备份线程状态 1：停用，0：启用 ，-1表示查询失败
	 */
	public int queryDbBackupThdState() {
		// Reports 0 only when the scheduler has been started and is not in standby mode; any other
		// state gives 1, and a SchedulerException gives -1.
		int flag=1;
		try{
		if(scheduler==null)
			return 1;
		else
		if (scheduler!= null && scheduler.isStarted()) {
		
			if (scheduler.isInStandbyMode()) {
				flag=1;
			} else {
				flag=0;
			}
		} 
		else
			flag=1;
		}
		catch(SchedulerException e){
			e.printStackTrace();
			flag=-1;
		}
		return flag;
	}

	/**
	 * 查询数据清理线程状态,1表示线程停用，0表示线程启动，-1表示查询失败
	 */
	public int queryDbCleanUpThdState() {
		// Same mapping as the backup query, applied to the cleanup scheduler.
		int flag=1;
		try{
			if(schedulerH==null)
				return 1;
			else
			if (schedulerH!= null && schedulerH.isStarted()) {
				if (schedulerH.isInStandbyMode()) {
					flag=1;
				} else {
					flag=0;

				}
			}else
				flag=1;
			}catch(SchedulerException e){
				e.printStackTrace();
				flag=-1;
			}
		return flag;
	}

	/**
	 * 查看当前时刻的数据文件
	 */
	public int viewDBFile(FileName_ListHolder fileNames) {
		int result = DBRecover.viewDBFile(fileNames);
		return result;
	}
	
	/**
	 * 查看历史库的备份文件
	 */
	public int viewHisDBFile(FileName_ListHolder fileNames){
		int result = DBRecover.viewHisDBFile(fileNames);
		return result;
	}

	/**
	 * 恢复当前数据库
	 */
	public int dbRecover(InvokeId invokeId,String dbFileName) {
		DBRecover recover=new DBRecover();
		int result = -1;
		// The restore event is pushed whatever the restore returns.
		result = recover.DBRecover(dbFileName);
		EventGenerator.emsDBMaintainEventPush(invokeId,"",EmsEvent.EventCode.DB_RESTORE,"Recovery:"+dbFileName);
		return result;
	}

	/**
	 * 设置当前数据库备份信息，dBBack_info表示当前数据库备份信息，设置后重新启动备份和清理任务
	 */
	public int setDBBackInfo(InvokeId invokeId,DBBack_info dBBack_info) {
		int result = 0;
		try {
			DBConfig.getInstance().writeDBCfg(dBBack_info);
			// Shutting both schedulers down before the rerun below makes the reschedule of job1
			// and job2 under the same names go to new schedulers instead of ones that already hold
			// those jobs.
			if (scheduler != null)
				scheduler.shutdown();
			if (schedulerH != null)
				schedulerH.shutdown();
			//线程重新启动前必须等待一段时间
			Thread.sleep(1000);
			// The return codes of both reruns are ignored, so this method returns 0 even if
			// rescheduling fails.
			dbBackupRun( invokeId, dBBack_info,true);
             dbCleanUpRun( invokeId, dBBack_info,true);
			
		} catch (Exception ex) {		
			ex.printStackTrace(); 
			result = -1;
		}
		return result;
	}

	/**
	 * 获得当前数据库备份信息
	 */
	public int getDBBackInfo(DBBack_infoHolder dBBack_infoHolder) {
		int result = 0;
		try {
			dBBack_infoHolder.value = new DBBack_info();
			// Replaces the empty placeholder; if the read throws, the caller keeps the empty
			// DBBack_info and gets -1.
			dBBack_infoHolder.value = DBConfig.getInstance().readDBConfig();
		} catch (Exception ex) {		
			ex.printStackTrace(); 
			result = -1;
		}
		return result;
	}

	
	//	 snmp查询指定端口的值，查到返回1，否则返回0
		public int snmpwalkmapValue(String ip,String community,String oid,int port,StringHolder data)
		{
			// Keys are the last part of each row's OID, so the port number is matched against that
			// index.
			Map<String, String> datalist = snmpwalkddmmap(ip,community, oid);
			if (datalist != null && datalist.size() > 0) 
			{
				Set<String> kSet = datalist.keySet();
				// Example: port 3 matches the key "3"; if no key matches, data.value stays as the
				// caller passed it.
				for (String key : kSet) 
				{
					if(key.equals(String.valueOf(port)))
					{
						data.value = datalist.get(key);
					}
				}
			}
			// The result depends on data.value alone, so a null map from a failed walk gives 0
			// unless the holder already held a value.
			if (null == data.value) 
			{
				return 0;
			} else
			{
				return 1;
			}
		}

		/**
		 * 使用snmp遍历OID表，返回索引到值的映射；查询失败时返回null
		 */
		public static Map<String, String> snmpwalkddmmap(String ipAddress,final String community,final String oid) 
		{
			// Version 1 selects SNMPv1; each request waits at most 3000 ms for a reply.
			int version = 1;				
			Map<String,String> map = new HashMap<String, String>();
			SNMPv1CommunicationInterface s = null;
			try {
				InetAddress hostAddress = InetAddress.getByName(ipAddress);
				s = new SNMPv1CommunicationInterface(version, hostAddress,community);
				s.setSocketTimeout(3000);	
				SNMPVarBindList newVars = s.retrieveMIBTable(oid);
				for (int i = 0; i < newVars.size(); i++) {
					SNMPSequence pair = (SNMPSequence) (newVars.getSNMPObjectAt(i));

					SNMPObject snmpIndex = pair.getSNMPObjectAt(0);
					SNMPObject snmpValue = pair.getSNMPObjectAt(1);
					
					String snmpIndextype = snmpIndex.getClass().getName();
					
					// Only rows whose index is an OID are kept; other rows are skipped.
					if (snmpIndextype.equals("snmp.SNMPObjectIdentifier")) 
					{
						String OIDstrValue = snmpIndex.toString();
						String[] temparray = OIDstrValue.split("\\.");
						String index = temparray[temparray.length - 1];

						String strValue = snmpValue.toString();
						map.put(index, strValue);
					}
				}
				newVars = null;
			} catch (SocketTimeoutException e) {
				System.out.println("查询IP为" + ipAddress +",OID为"+ oid +"时超时!");
				if(s != null)
				{	
					try
					{
						s.closeConnection();	
						s = null;
					}
					catch (SocketException e1)
					{
						s = null;
					}
				}	
				// Both catch blocks close the connection and set s to null, so the finally block
				// has nothing left to close.
				return null;
			} catch (Exception e) {
				System.out.println("SNMP查询节点时发生错误");
				if(s != null)
				{	
					try
					{
						s.closeConnection();	
						s = null;
					}
					catch (SocketException e1)
					{
						s = null;
					}
				}	
				return null;
			} catch (Error e) {
				// Errors are rethrown as they are, and only the finally block then closes the
				// connection.
				throw (e);
			} finally {
				if(s != null)
				{	
					try
					{
						s.closeConnection();	
						s = null;
					}
					catch (SocketException e1)
					{
						s = null;
					}
				}
			}
			return map;
		}
		
//	1.2.1.1 获取单表字段表结构接口
public int getByTable(String table,String filter,String[] attrList,StrRtnRowValueListHolder valueList)
{
	int result=0;
	try{
		
		// DataBackupManager builds the rows; any exception leaves valueList unchanged and returns
		// -1.
		valueList.value=DataBackupManager.get(table, filter, attrList);
		
	}catch(Exception ex){
		ex.printStackTrace(); 
		result = -1;
	}
	
	return result;
}


//1.2.1.2 根据公司ID从数据库查询公司名称
public int getcompanyName(String id, StringHolder name)
{
	int result=0; 
	Connection con = null;
	PreparedStatement ps = null;
	ResultSet rs = null;
	try{
		con = DBConnectionHelper.getInstance().getConnection();
		
		// The id is bound as a parameter, so its contents are not parsed as SQL.
		ps = con.prepareStatement("SELECT company_Name FROM companyinfo WHERE company_Id = ?");
		ps.setString(1, id);
		rs = ps.executeQuery();
		// Only the first matching row is read; if none matches, name keeps its incoming value and
		// the result is still 0.
		if (rs.next()) {
			name.value = rs.getString("company_Name");
		}
	}catch(Exception ex){
		ex.printStackTrace(); 
		result = -1;
	}finally{
		// Each resource is closed in its own try, so a failure closing one still lets the others
		// close.
		try{
			if (rs != null) rs.close();
		}catch(Exception ex){}
		try{
			if (ps != null) ps.close();
		}catch(Exception ex){}
		try{
			if (con != null) con.close();
		}catch(Exception ex){}
	}
	return result; 
}
}
