/*
 * Looks up localized strings for this package from its message bundle.
 */
package rallevik.ems.gui.draw.utility;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

/**
 * Looks up localized strings for this package.
 */
public class Messages {

	private static final String BUNDLE_NAME = "rallevik.ems.gui.draw.utility.messages"; //$NON-NLS-1$

	private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return translator.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks, for example
			// "!LicenseDlg.code!", so an absent translation shows up on screen instead of
			// throwing.
			return '!' + key + '!';
		}
	}
}
