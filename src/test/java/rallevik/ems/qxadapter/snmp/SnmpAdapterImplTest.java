/*
 * Starts a SwitchSim of device type 8347 with 16 ports and registers two devices in NeInfoQue: OLT
 * pointing at the simulator, and DEAD_OLT pointing at a UDP port that was opened and closed again,
 * so nothing answers there. Each test calls SnmpAdapterImpl with a device id, an rmid, index
 * name/value pairs and field names, then checks the return code and, through sim.get, what the
 * simulator holds. The teardown removes both entries and stops the simulator.
 */
package rallevik.ems.qxadapter.snmp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.DatagramSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.qxadapter.data.NeInfoQue;
import rallevik.ems.qxadapter.data.OltObject;
import rallevik.switchsim.SwitchSim;
import uk.co.westhawk.snmp.qxstruct.NeLinkCountObject;
import uk.co.westhawk.snmp.qxstruct.NeLinkCountQue;

/**
 * SnmpAdapterImpl against the switch stand-in on 127.0.0.1, through the MIB classes that
 * resources/config/RallevikRMId.xml names.
 */
public class SnmpAdapterImplTest
{
    /**
     * Device ids used as keys into NeInfoQue; the id 4713 in the last test is in neither queue.
     */
    private static final int OLT = 4711;

    private static final int DEAD_OLT = 4712;

    /**
     * IPv4 loopback packed into an int, bytes 0x7F, 0, 0, 1.
     */
    private static final int LOOPBACK = 0x7F000001;

    private static SwitchSim sim;

    /**
     * JUnit 4 creates a new instance of the class for each test method, so every test gets its own
     * adapter.
     */
    private final SnmpAdapterImpl adapter = new SnmpAdapterImpl();

    @BeforeClass
    public static void startSwitch() throws Exception
    {
        sim = new SwitchSim(8347, 16);
        // The port the simulator reports after start is the one stored for OLT.
        sim.start(0);
        NeInfoQue.insert(olt(OLT, sim.getPort()));
        // The socket takes a free local port and is closed at once, so DEAD_OLT points at a port
        // with nothing listening, which gives the no-answer case.
        DatagramSocket unused = new DatagramSocket();
        NeInfoQue.insert(olt(DEAD_OLT, unused.getLocalPort()));
        unused.close();
    }

    @AfterClass
    public static void stopSwitch() throws Exception
    {
        NeInfoQue.delete(OLT);
        NeInfoQue.delete(DEAD_OLT);
        sim.stop();
    }

    private static OltObject olt(int id, int port)
    {
        OltObject olt = new OltObject();
        olt.id = id;
        olt.setIpAddr(LOOPBACK);
        olt.setSnmpPort(port);
        olt.setSnmpGetCommunity("public");
        olt.setSnmpSetCommunity("private");
        olt.setLoginFailReason(0);
        return olt;
    }

    private static StrNameValueType nv(String[] names, String[] values)
    {
        return new StrNameValueType(names, values);
    }

    /**
     * No index pairs at all, used for scalar groups and for walks over a whole table.
     */
    private static final StrNameValueType NO_INDEX = nv(new String[0], new String[0]);

    @Test
    public void getReadsDeviceTypeAndSystemGroup()
    {
        StrNameValueTypeHolder data = new StrNameValueTypeHolder();
        assertEquals(0, adapter.snmpGet(OLT, 1, NO_INDEX, new String[] { "rallevikDevType", "rallevikDevName" }, data));
        // Values come back in the order in which the field names were asked for.
        assertArrayEquals(new String[] { "8347", "switchsim" }, data.value.values);

        // the device group ignores the NE id index the device forms send
        assertEquals(0, adapter.snmpGet(OLT, 1, nv(new String[] { "rallevikDevNEId" }, new String[] { "4711" }),
            new String[] { "rallevikDevType" }, data));
        assertEquals("8347", data.value.values[0]);

        assertEquals(0, adapter.snmpGet(OLT, 43, NO_INDEX, new String[] { "sysObjectID", "sysDescr" }, data));
        assertEquals("1.3.6.1.4.1.26067.2.8347", data.value.values[0]);
    }

    @Test
    public void setIsKeptByTheSwitchAndReadBack()
    {
        StrNameValueType port3 = nv(new String[] { "ifIndex" }, new String[] { "3" });
        assertEquals(0, adapter.snmpSet(OLT, 39, port3, nv(new String[] { "ifAdminStatus" }, new String[] { "2" })));
        // ifAdminStatus is column 7 of the standard ifTable, so the instance for row 3 ends in
        // .7.3.
        assertEquals(new Integer32(2), sim.get("1.3.6.1.2.1.2.2.1.7.3"));

        StrNameValueTypeHolder data = new StrNameValueTypeHolder();
        assertEquals(0, adapter.snmpGet(OLT, 39, port3, new String[] { "ifAdminStatus" }, data));
        assertEquals("2", data.value.values[0]);

        // a read-only column is refused by the device: notWritable(17)
        assertEquals(7017, adapter.snmpSet(OLT, 39, port3, nv(new String[] { "ifDescr" }, new String[] { "x" })));
    }

