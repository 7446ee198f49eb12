/*
 * Client-side proxy with one call: it sends one int as an ORB long under the DeleteDeviceAlarm
 * action with the default ENV and returns the decoded int, or 0 when no reply stream comes back.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of DeleteDeviceAlarm. A call writes the arguments in the order
 * DeleteDeviceAlarmPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _DeleteDeviceAlarmStub extends ORBStub implements DeleteDeviceAlarm
{
    public _DeleteDeviceAlarmStub()
    {
        super("DeleteDeviceAlarm");
    }

    public int DeleteAlarmByDeviceID(int oltId)
    {
        IOROutputStream out = new IOROutputStream();
        // oltId goes out unchanged; any int, including a negative one, is sent.
        out.encodeORBLong(oltId);
        IORInputStream in = invoke(DeleteDeviceAlarm_ACTION_DeleteAlarmByDeviceID, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
