package rallevik.ems.server.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallevik.imtp.shared.orb.OptORB;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AlarmAttr_CreateInfo;
import rallevik.ems.common.idlmap.AlarmAttr_DeleteByRM_Info;
import rallevik.ems.common.idlmap.AlarmAttr_DeleteInfo;
import rallevik.ems.common.idlmap.AlarmAttr_DeleteInfo_ListHolder;
import rallevik.ems.common.idlmap.AlarmAttr_SetAlarmLevel_Info;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.RelatedMO_Index;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._AlarmAttrRMStub;
import rallevik.ems.common.idlmap._AlarmGuidanceRMStub;
import rallevik.ems.common.idlmap._QueryAllDevicesStub;
import rallevik.ems.common.rminfo.alarm.AlarmAttrRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.server.dbagent.DBAgentRM_i;

/**
 * The alarm server's alarm attributes, alarm guidance (power monitor reports received on UDP 4001)
 * and device reload, served through the ORB and called through their stubs, against the database
 * of resources/config/db/DB.properties.
 */
public class AlarmServantsTest {

    /**
     * An OLT id from 30000 to 39999 taken from the clock; every attribute row here belongs to it.
     */
    private static final int OLT = 30000 + (int) (System.currentTimeMillis() % 10000);

    private static _AlarmAttrRMStub alarmAttr;

    private static _AlarmGuidanceRMStub guidance;

    @BeforeClass
    public static void serve() {
        OptORB.initial("Kyalarmsrv.exe", "localhost");
        DBAgentRM_i.getInstance().registerService();
        AlarmAttrRM_i.getInstance().registerService();
        AlarmGuidanceRM_i.getInstance().registerService();
        QueryAllDevices_i.getInstance().registerService();
        // Stubs are bound only after their servants are registered.
        alarmAttr = new _AlarmAttrRMStub();
        alarmAttr.bind();
        guidance = new _AlarmGuidanceRMStub();
        guidance.bind();
    }

    @AfterClass
    public static void cleanUp() {
        RelatedMO_Index olt = new RelatedMO_Index();
        olt.oltId = OLT;
        olt.slotId = -1;
        // Removes attribute rows of this OLT that a failing test left behind; slotId is -1, as in
        // the delete by RM within the test.
        alarmAttr.auto_mo_delete(new InvokeId(), olt);
    }

    private static AlarmAttr_CreateInfo attr(byte rmId, short alarmType) {
        // Slot 1, level 2 and shield flag 1 for every row; only the RM id and alarm type vary.
        AlarmAttr_CreateInfo info = new AlarmAttr_CreateInfo();
        info.oltId = OLT;
        info.slotId = 1;
        info.rmId = rmId;
        info.alarmType = alarmType;
        info.alarmLevel = 2;
        info.shieldFlag = 1;
        return info;
    }

    private static String[][] attrs() {
        StrRtnRowValueListHolder rows = new StrRtnRowValueListHolder();
        // The "*" in the DN and the empty condition select all rows of this OLT. The test relies
        // on "RMid" putting RM 10 in row 0 and RM 11 in row 1; the columns are dn, RMid,
        // AlarmType, AlarmLevel and AlarmKind, in that order.
        assertEquals(0, alarmAttr.get(new InvokeId(), AlarmAttrRMInfo.getInstance().getDN(String.valueOf(OLT), "*"),
            new RMFilter("", "RMid"), new String[] { "dn", "RMid", "AlarmType", "AlarmLevel", "AlarmKind" }, rows));
        return rows.value;
    }

