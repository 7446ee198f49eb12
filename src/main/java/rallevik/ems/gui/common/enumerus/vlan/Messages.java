package rallevik.ems.gui.common.enumerus.vlan;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

/**
 * Convenience class to hold the i18n translator
 */
public class Messages {
    private static final String BUNDLE_NAME = "rallevik.ems.gui.common.enum.vlan.messages"; //$NON-NLS-1$
    private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);

    private Messages() {
    }

    /**
     * Get the localized string
     * 
     * @param key
     * @return The translated string
     */
    public static String getString(String key) {
        try {
            return translator.getString(key);
        } catch (MissingResourceException e) {
            // A missing key yields the key wrapped in bangs, e.g. "!FilterProcess.Forward!",
            // instead of an exception.
            return '!' + key + '!';
        }
    }
}
