/*
 * Writes and reads a 32-bit int through the stream's int methods, so 1 is sent as 00 00 00 01. The
 * TCP methods are plain aliases, and size gives 4 for working out fixed record offsets.
 */
package com.rallevik.imtp.shared.orb.type;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;

/**
 * A 32-bit value (an IDL long), high byte first.
 */
public class ORBLong
{
    public static void _encode(BufOutputStream out, int value)
    {
        out.writeInt(value);
    }

    public static int _decode(BufInputStream in)
    {
        return in.readInt();
    }

    /** The same layout is used on the device TCP links. */
    public static void convToTcpStream(BufOutputStream out, int value)
    {
        _encode(out, value);
    }

    public static int convFromTcpStream(BufInputStream in)
    {
        return _decode(in);
    }

    public static int size()
    {
        return 4;
    }
}
