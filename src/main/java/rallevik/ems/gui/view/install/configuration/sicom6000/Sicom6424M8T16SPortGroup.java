/*
 * Builds a mixed panel's ports in four blocks by moving one Point in place, offsetting each
 * rectangle by the group's bound. With begInd 1, the keys are TUPorts 1 to 4, TDPorts 5 to 8,
 * MHPorts 9 to 16, a gap of four keys, MHPorts 21 to 24 and GHPorts 25 to 28. No port is added
 * under key 200.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom6424M8T16SPortGroup extends AbstractPortGroup {
  public Sicom6424M8T16SPortGroup(String name, int s, int portWidth,
                                  int portHeight,
                             int begInd, Point origin) {
    super(name, s, portWidth, portHeight, begInd, origin);
  }

  /**
   * @param range int
   * @param portWidth int
   * @param portHeight int
   * @param origin Point
   */
  public void initPorts(int range, int portWidth, int portHeight, int begInd,
                        Point origin) {
    // Two rows of four ports, 40 apart for width 35: TUPorts on the first row and TDPorts 30
    // below. Both i 3 and i 7 step back three columns and down 30, so the loop ends at the start
    // column, 60 lower.
    for (int i = 0; i < 8; i++) {
      ShelfItem port;
      if (i < 4) {
        port = new TUPort(String.valueOf(begInd));
      }
      else {
        port = new TDPort(String.valueOf(begInd));
      }
      Rectangle2D curRect = new Rectangle2D.Float((float) (origin.getX() +
          getBound().getX()), (float) (origin.getY() + getBound().getY()),
                                                  portWidth, portHeight);
      port.setBound(curRect);
      addPort(port, begInd);
      begInd++;
      if (i % 4 == 3) {
        origin.translate( -(portWidth + 5) * 3, 30);
      }
      else {
        origin.translate(portWidth + 5, 0);
      }
    }

    // This moves to 197 right of the first TUPort and 22 above it, so the MHPort block sits higher
    // than the first rows.
    origin.translate(197, -82);
    for (int i = 0; i < 8; i++) {
      MHPort port = new MHPort(String.valueOf(begInd));
      Rectangle2D curRect = new Rectangle2D.Float((float) (origin.getX() +
          getBound().getX()), (float) (origin.getY() + getBound().getY()),
                                                  portWidth, portHeight);
      port.setBound(curRect);
      addPort(port, begInd);
      begInd++;
      // Only i 3 wraps, since i never reaches 11. The result is four ports per row, 57 apart for
      // width 35, with the second row 46 lower. After i 7 the origin is one step past that row's
      // last port.
      if (i % 8 == 3) {
        origin.translate( -(portWidth + 22) * 3, 46);
      }
      else {
        origin.translate(portWidth + 22, 0);
      }
    }
    // Skips four keys, so with begInd 1 the next MHPorts are 21 to 24 rather than 17 to 20. They
    // carry on the second MHPort row after a further 8 pixels.
    begInd = begInd + 4;
    origin.translate(8, 0);
    for (int i = 0; i < 4; i++) {
      MHPort port = new MHPort(String.valueOf(begInd));
      Rectangle2D curRect = new Rectangle2D.Float((float) (origin.getX() +
          getBound().getX()), (float) (origin.getY() + getBound().getY()),
                                                  portWidth, portHeight);
      port.setBound(curRect);
      addPort(port, begInd);
      begInd++;
      origin.translate(portWidth + 22, 0);
    }
    ShelfItem port;
    origin.translate(45, -30);
    // The rectangle is taken before each move, so the four GHPorts form a 2 by 2 grid: even i at
    // the top, odd i 40 below, and the second column portWidth+20 to the right. Keys run top-left,
    // bottom-left, top-right, bottom-right.
    for (int i = 0; i < 4; i++) {
      Rectangle2D curRect = new Rectangle2D.Float((float) (origin.getX() +
          getBound().getX()), (float) (origin.getY() + getBound().getY()),
                                                  portWidth, portHeight);
      if (i % 2 == 1) {
        origin.translate(portWidth + 20, -40);

        port = new GHPort(String.valueOf(begInd));
        port.setBound(curRect);
        addPort(port, begInd);
      }
      else {
        origin.translate(0, 40);
        port = new GHPort(String.valueOf(begInd));
        port.setBound(curRect);
        addPort(port, begInd);
      }
      begInd++;
    }
  }
}
