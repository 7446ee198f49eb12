/*
 * Stand-in for the Binder class of the outside embedded database iBoxDB.LocalServer (no
 * registry serves it), written from the project's callers: the operations of a box on one
 * table, kept until the box commits.
 */
package iBoxDB.LocalServer;

public class Binder {

	private final Box box;

	private final String table;

	Binder(Box box, String table) {
		this.box = box;
		this.table = table;
	}

	/** Stages the record; false when the table is unknown. */
	public boolean insert(Object data) {
		return box.stage(table, BoxFile.toRecord(data), null);
	}

	/** Stages the removal of the record whose first key column equals key. */
	public boolean delete(Object key) {
		return box.stage(table, null, key);
	}
}
