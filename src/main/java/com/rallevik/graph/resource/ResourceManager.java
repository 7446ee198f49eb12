/*
 * Resolves an image name to a file and loads it as a Swing icon. getImageIcon tries the name as a
 * path first and falls back to the image folder that getImagePath builds from the working
 * directory.
 */
package com.rallevik.graph.resource;

import java.io.File;

import javax.swing.ImageIcon;

/**
 * Images of the graph library. A name is a file path as given (absolute or relative to the
 * working directory) or a path under the image folder resources/image/, e.g. "./ne/olt.gif" is
 * resources/image/ne/olt.gif.
 */
public class ResourceManager {

    /**
     * Only static members are used; the private constructor keeps instances from being made.
     */
    private ResourceManager() {
    }

    /**
     * The image folder with a trailing separator: <user.dir>/resources/image/.
     */
    private static String getImagePath() {
        return System.getProperty("user.dir") + File.separator + "resources" + File.separator
                + "image" + File.separator;
    }

    /**
     * Returns null when the name is empty or no such file exists.
     */
    public static ImageIcon getImageIcon(String strName) {
        if (strName == null || strName.trim().length() == 0)
            return null;
        File file = new File(strName);
        // A name that already names a file wins over the image folder, so a file of the same
        // relative path under the working directory shadows the one under resources/image/.
        if (!file.isFile())
            file = new File(getImagePath() + strName);
        if (!file.isFile())
            return null;
        return new ImageIcon(file.getPath());
    }
}
