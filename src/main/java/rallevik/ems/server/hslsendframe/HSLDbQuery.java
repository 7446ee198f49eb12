/*
 * Loads the OLT devices from the OLTEquipRM table, minus a fixed list of excluded device types,
 * and maps each device's id string to its QxIpAddr value. getAllOlts gets its connection from
 * getConnection, which reads jdbc.drivers, jdbc.url, jdbc.username and jdbc.password from
 * DB.properties under user.dir/resources/config/db. The result rows are collected into a Vector
 * and copied into a holder's two-dimensional array. The first column of each row is then converted
 * with OLTEquipRMInfo.getOLTIdStr to form the key. If getConnection throws SQLException or
 * IOException, an empty map is returned.
 */
package rallevik.ems.server.hslsendframe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;

public class HSLDbQuery {

	/**
	 * Shared instance, created on the first getInstance call and reused afterwards.
	 */
	private static HSLDbQuery _instance = null;
	/**
	 * Static, so each getConnection call replaces the properties loaded by the previous call.
	 */
	private static Properties props = null;

	public void HSLDbQuery() {
	}

	public static HSLDbQuery getInstance() {
		if (_instance == null) {
			_instance = new HSLDbQuery();
			return _instance;
		}
		return _instance;

	}

	public HashMap getAllOlts() {
		String[][] devInfo = (String[][]) null;
		StrRtnRowValueListHolder rtnRowListHolder = new StrRtnRowValueListHolder();
		HashMap devAndIp = new HashMap();
		Connection conn = null;
		Statement stat = null;
		ResultSet rt = null;
		int i = 0;
		int index = 0;
		int rowTotal = 0;

		String sql = "SELECT dn,QxIpAddr FROM OLTEquipRM WHERE DeviceType not in (999,1000,1001,1002,1003,1004,1005,1006,5000)";

		try {
			try {
				// Loads the MySQL driver class by name so DriverManager can find it; a missing
				// class is only printed and the connection is still attempted.
				Class.forName("org.gjt.mm.mysql.Driver");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

			conn = getConnection();
		} catch (SQLException e1) {
			e1.printStackTrace();
			return devAndIp;

		} catch (IOException e1) {
			e1.printStackTrace();
			return devAndIp;

		} 

		try {
			stat = conn.createStatement();
			rt = stat.executeQuery(sql);

			Vector v = new Vector(200);

			while (rt.next()) {

				// The row is sized to the column count, which is two for this query (dn,
				// QxIpAddr).
				String[] row = new String[rt.getMetaData().getColumnCount()];
				for (i = 0, index = 1; i < rt.getMetaData().getColumnCount(); i++, index++) {
					row[i] = rt.getString(index);
				}
				v.add(row);
				rowTotal++;
			}

			// The array is sized to the exact number of rows read, so devInfo.length equals
			// rowTotal.
			rtnRowListHolder.value = new String[rowTotal][];

			for (i = 0; i < rowTotal; i++) {
				rtnRowListHolder.value[i] = (String[]) v.get(i);
			}

			devInfo = rtnRowListHolder.value;

			for (int j = 0; j < devInfo.length; j++) {
				// If two rows give the same id string, the later row's address overwrites the
				// earlier one.
				String devID = OLTEquipRMInfo.getOLTIdStr(devInfo[j][0]);
				devAndIp.put(devID, devInfo[j][1]);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				// Resources are closed in reverse order of opening, and any close failure is
				// ignored.
				if (rt != null)
					rt.close();
				if (stat != null)
					stat.close();
				if (conn != null)
					conn.close();
			} catch (Exception e) {
			}
		}

		return devAndIp;
	}

	private Connection getConnection() throws SQLException, IOException {

		Properties properties = new Properties();

		// With user.dir set to /opt/ems, this resolves to
		// /opt/ems/resources/config/db/DB.properties.
		String fileName = getConfigPath() + CFG_FILE_NAME;
		FileInputStream in = new FileInputStream(fileName);

		try {
			props = new Properties();
			props.load(in);
		} catch (FileNotFoundException e) {
			props = null;
			throw e;
		} catch (Exception e) {
			props = null;
		} finally {
			try {
				in.close();
			} catch (IOException ioe) {
			}
		}
		String drivers = props.getProperty("jdbc.drivers");
		if (drivers != null) {
			// Copies the configured driver list into the jdbc.drivers system property, which
			// DriverManager reads.
			System.setProperty("jdbc.drivers", drivers);
			String url = props.getProperty("jdbc.url") ;

			url = url.trim();
						
			String username = props.getProperty("jdbc.username");

			String password = props.getProperty("jdbc.password");

			return DriverManager.getConnection(url, username, password);
		}

		// Reached only when DB.properties has no jdbc.drivers entry.
		return null;
	}

	private static String CFG_FILE_NAME = "DB.properties";

	private static String getConfigPath() {
		String configPath = System.getProperty("user.dir") + File.separator;
		configPath = configPath + "resources" + File.separator;
		configPath = configPath + "config" + File.separator;
		configPath = configPath + "db" + File.separator;
		return configPath;
	}

	public static void main(String[] args) {
		HSLDbQuery deq = new HSLDbQuery();
		HashMap oltAndIp = deq.getAllOlts();
		// Keys come out in HashMap iteration order, and each key is printed before its address.
		String[] oltInfo = (String[])oltAndIp.keySet().toArray(new String[0]);
		
		for (int i = 0; i < oltAndIp.size(); i++) {
			String ip = (String)oltAndIp.get(oltInfo[i]);
			System.out.println(oltInfo[i]);
			System.out.println(ip);
		}
	}

}
