/*
 * Stand-in for the DB class of the outside embedded database iBoxDB.LocalServer (no registry
 * serves it), written from the project's callers: database number n lives in the file
 * db<n>.ibx of its folder (DB.root, or the folder given). Records are kept in memory and every
 * committed insert or delete is appended to that file, which is read back on open.
 */
package iBoxDB.LocalServer;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DB {

	private static String rootFolder = ".";

	/** Files of the databases now open, which BoxSystem.DBDebug must not delete. */
	static final Set<String> openFiles = new HashSet<String>();

	private final File file;

	private final DatabaseConfig config = new DatabaseConfig();

	private BoxFile store;

	public static void root(String folder) {
		rootFolder = folder;
	}

	static String rootFolder() {
		return rootFolder;
	}

	static File dbFile(long number, String folder) {
		return new File(folder, "db" + number + ".ibx");
	}

	static String tableName(String name) {
		return name.startsWith("/") ? name.substring(1) : name;
	}

	public DB(long number) {
		this(number, rootFolder);
	}

	public DB(long number, String folder) {
		this.file = dbFile(number, folder);
	}

	public DatabaseConfig getConfig() {
		return config;
	}

	public synchronized AutoBox open() {
		if (store == null) {
			store = new BoxFile(file, config);
			synchronized (openFiles) {
				openFiles.add(file.getAbsolutePath());
			}
		}
		return new AutoBox(this);
	}

	public synchronized void close() {
		if (store != null) {
			store.close();
			store = null;
			synchronized (openFiles) {
				openFiles.remove(file.getAbsolutePath());
			}
		}
	}

	synchronized BoxFile store() {
		if (store == null) {
			throw new IllegalStateException("database closed: " + file);
		}
		return store;
	}

	/** The names of the tables (without the leading "/") and their key columns. */
	public Map<String, String[]> getSchemata() {
		return config.tables;
	}

	/** An open database: single operations that commit at once, and boxes (transactions). */
	public static class AutoBox {

		private final DB db;

		AutoBox(DB db) {
			this.db = db;
		}

		public DB getDatabase() {
			return db;
		}

		public long newId() {
			return db.store().newId();
		}

		public Box cube() {
			return new Box(db.store());
		}

		public boolean insert(String tableName, Object data) {
			Box box = cube();
			try {
				return box.bind(tableName).insert(data) && box.commit();
			} finally {
				box.close();
			}
		}

		public boolean delete(String tableName, Object key) {
			Box box = cube();
			try {
				return box.bind(tableName).delete(key) && box.commit();
			} finally {
				box.close();
			}
		}
	}
}
