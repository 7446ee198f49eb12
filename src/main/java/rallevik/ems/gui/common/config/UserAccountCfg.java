/*
 * Builds the file paths and ImageIcons for the online, offline and locked user states, all taken
 * from the user folder under the image path when the class first initializes.
 */
package rallevik.ems.gui.common.config;

import java.io.File;

import javax.swing.ImageIcon;

/**
 * 用户信息图片配置类
 */
public class UserAccountCfg
{

    /**
     * Joined with File.separator, unlike OptGUIConfig's folder getters, which use
     * FileHelper.getPathSeparator().
     */
    private static final String imagePath = OptGUIConfig.getImagePath() + "user" +
                                            File.separator;

    public static final String ONLINE_IMAGEPATH = imagePath + "online.gif";

    public static final String OFFLINE_IMAGEPATH = imagePath + "offline.gif";

    public static final String LOCKED_IMAGEPATH = imagePath + "locked.gif";

    public static ImageIcon ONLINE_IMAGE = new ImageIcon(ONLINE_IMAGEPATH);

    public static ImageIcon OFFLINE_IMAGE = new ImageIcon(OFFLINE_IMAGEPATH);

    public static ImageIcon LOCKED_IMAGE = new ImageIcon(LOCKED_IMAGEPATH);

    public UserAccountCfg()
    {
    }
}
