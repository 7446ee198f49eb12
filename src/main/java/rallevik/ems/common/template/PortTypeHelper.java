/*
 * Loads port-type definitions from the template directory into a static map and converts port
 * descriptions into hexadecimal port codes. getPortTypeObject loads the map on first use, and
 * loadDatas can be called again to reload it.
 */
package rallevik.ems.common.template;

import com.rallevik.commons.utility.debug.Debugger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import rallevik.ems.common.utility.ConfigFilePath;

/**
 * 端口类型模板：读取模板目录下的PortType.xml，每个&lt;PortType portType cName eName/&gt;为一种端口类型
 */
public class PortTypeHelper {
	/**
	 * Keys are String.valueOf of the short portType and values are PortTypeObject; an empty map
	 * means nothing has been loaded yet.
	 */
	private static Map reposity = new HashMap();

	private PortTypeHelper() {
	}

	/**
	 * 读取失败时记录日志，查询时得到PortTypeObject.NULL
	 */
	public static void loadDatas() {
		reposity.clear();
		try {
			// The file name is appended to the template path with no separator added.
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(ConfigFilePath.getTemplateFilePath() + "PortType.xml"))
					.getElementsByTagName("PortType");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);
				// A missing or non-numeric portType attribute throws, and the catch below then
				// skips this and every later element while keeping those already added; values
				// outside short range wrap, e.g. 65535 becomes -1.
				short type = (short) Integer.parseInt(e.getAttribute("portType"));
				reposity.put(String.valueOf(type), new PortTypeObject(type, e.getAttribute("cName"), e.getAttribute("eName")));
			}
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("[PortTypeHelper.loadDatas]", ex);
		}
	}

	/**
	 * 未知类型返回PortTypeObject.NULL
	 */
	public static PortTypeObject getPortTypeObject(final short portType) {
		// An empty map triggers a load, so if the file fails to load, every call retries the read.
		if (reposity.isEmpty()) {
			loadDatas();
		}
		PortTypeObject obj = (PortTypeObject) reposity.get(String.valueOf(portType));
		return obj == null ? PortTypeObject.NULL : obj;
	}

	/**
	 * 十六进制串转int，无法解析时返回0
	 */
	public static int hex2IntNoException(String hex) {
		try {
			return Integer.parseInt(hex.trim(), 16);
		} catch (Exception ex) {
			return 0;
		}
	}

	/**
	 * 由端口描述(如"GigabitEthernet1/0/1"、"FastEthernet0/3"、"GE-1/2"、"Eth1/5")得到端口号的十六进制形式：
	 * 千兆口"305"、百兆口"202"，后接槽位和端口各两位十六进制。GigabitEthernet的槽位加1。
	 * 不认识的描述返回null。
	 */
	public static String portDescrHex(String descr) throws Exception {
		String[] prefix305 = {"GigaEthernet", "GX-", "GE-", "GEGX-", "GEFX-", "GECX-", "GEMX-"};
		String[] prefix202 = {"FastEthernet", "FETX-", "FEFX-"};
		if (descr.startsWith("GigabitEthernet")) {
			String[] portinfo = descr.substring(15).trim().split("/");
			// Trace: "GigabitEthernet1/0/1" splits into 1, 0, 1; slot 1+1 gives "02" and the last
			// part gives "01", so the result is "3050201".
			return "305" + toHex(String.valueOf(Integer.parseInt(portinfo[0].trim()) + 1)) + toHex(portinfo[portinfo.length - 1]);
		}
		for (int i = 0; i < prefix202.length; i++) {
			if (descr.startsWith(prefix202[i])) {
				String[] portinfo = descr.substring(prefix202[i].length()).trim().split("/");
				return "202" + toHex(portinfo[0]) + toHex(portinfo[1]);
			}
		}
		for (int i = 0; i < prefix305.length; i++) {
			if (descr.startsWith(prefix305[i])) {
				String[] portinfo = descr.substring(prefix305[i].length()).trim().split("/");
				return "305" + toHex(portinfo[0]) + toHex(portinfo[1]);
			}
		}
		// Fallback: only the one character before the first slash is taken as the slot, so
		// "Eth1/5" gives "2020105".
		if (descr.contains("/")) {
			int point = descr.indexOf("/");
			return "202" + toHex(String.valueOf(descr.charAt(point - 1))) + toHex(descr.substring(point + 1));
		}
		return null;
	}

	/** 十进制串转小写十六进制，0..15补成两位 */
	public static String toHexNoException(String str) {
		return toHex(str);
	}

	/** 0..15补成两位小写十六进制 */
	private static String toHex(String str) {
		// Values of 16 and more are not padded, e.g. 20 gives "14"; a non-decimal string throws
		// NumberFormatException.
		int value = Integer.parseInt(str.trim());
		return value < 16 ? "0" + Integer.toHexString(value) : Integer.toHexString(value);
	}
}
