/*
 * Registers the alarm servant and receiver thread beside LoggedInClient, adds a test device and
 * watches an AlarmPanel's table model fill from incoming alarms. An alarm is sent through the
 * alarm stub and its row is awaited with affirm state 0. Then DesAlarmMgr.AffirmCurAlarm is
 * called, and the same model is awaited until a row of this device shows the user-affirmed state.
 * The second test puts an already affirmed alarm object in front of the new one and still expects
 * an affirmed row.
 */
package rallevik.ems.gui.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallevik.swing.alarmtable.model.AlarmDetailTableModel;
import com.rallevik.swing.alarmtable.model.J_Event;
import com.rallevik.swing.alarmtable.util.EmsUtilities;
import com.rallevik.swing.alarmtable.view.AlarmPanel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.common.idlmap.AlarmMgr_AlarmReceive_Info;
import rallevik.ems.common.idlmap._AlarmMgrRMStub;
import rallevik.ems.common.macro.AlarmAffirmState;
import rallevik.ems.gui.LoggedInClient;
import rallevik.ems.gui.common.enumerus.alarm.AlarmAffirmStateEnum;
import rallevik.ems.gui.common.template.AlarmTypeObject;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMgr;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.server.alarm.AlarmCfgInfo;
import rallevik.ems.server.alarm.AlarmMgrRM_I;
import rallevik.ems.server.alarm.AlarmReceivedThread;

/**
 * An alarm reported to the alarm server reaches the live alarm window's model through the event
 * dispatch, is affirmed through the client's alarm model, and the affirmation comes back to the row.
 */
public class LiveAlarmTest {

    /**
     * A device id between 50000 and 59999 that depends on the clock, apart from AlarmQueryTest's
     * range.
     */
    private static final int OLT = 50000 + (int) (System.currentTimeMillis() % 10000);

    @BeforeClass
    public static void serve() throws Exception {
        LoggedInClient.start();
        assertTrue(AlarmCfgInfo.loadDatas());
        AlarmMgrRM_I.getInstance().registerService();
        new AlarmReceivedThread().start();
        LoggedInClient.addDevice(OLT, "alarmtest");
    }

    @AfterClass
    public static void cleanUp() throws Exception {
        LoggedInClient.removeDevice(OLT);
    }

    /**
     * Returns the first row whose alarm belongs to this device and whose AffirmState column equals
     * the enum of affirmState. Rows are matched by device and state only, not by port or type. It
     * polls every 100 ms and gives up after ten seconds.
     */
    private static J_Event waitForRow(AlarmDetailTableModel model, byte affirmState) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (int row = 0; row < model.getRowCount(); row++) {
                J_Event event = (J_Event) model.getRowObj(row);
                AlarmObject alarm = (AlarmObject) event.userObject;
                if (alarm.getOltId() == OLT && AlarmAffirmStateEnum.from_int(affirmState).equals(event.getValue("AffirmState"))) {
                    return event;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no alarm of device " + OLT + " with affirm state " + affirmState);
    }

    @Test
    public void reportedAlarmIsListedThenAffirmed() throws Exception {
        // Fails early if addDevice's reload did not put the device into the client's list.
        assertTrue(DesOlt.createSingleton().getOltById(OLT) != null);
        AlarmPanel panel = new AlarmPanel(true);
        AlarmDetailTableModel model = panel.getTableModel();
        // The model is first filled with the current alarms held locally; setAutoReceiveAlarmOn
        // then lets newly reported alarms be added to it.
        EmsUtilities.getCurrentAlarmFromLocal(model, false);
        panel.setAutoReceiveAlarmOn();

        _AlarmMgrRMStub alarmSrv = new _AlarmMgrRMStub();
        alarmSrv.bind();
        // Port 2 of this device; the values 6000 and 2 come back below as the row's alarm type and
        // level.
        assertEquals(0, alarmSrv.alarmReceive(new AlarmMgr_AlarmReceive_Info[] { new AlarmMgr_AlarmReceive_Info(
                OLT, (byte) 1, 2, 6000, (byte) 2, (int) (System.currentTimeMillis() / 1000), (byte) 1, 0, (byte) 0) }));

        J_Event row = waitForRow(model, (byte) 0);
        assertEquals(2, ((AlarmObject) row.userObject).getAlarmLevel());
        // the type column names the type from the alarm type template
        assertEquals(6000, ((AlarmTypeObject) row.getValue("AlarmType")).getAlarmType());
        // AffirmCurAlarm returns 0 on success; the row's new state is then awaited in the same
        // model.
        assertEquals(0, DesAlarmMgr.getInstance().AffirmCurAlarm(new AlarmObject[] { (AlarmObject) row.userObject }));
        waitForRow(model, (byte) AlarmAffirmState.AFFIRMED_BY_USER);
    }

    @Test
    public void selectionWithAnAffirmedAlarmIsAffirmed() throws Exception {
        AlarmPanel panel = new AlarmPanel(true);
        AlarmDetailTableModel model = panel.getTableModel();
        EmsUtilities.getCurrentAlarmFromLocal(model, false);
        panel.setAutoReceiveAlarmOn();
        _AlarmMgrRMStub alarmSrv = new _AlarmMgrRMStub();
        alarmSrv.bind();
        assertEquals(0, alarmSrv.alarmReceive(new AlarmMgr_AlarmReceive_Info[] { new AlarmMgr_AlarmReceive_Info(
                OLT, (byte) 1, 3, 6006, (byte) 2, (int) (System.currentTimeMillis() / 1000), (byte) 1, 0, (byte) 0) }));
        // A bare AlarmObject with only the device and affirm state set, standing in the selection
        // for an alarm the user already affirmed.
        AlarmObject affirmed = new AlarmObject();
        affirmed.setOltId(OLT);
        affirmed.setAffirmState((byte) AlarmAffirmState.AFFIRMED_BY_USER);
        // the user selects an already affirmed alarm together with the new one
        assertEquals(0, DesAlarmMgr.getInstance().AffirmCurAlarm(
                new AlarmObject[] { affirmed, (AlarmObject) waitForRow(model, (byte) 0).userObject }));
        // The wait passes on any row of this device in the affirmed state.
        waitForRow(model, (byte) AlarmAffirmState.AFFIRMED_BY_USER);
    }
}
