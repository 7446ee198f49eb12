/*
 * Part of the stand-in for the outside embedded database iBoxDB.LocalServer (no registry serves
 * it): the records of one database file in memory, the append-only file that keeps them
 * (one entry per committed insert or delete), and the mapping of the callers' objects to
 * records (public fields and getter/setter pairs, names compared without case).
 */
package iBoxDB.LocalServer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class BoxFile {

	private final File file;

	private final DatabaseConfig config;

	private final Map<String, List<Map<String, Object>>> tables = new HashMap<String, List<Map<String, Object>>>();

	private final Map<String, Set<List<Object>>> keys = new HashMap<String, Set<List<Object>>>();

	private long lastId;

	private DataOutputStream out;

	BoxFile(File file, DatabaseConfig config) {
		this.file = file;
		this.config = config;
		for (String table : config.tables.keySet()) {
			tables.put(table, new ArrayList<Map<String, Object>>());
			keys.put(table, new HashSet<List<Object>>());
		}
		try {
			if (file.exists()) {
				load();
			}
			out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file, true)));
		} catch (IOException e) {
			throw new IllegalStateException("cannot open " + file + ": " + e.getMessage(), e);
		}
	}

	boolean hasTable(String table) {
		return tables.containsKey(table);
	}

	synchronized List<Map<String, Object>> records(String table) {
		return new ArrayList<Map<String, Object>>(tables.get(table));
	}

	synchronized long newId() {
		return ++lastId;
	}

	synchronized boolean apply(List<Object[]> ops) {
		Set<List<Object>> added = new HashSet<List<Object>>();
		for (Object[] op : ops) {
			if (op[1] != null) {
				List<Object> key = key((String) op[0], (Map<String, Object>) op[1]);
				if (keys.get(op[0]).contains(key) || !added.add(key)) {
					return false;
				}
			}
		}
		try {
			for (Object[] op : ops) {
				write((String) op[0], (Map<String, Object>) op[1], op[2]);
				put((String) op[0], (Map<String, Object>) op[1], op[2]);
			}
			out.flush();
			return true;
		} catch (IOException e) {
			throw new IllegalStateException("cannot write " + file + ": " + e.getMessage(), e);
		}
	}

	synchronized void close() {
		try {
			out.close();
		} catch (IOException e) {
			// nothing left to write
		}
	}

	private List<Object> key(String table, Map<String, Object> record) {
		List<Object> key = new ArrayList<Object>();
		for (String k : config.tables.get(table)) {
			Object v = record.get(k.toLowerCase(Locale.ROOT));
			key.add(v instanceof Number && !(v instanceof Double) ? (Object) Long.valueOf(((Number) v).longValue()) : v);
		}
		return key;
	}

	private void put(String table, Map<String, Object> record, Object deleteKey) {
		List<Map<String, Object>> rows = tables.get(table);
		if (rows == null) {
			return;
		}
		if (record != null) {
			rows.add(record);
			keys.get(table).add(key(table, record));
			Object id = record.get("id");
			if (id instanceof Number && ((Number) id).longValue() > lastId) {
				lastId = ((Number) id).longValue();
			}
			return;
		}
		String first = config.tables.get(table)[0].toLowerCase(Locale.ROOT);
		for (Iterator<Map<String, Object>> it = rows.iterator(); it.hasNext();) {
			Map<String, Object> row = it.next();
			if (Box.compare(row.get(first), number(deleteKey, row.get(first))) == 0) {
				it.remove();
				keys.get(table).remove(key(table, row));
			}
		}
	}

	/** A key given as text is compared as a number with a number column. */
	private static Object number(Object key, Object column) {
		if (key instanceof String && column instanceof Number) {
			try {
				return Double.valueOf((String) key);
			} catch (NumberFormatException e) {
				return key;
			}
		}
		return key;
	}

	private void write(String table, Map<String, Object> record, Object deleteKey) throws IOException {
		out.writeByte(record != null ? 'I' : 'D');
		out.writeUTF(table);
		if (record == null) {
			writeValue(deleteKey);
			return;
		}
		out.writeInt(record.size());
		for (Map.Entry<String, Object> e : record.entrySet()) {
			out.writeUTF(e.getKey());
			writeValue(e.getValue());
		}
	}

	private void writeValue(Object v) throws IOException {
		if (v == null) {
			out.writeByte('N');
		} else if (v instanceof Double || v instanceof Float) {
			out.writeByte('D');
			out.writeDouble(((Number) v).doubleValue());
		} else if (v instanceof Number) {
			out.writeByte('J');
			out.writeLong(((Number) v).longValue());
		} else if (v instanceof Boolean) {
			out.writeByte('Z');
			out.writeBoolean(((Boolean) v).booleanValue());
		} else {
			out.writeByte('S');
			out.writeUTF(v.toString());
		}
	}

	private void load() throws IOException {
		DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
		try {
			while (true) {
				int op;
				try {
					op = in.readByte();
				} catch (EOFException e) {
					break;
				}
				String table = in.readUTF();
				if (op == 'D') {
					put(table, null, readValue(in));
					continue;
				}
				int n = in.readInt();
				Map<String, Object> record = new LinkedHashMap<String, Object>();
				for (int i = 0; i < n; i++) {
					String name = in.readUTF();
					record.put(name, readValue(in));
				}
				put(table, record, null);
			}
		} catch (EOFException e) {
			// a record cut short by a crash is dropped
		} finally {
			in.close();
		}
	}

	private static Object readValue(DataInputStream in) throws IOException {
		switch (in.readByte()) {
		case 'D':
			return Double.valueOf(in.readDouble());
		case 'J':
			return Long.valueOf(in.readLong());
		case 'Z':
			return Boolean.valueOf(in.readBoolean());
		case 'S':
			return in.readUTF();
		default:
			return null;
		}
	}

	/** A readable and writable property of a record class. */
	static final class Property {

		Field field;

		Method getter;

		Method setter;

		Object get(Object o) throws Exception {
			return field != null ? field.get(o) : getter.invoke(o);
		}

		void set(Object o, Object v) throws Exception {
			Class<?> type = field != null ? field.getType() : setter.getParameterTypes()[0];
			Object value = convert(v, type);
			if (value == null && type.isPrimitive()) {
				return;
			}
			if (field != null) {
				field.set(o, value);
			} else {
				setter.invoke(o, value);
			}
		}
	}

	private static final Map<Class<?>, Map<String, Property>> PROPERTIES = new HashMap<Class<?>, Map<String, Property>>();

	static synchronized Map<String, Property> properties(Class<?> clazz) {
		Map<String, Property> props = PROPERTIES.get(clazz);
		if (props != null) {
			return props;
		}
		props = new LinkedHashMap<String, Property>();
		for (Field f : clazz.getFields()) {
			int mod = f.getModifiers();
			if (!Modifier.isStatic(mod) && !Modifier.isFinal(mod)) {
				Property p = new Property();
				p.field = f;
				props.put(f.getName().toLowerCase(Locale.ROOT), p);
			}
		}
		for (Method g : clazz.getMethods()) {
			String n = g.getName();
			int skip = n.startsWith("get") ? 3 : n.startsWith("is") ? 2 : 0;
			if (skip == 0 || n.length() == skip || g.getParameterTypes().length != 0 || Modifier.isStatic(g.getModifiers())
					|| g.getDeclaringClass() == Object.class) {
				continue;
			}
			String name = n.substring(skip);
			if (props.containsKey(name.toLowerCase(Locale.ROOT))) {
				continue;
			}
			try {
				Method s = clazz.getMethod("set" + name, g.getReturnType());
				Property p = new Property();
				p.getter = g;
				p.setter = s;
				props.put(name.toLowerCase(Locale.ROOT), p);
			} catch (NoSuchMethodException e) {
				// read-only: not stored
			}
		}
		PROPERTIES.put(clazz, props);
		return props;
	}

	static Map<String, Object> toRecord(Object data) {
		Map<String, Object> record = new LinkedHashMap<String, Object>();
		try {
			for (Map.Entry<String, Property> e : properties(data.getClass()).entrySet()) {
				Object v = e.getValue().get(data);
				if (v instanceof Character || v instanceof java.util.Date) {
					v = v instanceof Character ? v.toString() : Long.valueOf(((java.util.Date) v).getTime());
				}
				record.put(e.getKey(), v);
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot read " + data.getClass().getName() + ": " + e, e);
		}
		return record;
	}

	static <T> T toObject(Class<T> clazz, Map<String, Object> record) {
		try {
			Constructor<T> c = clazz.getDeclaredConstructor();
			c.setAccessible(true);
			T o = c.newInstance();
			for (Map.Entry<String, Property> e : properties(clazz).entrySet()) {
				if (record.containsKey(e.getKey())) {
					e.getValue().set(o, record.get(e.getKey()));
				}
			}
			return o;
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot make " + clazz.getName() + ": " + e, e);
		}
	}

	private static Object convert(Object v, Class<?> type) {
		if (v == null) {
			return null;
		}
		if (type == String.class) {
			return v.toString();
		}
		if (v instanceof Number) {
			Number n = (Number) v;
			if (type == long.class || type == Long.class) {
				return Long.valueOf(n.longValue());
			}
			if (type == int.class || type == Integer.class) {
				return Integer.valueOf(n.intValue());
			}
			if (type == short.class || type == Short.class) {
				return Short.valueOf(n.shortValue());
			}
			if (type == byte.class || type == Byte.class) {
				return Byte.valueOf(n.byteValue());
			}
			if (type == double.class || type == Double.class) {
				return Double.valueOf(n.doubleValue());
			}
			if (type == float.class || type == Float.class) {
				return Float.valueOf(n.floatValue());
			}
			if (type == java.util.Date.class) {
				return new java.util.Date(n.longValue());
			}
		}
		if ((type == char.class || type == Character.class) && v.toString().length() > 0) {
			return Character.valueOf(v.toString().charAt(0));
		}
		return v;
	}
}
