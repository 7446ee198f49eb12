/*
 * Resolves strings for the special event parsers from the especialemsevent bundle through a single
 * static translator. A key missing from the bundle is returned as "!key!" so the gap stays visible
 * in the UI.
 */
package rallevik.ems.gui.common.translate.especialemsevent;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages {
    private static final String BUNDLE_NAME = "rallevik.ems.gui.common.translate.especialemsevent.messages"; //$NON-NLS-1$

    private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return translator.getString(key);
        } catch (MissingResourceException e) {
            // The char '!' joins the String key as text, giving "!key!".
            return '!' + key + '!';
        }
    }
}
