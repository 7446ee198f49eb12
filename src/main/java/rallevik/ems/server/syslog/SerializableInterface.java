package rallevik.ems.server.syslog;

/**
 * 把对象序列化为Byte[]的定义接口
 * 
 */
public interface SerializableInterface {
	/**
	 * encode Object 
	 * @return byte[]
	 */
	public byte[] encode();
	/**
	 * decode byte[] to object
	 * @param bytess
	 */
	
	public void decode(byte[] bytess);
}
