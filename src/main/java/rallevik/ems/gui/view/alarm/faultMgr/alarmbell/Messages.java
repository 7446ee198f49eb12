/*
 * Looks up localized strings from this package's bundle through I18nTranslator; a missing key
 * comes back wrapped in exclamation marks, e.g. "!AlarmBellSetDialog.ok!", instead of throwing.
 */
package rallevik.ems.gui.view.alarm.faultMgr.alarmbell;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

/**
 * 国际化多语言消息类, 使用国际化工具类
 * 
 */
public class Messages {
    private static final String BUNDLE_NAME = "rallevik.ems.gui.view.alarm.faultMgr.alarmbell.messages"; //$NON-NLS-1$

    private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return translator.getString(key);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
}
