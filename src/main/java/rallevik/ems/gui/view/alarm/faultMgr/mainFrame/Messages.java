/*
 * Looks up strings in this package's message bundle through one shared translator. getString
 * returns the translation or, for a missing key, the key wrapped in exclamation marks, for example
 * "!FaultMgrMenu.Help!". The two-argument form never reads its int and returns a TranslatorElement
 * built from the translator and the key.
 */
package rallevik.ems.gui.view.alarm.faultMgr.mainFrame;

import com.rallevik.commons.i18n.I18nTranslator;
import com.rallevik.commons.i18n.TranslatorElement;

import java.util.MissingResourceException;

/**
 * 消息处理器
 *
 */
public class Messages {
    /**bindle内容*/
    private static final String BUNDLE_NAME = "rallevik.ems.gui.view.alarm.faultMgr.mainFrame.messages";
    private static I18nTranslator translator=new I18nTranslator(BUNDLE_NAME);
    private Messages() {
    }

    /**
     * 获取国际化消息
     * @param key 关键字
     * @return String
     */
    public static String getString(String key) {
        try {
            return translator.getString(key);
        } catch (MissingResourceException e) {
            return ('!' + key + '!');
        }
    }
    
    public static TranslatorElement
    getString(String key, int i)
    {
    	return new TranslatorElement(translator, key);
    }
}
