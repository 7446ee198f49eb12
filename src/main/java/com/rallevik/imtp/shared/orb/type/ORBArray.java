/*
 * Encodes a Java array of any supported element type by writing its length and then each element,
 * chosen by the array's runtime component type. Decoding rebuilds an array of the element class
 * the caller names. Nested arrays use the same length-prefixed format, so an int[][] is written as
 * the outer length followed by each row's length and values.
 */
package com.rallevik.imtp.shared.orb.type;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;

import java.lang.reflect.Array;

/**
 * A sequence: its length as an ORB long (-1 for null), then each element. A null sequence
 * arrives as an empty one, as the servants that read the length of what they receive expect. Elements may be
 * byte, short, int, long or boolean values, Strings, ORBType structures (ORBAny included) or
 * sequences of these. The element class given to _decode must be the one the sender's array had.
 */
public class ORBArray
{
    public static void _encode(BufOutputStream out, Object array)
    {
        if (array == null)
        {
            ORBLong._encode(out, -1);
            return;
        }
        int len = Array.getLength(array);
        ORBLong._encode(out, len);
        Class type = array.getClass().getComponentType();
        if (type == byte.class)
        {
            // Byte arrays are written as one raw block with no framing per element, so {1,2}
            // becomes the six bytes 00 00 00 02 01 02.
            out.write((byte[]) array);
            return;
        }
        for (int i = 0; i < len; i++)
        {
            encodeElement(out, type, Array.get(array, i));
        }
    }

    public static Object _decode(BufInputStream in, Class type)
    {
        int len = ORBLong._decode(in);
        // Both -1 for a null array and any other negative length give an empty array, so the
        // receiver cannot tell a null array from an empty one.
        if (len < 0)
        {
            len = 0;
        }
        if (type == byte.class)
        {
            return in.readBytes(len);
        }
        // Array.set unwraps the boxed values that decodeElement returns into the primitive array's
        // slots.
        Object array = Array.newInstance(type, len);
        for (int i = 0; i < len; i++)
        {
            Array.set(array, i, decodeElement(in, type));
        }
        return array;
    }

    /**
     * A null String element is written as count -1 and comes back as an empty string, while a null
     * structure element stays null through its presence byte.
     */
    private static void encodeElement(BufOutputStream out, Class type, Object value)
    {
        if (type == short.class)
            ORBShort._encode(out, ((Short) value).shortValue());
        else if (type == int.class)
            ORBLong._encode(out, ((Integer) value).intValue());
        else if (type == long.class)
            out.writeLong(((Long) value).longValue());
        else if (type == boolean.class)
            ORBByte._encode(out, ((Boolean) value).booleanValue() ? 1 : 0);
        else if (type == String.class)
            ORBString._encode(out, (String) value);
        else if (type.isArray())
            _encode(out, value);
        else if (ORBType.class.isAssignableFrom(type))
            ORBAny.encodeType(out, (ORBType) value);
        else
            throw new IllegalArgumentException("no ORB encoding for " + type.getName());
    }

    private static Object decodeElement(BufInputStream in, Class type)
    {
        if (type == short.class)
            return Short.valueOf(ORBShort._decode(in));
        if (type == int.class)
            return Integer.valueOf(ORBLong._decode(in));
        if (type == long.class)
            return Long.valueOf(in.readLong());
        if (type == boolean.class)
            return Boolean.valueOf(ORBByte._decode(in) != 0);
        if (type == String.class)
            return ORBString._decode(in);
        // A nested array uses the inner component type, so passing int[].class as the type decodes
        // an int[][].
        if (type.isArray())
            return _decode(in, type.getComponentType());
        if (ORBType.class.isAssignableFrom(type))
            return ORBAny.decodeType(in, type);
        throw new IllegalArgumentException("no ORB decoding for " + type.getName());
    }
}
