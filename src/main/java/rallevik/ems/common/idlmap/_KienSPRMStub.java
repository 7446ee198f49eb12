/*
 * Forwards TCP connection control and command pushes to the KienSPRM service. Each method sends
 * its strings and ints, invokes with the default ENV, and returns the decoded int status, or 0
 * without a reply.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of KienSPRM. A call writes the arguments in the order
 * KienSPRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _KienSPRMStub extends ORBStub implements KienSPRM
{
    public _KienSPRMStub()
    {
        super("KienSPRM");
    }

    /**
     * TcpAddr is written before TcpPort. The port travels as a 32-bit IDL long, and the stub
     * applies no range check to it.
     */
    public int OpenTCPConnection(String TcpAddr, int TcpPort)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBString(TcpAddr);
        out.encodeORBLong(TcpPort);
        IORInputStream in = invoke(KienSPRM_ACTION_OpenTCPConnection, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Only the address identifies the connection to close; no port is sent.
     */
    public int CloseTCPConnnection(String TcpAddr)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBString(TcpAddr);
        IORInputStream in = invoke(KienSPRM_ACTION_CloseTCPConnnection, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    /**
     * Command goes out as one IDL string, passed through unchanged by the stub.
     */
    public int PushComm(String Command)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBString(Command);
        IORInputStream in = invoke(KienSPRM_ACTION_PushComm, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
