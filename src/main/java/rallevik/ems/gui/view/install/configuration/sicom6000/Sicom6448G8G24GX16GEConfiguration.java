/*
 * Supplies one shelf view with its port group, a 1018x210 panel size and a PNG background under
 * the image directory's background folder, all read through the getters. The
 * Sicom6448G8G24GX16GEPortGroup is built with 35x24 ports, first index 1 and cursor (23,13), which
 * yields 48 ports numbered 1–48.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * @desc    SICOM6448GSHELF背板信息
 */
public class Sicom6448G8G24GX16GEConfiguration extends AbstractConfiguration {
    private AbstractPortGroup portGroup = new Sicom6448G8G24GX16GEPortGroup(
            "port group",24,35,24,1,new Point(23,13));
    
    private int X_DIMENSION = 1018;
    private int Y_DIMENSION = 210;

    /**
     * Field initializers run only after super(olt) returns, so getImagePath() is called once the
     * base part is constructed.
     */
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
            + "background" + FileHelper.getPathSeparator()+"6448G_8G24GX16GE.png";
    
    private int flag=0;

    public Sicom6448G8G24GX16GEConfiguration(OltNode olt) {
        super(olt);
    }

    public String getBkImagePath() {
        return bkImagePath;
    }

    public AbstractPortGroup getPortGroup() {
        return portGroup;
    }
    public int getHigh(){
        return Y_DIMENSION;
    }
    
    public int getWide(){
        return X_DIMENSION;
    }
    
    

}
