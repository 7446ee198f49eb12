/*
 * Checks the plugin's function lists: plugin.xml and plugin_zh.xml must name the same browseView
 * classes in the same order. Every entry needs a non-empty name and an image file that exists.
 * Each named class must load, extend AbstractView, implement IBrowseView and have a public
 * no-argument constructor.
 */
package rallevik.gui.view.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import rallevik.ems.gui.view.frameskelecton.AbstractView;
import rallevik.ems.gui.view.frameskelecton.IBrowseView;

/**
 * The function area of the equipment manager's RallevikFrame (rallevikFunctionView, group
 * "rallevik") lists the Function entries of resources/config/plugin/rallevik/plugin.xml, or
 * plugin_zh.xml in Chinese; a click opens the browseView class by name with its icon from
 * resources/image/toolBar/olt/function/.
 */
public class PluginFunctionsTest {

	/**
	 * Relative path, so the test must run with the project root as the working directory.
	 */
	private static final String DIR = "resources/config/plugin/rallevik/";

	/**
	 * Parses the file, asserts the name and image of every Function element and returns their
	 * browseView attributes in document order. Each failing assert reports the attribute that
	 * failed.
	 */
	private static List browsers(String file) throws Exception {
		NodeList functions = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(DIR + file)).getDocumentElement().getElementsByTagName("Function");
		List names = new ArrayList();
		for (int i = 0; i < functions.getLength(); i++) {
			Element f = (Element) functions.item(i);
			assertTrue(f.getAttribute("name"), f.getAttribute("name").length() > 0);
			assertTrue(f.getAttribute("image"), new File("resources/image/toolBar/olt/function/" + f.getAttribute("image")).isFile());
			names.add(f.getAttribute("browseView"));
		}
		return names;
	}

	/** An entry whose class cannot be made opens nothing; a monitor (level 3) gets entries 1, 2 and 5 of either file. */
	@Test
	public void everyFunctionOpensABrowser() throws Exception {
		List en = browsers("plugin.xml");
		// List.equals compares element by element, so the Chinese file must list the same classes
		// in the same order.
		assertEquals(en, browsers("plugin_zh.xml"));
		for (int i = 0; i < en.size(); i++) {
			// Class.forName throws if an entry names no loadable class, which fails the test.
			Class c = Class.forName((String) en.get(i));
			assertTrue(c.getName(), AbstractView.class.isAssignableFrom(c) && IBrowseView.class.isAssignableFrom(c));
			// getConstructor throws NoSuchMethodException when there is no public no-argument
			// constructor, so a missing one fails by exception, not by the null check.
			assertNotNull(c.getConstructor(new Class[0]));
		}
	}
}
