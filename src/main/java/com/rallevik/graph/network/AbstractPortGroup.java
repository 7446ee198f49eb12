/*
 * A DefaultNE that owns a group of ShelfItem ports, kept both as children and in a map keyed by
 * logical index. The constructor calls the subclass's initPorts, which is expected to build each
 * port and pass it to addPort with its index. Fields of this class are set before initPorts runs,
 * but fields declared in a subclass are not yet initialised at that point.
 */
package com.rallevik.graph.network;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;

public abstract class AbstractPortGroup
    extends DefaultNE {
    public static String className = "PORTGROUP";
    private int oltid;
    public int getOltid() {
        return oltid;
    }

    public void setOltid(int oltid) {
        this.oltid = oltid;
    }
    /**
     * Starts at (20, 30) with zero width and height until setBound replaces it.
     */
    Rectangle2D bound = new Rectangle2D.Float(20, 30,0,0);
    /**
     * Keyed by the logical index passed to addPort; a repeated index replaces the earlier map
     * entry.
     */
    public HashMap<Integer, ShelfItem> ports = new HashMap<Integer, ShelfItem>();

    public AbstractPortGroup(String name, int txPortCount,
                             int portWidth, int portHeight,
                             int logicalFirstIndex, Point startP) {

        // Runs during construction, so any subclass state initPorts needs must come from its
        // parameters.
        initPorts(txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    public abstract void initPorts(int portCount,
                                   int portWidth, int portHeight,
                                   int logicalFirstIndex, Point startPoint);

    /**
     * The port is enabled, stored under the index, given that index as its serial and added as a
     * child, so map key and serial always agree.
     */
    public void addPort(ShelfItem port, int logicalFirstIndex) {
        port.setEnable(true);
        ports.put(new Integer(logicalFirstIndex), port);
        port.setSerial(logicalFirstIndex);
        this.add(port);
    }

    public Rectangle2D getBound() {
        return bound;
    }
    public void setBound( Rectangle2D bound ) {
        this.bound = bound;
    }
}
