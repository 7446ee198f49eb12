/*
 * Reads the parameters of a request or reply from its byte body by handing each value to the
 * matching ORB type's static decoder. Values must be read in exactly the order and kinds they were
 * written, because only the values' own length fields mark where one value ends and the next
 * begins.
 */
package com.rallevik.imtp.shared.orb.ior;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.imtp.shared.orb.type.ORBAny;
import com.rallevik.imtp.shared.orb.type.ORBArray;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBShort;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

/**
 * Reads back, in the same order, what an IOROutputStream wrote.
 */
public class IORInputStream extends BufInputStream
{
    public IORInputStream(byte[] buf)
    {
        super(buf);
    }

    public byte decodeORBByte()
    {
        return ORBByte._decode(this);
    }

    public short decodeORBShort()
    {
        return ORBShort._decode(this);
    }

    public int decodeORBLong()
    {
        return ORBLong._decode(this);
    }

    public String decodeORBString()
    {
        return ORBString._decode(this);
    }

    /**
     * The class must be a concrete ORBType with a no-argument constructor; a presence byte of 0
     * gives null instead of an instance.
     */
    public ORBType decodeORBType(Class type)
    {
        return ORBAny.decodeType(this, type);
    }

    /** Returns an array of the given element class, or null. */
    public Object decodeORBArray(Class type)
    {
        return ORBArray._decode(this, type);
    }
}
