package rallevik.ems.gui.view.install.equipmentMgr.background.eventInfo;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages {
    private static final String BUNDLE_NAME = "rallevik.ems.gui.view.install.equipmentMgr.background.eventInfo.messages";

    /**
     * Built once, when the class loads. All lookups share this translator.
     */
    private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);

    private Messages() {
    }

    /**
     * Gets a string from the resource bundle. We don't want to crash because of
     * a missing String. Returns the key wrapped in '!' if not found.
     */
    public static String getString(String key) {
        try {
            return translator.getString(key);
        }
        catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
}
