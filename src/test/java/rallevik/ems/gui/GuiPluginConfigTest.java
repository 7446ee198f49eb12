/*
 * Loads both language versions of the GUI plugin file in two ways. The first test loads each
 * through PluginBuilder into the shared PluginUtilFactory singleton and checks a global
 * initialiser, an action ID and the cell actions chosen for double and right click. The second
 * test reads each file as plain DOM and checks every menu entry against the declared actions. It
 * also requires both files to declare the same set of action keys, so a key added to only one
 * language fails.
 */
package rallevik.ems.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;
import com.rallevik.graph.plugin.basic.PluginBuilder;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;
import com.rallevik.graph.ui.GlobalContext;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The start-up loads resources/config/GuiPlugin_En.xml or GuiPlugin_Cn.xml into the plugin
 * factory (Main.initFtgraph): the pop-up actions of the tree and topology, the menus of each node
 * class, the global initialisers.
 */
public class GuiPluginConfigTest {

	/**
	 * The English file comes first; the second test keeps its action keys and compares the next
	 * file's keys with them.
	 */
	private static final String[] FILES = { "resources/config/GuiPlugin_En.xml", "resources/config/GuiPlugin_Cn.xml" };

	@Test
	public void pluginFileFillsTheFactory() throws Exception {
		for (int i = 0; i < FILES.length; i++) {
			// The factory is one instance for the whole JVM; clear empties it so the second file
			// is checked without the first file's entries.
			PluginUtilFactory factory = PluginUtilFactory.getInstance();
			factory.clear();
			assertTrue(FILES[i], new PluginBuilder().loadConfigFile(FILES[i]));

			assertTrue(factory.getGlobalInit().contains("rallevik.ems.gui.addon.MainTopPanelActionPanel_Init"));
			assertEquals("viewConfiguration", factory.getPluginActionID("rallevik.ems.gui.addon.ViewConfigurationAction"));

			// a double click on a subnet opens it; on a device of no own entry the default applies
			List open = factory.getCellAction("SUBNET", GlobalContext.DOUBLECLICK);
			assertEquals(1, open.size());
			assertEquals("rallevik.ems.gui.addon.EmsDrillDown", open.get(0).getClass().getName());
			// OLT has no entry of its own here, so the right-click action is the file's default
			// one.
			List right = factory.getCellAction("OLT", GlobalContext.RIGHTCLICK);
			assertEquals("com.rallevik.graph.plugin.addon.RightClickCellAction", right.get(0).getClass().getName());
		}
	}

	/**
	 * A menu key without an action, or an action class that is missing or cannot be made, gives a
	 * pop-up item that silently never shows.
	 */
	@Test
	public void everyMenuItemNamesAnActionThatCanBeMade() throws Exception {
		// Null until the first file has been read, then that file's action keys.
		Set enKeys = null;
		for (int i = 0; i < FILES.length; i++) {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(FILES[i]));
			Set actions = new HashSet();
			NodeList plugins = doc.getDocumentElement().getElementsByTagName("plugin");
			for (int p = 0; p < plugins.getLength(); p++) {
				Element plugin = (Element) plugins.item(p);
				// Only plugins whose extensions attribute is exactly ACTION declare actions. Each
				// item's key is collected. Its class must load, extend AbstractActionDefault and
				// have a public no-argument constructor, since getConstructor throws otherwise.
				if (!"ACTION".equals(plugin.getAttribute("extensions")))
					continue;
				NodeList items = plugin.getElementsByTagName("item");
				for (int j = 0; j < items.getLength(); j++) {
					Element item = (Element) items.item(j);
					actions.add(item.getAttribute("key"));
					Class c = Class.forName(item.getAttribute("class"));
					assertTrue(c.getName(), AbstractActionDefault.class.isAssignableFrom(c));
					assertNotNull(c.getConstructor(new Class[0]));
				}
			}
			// A second pass runs after all actions are known, so a menu may name an action
			// declared later in the file.
			for (int p = 0; p < plugins.getLength(); p++) {
				Element plugin = (Element) plugins.item(p);
				String ext = plugin.getAttribute("extensions");
				// Menus are the plugins whose extensions end in MENU, plus ACTIONROLE.
				if (!(ext.endsWith("MENU") || ext.equals("ACTIONROLE")))
					continue;
				NodeList items = plugin.getElementsByTagName("item");
				for (int j = 0; j < items.getLength(); j++) {
					Element item = (Element) items.item(j);
					String key = item.getAttribute("key");
					String def = item.getAttribute("default");
					// An item directly under a SINGLENEMENU plugin names its action in the default
					// attribute rather than in key; nested items are menu entries checked by key.
					if (ext.equals("SINGLENEMENU") && item.getParentNode() == plugin) {
						assertTrue(FILES[i] + " default " + def, actions.contains(def));
						continue;
					}
					// SEPERATOR, spelled as the files spell it, is the only key allowed without an
					// action.
					assertTrue(FILES[i] + " " + ext + " " + key, key.equals("SEPERATOR") || actions.contains(key));
				}
			}
			if (enKeys == null)
				enKeys = actions;
			else
				assertEquals(enKeys, actions);
		}
	}
}
