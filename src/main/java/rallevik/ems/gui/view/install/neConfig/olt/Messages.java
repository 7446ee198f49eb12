/*
 * Looks up localized strings for this package through an I18nTranslator bound to the package's
 * message bundle.
 */
package rallevik.ems.gui.view.install.neConfig.olt;

import com.rallevik.commons.i18n.I18nTranslator;
import com.rallevik.commons.i18n.TranslatorElement;

import java.util.MissingResourceException;

public class Messages {
    private static final String BUNDLE_NAME = "rallevik.ems.gui.view.install.neConfig.olt.messages"; //$NON-NLS-1$

    private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);
    
    private Messages() {
    }

    public static String getString(String key) {
        try {
            return translator.getString(key);
        } catch (MissingResourceException e) {
            // A missing key comes back wrapped in exclamation marks, for example "!Notice!", so
            // the gap shows in the UI instead of throwing.
            return '!' + key + '!';
        }
    }
    
    /**
     * The int argument is ignored; it only selects this overload, which returns an element tied to
     * the translator and key.
     */
    public static TranslatorElement getString(String key, int i){
        return new TranslatorElement(translator, key);
    }
}
