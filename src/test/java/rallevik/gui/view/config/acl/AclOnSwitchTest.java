/*
 * Drives the ACL and storm-control browsers on the simulated switch. One test adds an ACL from a
 * row's pop-up menu, fills the create processor and checks the row before and after. The other
 * checks that Set on a storm-control row opens its processor. Each test opens its own frame and
 * disposes its dialog at the end.
 */
package rallevik.gui.view.config.acl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.gui.view.snmp.Messages;
import rallevik.gui.common.enumerus.port.ACLModel;
import rallevik.gui.view.config.EquipmentManagerOnSwitch;
import rallevik.gui.view.config.RallevikFrame;

/**
 * The equipment manager's ACL browser on the switch stand-in: an ACL created from the browser's
 * Add reaches the switch and shows in its row.
 */
public class AclOnSwitchTest {

	/**
	 * One simulator and device (id 4725) shared by both tests. It is started in serve() and
	 * stopped in stop().
	 */
	private static EquipmentManagerOnSwitch manager;

	@BeforeClass
	public static void serve() throws Exception {
		manager = new EquipmentManagerOnSwitch(4725);
	}

	@AfterClass
	public static void stop() throws Exception {
		manager.stop();
	}

	@Test
	public void aclIsCreatedOnTheSwitch() {
		RallevikFrame window = manager.openFrame();
		RallevikAclCfgBrowser browser = (RallevikAclCfgBrowser) window.getBrowseViewContainer()
				.openView(RallevikAclCfgBrowser.class.getName());
		// Loads the rows from the switch. The next two calls show the frame's dialog, which
		// popupItem needs because it matches only showing menu items.
		browser.initViewData();
		window.setModel(false);
		window.showSimpleForm(null, "switch");
		JTable table = EquipmentManagerOnSwitch.table(browser);
		// Row 2 starts with no ACL: model column 3 is NONE and column 4, the MAC, is empty.
		assertEquals(ACLModel.NONE, table.getModel().getValueAt(2, 3));
		assertEquals("", table.getModel().getValueAt(2, 4));

		// Opens the pop-up on row 2 and clicks Add, which should put RallevikAclCfgCreateProcessor
		// in the process view container.
		EquipmentManagerOnSwitch.popupItem(table, 2, Messages.getString("ACL.Add")).doClick();
		RallevikAclCfgCreateProcessor create = (RallevikAclCfgCreateProcessor) window.getProcessViewContainer()
				.getView(RallevikAclCfgCreateProcessor.class.getName());
		EquipmentManagerOnSwitch.field(create, RallevikAclCfgFieldsIF.RALLEVIK_ACL_MODEL).setValue(ACLModel.ACCEPT);
		EquipmentManagerOnSwitch.field(create, RallevikAclCfgFieldsIF.RALLEVIK_ACL_MAC).setValue("00-11-22-33-44-55");
		// Sends the create to the switch.
		create.doProcess();
		// a create that succeeded closes the processor
		assertNull(window.getProcessViewContainer().getView(RallevikAclCfgCreateProcessor.class.getName()));
		// the create's event refreshes its row
		assertEquals(ACLModel.ACCEPT, table.getModel().getValueAt(2, 3));

		// The MAC column is checked only after reloading the rows from the switch.
		browser.initViewData();
		assertEquals("00-11-22-33-44-55", table.getModel().getValueAt(2, 4));
		// Disposes the dialog so its menu items are not found by a later pop-up search.
		window.getDialog().dispose();
	}

	@Test
	public void stormControlSetOpensItsSettings() {
		RallevikFrame window = manager.openFrame();
		RallevikBCSprCfgBrowser browser = (RallevikBCSprCfgBrowser) window.getBrowseViewContainer()
				.openView(RallevikBCSprCfgBrowser.class.getName());
		browser.initViewData();
		window.setModel(false);
		window.showSimpleForm(null, "switch");
		JTable table = EquipmentManagerOnSwitch.table(browser);
		// this type hides the slot column, so the first shown column is the threshold
		table.setRowSelectionInterval(0, 0);
		// Set acts on the row selected above.
		browser.doSet();
		assertNotNull(window.getProcessViewContainer().getView(RallevikBCSprCfgProcessor.class.getName()));
		window.getDialog().dispose();
	}
}
