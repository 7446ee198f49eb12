/*
 * Forwards regeditToMonitor to the ProcessRegeditRM service through the inherited invoke. The
 * single string argument makes up the whole request, and the reply is read as one ORB long.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of ProcessRegeditRM. A call writes the arguments in the order
 * ProcessRegeditRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _ProcessRegeditRMStub extends ORBStub implements ProcessRegeditRM
{
    public _ProcessRegeditRMStub()
    {
        // Names the service that every call of this stub goes to.
        super("ProcessRegeditRM");
    }

    public int regeditToMonitor(String proceName)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBString(proceName);
        IORInputStream in = invoke(ProcessRegeditRM_ACTION_regeditToMonitor, out, ENV.DEFAULT_ENV);
        // A missing reply stream yields 0, which looks the same as a service that answered 0.
        return in == null ? 0 : in.decodeORBLong();
    }
}
