/*
 * Manages peer devices through the PeerDeviceRM service. Create, delete and set send data, while
 * two queries fill holders with one PeerDeviceInfo or an array of them. All requests start with
 * the InvokeId and the dn array of NameComponent, and replies are read as an int status first,
 * then any out-value. A missing reply returns 0 and leaves holders untouched; DBBasic calls are
 * inherited through _GenericRMStub.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of PeerDeviceRM. A call writes the arguments in the order
 * PeerDeviceRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _PeerDeviceRMStub extends _GenericRMStub implements PeerDeviceRM
{
    public _PeerDeviceRMStub()
    {
        super("PeerDeviceRM");
    }

    /**
     * peerDeviceInfo is written as one structure before roleName; setPeerDevice sends the same
     * layout under its own operation code.
     */
    public int createPeerDevice(InvokeId invokeId, NameComponent[] dn, PeerDeviceInfo peerDeviceInfo, String roleName)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(peerDeviceInfo);
        out.encodeORBString(roleName);
        IORInputStream in = invoke(PeerDeviceRM_ACTION_createPeerDevice, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Here roleName comes before peerDeviceName, so the role follows the DN directly, while create
     * and set put the structure first.
     */
    public int deletePeerDevice(InvokeId invokeId, NameComponent[] dn, String roleName, String peerDeviceName)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBString(roleName);
        out.encodeORBString(peerDeviceName);
        IORInputStream in = invoke(PeerDeviceRM_ACTION_deletePeerDevice, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int setPeerDevice(InvokeId invokeId, NameComponent[] dn, PeerDeviceInfo peerDeviceInfo, String roleName)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(peerDeviceInfo);
        out.encodeORBString(roleName);
        IORInputStream in = invoke(PeerDeviceRM_ACTION_setPeerDevice, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Sends only the InvokeId and dn. The reply's PeerDeviceInfo goes into peerDeviceInfo_holder,
     * which must be non-null.
     */
    public int getPeerDevice(InvokeId invokeId, NameComponent[] dn, PeerDeviceInfoHolder peerDeviceInfo_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        IORInputStream in = invoke(PeerDeviceRM_ACTION_getPeerDevice, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // decodeORBType is told which class to build, and the cast to PeerDeviceInfo throws
        // ClassCastException on any other runtime type.
        peerDeviceInfo_holder.value = (PeerDeviceInfo) in.decodeORBType(PeerDeviceInfo.class);
        return _result;
    }

    public int getAllPeerDevices(InvokeId invokeId, NameComponent[] dn, PeerDeviceInfoListHolder peerdevices_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        IORInputStream in = invoke(PeerDeviceRM_ACTION_getAllPeerDevices, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // The decoded array replaces the holder's previous value rather than being merged with it.
        peerdevices_holder.value = (PeerDeviceInfo[]) in.decodeORBArray(PeerDeviceInfo.class);
        return _result;
    }
}
