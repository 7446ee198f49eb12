/*
 * Computes MD5 and SHA-1 digests of text taken one byte per character. MD5 is returned as
 * lowercase hex and SHA-1 as raw bytes. Both go through one private digest helper.
 */
package com.rallevik.base;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要算法. 文本按 ISO-8859-1 取字节, 即每个字符(0~255)为一个字节
 */
public final class Hash {

	private Hash() {
	}

	/**
	 * @return MD5 摘要的十六进制小写文本, 32 个字符
	 */
	public static String getMD5ToString(String text) {
		byte[] digest = digest("MD5", text);
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < digest.length; i++) {
			// The mask after the shift drops the sign bits that a negative byte brings. The byte
			// 0xA5 gives 'a' and then '5', so 16 bytes always make 32 characters.
			buf.append(Character.forDigit((digest[i] >> 4) & 0xF, 16));
			buf.append(Character.forDigit(digest[i] & 0xF, 16));
		}
		return buf.toString();
	}

	/**
	 * @return SHA-1 摘要, 20 个字节
	 */
	public static byte[] getSHAToByte(String text) {
		return digest("SHA-1", text);
	}

	private static byte[] digest(String algorithm, String text) {
		try {
			return MessageDigest.getInstance(algorithm).digest(text.getBytes("ISO-8859-1"));
		} catch (NoSuchAlgorithmException e) {
			// MD5, SHA-1 and ISO-8859-1 must be present on every Java platform, so these checked
			// exceptions are rethrown as unchecked ones.
			throw new IllegalStateException(e.getMessage());
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
}
