package rallevik.gui.view.config.ring;

import static org.junit.Assert.assertEquals;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.gui.view.config.EquipmentManagerOnSwitch;
import rallevik.gui.view.config.RallevikFrame;

/**
 * The equipment manager's ring browser on the switch stand-in: the switch holds ring names as GBK
 * bytes, which the EMS reads as "0x" hex when they are not plain ASCII.
 */
public class RingOnSwitchTest {

	private static EquipmentManagerOnSwitch manager;

	/**
	 * The same value goes both to the manager and to snmpSet, so the test relies on both reaching
	 * the same switch.
	 */
	private static final int OLT = 4726;

	@BeforeClass
	public static void serve() throws Exception {
		manager = new EquipmentManagerOnSwitch(OLT);
	}

	@AfterClass
	public static void stop() throws Exception {
		manager.stop();
	}

	/**
	 * Returns the first row whose third column (index 2), rendered with String.valueOf, equals the
	 * given id, or -1 when none does, including on an empty table; a null cell renders as "null",
	 * so it cannot match a numeric id.
	 */
	private static int rowOf(TableModel model, String domainId) {
		for (int i = 0; i < model.getRowCount(); i++) {
			if (domainId.equals(String.valueOf(model.getValueAt(i, 2))))
				return i;
		}
		return -1;
	}

	@Test
	public void gbkRingNameWithoutTrailingZeroIsShown() {
		// "环网" as the switch keeps it, in GBK: four bytes and no zero after them
		assertEquals(0, DesSnmpBasic.snmpSet(OLT, 10,
				new StrNameValueType(RallevikDTRingFieldsIf.INDEXNAMES, new String[] { "1", "1" }),
				new StrNameValueType(new String[] { RallevikDTRingFieldsIf.RALLEVIK_RING_DOMAINNAME },
						new String[] { "0xBB:B7:CD:F8" })));
		RallevikFrame window = manager.openFrame();
		RallevikDTRingBrowser browser = (RallevikDTRingBrowser) window.getBrowseViewContainer()
				.openView(RallevikDTRingBrowser.class.getName());
		// Loads the table from the switch, so the SNMP set above has to come first for the name to
		// be in the data.
		browser.initViewData();
		JTable table = EquipmentManagerOnSwitch.table(browser);
		int row = rowOf(table.getModel(), "1");
		// A missing row is turned into null instead of passing -1 to getValueAt, so the test then
		// fails on a plain value mismatch.
		assertEquals("\u73af\u7f51", row < 0 ? null : table.getModel().getValueAt(row, 3));
	}
}
