/*
 * Supplies the front-panel drawing data for one chassis model. It holds a fixed 241 by 400 size, a
 * background image path, and one Sicom3010G8T2GPortGroup of ten 24 by 35 ports numbered from 1 and
 * laid out from point (7, 255). Each getter returns the field set when the object was built.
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
public class Sicom3010G8T2GConfiguration extends AbstractConfiguration {
    private AbstractPortGroup portGroup = new Sicom3010G8T2GPortGroup(
            "port group", 10, 24, 35, 1, new Point(7, 255));

    // 8 10/100base-t + 2gx
    private int X_DIMENSION = 241;
    private int Y_DIMENSION = 400;
    /**
     * Field initializers run after super(olt) returns, so getImagePath() already sees the
     * superclass state.
     */
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
                                 + FileHelper.getPathSeparator() + "SICOM3010G-2GX.GE-2GX-6GE.jpg";

    public Sicom3010G8T2GConfiguration(OltNode olt) {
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
