package com.rallevik.graph.resource;

import java.io.File;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Images of the graph library. A name is a file path as given (absolute or relative to the
 * working directory) or a path under the image folder resources/image/, e.g. "./ne/olt.gif" is
 * resources/image/ne/olt.gif.
 */
public class ResourceManager {

    private static Map icons = new Hashtable();

    private ResourceManager() {
    }

    /**
     * The image folder with a trailing separator: <user.dir>/resources/image/.
     */
    public static String getImagePath() {
        return System.getProperty("user.dir") + File.separator + "resources" + File.separator
                + "image" + File.separator;
    }

    /**
     * Returns null when the name is empty or no such file exists. Loaded icons are cached by
     * name.
     */
    public static ImageIcon getImageIcon(String strName) {
        if (strName == null || strName.trim().length() == 0)
            return null;
        ImageIcon icon = (ImageIcon) icons.get(strName);
        if (icon != null)
            return icon;
        File file = new File(strName);
        if (!file.isFile())
            file = new File(getImagePath() + strName);
        if (!file.isFile())
            return null;
        icon = new ImageIcon(file.getPath());
        icons.put(strName, icon);
        return icon;
    }
}
