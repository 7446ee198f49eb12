/*
 * Checks the operation log against a client that is logged in once for the whole class. One test
 * reads the log through the model, first the count and then one page; another does the same
 * through the query form; a third parses an address from an event's content. A fourth test runs
 * the export while a second thread answers the save dialog, and the last one queries device events
 * after inserting rows directly in the database. The login time that LoggedInClient records is the
 * shared lower bound for every time window.
 */
package rallevik.ems.gui.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rallevik.commons.db.DBConnectionHelper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.sql.Connection;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.IntHolder;

import rallevik.ems.common.event.Messages;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.LoggedInClient;
import rallevik.ems.gui.common.template.event.emsevent.EmsEventClass;
import rallevik.ems.gui.common.template.event.emsevent.EmsEventSubClass;
import rallevik.ems.gui.common.utility.EmsEventTranslateHelper;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.model.event.emsevent.DesEmsEventLog;
import rallevik.ems.gui.model.event.emsevent.EmsEventObject;
import rallevik.ems.gui.model.event.emsevent.EmsEventQueryCondition;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.alarm.faultMgr.event.AgentEventQueryForm;
import rallevik.ems.gui.view.alarm.faultMgr.event.EmsEventQueryForm;
import rallevik.ems.server.user.AgentEventLogRM_i;

/**
 * The operation log as the operation-log query screen asks for it (count, then a page): the login
 * of the client is there, written by the user server's event dispatch; the screen's export, with the
 * save dialog left at its default file type, writes it to a spreadsheet.
 */
public class EmsEventQueryTest {

    /**
     * Logs the client in once; LoggedInClient.loginTime is then the earliest time any logged event
     * can have.
     */
    @BeforeClass
    public static void serve() throws Exception {
        LoggedInClient.start();
    }

    @Test
    public void loginIsInTheOperationLog() throws Exception {
        EmsEventQueryCondition condition = new EmsEventQueryCondition();
        condition.setStartTime(LoggedInClient.loginTime);
        // The window ends one minute past now, counted in seconds like the start time.
        condition.setEndTime((int) (System.currentTimeMillis() / 1000) + 60);
        condition.setUserId(UserAccountMgr_m.getInstance().getCurrentUserId());
        condition.setEventCode(6101);

        IntHolder count = new IntHolder();
        // Polls up to 50 times at 100 ms intervals, roughly 5 s, while the count is still zero,
        // because the entry may not be written yet. Every call must return 0.
        for (int i = 0; i < 50 && count.value == 0; i++) {
            Thread.sleep(100);
            assertEquals(0, DesEmsEventLog.getInstance().getEmsEventCount(condition, count));
        }
        assertTrue(count.value >= 1);

        // The page starts at offset 0 and holds at most 30 events, so comparing its length with
        // the count assumes there are no more than 30 matches.
        EmsEventObject[] page = DesEmsEventLog.getInstance().getSomeEmsEvent(condition, 0, 30);
        assertEquals(count.value, page.length);
        assertEquals(6101, page[0].getEventCode());
        assertTrue(page[0].getTime() >= LoggedInClient.loginTime);
        assertEquals("admin", page[0].getUser());
        assertTrue(EmsEventTranslateHelper.getEventSource(page[0]).indexOf("admin") >= 0);
        // the type and content columns of the screen
        assertEquals(Messages.getString("EventCode.USERACCOUNT_LOGIN"), EmsEventTranslateHelper.getEventType(page[0]));
        // The translated type must not begin with "!".
        assertFalse(EmsEventTranslateHelper.getEventType(page[0]).startsWith("!"));
        assertTrue(EmsEventTranslateHelper.getEventContent(page[0]).endsWith(Messages.getString("EventCode.LogSuc")));
    }

    @Test
    public void aMainClassWithNoSubClassChosenFindsItsEvents() throws Exception {
        EmsEventQueryForm form = new EmsEventQueryForm();
        // the main class System (key 2) holds the user account events, the login (6101) among them
        for (int i = 0; i < form.getCmbEventMainType().getItemCount(); i++) {
            Object item = form.getCmbEventMainType().getItemAt(i);
            // Selects the item with key 2; if no item has that key, the combo keeps its default
            // selection.
            if (item instanceof EmsEventClass && ((EmsEventClass) item).getKey() == 2) {
                form.getCmbEventMainType().setSelectedItem(item);
            }
        }
        form.getCmbEventObject().setSelectedItem(EmsEventSubClass.NULL);
        // The window runs from one hour before the login to one hour after now, in seconds.
        form.getDpStartTime().setSelectedDate(LoggedInClient.loginTime - 3600L);
        form.getDpEndTime().setSelectedDate(System.currentTimeMillis() / 1000 + 3600);
        // Clicks Query up to 50 times, 100 ms apart, until at least one row shows.
        for (int i = 0; i < 50 && form.getEventTable().getTableModel().getRowCount() == 0; i++) {
            Thread.sleep(100);
            form.getBtnQuery().doClick();
        }
        assertTrue(form.getEventTable().getTableModel().getRowCount() >= 1);
    }

