/*
 * Places this shelf's eight ports at hand-tuned positions by walking one Point through fixed
 * moves. Each port gets a bound relative to the group's bound origin and is registered under a
 * consecutive index. Left and right ports form three rows in two columns, and two MV ports sit
 * above those rows near the left edge.
 */
package rallevik.ems.gui.view.install.configuration.kien6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Kien6000PortGroup extends AbstractPortGroup {
    public Kien6000PortGroup(String name, int nPortNumber, int nPortWidth, int nPortHeight, int nStartPortIndex, Point start) {
        super(name, nPortNumber, nPortWidth, nPortHeight, nStartPortIndex, start);
    }

    /**
     * nPortNumber is not read: the sequence always adds eight ports, at indices nStartPortIndex to
     * nStartPortIndex+7, and moves the caller's Point in place. With start (0,0), width 24 and
     * height 35, the ports fall as follows: TL 1 at (10,180), TR 2 at (36,180), TL 3 at (10,218),
     * MV 4 at (7,16), TR 5 at (36,218), TL 6 at (10,256), TR 7 at (36,256) and MV 8 at (7,92).
     */
    public void initPorts(int nPortNumber, int nPortWidth, int nPortHeight, int nStartPortIndex, Point start) {
        //根据槽位的边界和端口个数、宽度、高度初始化端口
        start.translate(10, 180);
        Rectangle2D bounds = new Rectangle2D.Float((float)(start.getX() + this.getBound().getX()),
                                                   (float)(start.getY() + this.getBound().getY()),
                                                   nPortWidth,
                                                   nPortHeight);
        TLPort port = new TLPort(""+nStartPortIndex);
        port.setBound(bounds);
        addPort(port, nStartPortIndex++);


        // The right-column port sits one width plus a 2 gap to the right of the left one.
        start.translate(nPortWidth+2, 0);
        bounds = new Rectangle2D.Float((float)(start.getX() + this.getBound().getX()),
                                       (float)(start.getY() + this.getBound().getY()),
                                       nPortWidth,
                                       nPortHeight);
        TRPort port1 = new TRPort(""+nStartPortIndex);
        port1.setBound(bounds);
        this.addPort(port1, nStartPortIndex++);

        // Returns to the left column and drops one height plus 3 to start the next row.
        start.translate(-(nPortWidth+2), nPortHeight+3);
        bounds = new Rectangle2D.Float((float)(start.getX() + this.getBound().getX()),
                                       (float)(start.getY() + this.getBound().getY()),
                                       nPortWidth,
                                       nPortHeight);
        TLPort port2 = new TLPort(""+nStartPortIndex);
        port2.setBound(bounds);
        this.addPort(port2, nStartPortIndex++);

        // This jump to the first MV port is undone by the next move of width plus 5 right and 202
        // down. The net shift is width plus 2, which puts the fifth port in the right column of
        // the second row.
        start.translate(-3, -202);
        bounds = new Rectangle2D.Float((float)(start.getX() + this.getBound().getX()),
                                       (float)(start.getY() + this.getBound().getY()),
                                       nPortWidth,
                                       nPortHeight);
        MVPort port3 = new MVPort(""+nStartPortIndex);
        port3.setBound(bounds);
        this.addPort(port3, nStartPortIndex++);


        start.translate(nPortWidth+5, 202);
        bounds = new Rectangle2D.Float((float)(start.getX() + this.getBound().getX()),
                                       (float)(start.getY() + this.getBound().getY()),
                                       nPortWidth,
                                       nPortHeight);
        TRPort port4 = new TRPort(""+nStartPortIndex);
        port4.setBound(bounds);
        this.addPort(port4, nStartPortIndex++);


        // Left column, third row.
        start.translate(-(nPortWidth+2), nPortHeight+3);
        bounds = new Rectangle2D.Float((float)(start.getX() + this.getBound().getX()),
                                       (float)(start.getY() + this.getBound().getY()),
                                       nPortWidth,
                                       nPortHeight);
        TLPort port5 = new TLPort(""+nStartPortIndex);
        port5.setBound(bounds);
        this.addPort(port5, nStartPortIndex++);

        start.translate(nPortWidth+2, 0);
        bounds = new Rectangle2D.Float((float)(start.getX() + this.getBound().getX()),
                                       (float)(start.getY() + this.getBound().getY()),
                                       nPortWidth,
                                       nPortHeight);
        TRPort port6 = new TRPort(""+nStartPortIndex);
        port6.setBound(bounds);
        this.addPort(port6, nStartPortIndex++);

        // From (36,256) with width 24, this move gives (7,92), so the second MV port sits 76 below
        // the first.
        start.translate(-(nPortWidth+5), -164);
        bounds = new Rectangle2D.Float((float)(start.getX() + this.getBound().getX()),
                                       (float)(start.getY() + this.getBound().getY()),
                                       nPortWidth,
                                       nPortHeight);
        MVPort port7 = new MVPort(""+nStartPortIndex);
        port7.setBound(bounds);
        // The index is not incremented here because no port follows.
        this.addPort(port7, nStartPortIndex);
    }
}
