package rallevik.ems.gui.view.install.configuration;

import static org.junit.Assert.assertEquals;

import com.rallevik.imtp.shared.orb.OptORB;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.gui.common.orb.OptORBServer;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.smar.Smar5000Configuration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.ems.qxadapter.data.NeInfoQue;
import rallevik.ems.qxadapter.snmp.SnmpAdapter_i;
import rallevik.ems.server.emssrv.snmp.SnmpCommon_i;
import rallevik.switchsim.SwitchSim;

/**
 * An online device of a type the client does not know yet: ConfigurationFactory reads
 * rallevikDevType through DesSnmpBasic, the equipment server's SNMPBasic (SnmpCommon_i) and the
 * SNMP adapter from the switch stand-in on 127.0.0.1.
 */
public class ConfigurationFromSwitchTest {

	private static final int OLT = 4721;

	private static SwitchSim sim;

	@BeforeClass
	public static void serve() throws Exception {
		sim = new SwitchSim(37, 8);
		sim.start(0);
		OptORB.initial("Kyemssrv.exe", "localhost");
		SnmpAdapter_i.getInstance().registerService();
		SnmpCommon_i.getInstance().registerService();
		rallevik.ems.qxadapter.data.OltObject device = new rallevik.ems.qxadapter.data.OltObject();
		device.id = OLT;
		device.setIpAddr(0x7F000001);
		device.setSnmpPort(sim.getPort());
		device.setSnmpGetCommunity("public");
		device.setSnmpSetCommunity("private");
		device.setLoginFailReason(0);
		NeInfoQue.insert(device);
		// the client's side, as AMLogIn.initServer sets it up at login
		OptORBServer.initDefaultORBServer(new String[] { "JavaClient" }, "localhost", "2000");
	}

	@AfterClass
	public static void stop() throws Exception {
		NeInfoQue.delete(OLT);
		sim.stop();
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
