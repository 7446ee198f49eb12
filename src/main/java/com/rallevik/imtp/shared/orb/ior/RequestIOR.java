/*
 * Holds one incoming call as the ORB hands it to a servant: the ids needed to route the reply, and
 * a stream over the argument body.
 */
package com.rallevik.imtp.shared.orb.ior;

/**
 * A request as a servant's dispatch receives it: the operation id and the arguments in in, ENV
 * last. commId names the connection it came on; the reply goes back over it.
 */
public class RequestIOR
{
    public IORInputStream in;

    private int reqId;
    private short oprId;
    private int commId;
    private String serviceName;

    public RequestIOR(int reqId, String serviceName, short oprId, int commId, byte[] body)
    {
        this.reqId = reqId;
        this.serviceName = serviceName;
        this.oprId = oprId;
        this.commId = commId;
        // A new stream per request, so reading starts at the first argument the caller wrote.
        this.in = new IORInputStream(body);
    }

    public int getReqId()
    {
        return reqId;
    }

    public short getOprId()
    {
        return oprId;
    }

    public int getCommId()
    {
        return commId;
    }

    public String getServiceName()
    {
        return serviceName;
    }
}
