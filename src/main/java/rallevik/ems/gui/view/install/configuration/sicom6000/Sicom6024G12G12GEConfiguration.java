/*
 * Describes the panel of a 24-port node: its port group, its 1018×132 size and its background
 * image. It does not override refresh.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom6024G12G12GEConfiguration extends AbstractConfiguration
{

    /**
     * Passes 16 as the port count, but the group's initPorts lays out a fixed 24 ports.
     */
    private AbstractPortGroup portGroup = new Sicom6024G12G12GEPortGroup(
            "port group", 16, 35, 24, 1, new Point(21, 22));

    private int X_DIMENSION = 1018;

    private int Y_DIMENSION = 132;

    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
            + "background" + FileHelper.getPathSeparator() + "6024G_12G12GE"
            + ".png";

    private int flag = 0;

    public Sicom6024G12G12GEConfiguration(OltNode olt)
    {
        super(olt);
    }

    public String getBkImagePath()
    {
        // Prints the image path to standard output on every call.
        System.out.println("image:" + bkImagePath);
        return bkImagePath;
    }

    public AbstractPortGroup getPortGroup()
    {
        return portGroup;
    }

    public int getHigh()
    {
        return Y_DIMENSION;
    }

    public int getWide()
    {
        return X_DIMENSION;
    }

}
