/*
 * Starts the client side and the alarm server's parts once for the class, then checks the alarm
 * query result panels against them. An alarm is reported through the alarm manager stub and stored
 * in the history table. CurAlarmResultPanel lists it and confirms it with its button, and the
 * confirmation must show in the AffirmState and UserIdAffirmer columns. The export tests run
 * ExportResultToCVSThread on current or history results and read back the files it writes with
 * Apache POI, or as text for run0. Each export and confirmation ends with a message dialog, which
 * closeMessage waits for and disposes.
 */
package rallevik.ems.gui.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import com.rallevik.commons.db.DBConnectionHelper;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.common.idlmap.AlarmMgr_AlarmReceive_Info;
import rallevik.ems.common.idlmap.AttrNTPair;
import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._AlarmMgrRMStub;
import rallevik.ems.common.idlmap._DBAgentRMStub;
import rallevik.ems.common.rminfo.alarm.AlarmMgrRMInfo;
import rallevik.ems.gui.LoggedInClient;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.model.alarm.AlarmConditionObject;
import rallevik.ems.gui.model.alarm.AlarmLocationObject;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.alarm.faultMgr.vc.CurAlarmResultPanel;
import rallevik.ems.gui.view.alarm.faultMgr.vc.ExportResultToCVSThread;
import rallevik.ems.gui.view.alarm.faultMgr.vc.HisAlarmResultPanel;
import rallevik.ems.gui.view.alarm.faultMgr.vc.Messages;
import rallevik.ems.server.alarm.AlarmCfgInfo;
import rallevik.ems.server.alarm.AlarmMgrRM_I;
import rallevik.ems.server.alarm.AlarmReceivedThread;
import rallevik.ems.server.alarm.HisAlarmQOSManageThread;
import rallevik.ems.server.alarm.queue.AlarmMemory;

/**
 * The alarm query screen's result panels with the alarm server's parts: the current alarms of a
 * device are the rows of the table on screen and are confirmed with the panel's button; the history
 * alarms are exported to a spreadsheet.
 */
public class AlarmQueryTest {

    /**
     * Device id in 60000 to 69999, taken from the clock so it changes between runs; OLT+1, OLT+2
     * and OLT+3 serve as further devices of single tests.
     */
    private static final int OLT = 60000 + (int) (System.currentTimeMillis() % 10000);

    /**
     * Bound once in serve and used to read and delete history rows.
     */
    private static _DBAgentRMStub db;

    @BeforeClass
    public static void serve() throws Exception {
        LoggedInClient.start();
        OptUI.setUI();
        // The alarm configuration must load, or the whole class stops here.
        assertTrue(AlarmCfgInfo.loadDatas());
        // The service is registered and the receiving and history threads are started before any
        // alarm is reported, so the tests' reports are taken in and stored.
        AlarmMgrRM_I.getInstance().registerService();
        new AlarmReceivedThread().start();
        new HisAlarmQOSManageThread().start();
        // The test device; condition looks it up by this id through DesOlt.
        LoggedInClient.addDevice(OLT, "querytest");
        db = new _DBAgentRMStub();
        db.bind();
    }

    @AfterClass
    public static void cleanUp() throws Exception {
        // Removes every history row of the OLT device, whichever test wrote it.
        db.delete(new InvokeId(), AlarmMgrRMInfo.getInstance().getDN(), new RMFilter("OltId=" + OLT, ""));
        LoggedInClient.removeDevice(OLT);
    }

    private static AlarmConditionObject condition(boolean current) {
        AlarmConditionObject condition = new AlarmConditionObject();
        condition.setCurrentAlarm(current);
        // Times are in seconds: from a minute before login to an hour from now, which covers every
        // alarm the tests report.
        condition.setStartTime(LoggedInClient.loginTime - 60);
        condition.setEndTime(System.currentTimeMillis() / 1000 + 3600);
        // All subnets, narrowed to the one device.
        condition.setLocation(new AlarmLocationObject(SubnetObject.ALL, DesOlt.createSingleton().getOltById(OLT)));
        return condition;
    }

