/*
 * Wraps JCE DES. encode and decode build a fresh key and Cipher on every call and let every
 * exception reach the caller. byte2hex and hex2byte carry binary data as text, and
 * EncryptionDecryption and MD5 use them for that.
 */
package rallevik.ems.sysmonitor;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密(ECB，PKCS5填充)及十六进制串转换；密钥取key的前8个字节
 */
public class DES {

	private static final String ALGORITHM = "DES";

	private DES() {
	}

	public static byte[] encode(byte[] data, byte[] key) throws Exception {
		return doFinal(Cipher.ENCRYPT_MODE, data, key);
	}

	public static byte[] decode(byte[] data, byte[] key) throws Exception {
		return doFinal(Cipher.DECRYPT_MODE, data, key);
	}

	private static byte[] doFinal(int mode, byte[] data, byte[] key) throws Exception {
		// DESKeySpec uses the first 8 bytes of key and throws InvalidKeyException if fewer are
		// given.
		SecretKey secretKey = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new DESKeySpec(key));
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(mode, secretKey);
		return cipher.doFinal(data);
	}

	/** 字节数组转大写十六进制串 */
	public static String byte2hex(byte[] b) {
		StringBuffer hs = new StringBuffer();
		for (int n = 0; n < b.length; n++) {
			// Masking with 0xFF stops sign extension, so byte -1 gives "ff"; one-digit results are
			// padded, so 0x0A gives "0a".
			String stmp = Integer.toHexString(b[n] & 0xFF);
			if (stmp.length() == 1)
				hs.append('0');
			hs.append(stmp);
		}
		return hs.toString().toUpperCase();
	}

	/** 十六进制串转字节数组，长度须为偶数 */
	public static byte[] hex2byte(String hex) {
		if (hex.length() % 2 != 0)
			throw new IllegalArgumentException("hex length is odd");
		byte[] b = new byte[hex.length() / 2];
		for (int n = 0; n < b.length; n++)
			b[n] = (byte) Integer.parseInt(hex.substring(2 * n, 2 * n + 2), 16);
		return b;
	}
}
