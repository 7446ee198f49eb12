/*
 * Looks up translated text for this package from the viewcontroller messages bundle through one
 * shared I18nTranslator. A missing key comes back wrapped in exclamation marks, so "Delete" with
 * no entry shows as "!Delete!".
 */
package rallevik.ems.gui.viewcontroller;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

/**
 * 本包的国际化资源访问类
 * 
 */
public class Messages
{
	/**
	 * 资源文件的路径信息
	 */
	private static final String BUNDLE_NAME = "rallevik.ems.gui.viewcontroller.messages";

	/**
	 * 加载资源文件的处理
	 */
	private static I18nTranslator translator = new I18nTranslator(BUNDLE_NAME);

	/**
	 * 禁止初始化
	 */
	private Messages()
	{
		super();
	}

	/**
	 * 简化的加载方法
	 * 
	 * @param key
	 *            资源键
	 * @return 对应的文本，找不到时返回 !key!
	 */
	public static String getString(String key)
	{
		try
		{
			return (translator.getString(key));
		}
		catch (MissingResourceException e)
		{
			return ('!' + key + '!');
		}
	}
}
