/*
 * Starts the alarm server's services in one JVM on the ORB, then drives them through client stubs
 * and direct calls. Alarms sent by alarmReceive, or as an SNMP trap from SwitchSim, become current
 * alarms, and affirming and clearing them is checked in the AlarmMgrRM history table. Smaller
 * helpers are checked on their own: repeat detection, port codes, source object DNs and syslog
 * messages. Received alarms are handled by background threads, so the wait helpers poll up to 100
 * times, 100 ms apart. The OLT id comes from the clock so rows of different runs stay apart, and
 * cleanUp deletes this run's history rows and any OLT row the trap test made.
 */
package rallevik.ems.server.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rallevik.commons.db.DBConnectionHelper;
import com.rallevik.imtp.shared.orb.OptORB;

import java.sql.Connection;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.common.idlmap.AlarmMgr_AlarmReceive_Info;
import rallevik.ems.common.idlmap.AlarmMgr_CurAlarm_CommonInfo;
import rallevik.ems.common.idlmap.AttrNTPair;
import rallevik.ems.common.idlmap.AttrNTVStringPair;
import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._AlarmMgrRMStub;
import rallevik.ems.common.idlmap._DBAgentRMStub;
import rallevik.ems.common.rminfo.alarm.AlarmMgrRMInfo;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.server.alarm.object.AlarmObject;
import rallevik.ems.server.alarm.object.DnInfo;
import rallevik.ems.server.alarm.object.SourceObject;
import rallevik.ems.server.alarm.object.Temp6424M8T16SOlt;
import rallevik.ems.server.alarm.queue.HisAlarmQue;
import rallevik.ems.server.alarm.trap.SnmpTrapRecieveServer;
import rallevik.ems.server.alarm.trap.TrapFactory;
import rallevik.ems.server.alarm.trap.WobbllyAlarmHandle;
import rallevik.ems.server.dbagent.DBAgentRM_i;
import rallevik.ems.server.emssrv.install.PortRM_i;
import rallevik.ems.server.syslog.Message;
import rallevik.ems.server.user.EMSEventLogRM_i;
import rallevik.ems.server.user.EventPushIf_i;
import rallevik.switchsim.SwitchSim;

/**
 * The alarm server's parts as alarmsrv joins them, with the DB agent of
 * resources/config/db/DB.properties: alarms received through AlarmMgrRM's stub, or sent as a trap
 * by the stand-in switch, become current alarms; an affirmed and cleared alarm ends in the history
 * table AlarmMgrRM.
 */
public class AlarmServerTest {

    /**
     * Listening port of SnmpTrapRecieveServer, passed through the snmp.trap.port property, and the
     * port the SwitchSim trap is sent to.
     */
    private static final int TRAP_PORT = 26262;

    /** 127.0.0.1 as OLTEquipRM.QxIpAddr */
    private static final String LOCALHOST = "2130706433";

    /**
     * Lies in 90000 to 90999: a clock ending in 437 ms gives 90437; every filter and cleanup
     * delete uses it.
     */
    private static final int OLT = 90000 + (int) (System.currentTimeMillis() % 1000);

    /**
     * Bound once in serve and shared by every test.
     */
    private static _AlarmMgrRMStub alarms;

    private static _DBAgentRMStub db;

    /**
     * Set only when the trap test had to create an OLTEquipRM row, so cleanUp deletes an OLT row
     * only if this class made it.
     */
    private static boolean oltCreated = false;

    @BeforeClass
    public static void serve() throws Exception {
        // Set before SnmpTrapRecieveServer is started further down.
        System.setProperty("snmp.trap.port", String.valueOf(TRAP_PORT));
        AlarmCfgInfo.loadDatas();
        // The ORB is initialised before any servant registers with it.
        OptORB.initial("Kyalarmsrv.exe", "localhost");
        DBAgentRM_i.getInstance().registerService();
        PortRM_i.getInstance().registerService();
        EventPushIf_i.getInstance().registerService();
        EMSEventLogRM_i.getInstance().registerService();
        AlarmMgrRM_I.getInstance().registerService();
        // These two threads process received and historic alarms in the background, which is why
        // the tests poll rather than read once.
        new AlarmReceivedThread().start();
        new HisAlarmQOSManageThread().start();
        // Setup fails here if the trap definitions cannot be loaded.
        assertTrue(TrapFactory.loadDatas());
        SnmpTrapRecieveServer.getInstance().startUp();
        alarms = new _AlarmMgrRMStub();
        alarms.bind();
        db = new _DBAgentRMStub();
        db.bind();
    }

