/*
 * Holds SNMP link timing settings as static fields loaded from QxAdapter.xml in the configuration
 * directory. loadDatas fills the fields and then resets out-of-range values, and the getters
 * return whatever is current. Before loadDatas runs, the getters return the field defaults.
 */
package rallevik.ems.server.alarm;

import com.rallevik.commons.utility.io.ConfigFileHelper;

import rallevik.ems.common.utility.ConfigFilePath;

public class SnmpCfgInfo {
    public static void main(String args[]) {
        SnmpCfgInfo.loadDatas();
    }

    public static int getTestLinkTime() {
        return TestLinkTime;
    }

    public static int getQueryWarningTime() {
        return QueryWarningTime;
    }

    /**
     * Returns false only when an exception is thrown; otherwise it returns checkConfigFile's
     * result, which is always true.
     */
    public static boolean loadDatas() {
        try {
            System.out.println(ConfigFilePath.getConfigFilePath());
            ConfigFileHelper.parserConstantDef(ConfigFilePath.
                                               getConfigFilePath() +
                                               "QxAdapter.xml",
                                               SnmpCfgInfo.class);
            return checkConfigFile();
        }
        catch (Exception exp) {
            return false;
        }
    }

    /**
     * A TestLinkTimeout outside 1000–45000 falls back to 3000, and a TestLinkTime outside
     * 1000–30000 falls back to 10000; for example, a timeout of 500 becomes 3000. QueryWarningTime
     * is not checked.
     */
    private static boolean checkConfigFile() {
        /* 1～45秒 */
        if (SnmpCfgInfo.getTestLinkTimeout() < 1000 ||
            SnmpCfgInfo.getTestLinkTimeout() > 45000) {
            /* 默认3秒 */
            SnmpCfgInfo.TestLinkTimeout = 3000;
        }

        /* 1～30秒 */
        if (SnmpCfgInfo.getTestLinkTime() < 1000 ||
            SnmpCfgInfo.getTestLinkTime() > 30000) {
            /* 如果值<1000或者>30000，设为10秒 */
            SnmpCfgInfo.TestLinkTime = 10000;
        }

        return true;
    }

    private static int TestLinkTime = 10000;
    private static int TestLinkTimeout = 3000;
    private static int QueryWarningTime = 30000;

    private SnmpCfgInfo() {}

    public static int getTestLinkTimeout() {
        return TestLinkTimeout;
    }
}
