/*
 * Checks that the software upgrade screen leaves out a device with a current alarm of type 102. It
 * also checks that the FTP config view's file-list refresh finishes when the FTP server is
 * stopped. serve() starts a logged-in client and the alarm and FTP services, inserts two online
 * devices directly into OLTEquipRM, and reloads the client's device list. The test then raises the
 * alarm on one device through the alarm stub and waits for it to be counted before building the
 * screen. cleanUp deletes the alarm and both devices and stops the FTP server.
 */
package rallevik.gui.view.config.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rallevik.commons.db.DBConnectionHelper;

import java.awt.Component;
import java.awt.Container;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.common.idlmap.AlarmMgr_AlarmReceive_Info;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap._AlarmMgrRMStub;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.gui.LoggedInClient;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.server.alarm.AlarmCfgInfo;
import rallevik.ems.server.alarm.AlarmMgrRM_I;
import rallevik.ems.server.alarm.AlarmReceivedThread;
import rallevik.ems.server.emssrv.ftpserver.FTPServerManagerRM_i;
import rallevik.gui.view.config.RallevikFrame;

/**
 * The software upgrade screen lists the online devices of an upgradable type, except those with a
 * current alarm of type 102 (device SNMP unreachable) on the alarm server. Needs a display.
 */
public class SoftwareUpgradeAlarmTest {

    /**
     * In 60000..69999 for each run. CLEAR is 10000 higher, in 70000..79999, so the two ids never
     * match. If millis % 10000 is 4321, they are 64321 and 74321.
     */
    private static final int ALARMED = 60000 + (int) (System.currentTimeMillis() % 10000);

    private static final int CLEAR = ALARMED + 10000;

    @BeforeClass
    public static void serve() throws Exception {
        // Set before the FTP service registers.
        System.setProperty("tftp.port", "26971");
        LoggedInClient.start();
        // Alarm configuration must load before the alarm manager registers.
        assertTrue(AlarmCfgInfo.loadDatas());
        AlarmMgrRM_I.getInstance().registerService();
        FTPServerManagerRM_i.getInstance().registerService();
        // Alarms sent to the stub are processed on this thread, which is why the test polls for
        // the count.
        new AlarmReceivedThread().start();
        // online (OpState 0) devices of type 917521, the first type of the screen's type list
        addDevice(ALARMED, "upgalarmed");
        addDevice(CLEAR, "upgclear");
        // Reloaded after the inserts so the client's device list holds both new devices.
        DesOlt.createSingleton().loadDatas();
    }

    @AfterClass
    public static void cleanUp() throws Exception {
        // Removes the current alarm raised for ALARMED, selected by the condition OltId = ALARMED.
        AlarmMgrRM_I.getInstance().DeleteCurAlarmCommon(new InvokeId(), new String[] { "OltId = " + ALARMED });
        LoggedInClient.removeDevice(ALARMED);
        LoggedInClient.removeDevice(CLEAR);
        FTPServerManagerRM_i.getInstance().stopServer(new InvokeId());
    }

    private static void addDevice(int id, String name) throws Exception {
        Connection conn = DBConnectionHelper.getInstance().getConnection();
        try {
            PreparedStatement st = conn.prepareStatement("INSERT INTO OLTEquipRM (dn, Name, DeviceType, OpState, "
                    + "QxIpAddr, QxIpMask, subnetIdList, QxTCPPort) VALUES (?, ?, 917521, 0, 2130706433, 4294967040, '', 161)");
            st.setString(1, OLTEquipRMInfo.getDNStr(id));
            st.setString(2, name);
            st.executeUpdate();
            st.close();
        } finally {
            conn.close();
        }
    }

    /**
     * Unlike the fixture's find, this tests comp itself before its children. Returns null if there
     * is no FtpTable.
     */
    private static FtpTable findTable(Component comp) {
        if (comp instanceof FtpTable) {
            return (FtpTable) comp;
        }
        if (comp instanceof Container) {
            Component[] children = ((Container) comp).getComponents();
            for (int i = 0; i < children.length; i++) {
                FtpTable table = findTable(children[i]);
                if (table != null) {
                    return table;
                }
            }
        }
        return null;
    }

    @Test
    public void deviceWithUnreachableAlarmIsLeftOut() throws Exception {
        _AlarmMgrRMStub alarmSrv = new _AlarmMgrRMStub();
        alarmSrv.bind();
        // The first argument is the device id and 102 is the alarm type. 0 is the result expected
        // from the stub.
        assertEquals(0, alarmSrv.alarmReceive(new AlarmMgr_AlarmReceive_Info[] { new AlarmMgr_AlarmReceive_Info(
                ALARMED, (byte) 1, 2, 102, (byte) 1, (int) (System.currentTimeMillis() / 1000), (byte) 1, 0, (byte) 0) }));
        // Polls every 100 ms, at most 100 times (about 10 seconds), until the alarm manager counts
        // the alarm. Exactly one is then required.
        for (int i = 0; i < 100 && AlarmMgrRM_I.getInstance().GetOltCurAlarmCount(ALARMED) < 1; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, AlarmMgrRM_I.getInstance().GetOltCurAlarmCount(ALARMED));

        // Built only after the alarm is counted, so the list it loads already sees the alarm.
        // Column 1 of each row holds the device's OltObject.
        FtpTable table = findTable(new FtpSoftwareUpdate());
        List ids = new ArrayList();
        for (int row = 0; row < table.getRowCount(); row++) {
            ids.add(new Integer(((OltObject) table.getModel().getValueAt(row, 1)).getId()));
        }
        assertTrue(ids.toString(), ids.contains(new Integer(CLEAR)));
        assertFalse(ids.toString(), ids.contains(new Integer(ALARMED)));
    }

    @Test
    public void fileListRefreshEndsWhenFtpServerIsDown() throws Exception {
        // opened as Maintain -> Ftp Config opens it, with the fonts set up as at start-up
        OptUI.setUI();
        // An empty OltObject is enough, since this view talks to the FTP server and not to a
        // device.
        RallevikFrame window = new RallevikFrame(new OltObject());
        final FtpServerConfig view = (FtpServerConfig) window.getBrowseViewContainer()
                .openView(FtpServerConfig.class.getName());
        // The server is stopped before the refresh starts, so every attempt the refresh makes
        // finds it down.
        FTPServerManagerRM_i.getInstance().stopServer(new InvokeId());
        Thread refresh = new Thread() {
            public void run() {
                view.listFileFromFTPServer();
            }
        };
        // A daemon thread cannot keep the JVM alive if the refresh never returns.
        refresh.setDaemon(true);
        refresh.start();
        // Waits at most 30 seconds, then fails if the thread is still running.
        refresh.join(30000);
        assertFalse("the refresh is still retrying", refresh.isAlive());
    }
}
