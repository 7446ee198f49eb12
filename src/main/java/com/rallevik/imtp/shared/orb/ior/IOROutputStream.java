/*
 * Builds the byte body of a request or reply: each encode call appends one value through the
 * matching ORB type's static encoder, so the order of calls fixes the layout that the receiver's
 * IORInputStream must mirror.
 */
package com.rallevik.imtp.shared.orb.ior;

import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBAny;
import com.rallevik.imtp.shared.orb.type.ORBArray;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBShort;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

/**
 * The body of a request or a reply, written value by value.
 */
public class IOROutputStream extends BufOutputStream
{
    /**
     * Takes an int but writes only its low byte, so 300 arrives as 44; encodeORBShort truncates
     * the same way past 16 bits.
     */
    public void encodeORBByte(int value)
    {
        ORBByte._encode(this, value);
    }

    public void encodeORBShort(int value)
    {
        ORBShort._encode(this, value);
    }

    public void encodeORBLong(int value)
    {
        ORBLong._encode(this, value);
    }

    public void encodeORBString(String value)
    {
        ORBString._encode(this, value);
    }

    /** A structure, null allowed. */
    public void encodeORBType(ORBType value)
    {
        ORBAny.encodeType(this, value);
    }

    /** An array of any kind ORBArray takes, null allowed. */
    public void encodeORBArray(Object array)
    {
        ORBArray._encode(this, array);
    }
}
