package rallevik.ems.gui.view.install.configuration.sicom3016;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * The configuration face manage object class.
 */
public class Sicom3016B_2GConfiguration extends AbstractConfiguration
{
    /**
     * Built with port size 24 by 35, first logical index 1 and origin (105, 15).
     */
    private AbstractPortGroup portGroup = new Sicom3016B_2GPortGroup("port group",6,24,35,1, new Point(105, 15));

    /**
     * The picture is 193 by 388, as reported by getWide and getHigh.
     */
    private int X_DIMENSION     = 193;
    private int Y_DIMENSION     = 388;
    private String bkImagePath     = getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "new3016B_2G.gif";

    /**
     * Construct the configuration for the given OLT node.
     */
    public Sicom3016B_2GConfiguration(OltNode olt)
    {
        // Field initialisers, including portGroup and bkImagePath, run only after this call
        // returns.
        super(olt);
    }

    /**
     * Get background image path.
     *
     * @return The background image path.
     */
    public String getBkImagePath()
    {
        // Prints the process working directory to standard output on every call.
        System.out.println(System.getProperty("user.dir"));
        return this.bkImagePath;
    }

    /**
     * Get the corresponding port group.
     *
     * @return The port group object.
     */
    public AbstractPortGroup getPortGroup()
    {
        return this.portGroup;
    }

    /**
     * Get the higth of the picture
     *
     * @return The higth of the picture
     */
    public int getHigh() {
        return this.Y_DIMENSION;
    }

    /**
     * Get the wide of the picture
     *
     * @return The wide of the picture
     */
    public int getWide()
    {
        return this.X_DIMENSION;
    }

}
