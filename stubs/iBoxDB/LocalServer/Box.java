/*
 * Stand-in for the Box class of the outside embedded database iBoxDB.LocalServer (no registry
 * serves it), written from the project's callers: a transaction. Inserts and deletes wait for
 * commit(); select runs the callers' query form on the committed records:
 * "from /table [where Field op ? [& Field op ?]...] [order by Field [asc|desc]]",
 * op one of == != > < >= <=, "and" also joining conditions.
 */
package iBoxDB.LocalServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Box {

	private static final Pattern QUERY = Pattern.compile(
			"\\s*from\\s+(\\S+)(?:\\s+where\\s+(.*?))?(?:\\s+order\\s+by\\s+(\\w+)(?:\\s+(asc|desc))?)?\\s*",
			Pattern.CASE_INSENSITIVE);

	private static final Pattern CONDITION = Pattern.compile("\\s*(\\w+)\\s*(==|!=|>=|<=|>|<)\\s*\\?\\s*");

	private final BoxFile store;

	private final List<Object[]> staged = new ArrayList<Object[]>();

	Box(BoxFile store) {
		this.store = store;
	}

	public Binder bind(String tableName) {
		return new Binder(this, DB.tableName(tableName));
	}

	boolean stage(String table, Map<String, Object> record, Object deleteKey) {
		if (!store.hasTable(table)) {
			return false;
		}
		staged.add(new Object[] { table, record, deleteKey });
		return true;
	}

	/** Writes the staged operations; false (and nothing written) on a duplicate key. */
	public boolean commit() {
		boolean ok = store.apply(staged);
		staged.clear();
		return ok;
	}

	/** Ends the box; what was not committed is dropped. */
	public void close() {
		staged.clear();
	}

	public <T> Result<T> select(Class<T> clazz, String query, Object... args) {
		Matcher m = QUERY.matcher(query);
		if (!m.matches()) {
			throw new IllegalArgumentException("bad query: " + query);
		}
		String table = DB.tableName(m.group(1));
		if (!store.hasTable(table)) {
			throw new IllegalArgumentException("no table " + table);
		}
		Map<String, BoxFile.Property> props = BoxFile.properties(clazz);
		List<String[]> conditions = new ArrayList<String[]>();
		if (m.group(2) != null) {
			for (String part : m.group(2).split("&|(?i)\\band\\b")) {
				Matcher c = CONDITION.matcher(part);
				if (!c.matches()) {
					throw new IllegalArgumentException("bad condition: " + part);
				}
				conditions.add(new String[] { field(props, c.group(1)), c.group(2) });
			}
		}
		if (conditions.size() != args.length) {
			throw new IllegalArgumentException("query takes " + conditions.size() + " arguments: " + query);
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> record : store.records(table)) {
			boolean match = true;
			for (int i = 0; i < conditions.size() && match; i++) {
				int cmp = compare(record.get(conditions.get(i)[0]), args[i]);
				String op = conditions.get(i)[1];
				match = op.equals("==") ? cmp == 0 : op.equals("!=") ? cmp != 0 : op.equals(">") ? cmp > 0
						: op.equals("<") ? cmp < 0 : op.equals(">=") ? cmp >= 0 : cmp <= 0;
			}
			if (match) {
				rows.add(record);
			}
		}
		if (m.group(3) != null) {
			final String order = field(props, m.group(3));
			final boolean desc = "desc".equalsIgnoreCase(m.group(4));
			Collections.sort(rows, new Comparator<Map<String, Object>>() {
				public int compare(Map<String, Object> a, Map<String, Object> b) {
					int c = Box.compare(a.get(order), b.get(order));
					return desc ? -c : c;
				}
			});
		}
		ArrayList<T> result = new ArrayList<T>();
		for (Map<String, Object> row : rows) {
			result.add(BoxFile.toObject(clazz, row));
		}
		return new Result<T>(result);
	}

	private static String field(Map<String, BoxFile.Property> props, String name) {
		String key = name.toLowerCase(Locale.ROOT);
		if (!props.containsKey(key)) {
			throw new IllegalArgumentException("no field " + name);
		}
		return key;
	}

	static int compare(Object a, Object b) {
		if (a == null || b == null) {
			return a == b ? 0 : (a == null ? -1 : 1);
		}
		if (a instanceof Number && b instanceof Number) {
			if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
				return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
			}
			return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
		}
		return a.toString().compareTo(b.toString());
	}

	/** The records a select found, in order. */
	public static class Result<T> implements Iterable<T> {

		private final ArrayList<T> items;

		Result(ArrayList<T> items) {
			this.items = items;
		}

		public Iterator<T> iterator() {
			return items.iterator();
		}

		public ArrayList<T> all() {
			return items;
		}
	}
}
