/*
 * Holds FTP constants and static helpers. From a list of server addresses, the helpers pick the
 * one sharing its first three dotted parts with a given address. They also convert dotted IPv4
 * text to a number and build time-stamped configuration file names. getNumIpAddress and
 * getStrIpAddress both take the prefix from getStrSubnetBytes, return the first match and fall
 * back to element 0.
 */
package rallevik.gui.view.config.management;

import java.text.SimpleDateFormat;
import java.util.Date;

import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;

/**
 * 类 FtpConfig：FTP相关的常量与IP地址处理工具
 */
public class FtpConfig {
	/** FTP用户名*/
	public static final String ftpUser = "ftp";
	/** FTP密码*/
	public static final String ftpPassword = "ftp";
	/** 版本*/
	public static final String version = "1";
	/** 等待时间*/
	public static final long waitTime4Down = 120 * 1000;
	/** 日期格式处理类*/
	public static SimpleDateFormat simpledf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * 得到与EMS-SERVER ip同子网段的数字格式的IP地址
	 * 
	 * @param ServerIpAddress
	 *            多个地址
	 * @param strIpAddress
	 *            EMS-SERVER ip
	 */
	public static String getNumIpAddress(String[] ServerIpAddress,
			String strIpAddress) {
		String subnetStr = getStrSubnetBytes(strIpAddress);
		for (int i = 0; i < ServerIpAddress.length; i++) {
			if (ServerIpAddress[i].startsWith(subnetStr)) {
				return String.valueOf(getLongIpByStr(ServerIpAddress[i]));
			}
		}
		return String.valueOf(getLongIpByStr(ServerIpAddress[0]));
	}

	/**
	 * 得到与EMS-SERVER ip同子网段的IP地址
	 */
	public static String getStrIpAddress(String[] ServerIpAddress,
			String strIpAddress) {
		String subnetStr = getStrSubnetBytes(strIpAddress);
		for (int i = 0; i < ServerIpAddress.length; i++) {
			if (ServerIpAddress[i].startsWith(subnetStr)) {
				return ServerIpAddress[i];
			}
		}
		return ServerIpAddress[0];
	}

	/**
	 * IPV4，用.分隔 得到一个long型
	 */
	public static long getLongIpByStr(String strIp) {
		int flag = 0;
		StringBuffer[] splitIp = { new StringBuffer(), new StringBuffer(),
				new StringBuffer(), new StringBuffer() };
		try {
			char letter;
			// A fourth dot indexes past the four buffers. The exception is printed and the parts
			// gathered so far are kept.
			for (int i = 0; i < strIp.length(); i++) {
				letter = strIp.charAt(i);
				if (strIp.charAt(i) != '.') {
					splitIp[flag].append(letter);
				} else {
					flag++;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// 已经完成源IP的分割

		// 开始进行由点分式向定点式的转换
		long sum = 0; // 每一段相乘所得到的总和
		long allSum = 0; // 结束时，所有段的所有相乘的结果之和
		try {
			for (int i = 0; i < splitIp.length; i++) {
				sum = new Integer(splitIp[i].toString()).intValue();
				for (int j = 0; j < splitIp.length - i - 1; j++) {
					sum = sum * 256;
				}
				allSum = allSum + sum;
				// 通过上面的处理，已经完成每一段的整数转换
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// 截断为32位有符号整数
		allSum = (int) allSum;
		return allSum;
	}

	/**
	 * 生成配置文件名称
	 * @param olt 设备类
	 * @return 配置文件的名称
	 */
	public static String getCfgFileName( OltObject olt){
		// The name is the device name, its IP in parentheses, the current time as yyyy-MM-dd
		// HH:mm:ss, and .txt.
		return olt.getName() + "(" + olt.getIpAddr() + ")" + simpledf.format(new Date()) + ".txt";
	}

	/**
	 * 得到IP 前三个字节
	 */
	public static String getStrSubnetBytes(String stripAddr) {
		// Copies characters up to and including the third dot. With fewer than three dots, the
		// whole string comes back.
		int strLength = stripAddr.length();
		int circle = 0;
		char ch;
		StringBuffer tail = new StringBuffer();
		for (int i = 0; i < strLength; i++) {
			ch = stripAddr.charAt(i);
			tail.append(ch);
			if (ch == '.') {
				circle = circle + 1;
				if (circle == 3) {
					break;
				}
			}
		}
		return tail.toString();
	}

}
