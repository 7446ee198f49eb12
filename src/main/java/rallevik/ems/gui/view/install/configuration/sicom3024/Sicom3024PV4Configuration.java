/*
 * Describes a device panel of 1018 by 150 pixels with a fixed background image and a port group
 * built once per configuration.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3024PV4Configuration extends AbstractConfiguration
{

    /**
     * As a field initializer this runs after super(olt) returns and before the rest of the
     * constructor body.
     */
    private AbstractPortGroup portGroup = new Sicom3024PV424TPortGroup(
                                                                         "port group", 24, 35,
                                                                         24, 1,
                                                                         new Point(
                                                                                     8,
                                                                                     28));
    private int X_DIMENSION = 1018;
    private int Y_DIMENSION = 150;
    
    /**
     * Joins the image folder, a background folder and the file name with the platform path
     * separator.
     */
    private String bkImagePath = getImagePath()+FileHelper.getPathSeparator()+"background"+
    FileHelper.getPathSeparator()+"P24T.jpg";
    public Sicom3024PV4Configuration(OltNode olt)
    {
        super(olt);
    }

    public String getBkImagePath()
    {
        return bkImagePath;
    }

    public AbstractPortGroup getPortGroup()
    {
        return portGroup;
    }

    public int getHigh()
    {
        return Y_DIMENSION;
    }

    public int getWide()
    {
        return X_DIMENSION;
    }

}
