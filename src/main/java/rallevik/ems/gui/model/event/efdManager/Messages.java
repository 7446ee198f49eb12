/*
 * Looks up translated text from one resource bundle through a single shared translator.
 */
package rallevik.ems.gui.model.event.efdManager;

import com.rallevik.commons.i18n.I18nTranslator;
import com.rallevik.commons.i18n.TranslatorElement;

import java.util.MissingResourceException;

public class Messages {
	private static final String BUNDLE_NAME = "rallevik.ems.gui.model.common.messages"; //$NON-NLS-1$

	private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return translator.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks, e.g. "!Foo!", so the gap
			// shows on screen.
			return '!' + key + '!';
		}
	}

	public static TranslatorElement getString(String key, int i)
	{
		return new TranslatorElement(translator,key);
	}
	
}
