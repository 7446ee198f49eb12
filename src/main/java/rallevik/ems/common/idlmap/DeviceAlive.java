/*
 * Remote interface with a single operation, SendDeviceID, taking one int id and returning an int;
 * its operation id is 0.
 */
package rallevik.ems.common.idlmap;

public interface DeviceAlive
{
    // Operation ID definitons
    static final short DeviceAlive_ACTION_SendDeviceID = 0;

    int SendDeviceID(int deviceId);

}