    @Test
    public void aDeviceCreatedAt192_168_1_1ShowsItsAddress() {
        EmsEventObject event = new EmsEventObject();
        // The source is the DN of device "1", and the test sets event type 5.
        event.setSource(DNHelper.DNToString(OLTEquipRMInfo.getInstance().getDN("1")));
        event.setEventType(5);
        // the address as the equipment server writes it: unsigned
        event.setContent("QxIpAddr," + 0xC0A80101L + ",0,");
        assertTrue(EmsEventTranslateHelper.parseContent(event).endsWith(":192.168.1.1"));
    }

    /** the showing dialog that holds a component of that type, that component */
    private static Component showing(Class type) throws Exception {
        // Polls every window up to 100 times, 100 ms apart, about 10 s in all. Only JDialogs that
        // are showing are searched; if none holds the type, an AssertionError is thrown.
        for (int i = 0; i < 100; i++) {
            Window[] windows = Window.getWindows();
            for (int j = 0; j < windows.length; j++) {
                Component found = windows[j] instanceof JDialog && windows[j].isShowing() ? find(windows[j], type) : null;
                if (found != null) {
                    return found;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog with a " + type.getName());
    }

    /**
     * Searches depth-first in child order, testing each child itself before looking inside it, and
     * returns the first match or null.
     */
    private static Component find(Container c, Class type) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            Component found = type.isInstance(children[i]) ? children[i]
                    : children[i] instanceof Container ? find((Container) children[i], type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void exportWithTheDefaultFileTypeWritesTheLog() throws Exception {
        OptUI.setUI();
        // The name has no extension; the workbook is read back from this path with ".xls"
        // appended.
        final File file = new File(Files.createTempDirectory("eventexport").toFile(), "log");
        // A helper thread answers the save dialog while the test thread is inside doExport. It
        // waits for the chooser to show, then sets the file and approves it on the event thread.
        new Thread() {
            public void run() {
                try {
                    final JFileChooser chooser = (JFileChooser) showing(JFileChooser.class);
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            chooser.setSelectedFile(file);
                            chooser.approveSelection();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        new EmsEventQueryForm().doExport();
        // the export's message when the file is written
        SwingUtilities.getWindowAncestor(showing(JLabel.class)).dispose();

        // Reads the first sheet of the exported workbook; row 4 must exist and its first cell must
        // hold the user admin.
        HSSFSheet sheet = new HSSFWorkbook(new FileInputStream(file.getPath() + ".xls")).getSheetAt(0);
        assertTrue(sheet.getLastRowNum() >= 4);
        assertEquals("admin", sheet.getRow(4).getCell(0).getStringCellValue());
    }

    /**
     * Runs one update statement on a fresh connection, which is closed even if the statement
     * fails.
     */
    private static void sql(String statement) throws Exception {
        Connection conn = DBConnectionHelper.getInstance().getConnection();
        try {
            conn.createStatement().executeUpdate(statement);
        } finally {
            conn.close();
        }
    }

    @Test
    public void agentEventQueryOfOneDeviceListsThatDevicesEventsOnly() throws Exception {
        AgentEventLogRM_i.getInstance().registerService();
        // Takes the clock's milliseconds modulo 10000 to give a device id between 70000 and 79999;
        // for example, milliseconds ending in 1234 give 71234.
        int olt = 70000 + (int) (System.currentTimeMillis() % 10000);
        int now = (int) (System.currentTimeMillis() / 1000);
        // Only olt is registered as a device; olt + 1 exists only as log rows.
        LoggedInClient.addDevice(olt, "agentevents");
        try {
            // Inserts two events with the same time and code, one for olt and one for olt + 1.
            // Each row's event id equals its device id, and its source instance is that device's
            // DN string.
            for (int id = olt; id <= olt + 1; id++) {
                sql("INSERT INTO AgentEventLogRM (eventId, loggingTime, genTime, eventType, eventCode, deviceId, subrackId, SlotId, Portid, "
                        + "PortType, EventContent, EventDescription, sourceObjectClass, sourceObjectInstan) VALUES (" + id + ", " + now + ", "
                        + now + ", 1, 40961, " + id + ", 0, 0, 0, 0, '', '', '', '" + OLTEquipRMInfo.getDNStr(id) + "')");
            }
            AgentEventQueryForm form = new AgentEventQueryForm();
            form.getCmbOlt().setSelectedItem(DesOlt.createSingleton().getOltById(olt));
            // Confirms that the combo took the device object DesOlt returned for olt.
            assertEquals(olt, ((rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject) form.getCmbOlt().getSelectedItem()).getId());
            form.getDpStartTime().setSelectedDate(now - 3600L);
            form.getDpEndTime().setSelectedDate(now + 3600L);
            form.getBtnQuery().doClick();
            // Exactly one row must show, so the event of olt + 1 must be left out.
            assertEquals(1, form.getEventTable().getTableModel().getRowCount());
        } finally {
            // Both devices' rows are deleted and the device is removed even if the query fails.
            sql("DELETE FROM AgentEventLogRM WHERE deviceId IN (" + olt + ", " + (olt + 1) + ")");
            LoggedInClient.removeDevice(olt);
        }
    }
}
