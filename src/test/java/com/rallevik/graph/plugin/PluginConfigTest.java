/*
 * Loads a small plugin file into the shared PluginUtilFactory and checks what that file yields:
 * the menu bar from its MENUBAR part, the click actions per element class from its SINGLENEMENU
 * part, a double click on a drawn element running the matching action, a right-click menu, and
 * restoring the default OLT pictures. setUp writes CONFIG to a temporary file and loads it after
 * clearing the factory, and tearDown clears the factory again, so each test starts from this file
 * alone. The factory is a singleton, so anything a test adds to it stays visible until the next
 * clear.
 */
package com.rallevik.graph.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rallevik.graph.Messages;
import com.rallevik.graph.base.IPanel;
import com.rallevik.graph.model.GraphOltPicObject;
import com.rallevik.graph.model.MyGraphModel;
import com.rallevik.graph.network.ClassManager;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.NeCellFactory;
import com.rallevik.graph.plugin.addon.AckAlarmAction;
import com.rallevik.graph.plugin.addon.ActiveNeAction;
import com.rallevik.graph.plugin.addon.DoubleClickCellAction;
import com.rallevik.graph.plugin.addon.GraphOltPic;
import com.rallevik.graph.plugin.basic.PluginBuilder;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.view.MyGraph;
import com.rallevik.graph.util.PropertyDisplayEnum;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.Timer;

import org.jgraph.graph.GraphConstants;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The plugin file decides the menus and what a click on an element does: its entries become
 * actions of the named classes, and a double click runs the action configured for the element's
 * class (or the default one).
 */
public class PluginConfigTest {

	/**
	 * Three plugins: a menu with one loadable and one unloadable entry, the actions keyed "active"
	 * and "ack", and the double-click table whose default is "ack" with "active" for DEFAULTNE
	 * elements.
	 */
	private static final String CONFIG = "<plugins>"
			+ "<plugin extensions=\"MENUBAR\"><menu key=\"T\" name=\"Topo\" mnemonic=\"T\">"
			+ "<item key=\"active\" name=\"Activate\" class=\"com.rallevik.graph.plugin.addon.ActiveNeAction\" mnemonic=\"A\"/>"
			+ "<item key=\"none\" name=\"Missing\" class=\"no.such.Action\"/>"
			+ "</menu></plugin>"
			+ "<plugin extensions=\"ACTION\">"
			+ "<item key=\"active\" name=\"Activate\" class=\"com.rallevik.graph.plugin.addon.ActiveNeAction\"/>"
			+ "<item key=\"ack\" name=\"Acknowledge\" class=\"com.rallevik.graph.plugin.addon.AckAlarmAction\"/>"
			+ "</plugin>"
			+ "<plugin extensions=\"SINGLENEMENU\"><item key=\"DOUBLECLICK\" default=\"ack\">"
			+ "<ne name=\"DEFAULTNE\"><item key=\"active\"/></ne>"
			+ "</item></plugin>"
			+ "</plugins>";

	private File file;

	@Before
	public void setUp() throws Exception {
		file = File.createTempFile("plugin", ".xml");
		FileOutputStream out = new FileOutputStream(file);
		out.write(CONFIG.getBytes("UTF-8"));
		out.close();
		// Clearing before the load keeps entries left by an earlier test out of the checks; the
		// load must report success or every test stops here.
		PluginUtilFactory.getInstance().clear();
		assertTrue(new PluginBuilder().loadConfigFile(file.getPath()));
	}

	@After
	public void tearDown() {
		PluginUtilFactory.getInstance().clear();
		file.delete();
	}

	@Test
	public void menuEntriesBecomeActionsOfTheirClasses() {
		JMenuBar bar = PluginUtilFactory.getInstance().createMenubar();
		// The MENUBAR plugin holds one menu element, so the bar has one menu.
		assertEquals(1, bar.getMenuCount());
		JMenu menu = bar.getMenu(0);
		assertEquals("Topo", menu.getText());
		// the entry whose class cannot be loaded is left out
		assertEquals(1, menu.getItemCount());
		assertTrue(menu.getItem(0).getAction() instanceof ActiveNeAction);
		assertEquals("Activate", menu.getItem(0).getText());
	}

	@Test
	public void clickActionsFollowTheElementClassOrTheDefault() {
		// DEFAULTNE has its own entry under DOUBLECLICK, so its list holds only the
		// ActiveNeAction.
		List own = PluginUtilFactory.getInstance().getCellAction("DEFAULTNE", GlobalContext.DOUBLECLICK);
		assertEquals(1, own.size());
		assertTrue(own.get(0) instanceof ActiveNeAction);
		// SUBNET has no entry in the file, so it falls back to the default key "ack".
		List other = PluginUtilFactory.getInstance().getCellAction("SUBNET", GlobalContext.DOUBLECLICK);
		assertEquals(1, other.size());
		assertTrue(other.get(0) instanceof AckAlarmAction);
	}

