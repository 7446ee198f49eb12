/*
 * Client proxy for the AgentEventLogRM interface with one operation. It sends an invoke id, a name
 * path and an array of event records, and returns the integer code from the server.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of AgentEventLogRM. A call writes the arguments in the order
 * AgentEventLogRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _AgentEventLogRMStub extends _GenericRMStub implements AgentEventLogRM
{
    public _AgentEventLogRMStub()
    {
        super("AgentEventLogRM");
    }

    public int AgentEventLogCreate(InvokeId invokeId, NameComponent[] dn, EventInfo[] createInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(dn);
        out.encodeORBArray(createInfo);
        IORInputStream in = invoke(AgentEventLogRM_ACTION_AgentEventLogCreate, out, ENV.DEFAULT_ENV);
        // When invoke gives back no input stream, the call returns 0 without reading anything.
        return in == null ? 0 : in.decodeORBLong();
    }
}
