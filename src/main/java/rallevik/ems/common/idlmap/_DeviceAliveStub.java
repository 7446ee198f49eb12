/*
 * Client-side proxy with one call: it encodes one int, invokes the DeviceAlive action with the
 * default ENV, and returns the int reply, or 0 when invoke returns null.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of DeviceAlive. A call writes the arguments in the order
 * DeviceAlivePOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _DeviceAliveStub extends ORBStub implements DeviceAlive
{
    public _DeviceAliveStub()
    {
        super("DeviceAlive");
    }

    public int SendDeviceID(int deviceId)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(deviceId);
        IORInputStream in = invoke(DeviceAlive_ACTION_SendDeviceID, out, ENV.DEFAULT_ENV);
        // A return of 0 cannot be told apart from a missing reply.
        return in == null ? 0 : in.decodeORBLong();
    }
}
