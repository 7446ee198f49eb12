/*
 * Supplies a fixed shelf view. It holds a Sicom3009_6T2SPortGroup created with a port count of 8,
 * a port size of 24 by 35 and numbering from 1. It also provides the background image path and the
 * 135 by 395 drawing size that its getters return. It adds no refresh logic of its own.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3009_6T2SConfiguration extends AbstractConfiguration {
    private AbstractPortGroup portGroup = new Sicom3009_6T2SPortGroup(
            "port group", 8, 24, 35, 1, new Point(-3, 100));
    private int X_DIMENSION = 135;
    private int Y_DIMENSION = 395;
    /**
     * The path is resolved once, from the inherited getImagePath(), when the object is
     * constructed.
     */
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
            + FileHelper.getPathSeparator() + "30096T2S.jpg";

    public Sicom3009_6T2SConfiguration(OltNode olt) {
        super(olt);
    }

    public String getBkImagePath() {
        // Prints the JVM working directory to standard output on every call.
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
