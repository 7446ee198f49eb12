/*
 * Client-side proxy for calls that each send an InvokeId and a name array, plus an int for
 * SetFloodRate, and return the decoded int result, or 0 when invoke returns no stream. It extends
 * _GenericRMStub, passing its service name up through that class. Only Activate lets the caller
 * choose the ENV sent with the request; every other call uses ENV.DEFAULT_ENV. The calls share no
 * stub-side state, and the stub enforces no call order.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of EFDManager. A call writes the arguments in the order
 * EFDManagerPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _EFDManagerStub extends _GenericRMStub implements EFDManager
{
    public _EFDManagerStub()
    {
        super("EFDManager");
    }

    public int CreateEFD(InvokeId id, NameComponent[] dn)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(id);
        out.encodeORBArray(dn);
        IORInputStream in = invoke(EFDManager_ACTION_CreateEFD, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int DeleteEFD(InvokeId id, NameComponent[] dn)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(id);
        out.encodeORBArray(dn);
        IORInputStream in = invoke(EFDManager_ACTION_DeleteEFD, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int Activate(InvokeId invokeId, NameComponent[] dn, ENV env)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        // Unlike its siblings, Activate forwards the caller's env instead of the default, so a
        // caller that needs the default must pass ENV.DEFAULT_ENV itself.
        IORInputStream in = invoke(EFDManager_ACTION_Activate, out, env);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int Deactivate(InvokeId id, NameComponent[] dn)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(id);
        out.encodeORBArray(dn);
        IORInputStream in = invoke(EFDManager_ACTION_Deactivate, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int SetFloodRate(InvokeId id, NameComponent[] dn, int floodRate)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(id);
        out.encodeORBArray(dn);
        // floodRate goes last, after the name array, as an ORB long with no range check.
        out.encodeORBLong(floodRate);
        IORInputStream in = invoke(EFDManager_ACTION_SetFloodRate, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
