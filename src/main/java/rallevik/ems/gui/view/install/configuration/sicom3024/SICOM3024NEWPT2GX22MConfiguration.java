/*
 * Describes one device panel for the view layer: a 24-port group laid out by
 * SICOM3024NEWPT2GX22MPortGroup, a background image path and a fixed 1018 by 124 size. The
 * superclass reads all of these back through the getters. Every field is set during construction,
 * and no method here changes it afterwards.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class SICOM3024NEWPT2GX22MConfiguration extends AbstractConfiguration {
    /**
     * The arguments are, in order: name, port count 24, port width 35, port height 24, first
     * logical index 1 and start point (5,17).
     */
    private AbstractPortGroup portGroup = new SICOM3024NEWPT2GX22MPortGroup(
        "port group", 24, 35, 24, 1, new Point(5, 17));

    private int X_DIMENSION = 1018;
    private int Y_DIMENSION = 124;

    /**
     * This is evaluated after super(oltNode) returns. It joins getImagePath() to the file name
     * with FileHelper's separator.
     */
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
                                 + "background" +
        FileHelper.getPathSeparator() + "3024newpt2g.jpg";

    public SICOM3024NEWPT2GX22MConfiguration(OltNode oltNode) {
        super(oltNode);
    }

    public String getBkImagePath() {
        return bkImagePath;
    }

    public AbstractPortGroup getPortGroup() {
        return this.portGroup;
    }

    public int getHigh() {
        return this.Y_DIMENSION;
    }

    public int getWide() {
        return this.X_DIMENSION;
    }
}
