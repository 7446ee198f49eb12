/*
 * Holds the one port of a shelf view: initPorts creates a single TRPort, named and registered by
 * logicalFirstIndex.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 *
 * <p>Description: PORT panel view holding the single port of the PTC1000</p>
 *
 */
public class Ptc1000PortGroup
    extends AbstractPortGroup {
    public Ptc1000PortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
                     Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    public void initPorts(int txPortCount, int portWidth, int portHeight,
                             int logicalFirstIndex, Point startP) {

        ShelfItem port = new TRPort("" + logicalFirstIndex);

        // The bound is the start point shifted by the group's own bound origin. With start (7, 15)
        // and group origin (x, y), the port sits at (x + 7, y + 15), sized portWidth by
        // portHeight.
        Rectangle2D bound = new Rectangle2D.Float( (float) (startP.getX() +
            getBound().getX()), (float) (startP.getY() + getBound().getY()),
                                                  portWidth,
                                                  portHeight);

        port.setBound( bound);

        // Registered under logicalFirstIndex, the key that the configuration's refresh looks up by
        // ifIndex.
        addPort(port, logicalFirstIndex);
        logicalFirstIndex++;

    }

}
