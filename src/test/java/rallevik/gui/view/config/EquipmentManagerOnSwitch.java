/*
 * Fixture for GUI tests that drive the equipment manager against a simulated switch. The
 * constructor starts the simulator, registers the SNMP adapter and SNMP service in this process's
 * ORB, and inserts a device record pointing at the simulator. It then starts the client ORB,
 * configuration and look-and-feel. Tests open frames with openFrame() and use the static helpers
 * to find tables, input fields and pop-up menu items in the Swing tree. stop() removes the device
 * and stops the simulator.
 */
package rallevik.gui.view.config;

import com.rallevik.imtp.shared.orb.OptORB;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JTable;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.orb.OptORBServer;
import rallevik.ems.gui.common.snmp.CommonSnmpComponentItf;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.qxadapter.data.NeInfoQue;
import rallevik.ems.qxadapter.snmp.SnmpAdapter_i;
import rallevik.ems.server.emssrv.snmp.SnmpCommon_i;
import rallevik.switchsim.SwitchSim;

/**
 * Test fixture: the switch stand-in (type 37) on 127.0.0.1 behind the SNMP adapter and the equipment
 * server's SNMPBasic, served through the ORB in this process; the client's ORB and UI set up as at
 * start-up and login; the equipment manager's frame on the switch as AMEquipManagement.doSNMP
 * builds it; and the user's clicks on a browser's table.
 */
public class EquipmentManagerOnSwitch {

	/**
	 * The device id shared by the adapter's NeInfoQue record and every frame this fixture opens.
	 * Each test class passes its own (4723, 4724, 4725).
	 */
	private final int oltId;

	private final SwitchSim sim = new SwitchSim(37, 8);

	public EquipmentManagerOnSwitch(int oltId) throws Exception {
		this.oltId = oltId;
		// The device record below takes its SNMP port from sim.getPort(), not from a fixed number.
		sim.start(0);
		OptORB.initial("Kyemssrv.exe", "localhost");
		// The server objects must be registered before the device is inserted and before any frame
		// makes an SNMP request.
		SnmpAdapter_i.getInstance().registerService();
		SnmpCommon_i.getInstance().registerService();
		rallevik.ems.qxadapter.data.OltObject device = new rallevik.ems.qxadapter.data.OltObject();
		device.id = oltId;
		device.setIpAddr(0x7F000001);
		device.setSnmpPort(sim.getPort());
		device.setSnmpGetCommunity("public");
		device.setSnmpSetCommunity("private");
		device.setLoginFailReason(0);
		// The SNMP adapter finds the device by id in NeInfoQue. Without this record the GUI's
		// requests for oltId cannot reach the simulator.
		NeInfoQue.insert(device);
		OptORBServer.initDefaultORBServer(new String[] { "JavaClient" }, "localhost", "2000");
		OptGUIConfig.load();
		OptUI.setUI();
		// MouseEvent's class initialisation takes the AWT lock: done here, before any window is
		// shown, it cannot deadlock with the toolkit thread dispatching the first mouse crossing.
		MouseEvent.getMouseModifiersText(0);
	}

	public RallevikFrame openFrame() {
		return new RallevikFrame(new OltObject(oltId, 37, "switch", "", "", "", "", (short) 0,
				"127.0.0.1", "255.255.255.0", "", "", ""));
	}

	public void stop() throws Exception {
		// Removes the device record before the simulator stops.
		NeInfoQue.delete(oltId);
		sim.stop();
	}

	public static JTable table(Container c) {
		return find(c, JTable.class);
	}

	/** The first component of the given type under c. */
	public static <T> T find(Container c, Class<T> type) {
		// Depth-first and in child order. A child is tested before its own children, and c itself
		// is never tested. Returns null if nothing matches.
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i]))
				return type.cast(children[i]);
			if (children[i] instanceof Container) {
				T t = find((Container) children[i], type);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/** The input component of a process view that edits the named field. */
	public static CommonSnmpComponentItf field(Container c, String fieldName) {
		// Same depth-first walk as find, matching on getFieldName() rather than on type.
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof CommonSnmpComponentItf
					&& fieldName.equals(((CommonSnmpComponentItf) children[i]).getFieldName()))
				return (CommonSnmpComponentItf) children[i];
			if (children[i] instanceof Container) {
				CommonSnmpComponentItf f = field((Container) children[i], fieldName);
				if (f != null)
					return f;
			}
		}
		return null;
	}

	/** A right click on a row of a shown browser, and the item of that text in the pop-up menu. */
	public static JMenuItem popupItem(JTable table, int row, String text) {
		// Selects the row first so the pop-up acts on it. The press lands 2 pixels inside column 1
		// of that row, with the popup-trigger flag set and button 3.
		table.setRowSelectionInterval(row, row);
		Rectangle cell = table.getCellRect(row, 1, true);
		// Component.dispatchEvent handles the event on the calling thread, so the pop-up is
		// already built when the window search below runs.
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON3_DOWN_MASK, cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
		// The pop-up can live in its own window, so every window is searched. Returns null if no
		// showing item has that text.
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			JMenuItem item = item(windows[i], text);
			if (item != null)
				return item;
		}
		return null;
	}

	private static JMenuItem item(Container c, String text) {
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++) {
			// isShowing() skips items of pop-ups that are no longer visible, so an item with the
			// same text from an earlier click is not returned.
			if (children[i] instanceof JMenuItem && children[i].isShowing()
					&& text.equals(((JMenuItem) children[i]).getText()))
				return (JMenuItem) children[i];
			if (children[i] instanceof Container) {
				JMenuItem m = item((Container) children[i], text);
				if (m != null)
					return m;
			}
		}
		return null;
	}
}
