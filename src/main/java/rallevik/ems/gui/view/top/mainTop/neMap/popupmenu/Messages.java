/*
 * Looks up localized strings for this package from one resource bundle, through a translator
 * shared by all callers; the class is never instantiated.
 */
package rallevik.ems.gui.view.top.mainTop.neMap.popupmenu;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages  {

    /* class global members */
    private static final String BUNDLE_NAME = "rallevik.ems.gui.view.top.mainTop.neMap.popupmenu.messages"; //$NON-NLS-1$
    private static I18nTranslator translator = new I18nTranslator(
            BUNDLE_NAME);

    private Messages() {}

    public static String getString(String key) {
        try {
            return translator.getString(key);
        } catch (MissingResourceException e) {
            // A key with no entry comes back wrapped in exclamation marks, so "Foo" shows as
            // "!Foo!" instead of raising an error.
            return '!' + key + '!';
        }
    }
}
