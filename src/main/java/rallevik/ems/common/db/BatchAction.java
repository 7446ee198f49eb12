/*
 * Declares one operation that gives a batch step's statements as strings; arrays of these are
 * passed to DBInterface.batchExec.
 */
package rallevik.ems.common.db;

public interface BatchAction {
	public String[] packStatement();
}
