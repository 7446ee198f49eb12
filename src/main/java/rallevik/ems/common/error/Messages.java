package rallevik.ems.common.error;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

/**
 * Looks up error texts in the rallevik.ems.common.error.messages bundle through one I18nTranslator
 * created at class load.
 */
public class Messages {
	private static final String BUNDLE_NAME = "rallevik.ems.common.error.messages";

	private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return translator.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks, such as "!EmsError.X!", so
			// callers never see MissingResourceException.
			return '!' + key + '!';
		}
	}
}
