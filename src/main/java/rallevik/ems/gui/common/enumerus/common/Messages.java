/*
 * Resolves display labels for this package's enumerations through one shared I18nTranslator bound
 * to a fixed bundle name.
 */
package rallevik.ems.gui.common.enumerus.common;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages {

    private static final String BUNDLE_NAME = "rallevik.ems.gui.common.enum.common.messages";

    private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);
    
    private Messages() {
    }

    public static String getString(String key) {
        try {
            return translator.getString(key);
        }
        catch (MissingResourceException e) {
            // A missing key comes back between exclamation marks, e.g. "!OpState.ENABLE!", instead
            // of the exception escaping a caller's static initializer.
            return '!' + key + '!';
        }
    }
}
