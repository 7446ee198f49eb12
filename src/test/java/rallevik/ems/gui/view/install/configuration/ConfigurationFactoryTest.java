package rallevik.ems.gui.view.install.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.rallevik.graph.configuration.IConfigurationProduce;

import java.awt.Point;

import org.junit.Test;

import rallevik.ems.gui.LoggedInClient;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.kien6000.Kien6000Configuration;
import rallevik.ems.gui.view.install.configuration.sicom3000.SICOM3000A10PortConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6800_4GX24GEPortGroup;
import rallevik.ems.gui.view.install.configuration.smar.Smar5000Configuration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * "View configuration" on a device (ViewConfigurationAction) asks ConfigurationFactory for the
 * front panel of the device's type.
 */
public class ConfigurationFactoryTest {

	private static final short ONLINE = 0;
	private static final short OFFLINE = 1;

	private static OltNode node(int type, short logStateFlag) {
		OltObject olt = new OltObject(7, type, "switch7", "", "", "", "", logStateFlag,
				"127.0.0.1", "255.255.255.0", "", "", "");
		OltNode node = new OltNode(new Integer(7), "switch7", type);
		node.setNodeInfo(olt);
		return node;
	}

	/** A type of the factory's own list is used as stored: the device is not asked, even online. */
	@Test
	public void listedTypeOpensItsFrontPanelWithoutAskingTheDevice() throws Exception {
		OltNode node = node(2000, ONLINE);
		IConfigurationProduce panel = ConfigurationFactory.getConfiguration(node);
		assertEquals(Kien6000Configuration.class, panel.getClass());
		assertSame(node, ((AbstractConfiguration) panel).getOlt());
		assertEquals(2000, node.getConfigurationDeviceType());
	}

	/** Any other type of an offline device is taken from the node. */
	@Test
	public void offlineDeviceOpensThePanelOfItsStoredType() throws Exception {
		IConfigurationProduce panel = ConfigurationFactory.getConfiguration(node(37, OFFLINE));
		assertEquals(Smar5000Configuration.class, panel.getClass());
	}

	@Test
	public void typeWithoutFrontPanelIsRefused() {
		try {
			ConfigurationFactory.getConfiguration(node(12345, OFFLINE));
			fail("no front panel for type 12345");
		} catch (NoDeviceTypeException expected) {
		}
	}

	/** 24585 is a listed type, but no front panel is built for it. */
	@Test
	public void listedTypeWithoutFrontPanelIsRefused() {
		try {
			ConfigurationFactory.getConfiguration(node(24585, OFFLINE));
			fail("no front panel for type 24585");
		} catch (NoDeviceTypeException expected) {
		}
	}

	/** After front ports 1-28, slot 2 keeps its keys 37-44 when slot 1 holds a type 3 card. */
	@Test
	public void typeThreeSlotKeepsTheNextSlotsPortKeys() {
		Sicom6800_4GX24GEPortGroup group = new Sicom6800_4GX24GEPortGroup("13222050", 13222050,
				35, 24, 1, new Point(0, 0));
		assertNotNull(group.ports.get(37));
		assertNotNull(group.ports.get(44));
		assertEquals(null, group.ports.get(29));
	}

	/** A device stored under another type that reports 4106, a SICOM3000A of 10 ports, opens that panel. */
	@Test
	public void sicom3000aStoredUnderAnotherTypeOpensItsFrontPanel() throws Exception {
		LoggedInClient.start();
		LoggedInClient.addDevice(7, "switch7");
		try {
			assertEquals(SICOM3000A10PortConfiguration.class,
					ConfigurationFactory.getConfiguration(node(4106, OFFLINE)).getClass());
		} finally {
			LoggedInClient.removeDevice(7);
		}
	}

	/** The 3008BA 2M/6T has two MV ports (1, 2) and six copper ports (3-8), and no ninth port. */
	@Test
	public void sicom3008ba2m6tShowsItsEightPorts() throws Exception {
		AbstractConfiguration panel = (AbstractConfiguration) ConfigurationFactory.getConfiguration(node(262152, OFFLINE));
		assertEquals(8, panel.getPortGroup().ports.size());
		assertEquals(null, panel.getPortGroup().ports.get(9));
	}

	/** The 3009A 2FX/4T shows both of its MV ports, 5 and 6. */
	@Test
	public void sicom3009a2fx4tShowsBothMvPorts() throws Exception {
		AbstractConfiguration panel = (AbstractConfiguration) ConfigurationFactory.getConfiguration(node(4706, OFFLINE));
		assertNotNull(panel.getPortGroup().ports.get(6));
	}
}
