/*
 * Client-side proxy for three calls with an identical request layout, an InvokeId then an
 * EventInfo array, that differ only in their action constant. Each call uses ENV.DEFAULT_ENV and
 * returns the decoded int, or 0 when invoke returns no stream, so the only thing separating the
 * three on the wire is which action constant is passed.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of EventPushIf. A call writes the arguments in the order
 * EventPushIfPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _EventPushIfStub extends ORBStub implements EventPushIf
{
    public _EventPushIfStub()
    {
        super("EventPushIf");
    }

    public int EMSEventPush(InvokeId deviceId, EventInfo[] events)
    {
        IOROutputStream out = new IOROutputStream();
        // The parameter is named deviceId but has type InvokeId and is encoded exactly as the
        // InvokeId in the other stubs.
        out.encodeORBType(deviceId);
        out.encodeORBArray(events);
        IORInputStream in = invoke(EventPushIf_ACTION_EMSEventPush, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int AgentEventPush(InvokeId deviceId, EventInfo[] events)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(deviceId);
        out.encodeORBArray(events);
        IORInputStream in = invoke(EventPushIf_ACTION_AgentEventPush, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int AlarmPush(InvokeId deviceId, EventInfo[] events)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(deviceId);
        // AlarmPush has the same layout as the two calls above, so a change to one request format
        // does not carry over to the others automatically.
        out.encodeORBArray(events);
        IORInputStream in = invoke(EventPushIf_ACTION_AlarmPush, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
