/*
 * Sends port enable, disable, modify and save requests, port status queries and address lookups to
 * the PortRM service, with DBBasic calls inherited from _GenericRMStub. The four port actions
 * share one layout (InvokeId, dn array and a PORT_Info structure) and differ only in operation
 * code. The requests keyed by oltId send neither InvokeId nor DN. Each reply starts with the int
 * status; getAllPortStatus and getAdaptedAddress then read an array into the caller's holder, and
 * a missing reply returns 0.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of PortRM. A call writes the arguments in the order
 * PortRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _PortRMStub extends _GenericRMStub implements PortRM
{
    public _PortRMStub()
    {
        super("PortRM");
    }

    /**
     * enable, disable, modify and save all encode portInfo after the DN, so any change to
     * PORT_Info affects the request layout of all four.
     */
    public int enable(InvokeId invokeId, NameComponent[] dn, PORT_Info portInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(portInfo);
        IORInputStream in = invoke(PortRM_ACTION_enable, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int disable(InvokeId invokeId, NameComponent[] dn, PORT_Info portInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(portInfo);
        IORInputStream in = invoke(PortRM_ACTION_disable, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int modify(InvokeId invokeId, NameComponent[] dn, PORT_Info portInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(portInfo);
        IORInputStream in = invoke(PortRM_ACTION_modify, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int save(InvokeId invokeId, NameComponent[] dn, PORT_Info portInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBType(portInfo);
        IORInputStream in = invoke(PortRM_ACTION_save, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * oltId is written before type. The StrNameValueType array from the reply replaces
     * getAckData's value.
     */
    public int getAllPortStatus(int oltId, int type, StrNameValueType_ListHolder getAckData)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(oltId);
        out.encodeORBLong(type);
        IORInputStream in = invoke(PortRM_ACTION_getAllPortStatus, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        getAckData.value = (StrNameValueType[]) in.decodeORBArray(StrNameValueType.class);
        return _result;
    }

    /**
     * Only oltId is sent, as a 32-bit long, with no InvokeId.
     */
    public int deleteAllPort(int oltId)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(oltId);
        IORInputStream in = invoke(PortRM_ACTION_deleteAllPort, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Only the int status comes back; nothing else is read from the reply.
     */
    public int getPortStatus(InvokeId invokeId, NameComponent[] dn, int type)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBLong(type);
        IORInputStream in = invoke(PortRM_ACTION_getPortStatus, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Nothing is written to the request stream. The reply is an int status followed by a string
     * array.
     */
    public int getAdaptedAddress(OrbSeqStringHolder dests)
    {
        IOROutputStream out = new IOROutputStream();
        IORInputStream in = invoke(PortRM_ACTION_getAdaptedAddress, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // decodeORBArray is given String.class, and the cast to String[] throws ClassCastException
        // if another array type comes back.
        dests.value = (String[]) in.decodeORBArray(String.class);
        return _result;
    }
}
