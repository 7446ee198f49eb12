/*
 * Encrypts strings to uppercase hex and back with DES, using a fixed 8-byte key cut from strKey's
 * default-charset bytes.
 */
package rallevik.ems.sysmonitor;

/**
 * 以字符串为密钥的DES加解密，密文为十六进制串；密钥不足8个字节时补0
 */
public class EncryptionDecryption {

	private final byte[] key = new byte[8];

	public EncryptionDecryption(String strKey) throws Exception {
		byte[] k = strKey.getBytes();
		// Bytes beyond the eighth are dropped.
		System.arraycopy(k, 0, key, 0, Math.min(k.length, key.length));
	}

	public String encrypt(String strIn) throws Exception {
		return DES.byte2hex(DES.encode(strIn.getBytes(), key));
	}

	public String decrypt(String strIn) throws Exception {
		return new String(DES.decode(DES.hex2byte(strIn), key));
	}
}
