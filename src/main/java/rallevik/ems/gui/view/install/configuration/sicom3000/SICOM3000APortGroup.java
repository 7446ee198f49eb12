/*
 * Lays out the ports of a SICOM3000A panel from three counts: FE ports (txPortCount), FX ports and
 * GX ports. initPorts places up to six FE ports in a two-column grid that rises from the bottom.
 * It then places the remaining data ports in a block above, and then five status ports with the
 * fixed indices 201 to 205 in one row. Each bound is the running point plus the group's own bound
 * origin, and the running point is the caller's Point, moved in place. The counts must be stored
 * before initPorts runs, because it reads the fields rather than its txPortCount argument.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM3000APortGroup extends AbstractPortGroup{

  /**
   * FE port count. The first six go in the lower grid, and any beyond six join the FX and GX ports
   * in the upper block.
   */
  int txPortCount = 6;

  public int getTxPortCount() {
    return txPortCount;
  }

  public void setTxPortCount(int txPortCount) {
    this.txPortCount = txPortCount;
  }

  public int getFxPortCount() {
    return fxPortCount;
  }

  public void setFxPortCount(int fxPortCount) {
    this.fxPortCount = fxPortCount;
  }

  public int getGxPortCount() {
    return gxPortCount;
  }

  public void setGxPortCount(int gxPortCount) {
    this.gxPortCount = gxPortCount;
  }

  int fxPortCount = 0;
  int gxPortCount = 0;

  /**
   * Leaves the FE count at its default of 6 and the FX and GX counts at 0. The txPortCount given
   * here only reaches the base class.
   */
  public SICOM3000APortGroup(String name,
                    int txPortCount,
                    int portWidth,
                    int portHeight,
                    int logicalFirstIndex,
                    Point startP){
    super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
  }
  public SICOM3000APortGroup(String name,
                         int txPortCount,
                         int fxPortCount,
                         int gxPortCount,
                         int portWidth,
                         int portHeight,
                         int logicalFirstIndex,
                         Point startP){
  // The counts are stored only after super returns, and the configuration sets them again through
  // the setters before it calls initPorts.
  super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    this.txPortCount = txPortCount;
    this.fxPortCount = fxPortCount;
    this.gxPortCount = gxPortCount;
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
    // Moves the caller's point to the bottom-left FE slot, so the configuration's (0,100) becomes
    // (38,294).
    startP.translate(38, 194);
    // At most six FE ports go in the lower grid.
    int txnum = 6;
    if(this.txPortCount>=6){
      txnum = 6;
    }else{
      txnum = this.txPortCount;
    }
    for(int i=0; i<txnum; i++){
      Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() +
          getBound().getX()), (float) (startP.getY() + getBound().getY()),
                                                portWidth,
                                                portHeight);
      // Even i sits on the left and steps 40 right. Odd i sits on the right and steps back left
      // and 42 up. Ports 1 and 2 therefore share the bottom row, and ports 3 and 4 share the row
      // above.
      if(i%2 == 0){
          TLPort port = new TLPort("" + logicalFirstIndex);
          port.setBound(bound);
          addPort(port, logicalFirstIndex);
          startP.translate(40, 0);
      }else{
        TRPort port = new TRPort("" + logicalFirstIndex);
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        startP.translate(-40, -42);
      }
      logicalFirstIndex++;
    }
    // With fewer than six FE ports the point rises one more row. With 4 ports it goes from
    // (38,210) to (38,168), which is where six ports leave it.
    if(6-txnum>0){
      startP.translate(0, -42);
    }
    startP.translate(0, -33);
    // Upper block size is FX plus GX plus any FE ports past six. For example, 8 FE, 0 FX and 1 GX
    // gives 3.
    int xportnum = 3;
    if(this.txPortCount-6>0){
     xportnum = fxPortCount + gxPortCount + (this.txPortCount-6);
    }else{
     xportnum = fxPortCount + gxPortCount;
    }
    for(int i=0; i<xportnum; i++){
      Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() +
          getBound().getX()), (float) (startP.getY() + getBound().getY()),
                                                portWidth,
                                                portHeight);
      // Only i of 0, 1 and 2 add a port: two left ports stacked 45 apart, then a right port on the
      // lower row. Higher i only advance the index.
      if(i==0){
          TLPort port = new TLPort("" + logicalFirstIndex);
          port.setBound(bound);
          addPort(port, logicalFirstIndex);
          startP.translate(0, -45);
      }else if(i==1){
        TLPort port = new TLPort("" + logicalFirstIndex);
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        startP.translate(40, 45);
      }else if(i==2){
        TRPort port = new TRPort("" + logicalFirstIndex);
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        startP.translate(0, -45);
      }
      logicalFirstIndex++;
    }
    // Brings the point to where three upper ports would leave it, 40 right and 45 up from the
    // block start. The one exception is when a single port was placed, in which case the point
    // stays 40 further left.
    if(3-xportnum>0){
      if(3-xportnum==1){
        startP.translate(0, -45);
      }else if(3-xportnum==2){

      }else{
        startP.translate(40, -45);
      }
    }

    startP.translate(40, 0);

    // Together with the 40 step above, this nets 65 left and 100 up, which is the start of the
    // status row.
    startP.translate(-105, -100);

    Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() +
        getBound().getX()), (float) (startP.getY() + getBound().getY()),
                                              portWidth,
                                              portHeight);
    // Two power ports and two single-point ports sit 15 apart, and the alarm port sits 51 further
    // right.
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
    startP.translate(51,0);

    bound = new Rectangle2D.Float((float) (startP.getX() +
                                           getBound().getX()), (float) (startP.getY() + getBound().getY()),
                                  portWidth,
                                  portHeight);
    AlarmPort port5 = new AlarmPort("205");
    port5.setBound(bound);
    addPort(port5, 205);
  }
}