    @Test
    public void createSetLevelAndDeleteAlarmAttrs() {
        assertEquals(0, alarmAttr.createAlarmAttr(new InvokeId(),
            new AlarmAttr_CreateInfo[] { attr((byte) 10, (short) 257), attr((byte) 11, (short) 258) }));
        String[][] rows = attrs();
        assertEquals(2, rows.length);
        assertEquals("10", rows[0][1]);
        assertEquals("257", rows[0][2]);
        assertEquals("1", rows[0][4]); // the kind of type 257 in the alarm type template

        AlarmAttr_SetAlarmLevel_Info level = new AlarmAttr_SetAlarmLevel_Info();
        // The DN comes back as a string in column 0 and is turned into a NameComponent list for
        // the call.
        level.dn = DNHelper.stringToDN(rows[1][0]);
        level.alarmLevel = 4;
        assertEquals(0, alarmAttr.setAlarmLevel(new InvokeId(), new AlarmAttr_SetAlarmLevel_Info[] { level }));
        // Row 0 keeps level 2 from attr; only row 1, the one named by the DN, changes to 4.
        assertEquals("2", attrs()[0][3]);
        assertEquals("4", attrs()[1][3]);

        // -1 leaves slot, port and ONU out of the match: every attribute of RM 10 goes, RM 11 stays
        AlarmAttr_DeleteByRM_Info byRm = new AlarmAttr_DeleteByRM_Info();
        byRm.oltId = OLT;
        byRm.rmId = 10;
        byRm.slotId = -1;
        byRm.portType = -1;
        byRm.portId = -1;
        byRm.PONIfId = -1;
        byRm.onuId = -1;
        // After the delete by RM, only RM 11's row is left.
        assertEquals(0, alarmAttr.deleteAlarmAttrByRMId(new InvokeId(), byRm));
        rows = attrs();
        assertEquals(1, rows.length);
        assertEquals("11", rows[0][1]);

        AlarmAttr_DeleteInfo delete = new AlarmAttr_DeleteInfo();
        // The last row is deleted by its DN, and the holder must list one deleted entry.
        delete.dn = DNHelper.stringToDN(rows[0][0]);
        AlarmAttr_DeleteInfo_ListHolder deleted = new AlarmAttr_DeleteInfo_ListHolder();
        assertEquals(0, alarmAttr.deleteAlarmAttr(new InvokeId(), new AlarmAttr_DeleteInfo[] { delete }, deleted));
        assertEquals(1, deleted.value.length);
        IntHolder count = new IntHolder();
        NameComponent[] dn = AlarmAttrRMInfo.getInstance().getDN(String.valueOf(OLT), "*");
        // getCount over the same OLT-wide DN confirms that no row of this OLT remains.
        assertEquals(0, alarmAttr.getCount(new InvokeId(), dn, new RMFilter("", ""), count));
        assertEquals(0, count.value);
    }

    @Test
    public void powerMonitorReportsReachTheClient() throws Exception {
        StringHolder info = new StringHolder();
        assertEquals(EmsError.DBError.NOTFOUND, guidance.getHKPowerBAAddr("127.0.0.1", info));

        Thread receiver = new ReceiveHkpowerThread();
        // A daemon thread, so the receiver cannot keep the JVM alive after the tests.
        receiver.setDaemon(true);
        receiver.start();
        byte[] meter = { 0x44, 0x51, 0x00, 0x00, 0x00, 0x12, 0x42, 0x01, 0x02 };
        byte[] power = { 0x5A, 0x02, 0x00, 0x00, 0x00, 0x24, 0x75, 0x3A };
        // UDP gives no delivery guarantee and the receiver may not be listening yet. Both packets
        // are therefore sent again every 100 ms, at most 50 times (about five seconds), until
        // getHKPowerInfo returns 0.
        for (int i = 0; i < 50 && guidance.getHKPowerInfo("127.0.0.1", new StringHolder()) != 0; i++) {
            send(meter);
            send(power);
            Thread.sleep(100);
        }

        assertEquals(0, guidance.getHKPowerInfo("127.0.0.1", info));
        // Reports come back as uppercase hex bytes separated by spaces; startsWith allows text
        // after the packet.
        assertTrue(info.value.startsWith("5A 02 00 00 00 24 75 3A"));
        assertEquals(0, guidance.getHKPowerBAAddr("127.0.0.1", info));
        // The address is the first seven bytes of the meter packet.
        assertEquals("44 51 00 00 00 12 42", info.value);
        // info.value is passed in as the address, and the same holder receives the answer.
        assertEquals(0, guidance.getHKPowerBAInfo("127.0.0.1", info.value, info));
        assertTrue(info.value.startsWith("44 51 00 00 00 12 42 01 02"));
    }

    private static void send(byte[] data) throws Exception {
        DatagramSocket socket = new DatagramSocket();
        socket.send(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), 4001));
        socket.close();
    }

    @Test
    public void deviceListReload() {
        _QueryAllDevicesStub stub = new _QueryAllDevicesStub();
        stub.bind();
        // The stub is bound inside the test; QueryAllDeviceFromDB must return 0.
        assertEquals(0, stub.QueryAllDeviceFromDB());
    }
}
