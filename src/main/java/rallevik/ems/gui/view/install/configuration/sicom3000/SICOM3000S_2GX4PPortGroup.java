/*
 * Places the icons of the SICOM3000S-2GX4P panel: four electrical ports alternating TLPort and
 * TRPort in a two-column grid, two GVPort optical ports side by side, then two PowerPorts, two
 * SolePointPorts and an AlarmPort under keys 201 to 205. Each rectangle is the moving point plus
 * the origin of the group's bound. The point is set to absolute coordinates before the optical
 * block and again before the status block, so only the electrical ports depend on the incoming
 * startP.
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

public class SICOM3000S_2GX4PPortGroup extends AbstractPortGroup
{
  public SICOM3000S_2GX4PPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
  {
    super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
  }

  public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
  {
    // With startP at (0,100), the four electrical ports land at (23,288), (63,288), (23,238) and
    // (63,238).
    startP.translate(23,188);
    for (int i=0; i<4; i++)
    {
      Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth/*total width*/, portHeight/*total height*/);
      if (i % 2 == 0) //偶数
      {
        TLPort port = new TLPort(logicalFirstIndex + "");
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        startP.translate(40, 0);
      }
      else
      {
        TRPort port = new TRPort(logicalFirstIndex + "");
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        // After the second port of a pair, the next row starts 50 higher, or 67 higher when i
        // equals txPortCount minus 4.
        if (i == (txPortCount - 4))
          startP.translate(-40, -67);
        else
          startP.translate(-40, -50);
        
      }
      // With logicalFirstIndex 1, the electrical ports take keys 1 to 4 and the optical ports 5
      // and 6.
      logicalFirstIndex ++;
    }
    // The point becomes (18,73) whatever its incoming value, which puts the optical ports at
    // (18,73) and (58,73).
    startP.x = 23;
    startP.y = 88;
    startP.translate(-5, -15);
    for (int i=0; i<2; i++)
    {
      Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth/*total width*/, portHeight/*total height*/);
      if (i % 2 == 0) //偶数
      {
        GVPort port = new GVPort(logicalFirstIndex + "");
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        startP.translate(40, 0);
      }
      else
      {
        GVPort port = new GVPort(logicalFirstIndex + "");
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        startP.translate(-40, -50);
      }
      logicalFirstIndex ++;
    }

    // Resetting to (12,-10) puts the power ports at x 12 and 27, the single-point ports at 42 and
    // 57, and the alarm port at 108.
    startP.x = 18;
    startP.y = -27;
    startP.translate(-6, 17);
    Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth/*total width*/,
        portHeight/*total height*/);
    PowerPort port1 = new PowerPort(201+"");
    port1.setBound(bound);
    addPort(port1, 201);
    
    startP.translate(15, 0);
    bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
    PowerPort port2 = new PowerPort(202+"");
    port2.setBound(bound);
    addPort(port2, 202);

    startP.translate(15, 0);
    bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
    SolePointPort port3 = new SolePointPort(203+"");
    port3.setBound(bound);
    addPort(port3, 203);

    startP.translate(15, 0);
    bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
    SolePointPort port4 = new SolePointPort(204+"");
    port4.setBound(bound);
    addPort(port4, 204);

    startP.translate(51, 0);
    bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
    AlarmPort port5 = new AlarmPort(205+"");
    port5.setBound(bound);
    addPort(port5, 205);
  }
  
}
