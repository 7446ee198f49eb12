package rallevik.gui.view.config.device;

import static org.junit.Assert.assertEquals;

import com.rallevik.net.IPAddressObject;

import javax.swing.JSpinner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.gui.addon.StartTelnet;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.security.emsUser.userPanel.VcCpuandMemForm;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.gui.view.config.EquipmentManagerOnSwitch;

/**
 * The device pop-up's forms on the switch stand-in: CPU and Memory Thresholds
 * (ViewCpuandMemThreshold's VcCpuandMemForm) and Properties (RallevikDeviceSetProcessor); Telnet.
 */
public class DevicePopupOnSwitchTest {

	private static final int OLT = 4724;

	private static EquipmentManagerOnSwitch manager;

	@BeforeClass
	public static void serve() throws Exception {
		manager = new EquipmentManagerOnSwitch(OLT);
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
}
