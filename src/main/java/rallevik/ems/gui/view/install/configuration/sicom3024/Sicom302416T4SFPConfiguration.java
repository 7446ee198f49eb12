/*
 * Supplies the panel view for one model: a 1018 by 136 canvas, a background image path and a port
 * group of TD, TU and GH ports. Each is built once per instance and returned as-is by the getters.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom302416T4SFPConfiguration extends AbstractConfiguration
{
    /**
     * Gets a fresh Point because initPorts moves it. The group has 16 ports of 35 by 24, numbered
     * from 1.
     */
    private AbstractPortGroup portGroup = new Sicom302416T4SFPPortGroup("port group", 16, 35, 24, 1, new Point(20, 20));
    private int X_DIMENSION = 1018;
    private int Y_DIMENSION = 136;
    /**
     * Field initializers run after super(olt) returns, so getImagePath() reflects what the
     * superclass constructor set.
     */
    private String bkImagePath = this.getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "30244SFP-16T.png";

    public Sicom302416T4SFPConfiguration(OltNode olt){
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
