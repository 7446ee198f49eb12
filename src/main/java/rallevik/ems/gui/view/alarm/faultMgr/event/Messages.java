/*
 * Resolves UI text keys through an I18nTranslator for this package's bundle; a missing key comes
 * back wrapped in exclamation marks, such as !Code!, so the gap shows on screen.
 */
package rallevik.ems.gui.view.alarm.faultMgr.event;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages {

    private static final String BUNDLE_NAME = "rallevik.ems.gui.view.alarm.faultMgr.event.messages"; //$NON-NLS-1$

    private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);
    private Messages() {
        // Do not instantiate
    }

    public static String getString(String key) {
        try {
            return translator.getString(key);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
}
