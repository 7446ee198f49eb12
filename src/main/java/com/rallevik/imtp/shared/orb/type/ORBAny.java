/*
 * Encodes a value of dynamic type as one tag byte followed by that kind's normal ORB encoding, and
 * decodes it by switching on the tag. A structure carries its class name, so the receiver can
 * create the same class by reflection; that class must be on the receiver's classpath. encodeType
 * and decodeType also serve ORBArray and the streams for structures of a known class, where only a
 * presence byte comes before the fields.
 */
package com.rallevik.imtp.shared.orb.type;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;

/**
 * A value of any ORB kind: a tag byte, then the value. Holds null, Byte, Short, Integer, Long,
 * Boolean, String or an ORBType (sent with its class name). toString gives the value's text,
 * which is how the database agent writes it.
 */
public class ORBAny implements ORBType
{
    /**
     * The tag values are part of the wire format, so both ends must use the same numbers.
     */
    private static final byte NULL = 0, BYTE = 1, SHORT = 2, LONG = 3, LONGLONG = 4, STRING = 5,
            BOOLEAN = 6, TYPE = 7;

    public Object value;

    public ORBAny()
    {
    }

    public ORBAny(Object value)
    {
        this.value = value;
    }

    public String getTypeName()
    {
        return "ORBAny";
    }

    public String toString()
    {
        return String.valueOf(value);
    }

    public void decode(BufInputStream in)
    {
        byte tag = ORBByte._decode(in);
        switch (tag)
        {
            case NULL: value = null; break;
            case BYTE: value = Byte.valueOf(ORBByte._decode(in)); break;
            case SHORT: value = Short.valueOf(ORBShort._decode(in)); break;
            // LONG is the 32-bit IDL long and maps to Integer; LONGLONG carries a 64-bit Java
            // long.
            case LONG: value = Integer.valueOf(ORBLong._decode(in)); break;
            case LONGLONG: value = Long.valueOf(in.readLong()); break;
            case STRING: value = ORBString._decode(in); break;
            case BOOLEAN: value = Boolean.valueOf(ORBByte._decode(in) != 0); break;
            case TYPE:
                try
                {
                    // The class name is checked against ORBType before creation, so naming any
                    // other class fails with IllegalArgumentException. After the name, decodeType
                    // reads the presence byte that encode wrote through encodeType.
                    value = decodeType(in, Class.forName(ORBString._decode(in)).asSubclass(ORBType.class));
                }
                catch (ClassNotFoundException | ClassCastException ex)
                {
                    throw new IllegalArgumentException("bad ORBAny type: " + ex.getMessage());
                }
                break;
            default:
                throw new IllegalArgumentException("bad ORBAny tag " + tag);
        }
    }

    public void encode(BufOutputStream out)
    {
        if (value == null)
            ORBByte._encode(out, NULL);
        else if (value instanceof Byte)
        {
            ORBByte._encode(out, BYTE);
            ORBByte._encode(out, ((Byte) value).byteValue());
        }
        else if (value instanceof Short)
        {
            ORBByte._encode(out, SHORT);
            ORBShort._encode(out, ((Short) value).shortValue());
        }
        else if (value instanceof Integer)
        {
            ORBByte._encode(out, LONG);
            ORBLong._encode(out, ((Integer) value).intValue());
        }
        else if (value instanceof Long)
        {
            ORBByte._encode(out, LONGLONG);
            out.writeLong(((Long) value).longValue());
        }
        else if (value instanceof Boolean)
        {
            ORBByte._encode(out, BOOLEAN);
            ORBByte._encode(out, ((Boolean) value).booleanValue() ? 1 : 0);
        }
        else if (value instanceof ORBType)
        {
            // ORBString and ORBAny values also take this branch, because both implement ORBType;
            // an ORBString therefore goes out as TYPE, not as STRING.
            ORBByte._encode(out, TYPE);
            ORBString._encode(out, value.getClass().getName());
            encodeType(out, (ORBType) value);
        }
        else
        {
            // Any value not matched above, such as a Character or a Double, lands here and decodes
            // as its toString text, not as its original type.
            ORBByte._encode(out, STRING);
            ORBString._encode(out, value.toString());
        }
    }

    /**
     * A null ORBAny reference is sent as an ORBAny holding null, so the receiver gets a non-null
     * ORBAny whose value is null.
     */
    public static void _encode(BufOutputStream out, ORBAny value)
    {
        (value == null ? new ORBAny() : value).encode(out);
    }

    public static ORBAny _decode(BufInputStream in)
    {
        ORBAny any = new ORBAny();
        any.decode(in);
        return any;
    }

    /**
     * A structure: a presence byte (0 for null), then its own encoding.
     */
    public static void encodeType(BufOutputStream out, ORBType value)
    {
        // The presence byte is written for non-null values too, so a reader always reads one byte
        // before the fields.
        ORBByte._encode(out, value == null ? 0 : 1);
        if (value != null)
        {
            value.encode(out);
        }
    }

    public static ORBType decodeType(BufInputStream in, Class type)
    {
        if (ORBByte._decode(in) == 0)
        {
            return null;
        }
        try
        {
            // A missing or inaccessible no-argument constructor, or one that throws, becomes an
            // IllegalArgumentException.
            ORBType value = (ORBType) type.getDeclaredConstructor().newInstance();
            value.decode(in);
            return value;
        }
        catch (ReflectiveOperationException ex)
        {
            throw new IllegalArgumentException("cannot create " + type.getName() + ": " + ex);
        }
    }
}
