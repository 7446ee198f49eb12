/*
 * Supplies software-image state labels from one I18nTranslator on a fixed bundle name; when a key
 * is missing, MissingResourceException is caught and the key is returned wrapped in exclamation
 * marks, such as "!SWImage_ValidState.valid!".
 */
package rallevik.ems.gui.common.enumerus.swimage;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages {

    private static final String BUNDLE_NAME = "rallevik.ems.gui.common.enum.swimage.messages";

    private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);
    
    private Messages() {
    }

    public static String getString(String key) {
        try {
            return translator.getString(key);
        }
        catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
}
