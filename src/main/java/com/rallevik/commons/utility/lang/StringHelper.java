/*
 * A static facade with the same method names as com.rallevik.draw.optswing.StringHelper. Every
 * method forwards its arguments unchanged and returns the delegate's result as is, so behaviour on
 * null, empty or malformed input, and any exception, comes from that class. Code in the commons
 * package can call these methods without referring to the optswing package itself.
 */
package com.rallevik.commons.utility.lang;

/**
 * 字符串的切分, 拼接与十六进制转换. 转交 com.rallevik.draw.optswing.StringHelper.
 */
public final class StringHelper {

	private StringHelper() {
	}

	/**
	 * 按字面的 token 切分, 相邻的 token 之间得到空串
	 */
	public static String[] token(String source, String token) {
		return com.rallevik.draw.optswing.StringHelper.token(source, token);
	}

	/**
	 * 用 token 连接数组中非空的元素
	 */
	public static String catString(String[] array, String token) {
		return com.rallevik.draw.optswing.StringHelper.catString(array, token);
	}

	public static String byteArray2HexString(byte[] array) {
		return com.rallevik.draw.optswing.StringHelper.byteArray2HexString(array);
	}

	public static String byteArray2HexString(byte[] array, String strSplit) {
		return com.rallevik.draw.optswing.StringHelper.byteArray2HexString(array, strSplit);
	}

	/**
	 * The one-argument form and the separator-taking form below map one to one onto the delegate's
	 * overloads of the same shape.
	 */
	public static byte[] hexString2ByteArray(String src) {
		return com.rallevik.draw.optswing.StringHelper.hexString2ByteArray(src);
	}

	public static byte[] hexString2ByteArray(String src, char split) {
		return com.rallevik.draw.optswing.StringHelper.hexString2ByteArray(src, split);
	}

	public static String int2HexString(int n) {
		return com.rallevik.draw.optswing.StringHelper.int2HexString(n);
	}

	/**
	 * The delegate's checked Exception is declared here too and passes straight to the caller.
	 */
	public static String intArray2HexString(int[] ints) throws Exception {
		return com.rallevik.draw.optswing.StringHelper.intArray2HexString(ints);
	}

	public static int[] String2intArray(String src) {
		return com.rallevik.draw.optswing.StringHelper.String2intArray(src);
	}

	public static int[] byteArray2intArray(byte[] bytes) {
		return com.rallevik.draw.optswing.StringHelper.byteArray2intArray(bytes);
	}

	/**
	 * @return 整数形式的IP地址的点分文本
	 */
	public static String getstrIPByInt(int address) {
		// The int is handed over as given; this class does no byte-order conversion of its own.
		return com.rallevik.draw.optswing.StringHelper.getstrIPByInt(address);
	}

	public static String subString(String src, int beginIndex, int length) {
		return com.rallevik.draw.optswing.StringHelper.subString(src, beginIndex, length);
	}
}
