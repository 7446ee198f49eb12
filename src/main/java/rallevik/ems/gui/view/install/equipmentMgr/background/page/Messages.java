/*
 * Returns localized strings for this package's panels from one message bundle, loaded once into a
 * static translator.
 */
package rallevik.ems.gui.view.install.equipmentMgr.background.page;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

/**
 * 国际化消息类
 *
 */
public class Messages {

	/**
	 * 该面板使用的国际化配置文件
	 */
    private static final String BUNDLE_NAME = "rallevik.ems.gui.view.install.equipmentMgr.background.page.messages"; //$NON-NLS-1$

    /**
     * 国际化翻译器
     */
    private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);

    /**
     * 默认构造函数
     */
    private Messages() {

    }

    /**
     * 根据指定主键获取国际化配置信息，如果没有找到，则返回原字符串
     * 目的是防止没有配置信息返回空，破坏运行流程
     * @param key
     * @return the value, or "!key!"
     */
    public static String getString(String key) {
        try {
            return translator.getString(key);
        } catch (MissingResourceException e) {
            // A missing key such as "Foo" returns "!Foo!", so the gap shows in the UI. Other
            // exceptions propagate.
            return '!' + key + '!';
        }
    }
}
