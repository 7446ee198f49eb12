/*
 * Looks up localized text in the search-box messages bundle through one shared translator; a key
 * the bundle lacks, such as Foo, comes back as "!Foo!" instead of throwing.
 */
package rallevik.ems.gui.view.install.equipmentMgr.background.treeMap.searchBox;

import com.rallevik.commons.i18n.I18nTranslator;

import java.util.MissingResourceException;

public class Messages
{
		private final static String BUNDLE_NAME = "rallevik.ems.gui.view.install.equipmentMgr.background.treeMap.searchBox.messages";
		private static I18nTranslator translator = new I18nTranslator( BUNDLE_NAME );

		private Messages()
		{
		}

		public static String getString( String key )
		{
				try
				{
						return translator.getString( key );
				}
				catch( MissingResourceException e )
				{
						return '!' + key + '!';
				}
		}
}
