/*
 * Returns localized strings from one shared bundle translator; a key that is not found comes back
 * marked rather than throwing.
 */
package rallevik.ems.gui.model.common;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages
{

	private static final String BUNDLE_NAME = "rallevik.ems.gui.model.common.messages"; //$NON-NLS-1$

	private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);

	private Messages()
	{
	}

	public static String getString(String key)
	{
		try {
			return translator.getString(key);
		}
		catch (MissingResourceException e) {
			// A missing key "abc" yields "!abc!".
			return '!' + key + '!';
		}
	}
}
