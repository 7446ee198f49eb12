/*
 * Runs database backups through the client's maintenance model against the registered DB
 * maintenance service, and reads the resulting backup list. A new backup is found by taking the
 * list before a backup away from the list after it. Every name found this way goes into a shared
 * list, and those files are deleted from the backup folder after the class.
 */
package rallevik.ems.gui.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.common.idlmap.DBBack_info;
import rallevik.ems.common.idlmap.FileName_ListHolder;
import rallevik.ems.gui.LoggedInClient;
import rallevik.ems.gui.model.dbmaintain.DBMaintain_m;
import rallevik.ems.server.dbagent.backup.DBMaintain_i;

/**
 * A backup of the database run now through the client's maintenance model, then found in the list
 * of backups the DB agent offers for a restore, in the folder the backup screens reach over FTP.
 */
public class DBBackupTest {

    /** Where the backup screens find the backups: /ftp/databackup/ under the FTP root ./ftproot. */
    private static final File FTP_DIR = new File("ftproot/ftp/databackup");

    /**
     * Holds the names of backups this class created, which cleanUp deletes from FTP_DIR.
     */
    private static final List made = new ArrayList();

    @BeforeClass
    public static void serve() throws Exception {
        LoggedInClient.start();
        DBMaintain_i.getInstance().registerService();
    }

    @AfterClass
    public static void cleanUp() {
        for (int i = 0; i < made.size(); i++) {
            new File(FTP_DIR, (String) made.get(i)).delete();
        }
    }

    /**
     * The call must return 0. A null array becomes an empty list, and the names are copied into an
     * ArrayList because Arrays.asList is fixed-size, while callers run removeAll on the result.
     */
    private static List backups() {
        FileName_ListHolder names = new FileName_ListHolder();
        assertEquals(0, DBMaintain_m.getInstance().viewDBFile(names));
        return names.value == null ? new ArrayList() : new ArrayList(Arrays.asList(names.value));
    }

    @Test
    public void backupNowIsListed() throws Exception {
        List before = backups();
        DBBack_info info = DBMaintain_m.getInstance().getDBBackInfo();
        info.backuptime = "0";
        assertEquals(0, DBMaintain_m.getInstance().DBBackRun(info, true));

        List after = backups();
        // The names are recorded for cleanup before any assertion, so the files are deleted even
        // if the test fails.
        after.removeAll(before);
        made.addAll(after);
        assertEquals(1, after.size());
        String name = (String) after.get(0);
        assertTrue(name, name.startsWith("s") && name.endsWith(".sql"));
        // The backup is read as UTF-8 text and must contain the quoted user name 'admin'.
        String sql = new String(Files.readAllBytes(new File(FTP_DIR, name).toPath()), "UTF-8");
        assertTrue(sql.indexOf("'admin'") > 0);
    }

    @Test
    public void otherFilesInTheBackupFolderAreNotListed() throws Exception {
        // Creates the folder in case no backup has been made yet.
        FTP_DIR.mkdirs();
        File notes = new File(FTP_DIR, "notes.txt");
        Files.write(notes.toPath(), "not a backup".getBytes("UTF-8"));
        try {
            List names = backups();
            for (int i = 0; i < names.size(); i++) {
                String name = (String) names.get(i);
                // Every listed name must end in .sql, so notes.txt must not appear.
                assertTrue(name, name != null && name.endsWith(".sql"));
            }
        } finally {
            notes.delete();
        }
    }

    @Test
    public void stoppingTheTimedBackupLeavesTheTimedCleanupRunning() {
        DBBack_info info = DBMaintain_m.getInstance().getDBBackInfo();
        info.backuptime = "0 0 3 * * ?";
        info.cleanupTime = "0 0 4 * * ?";
        // Schedules the timed backup, then the timed cleanup, then stops only the backup; the
        // cleanup thread's state query must still return 0. standbyHis runs in the finally block
        // even if an assertion fails.
        try {
            assertEquals(0, DBMaintain_m.getInstance().DBBackRun(info, true));
            assertEquals(0, DBMaintain_m.getInstance().dbCleanUpRun(info, true));
            assertEquals(0, DBMaintain_m.getInstance().standby());
            assertEquals(0, DBMaintain_m.getInstance().queryDbCleanUpThdState());
        } finally {
            DBMaintain_m.getInstance().standbyHis();
        }
    }
}
