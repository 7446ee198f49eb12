/*
 * Looks up display text in the addon's message bundle through one shared I18nTranslator.
 */
package rallevik.ems.gui.addon;

import com.rallevik.commons.i18n.I18nTranslator;
import com.rallevik.commons.i18n.TranslatorElement;

import java.util.MissingResourceException;

/**
 * 国际化资源获取类
 */
public class Messages  {

    private static final String BUNDLE_NAME = "rallevik.ems.gui.addon.messages"; //$NON-NLS-1$

    private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);    

    private Messages() {
    }

    /**
     * A missing key does not throw. It returns the key wrapped in exclamation marks, so "Foo"
     * shows as "!Foo!".
     */
    public static String getString(String key) {
        try {
            return translator.getString(key);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
    
    /**
     * The int argument is not used. This overload hands back a TranslatorElement that holds the
     * translator and key, instead of a translated String.
     */
    public static TranslatorElement getString(String key,int i) {       
        return new TranslatorElement(translator,key);
        
    }    



}
