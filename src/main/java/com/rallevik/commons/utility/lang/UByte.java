/*
 * Wraps an 8-bit value kept as a signed byte and exposes it as 0..255 by masking with 0xFF.
 * Parsing, the string forms, ordering and the Number conversions all read through byteToUByte,
 * while byteValue returns the raw bits.
 */
package com.rallevik.commons.utility.lang;

/**
 * 无符号8位整数. 值以 byte 的位模式保存, 取值范围 0 ~ 255, 文本形式为无符号十进制.
 */
public class UByte extends Number implements Comparable {

	private static final long serialVersionUID = 1L;

	public static final int MAX_VALUE = 0xFF;

	private final byte value;

	/**
	 * @param value 无符号十进制文本
	 * @throws NumberFormatException 不在 -128 ~ 255 内(负数按 byte 位模式)
	 */
	public UByte(String value) {
		this.value = parseUByte(value);
	}

	/**
	 * 把无符号十进制文本转成 byte 位模式, 如 "255" 得到 -1
	 * @throws NumberFormatException 不在 -128 ~ 255 内(负数按 byte 位模式)
	 */
	public static byte parseUByte(String s) {
		// The text is trimmed, so " 200 " parses. The value is range-checked as an int, so "200"
		// passes and the cast keeps its low eight bits, -56; "-1" and "255" both give the same
		// byte.
		int i = Integer.parseInt(s.trim());
		if (i < Byte.MIN_VALUE || i > MAX_VALUE) {
			throw new NumberFormatException("out of unsigned byte range: " + s);
		}
		return (byte) i;
	}

	/**
	 * @return byte 位模式按无符号数得到的值, 如 -1 得到 255
	 */
	public static int byteToUByte(byte value) {
		// The mask undoes sign extension, so -1 (0xFFFFFFFF as an int) becomes 255.
		return value & MAX_VALUE;
	}

	/**
	 * @return byte 位模式的无符号十进制文本
	 */
	public static String toString(byte value) {
		return Integer.toString(byteToUByte(value));
	}

	public int intValue() {
		return byteToUByte(value);
	}

	public byte byteValue() {
		return value;
	}

	public long longValue() {
		return intValue();
	}

	public float floatValue() {
		return intValue();
	}

	public double doubleValue() {
		return intValue();
	}

	public String toString() {
		return toString(value);
	}

	public boolean equals(Object obj) {
		return obj instanceof UByte && ((UByte) obj).value == value;
	}

	public int hashCode() {
		// The signed byte is used as the hash, which agrees with equals because both look at the
		// same bits.
		return value;
	}

	public int compareTo(Object obj) {
		// Both sides lie in 0..255, so the difference can't overflow.
		return intValue() - ((UByte) obj).intValue();
	}
}
