/*
 * Describes one shelf model for the configuration view: a 163 by 372 pixel background image, the
 * path to that image, and a Sicom3005_5TPortGroup whose ports start at (7,30), measure 24 by 35
 * pixels and take logical indices from 1.
 */
package rallevik.ems.gui.view.install.configuration.sicom3005;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * 配置信息
 * 
 * 
 */

public class Sicom3005_5TConfiguration extends AbstractConfiguration {

    private AbstractPortGroup portGroup = new Sicom3005_5TPortGroup(
            "port group", 6, 24, 35, 1, new Point(7, 30));

    // 3005_5T背景图所占据的大小
    private int X_DIMENSION = 163;

    private int Y_DIMENSION = 372;

    /**
     * Built during field initialization, which runs after super(olt) returns, from the image
     * directory given by getImagePath.
     */
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
            + "background" + FileHelper.getPathSeparator() + "3005_5T.gif";

    public Sicom3005_5TConfiguration(OltNode olt) {
        super(olt);
    }

    public String getBkImagePath() {
        // Prints the working directory to standard output on every call before returning the
        // stored path.
        System.out.println(System.getProperty("user.dir"));
        return bkImagePath;
    }

    public AbstractPortGroup getPortGroup() {

        return portGroup;
    }

    public int getHigh() {
        return Y_DIMENSION;
    }

    public int getWide() {
        return X_DIMENSION;
    }
}