    @AfterClass
    public static void cleanUp() {
        // Removes every history row of this run's OLT, including those of tests that do not delete
        // their own rows.
        db.delete(new InvokeId(), AlarmMgrRMInfo.getInstance().getDN(), new RMFilter("OltId=" + OLT, ""));
        if (oltCreated) {
            db.delete(new InvokeId(), OLTEquipRMInfo.getDN(OLT), new RMFilter());
        }
    }

    /**
     * Builds a received alarm for this run's OLT on the given port; state 2 also sets the clear
     * time to the generation time, any other state leaves it 0. alarm(5, 1) raises an alarm on
     * port 5 and alarm(5, 2) clears it.
     */
    private static AlarmMgr_AlarmReceive_Info alarm(int port, int state) {
        // Seconds since the epoch, cast to int for the IDL fields.
        int now = (int) (System.currentTimeMillis() / 1000);
        return new AlarmMgr_AlarmReceive_Info(OLT, (byte) 1, port, 32769, (byte) 2, now, (byte) state, state == 2 ? now : 0, (byte) 0);
    }

    private static String[][] current(String filter) {
        StrRtnRowValueListHolder rows = new StrRtnRowValueListHolder();
        // The columns come back in this order, so callers read alarmId at [0], AffirmState at [1]
        // and UserIdAffirmer at [2].
        assertEquals(0, alarms.GetCurAlarmCommon(new InvokeId(), new AlarmMgr_CurAlarm_CommonInfo(filter,
                new String[] { "alarmId", "AffirmState", "UserIdAffirmer" }), rows));
        return rows.value;
    }

    /**
     * Polls until the row count equals count, for about 10 s at most, then asserts the count; a
     * count of 0 waits for alarms to leave the current list.
     */
    private static String[][] waitCurrent(String filter, int count) throws Exception {
        String[][] rows = current(filter);
        for (int i = 0; i < 100 && rows.length != count; i++) {
            Thread.sleep(100);
            rows = current(filter);
        }
        assertEquals(count, rows.length);
        return rows;
    }

    /** waits until the history table holds the alarm once, with that ClearTime (0 or not) and AffirmState */
    private static void history(String alarmId, boolean cleared, String affirmState) throws Exception {
        StrRtnRowValueListHolder rows = new StrRtnRowValueListHolder();
        for (int i = 0; i < 100; i++) {
            // Each row holds ClearTime at [0] and AffirmState at [1], both as strings.
            assertEquals(0, db.get(new InvokeId(), AlarmMgrRMInfo.getInstance().getDN(), new RMFilter("alarmId=" + alarmId + " AND OltId=" + OLT, ""),
                    new AttrNTPair[] { new AttrNTPair("ClearTime", AttrTypeEnum.ATTR_TYPE_ULONG),
                        new AttrNTPair("AffirmState", AttrTypeEnum.ATTR_TYPE_USHORT) }, 0, 0, rows));
            // The middle test holds when cleared agrees with ClearTime being other than "0":
            // cleared true needs a nonzero clear time, false needs "0".
            if (rows.value.length == 1 && cleared != "0".equals(rows.value[0][0]) && affirmState.equals(rows.value[0][1])) {
                break;
            }
            Thread.sleep(100);
        }
        // Reached after a match or after all tries; the asserts then show which value differed.
        assertEquals(1, rows.value.length);
        assertEquals(affirmState, rows.value[0][1]);
        assertEquals(cleared, !"0".equals(rows.value[0][0]));
    }

    @Test
    public void receivedAffirmedClearedAndInHistory() throws Exception {
        // Port 5 is used as MonitorEntityId, and port 6 in the next test, so the two filters never
        // see each other's alarms.
        String filter = "OltId = " + OLT + " AND MonitorEntityId = 5";
        assertEquals(0, alarms.alarmReceive(new AlarmMgr_AlarmReceive_Info[] { alarm(5, 1) }));
        String alarmId = waitCurrent(filter, 1)[0][0];
        // A newly raised alarm is expected in history already, uncleared and unaffirmed.
        history(alarmId, false, "0");

        InvokeId admin = new InvokeId();
        // This user id is what UserIdAffirmer must show after the affirm.
        admin.userId = (short) 32001;
        assertEquals(0, alarms.AffirmCurAlarmCommon(admin, new int[] { Integer.parseInt(alarmId) }, new String[] { "test" }, "admin"));
        String[] affirmed = current(filter)[0];
        assertEquals("2", affirmed[1]);
        assertEquals("32001", affirmed[2]);
        history(alarmId, false, "2");

        // Clearing the same port takes the alarm out of the current list, while its history row
        // keeps AffirmState "2" and gains a clear time.
        assertEquals(0, alarms.alarmReceive(new AlarmMgr_AlarmReceive_Info[] { alarm(5, 2) }));
        waitCurrent(filter, 0);
        history(alarmId, true, "2");
    }

