/*
 * Registers the slot, physical port and auto topology servants on the ORB and calls them through
 * their stubs, with a SwitchSim answering SNMP on 127.0.0.1. The slot test puts a slot row
 * straight into the database, then sets and reads its card type and creates, changes and lists
 * ports under it; the auto topology test steps the discovery state and walks the switch's bridge
 * address and interface table. One test checks that PortFluxReposirity keeps apart ports whose ids
 * join to the same digits. The OLT id comes from the clock, and cleanUp deletes that OLT's slots
 * and ports and stops the switch.
 */
package rallevik.ems.server.emssrv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.rallevik.commons.db.DBConnectionHelper;
import com.rallevik.imtp.shared.orb.OptORB;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.OrbSeqStringHolder;
import rallevik.ems.common.idlmap.PhyPort_Attr_ListHolder;
import rallevik.ems.common.idlmap.PhyPort_CreateInfo;
import rallevik.ems.common.idlmap.PhyPort_SetWorkTypeInfo;
import rallevik.ems.common.idlmap.RelatedMO_Index;
import rallevik.ems.common.idlmap.ServerWalk_Info_ListHolder;
import rallevik.ems.common.idlmap.Slot_GetSlot_AckInfo_ListHolder;
import rallevik.ems.common.idlmap.Slot_SetExpCardTypeInfo;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap._AutotopBasicStub;
import rallevik.ems.common.idlmap._PhyPortRMStub;
import rallevik.ems.common.idlmap._SlotRMStub;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.server.dbagent.DBAgentRM_i;
import rallevik.ems.server.emssrv.flux.PortFlux;
import rallevik.ems.server.emssrv.flux.PortFluxReposirity;
import rallevik.ems.server.emssrv.install.PhyPortRM_i;
import rallevik.ems.server.emssrv.install.SlotRM_i;
import rallevik.ems.server.emssrv.snmp.AutotopBasic_i;
import rallevik.switchsim.SwitchSim;

/**
 * The equipment server's slots, ports (database of resources/config/db/DB.properties) and auto
 * topology (the stand-in switch on 127.0.0.1), served through the ORB and called through their
 * stubs.
 */
public class EquipmentServantsTest {

    /**
     * A string in 40000 to 49999 used as a DN component: a clock ending in 1234 ms gives "41234".
     */
    private static final String OLT = String.valueOf(40000 + System.currentTimeMillis() % 10000);

    private static SwitchSim sim;

    private static _SlotRMStub slot;

    private static _PhyPortRMStub port;

    private static _AutotopBasicStub autotop;

    @BeforeClass
    public static void serve() throws Exception {
        // The 8 matches the eight interface rows the walks below expect.
        sim = new SwitchSim(8347, 8);
        sim.start(0);
        // The switch's port is read after start and handed to the servants through snmp.port
        // before they register.
        System.setProperty("snmp.port", String.valueOf(sim.getPort()));
        // The ORB is initialised before any servant registers.
        OptORB.initial("Kyemssrv.exe", "localhost");
        DBAgentRM_i.getInstance().registerService();
        SlotRM_i.getInstance().registerService();
        PhyPortRM_i.getInstance().registerService();
        AutotopBasic_i.getInstance().registerService();
        slot = new _SlotRMStub();
        slot.bind();
        port = new _PhyPortRMStub();
        port.bind();
        autotop = new _AutotopBasicStub();
        autotop.bind();
    }

    @AfterClass
    public static void cleanUp() throws Exception {
        // The index names only this run's OLT, with slotId -1, and is passed to both deletes so
        // the slots and ports made here go.
        RelatedMO_Index olt = new RelatedMO_Index();
        olt.oltId = Integer.parseInt(OLT);
        olt.slotId = -1;
        slot.auto_mo_delete(new InvokeId(), olt);
        port.auto_mo_delete(new InvokeId(), olt);
        sim.stop();
    }

