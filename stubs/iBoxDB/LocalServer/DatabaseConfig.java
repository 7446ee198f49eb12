/*
 * Stand-in for the DatabaseConfig class of the outside embedded database iBoxDB.LocalServer
 * (no registry serves it), written from the project's callers: the tables of a database and
 * their key columns, declared before it is opened.
 */
package iBoxDB.LocalServer;

import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseConfig {

	/** Cache size in bytes; records are held in memory, so this is advisory only. */
	public long CacheLength;

	final Map<String, String[]> tables = new LinkedHashMap<String, String[]>();

	final Map<String, Class<?>> classes = new LinkedHashMap<String, Class<?>>();

	public DatabaseConfig ensureTable(Class<?> clazz, String tableName, String... keys) {
		String name = DB.tableName(tableName);
		tables.put(name, keys);
		classes.put(name, clazz);
		return this;
	}
}
