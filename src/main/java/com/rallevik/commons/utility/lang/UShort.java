/*
 * Wraps a 16-bit value kept as a signed short and exposes it as 0..65535 by masking with 0xFFFF.
 * parse, toString, compareTo and the Number conversions all read through that mask, while
 * shortValue returns the raw bits.
 */
package com.rallevik.commons.utility.lang;

/**
 * 无符号16位整数. 值以 short 的位模式保存, 取值范围 0 ~ 65535, 文本形式为无符号十进制.
 */
public class UShort extends Number implements Comparable {

	private static final long serialVersionUID = 1L;

	public static final int MAX_VALUE = 0xFFFF;

	private final short value;

	/**
	 * @param value 无符号十进制文本
	 * @throws NumberFormatException 不在 -32768 ~ 65535 内(负数按 short 位模式)
	 */
	public UShort(String value) {
		this.value = parseUShort(value);
	}

	/**
	 * 把无符号十进制文本转成 short 位模式, 如 "65535" 得到 -1
	 * @throws NumberFormatException 不在 -32768 ~ 65535 内(负数按 short 位模式)
	 */
	public static short parseUShort(String s) {
		// The text is trimmed and range-checked as an int: "65535" passes and the short cast gives
		// -1, and "-1" gives the same short.
		int i = Integer.parseInt(s.trim());
		if (i < Short.MIN_VALUE || i > MAX_VALUE) {
			throw new NumberFormatException("out of unsigned short range: " + s);
		}
		return (short) i;
	}

	/**
	 * @return short 位模式的无符号十进制文本
	 */
	public static String toString(short value) {
		return Integer.toString(value & MAX_VALUE);
	}

	public int intValue() {
		// The mask undoes sign extension, so a stored -1 reads as 65535.
		return value & MAX_VALUE;
	}

	public short shortValue() {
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
		return obj instanceof UShort && ((UShort) obj).value == value;
	}

	public int hashCode() {
		return value;
	}

	public int compareTo(Object obj) {
		// Both sides lie in 0..65535, so the subtraction can't overflow.
		return intValue() - ((UShort) obj).intValue();
	}
}
