/*
 * Shared names for the syslog server: configuration file locations, context keys, and the
 * SYSLOGHISTORY column names that Message2DBHandler uses when it builds its insert.
 */
package rallevik.ems.server.syslog;

import java.io.File;

/**
 * Fields of an interface are implicitly public, static and final, whether or not the modifiers are
 * written.
 */
public interface SyslogConstants {
	public final String DEFAULT_CONFIG_FILE = "com/raisecom/service/syslog/server/profile/SyslogConfig.xml";
	public final String LOGGER_KEY = "ServerLog";
	public final String SYSLOGSERVER_KEY = "SyslogServer";
	public final String GLOBAL_KEY = "global";
	public final String CONFIG_PATH = "config";
	/**
	 * Built with the platform separator, a slash on Unix-like systems and a backslash on Windows.
	 */
	public final String CONFIG_FILE = CONFIG_PATH+File.separator+"SylogServerConfig.property";
	// SYSLOG 所属的LOGGER KEY
	public static final String GLOBAL_SYSLOG_LOGGER = "Standard Syslog";
	//SYSLOGHISTORY 数据的表名称
	public static final String SYSLOG_HISTORY_TABLE = "SYSLOGHISTORY";
	// SYSLOGHISTORY 数据的表字段名称
	public static final String MESSAGEID = "MESSAGEID";
	public static final String FACILITY = "FACILITY";
	/**
	 * Several constants name a column that differs from the constant's own name: LEVEL maps to
	 * SERIOUS_LEVEL, TIMESTAMP to GENERATETIME and MODULAR to PROCESSNAME.
	 */
	public static final String LEVEL = "SERIOUS_LEVEL";
	public static final String TIMESTAMP = "GENERATETIME";
	public static final String IP = "IP";
	public static final String HOSTNAME = "HOSTNAME";
	public static final String MODULAR = "PROCESSNAME";
	public static final String USERNAME = "USERNAME";
	public static final String OPERATION = "OPERATION";
	public static final String DEVICETYPE = "DEVICETYPE";
	public static final String SYSLOGCODE = "SYSLOGCODE"; 
	public static final String MESSAGE = "MESSAGE";
	public static final String MAC = "MAC";
	public final String SYSLOG_SERVER_IP = "SYSLOG_SERVER_IP";
	public final String CONFIG_QUERY_SERVER_PORT = "CONFIG_QUERY_SERVER_PORT";
}
