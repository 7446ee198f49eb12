/*
 * Keeps a key list beside the table: put adds a new key at the end, remove and clear keep the list
 * in step, and keySet is built from the list. Properties.load stores through put, so loaded keys
 * keep their file order.
 */
package com.rallevik.swing.alarmtable.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Properties that remember the order in which the keys were loaded, so keySet() gives the fields
 * of a field file (leftfields.cfg ...) in file order, which is the column order.
 */
public class Properties_List extends Properties {

	private List keys = new ArrayList();

	public synchronized Object put(Object key, Object value) {
		// A key put again keeps its first position.
		if (!keys.contains(key)) {
			keys.add(key);
		}
		return super.put(key, value);
	}

	public synchronized Object remove(Object key) {
		keys.remove(key);
		return super.remove(key);
	}

	public synchronized void clear() {
		keys.clear();
		super.clear();
	}

	public Set keySet() {
		// Returns a read-only snapshot; later changes are not reflected in it.
		return Collections.unmodifiableSet(new LinkedHashSet(keys));
	}
}
