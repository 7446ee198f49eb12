package rallevik.ems.gui.view.install.equipmentMgr.mainFrame;

import com.rallevik.commons.i18n.I18nTranslator;
import com.rallevik.commons.i18n.TranslatorElement;

import java.util.MissingResourceException;

/**
 * Message. Provide I18N toolkit.
 */
public class Messages
{
	private static final String BUNDLE_NAME = "rallevik.ems.gui.view.install.equipmentMgr.mainFrame.messages"; //$NON-NLS-1$

	private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);
	
	private Messages() {}
	
	/**
	 * Get string from message file.
	 * 
	 * @param key Message key.
	 * 
	 * @return String of message.
	 * 
	 */
	public static String getString(String key)
	{
	    try {
	    	return translator.getString(key);
	    } catch (MissingResourceException e) {
	        // A missing key shows as the key between exclamation marks, e.g. "!Start!", instead of
	        // throwing.
	        return '!' + key + '!';
	    }
	}
	
	/**
	 * The int only selects this overload; the returned element holds the translator and the key.
	 */
	public static TranslatorElement getString( String _key, int _dummy )
    {
	    return new TranslatorElement( translator, _key );
    }
}
