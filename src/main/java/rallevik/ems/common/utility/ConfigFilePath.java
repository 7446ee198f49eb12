/*
 * Builds the application's directory paths once, when the class loads, from the JVM's user.dir
 * property. Each path ends in FileHelper's separator so that file names can be appended directly.
 * Each path is derived from one declared above it.
 */
package rallevik.ems.common.utility;

import com.rallevik.commons.utility.io.FileHelper;

public class ConfigFilePath {
	
	private ConfigFilePath() {
       
    }

    /**
     * 系统的当前目录
     */
    public static final String CurrentDir = System.getProperty("user.dir") +  FileHelper.getPathSeparator();
    
    public static final String LogPath = CurrentDir + "log" + FileHelper.getPathSeparator();
    /**
     * 系统的资源目录 [比如各种配置文件XML]
     */
    public static final String ResourcePath = CurrentDir + "resources" + FileHelper.getPathSeparator();
	
	/**
     * 系统的配置文件目录
     */
    public static final String ConfigFilePath = ResourcePath + "config" + FileHelper.getPathSeparator();

    /**
     * notifyCenter的消息临时存储文件目录
     */
    public static final String NotifycenterFilePath = CurrentDir + "notifycenter" + FileHelper.getPathSeparator();
    
    public static String getNotifycenterFilePath() {
        return NotifycenterFilePath;
    }
    
    /**
     * 获取系统的配置文件目
     * @return 系统的配置文件目
     */
    public static String getConfigFilePath(){
        // The simple name here resolves to the static field rather than to the class, because Java
        // prefers a variable over a type of the same name.
        return ConfigFilePath;
    }
    
    /**
     * 模板文件目录
     * @return 模板文件目录
     */
    public static String getTemplateFilePath(){
        // Built anew on each call; with working directory /opt/ems and separator / it gives
        // /opt/ems/resources/config/template/.
        return ConfigFilePath + "template" + FileHelper.getPathSeparator();
    }
}
