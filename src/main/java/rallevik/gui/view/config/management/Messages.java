/*
 * Looks up localized strings from one message bundle through a shared I18nTranslator; the class
 * cannot be instantiated.
 */
package rallevik.gui.view.config.management;

import com.rallevik.commons.i18n.I18nTranslator;
import com.rallevik.commons.i18n.TranslatorElement;

import java.util.MissingResourceException;

public class Messages {
    private static final String BUNDLE_NAME = "rallevik.gui.view.config.management.messages";
    private static I18nTranslator translator =new I18nTranslator(BUNDLE_NAME);
    private Messages() {
        super();
    }

    public static String getString(String key) {
        try {
            return translator.getString(key);
        } catch (MissingResourceException e) {
            // A missing key yields the key wrapped in exclamation marks, e.g. ftp.Stop becomes
            // !ftp.Stop!, so callers get no exception.
            return '!' + key + '!';
        }
    }

    /**
     * The int argument is not read; the element holds only the translator and the key.
     */
    public static TranslatorElement getString(String key,int i) {
        return new TranslatorElement(translator,key);
    }
}
