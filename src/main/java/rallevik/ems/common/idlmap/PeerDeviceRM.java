/*
 * Declares the peer device operations and the short ids that PeerDeviceRMPOA.dispatch switches on
 * to pick one. Each method returns an int that the dispatcher writes first into the reply, and
 * outputs come back through holder parameters.
 */
package rallevik.ems.common.idlmap;


public interface PeerDeviceRM extends GenericRM
{
	
	/**
	 * Ids 0 to 5 name query operations that are not declared in this interface. All eleven ids
	 * must stay unique.
	 */
	short PeerDeviceRM_ACTION_getSomeRecords = 0;
	short PeerDeviceRM_ACTION_get = 1;
	short PeerDeviceRM_ACTION_getMaxValue = 2;
	short PeerDeviceRM_ACTION_getMinValue = 3;
	short PeerDeviceRM_ACTION_getCount = 4;
	short PeerDeviceRM_ACTION_getCountByGroup = 5;
	short PeerDeviceRM_ACTION_createPeerDevice = 6;
	short PeerDeviceRM_ACTION_deletePeerDevice = 7;
	short PeerDeviceRM_ACTION_setPeerDevice = 8;
	short PeerDeviceRM_ACTION_getPeerDevice = 9;
	short PeerDeviceRM_ACTION_getAllPeerDevices = 10;

	int createPeerDevice(
			InvokeId invokeId,
			NameComponent[] dn,
			PeerDeviceInfo peerDeviceInfo,
			String roleName
	);

	int deletePeerDevice(
			InvokeId invokeId,
			NameComponent[] dn,
			String roleName,
			String peerDeviceName
	);

	int setPeerDevice(
			InvokeId invokeId,
			NameComponent[] dn,
			PeerDeviceInfo peerDeviceInfo,
			String roleName
	);

	int getPeerDevice(
			InvokeId invokeId,
			NameComponent[] dn,
			PeerDeviceInfoHolder peerDeviceInfo_holder
	);

	int getAllPeerDevices(
			InvokeId invokeId,
			NameComponent[] dn,
			PeerDeviceInfoListHolder peerdevices_holder
	);
}
