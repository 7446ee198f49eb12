package rallevik.ems.server;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

/**
 * Translation key access class for the rallevik.ems.srv package
 * @see rallevik.ems.srv 
 */
public class Messages {
	
	/** The resource boundle name */
	private static final String BUNDLE_NAME = "rallevik.ems.srv.messages";

	private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);
	/**
	 * Default constructor
	 */
	private Messages() {
	}

	/**
	 * Gets the String corresponding to key
	 * @param key
	 * @return String
	 */
	public static String getString(String key) {
		// Only MissingResourceException is caught here; any other failure of the lookup reaches
		// the caller.
		try {
			String str = I18nTranslator.getLocale().getDisplayLanguage();
			System.out.println(str);
			System.out.println(translator.getString(key));
			return translator.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks, e.g. "a.b" gives "!a.b!".
			return '!' + key + '!';
		}
	}
}