	@Test
	public void doubleClickOnAnElementRunsItsConfiguredAction() {
		// A graph with no panel that holds one element cell; its bounds run from 10,10 to 50,40
		// and so contain the point 20,20 that both mouse events use.
		MyGraph graph = new MyGraph(new MyGraphModel(), (IPanel) null);
		DefaultNE ne = new DefaultNE("ne");
		Object cell = NeCellFactory.getNeCell(graph.getFtGraphModel(), ne);
		Map attr = new Hashtable();
		GraphConstants.setBounds(attr, new Rectangle2D.Double(10, 10, 40, 30));
		Map nested = new Hashtable();
		nested.put(cell, attr);
		graph.getGraphLayoutCache().insert(new Object[] { cell }, nested, null, null, null);

		DoubleClickCellAction action = new DoubleClickCellAction();
		action.setGraph(graph);
		// Click count 1: a single click must leave the element untouched.
		MouseEvent single = new MouseEvent(graph, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_MASK, 20, 20, 1,
				false, MouseEvent.BUTTON1);
		Object before = ne.getProperty("ENABLE");
		action.handleMarqueeEvent(single, null);
		assertEquals(before, ne.getProperty("ENABLE"));

		// Same point with click count 2, which the action treats as a double click, running the
		// action configured for DEFAULTNE.
		MouseEvent twice = new MouseEvent(graph, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_MASK, 20, 20, 2,
				false, MouseEvent.BUTTON1);
		action.handleMarqueeEvent(twice, null);
		// ActiveNeAction switches the element on
		assertEquals(Boolean.TRUE, ne.getProperty("ENABLE"));
	}

	@Test
	public void aRightClickMenuEndingWithASeparatorIsBuilt() {
		// "none" names a menu entry whose class could not be loaded and "-" ends the list;
		// building the menu must still yield one.
		PluginUtilFactory.getInstance().addPanelRightMenu("PANEL", Arrays.asList(new Object[] { "none", "-" }));
		assertNotNull(PluginUtilFactory.getInstance().createPanelRightMenu("PANEL", new Object[] { null, null, null }));
	}

	@Test
	public void restoringTheDefaultPicturesShowsThemOnTheOlts() throws Exception {
		// Needs a display, since the dialog and its confirmation are real windows.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		// the pictures chosen before: the 3000 shown with the 4000's
		GlobalContext.put(GlobalContext.CURRENTUSER, file.getPath());
		// The saved choice goes to a file named after the current user, here the temporary file's
		// path plus ".OltPicPath.property", and it is deleted at the end.
		File saved = new File(file.getPath() + ".OltPicPath.property");
		// with nothing saved yet the defaults are shown
		String smallAlarm3024SM = GraphOltPicObject.getSicom3024_SMSmallAlarmFilePath();
		// Saving a 3000 picture that points at sicom4000.gif makes the current value differ from
		// the default read just before.
		GraphOltPicObject chosen = new GraphOltPicObject();
		chosen.sicom3000FilePath = GraphOltPic.oltimagePath + "sicom4000.gif";
		chosen.save();
		// Registers an icon display for the OLT class; its icon for Normal_olt_3000 is checked at
		// the end.
		PropertyDisplayEnum icons = new PropertyDisplayEnum("OLTALARM", "icon");
		ClassManager.getInstance().addClassEnum("OLT", icons);
		// Yes to the question whether to restore them
		Timer yes = new Timer(100, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Every 100 ms on the event thread, clicks the Yes button of any showing window,
				// which answers the question the restore button raises.
				for (Window w : Window.getWindows()) {
					AbstractButton b = w.isShowing() ? button(w, Messages.getString("GrapholtPic.Yes")) : null;
					if (b != null)
						b.doClick();
				}
			}
		});
		yes.start();
		GraphOltPic dialog = new GraphOltPic(null);
		try {
			// Restoring must bring back the default value read before the save.
			button(dialog, Messages.getString("GraphBackProperty.RestoreDefaultValue")).doClick();
			assertEquals(smallAlarm3024SM, GraphOltPicObject.getSicom3024_SMSmallAlarmFilePath());
		} finally {
			// Stops the timer and removes the dialog and the saved file even if the check fails.
			yes.stop();
			dialog.dispose();
			saved.delete();
		}
		// After the restore the OLT icon shows the 3000 picture again.
		assertEquals(GraphOltPic.oltimagePath + "sicom3000.gif",
				((ImageIcon) icons.getValueDisplay(null, "Normal_olt_3000")).getDescription());
	}

	/**
	 * Depth-first search for the first button with exactly this text; null when there is none.
	 */
	private static AbstractButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton b = button((Container) child, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}
}
