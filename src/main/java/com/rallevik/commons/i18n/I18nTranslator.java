/*
 * Looks up localized text by key, using a bundle name fixed per instance and one process-wide
 * locale. The locale is shared through synchronized static accessors. Each lookup resolves the
 * bundle again, so a setLocale call affects all translators from their next getString.
 */
package com.rallevik.commons.i18n;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * 按当前语言从资源包(如 rallevik.ems.gui.messages, 即类路径上的 rallevik/ems/gui/messages_zh_CN.properties)
 * 取得文字. 当前语言对所有资源包有效, 默认为系统语言.
 */
public class I18nTranslator {

	/**
	 * Static, so one change applies to every translator instance.
	 */
	private static Locale locale = Locale.getDefault();

	/** 取不到当前语言的资源时直接用基础资源包, 不退到系统语言 */
	private static final ResourceBundle.Control CONTROL = ResourceBundle.Control
			.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT);

	private final String bundleName;

	/**
	 * @param bundleName 资源包的名字
	 */
	public I18nTranslator(String bundleName) {
		this.bundleName = bundleName;
	}

	public static synchronized Locale getLocale() {
		return locale;
	}

	/**
	 * 切换所有资源包的语言
	 */
	public static synchronized void setLocale(Locale newLocale) {
		locale = newLocale;
	}

	/**
	 * @param key 关键字
	 * @return 当前语言的文字
	 * @throws java.util.MissingResourceException 没有该资源包或关键字
	 */
	public String getString(String key) {
		// ResourceBundle caches loaded bundles, so repeating the lookup on each call is cheap and
		// always picks up the current locale.
		return ResourceBundle.getBundle(bundleName, getLocale(), CONTROL).getString(key);
	}
}
