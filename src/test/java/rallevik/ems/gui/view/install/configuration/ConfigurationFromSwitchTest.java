/*
 * Runs against an EquipmentManagerOnSwitch for device OLT, started once for the class and stopped
 * after it. The first test gives a node type 0, so ConfigurationFactory has to read the type from
 * the device and record it on the node. The second loads DesSlot for the device and checks that
 * DesPort's ports match the first port info of the card type expected in slot 1.
 */
package rallevik.ems.gui.view.install.configuration;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.common.template.CardTypeHelper;
import rallevik.ems.common.template.CardTypeObject;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.view.install.configuration.smar.Smar5000Configuration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.gui.view.config.EquipmentManagerOnSwitch;

/**
 * An online device of a type the client does not know yet: ConfigurationFactory reads
 * rallevikDevType through DesSnmpBasic, the equipment server's SNMPBasic (SnmpCommon_i) and the
 * SNMP adapter from the switch stand-in (type 37) on 127.0.0.1.
 */
public class ConfigurationFromSwitchTest {

	/**
	 * One device id shared by the manager, the nodes and the slot and port lookups; all of them
	 * must agree on it.
	 */
	private static final int OLT = 4721;

	private static EquipmentManagerOnSwitch manager;

	@BeforeClass
	public static void serve() throws Exception {
		manager = new EquipmentManagerOnSwitch(OLT);
	}

	@AfterClass
	public static void stop() throws Exception {
		manager.stop();
	}

	@Test
	public void frontPanelOfTheTypeTheDeviceReports() throws Exception {
		// Type 0 and state flag 0 (online): no type is stored, so the factory has to get it from
		// the device.
		OltObject olt = new OltObject(OLT, 0, "switch", "", "", "", "", (short) 0,
				"127.0.0.1", "255.255.255.0", "", "", "");
		OltNode node = new OltNode(new Integer(OLT), "switch", 0);
		node.setNodeInfo(olt);

		assertEquals(Smar5000Configuration.class, ConfigurationFactory.getConfiguration(node).getClass());
		// The type read from the device, 37, is kept on the node.
		assertEquals(37, node.getConfigurationDeviceType());
	}

	/**
	 * The login's slots (the type's template, then the card types the device reports) give the
	 * ports that the card nodes and the port pickers list.
	 */
	@Test
	public void portsOfTheCardsTheDeviceReports() {
		// Order matters: first the slots from the device's type 37, then the expected card types
		// the device reports; getSlotInfo reads the result of both.
		DesSlot.createSingleton().loadSlotInfoByDevice(new OltObject(OLT, 37, "switch", "", "", "", "", (short) 0,
				"127.0.0.1", "255.255.255.0", "", "", ""));
		DesSlot.createSingleton().loadSlotExpectCardType(OLT);
		CardTypeObject.PortInfo card = CardTypeHelper.getCardTypeObject(
				DesSlot.createSingleton().getSlotInfo(OLT, (short) 1).getExpCardType()).getPortInfo()[0];
		// Slot 2 has no expected card type (0), so only the card in slot 1 gives ports.
		assertEquals(0, DesSlot.createSingleton().getSlotInfo(OLT, (short) 2).getExpCardType());

		// With slot -1 the asserts expect a single array, holding the ports of slot 1.
		PortObject[][] ports = DesPort.createSingleton().getPortBySlot_Sorted(OLT, (short) -1);
		assertEquals(1, ports.length);
		assertEquals(card.getDefaultPortCount(), ports[0].length);
		for (int i = 0; i < ports[0].length; i++) {
			assertEquals(1, ports[0][i].getSlotNo());
			assertEquals(card.getPortType(), ports[0][i].getPortType());
			// Ports are numbered from 1 in order, e.g. a card with 4 default ports gives port
			// numbers 1, 2, 3 and 4.
			assertEquals(i + 1, ports[0][i].getPortNo());
		}
	}
}
