/*
 * Looks up localized text for the background panels from one resource bundle. A key the bundle
 * lacks comes back wrapped in exclamation marks, so a missing "Foo" shows as "!Foo!".
 */
package rallevik.ems.gui.mainFrame.background;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

/**
 * 背景面板的国际化工具
 */
public class Messages {

    private static final String BUNDLE_NAME = "rallevik.ems.gui.mainFrame.background.messages"; 

    private static I18nTranslator translator = new I18nTranslator( BUNDLE_NAME );

    private Messages( ) {
    }

    public static String getString( String key ) {
        try {
			return translator.getString( key );
        } catch ( MissingResourceException e ) {
            return '!' + key + '!';
        }
    }
}
