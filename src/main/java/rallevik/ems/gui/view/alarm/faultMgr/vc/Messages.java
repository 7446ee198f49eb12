/*
 * Looks up localized strings in this package's bundle and returns the key wrapped in exclamation
 * marks when it is missing. The second getString ignores ele and returns a translator element
 * bound to the key.
 */
package rallevik.ems.gui.view.alarm.faultMgr.vc;

import com.rallevik.commons.i18n.I18nTranslator;
import com.rallevik.commons.i18n.TranslatorElement;

import java.util.MissingResourceException;

public class Messages {
    private static final String BUNDLE_NAME = "rallevik.ems.gui.view.alarm.faultMgr.vc.messages"; //$NON-NLS-1$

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
    
    public static TranslatorElement getString(String key, int ele) {
        return new TranslatorElement(translator, key);
    }
    
}
