package rallevik.ems.gui.view.install.configuration;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.smar.Smar5000Configuration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.gui.view.config.EquipmentManagerOnSwitch;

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
}
