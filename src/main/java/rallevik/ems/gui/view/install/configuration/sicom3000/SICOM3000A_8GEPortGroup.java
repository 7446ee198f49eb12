/*
 * Lays out the clickable regions of the eight-port panel. initPorts walks one mutable Point across
 * the panel, and at each stop it builds a rectangle from the point plus the group bounds,
 * registers a port under its key, then moves the point on. Front ports take consecutive keys from
 * logicalFirstIndex; the power, status and alarm items take the fixed keys 201 to 205.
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

public class SICOM3000A_8GEPortGroup extends AbstractPortGroup {


  public SICOM3000A_8GEPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
    super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
  }

  @Override
  public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
    int i;
    // startP is translated in place, so every later position depends on each earlier move.
    // Reordering or dropping a step shifts all items after it.
    startP.translate(23, 188);  //参数分别是 x方向上的位移，y 方向上的位移

    // Even i makes a left port and steps 40 right; odd i makes a right port and steps back 40 and
    // up, so ports pair into rows drawn upward. Starting from (0,100), port 1 sits at (23,288) and
    // port 2 at (63,288), both before the group bound offset.
    for (i = 0; i < 8; i++) {
      Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                                                (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
      if (i % 2 == 0) {
        TLPort port = new TLPort(logicalFirstIndex + "");
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        startP.translate(40, 0);
      }
      else {
        TRPort port = new TRPort(logicalFirstIndex + "");
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        //右侧端口画完后回到左侧并上移一行
        if (i == txPortCount-4)
          startP.translate(-40, -67);
        else
        startP.translate(-40, -50);
      }
      logicalFirstIndex++;

    }
    
    startP.translate(-5,-15);

    // This loop only moves the point and advances the index by two; it adds no ports.
    for (i = 0; i < 2; i++) {
      if (i % 2 == 0)
        startP.translate(40, 0);
      else
        startP.translate(-40, -50);

      logicalFirstIndex++;
    }

    startP.translate(0, -50);
    startP.translate(-6, 17);

    Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                                              (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
    // These keys match the ones refresh reads. The two power items and two single-point items sit
    // 15 apart, and the alarm item sits 51 further right.
    PowerPort port1 = new PowerPort("201");
    port1.setBound(bound);
    addPort(port1, 201);

    startP.translate(15, 0);

    bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                                  (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
    PowerPort port2 = new PowerPort("202");
    port2.setBound(bound);
    addPort(port2, 202);

    startP.translate(15, 0);

    bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                                  (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
    SolePointPort port3 = new SolePointPort("203");
    port3.setBound(bound);
    addPort(port3, 203);

    startP.translate(15, 0);

    bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                                  (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
    SolePointPort port4 = new SolePointPort("204");
    port4.setBound(bound);
    addPort(port4, 204);

    startP.translate(51, 0);

    bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                                  (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
    AlarmPort port5 = new AlarmPort("205");
    port5.setBound(bound);
    addPort(port5, 205);

  }

}
