/*
 * Reads big-endian numbers from a byte array by building each wider type from two reads of the
 * next narrower one, down to readByte. readByte is the only place where pos is checked and
 * advanced.
 */
package com.rallevik.commons.utility.io;

import java.io.ByteArrayInputStream;

/**
 * Reads back what BufOutputStream wrote: numbers high byte first.
 * Reading past the end throws IndexOutOfBoundsException.
 */
public class BufInputStream extends ByteArrayInputStream
{
    public BufInputStream(byte[] buf)
    {
        super(buf);
    }

    public byte readByte()
    {
        // Without this check, reading at the end would have to return -1 the way read() does, and
        // that value could be taken for a data byte.
        if (pos >= count)
        {
            throw new IndexOutOfBoundsException("end of buffer at " + pos);
        }
        return buf[pos++];
    }

    public short readShort()
    {
        // Java evaluates the left read first, so bytes 0x12, 0x34 give 0x1234. The masks stop sign
        // extension.
        return (short)(((readByte() & 0xff) << 8) | (readByte() & 0xff));
    }

    public int readInt()
    {
        return ((readShort() & 0xffff) << 16) | (readShort() & 0xffff);
    }

    public long readLong()
    {
        // The mask keeps a negative low half from setting the upper 32 bits.
        return ((long)readInt() << 32) | (readInt() & 0xffffffffL);
    }

    public byte[] readBytes(int len)
    {
        // The length is checked before copying, so a short buffer throws and leaves pos where it
        // was.
        if (len < 0 || len > count - pos)
        {
            throw new IndexOutOfBoundsException("need " + len + " bytes, " + (count - pos) + " left");
        }
        byte[] b = new byte[len];
        System.arraycopy(buf, pos, b, 0, len);
        pos += len;
        return b;
    }

    /**
     * ByteArrayInputStream's close does nothing anyway. Declaring it without IOException lets
     * callers close without a try block.
     */
    public void close()
    {
    }
}
