/*
 * Routes a finished reply to OptORB. An ExceptionIOR sends only its code, and any other
 * ResponseIOR sends the bytes written into its out stream; both are tagged with the request id and
 * the connection id.
 */
package com.rallevik.imtp.shared.orb.ior;

import com.rallevik.imtp.shared.orb.OptORB;

/**
 * Sends replies and exception replies back to the caller.
 */
public class DispatchIOR
{
    public static void handleSendIOR(ResponseIOR ior)
    {
        if (ior instanceof ExceptionIOR)
        {
            OptORB.sendException(ior.getCommId(), ior.getReqId(), ((ExceptionIOR) ior).getCode());
        }
        else
        {
            OptORB.sendResponse(ior.getCommId(), ior.getReqId(), ior.out.getBuf());
        }
    }
}
