/*
 * Starts the three server processes this client needs, then drives the client's own login screen
 * from the test thread, first with a wrong password and then with the right one. Each server runs
 * in its own JVM on the test's class path, and is held in one shared list so that all of them are
 * destroyed after the class. The login test checks the error text, the current user, the main
 * window, its plugin panels and the topology pop-up menu. The animation test reuses a main window
 * if one is already up, because JUnit fixes no order between the tests and the client's singletons
 * persist across them.
 */
package rallevik.ems.gui.am;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.rallevik.graph.plugin.basic.PluginUtilFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.gui.Main;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.mainFrame.MainMenu;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.top.mainTop.neMap.NETopologyPanel;
import rallevik.ems.gui.viewcontroller.VCLogin;

/**
 * The client as a user starts it (Main), logging in on its login screen against the DB agent, the
 * equipment server and the user server started from this repository's classes (the database of
 * resources/config/db/DB.properties, first user admin / admin). Needs a display.
 */
public class AMLogInTest {

	/**
	 * Holds one Process per started server, in start order; stopServers destroys each of them.
	 */
	private static final List servers = new ArrayList();

	/**
	 * Runs mainClass with the same java executable and class path as the test, and blocks until
	 * the child prints a line containing startedLine. Because stderr is merged into stdout, a
	 * single reader sees both streams.
	 */
	private static void startServer(String mainClass, String startedLine) throws Exception {
		ProcessBuilder pb = new ProcessBuilder(new String[] {
				new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), "-Dtftp.port=16900", mainClass });
		pb.redirectErrorStream(true);
		final Process p = pb.start();
		servers.add(p);
		final BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
		// The 60-second deadline is checked each time a line arrives that is not the start line.
		long end = System.currentTimeMillis() + 60000;
		String line;
		while ((line = in.readLine()) != null) {
			if (line.contains(startedLine))
				break;
			assertTrue(mainClass + " did not start", System.currentTimeMillis() < end);
		}
		// A null line means the child's output ended, that is, the process quit before it printed
		// its start line.
		assertNotNull(mainClass + " ended", line);
		// Keeps draining the child's output after start-up, so that the child never blocks on a
		// full pipe.
		new Thread() {
			public void run() {
				try {
					while (in.readLine() != null) {
					}
				} catch (Exception ex) {
				}
			}
		}.start();
	}

	@BeforeClass
	public static void startServers() throws Exception {
		// On a headless machine the whole class is skipped before any server is launched.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		// Each start blocks until its line appears, so the equipment server starts only after the
		// DB agent is up, and the user server only after both.
		startServer("rallevik.ems.server.dbagent.DBAgentSrv", "DBAgentSrv Started");
		startServer("rallevik.ems.server.emssrv.EmsSrv", "EmsSrv Started");
		startServer("rallevik.ems.server.user.UserSrv", "UserSrv Started");
	}

	@AfterClass
	public static void stopServers() {
		for (int i = 0; i < servers.size(); i++)
			((Process) servers.get(i)).destroy();
	}

	@Test
	public void wrongPasswordShowsTheServersErrorRightOneOpensTheMainWindow() {
		// Opens the login screen; the test then calls the button handler directly instead of
		// clicking.
		Main.main(new String[0]);
		VCLogin login = MainFrame.getFrame().getAM().getVcLogin();

		login.getPasswordField().setText("wrong");
		login.loginButton_ActionPerformed();
		// The label must hold exactly the text EmsError gives for code 3108.
		assertEquals(EmsError.getError(3108), login.getJLabeErrorMess().getText());
		// This passes when no user is logged in or when the user is someone other than admin.
		assertFalse(UserAccountMgr_m.getInstance().getCurrentUserName() != null
				&& UserAccountMgr_m.getInstance().getCurrentUserName().equals("admin"));

		login.getPasswordField().setText("admin");
		login.loginButton_ActionPerformed();
		assertEquals("admin", UserAccountMgr_m.getInstance().getCurrentUserName());
		assertTrue(MainFrame.getFrame().isVisible());
		// the tree and the topology of the main window are in place
		assertNotNull(PluginUtilFactory.getInstance().getPluginPanel("MAINTREEPANEL"));
		assertSame(NETopologyPanel.getInstance().getSubnetTopoPanel(),
				PluginUtilFactory.getInstance().getPluginPanel("SUBNETTOPOPANEL"));
		assertTrue(NETopologyPanel.getInstance().isShowing());

		// the topology's pop-up menu comes from the plugin file (NONENEMENU), for an administrator all of it
		JPopupMenu menu = PluginUtilFactory.getInstance().createNonePopupMenu(new Object[] {
				NETopologyPanel.getInstance().getSubnetTopoPanel().getGraph(), null,
				NETopologyPanel.getInstance().getSubnetTopoPanel() });
		// Only JMenuItem children are counted, so any separators do not shift indices 0 and 8.
		List items = new ArrayList();
		for (int i = 0; i < menu.getComponentCount(); i++) {
			if (menu.getComponent(i) instanceof JMenuItem)
				items.add(((JMenuItem) menu.getComponent(i)).getText());
		}
		assertEquals(9, items.size());
		assertEquals("Add Device", items.get(0));
		assertEquals("Locate Computer", items.get(8));
	}

	/**
	 * Searches depth-first for the first label whose ImageIcon description contains "process_p".
	 * When a subtree matches, it is searched a second time to return the label itself; the method
	 * returns null if nothing matches.
	 */
	private static JLabel processLabel(Container c) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component child = c.getComponent(i);
			if (child instanceof JLabel && ((JLabel) child).getIcon() instanceof ImageIcon
					&& ((ImageIcon) ((JLabel) child).getIcon()).getDescription().indexOf("process_p") >= 0)
				return (JLabel) child;
			if (child instanceof Container && processLabel((Container) child) != null)
				return processLabel((Container) child);
		}
		return null;
	}

	/** the menu's process animation, started with the main window up, shows its frames in the menu bar */
	@Test
	public void processAnimationShowsItsFramesInTheMenuBar() throws Exception {
		// Looks for an existing MainFrame so that the login runs only if the other test has not
		// already done it.
		boolean up = false;
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++)
			up |= frames[i] instanceof MainFrame;
		if (!up) {
			Main.main(new String[0]);
			MainFrame.getFrame().getAM().getVcLogin().getPasswordField().setText("admin");
			MainFrame.getFrame().getAM().getVcLogin().loginButton_ActionPerformed();
		}
		// The animation runs for about a second before it is stopped.
		MainMenu.startProcess();
		Thread.sleep(1000);
		MainMenu.stopProcess();
		// An empty task is queued and waited on, so that every UI update queued before it has run
		// before the menu bar is searched.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		JLabel label = processLabel(MainMenu.getMainMenu());
		assertNotNull(label);
		assertTrue(label.isShowing());
	}
}
