/*
 * Describes the shelf drawing for the model with one MH port: a 1018 by 139 frame, a group of 24
 * paired ports plus one MH port, and a background image chosen by device type.
 */
package rallevik.ems.gui.view.install.configuration.sicom2024;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom2024_24T1MConfiguration extends AbstractConfiguration {

    /**
     * Twenty-four paired ports, 35 wide and 24 high, are numbered from 1, so the MH port added
     * after them gets index 25.
     */
    private AbstractPortGroup portGroup = new Sicom2024M_24T1MPortGroup("port group", 24, 35, 24, 1,new Point(-2,23));
    //抽象网元构型的宽度和高度
    private  int X_DIMENSION = 1018;
    private  int Y_DIMENSION = 139;
    /**
     * The constructor overwrites this default for any device type, and the non-matching branch
     * rebuilds the same path.
     */
    private  String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "Sicom2024_24T1M.jpg";

    public Sicom2024_24T1MConfiguration(OltNode olt) {
        super(olt);
        // device type code selects the newer background image
        if (olt.getDeviceType() == 1441795)
            bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "new2024_24T1M.jpg";
        else bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "Sicom2024_24T1M.jpg";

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
