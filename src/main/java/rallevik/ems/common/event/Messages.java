/*
 * Looks up strings by key in one bundle through a shared I18nTranslator, and returns the key
 * wrapped in '!' when MissingResourceException is thrown, so callers never see that exception.
 */
package rallevik.ems.common.event;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages {

    private static final String BUNDLE_NAME = "rallevik.ems.common.event.messages"; //$NON-NLS-1$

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
