package com.rallevik.imtp.shared.orb.type;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;

/**
 * A 16-bit value, high byte first; only the low two bytes of what is passed is written.
 */
public class ORBShort implements ORBType
{
    public short value;

    public ORBShort()
    {
    }

    public ORBShort(short value)
    {
        this.value = value;
    }

    public String getTypeName()
    {
        return "ORBShort";
    }

    public void decode(BufInputStream in)
    {
        value = _decode(in);
    }

    public void encode(BufOutputStream out)
    {
        _encode(out, value);
    }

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
