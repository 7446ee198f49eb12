/*
 * Looks up UI strings by key in this package's bundle. A missing key comes back wrapped in
 * exclamation marks, for example "!Foo!", rather than throwing.
 */
package rallevik.ems.gui.mainFrame.background.eventInfo;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages {
    private static final String BUNDLE_NAME = "rallevik.ems.gui.mainFrame.background.eventInfo.messages";
    private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);
	private Messages() {
    }
    
    public static String getString(String key) {
        try {
            return translator.getString(key);
        } catch (MissingResourceException e) {
            // The marked key makes an absent translation visible on screen.
            return '!' + key + '!';
        }
    }
}
