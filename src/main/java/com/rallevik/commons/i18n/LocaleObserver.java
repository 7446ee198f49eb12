package com.rallevik.commons.i18n;

/**
 * 界面语言切换的观察者
 */
public interface LocaleObserver {

	/**
	 * 语言切换后按新语言刷新文字
	 */
	void changeLocale();
}
