/*
 * Looks up localized strings for this package's text fields from one resource bundle.
 */
package rallevik.ems.gui.component.textField;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages {
    private static final String BUNDLE_NAME = "rallevik.ems.gui.component.textField.messages"; //$NON-NLS-1$

    private static I18nTranslator translator = new I18nTranslator(
            BUNDLE_NAME);

    private Messages() {
    }

    /**
     * Returns the translation, or the key wrapped in '!' when the bundle lacks it, for example
     * "!IPTextField.Validvalueis!".
     */
    public static String getString(String key) {
        try {
            return translator.getString(key);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
}
