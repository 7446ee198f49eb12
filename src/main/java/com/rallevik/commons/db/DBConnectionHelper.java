/*
 * Loads JDBC settings from a properties file in the working directory, once, through a lazily
 * created singleton. The same step registers the listed driver classes. Afterwards it opens
 * connections with DriverManager and derives a database type name from the URL.
 */
package com.rallevik.commons.db;

import com.rallevik.commons.utility.debug.Debugger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * 按 resources/config/db/DB.properties (工作目录下) 的 jdbc.drivers, jdbc.url,
 * jdbc.username, jdbc.password 建立 JDBC 连接
 */
public class DBConnectionHelper {

	private static final String CFG_FILE = System.getProperty("user.dir") + File.separator
			+ "resources" + File.separator + "config" + File.separator + "db" + File.separator
			+ "DB.properties";

	/**
	 * Created only inside the synchronized getInstance. It stays null if the constructor throws,
	 * so the next call tries again.
	 */
	private static DBConnectionHelper instance = null;

	private final Properties props = new Properties();

	/**
	 * A missing file throws FileNotFoundException, which is an IOException, and reaches the caller
	 * of getInstance.
	 */
	private DBConnectionHelper() throws IOException {
		InputStream in = new FileInputStream(CFG_FILE);
		try {
			props.load(in);
		} finally {
			in.close();
		}
		String drivers = props.getProperty("jdbc.drivers");
		if (drivers != null) {
			// 与 DriverManager 的 jdbc.drivers 系统属性一样, 多个驱动以 ':' 分开
			StringTokenizer st = new StringTokenizer(drivers, ":");
			while (st.hasMoreTokens()) {
				// A value such as "a.Driver : b.Driver" yields the two trimmed names "a.Driver"
				// and "b.Driver".
				String driver = st.nextToken().trim();
				try {
					Class.forName(driver);
				} catch (ClassNotFoundException e) {
					// A missing driver is only logged. Connecting to a URL that no loaded driver
					// accepts then fails later with SQLException.
					Debugger.getLogger().logError("DBConnectionHelper::DBConnectionHelper: driver " + driver + " not found");
				}
			}
		}
	}

	/**
	 * @return 唯一实例, 第一次调用时读入配置文件
	 * @throws IOException 配置文件读不到时
	 */
	public static synchronized DBConnectionHelper getInstance() throws IOException {
		if (instance == null) {
			instance = new DBConnectionHelper();
		}
		return instance;
	}

	/**
	 * @return 新建的连接, 由调用者关闭
	 */
	public Connection getConnection() throws SQLException {
		String url = props.getProperty("jdbc.url");
		// The URL is checked on every call, not at load time, so a file without jdbc.url still
		// loads.
		if (url == null) {
			throw new SQLException("DBConnectionHelper::getConnection: no jdbc.url in " + CFG_FILE);
		}
		// The username and password are read from the properties without trimming; an absent one
		// is passed as null.
		return DriverManager.getConnection(url.trim(), props.getProperty("jdbc.username"),
				props.getProperty("jdbc.password"));
	}

	/**
	 * @return 由 jdbc.url 判断的数据库类型: "mysql" (MySQL 与 MariaDB), "oracle",
	 *         其它时为 url 的子协议名
	 */
	public String getDbType() {
		String url = props.getProperty("jdbc.url", "").trim().toLowerCase();
		if (url.startsWith("jdbc:mysql:") || url.startsWith("jdbc:mariadb:")) {
			return "mysql";
		}
		if (url.startsWith("jdbc:oracle:")) {
			return "oracle";
		}
		String[] parts = url.split(":");
		return parts.length > 1 ? parts[1] : url;
	}
}
