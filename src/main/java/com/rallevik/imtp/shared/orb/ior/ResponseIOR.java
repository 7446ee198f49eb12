/*
 * Collects a servant's reply: the result is written into out, then answer() passes this object to
 * DispatchIOR, which sends it back on the connection the request came in on.
 */
package com.rallevik.imtp.shared.orb.ior;

/**
 * The reply to request reqId: the result and out-values written into out, sent by answer() over
 * connection commId.
 */
public class ResponseIOR
{
    public IOROutputStream out = new IOROutputStream();

    private int reqId;
    private int commId;

    public ResponseIOR(int reqId, int commId)
    {
        this.reqId = reqId;
        this.commId = commId;
    }

    public int getReqId()
    {
        return reqId;
    }

    public int getCommId()
    {
        return commId;
    }

    public void answer()
    {
        DispatchIOR.handleSendIOR(this);
    }
}
