/*
 * Starts the user server process. It initializes the ORB, loads every user account into
 * UserReposity, registers each service singleton, registers with the system monitor, and finally
 * calls OptORB.ready. Any exception before that point, including a failed user load, is logged and
 * ends the process with exit code 1. loadUsers reads the accounts through UserAccountMgr_I.get and
 * builds one UserEntity per row.
 */
package rallevik.ems.server.user;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.OptORB;
import com.rallevik.imtp.shared.orb.utility.ORBParaHelper;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.rminfo.user.UserAccountMgrInfo;
import rallevik.ems.common.utility.ConfigFilePath;
import rallevik.ems.server.ServerHelper;

/**
 * 用户与事件服务进程(Kyusersrv)主类：从数据库加载用户，注册用户、事件与视图服务
 */
public class UserSrv {

    public static void main(String[] args) {
        Debugger.setDebugger(ConfigFilePath.getConfigFilePath() + "log" + java.io.File.separator + "UserSrv.properties");
        System.out.println("UserSrv Starting");
        try {
            // The ORB must be initialized before any service below can register.
            OptORB.initial("Kyusersrv.exe", "localhost");

            // Users are loaded before any service registers, so the login data is in place before
            // requests can arrive.
            int result = loadUsers();
            if (result != 0) {
                throw new Exception("Load users failed, result = " + result);
            }

            UserAccountMgr_I.getInstance().registerService();
            EventPushIf_i.getInstance().registerService();
            AgentEventLogRM_i.getInstance().registerService();
            EMSEventLogRM_i.getInstance().registerService();
            new EFDManager_I().registerService();
            NeViewRM_I.getInstance().registerService();
            SubnetViewRM_i.getInstance().registerService();
            UserViewRM_i.getInstance().registerService();
            SysLogRM_i.getInstance().registerService();

            try {
                ServerHelper.regeditToMonitor("Kyusersrv");
            } catch (Exception ex) {
                // 没有系统监控进程时单独运行
                Debugger.getLogger().logExcept("", ex);
            }

            Debugger.getLogger().logDebug("UserSrv Started");
            System.out.println("UserSrv Started");
            // Called last, only after every service and the monitor registration are done.
            OptORB.ready();
        } catch (Exception exp) {
            Debugger.getLogger().logExcept("[--- UserSrv ---]", exp);
            System.out.println("Start UserSrv failed.\nUserSrv Exit !");
            System.exit(1);
        }
    }

    /**
     * 把数据库中的用户读入UserReposity，登录时据此验证
     */
    static int loadUsers() {
        InvokeId id = (InvokeId) ORBParaHelper.createORBPara(InvokeId.class);
        NameComponent[] dn = UserAccountMgrInfo.getInstance().getDN();
        // The row columns come back in this order, and the loop below reads them by position 0 to
        // 4.
        String[] attrNameList = {"userId", "userLoginName", "userPassword", "userPasswordExpiry", "createtime"};
        RMFilter filter = (RMFilter) ORBParaHelper.createORBPara(RMFilter.class);
        StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();

        int result = UserAccountMgr_I.getInstance().get(id, dn, filter, attrNameList, getData);
        if (result != 0) {
            return result;
        }
        String[][] data = getData.value;
        for (int i = 0; i < data.length; i++) {
            // A row such as ["7", name, password, expiry, createtime] becomes user 7. A
            // non-numeric id, expiry or createtime throws NumberFormatException out to main, which
            // stops startup.
            UserEntity user = new UserEntity(Integer.parseInt(data[i][0]), data[i][1], data[i][2]);
            user.setPasswordExpire(Long.parseLong(data[i][3]));
            user.setCreateTime(Integer.parseInt(data[i][4]));
            // Users are keyed by their numeric userId.
            UserReposity.add(Integer.valueOf(data[i][0]), user);
        }
        Debugger.getLogger().logInfo("[UserSrv.loadUsers] : " + data.length + " users loaded");
        return 0;
    }
}