    /** the rows of the history table for this device at that port: AffirmState, UserIdAffirmer */
    private static String[][] history(int port) {
        StrRtnRowValueListHolder rows = new StrRtnRowValueListHolder();
        // Filters on device and port, so each test reads only its own alarm; the call must return
        // 0.
        assertEquals(0, db.get(new InvokeId(), AlarmMgrRMInfo.getInstance().getDN(), new RMFilter("OltId=" + OLT + " AND PONIfId=" + port, ""),
                new AttrNTPair[] { new AttrNTPair("AffirmState", AttrTypeEnum.ATTR_TYPE_USHORT),
                    new AttrNTPair("UserIdAffirmer", AttrTypeEnum.ATTR_TYPE_USHORT) }, 0, 0, rows));
        return rows.value;
    }

    private static Component find(Container c, Class type, String text) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            // When text is given, the match is cast to AbstractButton, so text may only be used
            // with a button type; null text takes the first component of the type, depth first.
            if (type.isInstance(children[i]) && (text == null || text.equals(((AbstractButton) children[i]).getText())))
                return children[i];
            if (children[i] instanceof Container) {
                Component found = find((Container) children[i], type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** waits for the message a panel shows when done, and closes it */
    private static void closeMessage() throws Exception {
        // Up to 100 tries 100 ms apart, about ten seconds; the first showing JDialog is taken as
        // the message and disposed.
        for (int i = 0; i < 100; i++) {
            Window[] windows = Window.getWindows();
            for (int j = 0; j < windows.length; j++) {
                if (windows[j] instanceof JDialog && windows[j].isShowing()) {
                    windows[j].dispose();
                    return;
                }
            }
            Thread.sleep(100);
        }
        fail("no message shown");
    }

    /** reports an alarm at that port and waits for its row in the history table */
    private static void reportAndStore(int port) throws Exception {
        _AlarmMgrRMStub alarmSrv = new _AlarmMgrRMStub();
        alarmSrv.bind();
        // One alarm for this device at the port, with type 6000 and level 2, generated now; the
        // call must return 0.
        assertEquals(0, alarmSrv.alarmReceive(new AlarmMgr_AlarmReceive_Info[] { new AlarmMgr_AlarmReceive_Info(
                OLT, (byte) 1, port, 6000, (byte) 2, (int) (System.currentTimeMillis() / 1000), (byte) 1, 0, (byte) 0) }));
        // Waits up to about ten seconds for the stored row; if it never appears, the test's own
        // checks fail later.
        for (int i = 0; i < 100 && history(port).length == 0; i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void currentAlarmIsListedAndConfirmedFromTheQueryPanel() throws Exception {
        reportAndStore(7);
        final CurAlarmResultPanel panel = new CurAlarmResultPanel();
        final JTable shown = (JTable) find(panel, JTable.class, null);
        // The alarm reaches the current list only after a while, so the query is set again every
        // 100 ms until the table has rows, for up to about ten seconds.
        for (int i = 0; i < 100 && shown.getRowCount() == 0; i++) {
            Thread.sleep(100);
            panel.setQueryCondition(condition(true));
        }
        assertEquals(1, shown.getRowCount());

        // With a row selected, the confirm button must be enabled.
        shown.setRowSelectionInterval(0, 0);
        final AbstractButton confirm = (AbstractButton) find(panel, AbstractButton.class, Messages.getString("AlarmConfirm"));
        assertTrue(confirm.isEnabled());
        // invokeLater returns at once, so this thread can go on to close the message the click
        // brings up.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                confirm.doClick();
            }
        });
        closeMessage();
        String[][] rows = history(7);
        // The confirmation reaches the table only after a while; polls until the single row has
        // AffirmState 2.
        for (int i = 0; i < 100 && !(rows.length == 1 && "2".equals(rows[0][0])); i++) {
            Thread.sleep(100);
            rows = history(7);
        }
        assertEquals(1, rows.length);
        assertEquals("2", rows[0][0]);
        // The confirmer stored is the user logged in on the client.
        assertEquals(String.valueOf(UserAccountMgr_m.getInstance().getCurrentUserId()), rows[0][1]);
    }

    @Test
    public void historyAlarmsAreExported() throws Exception {
        reportAndStore(8);
        HisAlarmResultPanel panel = new HisAlarmResultPanel();
        panel.setQueryCondition(condition(false));
        File dir = Files.createTempDirectory("alarmexport").toFile();
        // run() is called directly, so the export runs on this thread.
        new ExportResultToCVSThread("exportToCVS", panel, dir.getPath(), "history", "", "").run();
        closeMessage();
        XSSFSheet sheet = new XSSFWorkbook(new FileInputStream(new File(dir, "history.xlsx"))).getSheetAt(0);
        // Data start at row index 4 and getLastRowNum is zero-based, so n table rows give a last
        // index of 3 + n; with one row that is 4, and 4 − 3 = 1.
        assertEquals(panel.getM_table().getRowCount(), sheet.getLastRowNum() - 3);
        // The first data row of the sheet matches column 1 of the first table row.
        assertEquals(panel.getM_table().getModel().getValueAt(0, 1), sheet.getRow(4).getCell(1).getStringCellValue());
    }

    /** the current alarms are written in the old binary format, so their file is named .xls */
    @Test
    public void currentAlarmsAreExportedUnderTheExtensionOfTheirFormat() throws Exception {
        LoggedInClient.addDevice(OLT + 2, "formattest");
        try {
            // One current alarm pushed straight into AlarmMemory under a device of its own.
            rallevik.ems.server.alarm.object.AlarmObject alarm = new rallevik.ems.server.alarm.object.AlarmObject();
            alarm.setAlarmId(2100000000);
            alarm.setOltId(OLT + 2);
            alarm.setSlotid((byte) 1);
            alarm.setPortid(1);
            alarm.setAlarmType(6000);
            alarm.setAlarmLevel((byte) 2);
            alarm.setGenTime((int) (System.currentTimeMillis() / 1000));
            AlarmMemory.getInstance().pushAlarm(alarm);
            AlarmConditionObject condition = condition(true);
            condition.setLocation(new AlarmLocationObject(SubnetObject.ALL, DesOlt.createSingleton().getOltById(OLT + 2)));
            CurAlarmResultPanel panel = new CurAlarmResultPanel();
            panel.setQueryCondition(condition);
            File dir = Files.createTempDirectory("alarmexport").toFile();
            new ExportResultToCVSThread("exportToCVS", panel, dir.getPath(), "current", "", "").run();
            closeMessage();
            // The only file written has the .xls extension, and it opens as an HSSF workbook
            // holding one data row.
            assertEquals("current.xls", dir.list()[0]);
            assertEquals(1, new HSSFWorkbook(new FileInputStream(new File(dir, "current.xls"))).getSheetAt(0).getLastRowNum() - 3);
        } finally {
            // Removes the pushed alarm and the device even when a check fails.
            AlarmMemory.getInstance().removeAlarm("OltId=" + (OLT + 2));
            LoggedInClient.removeDevice(OLT + 2);
        }
    }

    /** more than one file's worth (50000) of current alarms of a device: each is in one of the files written */
    @Test
    public void currentAlarmsOfTwoFilesAreAllExported() throws Exception {
        LoggedInClient.addDevice(OLT + 1, "exporttest");
        try {
            // 50001 alarms with ids from 2000000000 upward, one per port: one more than the 50000
            // a single file holds.
            for (int i = 0; i < 50001; i++) {
                rallevik.ems.server.alarm.object.AlarmObject alarm = new rallevik.ems.server.alarm.object.AlarmObject();
                alarm.setAlarmId(2000000000 + i);
                alarm.setOltId(OLT + 1);
                alarm.setSlotid((byte) 1);
                alarm.setPortid(i);
                alarm.setAlarmType(6000);
                alarm.setAlarmLevel((byte) 2);
                alarm.setGenTime((int) (System.currentTimeMillis() / 1000));
                AlarmMemory.getInstance().pushAlarm(alarm);
            }
            AlarmConditionObject condition = condition(true);
            condition.setLocation(new AlarmLocationObject(SubnetObject.ALL, DesOlt.createSingleton().getOltById(OLT + 1)));
            CurAlarmResultPanel panel = new CurAlarmResultPanel();
            panel.setQueryCondition(condition);
            File dir = Files.createTempDirectory("alarmexport").toFile();
            new ExportResultToCVSThread("exportToCVS", panel, dir.getPath(), "current", "", "").run();
            closeMessage();
            // Sums the data rows of every file in the folder, each read as an HSSF workbook with
            // the same four-row offset; the total must be exactly 50001, with none lost or
            // doubled.
            int rows = 0;
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                rows += new HSSFWorkbook(new FileInputStream(files[i])).getSheetAt(0).getLastRowNum() - 3;
            }
            assertEquals(50001, rows);
        } finally {
            AlarmMemory.getInstance().removeAlarm("OltId=" + (OLT + 1));
            LoggedInClient.removeDevice(OLT + 1);
        }
    }

