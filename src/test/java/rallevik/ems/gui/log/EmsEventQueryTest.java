package rallevik.ems.gui.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.IntHolder;

import rallevik.ems.common.event.Messages;
import rallevik.ems.gui.LoggedInClient;
import rallevik.ems.gui.common.utility.EmsEventTranslateHelper;
import rallevik.ems.gui.model.event.emsevent.DesEmsEventLog;
import rallevik.ems.gui.model.event.emsevent.EmsEventObject;
import rallevik.ems.gui.model.event.emsevent.EmsEventQueryCondition;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;

/**
 * The operation log as the operation-log query screen asks for it (count, then a page): the login
 * of the client is there, written by the user server's event dispatch.
 */
public class EmsEventQueryTest {

    @BeforeClass
    public static void serve() throws Exception {
        LoggedInClient.start();
    }

    @Test
    public void loginIsInTheOperationLog() throws Exception {
        EmsEventQueryCondition condition = new EmsEventQueryCondition();
        condition.setStartTime(LoggedInClient.loginTime);
        condition.setEndTime((int) (System.currentTimeMillis() / 1000) + 60);
        condition.setUserId(UserAccountMgr_m.getInstance().getCurrentUserId());
        condition.setEventCode(6101);

        IntHolder count = new IntHolder();
        for (int i = 0; i < 50 && count.value == 0; i++) {
            Thread.sleep(100);
            assertEquals(0, DesEmsEventLog.getInstance().getEmsEventCount(condition, count));
        }
        assertTrue(count.value >= 1);

        EmsEventObject[] page = DesEmsEventLog.getInstance().getSomeEmsEvent(condition, 0, 30);
        assertEquals(count.value, page.length);
        assertEquals(6101, page[0].getEventCode());
        assertTrue(page[0].getTime() >= LoggedInClient.loginTime);
        assertEquals("admin", page[0].getUser());
        assertTrue(EmsEventTranslateHelper.getEventSource(page[0]).indexOf("admin") >= 0);
        // the type and content columns of the screen
        assertEquals(Messages.getString("EventCode.USERACCOUNT_LOGIN"), EmsEventTranslateHelper.getEventType(page[0]));
        assertFalse(EmsEventTranslateHelper.getEventType(page[0]).startsWith("!"));
        assertTrue(EmsEventTranslateHelper.getEventContent(page[0]).endsWith(Messages.getString("EventCode.LogSuc")));
    }
}
