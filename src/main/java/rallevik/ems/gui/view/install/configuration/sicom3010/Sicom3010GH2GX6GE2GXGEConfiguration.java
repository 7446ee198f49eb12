/*
 * Supplies the panel drawing data for a wide chassis model. It holds a fixed 1018 by 140 size, a
 * background image path, and one Sicom3010GH2GX6GE2GXGEPortGroup whose 35 by 24 ports are laid out
 * from point (20, -5). The getters return these fields unchanged.
 */
package rallevik.ems.gui.view.install.configuration.sicom3010;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3010GH2GX6GE2GXGEConfiguration extends AbstractConfiguration {
    /**
     * Built during field initialization, which runs after super(olt) returns.
     */
    private AbstractPortGroup portGroup = new Sicom3010GH2GX6GE2GXGEPortGroup(
            "port group", 28, 35, 24, 1, new Point(20, -5));

    private int X_DIMENSION = 1018;
    private int Y_DIMENSION = 140;
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
                                 + FileHelper.getPathSeparator() + "3010GH-2GX-6GE-2GXGE.jpg";
    private int flag = 0; 

    public Sicom3010GH2GX6GE2GXGEConfiguration(OltNode olt) {
        super(olt);
    }

    @Override
    public String getBkImagePath() {
        return bkImagePath;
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
