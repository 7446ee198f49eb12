/*
 * Converts numbers held as text: decimal to zero-padded lower-case hex for MAC-style bytes, and
 * hex back to int.
 */
package com.rallevik.ipconf.util;

/**
 * Number conversions for MAC addresses and packet fields.
 */
public class NumberUtil {

	private NumberUtil() {
	}

	/**
	 * ToHex - Decimal Text To Two Hex Digits
	 * For example "188" gives "bc" and "5" gives "05".
	 * 
	 * @param decimal a decimal number as text
	 * @return the number in lower-case hex, at least two digits
	 */
	public static String toHex(String decimal) {
		String hex = Integer.toHexString(Integer.parseInt(decimal.trim()));
		// Pads only up to two digits, so "4096" gives "1000" and "-1" gives "ffffffff".
		return hex.length() < 2 ? "0" + hex : hex;
	}

	/**
	 * Hex2Int - Hex Text To Number
	 * For example "1c" gives 28; text that is not hex throws NumberFormatException.
	 * 
	 * @param hex hex digits without "0x"
	 * @return the number
	 */
	public static int hex2Int(String hex) {
		return Integer.parseInt(hex.trim(), 16);
	}
}
