/*
 * Brings up, once per JVM, the server servants and a logged-in client in the same process for the
 * GUI tests to share. start must run before the other methods. It loads the client config, starts
 * the ORB, registers the DB agent, loads users and registers the user, event and equipment
 * servants. It then prepares the event callback, logs in as admin, fills the client's data caches
 * and starts EFD. addDevice and removeDevice write the equipment table directly over JDBC; only
 * addDevice reloads the client's device list.
 */
package rallevik.ems.gui;

import static org.junit.Assert.assertEquals;

import com.rallevik.commons.db.DBConnectionHelper;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;

import rallevik.ems.common.idlmap.LoginInfo;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.template.DeviceTypeHelper;
import rallevik.ems.common.template.PortTypeHelper;
import rallevik.ems.common.template.topo.TopoLinkPropertiesHelper;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.orb.OptORBServer;
import rallevik.ems.gui.common.template.event.EventAttrTypeHelper;
import rallevik.ems.gui.common.template.event.emsevent.EmsEventCodeHelper;
import rallevik.ems.gui.model.event.efdManager.EFDManager_m;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.odnlink.DesODNLink;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.server.dbagent.DBAgentRM_i;
import rallevik.ems.server.emssrv.install.ODNLinkRM_i;
import rallevik.ems.server.emssrv.install.PortRM_i;
import rallevik.ems.server.emssrv.install.SubnetRM_i;
import rallevik.ems.server.emssrv.install.olt.OLTEquipRM_i;
import rallevik.ems.server.user.EFDManager_I;
import rallevik.ems.server.user.EMSEventLogRM_i;
import rallevik.ems.server.user.EventPushIf_i;
import rallevik.ems.server.user.UserAccountMgr_I;
import rallevik.ems.server.user.UserSrv;

/**
 * The servers' DB agent, user/event and equipment servants in this JVM (ports of resources/config/OptORBName.cfg,
 * database of resources/config/db/DB.properties), and the client logged in to them as AMLogIn does it:
 * ORB, event callback, Login(admin / admin), the data loads, StartEfd.
 */
public final class LoggedInClient {

    /**
     * Set only after every step of start has succeeded, so a start that threw is run again from
     * the beginning by the next caller.
     */
    private static boolean up;

    /** When the login began, in seconds, as event times are kept. */
    public static int loginTime;

    private LoggedInClient() {
    }

    /**
     * Synchronized together with the up flag so that several test classes calling it run the
     * set-up once; later calls return at once.
     */
    public static synchronized void start() throws Exception {
        if (up) {
            return;
        }
        OptGUIConfig.load();
        OptORBServer.initDefaultORBServer(new String[] { "JavaClient" }, "127.0.0.1", "2000");
        DBAgentRM_i.getInstance().registerService();
        // loadUsers is private on UserSrv and is reached through reflection. It is invoked with a
        // null target, so it is a static method, and it has to return 0 before the user account
        // servant is registered.
        Method loadUsers = UserSrv.class.getDeclaredMethod("loadUsers");
        loadUsers.setAccessible(true);
        assertEquals(0, loadUsers.invoke(null));
        UserAccountMgr_I.getInstance().registerService();
        EventPushIf_i.getInstance().registerService();
        EMSEventLogRM_i.getInstance().registerService();
        new EFDManager_I().registerService();
        OLTEquipRM_i.getInstance().registerService();
        SubnetRM_i.getInstance().registerService();
        PortRM_i.getInstance().registerService();
        ODNLinkRM_i.getInstance().registerService();

        EFDManager_m.getInstance().prepareEFDCallback_i();
        // Taken just before Login, in whole seconds, so a query starting at loginTime includes the
        // login's own event. Tests use it as the lower bound of their time windows.
        loginTime = (int) (System.currentTimeMillis() / 1000);
        assertEquals(0, UserAccountMgr_m.getInstance().Login(new LoginInfo("admin", "admin")));
        // the loads of AMLogIn.loadRMDatas that the screens read
        UserAccountMgr_m.getInstance().loadDatas();
        // The link helper lives in a static field of UserAccountMgr_m and is bound to the user
        // name admin.
        UserAccountMgr_m.topoLinkHelper = new TopoLinkPropertiesHelper("admin");
        UserAccountMgr_m.topoLinkHelper.loadDatas();
        PortTypeHelper.loadDatas();
        DeviceTypeHelper.loadDatas();
        EmsEventCodeHelper.loadDatas();
        EventAttrTypeHelper.loadDatas();
        DesSubnet.getInstance().loadDatas();
        DesOlt.createSingleton().loadDatas();
        DesODNLink.getInstance().loadDatas();
        // startEFD, like Login, reports success as 0; any other value fails the set-up before up
        // is set.
        assertEquals(0, UserAccountMgr_m.getInstance().startEFD());
        up = true;
    }

    /** A device row as the equipment server keeps it (no subnet), then the client's device list reloaded. */
    public static void addDevice(int id, String name) throws Exception {
        // Only dn and Name vary; the other columns are fixed literals, with an empty subnetIdList
        // so that the device belongs to no subnet.
        sql("INSERT INTO OLTEquipRM (dn, Name, DeviceType, OpState, QxIpAddr, QxIpMask, subnetIdList, QxTCPPort) "
                + "VALUES (?, ?, 1, 1, 2130706433, 4294967040, '', 161)", OLTEquipRMInfo.getDNStr(id), name);
        DesOlt.createSingleton().loadDatas();
    }

    public static void removeDevice(int id) throws Exception {
        // Passes null as the name so that sql binds only the dn parameter; the client's device
        // list is not reloaded here.
        sql("DELETE FROM OLTEquipRM WHERE dn = ?", OLTEquipRMInfo.getDNStr(id), null);
    }

    /**
     * Binds dn as parameter 1 and, when name is not null, name as parameter 2, so the statement
     * must have exactly that many placeholders. The connection is closed in finally even if the
     * update throws.
     */
    private static void sql(String statement, String dn, String name) throws Exception {
        Connection conn = DBConnectionHelper.getInstance().getConnection();
        try {
            PreparedStatement st = conn.prepareStatement(statement);
            st.setString(1, dn);
            if (name != null) {
                st.setString(2, name);
            }
            st.executeUpdate();
            st.close();
        } finally {
            conn.close();
        }
    }
}
