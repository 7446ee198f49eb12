/*
 * Looks up localized strings in one bundle through I18nTranslator; a missing key returns the key
 * wrapped in exclamation marks, so "Foo" gives "!Foo!".
 */
package rallevik.ems.gui.view.frameskelecton;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages {
    private static final String BUNDLE_NAME = "rallevik.ems.gui.view.frameskelecton.messages";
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
