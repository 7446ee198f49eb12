/*
 * Looks up localized strings in this package's messages bundle. A missing key returns the key
 * wrapped in exclamation marks instead of throwing, so "title" becomes "!title!".
 */
package rallevik.ems.gui.mainFrame.background.treeMap;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages {
	private static final String BUNDLE_NAME = "rallevik.ems.gui.mainFrame.background.treeMap.messages"; //$NON-NLS-1$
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
