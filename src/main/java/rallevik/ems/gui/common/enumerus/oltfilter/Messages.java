/*
 * Looks up labels for the OLT filter choices through an I18nTranslator on a fixed bundle; a key
 * missing from it comes back as '!' + key + '!', e.g. "!OLTFilter.All!", so the gap shows on
 * screen.
 */
package rallevik.ems.gui.common.enumerus.oltfilter;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages {

    private static final String BUNDLE_NAME = "rallevik.ems.gui.common.enum.oltfilter.messages";

    private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);
    
    private Messages() {
    }

    public static String getString(String key) {
        try {
            return translator.getString(key);
        }
        catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
}
