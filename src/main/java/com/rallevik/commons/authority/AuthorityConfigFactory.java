/*
 * Maps a UI operation key to the lowest role allowed to perform it. Two XML files are loaded once,
 * lazily, under the class lock. Each file becomes a map from element name to trimmed text. The key
 * is then looked up in both maps, and the pair of answers is turned into one of three role names.
 */
package com.rallevik.commons.authority;

import com.rallevik.commons.utility.debug.Debugger;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * 界面操作所需的最低用户角色. 取自 resources/config/PowerOperator.xml (操作员, 级别 2) 与
 * PowerMonitor.xml (监视员, 级别 3): 根下每个元素名为一个操作键, 文本为 true 时该级别可用,
 * 未列出的键该级别也可用. 两个文件只在第一次调用时读入
 */
public final class AuthorityConfigFactory {

	private static final String CONFIG_PATH = System.getProperty("user.dir") + File.separator
			+ "resources" + File.separator + "config" + File.separator;

	private static Map operatorPower = null;

	private static Map monitorPower = null;

	private static boolean loaded = false;

	private AuthorityConfigFactory() {
	}

	/**
	 * @param cls 发起操作的界面类; 操作键在各界面间共用, 查找只按 key
	 * @param key 操作键
	 * @return 可以执行该操作的最低角色: "monitor" (所有用户), "operator" (级别 0~2) 或
	 *         "maintainer" (级别 0~1)
	 */
	public static synchronized String getAuthority(Class cls, String key) {
		// The load happens only once, even when a file is missing or fails to parse. A failure is
		// therefore not retried until the process restarts.
		if (!loaded) {
			operatorPower = load("PowerOperator.xml");
			monitorPower = load("PowerMonitor.xml");
			loaded = true;
		}
		boolean operator = isAllowed(operatorPower, key);
		boolean monitor = isAllowed(monitorPower, key);
		// With operator=true and monitor=true the result is "monitor"; with true/false it is
		// "operator". Any case where operator is false, including false/true, gives "maintainer".
		if (operator && monitor) {
			return "monitor";
		}
		return operator ? "operator" : "maintainer";
	}

	/**
	 * @return 配置已读入且键未列出或其值为 true 时为 true
	 */
	private static boolean isAllowed(Map power, String key) {
		// A null map comes only from a parse failure in load, so every key is denied for that
		// level.
		if (power == null) {
			return false;
		}
		String value = (String) power.get(key);
		// A listed value counts only if it is exactly "true" after trimming, so "TRUE" or "yes"
		// deny.
		return value == null || "true".equals(value);
	}

	private static Map load(String fileName) {
		Map power = new HashMap();
		File file = new File(CONFIG_PATH + fileName);
		// A missing file gives an empty map, which allows every key. A parse error returns null
		// instead, which denies every key.
		if (!file.isFile()) {
			Debugger.getLogger().logError("AuthorityConfigFactory::load: " + file + " not found");
			return power;
		}
		try {
			Element root = new SAXBuilder().build(file).getRootElement();
			for (Iterator it = root.getChildren().iterator(); it.hasNext();) {
				Element e = (Element) it.next();
				// If an element name repeats, the later element's text overwrites the earlier one.
				power.put(e.getName(), e.getTextTrim());
			}
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("AuthorityConfigFactory::load: " + file, ex);
			return null;
		}
		return power;
	}
}
