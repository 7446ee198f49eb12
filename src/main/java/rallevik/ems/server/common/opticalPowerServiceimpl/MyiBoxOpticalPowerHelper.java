/*
 * Stores and queries optical power samples (PowerData rows in the /powerdata table) in iBoxDB,
 * with one database per year numbered by the year and expected as db<year>.ibx under
 * perfdata/opticaldata in the working directory. A lazily created singleton holds the open DB and
 * its AutoBox for currentyear, and init (or InitDB) must run before inserts or current-year reads,
 * since those use db_autoBox directly. Inserts compare the clock's year with currentyear and close
 * the database and call init when it has changed. Current-year queries share the AutoBox, while
 * queries for other dates open a temporary DB, read it through a Box and close it in a finally
 * block. Nested classes add file deletion, number formatting and an in-memory replication
 * recycler.
 */
package rallevik.ems.server.common.opticalPowerServiceimpl;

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
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import rallevik.ems.common.model.PowerData;

public class MyiBoxOpticalPowerHelper {

	/**
	 * Created on the first getInstance call and then returned by every later call, so all callers
	 * share one open database.
	 */
	private static MyiBoxOpticalPowerHelper instance = null;

	private String rootPath;

	/**
	 * Working directory plus separator; every folder this class builds or checks starts from this
	 * prefix.
	 */
	private static final String CurrentDir = System.getProperty("user.dir") + FileHelper.getPathSeparator();

	/**
	 * Day-only pattern; callers split its output on '-' to get year, month and day, e.g.
	 * "2024-05-17" gives {"2024","05","17"}.
	 */
	private static final SimpleDateFormat shortsimple = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Parses a day plus a time of day, e.g. "2024-05-17-00:00:00", to build millisecond bounds for
	 * the day-based queries.
	 */
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");

	/**
	 * Null until InitDB or a reopen in QueryData/GetTopNData succeeds, and reset to null by
	 * CloseDB; most methods dereference it without a check.
	 */
	private DB.AutoBox db_autoBox = null;

	/**
	 * The DB whose AutoBox is db_autoBox; closed and replaced on reopen, so it must be non-null
	 * before DbOpen, CloseDB or a year rollover in Insert.
	 */
	private DB db;

	// 数据库的时间
	private int currentday = 1;

	/**
	 * Decides which queries read the shared database: a request whose year equals this value uses
	 * db_autoBox, any other year opens its own file.
	 */
	private int currentyear = 2020;

	/**
	 * currentmonth and currentday are only refreshed by GetTopNData(String, ...), which uses them
	 * to tell whether the requested day is today.
	 */
	private int currentmonth = 5;

	public static MyiBoxOpticalPowerHelper getInstance() {
		if (null == instance) {
			instance = new MyiBoxOpticalPowerHelper();
		}

		return instance;
	}

	/**
	 * The year comes from the system clock; prepareFolder must run first because it sets rootPath,
	 * which InitDB then opens under.
	 */
	public void init() {
		Date now = new Date();
		String[] datearray = shortsimple.format(now).split("-");
		String year = datearray[0];
		prepareFolder(year);
		// Set before InitDB so that currentyear matches the database being opened even if opening
		// fails and only prints the exception.
		currentyear = Integer.valueOf(year);
		InitDB(rootPath, Integer.valueOf(year));
	}

	// 准备目录并记录当前年份，不打开数据库
	public void init1(String date) {
		String[] datearray = date.split("-");
		String year = datearray[0];
		prepareFolder(year);
		// 当前系统daytime
		Date now = new Date();
		datearray = shortsimple.format(now).split("-");
		currentyear = Integer.valueOf(datearray[0]);
	}

	/**
	 * Builds perfdata and then perfdata/opticaldata in that order, because checkFolder creates one
	 * level at a time; rootPath always ends up as the opticaldata folder.
	 */
	public void prepareFolder(String year) {
		checkFolder(CurrentDir + "perfdata");
		checkFolder(CurrentDir + "perfdata" + FileHelper.getPathSeparator() + "opticaldata");
		rootPath = CurrentDir + "perfdata" + FileHelper.getPathSeparator() + "opticaldata";
	}

	/**
	 * 输入为一个文件夹的路径，判断此路径是否存在，若不存在则创建此文件夹
	 * 
	 * @param folder
	 */
	public void checkFolder(String folder) {
		System.out.println("MyiBoxOpticalPowerHelper checkFolder folder=" + folder);
		File file = new File(folder);

		// File.mkdir creates only the last path element, so the parent folder has to exist already
		// for this to succeed.
		if (!file.exists()) {
			file.mkdir();
		}
	}

