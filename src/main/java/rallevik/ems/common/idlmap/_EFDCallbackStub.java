/*
 * Client-side proxy for two calls that each send an InvokeId and one further argument and return
 * the int reply, or 0 without a reply stream. EventNotify has two overloads: the shorter one
 * delegates with ENV.DEFAULT_ENV, so both share one encoding path, while HealthCheck always uses
 * the default ENV.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of EFDCallback. A call writes the arguments in the order
 * EFDCallbackPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _EFDCallbackStub extends ORBStub implements EFDCallback
{
    public _EFDCallbackStub()
    {
        super("EFDCallback");
    }

    public int EventNotify(InvokeId invokeId, EventInfo[] eventInfo)
    {
        // Delegating keeps a single encoder, so any change to the request layout goes in one
        // place.
        return EventNotify(invokeId, eventInfo, ENV.DEFAULT_ENV);
    }

    public int EventNotify(InvokeId invokeId, EventInfo[] eventInfo, ENV env)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(eventInfo);
        // The caller's env is passed to invoke as given; the stub does not check it for null.
        IORInputStream in = invoke(EFDCallback_ACTION_EventNotify, out, env);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int HealthCheck(InvokeId invokeId, int number)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        // number is sent as an ORB long after the InvokeId, unchanged.
        out.encodeORBLong(number);
        IORInputStream in = invoke(EFDCallback_ACTION_HealthCheck, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