    /** the plain-text history export (run0) into a folder that does not exist says so when done */
    @Test
    public void plainHistoryExportIntoAMissingFolderShowsTheFailure() throws Exception {
        final HisAlarmResultPanel panel = new HisAlarmResultPanel();
        panel.setQueryCondition(condition(false));
        // The folder is never created, so writing into it fails.
        final File dir = new File(Files.createTempDirectory("alarmexport").toFile(), "missing");
        // run0 runs on a thread of its own while this thread waits for the failure message; the
        // test passes only if a dialog shows within about ten seconds.
        new Thread() {
            public void run() {
                new ExportResultToCVSThread("exportToCVS", panel, dir.getPath(), "history", "", "").run0();
            }
        }.start();
        closeMessage();
    }

    /** the plain-text history export writes its tab-separated lines into a text file, not one named as a spreadsheet */
    @Test
    public void plainHistoryExportIsNamedAsText() throws Exception {
        HisAlarmResultPanel panel = new HisAlarmResultPanel();
        panel.setQueryCondition(condition(false));
        File dir = Files.createTempDirectory("alarmexport").toFile();
        new ExportResultToCVSThread("exportToCVS", panel, dir.getPath(), "history", "", "").run0();
        // The single file is history.txt, and its first line starts with the Id column title and a
        // tab.
        assertEquals("history.txt", dir.list()[0]);
        assertTrue(new String(Files.readAllBytes(new File(dir, "history.txt").toPath())).startsWith(Messages.getString("Id") + "\t"));
    }

