/*
 * Holds FTP server settings in static fields and a shared Properties object, and loads the user
 * list. init reads the properties file first, because the database flags and connection fields it
 * sets decide whether initUserData reads users from the user data file or from a database query.
 * Each user entry is one string; file lines are taken as they are, and database rows are converted
 * into a pipe-separated form. setProperty changes only the in-memory Properties, and save writes
 * them back to the properties file.
 */
package rallevik.ems.server.emssrv.ftpserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

import rallevik.ems.server.emssrv.ftpserver.util.LogUtil;

public class FTPConfig {
	public final static String nameOfFTPServer = "Sunny Java FTP Server";
	public final static String version = "2.4.0";
	public final static String allNameOfFTPServer = nameOfFTPServer + " v" + version;
	public static String softInfo = "\n*******************************************************************************\n" 
								+ nameOfFTPServer + " \nVersion " + version
								+ " \nBuilt on JAVA (JRE Version " + System.getProperty("java.version") + ") \n"
								+ "Copyright (c) 2001-2003 Alex Morgan \n"
								+ "*******************************************************************************\n";
	public static String welcomeInfo = "Welcome to " + nameOfFTPServer;
	public static boolean allowAnonymous = false;
	public static boolean immediatelyRefresh = true;
	public static int ftpPort = 21;
	public static String ftpRoot = "./ftproot";
	public static String ftppath = "./ftproot/ftp";
	// 是否使用MySQL数据库
	private static boolean useDB_MYSQL = false;
	// 是否使用Oracle数据库
	private static boolean useDB_ORACLE = false;
	// 数据库用户验证SQL语句
	private static String strSql = "";
	private static String useDBHost = "127.0.0.1";
	private static String useDBPort = "";
	private static String useDBName = "";
	private static String useDBUser = "";
	private static String useDBPassword = "";
	// 配置文件目录
	private final static String configFilePath = "config";
	// 配置文件
	public final static String propertyFileName = "./resources/config/ftpserver.properties";
	/**
	 * On Windows the slashes become backslashes; elsewhere the path is unchanged. Both paths are
	 * relative to the working directory, which the static block prints.
	 */
	private final static String propertyFilePath = propertyFileName.replace('/', File.separatorChar);
	// 用户数据文件
	public final static String userDataFileName = "./resources/config/user.data";
	private final static String userDataFilePath = userDataFileName.replace('/', File.separatorChar);
	// 日志配置文件
	public final static String logFileName = "./resources/config/log.properties";
	public final static String logFilePath = "E:\\eclipse3.4\\eclipse-SDK-3.4-win32\\eclipse\\workspace\\ftpServer\\config\\log.properties";

	private static Properties p = new Properties(); // 配置属性
	/** log file */
	public static FileOutputStream LOG_FILE;
	private String[] userList; // 用户列表
	/**
	 * Set true only by a successful intiConfigData; any load failure, of config or users, sets it
	 * false.
	 */
	public static boolean configSuccess = false; // 配置文件以及用户列表读取是否成功
	private static LogUtil log = new LogUtil(nameOfFTPServer);

	static {
		System.out.println(System.getProperty("user.dir"));
	}

	/**
	 * 获得用户列表
	 * 
	 * @return String[]
	 */
	public String[] getUserList() {
		return userList;
	}

	/**
	 * 设置用户列表
	 * 
	 * @param userList
	 */
	public void setUserList(String[] userList) {
		this.userList = userList;
	}

	/**
	 * 刷新用户列表
	 * 
	 * @return String[] 新的用户列表
	 */
	public String[] getRefreshUserList() {
		// Reloads from the source chosen by the current database flags, then returns the new list,
		// or the old one if loading failed.
		initUserData();
		return getUserList();
	}

	/**
	 * 载入配置
	 */
	public void init() {
		// Order matters: config loading sets configSuccess true, so a later user-load failure is
		// what leaves it false; reversed, a good config read would hide a user failure.
		intiConfigData();
		initUserData();
	}

	/**
	 * 初始化用户信息
	 */
	private void initUserData() {
		try {
			if (useDB_MYSQL || useDB_ORACLE) { // 从数据库载入用户
				initUserDataFromDB();
			} else { // 从文件载入用户
				intiUserDataFromFile();
			}
		} catch (Exception e) { // 用户文件打开错误
			e.printStackTrace();
		}
	}

	/**
	 * 从文件分析用户列表
	 */
	private void intiUserDataFromFile() {
		// Every line, blank ones included, becomes one entry in file order; on failure userList
		// keeps its previous value.
		try {
			Reader rdr = new FileReader(userDataFilePath);
			BufferedReader config = new BufferedReader(rdr);
			String s;
			Vector strings = new Vector();
			while ((s = config.readLine()) != null) {
				strings.addElement(s);
			}
			config.close();
			userList = new String[strings.size()];
			strings.copyInto(userList);
			log("Load " + userList.length + " user(s) from file.");
		} catch (Exception e) { // 用户文件打开错误
			configSuccess = false;
			log("Failed to load user from file.");
			e.printStackTrace();
		}
	}

