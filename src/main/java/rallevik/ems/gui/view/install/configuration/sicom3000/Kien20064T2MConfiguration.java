/*
 * Gives the fixed panel size, the background image path and the port group for a shelf of four TX
 * ports and two MV ports. The class does not override refresh.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Kien20064T2MConfiguration  extends AbstractConfiguration
{
/**
 * The group always builds four TX ports and two MV ports, numbered 1 to 6 and laid out from
 * (-3,100).
 */
private AbstractPortGroup  portGroup = new Kien20064T2MPortGroup("port group",9,24,35,1, new Point(-3, 100));
    
    /**
     * Panel size that getWide and getHigh return: 135 wide and 395 high.
     */
    private  int X_DIMENSION = 135;  
    private  int Y_DIMENSION = 395;  

    /**
     * Built from getImagePath() when the field initialises, which happens after the superclass
     * constructor has returned.
     */
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
        + FileHelper.getPathSeparator() + "Kien2006_4port.jpg";

   
    public  Kien20064T2MConfiguration(OltNode olt)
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
