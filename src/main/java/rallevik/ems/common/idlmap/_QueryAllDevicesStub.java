/*
 * Asks the QueryAllDevices service to run QueryAllDeviceFromDB, which takes no arguments and
 * answers with one int.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of QueryAllDevices. A call writes the arguments in the order
 * QueryAllDevicesPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _QueryAllDevicesStub extends ORBStub implements QueryAllDevices
{
    public _QueryAllDevicesStub()
    {
        super("QueryAllDevices");
    }

    public int QueryAllDeviceFromDB()
    {
        IOROutputStream out = new IOROutputStream();
        // The stream is still created and passed even though nothing is written to it, because
        // invoke always takes an output stream.
        IORInputStream in = invoke(QueryAllDevices_ACTION_QueryAllDeviceFromDB, out, ENV.DEFAULT_ENV);
        // With no reply stream the method returns 0 without decoding anything.
        return in == null ? 0 : in.decodeORBLong();
    }
}
