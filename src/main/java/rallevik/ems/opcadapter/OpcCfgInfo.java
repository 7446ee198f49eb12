/*
 * Holds adapter settings read from OPCAdapterCfg.xml in the configured config directory. The
 * static fields start with defaults, and loadDatas passes this class to
 * ConfigFileHelper.parserConstantDef together with that file.
 */
package rallevik.ems.opcadapter;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.ConfigFileHelper;

import rallevik.ems.common.utility.ConfigFilePath;

public class OpcCfgInfo {
    private static String  UDPTargetIP = "127.0.0.1";
    private static int   OPCAdapterPort = 8004;

    private OpcCfgInfo()
    {

    }
    /**
     * Loads the file and prints the resulting UDP target address, for checking the configuration
     * by hand.
     */
    public static void main(String[] args) {
        loadDatas();
        System.out.println(getUDPTargetIP());
    }

    /**
     * If reading or parsing the file throws, the exception is printed and logged and false is
     * returned; otherwise returns checkConfigFile's result.
     */
    public static boolean loadDatas() {
        try {
            System.out.println(ConfigFilePath.getConfigFilePath());
            ConfigFileHelper.parserConstantDef(
                ConfigFilePath.getConfigFilePath()+"OPCAdapterCfg.xml", OpcCfgInfo.class);
            return checkConfigFile();
        }  catch (Exception exp) {
            exp.printStackTrace();
            Debugger.getLogger().logExcept("读OPCAdapterCfg.xml失败", exp);
            return false;
        }
    }

    private static boolean checkConfigFile() {

        if (UDPTargetIP.equals(null)) {
            Debugger.getLogger().logError("接收告警IP地址不能为空");
            return false;
        }
        return true;
    }
    public static String getUDPTargetIP() {
        return UDPTargetIP;
    }

    public static int getOPCAdapterPort() {
        return OPCAdapterPort;
    }
}