    @Test
    public void clearingAListWithAnIdNoLongerCurrentStillClearsTheOthers() throws Exception {
        String filter = "OltId = " + OLT + " AND MonitorEntityId = 6";
        assertEquals(0, alarms.alarmReceive(new AlarmMgr_AlarmReceive_Info[] { alarm(6, 1) }));
        String alarmId = waitCurrent(filter, 1)[0][0];

        // The first id, -1, is not a current alarm; the call is still expected to return 0 and to
        // clear the second id, and each id takes its reason string by position.
        assertEquals(0, alarms.DeleteCurAlarmCommon(new InvokeId(), new int[] { -1, Integer.parseInt(alarmId) },
                new String[] { "gone", "test" }, "admin"));
        waitCurrent(filter, 0);
    }

    @Test
    public void trapOfTheStandInSwitchBecomesACurrentAlarm() throws Exception {
        StrRtnRowValueListHolder olts = new StrRtnRowValueListHolder();
        assertEquals(0, db.get(new InvokeId(), OLTEquipRMInfo.getInstance().getDN(), new RMFilter("QxIpAddr=" + LOCALHOST, ""),
                new AttrNTPair[] { new AttrNTPair("dn", AttrTypeEnum.ATTR_TYPE_STRING) }, 0, 0, olts));
        int olt = OLT;
        if (olts.value.length == 0) {
            assertEquals(0, db.create(new InvokeId(), OLTEquipRMInfo.getDN(OLT), new AttrNTVStringPair[] {
                new AttrNTVStringPair("dn", AttrTypeEnum.ATTR_TYPE_STRING, OLTEquipRMInfo.getDNStr(OLT)),
                new AttrNTVStringPair("Name", AttrTypeEnum.ATTR_TYPE_STRING, "trap test"),
                new AttrNTVStringPair("QxIpAddr", AttrTypeEnum.ATTR_TYPE_ULONG, LOCALHOST) }));
            // Tells cleanUp to delete the OLT row made here.
            oltCreated = true;
        } else {
            // Takes the id of the existing OLT from its dn string.
            olt = Integer.parseInt(OLTEquipRMInfo.getOLTIdStr(olts.value[0][0]));
        }

        // linkDown of ifIndex 3 with ifOperStatus down, as TrapCfg.xml describes it
        new SwitchSim(8347, 8).sendTrap(TRAP_PORT, true, 3);
        // The expected monitor entity id is 33685760 plus ifIndex 3, i.e. 33685763, the same value
        // the clear below sends.
        String[] current = waitCurrent("OltId = " + olt + " AND AlarmType = 32769 AND MonitorEntityId = " + (33685760 + 3), 1)[0];

        // The clear is sent through alarmReceive with state 2, not as a second trap, and its
        // return code is not checked.
        alarms.alarmReceive(new AlarmMgr_AlarmReceive_Info[] { new AlarmMgr_AlarmReceive_Info(olt, (byte) 1, 33685763, 32769,
                (byte) 2, (int) (System.currentTimeMillis() / 1000), (byte) 2, (int) (System.currentTimeMillis() / 1000), (byte) 0) });
        waitCurrent("alarmId = " + current[0], 0);
        // Gives the background history handling time to write the cleared alarm before its row is
        // deleted, by the OLT actually used, which cleanUp's filter would miss when an existing
        // OLT was reused.
        Thread.sleep(1500);
        db.delete(new InvokeId(), AlarmMgrRMInfo.getInstance().getDN(), new RMFilter("alarmId=" + current[0] + " AND OltId=" + olt, ""));
    }

    @Test
    public void alarmOfAnotherPortWhoseIdsRunTogetherIsNoRepeat() {
        // OLT, slot 12, port 3 and OLT*10+1, slot 2, port 3 both run together as <OLT>123
        AlarmMgr_AlarmReceive_Info first = new AlarmMgr_AlarmReceive_Info();
        first.oltId = OLT;
        first.slotId = 12;
        first.portId = 3;
        AlarmMgr_AlarmReceive_Info other = new AlarmMgr_AlarmReceive_Info();
        // For OLT 90437 this is 904371: "90437"+"12"+"3" and "904371"+"2"+"3" both read
        // "90437123".
        other.oltId = OLT * 10 + 1;
        other.slotId = 2;
        other.portId = 3;
        assertFalse(WobbllyAlarmHandle.isWobblly(new AlarmMgr_AlarmReceive_Info[] { first }));
        // Run after the first call, this one must not be taken as a repeat of it although the
        // joined ids are equal.
        assertFalse(WobbllyAlarmHandle.isWobblly(new AlarmMgr_AlarmReceive_Info[] { other }));
    }

