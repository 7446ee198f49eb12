/*
 * Holds adapter settings in static fields with built-in defaults. loadDatas parses QxAdapter.xml
 * from the config directory with this class as the target, then checkConfigFile requires a user
 * name and password and resets any timing or count that falls outside its allowed range. Getters
 * read the fields and a few setters change them at run time.
 */
package rallevik.ems.qxadapter.data;

import com.rallevik.commons.utility.io.ConfigFileHelper;

import rallevik.ems.common.utility.ConfigFilePath;

public class QxCfgInfo {
    private static String UserName;
    private static String PassWord;

    public static void main(String[] args) {
        loadDatas();
    }

    public static short getIpPort() {
        return IpPort;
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

    public static short getManagerId() {
        return ManagerId;
    }

    public static String getPassWord() {
        return PassWord;
    }

    public static int getResetTime() {
        return ResetTime;
    }

    public static int getTestLinkTime() {
        return TestLinkTime;
    }

    public static String getUserName() {
        return UserName;
    }

    public static boolean loadDatas() {
        try {
            System.out.println(ConfigFilePath.getConfigFilePath());
            // Any exception from path lookup or parsing makes loadDatas return false.
            ConfigFileHelper.parserConstantDef(ConfigFilePath.getConfigFilePath() + "QxAdapter.xml", QxCfgInfo.class);
            return checkConfigFile();
        } catch (Exception exp) {
            return false;
        }
    }

    private static boolean checkConfigFile() {
        // A missing user name or password returns false at once, before any range checks.
        if (getUserName() == null) {
            System.out.println("QxAdapter.cfg does not UserName");
            return false;
        }
        if (getPassWord() == null) {
            System.out.println("QxAdapter.cfg does not define PassWord");
            return false;
        }

        // Values outside a range go back to a default instead of being clamped to the nearest
        // edge: a timeout of 50000 is above 45000 and becomes 30000, not 45000.
        if (getTestLinkTimeout() < 15000) {
            TestLinkTimeout = 30000;
        } else if (getTestLinkTimeout() > 45000) {
            TestLinkTimeout = 30000;
        }

        if (getTestLinkTime() < 1000) {
            TestLinkTime = 10000;
        } else if (getTestLinkTime() > 60000) {
            TestLinkTime = 10000;
        }

        // Allowed range 3000 to 90000; otherwise 30000.
        if (getResetTime() < 3000) {
            ResetTime = 30000;
        }

        else if (getResetTime() > 90000) {
            ResetTime = 30000;
        }
        // The field starts at 50000, which is above 3000, so if the file does not set it the value
        // becomes 2000.
        if (LogLineNum < 1000)
          LogLineNum = 2000;
        else if (LogLineNum > 3000) {
          LogLineNum = 2000;
        }

        // Allowed range 3 to 200; otherwise 4.
        if (getContinueDownCount() < 3)
          ContinueDownCount = 4;
        else if (getContinueDownCount() > 200) {
          ContinueDownCount = 4;
        }
        if (getSnmpTimeout() < 1000)
          snmpTimeout = 6000;
        else if (getSnmpTimeout() > 60000)
          snmpTimeout = 6000;
        // Both SNMP values are checked before the comparison below, so it always sees in-range
        // numbers.
        if (getSnmpLinkTime() < 1000)
          SnmpLinkTime = 6000;
        else if (getSnmpLinkTime() > 60000)
          SnmpLinkTime = 6000;

        // The timeout may not exceed the link period: a link time of 3000 with a timeout of 6000
        // leaves the timeout at 3000.
        if (getSnmpLinkTime() < getSnmpTimeout()) {
          snmpTimeout = getSnmpLinkTime();
        }

        return true;
    }

    private static short IpPort = -1;
    private static short ManagerId = -1;
    private static byte LogLevel = 3;
    private static int LogLineNum = 50000;
    private static String LogFileName = "QxAdapter.log";
    private static int TestLinkTime = 10000; //10秒
    private static int TestLinkTimeout = 30000; // 30秒
    private static int ResetTime = 30000; //30秒
    private static int snmpTimeout = 6000;
    private static int ContinueDownCount = 4;
    /**
     * Neither this nor Arpd goes through checkConfigFile.
     */
    private static int SnmpDownCount = 60; 

    public static int getSnmpDownCount() {
		return SnmpDownCount;
	}

	public static void setSnmpDownCount(int snmpDownCount) {
		SnmpDownCount = snmpDownCount;
	}

	private static int SnmpLinkTime = 6000; //6秒
    private static int Arpd = 1;

    public static int getArpd() {
      return Arpd;
    }
    
    public static void setArpd(int arpd) {
        Arpd = arpd;
      }

    /**
     * Only static members, so no instances are made.
     */
    private QxCfgInfo() {

    }

    public static int getTestLinkTimeout() {
        return TestLinkTimeout;
    }

    public static int getSnmpTimeout() {
        return snmpTimeout;
    }

    public static int getContinueDownCount() {
        return ContinueDownCount;
    }

    public static int getSnmpLinkTime() {
        return SnmpLinkTime;
    }

    public static void setContinueDownCount(int continueDownCount) {
        ContinueDownCount = continueDownCount;
    }

    public static void setSnmpLinkTime(int snmpLinkTime) {
        SnmpLinkTime = snmpLinkTime;
    }

}
