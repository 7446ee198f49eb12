/*
 * Wraps an alarm object as a table row. The constructor reads the alarm id and level reflectively.
 * getEventByAlarmObject then builds the adapter, calls one no-argument getter per column and
 * stores the field names, display names and values. Any getter that is missing or fails yields
 * null instead of an exception. Equality and hash code follow the alarm id alone, so rows of the
 * same alarm match in collections.
 */
package com.rallevik.swing.alarmtable.model;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row of an alarm table: the values of the shown fields of one alarm object, read once
 * through the alarm adapter class (a getter getXxx for field Xxx), keyed by field name. The alarm
 * id and level come from the alarm object itself.
 */
public class J_Event implements AbstractAlarm {

	/**
	 * The class whose getters give the displayed form of an alarm's fields; it is built from the
	 * alarm object. Without it the alarm object's own getters are used.
	 */
	public static String ADAPTER_CLASS = "rallevik.ems.gui.model.alarm.AlarmObject_Adapter";

	/** 报警对象 */
	public Object userObject;

	private Object alarmId;

	private byte alarmLevel;

	private Map values = new HashMap();

	private List fields = new ArrayList();

	private List fields_cname = new ArrayList();

	public J_Event(Object userObject) {
		this.userObject = userObject;
		// The id is null when the alarm object has no getAlarmId or the call fails.
		alarmId = invoke(userObject, "getAlarmId");
		Object level = invoke(userObject, "getAlarmLevel");
		// The level stays 0 unless the getter returns a Number, which is cut to a byte, so 300
		// would become 44.
		if (level instanceof Number) {
			alarmLevel = ((Number) level).byteValue();
		}
	}

	/**
	 * Builds the row of alarmObject for the given fields. With isFieldName other than "1" each value
	 * is also kept under the field's display name.
	 */
	public static J_Event getEventByAlarmObject(Object alarmObject, List columns, List columns_cname,
			String isFieldName) {
		J_Event event = new J_Event(alarmObject);
		Object adapter = getAdapter(alarmObject);
		if (columns == null) {
			return event;
		}
		for (int i = 0; i < columns.size(); i++) {
			String field = String.valueOf(columns.get(i));
			// The column name is used as written: column "Port" calls getPort().
			Object value = invoke(adapter, "get" + field);
			event.fields.add(field);
			// A missing or null display name falls back to the field name in fields_cname but adds
			// no extra key to values.
			Object cname = (columns_cname != null && i < columns_cname.size()) ? columns_cname.get(i) : null;
			event.fields_cname.add(cname == null ? field : cname);
			event.values.put(field, value);
			if (!"1".equals(isFieldName) && cname != null) {
				event.values.put(cname, value);
			}
		}
		return event;
	}

	/**
	 * Takes the first public one-argument constructor whose parameter type accepts the alarm. Any
	 * failure, such as a missing class, falls back to the alarm object itself.
	 */
	private static Object getAdapter(Object alarmObject) {
		try {
			Class cls = Class.forName(ADAPTER_CLASS);
			Constructor[] cons = cls.getConstructors();
			for (int i = 0; i < cons.length; i++) {
				Class[] types = cons[i].getParameterTypes();
				if (types.length == 1 && types[0].isInstance(alarmObject)) {
					return cons[i].newInstance(new Object[] { alarmObject });
				}
			}
		} catch (Throwable ex) {
		}
		return alarmObject;
	}

	/**
	 * Only public no-argument methods are found, and every throwable is turned into null.
	 */
	private static Object invoke(Object obj, String method) {
		if (obj == null) {
			return null;
		}
		try {
			Method m = obj.getClass().getMethod(method, new Class[0]);
			return m.invoke(obj, new Object[0]);
		} catch (Throwable ex) {
			return null;
		}
	}

	public Object getUserObject() {
		return userObject;
	}

	public byte getAlarmLevel() {
		return alarmLevel;
	}

	public String getSummary() {
		// The summary is read from the alarm on each call, unlike the id and level, which are
		// fixed at construction.
		Object summary = invoke(userObject, "getSummary");
		return summary == null ? null : summary.toString();
	}

	public Object getAlarmId() {
		return alarmId;
	}

	public Object getValue(String fieldName) {
		return values.get(fieldName);
	}

	/**
	 * Adds no entry to fields, so SingleEventModel does not show the value as a row.
	 */
	public void setValue(String fieldName, Object value) {
		values.put(fieldName, value);
	}

	/** 行中各字段的英文名, 按显示顺序 */
	public List getFields() {
		return fields;
	}

	/** 行中各字段的显示名, 与getFields顺序一致 */
	public List getFields_Cname() {
		return fields_cname;
	}

	/**
	 * Rows of the same alarm are equal.
	 */
	public boolean equals(Object object) {
		// Values and fields are ignored, and two rows with null ids are equal.
		if (object instanceof J_Event) {
			Object id = ((J_Event) object).getAlarmId();
			return alarmId == null ? id == null : alarmId.equals(id);
		}
		return false;
	}

	public int hashCode() {
		return alarmId == null ? 0 : alarmId.hashCode();
	}

	public String toString() {
		return String.valueOf(alarmId);
	}
}