    /**
     * Runs one update statement on a fresh connection, which the finally block closes even when
     * the statement fails.
     */
    private static void sql(String statement) throws Exception {
        Connection conn = DBConnectionHelper.getInstance().getConnection();
        try {
            conn.createStatement().executeUpdate(statement);
        } finally {
            conn.close();
        }
    }

    /** a history alarm whose write fails while the table is away is written on a later pass */
    @Test
    public void historyAlarmOfAFailedWriteIsWrittenLater() throws Exception {
        AlarmObject retired = new AlarmObject();
        retired.setOltId(OLT);
        // The id OLT*10+9 ties the row to this run, so history() finds it and cleanUp's OltId
        // filter removes it.
        retired.setAlarmId(OLT * 10 + 9);
        retired.setAlarmType(32769);
        retired.setGenTime((int) (System.currentTimeMillis() / 1000));
        // With the table renamed, the history thread's write of this alarm fails.
        sql("RENAME TABLE AlarmMgrRM TO AlarmMgrRM_away");
        try {
            HisAlarmQue.getInstance().addAlarm(retired);
            Thread.sleep(2500); // a pass of the history thread, whose write fails
        } finally {
            // Restored in finally so a failure here does not leave the table missing for the other
            // tests.
            sql("RENAME TABLE AlarmMgrRM_away TO AlarmMgrRM");
        }
        // Waits up to about 10 s for a later pass to write the kept alarm, uncleared and
        // unaffirmed.
        history(String.valueOf(OLT * 10 + 9), false, "0");
    }

    /** the receiver of the device link alarms goes on taking alarms after its first pass */
    @Test
    public void linkAlarmReceiverKeepsRunning() throws Exception {
        NeExpAlarmRcvThread receiver = new NeExpAlarmRcvThread();
        receiver.start();
        Thread.sleep(500);
        // Liveness is read before stop and asserted after it, so the thread is stopped even when
        // the assertion fails.
        boolean running = receiver.isAlive();
        receiver.stop(); // it would take the alarms of the other cases from AlarmReceivedThread
        assertTrue(running);
    }

    /** a port named with the long gigabit prefix and slot/port gets the code of slot 0 + 1, port 3 */
    @Test
    public void gigabitPortOfThe6424M8T16SPollGetsItsCode() {
        assertEquals("3050103", Temp6424M8T16SOlt.portDescrHexNoException("GigabitEthernet0/3"));
    }

    /** the source object instance of olt 3, port 5 is the string of its DN */
    @Test
    public void sourceObjectInstanceIsTheDnOfThePort() {
        // DnInfo's fields are assigned through the class, so they are shared; the finally block
        // puts them back to 0 for the other tests.
        DnInfo.oltId = 3;
        DnInfo.portId = 5;
        try {
            assertEquals("CF::FSAP::OLTEquipRM:3:SubrackRM:1:PhyPortRM:5",
                    SourceObject.getInstance().getSourceObjectInstance(new DnInfo()));
        } finally {
            DnInfo.oltId = 0;
            DnInfo.portId = 0;
        }
    }

    /** the source object instance of olt 3, port 5, ONT 2 is the string of its DN */
    @Test
    public void sourceObjectInstanceIsTheDnOfTheOnt() {
        DnInfo.oltId = 3;
        DnInfo.portId = 5;
        DnInfo.onuId = 2;
        try {
            assertEquals("CF::FSAP::OLTEquipRM:3:SubrackRM:1:PhyPortRM:5:ONTEquipRM:2",
                    SourceObject.getInstance().getSourceObjectInstance(new DnInfo()));
        } finally {
            DnInfo.oltId = 0;
            DnInfo.portId = 0;
            DnInfo.onuId = 0;
        }
    }

    /** a syslog message with a code keeps its code, process id and log time through encode and decode */
    @Test
    public void syslogMessageKeepsCodeProcessIdAndLogTimeThroughEncodeAndDecode() {
        // Only the code, process id, log time and message text are compared after the round trip.
        Message sent = new Message("1", "5", "2026-12-17 03:35:43", "127.0.0.1", "sw1", "sshd", 42,
                "System", "Notify", "8347", "26", "link down", "00:11:22:33:44:55");
        Message decoded = new Message();
        decoded.decode(sent.encode());
        assertEquals("26", decoded.syslogCode);
        assertEquals(42, decoded.processId);
        assertEquals(sent.logtime, decoded.logtime);
        assertEquals("link down", decoded.message);
    }
}
