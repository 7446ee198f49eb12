package rallevik.gui.view.config.port;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.gui.common.enumerus.common.AdState;
import rallevik.gui.view.config.EquipmentManagerOnSwitch;
import rallevik.gui.view.config.RallevikFrame;

/**
 * The equipment manager's port configuration (code 5108) on the switch stand-in:
 * RallevikPortConfigBrowser lists the ports, a double click on a row opens
 * RallevikPortConfigProcessor, and its set reaches the switch.
 */
public class PortConfigOnSwitchTest {

	private static EquipmentManagerOnSwitch manager;

	@BeforeClass
	public static void serve() throws Exception {
		manager = new EquipmentManagerOnSwitch(4723);
	}

	@AfterClass
	public static void stop() throws Exception {
		manager.stop();
	}

	@Test
	public void portIsReadAndDisabledOnTheSwitch() {
		RallevikFrame window = manager.openFrame();
		RallevikPortConfigBrowser browser = (RallevikPortConfigBrowser) window.getBrowseViewContainer()
				.openView(RallevikPortConfigBrowser.class.getName());
		browser.initViewData();
		JTable table = browser.getTable();
		// two slots of eight ports
		assertEquals(16, table.getModel().getRowCount());
		assertEquals(AdState.ENABLE, table.getModel().getValueAt(2, 6));

		table.setRowSelectionInterval(2, 2);
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
		RallevikPortConfigProcessor processor = (RallevikPortConfigProcessor) window.getProcessViewContainer()
				.getView(RallevikPortConfigProcessor.class.getName());
		((SNMPComboBox) processor.getCmbAdSta()).setSelectedItem(AdState.DISABLE);
		processor.doProcess();
		// a set that succeeded closes the processor
		assertNull(window.getProcessViewContainer().getView(RallevikPortConfigProcessor.class.getName()));

		browser.initViewData();
		assertEquals(AdState.DISABLE, table.getModel().getValueAt(2, 6));
		assertEquals(AdState.ENABLE, table.getModel().getValueAt(3, 6));
	}
}
