/*
 * Supplies localised strings for this package, either resolved at once or as a TranslatorElement
 * that can be re-read after a locale change.
 */
package rallevik.ems.gui.view.top.mainTop.neMap;

import com.rallevik.commons.i18n.I18nTranslator;
import com.rallevik.commons.i18n.TranslatorElement;

import java.util.MissingResourceException;

public class Messages {

    private static final String BUNDLE_NAME = "rallevik.ems.gui.view.top.mainTop.neMap.messages";

    private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return translator.getString(key);
        } catch (MissingResourceException e) {
            // A missing key returns as !key! instead of throwing.
            return '!' + key + '!';
        }
    }

    public static TranslatorElement getString(String key, int i) {
        // The int argument is not read; this overload differs from the one above by returning an
        // element bound to the key rather than a resolved string.
        return new TranslatorElement(translator, key);
    }

}
