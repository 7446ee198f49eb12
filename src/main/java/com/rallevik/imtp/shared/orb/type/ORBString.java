/*
 * Encodes strings with a length prefix counted in UTF-8 bytes, not chars, so "é" goes out as count
 * 2 followed by two bytes. Because it is an ORBType, a bare string can also travel as a structure;
 * the instance methods simply call the static pair.
 */
package com.rallevik.imtp.shared.orb.type;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;

import java.nio.charset.StandardCharsets;

/**
 * A string as its UTF-8 byte count (an ORB long) and the bytes. null is sent as count -1 and
 * comes back empty, as the servants that compare the strings they receive expect.
 */
public class ORBString implements ORBType
{
    public String value;

    public ORBString()
    {
    }

    public ORBString(String value)
    {
        this.value = value;
    }

    public String getTypeName()
    {
        return "ORBString";
    }

    public void decode(BufInputStream in)
    {
        value = _decode(in);
    }

    public void encode(BufOutputStream out)
    {
        _encode(out, value);
    }

    public String toString()
    {
        return value;
    }

    public static void _encode(BufOutputStream out, String value)
    {
        if (value == null)
        {
            out.writeInt(-1);
            return;
        }
        byte[] b = value.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    public static String _decode(BufInputStream in)
    {
        int len = in.readInt();
        // Any negative count, not only -1, gives an empty string, so a sent null and a sent ""
        // decode the same.
        if (len < 0)
        {
            return "";
        }
        return new String(in.readBytes(len), StandardCharsets.UTF_8);
    }
}
