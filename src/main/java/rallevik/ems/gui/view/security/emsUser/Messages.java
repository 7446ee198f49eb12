/*
 * Looks up localized text for the EMS user view from its resource bundle, through a shared
 * translator.
 */
package rallevik.ems.gui.view.security.emsUser;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages {

	private static final String BUNDLE_NAME = "rallevik.ems.gui.view.security.emsUser.messages"; //$NON-NLS-1$

	private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return translator.getString(key);
		} catch (MissingResourceException e) {
			// A missing key such as "title" comes back as "!title!", so gaps show in the screen
			// instead of throwing.
			return '!' + key + '!';
		}
	}
}
