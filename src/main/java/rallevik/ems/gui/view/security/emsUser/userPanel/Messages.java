/*
 * Resolves localized text for this package's panels through one shared I18nTranslator bound to the
 * package messages bundle.
 */
package rallevik.ems.gui.view.security.emsUser.userPanel;

import com.rallevik.commons.i18n.I18nTranslator;
import com.rallevik.commons.i18n.TranslatorElement;

import java.util.MissingResourceException;

public class Messages
{
	private static final String BUNDLE_NAME = "rallevik.ems.gui.view.security.emsUser.userPanel.messages"; //$NON-NLS-1$

	private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);

	private Messages()
	{
	}
	
	public static String getString(String key)
	{
		try
		{
			return translator.getString(key);
		}
		catch (MissingResourceException e)
		{
			// A missing key comes back wrapped in exclamation marks, so key Foo shows as !Foo!
			// rather than throwing.
			return '!' + key + '!';
		}
	}
	
	public static TranslatorElement getString(String key, int i)
	{
		return new TranslatorElement(translator, key);
	}
}
