/*
 * Looks up localized strings by key through one shared translator for the swimage message bundle.
 * A key the bundle lacks comes back wrapped in exclamation marks, so key x yields !x! instead of
 * an exception.
 */
package rallevik.ems.gui.view.install.swimage;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

/**
 * 从国际化文件中取出相应字串
 */
public class Messages {

	private static final String BUNDLE_NAME = "rallevik.ems.gui.view.install.swimage.messages";

	private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);

	private Messages() {
		//禁止实体化
	}

	/**
	 * 从国际化文件中取出相应字串
	 * 
	 * @param key
	 * @return
	 */
	public static String getString(String key) {
		try {
			return translator.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

}
