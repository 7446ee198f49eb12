/*
 * Static lookup of translated strings from one bundle. A missing key yields the key wrapped in
 * exclamation marks, such as !name!; the two-argument form ignores its number and returns a
 * TranslatorElement for the key.
 */
package rallevik.ems.gui.view.install.configuration;

import com.rallevik.commons.i18n.I18nTranslator;
import com.rallevik.commons.i18n.TranslatorElement;

import java.util.MissingResourceException;

public class Messages {
	private static final String BUNDLE_NAME = "rallevik.ems.gui.view.install.configuration.messages";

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

	public static TranslatorElement getString(String key, int i) {
		return new TranslatorElement(translator, key);
	}
}
