/*
 * Growable byte sink that writes numbers big-endian. Each wider write is split into single-byte
 * write calls, and getBuf hands back the result.
 */
package com.rallevik.commons.utility.io;

import java.io.ByteArrayOutputStream;

/**
 * A growing byte buffer that the ORB types and the TCP structures write into.
 * Numbers are written high byte first (network order).
 */
public class BufOutputStream extends ByteArrayOutputStream
{
    public BufOutputStream()
    {
        // 64 bytes is only the initial capacity, and the buffer grows as needed.
        super(64);
    }

    public void write(byte[] b)
    {
        // Declared without IOException, unlike OutputStream.write(byte[]), so callers need no try
        // block.
        write(b, 0, b.length);
    }

    public void writeByte(int v)
    {
        // Only the low 8 bits are kept, so 0x1FF writes 0xFF.
        write(v);
    }

    public void writeShort(int v)
    {
        // 0x1234 is written as 0x12, then 0x34.
        write(v >>> 8);
        write(v);
    }

    public void writeInt(int v)
    {
        write(v >>> 24);
        write(v >>> 16);
        write(v >>> 8);
        write(v);
    }

    public void writeLong(long v)
    {
        // The high 32 bits are written first, which matches readLong.
        writeInt((int)(v >>> 32));
        writeInt((int)v);
    }

    /**
     * Returns a copy of the bytes written so far.
     */
    public byte[] getBuf()
    {
        // The copy is not affected by later writes.
        return toByteArray();
    }

    public void close()
    {
    }
}
