/*
 * Supplies the drawing data for one board: a 1018 by 150 area, a background picture and a
 * Sicom3024PV426T2STPortGroup with its ports. All three are set in the constructor and returned as
 * they are by the getters.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3024PV426T2STConfiguration extends AbstractConfiguration {
    private AbstractPortGroup portGroup;
    private int X_DIMENSION = 1018;
    private int Y_DIMENSION = 150;
    private String bkImagePath;

    public Sicom3024PV426T2STConfiguration(OltNode olt) {
        super(olt);
        // Group named "port group" with txPortCount 26, ports 35 wide and 24 high, numbering from
        // 1, and the first port at (8, 28).
        portGroup = new Sicom3024PV426T2STPortGroup("port group", 26, 35, 24,1, new Point(8,28));
        // The picture is P26T2ST.jpg inside a background folder under the directory from the
        // inherited getImagePath().
        bkImagePath = this.getImagePath()+FileHelper.getPathSeparator()
                +"background"+FileHelper.getPathSeparator()+"P26T2ST.jpg";
        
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
