/*
 * Places 52 ports as rectangles on the shelf image and registers each under its number, the same
 * number refresh derives from ifIndex. initPorts moves one Point, startP, in place through three
 * blocks: ports 1 to 24 and 25 to 48 as TDPort/TUPort pairs in two bands, then ports 49 to 52 as
 * GHPort. Every bound adds the group's own bound origin to startP, so positions are relative to
 * the group.
 */
package rallevik.ems.gui.view.install.configuration.sicom3448;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;

public class Sicom3448GC4X20G28GEPortGroup extends AbstractPortGroup {

  public Sicom3448GC4X20G28GEPortGroup(String name, int txPortCount,
                                       int portWidth,
                                       int portHeight, int logicalFirstIndex,
                                       Point startP) {
    super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
  }

  // 端口按列上下交替排布,偶数序号在下、奇数序号在上
  public void initPorts(int txPortCount, int portWidth, int portHeight,
                           int logicalFirstIndex, Point startP) {
    // Each pair of iterations fills one column with a step right of portWidth + 9, which is 44 for
    // width 35, so 24 ports make 12 columns spanning 528.
    int j = 24;
    for (int i = 0; i < j; i++) {
      // Taken before startP moves, so each port sits where the previous iteration left it.
      java.awt.geom.Rectangle2D bound = new java.awt.geom.Rectangle2D.Float(
          (float) (startP.getX() + getBound().getX()),
          (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
      if (i % 2 == 0) {
        TDPort port = new TDPort("" + logicalFirstIndex);
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        logicalFirstIndex = logicalFirstIndex + 1;
        // Up for the partner port; the odd branch then comes back down 32 while stepping right, so
        // every column starts on the same row.
        startP.translate(0, -32);
      }
      if (i % 2 == 1) {
        TUPort port = new TUPort("" + logicalFirstIndex);
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        logicalFirstIndex = logicalFirstIndex + 1;
        startP.translate(portWidth + 9, 32);
      }
    }
    // After 12 columns startP is 528 right of where it began, so -528 returns to the first column
    // and 96 drops to the second band.
    startP.translate(-528, 96);
    logicalFirstIndex = 25;
    j = 24;
    for (int i = 0; i < j; i++) {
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
        startP.translate(portWidth + 9, 32);
      }

    }

    // The second band also ends 528 right, so this lands 716 right of the start and 5 above the
    // first band.
    startP.translate(188, -101);
    // Numbers 49 to 52 follow on from the 48 ports above.
    logicalFirstIndex = 49;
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
