package rallevik.ems.gui.view.install.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallevik.graph.network.ShelfItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;

import rallevik.ems.common.template.CardTypeHelper;
import rallevik.ems.common.template.CardTypeObject;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6800_4GX24GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicomnew6000Configuration;
import rallevik.ems.gui.view.install.configuration.smar.Smar5000Configuration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.ems.qxadapter.data.NeInfoQue;
import rallevik.gui.view.config.EquipmentManagerOnSwitch;
import rallevik.switchsim.SwitchSim;

/**
 * An online device of a type the client does not know yet: ConfigurationFactory reads
 * rallevikDevType through DesSnmpBasic, the equipment server's SNMPBasic (SnmpCommon_i) and the
 * SNMP adapter from the switch stand-in (type 37) on 127.0.0.1.
 */
public class ConfigurationFromSwitchTest {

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
		OltObject olt = new OltObject(OLT, 0, "switch", "", "", "", "", (short) 0,
				"127.0.0.1", "255.255.255.0", "", "", "");
		OltNode node = new OltNode(new Integer(OLT), "switch", 0);
		node.setNodeInfo(olt);

		assertEquals(Smar5000Configuration.class, ConfigurationFactory.getConfiguration(node).getClass());
		assertEquals(37, node.getConfigurationDeviceType());
	}

	/**
	 * The login's slots (the type's template, then the card types the device reports) give the
	 * ports that the card nodes and the port pickers list.
	 */
	@Test
	public void portsOfTheCardsTheDeviceReports() {
		DesSlot.createSingleton().loadSlotInfoByDevice(new OltObject(OLT, 37, "switch", "", "", "", "", (short) 0,
				"127.0.0.1", "255.255.255.0", "", "", ""));
		DesSlot.createSingleton().loadSlotExpectCardType(OLT);
		CardTypeObject.PortInfo card = CardTypeHelper.getCardTypeObject(
				DesSlot.createSingleton().getSlotInfo(OLT, (short) 1).getExpCardType()).getPortInfo()[0];
		assertEquals(0, DesSlot.createSingleton().getSlotInfo(OLT, (short) 2).getExpCardType());

		PortObject[][] ports = DesPort.createSingleton().getPortBySlot_Sorted(OLT, (short) -1);
		assertEquals(1, ports.length);
		assertEquals(card.getDefaultPortCount(), ports[0].length);
		for (int i = 0; i < ports[0].length; i++) {
			assertEquals(1, ports[0][i].getSlotNo());
			assertEquals(card.getPortType(), ports[0][i].getPortType());
			assertEquals(i + 1, ports[0][i].getPortNo());
		}
	}

	/**
	 * A 6800 4GX24GE (type 6295066) that reports no cards: every slot is taken as empty and has no
	 * fake port, and a refresh still shows the state of front ports 25-28 after ifIndex 25.
	 */
	@Test
	public void sicom6800RefreshWithEmptySlotsShowsAllFrontPorts() throws Exception {
		SwitchSim sim = new SwitchSim(6295066, 28);
		sim.start(0);
		rallevik.ems.qxadapter.data.OltObject device = new rallevik.ems.qxadapter.data.OltObject();
		device.id = OLT + 1;
		device.setIpAddr(0x7F000001);
		device.setSnmpPort(sim.getPort());
		device.setSnmpGetCommunity("public");
		device.setSnmpSetCommunity("private");
		device.setLoginFailReason(0);
		NeInfoQue.insert(device);
		try {
			OltNode node = new OltNode(new Integer(OLT + 1), "switch", 6295066);
			node.setNodeInfo(new OltObject(OLT + 1, 6295066, "switch", "", "", "", "", (short) 0,
					"127.0.0.1", "255.255.255.0", "", "", ""));
			Sicom6800_4GX24GEConfiguration panel = new Sicom6800_4GX24GEConfiguration(node);
			panel.refresh();
			assertTrue(panel.getPortGroup().ports.get(28).isShowWithParent());
		} finally {
			NeInfoQue.delete(OLT + 1);
			sim.stop();
		}
	}

	/**
	 * A new 6000 (type 393227) that lists a fifth port after its panel opened: a refresh shows that
	 * port with the icon its own description gives.
	 */
	@Test
	public void sicomnew6000RefreshShowsAPortListedAfterOpening() throws Exception {
		SwitchSim sim = new SwitchSim(393227, 4);
		sim.start(0);
		rallevik.ems.qxadapter.data.OltObject device = new rallevik.ems.qxadapter.data.OltObject();
		device.id = OLT + 2;
		device.setIpAddr(0x7F000001);
		device.setSnmpPort(sim.getPort());
		device.setSnmpGetCommunity("public");
		device.setSnmpSetCommunity("private");
		device.setLoginFailReason(0);
		NeInfoQue.insert(device);
		try {
			OltNode node = new OltNode(new Integer(OLT + 2), "switch", 393227);
			node.setNodeInfo(new OltObject(OLT + 2, 393227, "switch", "", "", "", "", (short) 0,
					"127.0.0.1", "255.255.255.0", "", "", ""));
			Sicomnew6000Configuration panel = new Sicomnew6000Configuration(node);
			ShelfItem port = panel.getPortGroup().ports.get(5);
			double y = port.getBound().getY();
			sim.put("1.3.6.1.2.1.2.2.1.1.5", new Integer32(5));
			sim.put("1.3.6.1.2.1.2.2.1.2.5", new OctetString("GigabitEthernet 5"));
			sim.put("1.3.6.1.2.1.2.2.1.8.5", new Integer32(1));
			panel.refresh();
			assertTrue(port.isShowWithParent());
			// the GX icon's bound, 4 up
			assertEquals(y - 4, port.getBound().getY(), 0.001);
		} finally {
			NeInfoQue.delete(OLT + 2);
			sim.stop();
		}
	}
}
