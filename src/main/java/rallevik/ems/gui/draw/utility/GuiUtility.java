/*
 * Builds image paths from the configured image directory, a subfolder and a separator.
 * getImageResPath returns an empty string if reading the config throws, which leaves the icon path
 * as the bare file name.
 */
package rallevik.ems.gui.draw.utility;

import com.rallevik.commons.utility.io.FileHelper;

import javax.swing.ImageIcon;

import rallevik.ems.gui.common.config.OptGUIConfig;

/**
 * <p>Title: Gui Surrport</p>
 *
 * <p>Description: 为Gui程序提供支持</p>
 *
 */

public class GuiUtility {
	// 获取图片资源
	public static ImageIcon getImageIcon(String strName, String strPart) {
		try {
			return new ImageIcon(getImageResPath(strPart) + strName);
		} catch (Exception ex1) {
			ex1.printStackTrace();
			return null;
		}
	}

	// 获取图片资源路径
	public static String getImageResPath(String strPart) {
		try {
			return OptGUIConfig.getImagePath() + strPart
					+ FileHelper.getPathSeparator();
		} catch (Exception ex) {
			return "";
		}
	}

}
