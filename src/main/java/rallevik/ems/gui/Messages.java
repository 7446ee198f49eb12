/*
 * Looks up localized GUI strings in the rallevik.ems.gui.messages bundle through one shared
 * translator; the private constructor leaves only the static lookup.
 */
package rallevik.ems.gui;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages {
    private static final String BUNDLE_NAME = "rallevik.ems.gui.messages"; //$NON-NLS-1$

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
