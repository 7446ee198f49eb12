/*
 * Creates a link between two devices added for this run, waits for the server's creation event to
 * put a Link into the NE model and onto the subnet topology graph, checks the link model's views
 * of it, then deletes it and waits for the deletion event to take it off again. The setup follows
 * the client's start: logged-in client, look, graph plug-ins and global context, the two devices,
 * and the topology init last. The teardown deletes any link still starting at EAST_DN and then
 * removes both devices.
 */
package rallevik.ems.gui.topology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.rallevik.graph.model.MyGraphModel;
import com.rallevik.graph.ui.GlobalContext;

import java.util.ArrayList;
import java.util.Iterator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.LoggedInClient;
import rallevik.ems.gui.Main;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.model.install.odnlink.DesODNLink;
import rallevik.ems.gui.model.install.odnlink.ODNLinkObject;
import rallevik.ems.gui.view.top.item.link.Link;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;
import rallevik.ems.gui.view.top.mainTop.neMap.NETopologyPanel;

/**
 * A link drawn between two devices on the topology, through the client's link model and the
 * equipment server's link servant; the server's creation event puts it on the topology, its deletion event
 * takes it off.
 * Needs a display.
 */
public class LinkTest {

    /**
     * Device ids between 60000 and 69999 taken from the clock, with WEST right after EAST, e.g. a
     * clock ending in 4321 gives 64321 and 64322; this keeps the ids apart from those of earlier
     * runs in most cases.
     */
    private static final int EAST = 60000 + (int) (System.currentTimeMillis() % 10000);

    private static final int WEST = EAST + 1;

    private static final String EAST_DN = OLTEquipRMInfo.getDNStr(EAST);

    private static final String WEST_DN = OLTEquipRMInfo.getDNStr(WEST);

    @BeforeClass
    public static void serve() throws Exception {
        LoggedInClient.start();
        // the client's start (Main): look, graph plug-ins, NE model
        OptUI.setUI();
        Main.initFtgraph();
        Main.initGlobalContext();
        LoggedInClient.addDevice(EAST, "east" + EAST);
        LoggedInClient.addDevice(WEST, "west" + WEST);
        // the topology of the login (NETopologyPanel.init)
        AMNETopology.getInstance().init();
    }

    @AfterClass
    public static void cleanUp() throws Exception {
        // Links are matched by their east port DN only, so a link left by a failed run of the test
        // is also deleted before the devices go.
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
    public void linkBetweenTwoDevices() throws Exception {
        // Before creation the pair must not be connected, which also shows that no link from an
        // earlier run is left.
        assertFalse(DesODNLink.getInstance().isConnected(EAST_DN, WEST_DN));
        // the text the server writes into the operation log names both devices
        assertTrue(DesODNLink.getInstance().getLinkInfo(EAST_DN, WEST_DN).startsWith("east" + EAST + " to west" + WEST + " "));

        assertEquals(0, DesODNLink.getInstance().createODNLink(EAST_DN, WEST_DN));
        // drawn on the main view from the event, without a new login
        Link link = null;
        // Polls up to 100 times at 100 ms, about ten seconds; the loop stops after the first pass
        // that finds a Link whose source is the very EAST NE object (compared with ==).
        for (int i = 0; i < 100 && link == null; i++) {
            Thread.sleep(100);
            // Iterates over a copy of the model's objects, so a change the event makes meanwhile
            // does not disturb the iteration.
            for (Iterator it = new ArrayList(GlobalContext.getNeModel().getAllObjs()).iterator(); it.hasNext();) {
                Object obj = it.next();
                if (obj instanceof Link && ((Link) obj).getSource() == GlobalContext.getNeModel().getNEObj(EAST_DN)) {
                    link = (Link) obj;
                }
            }
        }
        assertNotNull(link);
        assertSame(GlobalContext.getNeModel().getNEObj(WEST_DN), link.getTarget());
        assertNotNull(NETopologyPanel.getInstance().getSubnetTopoPanel().getGraph().getOrigModel().getCellOfNE(link));
        // loadDatas reloads the links, so the isConnected that follows, with the ends given in
        // reverse order, checks the reloaded data.
        assertEquals(0, DesODNLink.getInstance().loadDatas());
        assertTrue(DesODNLink.getInstance().isConnected(WEST_DN, EAST_DN));
        assertEquals(1, DesODNLink.getInstance().getLinksByOltID(String.valueOf(WEST)).length);
        // the same two ends again, either way round, are refused
        assertEquals(4000, DesODNLink.getInstance().createODNLink(WEST_DN, EAST_DN));

        // deleted as DeleteODNLink deletes it: the deletion event takes it off the links and the drawn main view
        MyGraphModel model = NETopologyPanel.getInstance().getSubnetTopoPanel().getGraph().getOrigModel();
        // The cell is taken before the deletion, because afterwards the link has no cell left to
        // look up.
        Object cell = model.getCellOfNE(link);
        ODNLinkObject linkObj = (ODNLinkObject) link.getNodeInfo();
        assertEquals(0, DesODNLink.getInstance().deleteODNLink(DNHelper.stringToDN(linkObj.getDn()), EAST_DN, WEST_DN));
        // Waits up to about ten seconds for the deletion event to remove the cell, and stops as
        // soon as it is gone.
        for (int i = 0; i < 100 && model.contains(cell); i++) {
            Thread.sleep(100);
        }
        assertFalse(model.contains(cell));
        // The link's own DN no longer resolves in the NE model once the event has been handled.
        assertNull(GlobalContext.getNeModel().getNEObj(linkObj.getDn()));
        assertFalse(DesODNLink.getInstance().isConnected(EAST_DN, WEST_DN));
    }
}
