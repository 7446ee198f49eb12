/*
 * Keeps a map from each key to a Vector of distinct values, filled by addEntity under the map's
 * lock and read by getEntity without it.
 */
package rallevik.ems.common.template;

import java.util.Map;
import java.util.Vector;

public class AbstractHelper {
	protected AbstractHelper() {
		super();
	}

	protected static void addEntity(Map m_table, Object key, Object value) {
		synchronized (m_table) {
			Vector vector = (Vector) m_table.get(key);
			if (vector == null) {
				vector = new Vector(4, 2);
				m_table.put(key, vector);
			}

			if (!vector.contains(value)) {
				vector.addElement(value);
			}
		}
	}

	protected static Vector getEntity(Map m_table, Object key) {
		Vector vector = (Vector) m_table.get(key);
		// An unknown key gives a new empty Vector, so callers never get null.
		if (vector == null)
			vector = new Vector(0);
		return vector;
	}
}
