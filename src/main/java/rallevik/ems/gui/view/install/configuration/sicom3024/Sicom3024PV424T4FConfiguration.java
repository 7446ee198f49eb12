/*
 * Supplies the drawing data for one board: a 1018 by 150 area, a background picture and a
 * Sicom3024PV424T4FPortGroup holding its ports. All three are created in the constructor and later
 * returned by the getters without change.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3024PV424T4FConfiguration extends AbstractConfiguration {
    private AbstractPortGroup portGroup;
    private int X_DIMENSION = 1018;
    private int Y_DIMENSION = 150;
    private String bkImagePath;

    public Sicom3024PV424T4FConfiguration(OltNode olt) {
        super(olt);
        // Group named "port group" with txPortCount 26, 35 by 24 ports, numbering from 1, and the
        // first port at (8, 28).
        portGroup = new Sicom3024PV424T4FPortGroup("port group", 26, 35, 24,1, new Point(8,28));
        // The picture is P24T4F.jpg inside a background folder under the directory from the
        // inherited getImagePath().
        bkImagePath = this.getImagePath()+FileHelper.getPathSeparator()
                +"background"+FileHelper.getPathSeparator()+"P24T4F.jpg";
        
    }

    @Override
    public String getBkImagePath() {
        return this.bkImagePath;
    }

    @Override
    public AbstractPortGroup getPortGroup() {
        return this.portGroup;
    }

    @Override
    public int getHigh() {        
        return this.Y_DIMENSION;
    }

    @Override
    public int getWide() {
        return this.X_DIMENSION;
    }
}
