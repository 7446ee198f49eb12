/*
 * Converts IPv4 addresses among dotted text, 4-byte arrays and packed ints. Text is always checked
 * by ipV4Validate before it is parsed, ints are split with unsigned shifts, and range checks mask
 * the values to long so that high addresses compare as unsigned.
 */
package com.rallevik.commons.utility.net;

/**
 * IPv4 地址在点分文本 "a.b.c.d", 4 字节数组(网络字节序)与 int 之间的转换.
 * int 形式中 a 在最高字节, 例如 "192.168.1.200" 对应 0xC0A801C8 (按 int 为负数)
 */
public final class IpAddressConverter {

	private IpAddressConverter() {
	}

	/**
	 * @param ip 点分文本, 两端空白忽略
	 * @return 4 字节数组
	 * @throws IllegalArgumentException 不是合法的 IPv4 点分文本时
	 */
	public static byte[] textToNumericArrayFormat(String ip) {
		if (!ipV4Validate(ip)) {
			throw new IllegalArgumentException("IpAddressConverter: not an IPv4 address: " + ip);
		}
		// Validation has already guaranteed exactly four all-digit parts, so this plain split
		// can't produce a wrong count.
		String[] parts = ip.trim().split("\\.");
		byte[] address = new byte[4];
		for (int i = 0; i < 4; i++) {
			// The cast keeps the low eight bits, so 200 is stored as -56.
			address[i] = (byte) Integer.parseInt(parts[i]);
		}
		return address;
	}

	/**
	 * @throws IllegalArgumentException 不是合法的 IPv4 点分文本时
	 */
	public static int textToNumericFormat(String ip) {
		return numericArrayToNumericFormat(textToNumericArrayFormat(ip));
	}

	public static String numericToTextFormat(int ip) {
		return numericArrayToTextFormat(numericToNumericArrayFormat(ip));
	}

	/**
	 * 同 numericToTextFormat
	 */
	public static String from_int(int ip) {
		return numericToTextFormat(ip);
	}

	public static byte[] numericToNumericArrayFormat(int ip) {
		// The unsigned shift plus the byte cast take each octet from the top down, so 0xC0A801C8
		// gives 0xC0, 0xA8, 0x01 and 0xC8.
		return new byte[] {(byte) (ip >>> 24), (byte) (ip >>> 16), (byte) (ip >>> 8), (byte) ip};
	}

	/**
	 * @param ip 至少 4 个字节, 只用前 4 个
	 */
	public static String numericArrayToTextFormat(byte[] ip) {
		// Masking with 0xFF turns a stored -56 back into 200.
		return (ip[0] & 0xFF) + "." + (ip[1] & 0xFF) + "." + (ip[2] & 0xFF) + "." + (ip[3] & 0xFF);
	}

	private static int numericArrayToNumericFormat(byte[] ip) {
		return (ip[0] & 0xFF) << 24 | (ip[1] & 0xFF) << 16 | (ip[2] & 0xFF) << 8 | (ip[3] & 0xFF);
	}

	/**
	 * @return 是否为 4 段 0~255 的十进制数, 以 '.' 分开, 两端空白忽略
	 */
	public static boolean ipV4Validate(String ip) {
		if (ip == null) {
			return false;
		}
		// A limit of -1 keeps trailing empty parts, so "1.2.3.4." yields five parts and "1.2.3."
		// yields an empty fourth part, and both are rejected.
		String[] parts = ip.trim().split("\\.", -1);
		if (parts.length != 4) {
			return false;
		}
		for (int i = 0; i < 4; i++) {
			// Allowing at most three digits keeps parseInt in range; leading zeros pass, so "010"
			// reads as 10.
			if (parts[i].length() == 0 || parts[i].length() > 3) {
				return false;
			}
			for (int j = 0; j < parts[i].length(); j++) {
				char c = parts[i].charAt(j);
				if (c < '0' || c > '9') {
					return false;
				}
			}
			if (Integer.parseInt(parts[i]) > 255) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @param ip 点分文本
	 * @param range "起始地址-结束地址", 两端都包含; 没有 '-' 时为单个地址
	 * @return ip 是否在范围内(按无符号数比较)
	 * @throws IllegalArgumentException 地址不合法时
	 */
	public static boolean ipExistsInRange(String ip, String range) {
		int sep = range.indexOf('-');
		String start = sep < 0 ? range : range.substring(0, sep);
		String end = sep < 0 ? range : range.substring(sep + 1);
		long value = textToNumericFormat(ip) & 0xFFFFFFFFL;
		return (textToNumericFormat(start) & 0xFFFFFFFFL) <= value
				&& value <= (textToNumericFormat(end) & 0xFFFFFFFFL);
	}
}
