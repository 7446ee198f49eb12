/*
 * Builds the same chain of paths as ConfigFilePath, based on user.dir, under upper-case constant
 * names. The paths are fixed once when the class loads, and each ends in the separator so a file
 * name can be appended.
 */
package rallevik.ems.common.utility;

import com.rallevik.commons.utility.io.FileHelper;

public class ConfigFilePathHelper {
	
	private ConfigFilePathHelper() {
       
    }

    /**
     * 系统的当前目录
     */
    public static final String CURRENTDIR = System.getProperty("user.dir") +  FileHelper.getPathSeparator();
    
    public static final String LOGPATH = CURRENTDIR + "log" + FileHelper.getPathSeparator();
    /**
     * 系统的资源目录 [比如各种配置文件XML]
     */
    public static final String RESOURCEPATH = CURRENTDIR + "resources" + FileHelper.getPathSeparator();
	
	/**
     * 系统的配置文件目录
     */
    public static final String CONFIGFILEPATH = RESOURCEPATH + "config" + FileHelper.getPathSeparator();

    
    /**
     * 获取系统的配置文件目
     * @return 系统的配置文件目
     */
    public static String getConfigFilePath(){
        return CONFIGFILEPATH;
    }
    
    /**
     * 模板文件目录
     * @return 模板文件目录
     */
    public static String getTemplateFilePath(){
        // The template directory lies under the config directory and is concatenated again on
        // every call.
        return CONFIGFILEPATH + "template" + FileHelper.getPathSeparator();
    }
}
