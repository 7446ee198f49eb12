/*
 * Carries per-call flags as an ORBType. Only isResponse goes on the wire, written as an ORBLong,
 * so encode and decode must stay symmetric.
 */
package com.rallevik.imtp.shared.orb.env;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBType;

/**
 * The call environment, sent after the arguments of every request. isResponse 0 asks the
 * servant for no reply. commId is not sent: the receiving dispatch sets it to the connection the
 * request came on, and a stub bound to that id calls back over it.
 */
public class ENV implements ORBType
{
    /**
     * This shared default is mutable, so setting its public fields changes every call that passes
     * it.
     */
    public static final ENV DEFAULT_ENV = new ENV();

    public int isResponse = 1;

    public int commId;

    public boolean isResponse()
    {
        return isResponse != 0;
    }

    public String getTypeName()
    {
        return "ENV";
    }

    public void decode(BufInputStream in)
    {
        // A decoded value of 0 makes isResponse() false, and any other value makes it true.
        isResponse = ORBLong._decode(in);
    }

    public void encode(BufOutputStream out)
    {
        ORBLong._encode(out, isResponse);
    }
}
