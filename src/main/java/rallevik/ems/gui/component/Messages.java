/*
 * Looks up localized strings in a single static translator for the component message bundle.
 */
package rallevik.ems.gui.component;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages 
{
	private static final String BUNDLE_NAME = "rallevik.ems.gui.component.messages";
	private static I18nTranslator translator = new I18nTranslator(
			BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try 
		{
			return translator.getString(key);
		} 
		catch (MissingResourceException e) 
		{
			// A missing key comes back marked instead of throwing, so "title" becomes "!title!" on
			// screen.
			return '!' + key + '!';
		}
	}
}
