/*
 * Supplies the panel drawing data for the eight-port chassis model. It holds a fixed 241 by 400
 * size, a background image path, and one Sicom3010G8TPortGroup of eight 24 by 35 ports numbered 1
 * to 8, laid out from point (7, 255). The getters return these fields unchanged.
 */
package rallevik.ems.gui.view.install.configuration.sicom3010;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * <p>Description: 机框物理配置 </p>
 */
public class Sicom3010G8TConfiguration extends AbstractConfiguration {
    /**
     * Created once per configuration during field initialization, after super(olt) has returned.
     */
    private AbstractPortGroup portGroup = new Sicom3010G8TPortGroup(
            "port group", 8, 24, 35, 1, new Point(7, 255));

    // 8 10/100base-t
    private int X_DIMENSION = 241;
    private int Y_DIMENSION = 400;
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
                                 + FileHelper.getPathSeparator() + "SICOM3010G-2GX.GE-6GE.jpg";

    public Sicom3010G8TConfiguration(OltNode olt) {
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
