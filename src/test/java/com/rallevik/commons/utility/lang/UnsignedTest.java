/*
 * Tests UInteger, UShort and UByte, which hold the bit pattern of an unsigned value in a Java int,
 * short or byte. Covers parsing text, formatting it back, widening to a larger type and comparing
 * by unsigned value.
 */
package com.rallevik.commons.utility.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The unsigned wrappers: database and SNMP text such as an IP address "4294967295" is carried in
 * an int bit pattern and written back as the same unsigned text.
 */
public class UnsignedTest {

	@Test
	public void textRoundTripsThroughTheBitPattern() {
		// 4294967295 is 2^32 - 1, all 32 bits set, which as a signed int is -1.
		assertEquals(-1, UInteger.parseUInteger("4294967295"));
		assertEquals("4294967295", UInteger.toString(-1));
		// IntToUInt widens to long without sign extension, so -1 becomes 4294967295 again.
		assertEquals(4294967295L, UInteger.IntToUInt(-1));
		assertEquals(4294967295L, new UInteger("4294967295").longValue());
		assertEquals("3232235777", UInteger.valueOf("3232235777").toString());

		assertEquals((short) -1, UShort.parseUShort("65535"));
		assertEquals("65535", UShort.toString((short) -1));
		// 65535 is 2^16 - 1, stored as short -1 and widened back to the int 65535.
		assertEquals(65535, new UShort("65535").intValue());

		assertEquals((byte) -1, UByte.parseUByte("255"));
		assertEquals("255", UByte.toString((byte) -1));
		// (byte) 200 is -56 as a signed byte; byteToUByte gives back 200.
		assertEquals(200, UByte.byteToUByte((byte) 200));
	}

	@Test
	public void valuesBeyondTheRangeAreRejected() {
		// Each value is one past the largest its type can hold: 2^32, 2^16 and 2^8.
		String[] tooBig = { "4294967296", "65536", "256" };
		for (int i = 0; i < tooBig.length; i++) {
			try {
				if (i == 0) {
					UInteger.parseUInteger(tooBig[i]);
				} else if (i == 1) {
					UShort.parseUShort(tooBig[i]);
				} else {
					// For UByte the text is parsed by the constructor, which must reject it in the
					// same way.
					new UByte(tooBig[i]);
				}
				fail(tooBig[i] + " accepted");
			} catch (NumberFormatException expected) {
			}
		}
	}

	@Test
	public void comparedAsUnsignedNumbers() {
		// -1 reads as 4294967295, which is greater than 1 unsigned although smaller signed.
		assertTrue(new UInteger(-1).compareTo(new UInteger(1)) > 0);
		// Building from text and from the bit pattern gives equal objects.
		assertEquals(new UInteger("4294967295"), new UInteger(-1));
		assertFalse(new UShort("1").equals(new UShort("2")));
		assertTrue(new UByte("255").compareTo(new UByte("1")) > 0);
	}
}
