/*
 * Exercises I18nTranslator with two resource bundles nested in the test class. It switches the
 * translator's locale and checks both direct lookups and a TranslatorElement created before the
 * switch. The JVM default locale and the translator locale are both process-wide, so tearDown
 * restores them.
 */
package com.rallevik.commons.i18n;

import static org.junit.Assert.assertEquals;

import java.util.ListResourceBundle;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;

/**
 * Switching the UI language (OptUI sets English or Chinese): every translator and bound element
 * follows, English falls back to the base bundle and not to the machine's language, and a missing
 * key shows as !key!.
 */
public class I18nTranslatorTest {

	public static class messages extends ListResourceBundle {
		protected Object[][] getContents() {
			return new Object[][] { { "Main.Title", "Element Manager" } };
		}
	}

	public static class messages_zh_CN extends ListResourceBundle {
		protected Object[][] getContents() {
			return new Object[][] { { "Main.Title", "网管" } };
		}
	}

	private final Locale saved = Locale.getDefault();

	@After
	public void tearDown() {
		Locale.setDefault(saved);
		I18nTranslator.setLocale(saved);
	}

	@Test
	public void textFollowsTheLocaleSwitch() {
		// The machine default is set to Chinese first. A plain ResourceBundle lookup for English
		// would fall back to the default locale's bundle and give the Chinese title, so the
		// English assertion passes only if the translator falls back to the base bundle.
		Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
		// The base name uses the binary name with $ because ResourceBundle loads nested bundle
		// classes by that name. messages_zh_CN is found from it by appending the locale suffix.
		I18nTranslator translator = new I18nTranslator(I18nTranslatorTest.class.getName() + "$messages");
		// Created before any switch, so the later assertions show the element reads its text again
		// after each change of locale.
		TranslatorElement title = new TranslatorElement(translator, "Main.Title");

		I18nTranslator.setLocale(Locale.ENGLISH);
		assertEquals("Element Manager", translator.getString("Main.Title"));
		assertEquals("Element Manager", title.getString());

		I18nTranslator.setLocale(Locale.SIMPLIFIED_CHINESE);
		assertEquals("网管", title.getString());
		assertEquals("!Main.None!", new TranslatorElement(translator, "Main.None").getString());
	}
}
