/*
 * Supplies the panel view for one model: a 1018 by 144 canvas, a background image path and a
 * TD/TU/MH port group. Each is built once per instance and returned by the getters.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom302416T6MConfiguration extends AbstractConfiguration
{
    /**
     * Gets a fresh Point because initPorts moves it. The group has 16 ports of 35 by 24 from index
     * 1, starting 6 left of the group bound.
     */
    private AbstractPortGroup portGroup = new Sicom302416T6MPortGroup("port group", 16, 35, 24, 1, new Point(-6, 23));
    private int X_DIMENSION = 1018;
    private int Y_DIMENSION = 144;
    /**
     * Runs after super(olt) returns, so getImagePath() is read once the superclass is set up.
     */
    private String bkImagePath = this.getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "302416Tcbg.gif";

    public Sicom302416T6MConfiguration(OltNode olt){
        super(olt);
    }

    @Override
    public String getBkImagePath(){
        return bkImagePath;
    }

    @Override
    public AbstractPortGroup getPortGroup(){
        return portGroup;
    }

    @Override
    public int getHigh(){
        return Y_DIMENSION;
    }

    @Override
    public int getWide(){
        return X_DIMENSION;
    }

}
