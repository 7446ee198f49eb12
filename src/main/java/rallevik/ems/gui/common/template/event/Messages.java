/*
 * Looks up localized strings from the messages bundle through I18nTranslator. A missing key does
 * not throw: getString returns the key wrapped in exclamation marks, e.g. "!foo!".
 */
package rallevik.ems.gui.common.template.event;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

/**
 * 资源国际化类
 */
public class Messages {
	
	private static final String BUNDLE_NAME = "rallevik.ems.gui.common.template.event.messages";

	private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);
	
	/**
	 * 私有的构造函数
	 */
	private Messages() {
	}

	/**
	 * 根据key值获得翻译后的资源
	 * @param key	待翻译的资源
	 * @return	返回翻译成本地语言的资源
	 */
	public static String getString(String key) {
		try {
			return translator.getString(key); 
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
