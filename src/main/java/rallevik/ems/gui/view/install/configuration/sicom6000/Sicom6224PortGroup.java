/*
 * Lays out one panel's port shapes inside the group's bound and registers each one with addPort
 * under an integer key. initPorts places range ports in two-row columns, then two HSmallPorts on a
 * lower row, then a PointPort under the fixed key 200. Every position comes from one Point that is
 * moved in place, so each shape depends on all the moves made before it.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.HSmallPort;
import com.rallevik.graph.network.PointPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom6224PortGroup extends AbstractPortGroup {
  /**
   * Constructor of the class.
   */
  public Sicom6224PortGroup (String name, int s, int portWidth, int portHeight,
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
    // An even i draws at the current origin and then moves up 32. An odd i draws there, then moves
    // right portWidth+5 and back down 32. With portWidth 35 and begInd 1, ports 1 and 2 share a
    // column at y and y-32, and port 3 starts a column 40 to the right.
    for (int i = 0; i < range; i++) {

      // origin is relative to the group, so the bound's x and y are added to give the shape's
      // place on the panel.
      Rectangle2D curRect = new Rectangle2D.Float((float) (origin.getX() +
          getBound().getX()), (float) (origin.getY() + getBound().getY()),
                                                  portWidth, portHeight);
      if(i%2 == 0) {
        TDPort curPort = new TDPort(String.valueOf(begInd));
        curPort.setBound(curRect);
        addPort(curPort, begInd);
        begInd++;
        origin.translate(0, -32);
      }

      if(i%2 == 1) {
        TUPort curPort = new TUPort(String.valueOf(begInd));
        curPort.setBound(curRect);
        addPort(curPort, begInd);
        begInd++;
        origin.translate(portWidth + 5, 32);
      }
    }
    // For an even range the loop ends at the starting height, one column past the last pair.
    origin.translate(-2, 23);
    for (int i = 0; i < 2; i++) {

      Rectangle2D curRect = new Rectangle2D.Float((float) (origin.getX() +
          getBound().getX()), (float) (origin.getY() + getBound().getY()),
                                                  portWidth, portHeight);

      HSmallPort curPort = new HSmallPort(String.valueOf(begInd));
      curPort.setBound(curRect);
      addPort(curPort, begInd);
      begInd++;

      origin.translate(portWidth + 41, 0);
    }
    origin.translate(305,  - 19);
    //增加电源灯
    Rectangle2D curRect = new Rectangle2D.Float((float) (origin.getX() +
        getBound().getX()), (float) (origin.getY() + getBound().getY()),
                                                portWidth, portHeight);
    // Its key is 200 whatever begInd reached, and the configurations' refresh looks the power
    // light up by that key.
    PointPort curPort = new PointPort("200");
    curPort.setBound(curRect);
    addPort(curPort, 200);
  }
}
