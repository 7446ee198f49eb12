/*
 * Wraps a 32-bit value kept as a signed int. Unsigned views come from masking into a long, which
 * drives toString, longValue, the floating-point conversions and compareTo, while intValue hands
 * back the raw bits.
 */
package com.rallevik.commons.utility.lang;

/**
 * 无符号32位整数. 值以 int 的位模式保存, 取值范围 0 ~ 4294967295, 文本形式为无符号十进制.
 */
public class UInteger extends Number implements Comparable {

	private static final long serialVersionUID = 1L;

	public static final long MAX_VALUE = 0xFFFFFFFFL;

	private final int value;

	/**
	 * @param value 位模式, 如 -1 表示 4294967295
	 */
	public UInteger(int value) {
		this.value = value;
	}

	/**
	 * @param value 无符号十进制文本
	 * @throws NumberFormatException 不在 -2147483648 ~ 4294967295 内(负数按 int 位模式)
	 */
	public UInteger(String value) {
		this.value = parseUInteger(value);
	}

	/**
	 * 把无符号十进制文本转成 int 位模式, 如 "4294967295" 得到 -1
	 * @throws NumberFormatException 不在 -2147483648 ~ 4294967295 内(负数按 int 位模式)
	 */
	public static int parseUInteger(String s) {
		// Parsing as a long lets "4294967295" be read before the range check; the cast then keeps
		// the low 32 bits, giving -1.
		long l = Long.parseLong(s.trim());
		if (l < Integer.MIN_VALUE || l > MAX_VALUE) {
			throw new NumberFormatException("out of unsigned int range: " + s);
		}
		return (int) l;
	}

	public static UInteger valueOf(String s) {
		return new UInteger(s);
	}

	/**
	 * @return int 位模式按无符号数得到的值, 如 -1 得到 4294967295
	 */
	public static long IntToUInt(int value) {
		// The int is sign-extended to a long before masking, so -1 becomes 0xFFFFFFFF, which is
		// 4294967295.
		return value & MAX_VALUE;
	}

	/**
	 * @return int 位模式的无符号十进制文本
	 */
	public static String toString(int value) {
		return Long.toString(IntToUInt(value));
	}

	public int intValue() {
		// Unlike UByte and UShort, intValue returns the stored bit pattern, so values above
		// 2147483647 come back negative.
		return value;
	}

	public long longValue() {
		return IntToUInt(value);
	}

	public float floatValue() {
		return longValue();
	}

	public double doubleValue() {
		return longValue();
	}

	public String toString() {
		return toString(value);
	}

	public boolean equals(Object obj) {
		return obj instanceof UInteger && ((UInteger) obj).value == value;
	}

	public int hashCode() {
		return value;
	}

	public int compareTo(Object obj) {
		long other = ((UInteger) obj).longValue();
		// The values are compared as longs because an int difference of unsigned values could
		// overflow, as with 4294967295 against 0.
		return longValue() < other ? -1 : (longValue() == other ? 0 : 1);
	}
}
