/*
 * Stores port traffic records in iBoxDB, using one database file for each calendar day under
 * perfdata/fluxdata/<year>/<month>/ below the working directory. One shared instance holds the
 * open database for the day cached in currentyear, currentmonth and currentday. init must run
 * before any method that uses db_autoBox: it sets those fields, creates the folders and opens that
 * day's file. Insert and InsertMulti check the clock on every call and reinitialize when the date
 * has changed, so rows always go into the file for the day they are written. The date-taking
 * queries use the open handle when the "yyyy-MM-dd" argument equals the cached day; for any other
 * day they open a temporary DB on that day's file, read it and close it.
 */
package rallevik.ems.server.emssrv.flux;

import com.rallevik.commons.utility.io.FileHelper;

import iBoxDB.LocalServer.Binder;
import iBoxDB.LocalServer.Box;
import iBoxDB.LocalServer.BoxSystem;
import iBoxDB.LocalServer.DB;
import iBoxDB.LocalServer.DatabaseConfig;
import iBoxDB.LocalServer.Replication.BoxData;
import iBoxDB.LocalServer.Replication.IBoxRecycler;
import iBoxDB.LocalServer.Replication.Socket;

import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Single-instance helper. The methods that use db_autoBox fail or return null until init or InitDB
 * has opened a database.
 */
public class MyiBoxDBHelper {
	/**
	 * Database for the cached day. It is numbered by the day of the month, so day 7 uses db7 in
	 * the month folder.
	 */
	private DB db;
	/**
	 * Stays null until InitDB first opens a database, and CloseDB sets it back to null. InitDB
	 * opens a fresh database only while this is null, or when the day's file is not there yet.
	 */
	private DB.AutoBox db_autoBox = null;
	/**
	 * The working directory plus a separator. Every path in this class, for writing or reading, is
	 * built from it.
	 */
	private static final String CurrentDir = System.getProperty("user.dir") + FileHelper.getPathSeparator();
	/**
	 * Formats the current date as, for example, "2021-03-07". Splitting on "-" gives three parts,
	 * and Integer.valueOf turns "03" into 3.
	 */
	private static final SimpleDateFormat shortsimple = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * The month folder chosen by prepareFolder, which init then hands to InitDB.
	 */
	private String rootPath;
	//当前已打开的数据库
	private int currentday = 1;
	/**
	 * These defaults are replaced by init. The query methods compare their date argument with
	 * these three fields, not with the clock, to decide whether the open database can serve it.
	 */
	private int currentyear = 2020;
	private int currentmonth = 5;
	/**
	 * Created on the first call to getInstance. The caller must still call init.
	 */
	private static MyiBoxDBHelper instance;

	/**
	 * Returns the shared instance and creates it on the first call. It does not open any database.
	 */
	public static MyiBoxDBHelper getInstance() {
		if (instance == null) {
			instance = new MyiBoxDBHelper();
		}
		return instance;
	}

	/**
	 *
	 * @描述:初始化,准备环境
	 *
	 */
	public void init() {
		// Reads today's date and stores year, month and day. It then builds the folders and opens
		// the day's file. For example, on 2021-03-07 it calls prepareFolder("2021", "3") and then
		// InitDB(<...>/2021/3, 7), which targets db7.ibx.
		Date now = new Date();
		String datestring = shortsimple.format(now);
		String[] datearray = datestring.split("-");
		String year = datearray[0];
		this.currentyear = Integer.valueOf(year);
		String month = datearray[1];
		int imonth = Integer.valueOf(month);
		this.currentmonth = imonth;
		String date = datearray[2];
		int idate = Integer.valueOf(date);
		this.currentday = idate;
		// The month is passed as the parsed int turned back into text ("3", not "03"). This
		// matches the folder names made by the 1..12 loop and the paths the queries build.
		prepareFolder(year, "" + imonth);
		InitDB(rootPath, idate);
	}

	/**
	 *
	 * @描述:准备文件夹
	 * @参数:@param year
	 * @参数:@param month
	 * @返回类型:void
	 */
	public void prepareFolder(String year, String month) {
		// Creates each level in order from the root down, because checkFolder uses mkdir, which
		// only creates the last level of a path. It then records the folder for the given month in
		// rootPath.
		String tmppath = "";
		// 检查根目录是否存在
		tmppath = CurrentDir + "perfdata";
		checkFolder(tmppath);
		tmppath = CurrentDir + "perfdata" + FileHelper.getPathSeparator() + "fluxdata";
		checkFolder(tmppath);
		// 再检查年份是否存在
		tmppath = CurrentDir + "perfdata" + FileHelper.getPathSeparator() + "fluxdata" + FileHelper.getPathSeparator() + year;
		checkFolder(tmppath);
		// 再检查12个月目录是否存在
		for (int i = 1; i <= 12; i++) {
			tmppath = CurrentDir + "perfdata" + FileHelper.getPathSeparator() + "fluxdata" + FileHelper.getPathSeparator() + year
					+ FileHelper.getPathSeparator() + i;
			checkFolder(tmppath);
		}
		// Only month is used here. For init to work, it must be one of the unpadded names the loop
		// created.
		rootPath = CurrentDir + "perfdata" + FileHelper.getPathSeparator() + "fluxdata" + FileHelper.getPathSeparator() + year
				+ FileHelper.getPathSeparator() + month;
	}

