/*
 * Supplies the drawing setup for a shelf view: an eight-port group laid out by
 * Sicom3016_8TPortGroup, a fixed 193 by 388 size, and a background image path under the
 * configuration's image directory.
 */
package rallevik.ems.gui.view.install.configuration.sicom3016;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3016_8TConfiguration
    extends AbstractConfiguration {
    /**
     * By the constructor's parameter order, this passes 24 and 35 as portWidth and portHeight, 1
     * as logicalFirstIndex, and (7, 255) as the start point.
     */
    private AbstractPortGroup portGroup = new Sicom3016_8TPortGroup("port group", 6, 24, 35, 1,
        new Point(7, 255));
    private int X_DIMENSION = 193;
    private int Y_DIMENSION = 388;

    /**
     * Field initializers run after super(olt) returns, so getImagePath() is called once the
     * superclass state is built.
     */
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() +
        "background" + FileHelper.getPathSeparator() +
        "3016_8T.gif";

    /**
     *
     * @param olt OltNode
     */
    public Sicom3016_8TConfiguration(OltNode olt) {

        super(olt);

    }

    /**
     * getBkImagePath
     *
     * @return String
     */
    public String getBkImagePath() {
        // Writes the process working directory to standard output on every call; the returned path
        // is not affected.
        System.out.println(System.getProperty("user.dir"));
        return bkImagePath;
    }

    /**
     * getPortGroup
     *
     * @return AbstractPortGroup
     */
    public AbstractPortGroup getPortGroup() {

        return portGroup;
    }

    /**
     * getHigh
     *
     * @return int
     */
    public int getHigh() {

        return Y_DIMENSION;
    }

    /**
     * getWide
     *
     * @return int
     */
    public int getWide() {
        return X_DIMENSION;

    }

}
