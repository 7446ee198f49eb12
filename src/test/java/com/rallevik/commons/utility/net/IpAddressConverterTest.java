/*
 * Checks the conversion between dotted IPv4 text and the int that keeps the first octet in the top
 * byte. Also checks that IpAddressConverter, StringHelper and IPAddressObject agree on it, the
 * order IPAddressObject gives its table, rejection of bad text and the inclusive range test.
 */
package com.rallevik.commons.utility.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rallevik.draw.optswing.StringHelper;
import com.rallevik.net.IPAddressObject;

import org.junit.Test;

/**
 * Device addresses are kept as ints (OLTEquipRM.QxIpAddr) with the first octet highest, shown as
 * dotted text, checked before a device or an auto-topology range is accepted.
 */
public class IpAddressConverterTest {

	@Test
	public void textIntAndBytesAgree() {
		int ip = IpAddressConverter.textToNumericFormat("192.168.1.200");
		// Each octet takes eight bits with the first at the top, so the octets give C0, A8, 01 and
		// C8 from high to low. A first octet of 128 or more makes the int negative.
		assertEquals(0xC0A801C8, ip);
		assertEquals("192.168.1.200", IpAddressConverter.numericToTextFormat(ip));
		assertEquals("192.168.1.200", StringHelper.getstrIPByInt(ip));
		assertEquals("192.168.1.200", new IPAddressObject(ip).toString());
		// Surrounding spaces are ignored when IPAddressObject parses text, so the two objects are
		// equal.
		assertEquals(new IPAddressObject(" 192.168.1.200 "), new IPAddressObject(ip));
		// the table of addresses lists the higher one first
		assertTrue(new IPAddressObject("10.0.0.2").compareTo(new IPAddressObject("10.0.0.1")) < 0);
	}

	@Test
	public void addressesAbove128AlsoListFirst() {
		// With a first octet of 192 the int is negative, so a signed comparison would place it
		// below one starting with 10. The result shows that addresses are ordered as unsigned
		// values, higher first.
		assertTrue(new IPAddressObject("192.168.1.200").compareTo(new IPAddressObject("10.0.0.1")) < 0);
	}

	@Test
	public void badTextIsRefusedAndRangesCompareUnsigned() {
		assertTrue(IpAddressConverter.ipV4Validate("0.0.0.0"));
		// Rejected inputs: an octet above 255, three or five parts, an empty part, letters, a
		// sign, and empty text.
		String[] bad = {"256.1.1.1", "1.2.3", "1.2.3.4.5", "1..2.3", "a.b.c.d", "1.2.3.-4", ""};
		for (int i = 0; i < bad.length; i++) {
			assertFalse(bad[i], IpAddressConverter.ipV4Validate(bad[i]));
		}
		try {
			// Text with three parts makes textToNumericFormat throw IllegalArgumentException
			// instead of returning a number.
			IpAddressConverter.textToNumericFormat("10.0.0");
			fail();
		} catch (IllegalArgumentException expected) {
		}
		// Both ends of a range are included.
		assertTrue(IpAddressConverter.ipExistsInRange("10.0.0.1", "10.0.0.1-10.0.0.9"));
		assertTrue(IpAddressConverter.ipExistsInRange("10.0.0.9", "10.0.0.1-10.0.0.9"));
		assertFalse(IpAddressConverter.ipExistsInRange("10.0.0.10", "10.0.0.1-10.0.0.9"));
		// The check must compare unsigned: first octets 100 to 220 cover 200, although octets from
		// 128 up are negative as signed ints.
		assertTrue(IpAddressConverter.ipExistsInRange("200.0.0.1", "100.0.0.0-220.0.0.0"));
	}
}