    @Test
    public void vlanIsCreatedAndDeletedThroughItsRowStatus()
    {
        StrNameValueType vlan20 = nv(new String[] { "rallevikVlanSlotIndex", "rallevikVlanIndex" }, new String[] { "1", "20" });
        // The instance OID of the name column ends in the two index values, slot 1 and then VLAN
        // 20.
        String name = "1.3.6.1.4.1.26067.1.8.1.3.1.20";
        assertEquals(0, adapter.snmpCreate(OLT, 8, vlan20, nv(new String[] { "rallevikVlanName", "rallevikVlanUntaggedPorts" },
            new String[] { "lab", "0x0f00" })));
        // The hex text "0x0f00" given for the untagged ports arrives as the two bytes 0x0f and
        // 0x00.
        assertEquals(new OctetString("lab"), sim.get(name));
        assertEquals(new OctetString(new byte[] { 0x0f, 0 }), sim.get("1.3.6.1.4.1.26067.1.8.1.5.1.20"));
        // Creating the row also writes its row status, 4, which is createAndGo in the standard
        // SNMPv2 RowStatus.
        assertEquals(new Integer32(4), sim.get("1.3.6.1.4.1.26067.1.8.1.6.1.20"));

        assertEquals(0, adapter.snmpDelete(OLT, 8, vlan20));
        // Deleting through the row status removes the row, so its name column is gone from the
        // simulator.
        assertNull(sim.get(name));
    }

    @Test
    public void bulkWalksTheTableOrTheRowsOfAPartialIndex()
    {
        StrNameValueType_ListHolder rows = new StrNameValueType_ListHolder();
        assertEquals(0, adapter.snmpGetBulk(OLT, 39, NO_INDEX, new String[] { "ifIndex", "ifDescr", "ifOperStatus" }, rows));
        // One row per port of the 16 the simulator was started with, in ifIndex order, so row
        // index 2 is port 3.
        assertEquals(16, rows.value.length);
        assertArrayEquals(new String[] { "3", "Ethernet port 3", "2" }, rows.value[2].values);

        // slot 2 only: the walk stops where the slot's rows end
        assertEquals(0, adapter.snmpGetBulk(OLT, 3, nv(new String[] { "rallevikPortSlotIndex" }, new String[] { "2" }),
            new String[] { "rallevikPortSlotIndex", "rallevikPortIfindex" }, rows));
        // Eight rows: the ports of the card in slot 2 only.
        assertEquals(8, rows.value.length);
        // the eighth port of the card in slot 2: type 771 (1000BaseTx) << 16 | slot 2 << 8 | 8
        assertArrayEquals(new String[] { "2", String.valueOf(771 << 16 | 2 << 8 | 8) }, rows.value[7].values);
    }

    @Test
    public void loginTestRestoresTheLinkCounter()
    {
        // A counter of 4 is registered for OLT before the login, and its count must read 4 again
        // afterwards.
        NeLinkCountQue.insert(new NeLinkCountObject(OLT, 0, 4));
        try
        {
            assertEquals(0, adapter.loginOlt(OLT));
            assertEquals(4, NeLinkCountQue.get(OLT).getCount());
        }
        finally
        {
            // The counter is removed in finally even if the login or an assertion fails.
            NeLinkCountQue.delete(OLT);
        }
    }

    @Test
    public void errorsGiveTheCodesOfEmsError()
    {
        StrNameValueTypeHolder data = new StrNameValueTypeHolder();
        // no MIB definition for the rmid
        assertEquals(7102, adapter.snmpGet(OLT, 99, NO_INDEX, new String[] { "sysName" }, data));
        // partial index: only get-bulk may walk it
        assertEquals(7101, adapter.snmpGet(OLT, 3, nv(new String[] { "rallevikPortSlotIndex" }, new String[] { "1" }),
            new String[] { "rallevikPortSpeed" }, data));
        assertEquals(7101, adapter.snmpSet(OLT, 3, nv(new String[] { "rallevikPortIfindex" }, new String[] { "1" }),
            nv(new String[] { "rallevikPortSpeed" }, new String[] { "1" })));
        // a name that is no index of the table
        assertEquals(7101, adapter.snmpGet(OLT, 39, nv(new String[] { "ifName" }, new String[] { "1" }),
            new String[] { "ifDescr" }, data));
        // a field the table does not define
        assertEquals(7104, adapter.snmpGet(OLT, 43, NO_INDEX, new String[] { "sysNoSuchField" }, data));
        // no answer from the device
        assertEquals(7022, adapter.snmpGet(DEAD_OLT, 43, NO_INDEX, new String[] { "sysName" }, data));
    }

    @Test
    public void lldpWalkOfADeviceInNeitherQueueGivesNoSuchDevice()
    {
        StrNameValueType_ListHolder rows = new StrNameValueType_ListHolder();
        // 4713 is in neither NeInfoQue nor NeLinkCountQue, so the walk returns 3012 before any
        // request is sent.
        assertEquals(3012, adapter.snmpGetBulkofLLDP(4713, 43, NO_INDEX,
            new String[] { "sysName", "sysDescr", "sysContact", "sysLocation" }, rows));
    }
}
