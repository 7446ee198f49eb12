/*
 * Tests the per-port alarm switch by raising alarms through the AlarmMgrRM stub and counting the
 * current alarms of one port. A dropped alarm leaves nothing to wait for, so receiveThenSettle
 * follows each batch with a marker alarm on a second port of the same slot and waits for it. The
 * marker is then cleared again, so each call starts from zero on that port.
 */
package rallevik.ems.server.alarm;

import static org.junit.Assert.assertEquals;

import com.rallevik.imtp.shared.orb.OptORB;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.common.idlmap.AlarmMgr_AlarmReceive_Info;
import rallevik.ems.common.idlmap.AlarmMgr_CurAlarm_CommonInfo;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.PORT_Info;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._AlarmMgrRMStub;
import rallevik.ems.common.idlmap._PortRMStub;
import rallevik.ems.common.rminfo.alarm.AlarmMgrRMInfo;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.server.dbagent.DBAgentRM_i;
import rallevik.ems.server.emssrv.install.PortRM_i;
import rallevik.ems.server.user.EMSEventLogRM_i;
import rallevik.ems.server.user.EventPushIf_i;

/**
 * The alarm switch of a port, as the alarm attribute screen sets it through PortRM: switching a
 * port's alarm type off clears its current alarm and drops new ones, switching it on lets them in
 * again; a repeated alarm stays one current alarm. Alarms go through AlarmMgrRM's stub and the
 * alarm server's threads, with the database of resources/config/db/DB.properties.
 */
public class AlarmPortSwitchTest {

    /**
     * An OLT id from 70000 to 79999 taken from the clock, so reruns seldom share rows; cleanUp
     * removes this id's ports and alarms.
     */
    private static final int OLT = 70000 + (int) (System.currentTimeMillis() % 10000);

    /** slot 3 in bits 8-15, as the screen packs it */
    private static final int PORT = 0x0305;

    /**
     * Same slot 3, low byte 6 instead of 5: the marker port whose alarms show that earlier ones
     * were handled.
     */
    private static final int OTHER_PORT = 0x0306;

    /**
     * Used both as the alarm type of every alarm here and as the type given in the port's switch
     * setting.
     */
    private static final int OFFLINE = 32769;

    private static _AlarmMgrRMStub alarms;

    private static _PortRMStub ports;

    @BeforeClass
    public static void serve() throws Exception {
        AlarmCfgInfo.loadDatas();
        OptORB.initial("Kyalarmsrv.exe", "localhost");
        DBAgentRM_i.getInstance().registerService();
        PortRM_i.getInstance().registerService();
        EventPushIf_i.getInstance().registerService();
        EMSEventLogRM_i.getInstance().registerService();
        AlarmMgrRM_I.getInstance().registerService();
        new AlarmReceivedThread().start();
        new HisAlarmQOSManageThread().start();
        alarms = new _AlarmMgrRMStub();
        alarms.bind();
        ports = new _PortRMStub();
        ports.bind();
    }

    @AfterClass
    public static void cleanUp() {
        ports.deleteAllPort(OLT);
        AlarmMgrRM_I.getInstance().delete(new InvokeId(), AlarmMgrRMInfo.getInstance().getDN(), new RMFilter("OltId=" + OLT, ""));
    }

    private static AlarmMgr_AlarmReceive_Info alarm(int port, int genTime) {
        // Alarm state 1 with clear time 0 raises the alarm; a clear is made from the same values
        // with alarmState 2 and a clearTime.
        return new AlarmMgr_AlarmReceive_Info(OLT, (byte) 3, port, OFFLINE, (byte) 2, genTime, (byte) 1, 0, (byte) 0);
    }

    private static int current(int port) {
        StrRtnRowValueListHolder rows = new StrRtnRowValueListHolder();
        assertEquals(0, alarms.GetCurAlarmCommon(new InvokeId(), new AlarmMgr_CurAlarm_CommonInfo(
            "OltId = " + OLT + " AND MonitorEntityId = " + port, new String[] { "alarmId" }), rows));
        // The number of current alarms for this OLT and port; GetCurAlarmCommon must return 0.
        return rows.value.length;
    }

    private static void waitCurrent(int port, int count) throws Exception {
        // Polls up to 100 times, 100 ms apart (about 10 seconds), and reports the last count on
        // timeout.
        for (int i = 0; i < 100 && current(port) != count; i++) {
            Thread.sleep(100);
        }
        assertEquals(count, current(port));
    }

    /** alarms are handled in order: once an alarm of the other port is current, those before it are done */
    private static void receiveThenSettle(AlarmMgr_AlarmReceive_Info[] list, int settle) throws Exception {
        assertEquals(0, alarms.alarmReceive(list));
        // The marker carries settle as its time and becomes current only after everything in list
        // was handled.
        assertEquals(0, alarms.alarmReceive(new AlarmMgr_AlarmReceive_Info[] { alarm(OTHER_PORT, settle) }));
        waitCurrent(OTHER_PORT, 1);
        AlarmMgr_AlarmReceive_Info clear = alarm(OTHER_PORT, settle);
        // The same alarm with state 2 and a clear time clears the marker, leaving OTHER_PORT at 0
        // for the next call.
        clear.alarmState = 2;
        clear.clearTime = settle;
        assertEquals(0, alarms.alarmReceive(new AlarmMgr_AlarmReceive_Info[] { clear }));
        waitCurrent(OTHER_PORT, 0);
    }

    private static int setSwitch(int status) {
        NameComponent[] dn = PhyPortRMInfo.getInstance().getDN(OLT, 3, PORT);
        // Sets the switch of PORT in slot 3 through PortRM; the test uses 2 for off and 1 for on,
        // and modify's return must be 0.
        return ports.modify(new InvokeId(), dn, new PORT_Info(PORT, DNHelper.DNToString(dn), OLT, status, OFFLINE));
    }

    @Test
    public void switchedOffPortClearsAndDropsItsAlarmsUntilSwitchedOn() throws Exception {
        // Seconds since the epoch; each later alarm in the test uses a larger time.
        int now = (int) (System.currentTimeMillis() / 1000);
        assertEquals(0, alarms.alarmReceive(new AlarmMgr_AlarmReceive_Info[] { alarm(PORT, now) }));
        waitCurrent(PORT, 1);

        // Switching off must clear the alarm already current on that port.
        assertEquals(0, setSwitch(2));
        waitCurrent(PORT, 0);
        // An alarm at now + 1 arrives while the switch is off. Once the marker has passed, the
        // port still has no current alarm, so that alarm was dropped.
        receiveThenSettle(new AlarmMgr_AlarmReceive_Info[] { alarm(PORT, now + 1) }, now + 1);
        assertEquals(0, current(PORT));

        // on again; the same alarm twice stays one current alarm
        assertEquals(0, setSwitch(1));
        // After switching on, two alarms of the same port and type at now + 2 and now + 3 must
        // yield exactly one current alarm, not two.
        receiveThenSettle(new AlarmMgr_AlarmReceive_Info[] { alarm(PORT, now + 2), alarm(PORT, now + 3) }, now + 3);
        assertEquals(1, current(PORT));
    }
}
