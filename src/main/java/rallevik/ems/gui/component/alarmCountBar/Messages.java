/*
 * Looks up this package's translated UI strings through one shared I18nTranslator, either at once
 * as a String or later through a TranslatorElement bound to a key.
 */
package rallevik.ems.gui.component.alarmCountBar;

import com.rallevik.commons.i18n.I18nTranslator;
import com.rallevik.commons.i18n.TranslatorElement;

import java.util.MissingResourceException;


public class Messages {
    private static final String BUNDLE_NAME = "rallevik.ems.gui.component.alarmCountBar.messages";

    private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);
    
    private Messages() {
    }

    /**
     * A missing key does not throw; for example, "Foo" comes back as "!Foo!".
     */
    public static String getString(String key) {
        try {
        	return translator.getString(key);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }

    /**
     * The int argument is ignored; the returned element stores only the translator and the key.
     */
    public static TranslatorElement getString(String key, int i) {
        return new TranslatorElement(translator, key);
    }
}
