/*
 * Hashes a string's default-charset bytes with MessageDigest and formats them through
 * DES.byte2hex; any failure returns an empty string.
 */
package rallevik.ems.sysmonitor;

import java.security.MessageDigest;

/**
 * MD5摘要，结果为32位大写十六进制串
 */
public class MD5 {

	private static final MD5 instance = new MD5();

	private MD5() {
	}

	public static MD5 getInstance() {
		return instance;
	}

	public String getMD5ofStr(String str) {
		try {
			return DES.byte2hex(MessageDigest.getInstance("MD5").digest(str.getBytes()));
		} catch (Exception ex) {
			return "";
		}
	}
}
