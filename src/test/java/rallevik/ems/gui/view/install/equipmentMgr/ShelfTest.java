package rallevik.ems.gui.view.install.equipmentMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.rallevik.commons.db.DBConnectionHelper;
import com.rallevik.graph.base.IFTObject;
import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.view.FtTree;
import com.rallevik.graph.ui.view.FtTreeNode;

import java.awt.GraphicsEnvironment;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.template.CardTypeHelper;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.LoggedInClient;
import rallevik.ems.gui.Main;
import rallevik.ems.gui.addon.GuiAlarmFilter;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.mainFrame.tree.mainTree.TreePanel;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.view.install.equipmentMgr.background.treeMap.AMEquMgrTreeMapPanel;
import rallevik.ems.gui.view.top.item.Shelf;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;

/**
 * A device's shelf as the topology builds it: the slots of its type (EquipType.xml) hang under the
 * device in the NE model, where the equipment manager's tree and the alarm handling find them.
 * Needs a display.
 */
public class ShelfTest {

    private static final int OLT = 62000 + (int) (System.currentTimeMillis() % 10000);

    @BeforeClass
    public static void serve() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        // the client's start (Main): settings, look, graph plug-ins, NE model
        OptGUIConfig.load();
        OptUI.setUI();
        Main.initFtgraph();
        Main.initGlobalContext();
        LoggedInClient.start();
        // a SICOM6432G (8347): slots 1 and 2
        Connection conn = DBConnectionHelper.getInstance().getConnection();
        try {
            PreparedStatement st = conn.prepareStatement("INSERT INTO OLTEquipRM (dn, Name, DeviceType, OpState, QxIpAddr, "
                    + "QxIpMask, subnetIdList, QxTCPPort) VALUES (?, 'shelf', 8347, 1, 2130706433, 4294967040, '', 161)");
            st.setString(1, OLTEquipRMInfo.getDNStr(OLT));
            st.executeUpdate();
            st.close();
        } finally {
            conn.close();
        }
        DesOlt.createSingleton().loadDatas();
        // the login's "load DesSlot data"
        DesSlot.createSingleton().loadDatas();
        AMNETopology.getInstance().init();
    }

    @AfterClass
    public static void cleanUp() throws Exception {
        LoggedInClient.removeDevice(OLT);
    }

    @Test
    public void slotsOfTheDeviceInTheEquipmentManagerTree() {
        OltNode node = (OltNode) GlobalContext.getNeModel().getNEObj(OLTEquipRMInfo.getDNStr(OLT));
        Shelf shelf = node.getShelf();
        assertSame(node, shelf.getParent());
        assertEquals(2, shelf.getSlotCount());
        String slotDn = DNHelper.DNToString(SlotRMInfo.getInstance().getDN(OLT, 2));
        // the alarm handling looks a slot up by its DN in the NE model
        assertSame(shelf.getSlot(2), GlobalContext.getNeModel().getNEObj(slotDn));

        AMEquMgrTreeMapPanel treeMap = new AMEquMgrTreeMapPanel(node);
        FtTree tree = (FtTree) treeMap.getTree();
        // the shelf once, under it the two slots
        assertEquals(1, tree.getFtTreeModel().getChildCount(tree.getFtTreeModel().getRoot()));
        FtTreeNode shelfNode = tree.getFtTreeModel().getTreeNodeOfNE(shelf);
        assertEquals(2, shelfNode.getChildCount());
        assertSame(shelfNode, tree.getFtTreeModel().getTreeNodeOfNE((IFTObject) shelf.getSlot(2)).getParent());

        // a slot whose card changed replaces its node in the shelf
        SlotObject slot = DesSlot.createSingleton().getSlotInfo(OLT, (short) 2);
        assertTrue(((TreePanel) treeMap.getTreeOfPhysic()).addCard(slot));
        assertEquals(2, shelf.getSlotCount());

        // the shelf's alarms are those of its device
        GuiAlarmFilter filter = new GuiAlarmFilter(shelf.getNodeInfo());
        AlarmObject alarm = new AlarmObject();
        alarm.setOltId(OLT);
        assertTrue(filter.accept(alarm));
        alarm.setOltId(OLT + 1);
        assertFalse(filter.accept(alarm));
    }

    @Test
    public void cardRemovedFromAShelfLeavesIt() {
        Shelf shelf = new Shelf("removal", "removal", 2, 29, 410);
        shelf.addCardS(DesSlot.createSingleton().getSlotsByOltDn(OLTEquipRMInfo.getDNStr(OLT)));
        // put in without a model, removed through another (IShelf: any INEModel)
        ShelfItem card = DesSlot.createCardNodeBySlotObject(DesSlot.createSingleton().getSlotInfo(OLT, (short) 2));
        assertTrue(shelf.addCard(2, card, null));
        assertTrue(shelf.removeCard(2, new DefaultNEModel()));
        assertNull(card.getParent());
    }

    @Test
    public void cardOfAnUnknownTypeHasNoPortTypes() {
        // -1 is in no CardType.xml entry: the card gets no ports, as Shelf.addPort skips it
        assertEquals(0, CardTypeHelper.getAllPortType((short) -1).length);
    }
}