    @Test
    public void slotAndPortAttributes() throws Exception {
        NameComponent[] slotDn = SlotRMInfo.getInstance().getDN(OLT, "3");
        Connection conn = DBConnectionHelper.getInstance().getConnection();
        try {
            // The slot row is inserted directly so that slot 3 exists before setExpCardType; its
            // adState of 1 is checked on read-back.
            PreparedStatement st = conn.prepareStatement("INSERT INTO SlotRM (dn, adState) VALUES (?, 1)");
            st.setString(1, DNHelper.DNToString(slotDn));
            st.executeUpdate();
            st.close();
        } finally {
            conn.close();
        }
        assertEquals(0, slot.setExpCardType(new InvokeId(), slotDn, new Slot_SetExpCardTypeInfo((short) 7, "SN1", "HW1", "EQ1")));
        Slot_GetSlot_AckInfo_ListHolder slots = new Slot_GetSlot_AckInfo_ListHolder();
        // "*" as the slot component lists every slot of the OLT, and only slot 3 was made.
        assertEquals(0, slot.getSlotInfo(new InvokeId(), SlotRMInfo.getInstance().getDN(OLT, "*"), slots));
        assertEquals(1, slots.value.length);
        assertEquals(3, slots.value[0].slotId);
        assertEquals(7, slots.value[0].expCardType);
        assertEquals("SN1", slots.value[0].expSerialNumber);
        assertEquals(1, slots.value[0].adState);

        PhyPort_CreateInfo p1 = new PhyPort_CreateInfo();
        p1.portType = 2;
        p1.portId = 1;
        p1.adState = 1;
        PhyPort_CreateInfo p2 = new PhyPort_CreateInfo();
        p2.portType = 5;
        p2.portId = 2;
        p2.adState = 1;
        // Two ports on slot 3: port 1 of type 2 and port 2 of type 5, both with adState 1.
        assertEquals(0, port.createPhyPort(new InvokeId(), slotDn, new PhyPort_CreateInfo[] { p1, p2 }));
        // Only port 1 is set to admin state 0, so the two ports differ when listed.
        assertEquals(0, port.setAdState(new InvokeId(), PhyPortRMInfo.getInstance().getDN(OLT, "3", "1"), new PhyPort_SetWorkTypeInfo((byte) 0)));

        NameComponent[] allPorts = PhyPortRMInfo.getInstance().getDN(OLT, "3", "*");
        PhyPort_Attr_ListHolder ports = new PhyPort_Attr_ListHolder();
        // Type 2 selects only port 1, which shows the new adState 0; type -1 below returns both
        // ports.
        assertEquals(0, port.getAllAttr(new InvokeId(), allPorts, 2, ports));
        assertEquals(1, ports.value.length);
        assertEquals(1, ports.value[0].phyPortInfo.PortId);
        assertEquals(3, ports.value[0].phyPortInfo.SlotId);
        assertEquals(0, ports.value[0].phyPortInfo.AdState);
        assertEquals(0, port.getAllAttr(new InvokeId(), allPorts, -1, ports));
        assertEquals(2, ports.value.length);
        // The second entry is port 2, whose adState stays 1.
        assertEquals(1, ports.value[1].phyPortInfo.AdState);
    }

    @Test
    public void portFluxOfTwoPortsWhoseDigitsJoinAlikeIsKeptApart() {
        // Both pairs join as "123"; add is expected to return the object passed in each time, so
        // the second is not taken as already stored under the first's key.
        PortFlux olt1port23 = new PortFlux(1, 23);
        PortFlux olt12port3 = new PortFlux(12, 3);
        assertSame(olt1port23, PortFluxReposirity.getInstance().add(olt1port23));
        assertSame(olt12port3, PortFluxReposirity.getInstance().add(olt12port3));
        // The repository is a singleton, so both entries are removed to leave it as it was.
        PortFluxReposirity.getInstance().remove(olt1port23);
        PortFluxReposirity.getInstance().remove(olt12port3);
    }

    @Test
    public void autoTopologyStateAndDiscovery() {
        // The build state is idle before start, running after AutotopSetStart and idle again after
        // AutotopSetEnd.
        assertEquals(AutotopBasic_i.AUTOTOP_IDLE, autotop.AutotopGetBuld(new OrbSeqStringHolder()));
        assertEquals(0, autotop.AutotopSetStart(new OrbSeqStringHolder()));
        assertEquals(AutotopBasic_i.AUTOTOP_RUNNING, autotop.AutotopGetBuld(new OrbSeqStringHolder()));
        assertEquals(0, autotop.AutotopSetEnd(new OrbSeqStringHolder()));
        assertEquals(AutotopBasic_i.AUTOTOP_IDLE, autotop.AutotopGetBuld(new OrbSeqStringHolder()));

        assertEquals(0, autotop.AutotopServerPing(new InvokeId(), "127.0.0.1", 1000));

        // the bridge address is binary and comes back as hex, as the device creation reads a MAC
        ServerWalk_Info_ListHolder walk = new ServerWalk_Info_ListHolder();
        assertEquals(0, autotop.ServerWalk(new InvokeId(), "127.0.0.1", "public", "1.3.6.1.2.1.17.1.1", walk));
        assertEquals(1, walk.value.length);
        assertEquals("00:11:22:33:44:00", walk.value[0].value);
        // Walking the ifDescr column gives eight rows, and the third row is interface 3.
        assertEquals(0, autotop.ServerWalk(new InvokeId(), "127.0.0.1", "public", "1.3.6.1.2.1.2.2.1.2", walk));
        assertEquals(8, walk.value.length);
        assertEquals("1.3.6.1.2.1.2.2.1.2.3", walk.value[2].stroid);
        assertEquals("Ethernet port 3", walk.value[2].value);
        // A wrong community returns -1 and leaves the holder empty.
        assertEquals(-1, autotop.ServerWalk(new InvokeId(), "127.0.0.1", "wrong", "1.3.6.1.2.1.2.2.1.2", walk));
        assertEquals(0, walk.value.length);

        // the table's rows: index, then the columns
        StrNameValueType_ListHolder rows = new StrNameValueType_ListHolder();
        assertEquals(0, autotop.ServerWalks(new InvokeId(), "127.0.0.1", "public", "1.3.6.1.2.1.2.2.1", rows));
        assertEquals(8, rows.value.length);
        // The row at [1] is interface 2: index "2", ifIndex column "2", then its ifDescr.
        assertEquals("2", rows.value[1].values[0]);
        assertEquals("2", rows.value[1].values[1]);
        assertEquals("Ethernet port 2", rows.value[1].values[2]);
    }
}
