package rallevik.gui.view.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.UI.OptStyle;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.frameskelecton.AbstractView;
import rallevik.ems.gui.view.frameskelecton.ViewContainer;
import rallevik.gui.view.config.slot.RallevikBridgeBrowser;

/**
 * The equipment manager (AMEquipManagement.doSNMP) builds a RallevikFrame on the selected device
 * and opens a browser in it by class name; the browsers reach the device through
 * RallevikFrame.getFrame().
 */
public class RallevikFrameTest {

	@BeforeClass
	public static void startClientUi() throws Exception {
		OptGUIConfig.load();
		OptUI.setUI();
	}

	@Test
	public void browserOpenedInTheEquipmentManagerFrameSeesItsDevice() {
		OltObject olt = new OltObject(9, 65540, "switch9", "", "", "", "", (short) 1,
				"127.0.0.1", "255.255.255.0", "", "", "");
		RallevikFrame window = new RallevikFrame(olt);
		assertSame(window, RallevikFrame.getFrame());

		AbstractView view = window.getBrowseViewContainer().openView(RallevikBridgeBrowser.class.getName());
		assertEquals(RallevikBridgeBrowser.class, view.getClass());
		assertSame(olt, RallevikFrame.getFrame().getOlt());
	}

	/** Under the Motif style (OptStyle), the frame's view tabs get Motif's tab UI. */
	@Test
	public void viewTabsUnderTheMotifStyle() {
		assertTrue(OptStyle.setMotifStyle());
		try {
			OltObject olt = new OltObject(9, 65540, "switch9", "", "", "", "", (short) 1,
					"127.0.0.1", "255.255.255.0", "", "", "");
			ViewContainer tabs = new RallevikFrame(olt).getBrowseViewContainer();
			tabs.openView(RallevikBridgeBrowser.class.getName());
			assertNotNull(tabs.getBoundsAt(0));
		} finally {
			OptStyle.setMetalStyle();
		}
	}
}
