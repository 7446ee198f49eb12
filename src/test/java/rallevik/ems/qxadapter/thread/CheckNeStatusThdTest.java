/*
 * Drives the SNMP adapter's device check end to end inside one JVM. serve() brings up the alarm
 * server's services and threads, then OLTEquipRM, the adapter servants and CheckNeStatusThd, and
 * binds a stub to OLTEquipRM. The tests add device rows that point at a SwitchSim on 127.0.0.1.
 * They then poll OpState through that stub, and the link-down alarm through AlarmMgrRM_I, until
 * the expected value appears or a time limit runs out. Stopping and restarting the simulator on
 * the same port is what moves the row down and back up.
 */
package rallevik.ems.qxadapter.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallevik.imtp.shared.orb.OptORB;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._OLTEquipRMStub;
import rallevik.ems.common.rminfo.alarm.AlarmMgrRMInfo;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.qxadapter.QxAdapter_i;
import rallevik.ems.qxadapter.data.QxCfgInfo;
import rallevik.ems.qxadapter.snmp.SnmpAdapter_i;
import rallevik.ems.server.alarm.AlarmCfgInfo;
import rallevik.ems.server.alarm.AlarmMemoryQxToAlarmRM_i;
import rallevik.ems.server.alarm.AlarmMgrRM_I;
import rallevik.ems.server.alarm.AlarmReceivedThread;
import rallevik.ems.server.alarm.DeleteDeviceAlarm_i;
import rallevik.ems.server.alarm.HisAlarmQOSManageThread;
import rallevik.ems.server.common.ObjectManager;
import rallevik.ems.server.dbagent.DBAgentRM_i;
import rallevik.ems.server.emssrv.install.PortRM_i;
import rallevik.ems.server.emssrv.install.olt.OLTEquipRM_i;
import rallevik.ems.server.user.EMSEventLogRM_i;
import rallevik.ems.server.user.EventPushIf_i;
import rallevik.ems.server.user.NeViewRM_I;
import rallevik.ems.server.user.SubnetViewRM_i;
import rallevik.switchsim.SwitchSim;

/**
 * The SNMP adapter's link check (CheckNeStatusThd, as QxAdapterSrv starts it) with the alarm
 * server's receiving side and the stand-in switch on 127.0.0.1: a device row written into
 * OLTEquipRM while the adapter runs is logged in by its periodic check; a switch that stops
 * answering is marked down with a link-down alarm (100); once it answers again it is logged in and
 * the alarm is cleared, without restarting the adapter.
 */
public class CheckNeStatusThdTest {

    /**
     * An id from 60000 to 69999 taken from the clock, so runs started at different times seldom
     * reuse a row; a clock ending in 4321 gives 64321. The second test uses OLT + 1 and OLT + 2,
     * which stay clear of the first test's row.
     */
    private static final int OLT = 60000 + (int) (System.currentTimeMillis() % 10000);

    /**
     * The switch the first test's row points at; the first test stops and restarts it on the same
     * port, and cleanUp stops it.
     */
    private static SwitchSim sim;

    /**
     * Client stub of OLTEquipRM, bound after the servant is registered; both tests read OpState
     * through it and delete their rows with it.
     */
    private static _OLTEquipRMStub olts;

