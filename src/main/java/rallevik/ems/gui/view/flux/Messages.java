/*
 * Looks up localized strings for this package from the flux messages bundle through one shared
 * translator.
 */
package rallevik.ems.gui.view.flux;

import com.rallevik.commons.i18n.I18nTranslator;
import com.rallevik.commons.i18n.TranslatorElement;

import java.util.MissingResourceException;

public class Messages {
	private static final String BUNDLE_NAME = "rallevik.ems.gui.view.flux.messages";

	private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);
	private Messages() {
	}

	public static String getString(String key) {
		try {
			return translator.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks, so "Start" gives "!Start!",
			// and the gap shows on screen instead of throwing.
			return '!' + key + '!';
		}
    }

	/**
	 * The int argument is unused; it only selects this overload, which returns a TranslatorElement
	 * for the key.
	 */
	public static TranslatorElement getString(String key, int i) {
		return new TranslatorElement(translator, key);
	}
}
