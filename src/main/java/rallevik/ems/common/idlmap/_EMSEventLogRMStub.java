/*
 * Client-side proxy with one call: it sends an InvokeId, a name array and an EventInfo array under
 * the EMSEventLogRM action with the default ENV, and returns the int reply, or 0 when invoke
 * returns null.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of EMSEventLogRM. A call writes the arguments in the order
 * EMSEventLogRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _EMSEventLogRMStub extends _GenericRMStub implements EMSEventLogRM
{
    public _EMSEventLogRMStub()
    {
        super("EMSEventLogRM");
    }

    public int EMSEventLogCreate(InvokeId invokeId, NameComponent[] dn, EventInfo[] createInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        // The event array follows dn; both arrays are encoded with the same array encoder.
        out.encodeORBArray(createInfo);
        IORInputStream in = invoke(EMSEventLogRM_ACTION_EMSEventLogCreate, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
