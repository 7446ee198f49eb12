/*
 * Checks ObjectHelper.recursiveCompare on a two-level structure like QxInfoStruct. Fields are
 * compared down through nested objects and byte arrays, and the first difference decides the sign.
 */
package com.rallevik.commons.utility.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Field-wise comparison that the Qx structures (QxInfoStruct: a head and a byte body) use for
 * compareTo and equals.
 */
public class ObjectHelperTest {

	static class Head {
		byte rmId;
		int seriaNo;

		Head(byte rmId, int seriaNo) {
			this.rmId = rmId;
			this.seriaNo = seriaNo;
		}
	}

	static class Struct {
		Head msgHead;
		byte[] msgBody;

		Struct(Head head, byte[] body) {
			msgHead = head;
			msgBody = body;
		}
	}

	@Test
	public void nestedFieldsAndArraysDecide() {
		// Each following assertion changes one value in a copy of a.
		Struct a = new Struct(new Head((byte) 1, 7), new byte[] { 1, 2 });
		assertEquals(0, ObjectHelper.recursiveCompare(a, new Struct(new Head((byte) 1, 7), new byte[] { 1, 2 })));
		// seriaNo 7 against 8 gives a negative result even though everything else matches.
		assertTrue(ObjectHelper.recursiveCompare(a, new Struct(new Head((byte) 1, 8), new byte[] { 1, 2 })) < 0);
		// Body bytes are compared one by one: the second byte, 2 against 1, makes a greater.
		assertTrue(ObjectHelper.recursiveCompare(a, new Struct(new Head((byte) 1, 7), new byte[] { 1, 1 })) > 0);
		// With equal leading bytes, the longer array counts as greater.
		assertTrue(ObjectHelper.recursiveCompare(a, new Struct(new Head((byte) 1, 7), new byte[] { 1 })) > 0);
		// A null or an object of another class never compares equal.
		assertTrue(ObjectHelper.recursiveCompare(a, null) != 0);
		assertTrue(ObjectHelper.recursiveCompare(a, "other") != 0);
	}
}
