/*
 * Defines string keys for run-log entries: startup notices for nine SYSTEM_SRV_ services, user
 * login success, login failure and logout, OLT going online and offline, downloading a
 * configuration file and starting software on an element, and database backup and restore. Every
 * value is identical to its field name.
 */
package rallevik.ems.common.macro.systemrunlog;

/**
 * The keys are public instance fields that are neither static nor final, so callers need a
 * SystemRunLog object to read them, and any holder of one can reassign them.
 */
public class SystemRunLog {

	public String SYSTEM_SRV_DB = "SYSTEM_SRV_DB";                      // DB启动提示

	public String SYSTEM_SRV_CONFIG = "SYSTEM_SRV_CONFIG";              // CONFIG启动提示

	public String SYSTEM_SRV_EVENT = "SYSTEM_SRV_EVENT";                // EVENT启动提示

	public String SYSTEM_SRV_ALARM = "SYSTEM_SRV_ALARM";                // ALARM启动提示

	public String SYSTEM_SRV_COMMUNICATION ="SYSTEM_SRV_COMMUNICATION";    // COMMUNICATION启动提示

	public String SYSTEM_SRV_PERF = "SYSTEM_SRV_PERF";                  // PERF启动提示

	public String SYSTEM_SRV_OPC = "SYSTEM_SRV_OPC";                    // OPC启动提示
	
	public String SYSTEM_SRV_CSM = "SYSTEM_SRV_CSM";                    // CSM启动提示
	
	public String SYSTEM_SRV_FTP = "SYSTEM_SRV_FTP";                    // FTP启动提示

	public String SYSTEM_SAFETY_USER_LOGIN_SUCCES = "SYSTEM_SAFETY_USER_LOGIN_SUCCES";      // 用户登录成功

	public String SYSTEM_SAFETY_USER_LOGIN_FAILURE = "SYSTEM_SAFETY_USER_LOGIN_FAILURE";    // 用户登录失败

	public String SYSTEM_SAFETY_USER_LOGOUT = "SYSTEM_SAFETY_USER_LOGOUT";                  // 用户退出
	
	public String OLT_LOGIN = "OLT_LOGIN";                               // OLT登录上线

	public String OLT_LOGOUT = "OLT_LOGOUT";                             // OLT退出
	
	public String NE_UPDATE_CONFIG = "NE_UPDATE_CONFIG";                          // 下载配置文件

	public String NE_UPDATE_SOFTWARE = "NE_UPDATE_SOFTWARE";                        // 启动软件
	
	public String SYSTEM_PROGRAM_RUN_DB_BACKUP = "SYSTEM_PROGRAM_RUN_DB_BACKUP";			//数据库备份
	
	public String SYSTEM_PROGRAM_RUN_DB_RESTORE = "SYSTEM_PROGRAM_RUN_DB_RESTORE";    //数据库恢复

}
