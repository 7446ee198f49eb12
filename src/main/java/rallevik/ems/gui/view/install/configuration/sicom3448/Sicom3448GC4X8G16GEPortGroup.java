/*
 * Places 28 ports on the shelf image and registers each under its number, which refresh matches
 * against ifIndex minus 1000000. initPorts moves a single Point, startP, in place: ports 1 to 24
 * as TDPort/TUPort pairs in one band, then ports 25 to 28 as GHPort further right. Each bound adds
 * the group's own bound origin to startP.
 */
package rallevik.ems.gui.view.install.configuration.sicom3448;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;

public class Sicom3448GC4X8G16GEPortGroup extends AbstractPortGroup {

  public Sicom3448GC4X8G16GEPortGroup(String name, int txPortCount,
                                       int portWidth,
                                       int portHeight, int logicalFirstIndex,
                                       Point startP) {
    super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
  }

  // 端口按列上下交替排布,偶数序号在下、奇数序号在上
  public void initPorts(int txPortCount, int portWidth, int portHeight,
                           int logicalFirstIndex, Point startP) {
    // The column step is portWidth + 8, 43 for width 35, so 12 columns move startP 516 right and
    // leave it on its starting row.
    int j = 24;
    for (int i = 0; i < j; i++) {
      // Taken before startP moves, so the port sits where the previous iteration left it.
      java.awt.geom.Rectangle2D bound = new java.awt.geom.Rectangle2D.Float(
          (float) (startP.getX() + getBound().getX()),
          (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
      if (i % 2 == 0) {
        TDPort port = new TDPort("" + logicalFirstIndex);
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        logicalFirstIndex = logicalFirstIndex + 1;
        startP.translate(0, -32);
      }
      if (i % 2 == 1) {
        TUPort port = new TUPort("" + logicalFirstIndex);
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        logicalFirstIndex = logicalFirstIndex + 1;
        startP.translate(portWidth + 8, 32);
      }
    }
    // From 516 right this puts the four GHPorts 694 right of the start and 5 above the first row;
    // their column step is portWidth + 9.
    startP.translate(178, -5);
    logicalFirstIndex = 25;
    j = 4;
    for (int i = 0; i < j; i++) {
      java.awt.geom.Rectangle2D bound = new java.awt.geom.Rectangle2D.Float(
          (float) (startP.getX() + getBound().getX()),
          (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
      if (i % 2 == 0) {
        GHPort port = new GHPort("" + logicalFirstIndex);
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        logicalFirstIndex = logicalFirstIndex + 1;
        startP.translate(0, -32);
      }
      if (i % 2 == 1) {
        GHPort port = new GHPort("" + logicalFirstIndex);
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        logicalFirstIndex = logicalFirstIndex + 1;
        startP.translate(portWidth + 9, 32);
      }
    }
  }

}
