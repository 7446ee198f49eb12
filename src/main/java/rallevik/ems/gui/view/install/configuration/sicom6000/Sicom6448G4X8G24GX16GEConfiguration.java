/*
 * Describes the 6448G_4X8G24GX16GE panel for the install view through its overridden getters. It
 * supplies a 1018 by 210 background image and a port group laid out by
 * Sicom6448G4X8G24GX16GEPortGroup, numbered from 1 and starting at (24,14).
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom6448G4X8G24GX16GEConfiguration extends AbstractConfiguration {

    /**
     * Port width 35 sets the portWidth+9 = 44 pixel column pitch the port group steps by.
     */
    private AbstractPortGroup portGroup = new Sicom6448G4X8G24GX16GEPortGroup("port group", 24, 35, 24, 1, new Point(24, 14));
    private int X_DIMENSION = 1018;

    private int Y_DIMENSION = 210;

    /**
     * This field initializer runs after super(olt) returns, so getImagePath() is called on an
     * already constructed superclass.
     */
    private String bkImagePath =this.getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() +
                    "6448G_4X8G24GX16GE.png";

    private int sign = 0;

    public Sicom6448G4X8G24GX16GEConfiguration(OltNode olt) {
        super(olt);
    }

    @Override
    public String getBkImagePath() {
        return this.bkImagePath;
    }

    @Override
    public AbstractPortGroup getPortGroup() {
        return portGroup;
    }

    @Override
    public int getHigh() {
        return Y_DIMENSION;
    }

    @Override
    public int getWide() {
        return X_DIMENSION;
    }
}
