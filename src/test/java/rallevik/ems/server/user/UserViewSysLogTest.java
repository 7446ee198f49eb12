/*
 * Starts the ORB in this process, registers the database-agent, user-view and syslog services, and
 * binds a stub to each of the latter two, all once per class. Each case then goes through a stub,
 * or straight to the agent-event service, and checks the returned status (0 for success) and the
 * filled holders. Rows added by a case use KIND and IP, so cleanUp can delete them after the last
 * case.
 */
package rallevik.ems.server.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallevik.commons.db.DBConnectionHelper;
import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.imtp.shared.orb.OptORB;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.IntHolder;

import rallevik.ems.common.idlmap.CreateUserViewInfo;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._SysLogRMStub;
import rallevik.ems.common.idlmap._UserViewRMStub;
import rallevik.ems.common.rminfo.event.AgentEventLogRMInfo;
import rallevik.ems.common.rminfo.event.SysLogRMInfo;
import rallevik.ems.common.rminfo.security.UserViewRMInfo;
import rallevik.ems.server.dbagent.DBAgentRM_i;

/**
 * The user server's view settings and syslog history, served through the ORB and called through
 * their stubs, against the database of resources/config/db/DB.properties.
 */
public class UserViewSysLogTest {

    /**
     * The view's name is in the range 20000 to 29999, taken from the clock, so it is unlikely to
     * clash with a view left by another run.
     */
    private static final String KIND = String.valueOf(20000 + System.currentTimeMillis() % 10000);

    /**
     * The last part of the address is 0 to 199, taken from the clock, so the syslog rows inserted
     * here can be picked out, and deleted, by IP alone.
     */
    private static final String IP = "198.51.100." + (System.currentTimeMillis() % 200);

    private static _UserViewRMStub userView;

    private static _SysLogRMStub sysLog;

    @BeforeClass
    public static void serve() {
        // The ORB is started before any service is registered or stub bound.
        OptORB.initial("Kyusersrv.exe", "localhost");
        DBAgentRM_i.getInstance().registerService();
        UserViewRM_i.getInstance().registerService();
        SysLogRM_i.getInstance().registerService();
        userView = new _UserViewRMStub();
        userView.bind();
        sysLog = new _SysLogRMStub();
        sysLog.bind();
    }

    @AfterClass
    public static void cleanUp() throws Exception {
        // This still runs if createReadDeleteUserView fails before its own delete, and it removes
        // the three syslog rows that sysLogCountAndPageByFilter inserts.
        userView.DeleteUserView(new InvokeId(), UserViewRMInfo.getInstance().getDN(KIND));
        sql("DELETE FROM SysLogHistory WHERE IP = ?", new String[] { IP });
    }

    /**
     * Runs one update with every value bound as a string, placeholder i+1 taking values[i],
     * because JDBC counts placeholders from 1. The connection is closed in the finally block, even
     * when the update throws.
     */
    private static void sql(String sql, String[] values) throws Exception {
        Connection conn = DBConnectionHelper.getInstance().getConnection();
        try {
            PreparedStatement st = conn.prepareStatement(sql);
            for (int i = 0; i < values.length; i++) {
                st.setString(i + 1, values[i]);
            }
            st.executeUpdate();
            st.close();
        } finally {
            conn.close();
        }
    }

    @Test
    public void createReadDeleteUserView() {
        NameComponent[] dn = UserViewRMInfo.getInstance().getDN(KIND);
        CreateUserViewInfo info = new CreateUserViewInfo();
        info.alarmBell = 1;
        info.critiAlarm = 1;
        info.critiBellSound = "sound2.wav";
        info.warnBellSound = "sound5.wav";
        assertEquals(0, userView.CreateUserView(new InvokeId(), dn, new CreateUserViewInfo[] { info }));

        StrRtnRowValueListHolder rows = new StrRtnRowValueListHolder();
        // The four columns come back in the order asked for. lockAlarm was never set in info, and
        // the test expects "0" for it.
        assertEquals(0, userView.get(new InvokeId(), dn, new RMFilter("", ""), new String[] {
            UserViewRMInfo.ATTR_NAME.alarmBell, UserViewRMInfo.ATTR_NAME.critiBellSound,
            UserViewRMInfo.ATTR_NAME.warnbellSound, UserViewRMInfo.ATTR_NAME.lockAlarm }, rows));
        assertEquals(1, rows.value.length);
        assertEquals("1", rows.value[0][0]);
        assertEquals("sound2.wav", rows.value[0][1]);
        assertEquals("sound5.wav", rows.value[0][2]);
        assertEquals("0", rows.value[0][3]);

        assertEquals(0, userView.DeleteUserView(new InvokeId(), dn));
        IntHolder count = new IntHolder();
        // A count of 0 after the delete shows the row is gone, and not merely hidden from get.
        assertEquals(0, userView.getCount(new InvokeId(), dn, new RMFilter("", ""), count));
        assertEquals(0, count.value);
    }

    @Test
    public void sysLogCountAndPageByFilter() throws Exception {
        for (int i = 1; i <= 3; i++) {
            // GENERATETIME takes 1001, 1002 and 1003, and the message ends in 1, 2 and 3, so the
            // order and the page bounds can be checked.
            sql("INSERT INTO SysLogHistory (SERIOUS_LEVEL, GENERATETIME, IP, MESSAGE, SYSLOGCODE) VALUES (?, ?, ?, ?, ?)",
                new String[] { "3", "100" + i, IP, "link down " + i, "LINK" });
        }
        // Filters on this run's IP and orders by GENERATETIME, so rows left by other runs do not
        // change the count or the page.
        RMFilter filter = new RMFilter(new DBFilter("IP", IP).getSqlFilter(), "GENERATETIME");
        IntHolder count = new IntHolder();
        assertEquals(0, sysLog.getCount(new InvokeId(), SysLogRMInfo.getInstance().getDN(), filter, count));
        assertEquals(3, count.value);

        StrRtnRowValueListHolder rows = new StrRtnRowValueListHolder();
        String[] fields = { "MESSAGEID", "SERIOUS_LEVEL", "GENERATETIME", "IP", "MESSAGE", "SYSLOGCODE" };
        // The page starts at 1 and holds 2 rows. Of 1001, 1002 and 1003, the test expects 1002 and
        // then 1003 ("link down 3"), so the first row is skipped.
        assertEquals(0, sysLog.getSomeRecords(new InvokeId(), SysLogRMInfo.getInstance().getDN(), filter, fields, 1, 2, rows));
        assertEquals(2, rows.value.length);
        assertEquals("1002", rows.value[0][2]);
        assertEquals("link down 3", rows.value[1][4]);
    }

    /** an agent event whose attribute list has an empty entry cannot be written, and is not reported as written */
    @Test
    public void agentEventThatCannotBeWrittenIsNotReportedAsWritten() {
        EventInfo event = new EventInfo();
        // The single null attribute is the empty entry. The call is expected to return a non-zero
        // status for it.
        event.attrList = new ObjectAttribute[] { null };
        assertTrue(0 != AgentEventLogRM_i.getInstance().AgentEventLogCreate(new InvokeId(),
            AgentEventLogRMInfo.getInstance().getDN(), new EventInfo[] { event }));
    }
}
