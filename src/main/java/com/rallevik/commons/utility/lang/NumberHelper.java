/*
 * Text checks for integers, plus a pass-through to UInteger parsing.
 */
package com.rallevik.commons.utility.lang;

/**
 * 数字文本的检查
 */
public final class NumberHelper {

	private NumberHelper() {
	}

	/**
	 * @param s 文本
	 * @return s 是否为 int 范围内的十进制整数
	 */
	public static boolean isValidInt(String s) {
		if (s == null) {
			return false;
		}
		try {
			// Nothing is trimmed here, so " 5" is reported invalid although parseUInt accepts it;
			// values beyond int range, such as "2147483648", also fail.
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException ex) {
			return false;
		}
	}

	/**
	 * 无符号十进制文本转成 int 位模式, 同 UInteger.parseUInteger
	 */
	public static int parseUInt(String s) {
		return UInteger.parseUInteger(s);
	}
}
