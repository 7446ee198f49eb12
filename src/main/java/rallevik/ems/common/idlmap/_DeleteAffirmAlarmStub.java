/*
 * Client-side proxy with one call: it encodes a single int as an ORB long, invokes the
 * DeleteAffirmAlarm action with the default ENV, and returns the int reply, or 0 when invoke hands
 * back no stream.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of DeleteAffirmAlarm. A call writes the arguments in the order
 * DeleteAffirmAlarmPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _DeleteAffirmAlarmStub extends ORBStub implements DeleteAffirmAlarm
{
    public _DeleteAffirmAlarmStub()
    {
        super("DeleteAffirmAlarm");
    }

    public int DeleteAlarmByUserID(int UserId)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(UserId);
        IORInputStream in = invoke(DeleteAffirmAlarm_ACTION_DeleteAlarmByUserID, out, ENV.DEFAULT_ENV);
        // 0 serves both as a possible server result and as the value for a missing reply.
        return in == null ? 0 : in.decodeORBLong();
    }
}
