/*
 * Sends the single auto_mo_delete request, carrying an InvokeId and a RelatedMO_Index, to the
 * ItfAutoMODelete service. It returns the decoded int status, or 0 when no reply stream comes
 * back.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of ItfAutoMODelete. A call writes the arguments in the order
 * ItfAutoMODeletePOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _ItfAutoMODeleteStub extends ORBStub implements ItfAutoMODelete
{
    public _ItfAutoMODeleteStub()
    {
        super("ItfAutoMODelete");
    }

    public int auto_mo_delete(InvokeId invokeId, RelatedMO_Index mo_Index)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBType(mo_Index);
        // The operation code here belongs to ItfAutoMODelete; NeViewRM, ODNLinkRM and PhyPortRM
        // send the same arguments under their own codes and services.
        IORInputStream in = invoke(ItfAutoMODelete_ACTION_auto_mo_delete, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
