/*
 * Client-side proxy with two calls, each sending an InvokeId and then a name array and returning
 * the int reply, or 0 when no reply stream comes back. It extends _GenericRMStub rather than
 * ORBStub and passes its own service name up through that class's string constructor; invoke is
 * inherited along that chain.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of DomainMgr. A call writes the arguments in the order
 * DomainMgrPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _DomainMgrStub extends _GenericRMStub implements DomainMgr
{
    public _DomainMgrStub()
    {
        super("DomainMgr");
    }

    public int createDomain(InvokeId id, NameComponent[] dn)
    {
        IOROutputStream out = new IOROutputStream();
        // Both calls encode id first and dn second; changing the order would shift every value
        // that follows.
        out.encodeORBType(id);
        out.encodeORBArray(dn);
        IORInputStream in = invoke(DomainMgr_ACTION_createDomain, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int deleteDomain(InvokeId id, NameComponent[] dn)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(id);
        out.encodeORBArray(dn);
        IORInputStream in = invoke(DomainMgr_ACTION_deleteDomain, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
