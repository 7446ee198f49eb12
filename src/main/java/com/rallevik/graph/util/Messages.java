/*
 * Looks up localized text in a single bundle through one I18nTranslator that is built when the
 * class loads, and answers a missing key with a marked placeholder instead of an exception.
 */
package com.rallevik.graph.util;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

/**
 * 本地化信息的处理类。
 */
public class Messages {

    private static final String BUNDLE_NAME = "rallevik.ems.graph.util.messages";

    private Messages() {
    }

    static private I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);

    /**
     * 获取本地化信息, 缺失的key返回 !key!
     * @param key 资源文件中的key
     */
    public static String getString(String key) {
        try {
            return translator.getString(key);
        } catch (MissingResourceException e) {
            // For example, a missing key "title" comes back as "!title!", so a gap shows up on
            // screen instead of breaking the caller.
            return '!' + key + '!';
        }
    }
}
