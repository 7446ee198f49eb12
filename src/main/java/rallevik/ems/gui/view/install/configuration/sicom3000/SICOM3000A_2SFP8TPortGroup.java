/*
 * Lays out a fixed panel of eight FE ports, two GV ports and five status ports. initPorts walks
 * one running point, the caller's Point moved in place, upward through a two-column grid. It adds
 * each port at that point offset by the group's bound origin and numbers data ports from
 * logicalFirstIndex. Its txPortCount argument only decides which row gap is wider, because the
 * loop counts are fixed.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 *  SICOM3000A
 */
public class SICOM3000A_2SFP8TPortGroup extends AbstractPortGroup{
  /**
   * Passes every argument straight to the base group and keeps no state of its own.
   */
  public SICOM3000A_2SFP8TPortGroup(String name,
                     int txPortCount,
                     int portWidth,
                     int portHeight,
                     int logicalFirstIndex,
                     Point startP){
    super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
 }

  /**
   * initPorts
   *
   * @param txPortCount int
   * @param portWidth int
   * @param portHeight int
   * @param logicalFirstIndex int
   * @param startP Point
   */
  public void initPorts(int txPortCount, int portWidth, int portHeight,
                        int logicalFirstIndex, Point startP){
    // Starts at the bottom-left FE slot, so (0,100) becomes (23,288).
    startP.translate(23, 188);
    for(int i=0; i<8; i++){
      Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() +
          getBound().getX()), (float) (startP.getY() + getBound().getY()),
                                                portWidth,
                                                portHeight);
      if(i%2 == 0){
          TLPort port = new TLPort("" + logicalFirstIndex);
          port.setBound(bound);
          addPort(port, logicalFirstIndex);
          startP.translate(40, 0);
      }else{
        TRPort port = new TRPort("" + logicalFirstIndex);
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        // Each row is normally 50 above the last. The step after an odd i equal to txPortCount-4
        // is 67 instead: with txPortCount 7 this happens after i=3, so the third row sits 67 above
        // the second. An even txPortCount-4 never matches.
        if(i==txPortCount-4){
          startP.translate(-40, -67);
        }else{
          startP.translate(-40, -50);
        }
      }
      logicalFirstIndex++;
    }

    // After the last pair the point is at the left column one row up, and 15 more raises it to the
    // GV row.
    startP.translate(0, -15);

    // Two GV ports side by side, numbered after the eight FE ports, for example 9 and 10 from a
    // first index of 1.
    for(int i=0; i<2; i++){
      Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() +
          getBound().getX()), (float) (startP.getY() + getBound().getY()),
                                                portWidth,
                                                portHeight);
      if(i%2 == 0){
          GVPort port = new GVPort("" + logicalFirstIndex);
          port.setBound(bound);
          addPort(port, logicalFirstIndex);
          startP.translate(40, 0);
      }else{
        GVPort port = new GVPort("" + logicalFirstIndex);
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        startP.translate(-40, -50);
      }
      logicalFirstIndex++;
    }

    // Together these move the point 11 left and 33 up from where the GV loop left it, which is 50
    // above the GV row.
    startP.translate(-5, -50);
    startP.translate(-6, 17);
    // Saved so the alarm port can be placed relative to the first power port after the row has
    // moved on.
    int x = startP.x;
    int y = startP.y;
    Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() +
        getBound().getX()), (float) (startP.getY() + getBound().getY()),
                                              portWidth,
                                              portHeight);
    // Power ports 201 and 202 and single-point ports 203 and 204 run 15 apart in one row.
    PowerPort port1 = new PowerPort("201");
    port1.setBound(bound);
    addPort(port1, 201);
    startP.translate(15,0);

    bound = new Rectangle2D.Float((float) (startP.getX() +
                                           getBound().getX()), (float) (startP.getY() + getBound().getY()),
                                  portWidth,
                                  portHeight);
    PowerPort port2 = new PowerPort("202");
    port2.setBound(bound);
    addPort(port2, 202);
    startP.translate(15,0);

    bound = new Rectangle2D.Float((float) (startP.getX() +
                                           getBound().getX()), (float) (startP.getY() + getBound().getY()),
                                  portWidth,
                                  portHeight);
    SolePointPort port3 = new SolePointPort("203");
    port3.setBound(bound);
    addPort(port3, 203);
    startP.translate(15,0);

    bound = new Rectangle2D.Float((float) (startP.getX() +
                                           getBound().getX()), (float) (startP.getY() + getBound().getY()),
                                  portWidth,
                                  portHeight);
    SolePointPort port4 = new SolePointPort("204");
    port4.setBound(bound);
    addPort(port4, 204);

    // alarm port goes below the power port row
    startP.x = x;
    startP.y = y;
    // 23 below the first power port, at the same x.
    startP.translate(0,23);
    bound = new Rectangle2D.Float((float) (startP.getX() +
                                           getBound().getX()), (float) (startP.getY() + getBound().getY()),
                                  portWidth,
                                  portHeight);
    AlarmPort port5 = new AlarmPort("205");
    port5.setBound(bound);
    addPort(port5, 205);
  }

}
