/*
 * Resolves enum labels through one translator built at class load. A missing key comes back
 * wrapped in exclamation marks rather than throwing, so "AlarmInhibit.In" becomes
 * "!AlarmInhibit.In!".
 */
package rallevik.ems.gui.common.enumerus;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages {
	
	private static final String BUNDLE_NAME = "rallevik.ems.gui.common.enum.messages"; //$NON-NLS-1$
	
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
}
