package rallevik.gui.view.config.device;

import static org.junit.Assert.assertEquals;

import com.rallevik.net.IPAddressObject;

import javax.swing.JSpinner;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;

import rallevik.ems.gui.addon.StartTelnet;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.security.emsUser.userPanel.VcCpuandMemForm;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.ems.qxadapter.data.NeInfoQue;
import rallevik.ems.server.emssrv.snmp.AutotopBasic_i;
import rallevik.gui.view.config.EquipmentManagerOnSwitch;
import rallevik.gui.view.config.device.querysnmp.SnmpLldpTablePanel;
import rallevik.switchsim.SwitchSim;

/**
 * The device pop-up's forms on the switch stand-in: CPU and Memory Thresholds
 * (ViewCpuandMemThreshold's VcCpuandMemForm) and Properties (RallevikDeviceSetProcessor); Telnet;
 * the LLDP tab of SNMP Information (SnmpLldpTablePanel).
 */
public class DevicePopupOnSwitchTest {

	private static final int OLT = 4724;

	private static EquipmentManagerOnSwitch manager;

	@BeforeClass
	public static void serve() throws Exception {
		manager = new EquipmentManagerOnSwitch(OLT);
		AutotopBasic_i.getInstance().registerService();
	}

	@AfterClass
	public static void stop() throws Exception {
		manager.stop();
	}

	private static OltObject olt() {
		return new OltObject(OLT, 37, "switch", "", "", "", "", (short) 0,
				"127.0.0.1", "255.255.255.0", "", "", "");
	}

	/** A CPU limit set through the form reaches the switch, and the form opened again reads it. */
	@Test(timeout = 60000)
	public void cpuLimitIsSetAndReread() {
		VcCpuandMemForm form = new VcCpuandMemForm(olt());
		assertEquals(0, form.setDeviceCpuLimitvalue(OLT, 70));

		assertEquals(70, EquipmentManagerOnSwitch.find(new VcCpuandMemForm(olt()), JSpinner.class).getValue());
	}

	/** The properties form opens with the address the switch reports. */
	@Test(timeout = 60000)
	public void propertiesShowTheDeviceAddress() {
		RallevikDeviceSetProcessor form = new RallevikDeviceSetProcessor(olt());
		form.doFormOpen();

		assertEquals(new IPAddressObject("127.0.0.1"),
				EquipmentManagerOnSwitch.field(form, RallevikDeviceFieldsIf.rallevikDevIpAddr).getValue());
	}

	/** Telnet starts its command from a working folder without "system" in its path, as here. */
	@Test(timeout = 60000)
	public void telnetStartsOutsideASystemFolder() {
		OltNode node = new OltNode(Integer.valueOf(OLT), "switch");
		node.setNodeInfo(olt());
		StartTelnet telnet = new StartTelnet();
		telnet.setArgs(new Object[] { null, node });
		telnet.actionPerformed(null);
	}

	/**
	 * The LLDP tab after a query of a switch of the given type whose port 3, described as
	 * localDesc, sees the neighbour 10.0.0.1 on the port that portDesc names.
	 */
	private static JTable lldpTable(int type, String portDesc, String localDesc) throws Exception {
		SwitchSim sim = new SwitchSim(type, 8);
		sim.start(0);
		// lldpV2RemTable, read through the SNMP adapter: chassis subtype, chassis, port, port description
		sim.put("1.3.111.2.802.1.1.13.1.4.1.1.5.0.3.1.1", new Integer32(5));
		sim.put("1.3.111.2.802.1.1.13.1.4.1.1.6.0.3.1.1", new OctetString(new byte[] { 10, 0, 0, 1 }));
		sim.put("1.3.111.2.802.1.1.13.1.4.1.1.8.0.3.1.1", new OctetString("7"));
		sim.put("1.3.111.2.802.1.1.13.1.4.1.1.9.0.3.1.1", new OctetString(portDesc));
		// LLDP-MIB, walked from the equipment server: remote chassis and port, local port, management address
		sim.put("1.0.8802.1.1.2.1.4.1.1.5.0.3.1", new OctetString(new byte[] { 10, 0, 0, 1 }));
		sim.put("1.0.8802.1.1.2.1.4.1.1.7.0.3.1", new OctetString("7"));
		sim.put("1.0.8802.1.1.2.1.3.7.1.4.3", new OctetString(localDesc));
		sim.put("1.0.8802.1.1.2.1.4.2.1.3.0.3.1.1.4.10.0.0.1", new Integer32(2));
		rallevik.ems.qxadapter.data.OltObject device = new rallevik.ems.qxadapter.data.OltObject();
		device.id = OLT + 1;
		device.setIpAddr(0x7F000001);
		device.setSnmpPort(sim.getPort());
		device.setSnmpGetCommunity("public");
		device.setSnmpSetCommunity("private");
		device.setLoginFailReason(0);
		NeInfoQue.insert(device);
		System.setProperty("snmp.port", String.valueOf(sim.getPort()));
		try {
			OltObject olt = new OltObject(OLT + 1, type, "switch", "", "", "", "", (short) 0,
					"127.0.0.1", "255.255.255.0", "", "", "");
			olt.setSnmpGetCommunity("public");
			SnmpLldpTablePanel panel = new SnmpLldpTablePanel();
			panel.refresh(olt);
			return EquipmentManagerOnSwitch.table(panel);
		} finally {
			System.clearProperty("snmp.port");
			NeInfoQue.delete(OLT + 1);
			sim.stop();
		}
	}

	/** A neighbour's ten-gigabit port shows as its number. */
	@Test(timeout = 60000)
	public void lldpNeighbourOnATenGigabitPort() throws Exception {
		JTable table = lldpTable(8752, "TenGigabitEthernet1/0/1", "Ethernet1/0/3");
		assertEquals(1, table.getModel().getRowCount());
		assertEquals("10.0.0.1", table.getModel().getValueAt(0, 0));
		assertEquals("1/0/1", table.getModel().getValueAt(0, 1));
	}

	/** An S12700E_8 (type 2231) whose local port is described by its number alone lists the neighbour there. */
	@Test(timeout = 60000)
	public void lldpNeighbourOfAPortWithAShortDescription() throws Exception {
		JTable table = lldpTable(2231, "Port_7", "3");
		assertEquals(1, table.getModel().getRowCount());
		assertEquals("7", table.getModel().getValueAt(0, 1));
		assertEquals("3", table.getModel().getValueAt(0, 2));
	}
}
