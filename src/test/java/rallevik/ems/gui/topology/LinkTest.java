package rallevik.ems.gui.topology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.LoggedInClient;
import rallevik.ems.gui.model.install.odnlink.DesODNLink;
import rallevik.ems.gui.model.install.odnlink.ODNLinkObject;

/**
 * A link drawn between two devices on the topology, through the client's link model and the
 * equipment server's link servant.
 */
public class LinkTest {

    private static final int EAST = 60000 + (int) (System.currentTimeMillis() % 10000);

    private static final int WEST = EAST + 1;

    private static final String EAST_DN = OLTEquipRMInfo.getDNStr(EAST);

    private static final String WEST_DN = OLTEquipRMInfo.getDNStr(WEST);

    @BeforeClass
    public static void serve() throws Exception {
        LoggedInClient.start();
        LoggedInClient.addDevice(EAST, "east" + EAST);
        LoggedInClient.addDevice(WEST, "west" + WEST);
    }

    @AfterClass
    public static void cleanUp() throws Exception {
        ODNLinkObject[] links = DesODNLink.getInstance().getAllLinks();
        for (int i = 0; i < links.length; i++) {
            if (links[i].getEastPortDn().equals(EAST_DN)) {
                DesODNLink.getInstance().deleteODNLink(DNHelper.stringToDN(links[i].getDn()), EAST_DN, WEST_DN);
            }
        }
        LoggedInClient.removeDevice(EAST);
        LoggedInClient.removeDevice(WEST);
    }

    @Test
    public void linkBetweenTwoDevices() {
        assertFalse(DesODNLink.getInstance().isConnected(EAST_DN, WEST_DN));
        // the text the server writes into the operation log names both devices
        assertTrue(DesODNLink.getInstance().getLinkInfo(EAST_DN, WEST_DN).startsWith("east" + EAST + " to west" + WEST + " "));

        assertEquals(0, DesODNLink.getInstance().createODNLink(EAST_DN, WEST_DN));
        assertEquals(0, DesODNLink.getInstance().loadDatas());
        assertTrue(DesODNLink.getInstance().isConnected(WEST_DN, EAST_DN));
        assertEquals(1, DesODNLink.getInstance().getLinksByOltID(String.valueOf(WEST)).length);
        // the same two ends again, either way round, are refused
        assertEquals(4000, DesODNLink.getInstance().createODNLink(WEST_DN, EAST_DN));
    }
}
