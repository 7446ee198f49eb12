/*
 * Writes the low byte of an int and reads it back signed, so 200 comes back as -56. The TCP
 * methods are plain aliases, and size gives the byte count the field takes in a fixed layout.
 */
package com.rallevik.imtp.shared.orb.type;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;

/**
 * An 8-bit value; only the low byte of what is passed is written.
 */
public class ORBByte
{
    public static void _encode(BufOutputStream out, int value)
    {
        out.writeByte(value);
    }

    public static byte _decode(BufInputStream in)
    {
        return in.readByte();
    }

    /** The same layout is used on the device TCP links. */
    public static void convToTcpStream(BufOutputStream out, int value)
    {
        _encode(out, value);
    }

    public static byte convFromTcpStream(BufInputStream in)
    {
        return _decode(in);
    }

    public static int size()
    {
        return 1;
    }
}
