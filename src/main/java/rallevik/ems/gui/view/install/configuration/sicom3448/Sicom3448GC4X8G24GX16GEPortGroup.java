/*
 * Places ports for a two-band shelf and registers each under its number, which refresh matches
 * against ifIndex minus 1000000. initPorts steps one Point, startP, in place through five blocks:
 * 24 TDPort/TUPort ports from 1 in the top band, 24 GHPorts from 25 in the lower band, two 8-port
 * GHPort blocks numbered from 33 and 41, and four GHPorts from 49 up to the right. Every block
 * pairs ports into columns 32 apart vertically and portWidth + 9 apart horizontally, and each
 * block starts from wherever the previous one left startP.
 */
package rallevik.ems.gui.view.install.configuration.sicom3448;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;

public class Sicom3448GC4X8G24GX16GEPortGroup extends AbstractPortGroup {

  public Sicom3448GC4X8G24GX16GEPortGroup(String name, int txPortCount,
                                       int portWidth,
                                       int portHeight, int logicalFirstIndex,
                                       Point startP) {
    super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
  }

  // 端口按列上下交替排布,偶数序号在下、奇数序号在上
  public void initPorts(int txPortCount, int portWidth, int portHeight,
                           int logicalFirstIndex, Point startP) {
    // 24 ports make 12 columns of 44 for width 35, leaving startP 528 right of the start on its
    // original row.
    int j = 24;
    for (int i = 0; i < j; i++) {
      // Taken before startP moves, so the port sits where the previous iteration left it, offset
      // by the group's bound origin.
      java.awt.geom.Rectangle2D bound = new java.awt.geom.Rectangle2D.Float(
          (float) (startP.getX() + getBound().getX()),
          (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
      if (i % 2 == 0) {
        TDPort port = new TDPort("" + logicalFirstIndex);
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        logicalFirstIndex = logicalFirstIndex + 1;
        // Up for the partner port; the odd branch steps back down 32 as it moves right, so each
        // column starts on the same row.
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

    // Going back 535 after the 528 advance puts the lower band 7 left of the first column and 88
    // below it.
    startP.translate(-535, 88);
    // This band is numbered 25 to 48, all as GHPort.
    logicalFirstIndex = 25;
    j = 24;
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
    // The lower band also ends 528 right of where it began, so this block starts 264 back, at that
    // band's seventh column, on the same row.
    startP.translate(-264, 0);
    // Eight ports numbered 33 to 40 in four columns, which end 176 further right.
    logicalFirstIndex = 33;
    j = 8;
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
    // 95 on from there on the same row, for ports 41 to 48.
    startP.translate(95, 0);
    logicalFirstIndex = 41;
    j = 8;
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
    // After that block startP is 704 right of the first band's start and 88 below; 13 right and 94
    // up places ports 49 to 52 6 above the top band.
    startP.translate(13, -94);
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