    @BeforeClass
    public static void serve() throws Exception {
        // Started with 0 as its port; the first test asks getPort for the port actually in use.
        sim = new SwitchSim(8347, 8);
        sim.start(0);
        // loadDatas must succeed first, so the two timing values set next come after whatever it
        // loaded and are in place before CheckNeStatusThd starts.
        assertTrue(QxCfgInfo.loadDatas());
        QxCfgInfo.setSnmpLinkTime(500);
        QxCfgInfo.setContinueDownCount(2);
        AlarmCfgInfo.loadDatas();
        // The ORB is initialised before any servant registers. The alarm services go first, then
        // OLTEquipRM, QxAdapter_i and SnmpAdapter_i, and only then the check thread, so every
        // servant is registered before its first pass.
        OptORB.initial("Kyqxadapter.exe", "localhost");
        DBAgentRM_i.getInstance().registerService();
        EventPushIf_i.getInstance().registerService();
        EMSEventLogRM_i.getInstance().registerService();
        PortRM_i.getInstance().registerService();
        AlarmMgrRM_I.getInstance().registerService();
        AlarmMemoryQxToAlarmRM_i.getInstance().registerService();
        DeleteDeviceAlarm_i.getInstance().registerService();
        NeViewRM_I.getInstance().registerService();
        SubnetViewRM_i.getInstance().registerService();
        new AlarmReceivedThread().start();
        new HisAlarmQOSManageThread().start();
        OLTEquipRM_i.getInstance().registerService();
        QxAdapter_i.getInstance().registerService();
        SnmpAdapter_i.getInstance().registerService();
        new CheckNeStatusThd().start();
        // Bound only after OLTEquipRM_i has registered, so there is a servant to bind to.
        olts = new _OLTEquipRMStub();
        olts.bind();
        Thread.sleep(1000); // the start-up login has read OLTEquipRM
    }

    @AfterClass
    public static void cleanUp() throws Exception {
        // Removes the first test's row and every alarm of its OLT id, so a rerun starts without
        // them; sim.stop also ends the simulator the first test restarted.
        olts.deleteOLTEquip(new InvokeId(), OLTEquipRMInfo.getDN(OLT), "admin", "link" + OLT);
        AlarmMgrRM_I.getInstance().delete(new InvokeId(), AlarmMgrRMInfo.getInstance().getDN(), new RMFilter("OltId=" + OLT, ""));
        sim.stop();
    }

    /** waits until the OLT's OpState reads this value */
    private static void opState(String expected) throws Exception {
        // null never equals expected, so the loop always makes at least one read.
        String state = null;
        // Up to 1200 reads 100 ms apart, about two minutes; the loop stops as soon as the row
        // reads the expected value.
        for (int i = 0; i < 1200 && !expected.equals(state); i++) {
            Thread.sleep(100);
            StrRtnRowValueListHolder rows = new StrRtnRowValueListHolder();
            // A nonzero return from get fails at once; rows.value[0][0] is the first row's only
            // requested column, OpState.
            assertEquals(0, olts.get(new InvokeId(), OLTEquipRMInfo.getDN(OLT), new RMFilter("", ""), new String[] { "OpState" }, rows));
            state = rows.value[0][0];
        }
        // After a timeout this reports the last value read.
        assertEquals(expected, state);
    }

    /** waits until the OLT has one link-down alarm in AlarmMgrRM, cleared or not, and gives its ClearTime */
    private static String linkDownAlarm(boolean cleared) throws Exception {
        StrRtnRowValueListHolder rows = new StrRtnRowValueListHolder();
        // Up to 600 reads 100 ms apart, about one minute.
        for (int i = 0; i < 600; i++) {
            assertEquals(0, AlarmMgrRM_I.getInstance().get(new InvokeId(), AlarmMgrRMInfo.getInstance().getDN(),
                new RMFilter("OltId=" + OLT + " AND AlarmType=100", ""), new String[] { "ClearTime" }, rows));
            // ClearTime "0" marks an uncleared alarm: with cleared false the loop waits for "0",
            // with cleared true for anything else. A second alarm never matches, because the
            // length must be 1.
            if (rows.value.length == 1 && cleared != "0".equals(rows.value[0][0])) {
                break;
            }
            Thread.sleep(100);
        }
        // Exactly one row also proves that coming back cleared the existing alarm instead of
        // adding a new one.
        assertEquals(1, rows.value.length);
        return rows.value[0][0];
    }

