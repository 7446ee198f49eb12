/*
 * Marks a reply as failed by carrying a short error code in place of a body; its inherited out
 * stream is never sent, because DispatchIOR sends only the code.
 */
package com.rallevik.imtp.shared.orb.ior;

/**
 * A failed request: the caller gets an ORBException with this code instead of a result.
 */
public class ExceptionIOR extends ResponseIOR
{
    private short code;

    public ExceptionIOR(int reqId, short code, int commId)
    {
        super(reqId, commId);
        this.code = code;
    }

    public short getCode()
    {
        return code;
    }
}
