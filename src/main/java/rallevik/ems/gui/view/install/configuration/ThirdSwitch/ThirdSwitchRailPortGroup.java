/*
 * Places the ports of one rail group as left and right ports in pairs that climb upward. Each port
 * sits relative to the group's bound origin and is keyed by a consecutive index.
 */
package rallevik.ems.gui.view.install.configuration.ThirdSwitch;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class ThirdSwitchRailPortGroup extends AbstractPortGroup {

    public ThirdSwitchRailPortGroup(String name, int nPortNumber, int nPortWidth, int nPortHeight, int nStartPortIndex, Point start) {
        super(name, nPortNumber, nPortWidth, nPortHeight, nStartPortIndex, start);
    }

    /**
     * Moves the caller's Point in place. From (0,0), the first TL port lands at (3,184), the TR at
     * (31,184) and the next TL at (3,141), so each pair sits 43 above the last. The 28 and 43
     * steps do not change with nPortWidth or nPortHeight.
     */
    public void initPorts(int nPortNumber, int nPortWidth, int nPortHeight, int nStartPortIndex, Point start) {
        //根据槽位的边界和端口个数、宽度、高度初始化端口
        start.translate(3, 184);
        for (int i = 0; i < nPortNumber; i++) {
            Rectangle2D bounds = new Rectangle2D.Float((float)(start.getX() + this.getBound().getX()),
                    (float)(start.getY() + this.getBound().getY()), nPortWidth, nPortHeight);
            if (i % 2 == 0) {
                // The port's name is its index as decimal text, the same value used as its key in
                // addPort.
                TLPort port = new TLPort(""+nStartPortIndex);
                port.setBound(bounds);
                this.addPort(port, nStartPortIndex);
                start.translate(3 + 25, 0);
            } else {
                TRPort port = new TRPort(""+nStartPortIndex);
                port.setBound(bounds);
                this.addPort(port, nStartPortIndex);
                start.translate(-(3 + 25), -43);
            }
            nStartPortIndex++;
        } //for
    }

}
