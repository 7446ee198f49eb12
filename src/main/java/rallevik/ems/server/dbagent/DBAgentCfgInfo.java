/*
 * Holds the DB agent's log settings in static fields. ConfigFileHelper fills them from
 * DBAgentSrv.xml in the config directory, and a range check follows. The fields keep their
 * defaults until loadDatas runs.
 */
package rallevik.ems.server.dbagent;

import com.rallevik.commons.utility.io.ConfigFileHelper;

import rallevik.ems.common.utility.ConfigFilePath;

public class DBAgentCfgInfo {

    public static void main(String[] args) {
        loadDatas();
    }

    public static String getLogFileName() {
        return LogFileName;
    }

    public static byte getLogLevel() {
        return LogLevel;
    }

    public static int getLogLineNum() {
        return LogLineNum;
    }

    public static boolean loadDatas() {
        try {
            System.out.println(ConfigFilePath.getConfigFilePath());
            ConfigFileHelper.parserConstantDef(ConfigFilePath.getConfigFilePath() + "DBAgentSrv.xml",
                    DBAgentCfgInfo.class);

            return checkConfigFile();
        } catch (Exception exp) {
            exp.printStackTrace();
            return false;
        }
    }

    private static boolean checkConfigFile() {
        // A LogLineNum outside 1000 to 3000 is reset to 2000; for example, 500 or 5000 become
        // 2000, while 1500 is kept.
        if ((LogLineNum < 1000) || (LogLineNum > 3000)) {
            LogLineNum = 2000;
        }
        return true;
    }

    private static byte LogLevel = 3;

    private static int LogLineNum = 2000;
    private static String LogFileName = "DBAgentSrv.log";

    private DBAgentCfgInfo() {
    }
}
