/*
 * Localizes text for the alarm info panels from one resource bundle. getString(String) translates
 * at once and returns the key wrapped in exclamation marks if missing, while getString(String,
 * int) wraps the key in a TranslatorElement bound to the same translator, for text such as headers
 * that is translated later.
 */
package rallevik.ems.gui.mainFrame.background.alarmInfo;

import com.rallevik.commons.i18n.I18nTranslator;
import com.rallevik.commons.i18n.TranslatorElement;

import java.util.MissingResourceException;

/**
 * 告警信息面板的国际化工具
 */
public class Messages {

	private static final String BUNDLE_NAME = "rallevik.ems.gui.mainFrame.background.alarmInfo.messages";
	
	private static I18nTranslator translator = new I18nTranslator( BUNDLE_NAME );

	private Messages() {
	}

	public static String getString( String key ) {
		try {
			return translator.getString( key );
		} catch (MissingResourceException e) {
			return  '!'+key+'!';
		}
	}

	/**
	 * The int argument is not used, so any value gives the same element.
	 */
	public static TranslatorElement getString( String string, int col_obj ) {
		return new TranslatorElement( translator, string );
		
	}
	
}
