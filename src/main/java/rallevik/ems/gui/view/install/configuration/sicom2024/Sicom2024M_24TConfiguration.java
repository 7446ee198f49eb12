/*
 * Describes this model's shelf drawing: a 1018 by 139 frame, a 24-port group of paired lower and
 * upper ports, and a background image that the constructor picks by device type.
 */
package rallevik.ems.gui.view.install.configuration.sicom2024;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom2024M_24TConfiguration extends AbstractConfiguration {

	/**
	 * Ports are 35 wide and 24 high, the first index is 1, and the first lower port sits at
	 * (-2,23) from the group's bound origin.
	 */
	private AbstractPortGroup portGroup = new Sicom2024M_24TPortGroup("port group", 24, 35, 24, 1,new Point(-2,23));
    //抽象网元构型的宽度和高度
    private  int X_DIMENSION = 1018;
    private  int Y_DIMENSION = 139;
    /**
     * Field initializers run after super(olt) returns, so getImagePath() is called once the
     * superclass constructor has finished. The constructor then replaces this value in both
     * branches.
     */
    private  String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "Sicom2024_24T.jpg";

    public Sicom2024M_24TConfiguration(OltNode olt) {
        super(olt);
        // device type code selects the newer background image
        if (olt.getDeviceType() == 1441796)
            bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "new2024_24T.jpg";
        else bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "Sicom2024_24T.jpg";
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
