/*
 * Static helpers that convert IPv4 addresses between dotted text, a packed long and hexadecimal
 * text, and split a port number into its slot and port bytes.
 */
package rallevik.ems.gui.view.top.autoTopo;

/**
 * IP 地址及端口号的转换
 */
public class IpAddressConver
{
	private IpAddressConver()
	{}

	/**
	 * "a.b.c.d" -> a*2^24 + b*2^16 + c*2^8 + d
	 */
	public static long getLongIpByStr(String strIp)
	{
		String[] parts = strIp.trim().split("\\.");
		if (parts.length != 4)
		{
			throw new NumberFormatException("bad ip address: " + strIp);
		}
		long ip = 0;
		for (int i = 0; i < 4; i++)
		{
			int b = Integer.parseInt(parts[i]);
			if (b < 0 || b > 255)
			{
				throw new NumberFormatException("bad ip address: " + strIp);
			}
			ip = (ip << 8) | b;
		}
		return ip;
	}

	public static String getStrIpByLong(long ip)
	{
		return ((ip >> 24) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 8) & 0xff) + "." + (ip & 0xff);
	}

	/**
	 * 十六进制形式的地址 (如 "0x0a000001"、"0a 00 00 01"、"0A:00:00:01") 转为 "10.0.0.1"
	 */
	public static String getStrIpByHex(String hex)
	{
		String s = hex.trim();
		if (s.startsWith("0x") || s.startsWith("0X"))
		{
			s = s.substring(2);
		}
		// Separators are dropped only after the prefix is cut, and exactly eight hex digits must
		// remain.
		s = s.replaceAll("[^0-9a-fA-F]", "");
		if (s.length() != 8)
		{
			throw new NumberFormatException("bad hex ip address: " + hex);
		}
		return getStrIpByLong(Long.parseLong(s, 16));
	}

	/**
	 * 十六进制字符转为数值：'0'-'9' 为 0-9，'a'-'f' (或 'A'-'F') 为 10-15
	 */
	public static int converCharToInt(char c)
	{
		int value = Character.digit(c, 16);
		if (value < 0)
		{
			throw new NumberFormatException("not a hex digit: " + c);
		}
		return value;
	}

	/**
	 * 本端端口号：低字节为端口，次低字节为槽位
	 */
	public static int getIntLocalSlotNumF(int portNum)
	{
		// E.g. portNum 0x0305 (773) gives slot 3 here and port 5 from getIntLocalPortNumF.
		return (portNum >> 8) & 0xff;
	}

	public static int getIntLocalPortNumF(int portNum)
	{
		return portNum & 0xff;
	}

	/**
	 * 对端端口号 ("0x" 开头的十六进制)：低字节为端口，次低字节为槽位
	 */
	public static int getIntRemSlotNumF(String portNum)
	{
		return (parseHex(portNum) >> 8) & 0xff;
	}

	public static int getIntRemPortNum(String portNum)
	{
		return parseHex(portNum) & 0xff;
	}

	private static int parseHex(String hex)
	{
		String s = hex.trim();
		if (s.startsWith("0x") || s.startsWith("0X"))
		{
			s = s.substring(2);
		}
		// There is no length check here, unlike getStrIpByHex: extra digits keep only the low 32
		// bits after the cast, and an empty string makes parseLong throw.
		return (int) Long.parseLong(s.replaceAll("[^0-9a-fA-F]", ""), 16);
	}
}
