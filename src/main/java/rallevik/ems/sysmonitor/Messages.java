/*
 * Returns localized text for a key from the named bundle. A missing key comes back wrapped in
 * exclamation marks, for example "Notice" becomes "!Notice!".
 */
package rallevik.ems.sysmonitor;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages {
	private static final String BUNDLE_NAME = "rallevik.ems.srv.messages"; //$NON-NLS-1$
	private static I18nTranslator translator=new I18nTranslator(BUNDLE_NAME);
	private Messages() {		
	}
	public static String getString(String key) {
		try {
			// Each call prints the locale's display language and the translation to stdout, then
			// looks up the key a second time for the return value.
			String str = I18nTranslator.getLocale().getDisplayLanguage();
			System.out.println(str);
			System.out.println(translator.getString(key));
			return translator.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
