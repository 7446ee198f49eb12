/*
 * Starts the database agent process. It loads DBAgentCfgInfo, initialises the ORB, registers the
 * DBAgentRM and DBMaintain services, starts AutoBackupDB and calls OptORB.ready last. Any
 * exception, except a failed monitor registration, is logged and the process exits with status 1.
 */
package rallevik.ems.server.dbagent;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.OptORB;

import rallevik.ems.common.utility.ConfigFilePath;
import rallevik.ems.server.ServerHelper;
import rallevik.ems.server.dbagent.backup.AutoBackupDB;
import rallevik.ems.server.dbagent.backup.DBMaintain_i;

/**
 * 数据库代理进程主类：注册DBAgentRM与DBMaintain服务，启动自动备份与清理
 */
public class DBAgentSrv {

    public static void main(String[] args) {
        Debugger.setDebugger(ConfigFilePath.getConfigFilePath() + "log" + java.io.File.separator + "DBAgentSrv.properties");
        System.out.println("DBAgentSrv Starting");
        try {
            // The configuration loads before the ORB is set up. A false result is turned into an
            // exception, so the process exits.
            if (!DBAgentCfgInfo.loadDatas()) {
                throw new Exception("Load DBAgentCfgInfo failed");
            }
            OptORB.initial("Kydbagentsrv.exe", "localhost");

            DBAgentRM_i.getInstance().registerService();
            DBMaintain_i.getInstance().registerService();

            try {
                ServerHelper.regeditToMonitor("Kydbagentsrv");
            } catch (Exception ex) {
                // 没有系统监控进程时单独运行
                Debugger.getLogger().logExcept("", ex);
            }

            // The backup thread starts only after both services are registered.
            new AutoBackupDB().start();

            Debugger.getLogger().logDebug("DBAgentSrv Started");
            System.out.println("DBAgentSrv Started");
            OptORB.ready();
        } catch (Exception exp) {
            Debugger.getLogger().logExcept("[--- DBAgentSrv ---]", exp);
            System.out.println("Start DBAgentSrv failed.\nDBAgentSrv Exit !");
            System.exit(1);
        }
    }
}
