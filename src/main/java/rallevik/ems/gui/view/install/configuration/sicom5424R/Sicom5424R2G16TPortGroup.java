/*
 * Builds the 5424R2G16T layout in one initPorts pass that moves a single Point. It places sixteen
 * ports in columns and two more in a row to their right, then places the items keyed 200 to 203
 * from the saved start. Each item is stored with addPort under its number, the same number refresh
 * uses to find it. The caller's Point is changed in place and ends at the backup power item's
 * position.
 */
package rallevik.ems.gui.view.install.configuration.sicom5424R;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * <p>
 * Title: Sicom5424R2G16TPortGroup
 * </p>
 * Lays out 18 numbered ports plus run, alarm and power indicators, each offset by the group
 * bound's origin.
 */
public class Sicom5424R2G16TPortGroup
    extends AbstractPortGroup {
  public Sicom5424R2G16TPortGroup(String name, int txPortCount,
                                  int portWidth, int portHeight,
                                  int logicalFirstIndex, Point startP) {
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
  public void initPorts(int txPortCount, int portWidth,
                        int portHeight, int logicalFirstIndex, Point startP) {
    int x = startP.x;
    int y = startP.y;
    // The columns match the 16-port layout: 58 pixels between stacked ports and 59 between
    // columns. The sixth column stops after one port because j >= 0 always holds, giving ports 1
    // to 16 with first index 1.
    for (int i = 0; i < 6; i++) {
      for (int j = 0; j < 3; j++) {
        Rectangle2D bound = new Rectangle2D.Float(
            (float) (startP.getX() + getBound().getX()),
            (float) (startP.getY() + getBound().getY()),
            portWidth,
            portHeight);
        //端口状态
        SolePointPort port = new SolePointPort("" + logicalFirstIndex);
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        logicalFirstIndex++;
        if (i == 5 && j >= 0) {
          break;
        }
        startP.translate(0, -58);
      }
      if (i < 5) {
        startP.translate(59, 174);
      }
      else {
        // Taken only after the sixth column: from its x of 339 (start 44), the point moves 177
        // right to 516 on the start row, where the extra ports begin.
        startP.translate(177, 0);
      }
    }
    // Ports 17 and 18 continue the numbering side by side, 59 pixels apart, at (516, 128) and
    // (575, 128) before the group origin is added.
    for (int i = 0; i < 2; i++) {
      Rectangle2D bound = new Rectangle2D.Float(
          (float) (startP.getX() + getBound().getX()),
          (float) (startP.getY() + getBound().getY()),
          portWidth,
          portHeight);
      SolePointPort port = new SolePointPort("" + logicalFirstIndex);
      port.setBound(bound);
      addPort(port, logicalFirstIndex);
      logicalFirstIndex++;
      startP.translate(59, 0);
    }
    // 设备状态
    startP.setLocation(x, y);
    startP.translate(105, 60);
    Rectangle2D bound = new Rectangle2D.Float(
        (float) (startP.getX() + getBound().getX()),
        (float) (startP.getY() + getBound().getY()),
        portWidth,
        portHeight);
    SolePointPort port = new SolePointPort("200");
    port.setBound(bound);
    addPort(port, 200);
    // 告警状态
    startP.translate(0, -13);
    bound = new Rectangle2D.Float(
        (float) (startP.getX() + getBound().getX()),
        (float) (startP.getY() + getBound().getY()),
        portWidth,
        portHeight);
    AlarmPort port3 = new AlarmPort("203");
    port3.setBound(bound);
    addPort(port3, 203);
    // 电源状态
    startP.translate(30, 13);
    bound = new Rectangle2D.Float(
        (float) (startP.getX() + getBound().getX()),
        (float) (startP.getY() + getBound().getY()),
        portWidth,
        portHeight);
    PowerPort port1 = new PowerPort("201");
    port1.setBound(bound);
    addPort(port1, 201);
    // 备用电源状态
    startP.translate(0, -13);
    bound = new Rectangle2D.Float(
        (float) (startP.getX() + getBound().getX()),
        (float) (startP.getY() + getBound().getY()),
        portWidth,
        portHeight);
    PowerPort port2 = new PowerPort("202");
    port2.setBound(bound);
    addPort(port2, 202);
  }
}
