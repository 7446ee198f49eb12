package rallevik.gui.view.config.vlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.gui.view.snmp.Messages;
import rallevik.gui.common.rallevikPortList.RallevikPortListArray;
import rallevik.gui.common.rallevikPortList.RallevikPortListPicker;
import rallevik.gui.view.config.EquipmentManagerOnSwitch;
import rallevik.gui.view.config.RallevikFrame;

/**
 * The equipment manager's VLAN browser (code 5147 ...) on the switch stand-in: a VLAN created
 * from the browser's pop-up menu reaches the switch and is deleted the same way.
 */
public class VlanOnSwitchTest {

	private static EquipmentManagerOnSwitch manager;

	@BeforeClass
	public static void serve() throws Exception {
		manager = new EquipmentManagerOnSwitch(4724);
	}

	@AfterClass
	public static void stop() throws Exception {
		manager.stop();
	}

	/**
	 * Returns the first row whose third column (index 2), compared as a string, equals the VLAN
	 * id; -1 when no row matches.
	 */
	private static int rowOf(TableModel model, String vlanId) {
		for (int i = 0; i < model.getRowCount(); i++) {
			if (vlanId.equals(String.valueOf(model.getValueAt(i, 2))))
				return i;
		}
		return -1;
	}

	@Test
	public void vlanIsCreatedAndDeletedOnTheSwitch() {
		RallevikFrame window = manager.openFrame();
		RallevikVlanBrowser browser = (RallevikVlanBrowser) window.getBrowseViewContainer()
				.openView(RallevikVlanBrowser.class.getName());
		browser.initViewData();
		window.setModel(false);
		window.showSimpleForm(null, "switch");
		JTable table = EquipmentManagerOnSwitch.table(browser);
		// The later checks expect exactly this count plus one after the create and this count
		// again after the delete, so no other rows may appear or vanish in between.
		int before = table.getModel().getRowCount();
		// VLAN 100 must be absent here, or neither the create nor the one-row increase would hold.
		assertEquals(-1, rowOf(table.getModel(), "100"));

		// Clicking the create item is expected to put a KylanVlanCreateProcessView into the
		// process view container, where the next statement finds it by class name.
		EquipmentManagerOnSwitch.popupItem(table, 0, Messages.getString("Common.CreateButton")).doClick();
		KylanVlanCreateProcessView create = (KylanVlanCreateProcessView) window.getProcessViewContainer()
				.getView(KylanVlanCreateProcessView.class.getName());
		EquipmentManagerOnSwitch.field(create, RallevikVlanFieldsIf.RALLEVIK_VLAN_INDEX).setValue("100");
		EquipmentManagerOnSwitch.field(create, RallevikVlanFieldsIf.RALLEVIK_VLAN_NAME).setValue("test");
		RallevikPortListPicker tagged = (RallevikPortListPicker) EquipmentManagerOnSwitch.field(create,
				RallevikVlanFieldsIf.RALLEVIK_VLAN_TAGGEDPORTS);
		// Tags exactly one port: the one at index 2 among the ports not yet selected, chosen by
		// its id. At least three unselected ports must exist, or the array access throws.
		tagged.setPortSelected(new int[] { ((RallevikPortListArray) tagged.getListArray()).getUnSelectedPorts()[2].getId() });
		create.doProcess();
		// The process view no longer being in the container after doProcess is taken as the sign
		// that the create went through and the view closed.
		assertNull(window.getProcessViewContainer().getView(KylanVlanCreateProcessView.class.getName()));

		// Reloads from the switch so that the new VLAN shows up as a row.
		browser.initViewData();
		assertEquals(before + 1, table.getModel().getRowCount());
		int row = rowOf(table.getModel(), "100");
		// Column 3 holds the VLAN name, and column 2 holds the id that rowOf searches.
		assertEquals("test", table.getModel().getValueAt(row, 3));

		EquipmentManagerOnSwitch.popupItem(table, row, Messages.getString("Common.DeleteButton")).doClick();
		// No initViewData runs between the delete and this check, so the table must lose the row
		// as a direct result of the click.
		assertEquals(before, table.getModel().getRowCount());
		assertEquals(-1, rowOf(table.getModel(), "100"));
		// Disposes the frame's dialog before stop shuts the manager down after the class.
		window.getDialog().dispose();
	}
}
