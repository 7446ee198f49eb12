/*
 * Writes several arrays and a short into one buffer, then reads them back in the same order from a
 * stream over that buffer. The class passed to _decode is the only type information on the read
 * side, so it must match what was written at that position. A read out of order would misparse
 * everything after it. available() of 0 at the end shows the values use exactly the bytes written,
 * with nothing left over.
 */
package com.rallevik.imtp.shared.orb.type;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;

import org.junit.Test;

import rallevik.ems.common.idlmap.NameComponent;

/**
 * The values a request or reply carries come back as they were sent, nulls included (a null
 * string or sequence as an empty one), in the
 * order they were written.
 */
public class ORBArrayTest {

    @Test
    public void valuesComeBackInOrder() {
        BufOutputStream out = new BufOutputStream();
        // The null element reads back as "", and the empty inner array as length 0 rather than
        // null.
        ORBArray._encode(out, new String[][] { { "1", null, "中文" }, {} });
        // A null struct element reads back as null, unlike a null string.
        ORBArray._encode(out, new NameComponent[] { new NameComponent("OLTEquipRM", "3"), null });
        ORBArray._encode(out, new int[] { -1, 7 });
        ORBArray._encode(out, new byte[] { 1, -2 });
        ORBArray._encode(out, new ORBAny[][] { { new ORBAny(Integer.valueOf(5)), new ORBAny("x"), new ORBAny() } });
        // A null array is written; reading it back with String.class gives an empty array.
        ORBArray._encode(out, null);
        // 0xFFFF is passed as an int and reads back as -1, so only the low 16 bits are kept and
        // they are read signed.
        ORBShort._encode(out, 0xFFFF);

        BufInputStream in = new BufInputStream(out.getBuf());
        // A two-dimensional array is decoded by naming its element type, String[].class.
        String[][] rows = (String[][]) ORBArray._decode(in, String[].class);
        assertArrayEquals(new String[] { "1", "", "中文" }, rows[0]);
        assertEquals(0, rows[1].length);
        NameComponent[] dn = (NameComponent[]) ORBArray._decode(in, NameComponent.class);
        assertEquals("OLTEquipRM", dn[0].id);
        assertEquals("3", dn[0].kind);
        assertNull(dn[1]);
        assertArrayEquals(new int[] { -1, 7 }, (int[]) ORBArray._decode(in, int.class));
        assertArrayEquals(new byte[] { 1, -2 }, (byte[]) ORBArray._decode(in, byte.class));
        ORBAny[][] any = (ORBAny[][]) ORBArray._decode(in, ORBAny[].class);
        assertEquals(Integer.valueOf(5), any[0][0].value);
        assertEquals("x", any[0][1].toString());
        assertNull(any[0][2].value);
        assertEquals(0, ((String[]) ORBArray._decode(in, String.class)).length);
        assertEquals(-1, ORBShort._decode(in));
        assertEquals(0, in.available());
    }
}
