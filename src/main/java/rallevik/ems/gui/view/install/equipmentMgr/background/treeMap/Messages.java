/*
 * Resolves localized strings for this package's message bundle through one shared translator, so a
 * missing key comes back marked instead of throwing.
 */
package rallevik.ems.gui.view.install.equipmentMgr.background.treeMap;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages {
	private static final String BUNDLE_NAME = "rallevik.ems.gui.view.install.equipmentMgr.background.treeMap.messages"; //$NON-NLS-1$

	private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);
	
	private Messages() {
	}

	public static String getString(String key) {
		try {
			return translator.getString(key);
		} catch (MissingResourceException e) {
			// For a missing key X the result is !X!, since a char plus a String concatenates as
			// text.
			return '!' + key + '!';
		}
	}
}
