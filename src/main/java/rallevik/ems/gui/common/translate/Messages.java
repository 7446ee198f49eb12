/*
 * Resolves display strings from one resource bundle through a single static translator. A key with
 * no entry is returned wrapped in exclamation marks, so "Foo" becomes "!Foo!" instead of throwing.
 */
package rallevik.ems.gui.common.translate;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages {
    private static final String BUNDLE_NAME = "rallevik.ems.gui.common.translate.messages"; //$NON-NLS-1$

    private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return translator.getString(key);
        } catch (MissingResourceException e) {
            // Because key is a String, the char '!' is concatenated as text rather than added
            // numerically.
            return '!' + key + '!';
        }
    }
}