	/**
	 * Synchronized so two threads cannot open the same year's database at once. The cache length
	 * works out to 512 * 1024 * 1024 = 536,870,912 bytes.
	 */
	public synchronized void InitDB(String folder, int year) {
		String filename = "db" + year;
		// For year 2024 and folder .../opticaldata this is .../opticaldata/db2024.ibx; the file is
		// only checked when an AutoBox is already open.
		String dbfilename = folder + FileHelper.getPathSeparator() + filename + ".ibx";
		File file = new File(dbfilename);
		try {
			// First open: DB.root sets the library's root folder, and the DB number is the year,
			// matching the file name built above.
			if (db_autoBox == null) {
				DB.root(folder);
				db = new DB(year);
				db.getConfig().CacheLength = 512 * 1024 * 1024L;
				db.getConfig().ensureTable(PowerData.class, "/powerdata", "ID", "Dn", "Oltid", "IpAddress", "PortId",
						"LightPower", "LuminousPower", "Lcollecttime");
				db_autoBox = db.open();
			} else {
				// With a database already open, it is closed and replaced only when the target
				// year's file is not on disk yet; if the file exists the current handle is kept as
				// is.
				if (!file.exists()) {
					// 先关闭当前的数据库
					db.close();

					// 再重新打开新的数据库
					DB.root(folder);
					db = new DB(year);
					db.getConfig().CacheLength = 512 * 1024 * 1024L;
					db.getConfig().ensureTable(PowerData.class, "/powerdata", "ID", "Dn", "Oltid", "IpAddress", "PortId",
							"LightPower", "LuminousPower", "Lcollecttime");
					db_autoBox = db.open();
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reopens an AutoBox on the existing db, e.g. after CloseDB nulled it; db must have been
	 * created by an earlier InitDB.
	 */
	public void DbOpen() {
		db_autoBox = db.open();
	}

	/**
	 * 在数据库中检查是否有名称为tablename的表，有则返回true，无则返回false
	 * 
	 * @param tablename
	 * @return
	 */
	public boolean checkTable(String tablename) {
		try {
			for (String name : db_autoBox.getDatabase().getSchemata().keySet()) {
				if (name.startsWith("_")) {
					continue;
				}
				if (tablename.equals(name)) {
					return true;
				}
			}
			return false;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * 往tableName中插入data，用数据库生成的新ID赋给data的ID， return true/false 是否成功
	 * 
	 * @param tableName 表名
	 * @param data      待插入的数据
	 * @return
	 */
	public Boolean Insert(String tableName, PowerData data) {
		try {
			Date now = new Date();
			String[] datearray = shortsimple.format(now).split("-");
			int year = Integer.valueOf(datearray[0]);
			// Year rollover: when the clock has moved into a new year, the database is closed and
			// init re-reads the year and calls InitDB before the row is written.
			if (year != currentyear) {
				db.close();
				init();
			}
			// The row's ID is overwritten with a fresh database-generated ID before insertion, so
			// any ID the caller set is lost.
			data.ID = db_autoBox.newId();
			// The table name is given without the slash, e.g. "powerdata" becomes "/powerdata".
			return db_autoBox.insert("/" + tableName, data);
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * 往数据库表tablename中插入一组数据data，
	 * 
	 * @return 0/-1 成功还是失败
	 */
	public int InsertMulti(String tableName, List<PowerData> data) {
		// The rollover check sits outside the try block, so an exception there propagates to the
		// caller instead of returning -1.
		Date now = new Date();
		String[] datearray = shortsimple.format(now).split("-");
		int year = Integer.valueOf(datearray[0]);
		if (year != currentyear) {
			db.close();
			init();
		}
		// All rows go through one Box and are committed once, so a failure on any row returns -1
		// without committing any of them; the finally always closes the Box.
		Box box = db_autoBox.cube();
		try {
			Binder binder = box.bind("/" + tableName);
			for (PowerData item : data) {
				// 每条数据取一个新的ID
				item.ID = (db_autoBox.newId());
				binder.insert(item);
			}
			box.commit();
			return 0;
		} catch (Exception ex) {
			return -1;
		} finally {
			box.close();
		}
	}

	/**
	 * 
	 * 从/powerdata表中取此Oltid和此ifindex最近的一条数据
	 * 
	 * @param tableName
	 * @param id
	 * @param ifindex
	 * @return
	 */
	public PowerData GetLastData(String tableName, int id, int ifindex) {
		Box box = db_autoBox.cube();
		try {
			for (PowerData en : box.select(PowerData.class,
					"from /powerdata where Oltid==? and Ifindex==? order by ID desc", id, ifindex)) {
				return en;
			}
			return null;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			box.close();
		}
	}

	/**
	 * 
	 * 取时间段内此Oltid的所有数据，id为0时取全部
	 * 
	 * @param time1
	 * @param time2
	 * @param id
	 * @return
	 */
	public LinkedList<PowerData> QueryData(long time1, long time2, int id) {
		Date thetime = new Date(time1);
		String theday = shortsimple.format(thetime);

		String[] datearray = theday.split("-");
		int year = Integer.valueOf(datearray[0]);

		// 今年的数据直接使用当前的数据库
		if (year == currentyear) {
			// The shared AutoBox may have been cleared by CloseDB; it is reopened here on rootPath
			// for the requested year before reading.
			if (db_autoBox == null) {
				try {
					if (db != null) {
						db.close();
					}
					DB.root(rootPath);
					db = new DB(year);
					db.getConfig().CacheLength = 512 * 1024 * 1024L;
					db.getConfig().ensureTable(PowerData.class, "/powerdata", "ID", "Dn", "Oltid", "IpAddress", "PortId",
							"LightPower", "LuminousPower", "Lcollecttime");
					db_autoBox = db.open();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			Box box = db_autoBox.cube();
			LinkedList<PowerData> list = new LinkedList<PowerData>();
			try {
				if (id == 0) {
					for (PowerData en : box.select(PowerData.class,
							"from /powerdata where Lcollecttime>? & Lcollecttime<? order by ID asc", time1, time2)) {
						// Null results from the select are skipped, so the list holds only real
						// rows, ordered by ascending ID; no matches give an empty list, a failed
						// select gives null.
						if (en != null) {
							list.add(en);
						}
					}
				} else {
					for (PowerData en : box.select(PowerData.class,
							"from /powerdata where Lcollecttime>? & Lcollecttime<? & Oltid==? order by ID asc", time1,
							time2, id)) {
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
		} else {// 不是今年的话就打开年的表去查询
			// 打开年的表,然后问询数据，问询完毕后关闭数据库并置引用为null
			String folder = CurrentDir + "perfdata" + FileHelper.getPathSeparator() + "opticaldata";
			String filename = "db" + year;
			String dbfilename = folder + FileHelper.getPathSeparator() + filename + ".ibx";
			File file = new File(dbfilename);
			if (!file.exists()) {
				return null;
			}
			// Opened with its folder passed directly, so the shared DB.root setting is not changed
			// by this temporary database.
			DB querydb = new DB(year, folder);

			querydb.getConfig().CacheLength = 512 * 1024 * 1024L;
			querydb.getConfig().ensureTable(PowerData.class, "/powerdata", "ID", "Dn", "Oltid", "IpAddress", "PortId",
					"LightPower", "LuminousPower", "Lcollecttime");
			DB.AutoBox queryAutoBox = querydb.open();

			Box box = queryAutoBox.cube();
			LinkedList<PowerData> list = new LinkedList<PowerData>();
			try {
				if (id == 0) {
					for (PowerData en : box.select(PowerData.class,
							"from /powerdata where Lcollecttime>? & Lcollecttime<? order by ID asc", time1, time2)) {
						if (en != null) {
							list.add(en);
						}
					}
				} else {
					for (PowerData en : box.select(PowerData.class,
							"from /powerdata where Lcollecttime>? & Lcollecttime<? & Oltid==? order by ID asc", time1,
							time2, id)) {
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
				// The Box is closed before its database, and the finally runs on both the success
				// and the exception return.
				box.close();
				queryAutoBox = null;
				querydb.close();
			}
		}
	}

	/**
	 * 
	 * 取指定日期内此Oltid的所有数据
	 * 
	 * @param strdate
	 * @param id
	 * @return
	 */
	public LinkedList<PowerData> QueryData(String strdate, int id) {
		String date1 = strdate + "-00:00:00";
		String date2 = strdate + "-23:59:59";
		long time1 = 0;
		long time2 = 0;
		try {
			Date d1 = df.parse(date1);
			time1 = d1.getTime();
			Date d2 = df.parse(date2);
			time2 = d2.getTime();
			return QueryData(time1, time2, id);
		} catch (Exception pe) {// 日期转换或查询出错
			System.out.println(pe.getMessage());
			return null;
		}
	}

	/**
	 * 
	 * 取30天内此Oltid，端口的所有数据
	 * 
	 * @param id
	 * @param ifindex
	 * @return
	 */
	public LinkedList<PowerData> QueryData(long id, long ifindex) {
		Date now = new Date();
		String strdate = shortsimple.format(now);
		String date2 = strdate + "-23:59:59";

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		calendar.add(Calendar.DATE, -30);
		now = calendar.getTime();

		strdate = shortsimple.format(now);
		String date1 = strdate + "-00:00:00";
		long time1 = 0;
		long time2 = 0;
		try {
			Date d1 = df.parse(date1);
			time1 = d1.getTime();
			Date d2 = df.parse(date2);
			time2 = d2.getTime();
			Box box = db_autoBox.cube();
			LinkedList<PowerData> list = new LinkedList<PowerData>();
			try {
				// PortId is matched as text, so ifindex 3 is compared against "3"; ifindex 0 drops
				// the port filter and keeps only the Oltid filter.
				String portid = ifindex + "";
				if (ifindex == 0) {
					for (PowerData en : box.select(PowerData.class,
							"from /powerdata where Lcollecttime>? & Lcollecttime<? & Oltid==? order by ID asc", time1, time2,
							id)) {
						if (en != null) {
							list.add(en);
						}
					}
				} else {
					for (PowerData en : box.select(PowerData.class,
							"from /powerdata where Lcollecttime>? & Lcollecttime<? & Oltid==? & PortId==? order by ID asc",
							time1, time2, id, portid)) {
						if (en != null) {
							list.add(en);
						}
					}
				}

				return list;
			} catch (Exception ex) {
				// An inner failure is printed and then falls through past the finally to the final
				// return null, like a parse failure does.
				ex.printStackTrace();
			} finally {
				box.close();
			}
		} catch (Exception pe) {// 日期转换或查询出错
			System.out.println(pe.getMessage());
		}
		return null;
	}

	/**
	 * 在数据库中取id，ifindex为条件，按照ID降序排列的number条数据
	 * 
	 * @param id
	 * @param ifindex
	 * @param number
	 * @return
	 */
	public LinkedList<PowerData> GetLastData(int id, int ifindex, int number) {
		// 这里是取最新的，所以直接打开总数据库取数据
		Box box = db_autoBox.cube();
		LinkedList<PowerData> list = new LinkedList<PowerData>();
		try {
			// 开始计时
			long begin = System.currentTimeMillis();

			for (PowerData en : box.select(PowerData.class, "from /powerdata where Oltid==? & Ifindex==? order by ID desc", id, ifindex)) {
				// The size is checked before each add, so the list never grows past number, and
				// the loop breaks instead of reading the remaining rows.
				if (list.size() < number) {
					if (en != null) {
						list.add(en);
					}
				} else {

					break;
				}

			}

			// 计时结束
			double sec = (System.currentTimeMillis() - begin) / 1000.0;
			return list;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			box.close();
		}
	}

	/**
	 * 取出按照日期，端口id， 端口索引idx,按照ID降序排列的前n条符合条件的数据
	 * 
	 * @param strdate
	 * @param id
	 * @param ifindex
	 * @param number
	 * @return
	 */
	public LinkedList<PowerData> GetLastData(String strdate, int id, int ifindex, int number) {
		String[] datearray = strdate.split("-");
		int year = Integer.valueOf(datearray[0]);
		String month = datearray[1];
		int imonth = Integer.valueOf(month);
		String date = datearray[2];
		int idate = Integer.valueOf(date);

		// Each year has one database, so any day of currentyear reads the open one; opening
		// db<currentyear> a second time is not allowed.
		if (year == currentyear) {
			Box box = db_autoBox.cube();
			LinkedList<PowerData> list = new LinkedList<PowerData>();
			try {
				// 开始计时
				long begin = System.currentTimeMillis();

				for (PowerData en : box.select(PowerData.class,
						"from /powerdata where Oltid==? & Ifindex==? order by ID desc", id, ifindex)) {
					if (list.size() < number) {
						if (en != null) {
							list.add(en);
						}
					} else {

						break;
					}
				}

				// 计时结束
				double sec = (System.currentTimeMillis() - begin) / 1000.0;
				return list;
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			} finally {
				box.close();
			}
		} else {// 打开对应的表，打开之前判断文件存不存，不存的话直接返回null，然后这个表再次.select查询。最后close我们打开的db,并置为null
			String folder = CurrentDir + "perfdata" + FileHelper.getPathSeparator() + "opticaldata";
			File file = new File(folder);
			// Returns null when the opticaldata folder itself is missing instead of opening a
			// database there.
			if (!file.exists()) {
				return null;
			}

			String filename = "db" + year;
			String dbfilename = folder + FileHelper.getPathSeparator() + filename + ".ibx";
			file = new File(folder);
			if (!file.exists()) {
				return null;
			}
			// Outside the current-year branch the database number is the year, e.g. 2024
			// for "2024-05-17", opened from the opticaldata folder.
			DB querydb = new DB(year, folder);
			querydb.getConfig().CacheLength = 512 * 1024 * 1024L;
			querydb.getConfig().ensureTable(PowerData.class, "/powerdata", "ID", "Oltid", "IpAddress", "PortId",
					"LightPower", "LuminousPower", "Lcollecttime");
			DB.AutoBox queryAutoBox = querydb.open();

			Box box = queryAutoBox.cube();
			try {
				LinkedList<PowerData> list = new LinkedList<PowerData>();
				for (PowerData en : box.select(PowerData.class,
						"from /powerdata where Oltid==? & Ifindex==? order by ID desc", id, ifindex)) {
					if (list.size() < number) {
						if (en != null) {
							list.add(en);
						}
					} else {

						// Returns as soon as the list is full; the finally block still closes the
						// Box and the temporary database.
						return list;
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
	 * 在日期区间之内按照条件rxortx，loworhigh取前number条数据，oltid为0时不限Oltid
	 * 
	 * @param rxortx
	 * @param loworhigh
	 * @param time1
	 * @param time2
	 * @param number
	 * @param oltid
	 * @return
	 */
	public LinkedList<PowerData> GetTopNData(int rxortx, int loworhigh, long time1, long time2, int number, long oltid) {
		Date thetime = new Date(time1);
		String theday = shortsimple.format(thetime);
		// 今年的数据直接使用当前的数据库
		String[] datearray = theday.split("-");
		int year = Integer.valueOf(datearray[0]);
		if (year == currentyear) {
			// Same reopen step as QueryData: a cleared shared AutoBox is rebuilt on rootPath for
			// the requested year.
			if (null == db_autoBox) {
				try {
					if (null != db) {
						db.close();
					}
					DB.root(rootPath);
					db = new DB(year);
					db.getConfig().CacheLength = 512 * 1024 * 1024L;
					db.getConfig().ensureTable(PowerData.class, "/powerdata", "ID", "Dn", "Oltid", "IpAddress", "PortId",
							"LightPower", "LuminousPower", "Lcollecttime");
					db_autoBox = db.open();
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}

			Box box = db_autoBox.cube();
			LinkedList<PowerData> list = new LinkedList<PowerData>();
			try {
				if (rxortx == 1) {

					if (loworhigh == 1) {
						if (oltid == 0) {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Lcollecttime>? & Lcollecttime<? order by LightPower desc", time1,
									time2)) {
								// Checked before adding, so the loop ends after exactly number
								// rows, e.g. number 10 yields at most ten rows.
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Lcollecttime>? & Lcollecttime<? & Oltid==? order by LightPower desc",
									time1, time2, oltid)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						}
					} else {
						if (oltid == 0) {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Lcollecttime>? & Lcollecttime<? order by LightPower asc", time1,
									time2)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Lcollecttime>? & Lcollecttime<? & Oltid==? order by LightPower asc",
									time1, time2, oltid)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						}
					}
				} else {
					if (loworhigh == 1) {
						if (oltid == 0) {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Lcollecttime>? & Lcollecttime<? order by LuminousPower desc",
									time1, time2)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Lcollecttime>? & Lcollecttime<? & Oltid==? order by LuminousPower desc",
									time1, time2, oltid)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						}
					} else {
						if (oltid == 0) {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Lcollecttime>? & Lcollecttime<? order by LuminousPower asc",
									time1, time2)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Lcollecttime>? & Lcollecttime<? & Oltid==? order by LuminousPower asc",
									time1, time2, oltid)) {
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
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			} finally {
				box.close();
			}
			// Reached only after the finally has closed the Box; the catch above returns null
			// instead.
			return list;
		} else {// 不是今年的话就打开年的表去查询
			// 打开年的表,然后问询数据，问询完毕后关闭数据库并置引用为null
			String folder = CurrentDir + "perfdata" + FileHelper.getPathSeparator() + "opticaldata";
			String filename = "db" + year;
			String dbfilename = folder + FileHelper.getPathSeparator() + filename + ".ibx";
			// A year without its db<year>.ibx file returns null rather than an empty list.
			File file = new File(dbfilename);
			if (!file.exists()) {
				return null;
			}
			DB querydb = new DB(year, folder);
			querydb.getConfig().CacheLength = 512 * 1024 * 1024L;
			querydb.getConfig().ensureTable(PowerData.class, "/powerdata", "ID", "Dn", "Oltid", "IpAddress", "PortId",
					"LightPower", "LuminousPower", "Lcollecttime");
			DB.AutoBox queryAutoBox = querydb.open();

			Box box = queryAutoBox.cube();
			LinkedList<PowerData> list = new LinkedList<PowerData>();
			try {
				if (rxortx == 1) {

					// For years other than currentyear, loworhigh 1 orders descending and any other
					// value ascending, as in the current-year branch above.
					if (loworhigh != 1) {
						if (oltid == 0) {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Lcollecttime>? & Lcollecttime<? order by LightPower asc", time1,
									time2)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Lcollecttime>? & Lcollecttime<? & Oltid==? order by LightPower asc",
									time1, time2, oltid)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						}
					} else {
						if (oltid == 0) {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Lcollecttime>? & Lcollecttime<? order by LightPower desc",
									time1, time2)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Lcollecttime>? & Lcollecttime<? & Oltid==? order by LightPower desc",
									time1, time2, oltid)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						}
					}
				} else {
					if (loworhigh != 1) {
						if (oltid == 0) {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Lcollecttime>? & Lcollecttime<? order by LuminousPower asc",
									time1, time2)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Lcollecttime>? & Lcollecttime<? & Oltid==? order by LuminousPower asc",
									time1, time2, oltid)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						}
					} else {
						if (oltid == 0) {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Lcollecttime>? & Lcollecttime<? order by LuminousPower desc",
									time1, time2)) {
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Lcollecttime>? & Lcollecttime<? & Oltid==? order by LuminousPower desc",
									time1, time2, oltid)) {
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
	 * 按照日期，端口id， 流量索引fluxindex，按照条件fluxindex降序排列的前number条数据
	 * 
	 * @param strdate
	 * @param fluxindex
	 * @param id
	 * @param ifindex
	 * @param number
	 * @return
	 */
	public LinkedList<PowerData> GetTopNData(String strdate, int fluxindex, int id, int ifindex, int number) {
		String[] today = shortsimple.format(new Date()).split("-");
		currentmonth = Integer.valueOf(today[1]);
		currentday = Integer.valueOf(today[2]);
		String[] datearray = strdate.split("-");
		int year = Integer.valueOf(datearray[0]);
		String month = datearray[1];
		int imonth = Integer.valueOf(month);
		String date = datearray[2];
		int idate = Integer.valueOf(date);

		// 取当前时间的的表，也就是currentdate的表，直接打开总数据库
		if (year == currentyear && imonth == currentmonth && idate == currentday) {
			Box box = db_autoBox.cube();
			LinkedList<PowerData> list = new LinkedList<PowerData>();
			try {
				// 开始计时
				long begin = System.currentTimeMillis();

				if (fluxindex == 5) {
					// id 0 ranks every row and ignores ifindex; otherwise ifindex 0 keeps only the
					// Oltid filter and any other ifindex also filters by Ifindex.
					if (id == 0) {
						// The current-day branch applies no time filter, so the ranking covers
						// every row in the open database.
						for (PowerData en : box.select(PowerData.class, "from /powerdata order by Inspeed desc")) {
							// 如果达到条件结果，则直接退出
							if (list.size() >= number) {
								break;
							}
							if (en != null) {
								list.add(en);
							}
						}
					} else {
						if (ifindex == 0) {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Oltid==? order by Inspeed desc", id)) {
								// 如果达到条件结果，则直接退出
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Oltid==? & Ifindex==? order by Inspeed desc", id, ifindex)) {
								// 如果达到条件结果，则直接退出
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						}
					}
				} else if (fluxindex == 7) {
					if (id == 0) {
						for (PowerData en : box.select(PowerData.class, "from /powerdata order by Outspeed desc")) {
							// 如果达到条件结果，则直接退出
							if (list.size() >= number) {
								break;
							}
							if (en != null) {
								list.add(en);
							}
						}
					} else {
						if (ifindex == 0) {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Oltid==? order by Outspeed desc", id)) {
								// 如果达到条件结果，则直接退出
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Oltid==? & Ifindex==? order by Outspeed desc", id, ifindex)) {
								// 如果达到条件结果，则直接退出
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						}
					}
				} else if (fluxindex == 9) {
					if (id == 0) {
						for (PowerData en : box.select(PowerData.class, "from /powerdata order by Inerrorsspeed desc")) {
							// 如果达到条件结果，则直接退出
							if (list.size() >= number) {
								break;
							}
							if (en != null) {
								list.add(en);
							}
						}
					} else {
						if (ifindex == 0) {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Oltid==? order by Inerrorsspeed desc", id)) {
								// 如果达到条件结果，则直接退出
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Oltid==? & Ifindex==? order by Inerrorsspeed desc", id, ifindex)) {
								// 如果达到条件结果，则直接退出
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						}
					}
				} else if (fluxindex == 11) {
					if (id == 0) {

						for (PowerData en : box.select(PowerData.class,
								"from /powerdata order by Outerrorsspeed desc")) {
							// 如果达到条件结果，则直接退出
							if (list.size() >= number) {
								break;
							}
							if (en != null) {
								list.add(en);
							}
						}
					} else {
						if (ifindex == 0) {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Oltid==? order by Outerrorsspeed desc", id)) {
								// 如果达到条件结果，则直接退出
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Oltid==? & Ifindex==? order by Outerrorsspeed desc", id,
									ifindex)) {
								// 如果达到条件结果，则直接退出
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
				// 计时结束
				double sec = (System.currentTimeMillis() - begin) / 1000.0;
				return list;
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			} finally {
				box.close();
			}
		} else {// 打开对应的表，打开之前判断文件存不存，不存的话直接返回null，然后这个表再次.select查询。最后close我们打开的db
			// Other days are read from perfdata/fluxdata/<year>/<month>, and each missing folder
			// returns null.
			String folder = CurrentDir + "perfdata" + FileHelper.getPathSeparator() + "fluxdata"
					+ FileHelper.getPathSeparator() + year;
			File file = new File(folder);
			if (!file.exists()) {
				return null;
			}
			// The month goes through Integer.valueOf, so "2024-05-07" looks in fluxdata/2024/5,
			// not fluxdata/2024/05.
			folder = CurrentDir + "perfdata" + FileHelper.getPathSeparator() + "fluxdata"
					+ FileHelper.getPathSeparator() + year + FileHelper.getPathSeparator() + imonth;
			file = new File(folder);
			if (!file.exists()) {
				return null;
			}
			String filename = "db" + idate;
			String dbfilename = folder + FileHelper.getPathSeparator() + filename + ".ibx";
			file = new File(folder);
			if (!file.exists()) {
				return null;
			}
			// The database number is the day of month, so "2024-05-07" opens database 7 in that
			// month folder.
			DB querydb = new DB(idate, folder);
			querydb.getConfig().CacheLength = 512 * 1024 * 1024L;
			querydb.getConfig().ensureTable(PowerData.class, "/powerdata", "ID", "Dn", "IpAddress", "NeType", "PortId",
					"Status", "LightPower", "LuminousPower", "Lcollecttime");
			DB.AutoBox queryAutoBox = querydb.open();

			Box box = queryAutoBox.cube();
			try {
				LinkedList<PowerData> list = new LinkedList<PowerData>();
				if (fluxindex == 5) {
					if (id == 0) {
						for (PowerData en : box.select(PowerData.class, "from /powerdata order by Inspeed desc")) {
							// 如果达到条件结果，则直接退出
							if (list.size() >= number) {
								break;
							}
							if (en != null) {
								list.add(en);
							}
						}
					} else {
						if (ifindex == 0) {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Oltid==? order by Inspeed desc", id)) {
								// 如果达到条件结果，则直接退出
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Oltid==? & Ifindex==? order by Inspeed desc", id, ifindex)) {
								// 如果达到条件结果，则直接退出
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						}
					}
				} else if (fluxindex == 7) {
					if (id == 0) {
						for (PowerData en : box.select(PowerData.class, "from /powerdata order by Outspeed desc")) {
							// 如果达到条件结果，则直接退出
							if (list.size() >= number) {
								break;
							}
							if (en != null) {
								list.add(en);
							}
						}
					} else {
						if (ifindex == 0) {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Oltid==? order by Outspeed desc", id)) {

								// 如果达到条件结果，则直接退出
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Oltid==? & Ifindex==? order by Outspeed desc", id, ifindex)) {
								// 如果达到条件结果，则直接退出
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						}
					}
				} else if (fluxindex == 9) {
					if (id == 0) {
						for (PowerData en : box.select(PowerData.class, "from /powerdata order by Inerrorsspeed desc")) {
							// 如果达到条件结果，则直接退出
							if (list.size() >= number) {
								break;
							}
							if (en != null) {
								list.add(en);
							}
						}
					} else {
						if (ifindex == 0) {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Oltid==? order by Inerrorsspeed desc", id)) {
								// 如果达到条件结果，则直接退出
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Oltid==? & Ifindex==? order by Inerrorsspeed desc", id, ifindex)) {
								// 如果达到条件结果，则直接退出
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						}
					}
				} else if (fluxindex == 11) {
					if (id == 0) {
						for (PowerData en : box.select(PowerData.class,
								"from /powerdata order by Outerrorsspeed desc")) {
							// 如果达到条件结果，则直接退出
							if (list.size() >= number) {
								break;
							}
							if (en != null) {
								list.add(en);
							}
						}
					} else {
						if (ifindex == 0) {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Oltid==? order by Outerrorsspeed desc", id)) {
								// 如果达到条件结果，则直接退出
								if (list.size() >= number) {
									break;
								}
								if (en != null) {
									list.add(en);
								}
							}
						} else {
							for (PowerData en : box.select(PowerData.class,
									"from /powerdata where Oltid==? & Ifindex==? order by Outerrorsspeed desc", id,
									ifindex)) {
								// 如果达到条件结果，则直接退出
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

				return list;
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			} finally {
				// Closes the Box and then the temporary database on every exit path, including
				// early returns and exceptions.
				box.close();
				queryAutoBox = null;
				querydb.close();
			}
		}
	}

	public PowerData GetFirstData(String tableName, int id, int ifindex) {
		Box box = db_autoBox.cube();
		try {
			String newtableName = tableName + id;
			// Returns the lowest-ID row for this Oltid and Ifindex, or null when none match or the
			// select fails.
			for (PowerData en : box.select(PowerData.class,
					"from /powerdata where Oltid==? & Ifindex==? order by ID asc", id, ifindex)) {
				return en;
			}
			return null;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			box.close();
		}
	}

	/**
	 * The table name is used verbatim, so it must include the leading slash, e.g. "/powerdata".
	 * all() reads every row into a list; any failure returns null.
	 */
	public ArrayList<?> QueryData(Class<?> clazz, String tableName) {
		Box box = db_autoBox.cube();
		try {

			return box.select(clazz, "from " + tableName).all();
		} catch (Exception ex) {

			return null;
		} finally {
			box.close();
		}
	}

	/**
	 * tableName is appended after "from ", so it can carry a where clause whose ? placeholders
	 * take objects in order, e.g. "/powerdata where Oltid==?" with 5.
	 */
	public ArrayList<?> QueryDataWithCondition(Class<?> clazz, String tableName, Object... objects) {
		Box box = db_autoBox.cube();
		try {

			return box.select(clazz, "from " + tableName, objects).all();
		} catch (Exception ex) {

			return null;
		} finally {
			box.close();
		}
	}

	/**
	 * 从对应的表tableName里删除key对应的数据
	 * 
	 * @param tableName
	 * @param key
	 */
	public void Delete(String tableName, String key) {
		db_autoBox.delete(tableName, key);
	}

	/**
	 * After this, current-year reads in QueryData(long, long, int) and GetTopNData(int, ...)
	 * reopen the database, while the other methods need InitDB or DbOpen first.
	 */
	public void CloseDB() {

		db.close();
		db_autoBox = null;
	}

	/**
	 * Pairs a replication socket with the serialized bytes received from it, so MemoryBoxRecycler
	 * can queue and later replay them.
	 */
	public static class Package {
		public Package(Socket socket, byte[] outBox) {
			this.Socket = socket;
			this.OutBox = outBox;
		}

		public Socket Socket;
		public byte[] OutBox;
	}

	public static class helper {

		/**
		 * Uses the library's debug file deletion on a fixed set of database numbers in the default
		 * root; a false result is only printed.
		 */
		public static void deleteDB() {
			if (!BoxSystem.DBDebug.DeleteDBFiles(new long[] { 1, 10, 20, -10 })) {
				System.out.println(("delete=false,system locks"));
			}
		}

		public static void deleteDB(String rootpath, long[] numbers) {

			if (!BoxSystem.DBDebug.DeleteDBFiles(numbers, rootpath)) {
				System.out.println(("delete=false,system locks"));
			}
		}

		/**
		 * Truncates toward zero at three decimals: 1.23456 becomes 1234 after scaling, giving
		 * "1.234", and -1.23456 gives "-1.234".
		 */
		public static String getDou(double d) {

			long l = (long) (d * 1E3);
			return Double.toString((double) l / 1E3);
		}

		/**
		 * The cast drops the fraction before formatting, so 1234.9 becomes 1234 and is printed
		 * with the default locale's grouping, e.g. "1,234".
		 */
		public static String format(double d) {
			NumberFormat formatter = NumberFormat.getInstance();
			return formatter.format((int) d);
		}
	}

	/**
	 * Keeps incoming replication data in memory until asBoxData drains it; every access goes
	 * through a lock on the packages list.
	 */
	public static class MemoryBoxRecycler extends IBoxRecycler {
		public ArrayList<Package> packages = new ArrayList<Package>();

		public MemoryBoxRecycler() {
		}

		public MemoryBoxRecycler(String iniFileName, DatabaseConfig cfg) {
			this();
		}

		
		public void onReceived(Socket socket, BoxData outBox, boolean normal) {
			synchronized (packages) {

				// Packages whose destination address is Long.MAX_VALUE are dropped without being
				// queued.
				if (socket.DestAddress == Long.MAX_VALUE) {

					return;
				}
				// For an abnormal delivery, a package from the same socket ID as the last queued
				// one is skipped, so repeats from one socket are not queued twice in a row.
				if (!normal) {
					if (packages.size() > 0) {
						Package p = packages.get(packages.size() - 1);
						if (p.Socket.ID.equals(socket.ID)) {
							return;
						}
					}
				}
				// The data is stored as bytes from toBytes and rebuilt into BoxData in asBoxData.
				packages.add(new Package(socket, outBox.toBytes()));
			}
		}

		/**
		 * Drains the queue: each stored package is turned back into BoxData in arrival order and
		 * the list is cleared under the same lock, so each package is returned only once.
		 */
		public BoxData[] asBoxData() {
			BoxData[] array;
			synchronized (packages) {
				ArrayList<BoxData> list = new ArrayList<BoxData>();
				for (Package p : packages) {
					list.add(new BoxData(p.OutBox));
				}
				packages.clear();

				array = list.toArray(new BoxData[list.size()]);
			}
			return array;
		}

		
		/**
		 * Sets packages to null, so onReceived and asBoxData must not be called after close,
		 * because both lock on that list.
		 */
		public void close() {
			packages = null;
		}
	}

}
