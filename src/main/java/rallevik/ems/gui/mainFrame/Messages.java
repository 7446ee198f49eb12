/*
 * Looks up localized text for this package's messages bundle through one shared translator, either
 * as a resolved string or as an element bound to a key.
 */
package rallevik.ems.gui.mainFrame;

import com.rallevik.commons.i18n.I18nTranslator;
import com.rallevik.commons.i18n.TranslatorElement;

import java.util.MissingResourceException;

public class Messages {
	
	private static final String BUNDLE_NAME = "rallevik.ems.gui.mainFrame.messages";

	private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);
	
	private Messages() {
		// Do nothing
	}

	/**
	 * A missing key returns the key wrapped in exclamation marks, so Foo becomes !Foo! and the gap
	 * shows in the UI instead of throwing.
	 */
	public static String getString(String key) {
		try {
			return translator.getString(key);
 		} catch (MissingResourceException e) {
 			return '!' + key + '!';
 		}
	}
	
	/**
	 * The int argument is ignored and only selects this overload, which returns a new
	 * TranslatorElement pairing the translator with the key.
	 */
	public static TranslatorElement getString(String key,int i) {
		TranslatorElement te;
 		
 		te=new TranslatorElement(translator, key);
		return te;
	}
}