    @Test
    public void rowWrittenWhileRunningIsLoggedInThenGoesDownAndComesBackWithItsAlarmCleared() throws Exception {
        // The restart below reuses this port, so the row's QxTCPPort stays valid across the stop
        // and start.
        int port = sim.getPort();
        assertEquals(0, new ObjectManager(OLTEquipRMInfo.getInstance()).create(new InvokeId(), OLTEquipRMInfo.getDN(OLT),
            new AttrNVStringPair[] { new AttrNVStringPair("dn", OLTEquipRMInfo.getDNStr(OLT)),
                new AttrNVStringPair("Name", "link" + OLT), new AttrNVStringPair("DeviceType", "8347"),
                new AttrNVStringPair("QxIpAddr", "2130706433"), new AttrNVStringPair("QxTCPPort", String.valueOf(port)),
                new AttrNVStringPair("SnmpGetCommunity", "public"), new AttrNVStringPair("SnmpSetCommunity", "private"),
                new AttrNVStringPair("OpState", "7022") }));
        opState("0");

        // With the simulator stopped, the row must go back to 7022 and gain an uncleared link-down
        // alarm of type 100.
        sim.stop();
        opState("7022");
        assertEquals("0", linkDownAlarm(false));

        // Same port as before, so the unchanged row reaches the simulator again; the same alarm
        // row must then carry a nonzero ClearTime.
        sim.start(port);
        opState("0");
        linkDownAlarm(true);
    }

    @Test
    public void rowWithoutStateOrPortLeavesTheOtherRowsChecked() throws Exception {
        // A second simulator, so the complete row has a switch and a port of its own.
        SwitchSim other = new SwitchSim(8347, 8);
        other.start(0);
        ObjectManager rows = new ObjectManager(OLTEquipRMInfo.getInstance());
        try {
            // Row OLT + 1 has no QxTCPPort, communities or OpState; the check must get past it.
            assertEquals(0, rows.create(new InvokeId(), OLTEquipRMInfo.getDN(OLT + 1),
                new AttrNVStringPair[] { new AttrNVStringPair("dn", OLTEquipRMInfo.getDNStr(OLT + 1)),
                    new AttrNVStringPair("Name", "bad" + OLT), new AttrNVStringPair("DeviceType", "8347"),
                    new AttrNVStringPair("QxIpAddr", "2130706433") }));
            // Row OLT + 2 is complete and points at the second simulator.
            assertEquals(0, rows.create(new InvokeId(), OLTEquipRMInfo.getDN(OLT + 2),
                new AttrNVStringPair[] { new AttrNVStringPair("dn", OLTEquipRMInfo.getDNStr(OLT + 2)),
                    new AttrNVStringPair("Name", "good" + OLT), new AttrNVStringPair("DeviceType", "8347"),
                    new AttrNVStringPair("QxIpAddr", "2130706433"), new AttrNVStringPair("QxTCPPort", String.valueOf(other.getPort())),
                    new AttrNVStringPair("SnmpGetCommunity", "public"), new AttrNVStringPair("SnmpSetCommunity", "private"),
                    new AttrNVStringPair("OpState", "7022") }));
            // The same two-minute poll as opState, against OLT + 2; reaching "0" shows the
            // incomplete row did not stop the check from logging in the next one.
            String state = null;
            for (int i = 0; i < 1200 && !"0".equals(state); i++) {
                Thread.sleep(100);
                StrRtnRowValueListHolder got = new StrRtnRowValueListHolder();
                assertEquals(0, olts.get(new InvokeId(), OLTEquipRMInfo.getDN(OLT + 2), new RMFilter("", ""), new String[] { "OpState" }, got));
                state = got.value[0][0];
            }
            assertEquals("0", state);
        } finally {
            // Runs even when an assertion failed, so neither row nor the second simulator outlives
            // the test.
            olts.deleteOLTEquip(new InvokeId(), OLTEquipRMInfo.getDN(OLT + 1), "admin", "bad" + OLT);
            olts.deleteOLTEquip(new InvokeId(), OLTEquipRMInfo.getDN(OLT + 2), "admin", "good" + OLT);
            other.stop();
        }
    }
}
