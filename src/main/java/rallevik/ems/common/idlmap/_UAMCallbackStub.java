/*
 * Sends a single HealthCheck request to a remote UAMCallback through ORBStub.invoke and returns
 * the int status it gets back, or 0 when no reply stream arrives.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of UAMCallback. A call writes the arguments in the order
 * UAMCallbackPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _UAMCallbackStub extends ORBStub implements UAMCallback
{
    public _UAMCallbackStub()
    {
        super("UAMCallback");
    }

    public int HealthCheck(InvokeId invokeId, int port)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        // port goes out as an ORB long after the invokeId; the receiver must read it in the same
        // position.
        out.encodeORBLong(port);
        IORInputStream in = invoke(UAMCallback_ACTION_HealthCheck, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
