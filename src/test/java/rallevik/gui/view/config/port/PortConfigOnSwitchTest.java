package rallevik.gui.view.config.port;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.component.snmp.SNMPNumTextField;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.gui.common.enumerus.common.AdState;
import rallevik.gui.view.config.EquipmentManagerOnSwitch;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.ring.RallevikDTRingStateBrowser;
import rallevik.gui.view.config.slot.RallevikBridgeBrowser;
import rallevik.gui.view.config.slot.RallevikBridgeProcessor;

/**
 * The equipment manager's port configuration (code 5108) on the switch stand-in:
 * RallevikPortConfigBrowser lists the ports, a double click on a row opens
 * RallevikPortConfigProcessor, and its set reaches the switch.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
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
		// the eight ports of the card in slot 1; slot 2 is empty
		assertEquals(8, table.getModel().getRowCount());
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

	/** QoS Basic reads the queue weights of each slot from the switch. */
	@Test
	public void queueWeightsAreRead() {
		RallevikFrame window = manager.openFrame();
		RallevikCosBaseBrowser browser = (RallevikCosBaseBrowser) window.getBrowseViewContainer()
				.openView(RallevikCosBaseBrowser.class.getName());
		browser.initViewData();
		JTable table = EquipmentManagerOnSwitch.table(browser);
		// the slot holding a card
		assertEquals(1, table.getModel().getRowCount());
		assertTrue(String.valueOf(table.getModel().getValueAt(0, 3)).matches("LOWEST:\\d+,LOW:\\d+,HIGH:\\d+,HIGHEST:\\d+"));
	}

	/**
	 * QoS Basic on a switch whose second slot weighs its queues otherwise: Set on the first slot
	 * opens with that slot's weights, so applying it leaves them as they were. It adds the second
	 * slot's row, so it runs after queueWeightsAreRead (name order).
	 */
	@Test
	public void setOnASlotKeepsItsQueueWeights() {
		assertEquals(0, DesSnmpBasic.snmpSet(4723, 12,
				new StrNameValueType(new String[] { "rallevikCosSlotIndex" }, new String[] { "2" }),
				new StrNameValueType(new String[] { "rallevikCosSlotIndex", "rallevikCosAdState", "rallevikCosQueueWeignt",
						"rallevikCosRoundRobin", "rallevikCosTosDiffserv" }, new String[] { "2", "1", "0x10:20:40:80", "1", "1" })));
		RallevikFrame window = manager.openFrame();
		RallevikCosBaseBrowser browser = (RallevikCosBaseBrowser) window.getBrowseViewContainer()
				.openView(RallevikCosBaseBrowser.class.getName());
		browser.initViewData();
		JTable table = EquipmentManagerOnSwitch.table(browser);
		assertEquals(2, table.getModel().getRowCount());
		assertEquals("LOWEST:1,LOW:2,HIGH:4,HIGHEST:8", table.getModel().getValueAt(0, 3));

		table.setRowSelectionInterval(0, 0);
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
		RallevikCosBaseProcessor processor = (RallevikCosBaseProcessor) window.getProcessViewContainer()
				.getView(RallevikCosBaseProcessor.class.getName());
		processor.doProcess();
		assertNull(window.getProcessViewContainer().getView(RallevikCosBaseProcessor.class.getName()));
		assertEquals("LOWEST:1,LOW:2,HIGH:4,HIGHEST:8", table.getModel().getValueAt(0, 3));
	}

	/** Ring Status shows the state of each ring that the switch has configured. */
	@Test
	public void ringStatesAreRead() {
		RallevikFrame window = manager.openFrame();
		RallevikDTRingStateBrowser browser = (RallevikDTRingStateBrowser) window.getBrowseViewContainer()
				.openView(RallevikDTRingStateBrowser.class.getName());
		browser.initViewData();
		JTable table = EquipmentManagerOnSwitch.table(browser);
		assertEquals(2, table.getModel().getRowCount());
		assertTrue(String.valueOf(table.getModel().getValueAt(1, table.getModel().getColumnCount() - 1)).length() > 0);
	}

	/** Port Statistics shows the switch's counts: port 3 is down, its counters stay where they start. */
	@Test
	public void portCountsAreRead() {
		RallevikFrame window = manager.openFrame();
		RallevikPortPerfBrowser browser = (RallevikPortPerfBrowser) window.getBrowseViewContainer()
				.openView(RallevikPortPerfBrowser.class.getName());
		browser.initViewData();
		JTable table = EquipmentManagerOnSwitch.table(browser);
		assertEquals(8, table.getModel().getRowCount());
		assertEquals("6000", table.getModel().getValueAt(2, 3));
		assertEquals("3000", table.getModel().getValueAt(2, 4));
		assertEquals("60", table.getModel().getValueAt(2, 5));
		assertEquals("0", table.getModel().getValueAt(2, 7));
	}

	/**
	 * Device management on a device of type 262146 whose ports all have a rate limit (the
	 * stand-in's 1): a new MAC age time is saved while the broadcast switch stays as it was.
	 */
	@Test
	public void macAgeTimeIsSavedBesideRateLimits() {
		RallevikFrame window = new RallevikFrame(new OltObject(4723, 262146, "switch", "", "", "", "", (short) 0,
				"127.0.0.1", "255.255.255.0", "", "", ""));
		RallevikBridgeBrowser browser = (RallevikBridgeBrowser) window.getBrowseViewContainer()
				.openView(RallevikBridgeBrowser.class.getName());
		browser.initViewData();
		JTable table = EquipmentManagerOnSwitch.table(browser);
		assertEquals(AdState.ENABLE, table.getModel().getValueAt(0, 3));

		table.setRowSelectionInterval(0, 0);
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
		RallevikBridgeProcessor processor = (RallevikBridgeProcessor) window.getProcessViewContainer()
				.getView(RallevikBridgeProcessor.class.getName());
		((SNMPNumTextField) EquipmentManagerOnSwitch.field(processor, "rallevikBridgeMacAgeTime")).setText("300");
		processor.doProcess();
		assertNull(window.getProcessViewContainer().getView(RallevikBridgeProcessor.class.getName()));
		browser.initViewData();
		assertEquals("300", String.valueOf(table.getModel().getValueAt(0, 2)));
	}
}
