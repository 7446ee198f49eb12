/*
 * Supplies the Sicom3009A-6T-3M panel drawing with its port layout from Sicom3009A6T3MPortGroup, a
 * fixed 135 by 395 size and a background JPEG path. It adds no status logic of its own.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * Sicom3009A-6T-3M交换机端口分布规则
 */
public class Sicom3009A6T3MConfiguration extends AbstractConfiguration {

    /**
     * A port count of 9 yields six copper ports, because the group's copper loop runs txPortCount
     * - 3 times. The three optical ports follow them as 7, 8 and 9.
     */
    private AbstractPortGroup portGroup = new Sicom3009A6T3MPortGroup("port group", 9, 24, 35, 1, new Point(-3, 100));
    private int X_DIMENSION = 135;
    private int Y_DIMENSION = 395;
    private String bkImagePath =
            getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "SICOM3009A-3S-6T.jpg";

    public Sicom3009A6T3MConfiguration(OltNode olt) {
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
