/*
 * Lays out a 48-port panel: 48 ports in 24 two-row columns, two HSmallPorts on a row below, and a
 * PointPort under the fixed key 200. Positions come from one Point moved in place, and each shape
 * is offset by the group's bound. Keys run on from begInd, so begInd 1 gives 1 to 48 and then 49
 * and 50 for the small ports.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.HSmallPort;
import com.rallevik.graph.network.PointPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom6248PortGroup extends AbstractPortGroup {
  /**
   * Constructor of the class.
   */
  public Sicom6248PortGroup (String name, int s, int portWidth, int portHeight,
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
    // The count is fixed at 48. Even steps move up 32, and odd steps move right portWidth+3 and
    // back down. For width 35, the 24 columns end 912 to the right at the starting height.
    for (int i = 0; i < 48; i++) {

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
        origin.translate(portWidth + 3, 32);
      }
    }
    // With portWidth 35 and a start of (70,23), this move puts the small ports at (77,153) and
    // (153,153) before the bound is added.
    origin.translate(-905, 130);
    for (int i = 0; i < 2; i++) {

      Rectangle2D curRect = new Rectangle2D.Float((float) (origin.getX() +
          getBound().getX()), (float) (origin.getY() + getBound().getY()),
                                                  portWidth, portHeight);

      HSmallPort curPort = new HSmallPort(String.valueOf(begInd));
      curPort.setBound(curRect);
      addPort(curPort, begInd);
      begInd++;

      // Small ports sit portWidth+41 apart, which is 76 for width 35.
      origin.translate(portWidth + 41, 0);
    }
    // This moves back from x 229 to -8 and up to y 25, so the power light sits left of the first
    // column.
    origin.translate(-237,  - 128);
    //增加电源灯
    Rectangle2D curRect = new Rectangle2D.Float((float) (origin.getX() +
        getBound().getX()), (float) (origin.getY() + getBound().getY()),
                                                portWidth, portHeight);
    PointPort curPort = new PointPort("200");
    curPort.setBound(curRect);
    addPort(curPort, 200);
  }
}