	/**
	 * 从属性文件分析配置信息
	 */
	private void intiConfigData() {
		try {
			p.load(new FileInputStream(propertyFilePath));
			welcomeInfo = p.getProperty("ftpserver.welcomeInfo", welcomeInfo);
			// Only the text "false" after trimming and lowercasing disables the flag; any other
			// value, such as "no" or "0", enables it. The same rule applies to the three flags
			// below.
			String bAnonymous = p.getProperty("ftpserver.allowAnonymous", String.valueOf(allowAnonymous)).trim()
					.toLowerCase();
			if (bAnonymous.equals("false")) {
				allowAnonymous = false;
			} else {
				allowAnonymous = true;
			}
			String bRefresh = p.getProperty("ftpserver.immediatelyRefresh", String.valueOf(immediatelyRefresh)).trim()
					.toLowerCase();
			if (bRefresh.equals("false")) {
				immediatelyRefresh = false;
			} else {
				immediatelyRefresh = true;
			}
			// A non-numeric port throws and jumps to the catch block; settings read before it keep
			// their new values and those after it keep their old ones.
			ftpPort = Integer.parseInt(p.getProperty("ftpserver.ftpPort", String.valueOf(ftpPort)));
			welcomeInfo = p.getProperty("ftpserver.welcomeInfo", welcomeInfo);
			String bMYSQL = p.getProperty("ftpserver.useDB_MYSQL", String.valueOf(useDB_MYSQL)).trim().toLowerCase();
			if (bMYSQL.equals("false")) {
				useDB_MYSQL = false;
			} else {
				useDB_MYSQL = true;
			}
			String bORACLE = p.getProperty("ftpserver.useDB_ORACLE", String.valueOf(useDB_ORACLE)).trim().toLowerCase();
			if (bORACLE.equals("false")) {
				useDB_ORACLE = false;
			} else {
				useDB_ORACLE = true;
			}
			ftpRoot = p.getProperty("ftpserver.ftpRoot", ftpRoot);
			strSql = p.getProperty("ftpserver.strSql", strSql);
			useDBHost = p.getProperty("ftpserver.useDBHost", useDBHost);
			useDBPort = p.getProperty("ftpserver.useDBPort", useDBPort);
			useDBName = p.getProperty("ftpserver.useDBName", useDBName);
			useDBUser = p.getProperty("ftpserver.useDBUser", useDBUser);
			useDBPassword = p.getProperty("ftpserver.useDBPassword", useDBPassword);
			configSuccess = true;
			log("Sunny Java FTP Server has been initialized.");
		} catch (Exception e) {
			configSuccess = false;
			log("Failed to initialize Sunny Java FTP Server.");
			e.printStackTrace();
		}
	}

	/**
	 * 从数据库读取用户信息
	 */
	private void initUserDataFromDB() {
		Connection conn = null;
		Statement ps = null;
		ResultSet rs = null;
		try {
			// When both flags are true, the Oracle block runs second and replaces conn, so the
			// Oracle database is the one queried.
			if (useDB_MYSQL) {
				Class.forName("org.gjt.mm.mysql.Driver").newInstance();
				conn = DriverManager.getConnection("jdbc:mysql://" + useDBHost + "/" + useDBName, useDBUser,
						useDBPassword);
			}
			if (useDB_ORACLE) {
				Class.forName("oracle.jdbc.driver.OracleDriver").newInstance();
				conn = DriverManager.getConnection("jdbc:oracle:thin:@" + useDBHost + ":" + useDBPort + ":"
						+ useDBName, useDBUser, useDBPassword);
			}
			ps = conn.createStatement();
			rs = ps.executeQuery(strSql);
			String tmpStr = "";
			Vector strings = new Vector();
			int rsCount = 0;
			while (rs.next()) {
				// strSql must return at least three columns; column 1 is used twice and the third
				// field is always true, e.g. row (user1, pw, /home) gives
				// "user1|pw|true|user1|/home|".
				tmpStr = rs.getString(1) + "|" + rs.getString(2) + "|" + "true|" + rs.getString(1) + "|"
						+ rs.getString(3) + "|";
				strings.addElement(tmpStr);
				rsCount++;
			}
			userList = new String[rsCount];
			strings.copyInto(userList);
			log("Load " + userList.length + " user(s) from DB.");
			rs.close();
			ps.close();
			conn.close();
			return;
		} catch (Exception e) {
			configSuccess = false;
			log("Failed to load user from DB.");
			e.printStackTrace();
		}
		// Reached only after a failure, since the success path closes everything and returns.
		try {
			if (ps != null) {
				ps.close();
			}
		} catch (SQLException ex) {
			log("Failed to close db statement.");
		}
		try {
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException ex) {
			log("Failed to close db statement.");
		}
	}

	/**
	 * 统一日志出口
	 * 
	 * @param strLog
	 */
	public static synchronized void log(String strLog) {
		// All messages go through the single LogUtil instance; synchronized so concurrent callers
		// log one at a time.
		log.info(strLog);
	}

	/**
	 * Returns the key's previous value or null; the static fields are not updated until
	 * intiConfigData loads the file again.
	 */
	public static Object setProperty(String key, String value) {
		return p.setProperty(key, value);
	}

	public static Object setProperty(String key, int value) {
		return p.setProperty(key, Integer.toString(value));
	}

	/**
	 * Stores "true" or "false", the forms intiConfigData parses.
	 */
	public static Object setProperty(String key, boolean value) {
		String val = "false";

		if (value) {
			val = "true";
		}

		return p.setProperty(key, val);
	}

	/**
	 * 存盘
	 */
	public static void save() {
		// Creates a config directory in the working directory if absent, then writes p to
		// propertyFilePath; any error only prints a message.
		try {
			new File(configFilePath).mkdir();
			p.store(new FileOutputStream(propertyFilePath), "ftpserver.properties");
		} catch (Exception e) {
			System.out.println("Cannot save properties.");
		}
	}
}
