/*
 * Pairs a translator with one key and translates on every getString. If the key is missing, it
 * shows a marked placeholder instead of throwing.
 */
package com.rallevik.commons.i18n;

import java.util.MissingResourceException;

/**
 * 绑定了关键字的文字, 每次取文字时按当前语言翻译, 用于语言切换后刷新的界面元素
 */
public class TranslatorElement {

	private final I18nTranslator translator;

	private final String key;

	public TranslatorElement(I18nTranslator translator, String key) {
		this.translator = translator;
		this.key = key;
	}

	/**
	 * @return 当前语言的文字, 没有该关键字时为 !key!
	 */
	public String getString() {
		try {
			return translator.getString(key);
		} catch (MissingResourceException e) {
			// With key "title", the result is "!title!". The char is joined to the String by
			// string concatenation.
			return '!' + key + '!';
		}
	}
}
