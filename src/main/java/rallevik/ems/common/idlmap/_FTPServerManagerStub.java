/*
 * Sends the server-control and run-status requests of the FTP server manager over the ORB, each
 * carrying only the InvokeId as its argument. Every method builds a fresh output stream and hands
 * it to the inherited invoke with its operation code and the default ENV. A missing reply turns
 * into the result 0.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of FTPServerManager. A call writes the arguments in the order
 * FTPServerManagerPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _FTPServerManagerStub extends ORBStub implements FTPServerManager
{
    /**
     * Passes the service name FTPServerManager to ORBStub; the stub keeps no other state, so calls
     * can come in any order.
     */
    public _FTPServerManagerStub()
    {
        super("FTPServerManager");
    }

    public int startServer(InvokeId invokeId)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        IORInputStream in = invoke(FTPServerManager_ACTION_startServer, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int stopServer(InvokeId invokeId)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        IORInputStream in = invoke(FTPServerManager_ACTION_stopServer, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int restartServer(InvokeId invokeId)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        IORInputStream in = invoke(FTPServerManager_ACTION_restartServer, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Returns the status code and fills runInfo_holder with the decoded FtpServerRunStatus_Info.
     * The holder must be non-null, because it is written once a reply arrives.
     */
    public int queryRunStatus(InvokeId invokeId, FtpServerRunStatus_InfoHolder runInfo_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        IORInputStream in = invoke(FTPServerManager_ACTION_queryRunStatus, out, ENV.DEFAULT_ENV);
        // Without a reply the holder keeps whatever value it had before, so an old value may still
        // be in it when 0 comes back.
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        runInfo_holder.value = (FtpServerRunStatus_Info) in.decodeORBType(FtpServerRunStatus_Info.class);
        return _result;
    }
}
