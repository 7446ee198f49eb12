package rallevik.ems.gui.view.top.subnet;

import com.rallevik.commons.i18n.I18nTranslator;
import com.rallevik.commons.i18n.TranslatorElement;

import java.util.MissingResourceException;

public class Messages
{
	private static final String BUNDLE_NAME = "rallevik.ems.gui.view.top.subnet.messages";
	private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);

	private Messages()
	{
	}

	public static String getString(String key)
	{
		try
		{
			// Key lookup goes through the translator for the subnet message bundle.
			return translator.getString(key);
		}
		catch (MissingResourceException e)
		{
			// A missing key yields "!key!" instead of an exception, so the gap shows in the UI.
			return '!' + key + '!';
		}
	}
	
	/**
	 * Returns a translator element for the given key.
	 * 
	 * @param key resource key
	 * @param i unused
	 * @return translator element bound to the key
	 */
	public static TranslatorElement getString(String key, int i)
	{
		// Returns an element bound to the key rather than a fixed string.
		return new TranslatorElement(translator, key);
	}
}
