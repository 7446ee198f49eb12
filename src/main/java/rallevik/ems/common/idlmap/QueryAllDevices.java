/*
 * One no-argument operation returning an int, dispatched under action id 0.
 */
package rallevik.ems.common.idlmap;

public interface QueryAllDevices {
	public static final short QueryAllDevices_ACTION_QueryAllDeviceFromDB = 0;
	public int QueryAllDeviceFromDB();
}