	/**
	 *
	 * @描述:检查文件夹是否存在，不存在则创建
	 * @参数:@param folder
	 * @返回类型:void
	 */
	public void checkFolder(String folder) {
		// Prints each path it checks. mkdir's result is ignored. Any existing entry at the path,
		// even a plain file, counts as present.
		System.out.println("checkFolder folder=" + folder);
		File file = new File(folder);
		if (!file.exists()) {
			file.mkdir();
		}
	}

	/**
	 * @描述:初始化DB，如果当前DB和要初始化的一样，不重复初始化，只打开新的DB
	 * @参数: @param folder
	 * @参数: void
	 */
	public synchronized void InitDB(String folder, int idate) {
		//选择当天日期的数据库ID
		String filename = "db" + idate;
		// Opens database number idate, rooted at folder, and checks the file db<idate>.ibx in that
		// folder. If no AutoBox exists yet it always opens one. Otherwise it closes and reopens
		// only when that file does not exist yet; if the file exists, the current database stays
		// in use. Any exception is printed and swallowed, and the earlier fields are kept. The
		// method is synchronized, so two callers cannot both replace db at once.
		String dbfilename = folder + FileHelper.getPathSeparator() + filename + ".ibx";
		File file = new File(dbfilename);
		try {
			if (db_autoBox == null) {
				// DB.root sets the folder for the DB created next, so it has to come before new
				// DB(idate).
				DB.root(folder);
				db = new DB(idate);
				// Cache of 512 MiB (536870912 bytes). This and ensureTable are set on the config
				// before open(), which is the order the library's configuration follows.
				db.getConfig().CacheLength = 512 * 1024 * 1024;
				// Registers PortFluxEntity as the /portflux table with these twelve field names.
				// The same call is repeated wherever a day's database is opened, so every open
				// uses the same table definition.
				db.getConfig().ensureTable(PortFluxEntity.class, "/portflux", new String[] { "ID", "Oltid", "Ifindex", "Ifinoctets",
						"Inspeed", "Ifoutoctets", "Outspeed", "Ifinerrors", "Inerrorsspeed", "Ifouterrors", "Outerrorsspeed",
						"Collecttime" });
				db_autoBox = db.open();
			} else {
				// This is the path taken after a date change. Insert closes db and calls init, but
				// db_autoBox is still set, so the new day's missing file leads here to open
				// database number idate in the new folder.
				if (!file.exists()) {
					db.close();
					DB.root(folder);
					db = new DB(idate);
					db.getConfig().CacheLength = 512 * 1024 * 1024;
					db.getConfig().ensureTable(PortFluxEntity.class, "/portflux", new String[] { "ID", "Oltid", "Ifindex",
							"Ifinoctets", "Inspeed", "Ifoutoctets", "Outspeed", "Ifinerrors", "Inerrorsspeed", "Ifouterrors",
							"Outerrorsspeed", "Collecttime" });
					db_autoBox = db.open();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/***
	 * @描述:重新打开当前数据库
	 */
	public void DbOpen() {
		// Reopens an AutoBox on the db that already exists. It needs an earlier InitDB to have
		// created db.
		db_autoBox = db.open();
	}

	/***
	 * @param tablename 表名
	 * @return true 表存在，false 表不存在
	 */
	public boolean checkTable(String tablename) {
		// Looks through the schema names of the open database and ignores names that start with
		// "_". It returns true only when one equals tablename exactly. Any exception, including
		// having no open database, gives false.
		try {
			Set<?> keySet = db_autoBox.getDatabase().getSchemata().keySet();
			Iterator<?> it2 = keySet.iterator();
			while (it2.hasNext()) {
				String name = (String) it2.next();
				if (!name.startsWith("_")) {
					if (tablename.equals(name)) {
						return true;// 存在表
					}
				}
			}
			return false;// 不存在表
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 *
	 * @描述:单个插入
	 * @参数:@param tableName
	 * @参数:@param data
	 * @参数:@return
	 * @返回类型:Boolean
	 */
	public Boolean Insert(String tableName, PortFluxEntity data) {
		// Adds one record to today's database and returns the insert result, or false after
		// printing any exception. The date check runs first, so a call made after midnight closes
		// the old day's database and calls init before writing.
		try {
			// 切换时间，并重新初始化
			Date now = new Date();
			String datestring = shortsimple.format(now);
			String[] datearray = datestring.split("-");
			int year = Integer.valueOf(datearray[0]);
			int month = Integer.valueOf(datearray[1]);
			String date = datearray[2];
			int idate = Integer.valueOf(date);
			if (idate != currentday || year != currentyear || month != currentmonth) {
				db.close();
				init();
			}
			// newId gives each record its primary key before insert. The table name gets a "/"
			// added in front, so callers pass "portflux", not "/portflux".
			data.ID = db_autoBox.newId();// 分配新的主键ID
			return db_autoBox.insert("/" + tableName, data);
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

	}

	/**
	 *
	 * @描述:批量插入
	 * @参数:@param tableName
	 * @参数:@param datalist
	 * @参数:@return
	 * @返回类型:int
	 */
	public int InsertMulti(String tableName, List<PortFluxEntity> datalist) {
		// 切换时间，并重新初始化
		Date now = new Date();
		// Checks the date as Insert does, but outside the try, so failures in close or init reach
		// the caller. The rows are then written in one cube transaction. It returns 0 after the
		// commit and -1 if any step throws.
		String datestring = shortsimple.format(now);
		String[] datearray = datestring.split("-");
		int year = Integer.valueOf(datearray[0]);
		int month = Integer.valueOf(datearray[1]);
		String date = datearray[2];
		int idate = Integer.valueOf(date);
		if (idate != currentday || year != currentyear || month != currentmonth) {
			db.close();
			init();
		}
		// One Box for the whole batch, so the rows are committed together by the single commit
		// below. finally always closes it.
		Box box = db_autoBox.cube();
		try {
			Binder binder = box.bind("/" + tableName);
			// An empty list commits nothing and still returns 0.
			for (PortFluxEntity item : datalist) {
				item.ID = db_autoBox.newId();// 分配新的主键ID
				binder.insert(item);
			}
			// Commits only after every row has been bound and inserted. An exception before this
			// skips the commit and returns -1.
			box.commit();
		} catch (Exception ex) {
			return -1;
		} finally {
			box.close();
		}
		return 0;
	}

	/**
	 *
	 * @描述:返回某台设备最后一条记录
	 * @参数:@param tableName
	 * @参数:@param id
	 * @参数:@param ifindex
	 * @参数:@return
	 * @返回类型:PortFluxEntity
	 */
	public PortFluxEntity GetLastData(String tableName, int id, int ifindex) {
		// Returns the newest /portflux row for device id and port ifindex in the open database, or
		// null when nothing matches or the query throws. Ordering by ID descending puts the
		// highest assigned ID first. tableName does not enter the query.
		Box box = db_autoBox.cube();
		try {
			Iterator<PortFluxEntity> it = box
					.select(PortFluxEntity.class, "from /portflux where Oltid==? and Ifindex==? order by ID desc", id, ifindex)
					.iterator();
			if (!it.hasNext()) {
				return null;
			}
			PortFluxEntity en = it.next();
			return en;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			box.close();
		}
	}

	/**
	 *
	 * @描述:根据日期，得到对应数据库,返回日期内的全部数据
	 * @参数:@param strdate
	 * @参数:@param id
	 * @参数:@return
	 * @返回类型:LinkedList<PortFluxEntity>
	 */
	public LinkedList<PortFluxEntity> QueryData(String strdate, int id) {
		// strdate must have three "-"-separated numeric parts, such as "2021-03-07" or "2021-3-7".
		// These are parsed before any try, so a malformed date throws to the caller. id 0 returns
		// every row, ordered by ascending ID.
		String[] datearray = strdate.split("-");
		int year = Integer.valueOf(datearray[0]);
		String month = datearray[1];
		int imonth = Integer.valueOf(month);
		String date = datearray[2];
		int idate = Integer.valueOf(date);
		// Matches against the cached day, not the clock. After midnight and before the next insert
		// switches files, yesterday's date still uses the open handle.
		if (year == currentyear && imonth == currentmonth && idate == currentday) {
			Box box = db_autoBox.cube();
			LinkedList<PortFluxEntity> list = new LinkedList<PortFluxEntity>();// 查询结果列表
			try {
				if (id == 0) {
					for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux order by ID asc")) {
						if (en != null) {
							list.add(en);
						}
					}
				} else {
					for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? order by ID asc", id)) {
						if (en != null) {
							list.add(en);
						}
					}
				}
				return list;
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			} finally {
				box.close();
			}
		} else {
			// Returns null if the year folder, the month folder or the db<day>.ibx file is
			// missing. null therefore means both "no data file" and "query error", while an empty
			// list means the file exists but has no matching rows.
			String folder = CurrentDir + "perfdata" + FileHelper.getPathSeparator() + "fluxdata" + FileHelper.getPathSeparator()
					+ year;
			File file = new File(folder);
			if (!file.exists()) {
				return null;
			}

			folder = CurrentDir + "perfdata" + FileHelper.getPathSeparator() + "fluxdata" + FileHelper.getPathSeparator() + year
					+ FileHelper.getPathSeparator() + imonth;
			file = new File(folder);
			if (!file.exists()) {
				return null;
			}

			String filename = "db" + idate;
			String dbfilename = folder + FileHelper.getPathSeparator() + filename + ".ibx";
			file = new File(dbfilename);
			if (!file.exists()) {
				return null;
			}

			// Temporary database for a past or other day, opened with the same configuration and
			// table as the live one. finally closes the box and then this DB, so the file is
			// released on return or on error.
			DB querydb = new DB(idate, folder);
			querydb.getConfig().CacheLength = 512 * 1024 * 1024;
			querydb.getConfig().ensureTable(PortFluxEntity.class, "/portflux", new String[] { "ID", "Oltid", "Ifindex", "Ifinoctets",
					"Inspeed", "Ifoutoctets", "Outspeed", "Ifinerrors", "Inerrorsspeed", "Ifouterrors", "Outerrorsspeed",
					"Collecttime" });
			DB.AutoBox queryAutoBox = querydb.open();
			Box box = queryAutoBox.cube();

			LinkedList<PortFluxEntity> list = new LinkedList<PortFluxEntity>();// 查询结果列表
			try {
				if (id == 0) {
					for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux order by ID asc")) {
						if (en != null) {
							list.add(en);
						}
					}
				} else {
					for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? order by ID asc", id)) {
						if (en != null) {
							list.add(en);
						}
					}
				}
				return list;
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			} finally {
				box.close();
				queryAutoBox = null;
				querydb.close();
			}
		}
	}

	/**
	 *
	 * @描述:根据日期，返回某台设备某个接口的全部数据,传递ifindex为0时，返回该设备全部接口的数据
	 * @参数:@param strdate
	 * @参数:@param id
	 * @参数:@param ifindex
	 * @参数:@return
	 * @返回类型:LinkedList<PortFluxEntity>
	 */
	public LinkedList<PortFluxEntity> QueryData(String strdate, int id, int ifindex) {
		// Like the two-argument QueryData but also filters by port. ifindex 0 returns every port
		// of device id, and "&" joins the two conditions in the query text. Unlike the other
		// overload, id 0 is not a wildcard here; it is matched as a device number.
		String[] datearray = strdate.split("-");
		int year = Integer.valueOf(datearray[0]);
		String month = datearray[1];
		int imonth = Integer.valueOf(month);
		String date = datearray[2];
		int idate = Integer.valueOf(date);
		if (year == currentyear && imonth == currentmonth && idate == currentday) {
			Box box = db_autoBox.cube();
			LinkedList<PortFluxEntity> list = new LinkedList<PortFluxEntity>();// 查询结果列表
			try {
				if (ifindex == 0) {
					for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? order by ID asc", id)) {
						if (en != null) {
							list.add(en);
						}
					}
				} else {
					for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? & Ifindex==? order by ID asc", id, ifindex)) {
						if (en != null) {
							list.add(en);
						}
					}
				}
				return list;
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			} finally {
				box.close();
			}
		} else {
			String folder = CurrentDir + "perfdata" + FileHelper.getPathSeparator() + "fluxdata" + FileHelper.getPathSeparator()
					+ year;
			File file = new File(folder);
			if (!file.exists()) {
				return null;
			}

			folder = CurrentDir + "perfdata" + FileHelper.getPathSeparator() + "fluxdata" + FileHelper.getPathSeparator() + year
					+ FileHelper.getPathSeparator() + imonth;
			file = new File(folder);
			if (!file.exists()) {
				return null;
			}

			String filename = "db" + idate;
			String dbfilename = folder + FileHelper.getPathSeparator() + filename + ".ibx";
			file = new File(dbfilename);
			if (!file.exists()) {
				return null;
			}

			DB querydb = new DB(idate, folder);
			querydb.getConfig().CacheLength = 512 * 1024 * 1024;
			querydb.getConfig().ensureTable(PortFluxEntity.class, "/portflux", new String[] { "ID", "Oltid", "Ifindex", "Ifinoctets",
					"Inspeed", "Ifoutoctets", "Outspeed", "Ifinerrors", "Inerrorsspeed", "Ifouterrors", "Outerrorsspeed",
					"Collecttime" });
			// If the first open throws, the exception is printed, the DB is closed and opened once
			// more. A second failure is ignored.
			DB.AutoBox queryAutoBox = null;
			try {
				queryAutoBox = querydb.open();
			} catch (Exception ex) {
				ex.printStackTrace();
				try {
					// 打开失败时关闭后重试一次
					querydb.close();
					queryAutoBox = querydb.open();
				} catch (Exception e) {

				}
			}
			Box box = queryAutoBox.cube();
			LinkedList<PortFluxEntity> list = new LinkedList<PortFluxEntity>();// 查询结果列表
			try {
				if (ifindex == 0) {
					for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? order by ID asc", id)) {
						if (en != null) {
							list.add(en);
						}
					}
				} else {
					for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? & Ifindex==? order by ID asc", id, ifindex)) {
						if (en != null) {
							list.add(en);
						}
					}
				}
				return list;
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			} finally {
				box.close();
				queryAutoBox = null;
				querydb.close();
			}
		}
	}

	/**
	 *
	 * @描述:按id和ifindex，查询最后N条记录
	 * @参数:@param id
	 * @参数:@param ifindex
	 * @参数:@param number
	 * @参数:@return
	 * @返回类型:LinkedList<PortFluxEntity>
	 */
	public LinkedList<PortFluxEntity> GetLastData(int id, int ifindex, int number) {
		// Reads only the open database, newest first, and keeps at most number rows. The size
		// check runs before adding, so with number 3 three rows are added and the loop stops on
		// the fourth. A number of 0 or less gives an empty list.
		Box box = db_autoBox.cube();
		LinkedList<PortFluxEntity> list = new LinkedList<PortFluxEntity>();
		try {
			long begin = System.currentTimeMillis();
			for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? & Ifindex==? order by ID desc",
					id, ifindex)) {
				if (list.size() >= number) {
					break;
				}
				if (en != null) {
					list.add(en);
				}
			}
			long end = System.currentTimeMillis();
			// Elapsed milliseconds turned into seconds: 1234 ms gives 1.234, which getDou prints
			// as "1.234".
			double sec = ((double) (end - begin)) / 1000;
			System.out.println("GetLastData Elapsed " + helper.getDou(sec) + "s");
			return list;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			box.close();
		}
	}

	/**
	 *
	 * @描述:按日期，id和ifindex，查询最后N条记录
	 * @参数:@param strdate
	 * @参数:@param id
	 * @参数:@param ifindex
	 * @参数:@param number
	 * @参数:@return
	 * @返回类型:LinkedList<PortFluxEntity>
	 */
	public LinkedList<PortFluxEntity> GetLastData(String strdate, int id, int ifindex, int number) {
		// Same newest-first limit as the three-argument GetLastData, but for any day. The cached
		// day uses the open handle and is timed. Other days are read from their own file,
		// returning null if a folder or the file is missing.
		String[] datearray = strdate.split("-");
		int year = Integer.valueOf(datearray[0]);
		String month = datearray[1];
		int imonth = Integer.valueOf(month);
		String date = datearray[2];
		int idate = Integer.valueOf(date);
		if (year == currentyear && imonth == currentmonth && idate == currentday) {
			Box box = db_autoBox.cube();
			LinkedList<PortFluxEntity> list = new LinkedList<PortFluxEntity>();
			try {
				long begin = System.currentTimeMillis();
				for (PortFluxEntity en : box
						.select(PortFluxEntity.class, "from /portflux where Oltid==? & Ifindex==? order by ID desc", id, ifindex)) {
					if (list.size() >= number) {
						break;
					}
					if (en != null) {
						list.add(en);
					}
				}
				long end = System.currentTimeMillis();
				double sec = ((double) (end - begin)) / 1000;
				System.out.println("GetLastData Elapsed " + helper.getDou(sec) + "s");
				return list;
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			} finally {
				box.close();
			}
		} else {
			String folder = CurrentDir + "perfdata" + FileHelper.getPathSeparator() + "fluxdata" + FileHelper.getPathSeparator()
					+ year;
			File file = new File(folder);
			if (!file.exists()) {
				return null;
			}

			folder = CurrentDir + "perfdata" + FileHelper.getPathSeparator() + "fluxdata" + FileHelper.getPathSeparator() + year
					+ FileHelper.getPathSeparator() + imonth;
			file = new File(folder);
			if (!file.exists()) {
				return null;
			}

			String filename = "db" + idate;
			String dbfilename = folder + FileHelper.getPathSeparator() + filename + ".ibx";
			file = new File(dbfilename);
			if (!file.exists()) {
				return null;
			}

			DB querydb = new DB(idate, folder);
			querydb.getConfig().CacheLength = 512 * 1024 * 1024;
			querydb.getConfig().ensureTable(PortFluxEntity.class, "/portflux", new String[] { "ID", "Oltid", "Ifindex", "Ifinoctets",
					"Inspeed", "Ifoutoctets", "Outspeed", "Ifinerrors", "Inerrorsspeed", "Ifouterrors", "Outerrorsspeed",
					"Collecttime" });
			DB.AutoBox queryAutoBox = querydb.open();
			Box box = queryAutoBox.cube();

			try {
				LinkedList<PortFluxEntity> list = new LinkedList<PortFluxEntity>();
				for (PortFluxEntity en : box
						.select(PortFluxEntity.class, "from /portflux where Oltid==? & Ifindex==? order by ID desc", id, ifindex)) {
					if (list.size() >= number) {
						break;
					}
					if (en != null) {
						list.add(en);
					}
				}
				return list;
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			} finally {
				box.close();
				queryAutoBox = null;
				querydb.close();
			}
		}
	}

	/**
	 *
	 * @描述:根据传递的类型，自动降序排列，返回某台设备某个端口的TopN统计记录
	 * @参数:@param strdate
	 * @参数:@param fluxindex
	 * @参数:@param id
	 * @参数:@param ifindex
	 * @参数:@param number
	 * @参数:@return
	 * @返回类型:LinkedList<PortFluxEntity>
	 */
	public LinkedList<PortFluxEntity> GetTopNData(String strdate, int fluxindex, int id, int ifindex, int number) {
		// Returns up to number rows sorted by one traffic field in descending order, so the
		// largest values come first. fluxindex picks the field: 5 Inspeed, 7 Outspeed, 8
		// Ifinerrors, 9 Inerrorsspeed, 10 Ifouterrors, 11 Outerrorsspeed. id 0 ranks every row and
		// ignores ifindex; otherwise ifindex 0 ranks all ports of device id, and any other value
		// ranks a single port.
		String[] datearray = strdate.split("-");
		int year = Integer.valueOf(datearray[0]);
		String month = datearray[1];
		int imonth = Integer.valueOf(month);
		String date = datearray[2];
		int idate = Integer.valueOf(date);
		if (year == currentyear && imonth == currentmonth && idate == currentday) {
			Box box = db_autoBox.cube();
			LinkedList<PortFluxEntity> list = new LinkedList<PortFluxEntity>();// 查询结果列表
			try {
				long begin = System.currentTimeMillis();
				// Today's database accepts the codes 5, 7, 9 and 11. For other dates the accepted
				// codes are 5, 7, 8, 9, 10 and 11. Any other code returns an empty list.
				if (fluxindex == 5)//Inspeed
				{
					// The same three-way split on id and ifindex repeats in every field branch
					// below. Each loop stops once list holds number rows.
					if (id == 0)//查询全部
					{
						for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux order by Inspeed desc")) {
							if (list.size() >= number) {
								break;
							}
							if (en != null) {
								list.add(en);
							}
						}
					} else {
						if (ifindex == 0) //查整台设备
						{
							for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? order by Inspeed desc",
									id)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PortFluxEntity en : box.select(PortFluxEntity.class,
									"from /portflux where Oltid==? & Ifindex==? order by Inspeed desc", id, ifindex)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						}
					}
				} else if (fluxindex == 7) //Outspeed
				{
					if (id == 0)//查询全部
					{
						for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux order by Outspeed desc")) {
							if (list.size() >= number) {
								break;
							}
							if (en != null) {
								list.add(en);
							}
						}
					} else {
						if (ifindex == 0) //查整台设备
						{
							for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? order by Outspeed desc", id)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? & Ifindex==? order by Outspeed desc", id, ifindex)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						}
					}
				} else if (fluxindex == 9) //Inerrorsspeed
				{
					if (id == 0)//查询全部
					{
						for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux order by Inerrorsspeed desc")) {
							if (list.size() >= number) {
								break;
							}
							if (en != null) {
								list.add(en);
							}
						}
					} else {
						if (ifindex == 0) //查整台设备
						{
							for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? order by Inerrorsspeed desc", id)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? & Ifindex==? order by Inerrorsspeed desc", id, ifindex)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						}
					}
				} else if (fluxindex == 11) //Outerrorsspeed
				{
					if (id == 0)//查询全部
					{
						for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux order by Outerrorsspeed desc")) {
							if (list.size() >= number) {
								break;
							}
							if (en != null) {
								list.add(en);
							}
						}
					} else {
						if (ifindex == 0) //查整台设备
						{
							for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? order by Outerrorsspeed desc", id)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? & Ifindex==? order by Outerrorsspeed desc", id, ifindex)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						}
					}
				}
				long end = System.currentTimeMillis();
				double sec = ((double) (end - begin)) / 1000;
				System.out.println("GetTopNData Elapsed " + helper.getDou(sec) + "s");
				return list;
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			} finally {
				box.close();
			}
		} else {
			// For other days the limit is applied with return inside the loops, not break. finally
			// still closes the box and the DB on that early return.
			String folder = CurrentDir + "perfdata" + FileHelper.getPathSeparator() + "fluxdata" + FileHelper.getPathSeparator()
					+ year;
			File file = new File(folder);
			if (!file.exists()) {
				return null;
			}

			folder = CurrentDir + "perfdata" + FileHelper.getPathSeparator() + "fluxdata" + FileHelper.getPathSeparator() + year
					+ FileHelper.getPathSeparator() + imonth;
			file = new File(folder);
			if (!file.exists()) {
				return null;
			}

			String filename = "db" + idate;
			String dbfilename = folder + FileHelper.getPathSeparator() + filename + ".ibx";
			file = new File(dbfilename);
			if (!file.exists()) {
				return null;
			}

			DB querydb = new DB(idate, folder);
			querydb.getConfig().CacheLength = 512 * 1024 * 1024;
			querydb.getConfig().ensureTable(PortFluxEntity.class, "/portflux", new String[] { "ID", "Oltid", "Ifindex", "Ifinoctets",
					"Inspeed", "Ifoutoctets", "Outspeed", "Ifinerrors", "Inerrorsspeed", "Ifouterrors", "Outerrorsspeed",
					"Collecttime" });
			DB.AutoBox queryAutoBox = querydb.open();
			Box box = queryAutoBox.cube();

			try {
				LinkedList<PortFluxEntity> list = new LinkedList<PortFluxEntity>();
				if (fluxindex == 5)//Inspeed
				{
					if (id == 0)//查询全部
					{
						for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux order by Inspeed desc")) {
							if (list.size() >= number) {
								return list;
							}
							if (en != null) {
								list.add(en);
							}
						}
					} else {
						if (ifindex == 0) //查整台设备
						{
							for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? order by Inspeed desc",
									id)) {
								if (list.size() >= number) {
									return list;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PortFluxEntity en : box.select(PortFluxEntity.class,
									"from /portflux where Oltid==? & Ifindex==? order by Inspeed desc", id, ifindex)) {
								if (list.size() >= number) {
									return list;
								}
								if (en != null) {
									list.add(en);
								}
							}
						}
					}
				} else if (fluxindex == 7) //Outspeed
				{
					if (id == 0)//查询全部
					{
						for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux order by Outspeed desc")) {
							if (list.size() >= number) {
								return list;
							}
							if (en != null) {
								list.add(en);
							}
						}
					} else {
						if (ifindex == 0) //查整台设备
						{
							for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? order by Outspeed desc", id)) {
								if (list.size() >= number) {
									return list;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? & Ifindex==? order by Outspeed desc", id, ifindex)) {
								if (list.size() >= number) {
									return list;
								}
								if (en != null) {
									list.add(en);
								}
							}
						}
					}
				} else if (fluxindex == 8 || fluxindex == 9) //Ifinerrors, Inerrorsspeed
				{
					if (id == 0)//查询全部
					{
						// One branch serves two codes: 9 sorts by Inerrorsspeed and 8 by the raw
						// Ifinerrors counter.
						for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux order by " + (fluxindex == 9 ? "Inerrorsspeed" : "Ifinerrors") + " desc")) {
							if (list.size() >= number) {
								return list;
							}
							if (en != null) {
								list.add(en);
							}
						}
					} else {
						if (ifindex == 0) //查整台设备
						{
							for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? order by " + (fluxindex == 9 ? "Inerrorsspeed" : "Ifinerrors") + " desc", id)) {
								if (list.size() >= number) {
									return list;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? & Ifindex==? order by " + (fluxindex == 9 ? "Inerrorsspeed" : "Ifinerrors") + " desc", id, ifindex)) {
								if (list.size() >= number) {
									return list;
								}
								if (en != null) {
									list.add(en);
								}
							}
						}
					}
				} else if (fluxindex == 10 || fluxindex == 11) //Ifouterrors, Outerrorsspeed
				{
					if (id == 0)//查询全部
					{
						// 11 sorts by Outerrorsspeed and 10 by the raw Ifouterrors counter.
						for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux order by " + (fluxindex == 11 ? "Outerrorsspeed" : "Ifouterrors") + " desc")) {
							if (list.size() >= number) {
								return list;
							}
							if (en != null) {
								list.add(en);
							}
						}
					} else {
						if (ifindex == 0) //查整台设备
						{
							for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? order by " + (fluxindex == 11 ? "Outerrorsspeed" : "Ifouterrors") + " desc", id)) {
								if (list.size() >= number) {
									return list;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PortFluxEntity en : box.select(PortFluxEntity.class, "from /portflux where Oltid==? & Ifindex==? order by " + (fluxindex == 11 ? "Outerrorsspeed" : "Ifouterrors") + " desc", id, ifindex)) {
								if (list.size() >= number) {
									return list;
								}
								if (en != null) {
									list.add(en);
								}
							}
						}
					}
				}
				return list;
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			} finally {
				box.close();
				queryAutoBox = null;
				querydb.close();
			}
		}
	}

	/**
	 *
	 * @描述:查询/portflux1表的第一条记录
	 * @参数:@param tableName
	 * @参数:@param id
	 * @参数:@param ifindex
	 * @参数:@return
	 * @返回类型:PortFluxEntity
	 */
	public PortFluxEntity GetFirstData(String tableName, int id, int ifindex) {
		// Reads /portflux1 of the open database with no filter, in ascending ID order. It returns
		// the first row, or null when the table is empty or the query throws.
		Box box = db_autoBox.cube();
		try {
			String newtableName = tableName + id;
			Iterator<PortFluxEntity> it = box.select(PortFluxEntity.class, "from /portflux1 order by ID asc").iterator();
			if (!it.hasNext()) {
				return null;
			}
			PortFluxEntity en = it.next();
			return en;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			box.close();
		}
	}

	/***
	 * @param tableName 表名
	 * @return 查询结果列表
	 */
	public ArrayList<?> QueryData(Class<?> clazz, String tableName) {
		// tableName is put straight after "from ", so it must carry its own leading "/". The
		// result comes from all(), and any exception returns null without printing.
		Box box = db_autoBox.cube();
		try {
			return box.select(clazz, "from " + tableName).all();
		} catch (Exception ex) {
			return null;
		} finally {
			box.close();
		}
	}

	/***
	 * @param tableName 表名
	 * @描述:条件查询
	 * @return 查询结果列表
	 */
	public ArrayList<?> QueryDataWithCondition(Class<?> clazz, String tableName, Object... objects) {
		// tableName can carry a condition with ? placeholders, which take objects in order. For
		// example, ("/portflux where Oltid==?", 5) selects device 5. Errors return null silently.
		Box box = db_autoBox.cube();
		try {
			return box.select(clazz, "from " + tableName, objects).all();
		} catch (Exception ex) {
			return null;
		} finally {
			box.close();
		}
	}

	/*
	 *
	 * @描述 : 按主键删除一个表中的记录
	 *
	 * @参数 : @param tableName
	 *
	 * @参数 : @param key
	 *
	 * @返回值 : void
	 *
	 *
	 */
	public void Delete(String tableName, String key) {
		// Deletes by key in the open database. The table name is used as given, with no "/" added
		// in front as Insert does, and exceptions reach the caller.
		db_autoBox.delete(tableName, key);
	}

	/**
	 * Clearing db_autoBox makes the next InitDB take its first-open branch and open a new
	 * database.
	 */
	public void CloseDB() {
		db.close();
		db_autoBox = null;
	}

	/**
	 * Static utilities for timing output, number formatting and deleting database files.
	 */
	public static class helper {

		public static void deleteDB() {
			// Deletes the database files with this fixed set of numbers from the library's default
			// root. A false result is only printed.
			boolean delete = BoxSystem.DBDebug.DeleteDBFiles(new long[]{1, 10, 20, -10});
			if (!delete) {
				System.out.println("delete=false,system locks");
			}
		}

		public static void deleteDB(String rootpath, long[] numbers) {
			// Deletes the given database numbers under rootpath. Since this class numbers each
			// day's database by its day of month, {7} in a month folder refers to db7.
			boolean delete = BoxSystem.DBDebug.DeleteDBFiles(numbers, rootpath);
			if (!delete) {
				System.out.println("delete=false,system locks");
			}
		}

		public static String getDou(double d) {
			// Keeps three decimals by truncation, not rounding: 1.23456 becomes 1234 and then
			// "1.234". Negative values truncate toward zero.
			long l = (long) (d * 1000);
			return Double.toString(l / 1000.0);
		}

		public static String format(double d) {
			// Drops the fraction, then formats with the default locale's grouping. For example,
			// 1234567.8 becomes "1,234,567" under an English locale.
			NumberFormat nf = NumberFormat.getInstance();
			return nf.format((int) d);
		}

	}

	/**
	 * Replication recycler that keeps the outgoing box data in memory as byte arrays until
	 * asBoxData collects them. The second constructor ignores its arguments.
	 */
	public static class MemoryBoxRecycler extends IBoxRecycler {
		public ArrayList<Package> packages = new ArrayList<Package>();

		public MemoryBoxRecycler() {
		}

		public MemoryBoxRecycler(String name, DatabaseConfig config) {

		}

		/**
		 * Ignores sockets whose DestAddress is Long.MAX_VALUE. When the out box is not reused and
		 * the last stored package came from the same socket ID, it skips the new one, so only one
		 * package is kept per run from a socket. Access to packages is locked on the list itself.
		 */
		@Override
		public void onReceived(Socket s, BoxData outBox, boolean outBoxReused) {
			synchronized (packages) {

				if (s.DestAddress == Long.MAX_VALUE) {
					return;
				}
				if (!outBoxReused && packages.size() > 0) {
					Package last = packages.get(packages.size() - 1);
					if (last.Socket.ID.equals(s.ID)) {
						return;
					}
				}

				packages.add(new Package(s, outBox.toBytes()));
			}
		}

		/**
		 * Drains the buffer under the same lock as onReceived: each stored byte array is wrapped
		 * in a new BoxData, then the list is cleared, so each package is returned once.
		 */
		public BoxData[] asBoxData() {
			synchronized (packages) {
				ArrayList<BoxData> list = new ArrayList<BoxData>();
				for (Package p : packages) {
					list.add(new BoxData(p.OutBox));
				}
				packages.clear();
				return list.toArray(new BoxData[list.size()]);
			}
		}

		/**
		 * After this, packages is null and the recycler holds nothing.
		 */
		public void close() {
			packages = null;
		}

	}

	/**
	 * Pairs the replication socket with the serialized out box bytes taken from it.
	 */
	public static class Package {
		public Package(Socket socket, byte[] outBox) {
			this.Socket = socket;
			this.OutBox = outBox;
		}

		public iBoxDB.LocalServer.Replication.Socket Socket;
		public byte[] OutBox;
	}
}
