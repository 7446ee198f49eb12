/*
 * Looks up this package's localized UI strings by key through an I18nTranslator built on the
 * messages bundle.
 */
package rallevik.ems.gui.view.install.neConfig;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages {

    private static final String BUNDLE_NAME = "rallevik.ems.gui.view.install.neConfig.messages";
    private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return translator.getString(key);
        } catch (MissingResourceException e) {
            // A missing key gives the key between exclamation marks, such as
            // "!Device.QueryInfoFail!", rather than an exception.
            return '!' + key + '!';
        }
    }

}
