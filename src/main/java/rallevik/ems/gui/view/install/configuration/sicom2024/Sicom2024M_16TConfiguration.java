/*
 * Describes this model's shelf drawing: a 1018 by 139 frame, a fixed background image and a
 * 24-port group of paired lower and upper ports numbered from 1.
 */
package rallevik.ems.gui.view.install.configuration.sicom2024;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom2024M_16TConfiguration extends AbstractConfiguration {

    /**
     * Ports are 35 wide and 16 high, the first index is 1, and the first lower port sits at
     * (-2,23) from the group's bound origin.
     */
    private AbstractPortGroup portGroup = new Sicom2024M_16TPortGroup("port group", 24, 35, 16, 1,new Point(-2,23));
    //抽象网元构型的宽度和高度
    private  int X_DIMENSION = 1018;
    private  int Y_DIMENSION = 139;
    private  String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "new2024_16T.jpg";

    public Sicom2024M_16TConfiguration(OltNode olt) {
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
