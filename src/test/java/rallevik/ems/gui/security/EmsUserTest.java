/*
 * Drives UserAccountMgr_m through creating a user, refusing a second user with the same login
 * name, changing the password and verifying it, and refusing the deletion of an unknown name. The
 * login name comes from the clock, so repeated runs rarely collide, and the class teardown deletes
 * that user whatever the tests left behind. waitForUser polls because the model's user list is
 * filled from a server event, not from the return of CreateUAM.
 */
package rallevik.ems.gui.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rallevik.ems.common.idlmap.UserAccountInfo;
import rallevik.ems.common.idlmap.UserLevelEnum;
import rallevik.ems.gui.LoggedInClient;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.model.user.userAccountMgr.UserObject;

/**
 * The EMS users screen's model: a user created (the user list learns it from the server's event),
 * then its password changed.
 */
public class EmsUserTest {

    /**
     * The last five digits of the millisecond clock, e.g. 1700000012345 % 100000 gives "u12345";
     * two runs clash only when their clocks agree in those digits.
     */
    private static final String NAME = "u" + System.currentTimeMillis() % 100000;

    @BeforeClass
    public static void serve() throws Exception {
        LoggedInClient.start();
    }

    @AfterClass
    public static void cleanUp() {
        UserAccountMgr_m.getInstance().DeleteUAM(NAME);
    }

    private static UserObject waitForUser(String password) throws Exception {
        // Up to 50 tries 100 ms apart, about five seconds, before failing; a listed user whose
        // password differs keeps the loop waiting.
        for (int i = 0; i < 50; i++) {
            UserObject user = UserAccountMgr_m.getInstance().getUserObjByName(NAME);
            if (user != null && password.equals(user.getPassword())) {
                return user;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("user " + NAME + " with password " + password + " not in the user list");
    }

    @Test
    public void createUserThenChangeItsPassword() throws Exception {
        UserAccountInfo info = new UserAccountInfo();
        info.userLoginName = NAME;
        info.userName = "Test user";
        info.userPassword = "first1";
        info.userDescription = "";
        info.userLevel = UserLevelEnum.from_int(3);
        info.userPasswordExpiry = 30;
        assertEquals(0, UserAccountMgr_m.getInstance().CreateUAM(info));
        assertEquals(3, waitForUser("first1").getUserLevel());
        boolean listed = false;
        UserObject[] all = UserAccountMgr_m.getInstance().getAllUserRecords();
        for (int i = 0; i < all.length; i++) {
            // |= keeps listed true once any record matches, so every record is visited without an
            // early exit.
            listed |= NAME.equals(all[i].getLoginName());
        }
        assertTrue(listed);
        // the same login name again is refused
        assertTrue(UserAccountMgr_m.getInstance().CreateUAM(info) != 0);

        assertEquals(0, UserAccountMgr_m.getInstance().changePW(NAME, "second2"));
        // the screen reloads the list after a change
        UserAccountMgr_m.getInstance().loadDatas();
        // Reading the object after loadDatas shows that the model's own list, not only the server,
        // holds the new password.
        assertEquals("second2", UserAccountMgr_m.getInstance().getUserObjByName(NAME).getPassword());
        assertEquals(0, UserAccountMgr_m.getInstance().veryfyPassword(NAME, "second2"));
        assertTrue(UserAccountMgr_m.getInstance().veryfyPassword(NAME, "first1") != 0);
    }

    @Test
    public void deletingAnUnknownUserReportsTheFailure() {
        // A name with "x" appended was never created, so the deletion must report a nonzero code.
        assertTrue(UserAccountMgr_m.getInstance().DeleteUAM(NAME + "x") != 0);
    }
}
