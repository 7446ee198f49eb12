/*
 * Looks up localized strings from one resource bundle through a single translator created when the
 * class loads. The private constructor leaves only the static lookups.
 */
package com.rallevik.graph;

import com.rallevik.commons.i18n.I18nTranslator;
import com.rallevik.commons.i18n.TranslatorElement;

import java.util.MissingResourceException;

/**
 * 本地化信息的处理类。
 * 
 */
public class Messages {

    private static final String BUNDLE_NAME = "rallevik.ems.graph.messages";

    private Messages() {
    }

    static private I18nTranslator translator = new I18nTranslator(
            BUNDLE_NAME);

    /**
     * 获取本地化信息
     * @param key 资源文件中的key
     */
    public static String getString(String key) {
        try {
            return translator.getString(key);
        } catch (MissingResourceException e) {
            // A missing key gives the key wrapped in exclamation marks instead of throwing. For
            // example, key "title" returns "!title!", so absent entries stay visible on screen.
            return '!' + key + '!';
        }
    }
  //返回绑定了翻译器和key的UI元素
    public static TranslatorElement getString(String key,int c) 
    {
    	return new TranslatorElement(translator, key);

}
}
