/*
 * Logs in and out through the user account manager's CORBA stub, against users the user server
 * loads from the database. serve() starts the ORB, registers the server objects in this process
 * and binds the stub. The test then checks the result codes for a wrong password, an unknown name,
 * a good login, a repeated login and a logout.
 */
package rallevik.ems.server.user;

import static org.junit.Assert.assertEquals;

import com.rallevik.imtp.shared.orb.OptORB;
import com.rallevik.imtp.shared.orb.env.ENV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ShortHolder;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.LoginInfo;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap._UserAccountMgrStub;
import rallevik.ems.common.rminfo.user.UserAccountMgrInfo;
import rallevik.ems.server.dbagent.DBAgentRM_i;

/**
 * Login through UserAccountMgr's stub, with the users the user server loads from the database of
 * resources/config/db/DB.properties (the first user of resources/db/ems.sql: admin / admin).
 */
public class UserLoginTest {

    /**
     * Bound once in serve() and shared by every test, so it can only be used after the services
     * are registered.
     */
    private static _UserAccountMgrStub stub;

    @BeforeClass
    public static void serve() {
        // The ORB has to be up before any service registers, and the DB agent before loadUsers,
        // which must return 0 or no user can log in.
        OptORB.initial("Kyusersrv.exe", "localhost");
        DBAgentRM_i.getInstance().registerService();
        assertEquals(0, UserSrv.loadUsers());
        UserAccountMgr_I.getInstance().registerService();
        EventPushIf_i.getInstance().registerService();
        EMSEventLogRM_i.getInstance().registerService();
        // The stub is bound only after all the server objects are registered.
        stub = new _UserAccountMgrStub();
        stub.bind();
    }

    /**
     * Takes the DN from UserAccountMgrInfo and writes the login name into the kind of its last
     * component, so the call is addressed to that user.
     */
    private static NameComponent[] dn(String loginName) {
        NameComponent[] dn = UserAccountMgrInfo.getInstance().getDN();
        dn[dn.length - 1].kind = loginName;
        return dn;
    }

    private static int login(String name, String password, ShortHolder userId) {
        return stub.Login(new InvokeId(), dn(name), new LoginInfo(name, password), userId, ENV.DEFAULT_ENV);
    }

    @Test
    public void wrongPasswordThenRightPassword() {
        ShortHolder userId = new ShortHolder();
        // 3108 is the code expected for a known name with a wrong password, and 3103 for a name
        // with no account.
        assertEquals(3108, login("admin", "wrong", userId));
        assertEquals(3103, login("nobody", "admin", userId));

        assertEquals(0, login("admin", "admin", userId));
        assertEquals(32001, userId.value);
        // a user already logged in cannot log in again
        assertEquals(3101, login("admin", "admin", new ShortHolder()));

        // Logout finds the session by the user id that the successful login put in userId.
        InvokeId invokeId = new InvokeId();
        invokeId.userId = userId.value;
        assertEquals(0, stub.Logout(invokeId, dn("admin")));
    }
}
