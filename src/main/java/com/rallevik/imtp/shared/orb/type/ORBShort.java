/*
 * Writes the low 16 bits of an int and reads them back as a signed short, so 40000 arrives as
 * -25536; reading it as unsigned needs a mask with 0xFFFF. The TCP methods are aliases, and size
 * gives 2.
 */
package com.rallevik.imtp.shared.orb.type;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;

/**
 * A 16-bit value, high byte first; only the low two bytes of what is passed are written.
 */
public class ORBShort
{
    public static void _encode(BufOutputStream out, int value)
    {
        out.writeShort(value);
    }

    public static short _decode(BufInputStream in)
    {
        return in.readShort();
    }

    /** The same layout is used on the device TCP links. */
    public static void convToTcpStream(BufOutputStream out, int value)
    {
        _encode(out, value);
    }

    public static short convFromTcpStream(BufInputStream in)
    {
        return _decode(in);
    }

    public static int size()
    {
        return 2;
    }
}