    /** more than one file's worth (50000) of history alarms exported as plain text into a missing folder: the failure is shown */
    @Test
    public void plainHistoryExportOfTwoFilesIntoAMissingFolderShowsTheFailure() throws Exception {
        LoggedInClient.addDevice(OLT + 3, "plaintest");
        // Opened before the try and closed in finally.
        Connection conn = DBConnectionHelper.getInstance().getConnection();
        try {
            Statement st = conn.createStatement();
            // One row for each number of seq_1_to_50001: alarm id 2100000000 plus the number, port
            // set to the number, times loginTime and loginTime + 60, all under device OLT+3, so
            // the query matches 50001 rows.
            st.executeUpdate("INSERT INTO AlarmMgrRM SELECT 2100000000 + seq, 1, 1, seq, 6000, 2, " + LoggedInClient.loginTime + ", "
                    + (LoggedInClient.loginTime + 60) + ", 0, 1, 0, 1, " + (OLT + 3) + ", 0, 0 FROM seq_1_to_50001");
            st.close();
            AlarmConditionObject condition = condition(false);
            condition.setLocation(new AlarmLocationObject(SubnetObject.ALL, DesOlt.createSingleton().getOltById(OLT + 3)));
            final HisAlarmResultPanel panel = new HisAlarmResultPanel();
            panel.setQueryCondition(condition);
            final File dir = new File(Files.createTempDirectory("alarmexport").toFile(), "missing");
            new Thread() {
                public void run() {
                    new ExportResultToCVSThread("exportToCVS", panel, dir.getPath(), "history", "", "").run0();
                }
            }.start();
            closeMessage();
        } finally {
            conn.close();
            // Removes these rows through the DB agent, as cleanUp does for OLT.
            db.delete(new InvokeId(), AlarmMgrRMInfo.getInstance().getDN(), new RMFilter("OltId=" + (OLT + 3), ""));
            LoggedInClient.removeDevice(OLT + 3);
        }
    }
}
