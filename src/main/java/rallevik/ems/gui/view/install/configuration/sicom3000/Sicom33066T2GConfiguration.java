/*
 * Supplies a fixed shelf view. It holds a Sicom33066T2GPortGroup created with a port count of 9, a
 * port size of 24 by 35 and numbering from 1. It also provides the background image path and the
 * 135 by 400 drawing size that its getters return. It adds no refresh logic of its own.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom33066T2GConfiguration extends AbstractConfiguration {
    private AbstractPortGroup portGroup = new Sicom33066T2GPortGroup(
            "port group", 9, 24, 35, 1, new Point(-3, 100));
    private int X_DIMENSION = 135;
    private int Y_DIMENSION = 400;
    /**
     * The image path is resolved once, from the inherited getImagePath(), when the object is
     * constructed.
     */
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
            + FileHelper.getPathSeparator() + "SICOM3306-2GX-6T.jpg";

    public Sicom33066T2GConfiguration(OltNode olt) {
        super(olt);
    }

    public String getBkImagePath() {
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
