/*
 * Shelf view configuration with a 1018 by 150 canvas, the background P16T4GX.jpg and a
 * Sicom3024PV416T4GXPortGroup. Unlike its sibling views, it does not override refresh.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3024PV416T4GXConfiguration extends AbstractConfiguration
{
    /**
     * Arguments are txPortCount 26, ports 35 by 24, keys starting at 1, and start point (8, 28).
     */
    private AbstractPortGroup portGroup = new Sicom3024PV416T4GXPortGroup(
            "port group", 26, 35, 24, 1, new Point( 8, 28 ) );

    private int X_DIMENSION = 1018;

    private int Y_DIMENSION = 150;
    /**
     * The path is composed in a field initializer after super(olt) returns, from getImagePath(), a
     * background folder and the file name.
     */
    private String bkImagePath = this.getImagePath()
            + FileHelper.getPathSeparator() + "background"
            + FileHelper.getPathSeparator() + "P16T4GX.jpg";

    public Sicom3024PV416T4GXConfiguration(OltNode olt)
    {
        super( olt );
    }

    @Override
    public String getBkImagePath()
    {
        return bkImagePath;
    }

    @Override
    public AbstractPortGroup getPortGroup()
    {
        return this.portGroup;
    }

    @Override
    public int getHigh()
    {
        return Y_DIMENSION;
    }

    @Override
    public int getWide()
    {
        return X_DIMENSION;
    }
}
