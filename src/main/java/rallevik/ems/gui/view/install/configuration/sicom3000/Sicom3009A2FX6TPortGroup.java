/*
 * Lays out the port drawing used by Sicom3009A2FX6TConfiguration. initPorts creates six numbered
 * TL/TR ports in three rows and two MV ports with consecutive keys, then fixed-key ports 201 to
 * 206. A single Point is moved by translate after each port, and each bound is that point plus the
 * group's bound origin, so every position depends on all the earlier steps. The configuration
 * builds this group with first index 1, giving keys 1 to 8, and looks ports up by those keys.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3009A2FX6TPortGroup extends AbstractPortGroup
{
   public Sicom3009A2FX6TPortGroup(String name, int txPortCount,
                                 int portWidth, int portHeight,
                                 int logicalFirstIndex, Point startP)
   {
      super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
   }

   /**
    * Moves startP in place and leaves it at the last port's position. logicalFirstIndex is a local
    * copy.
    */
   public void initPorts(int txPortCount, int portWidth, int portHeight,
                         int logicalFirstIndex, Point startP)
   {
      // init 3 TLPort 3 TRPort
      startP.translate(20, 171);
      for (int i = 0; i < 6; i++)
      {
         Rectangle2D bound = new Rectangle2D.Float(
             (float)(startP.getX() + getBound().getX()),
             (float)(startP.getY() + getBound().getY()), portWidth,
             portHeight);
         // Rows climb by 47. Left ports sit at x 20 with y 171, 124 and 77, and right ports sit 34
         // further right at x 54.
         if (i % 2 == 0) // left port
         {
            TLPort port = new TLPort(logicalFirstIndex + ""); // port name
            port.setBound(bound);
            addPort(port, logicalFirstIndex);
            startP.translate(34, 0); // transform the point
         }
         else // right port
         {
            TRPort port = new TRPort(logicalFirstIndex + ""); // port name
            port.setBound(bound);
            addPort(port, logicalFirstIndex);
            if (i == 5)
            {
               // From the last right port at (54,77) the point jumps to (49,-23), the first MV
               // position. That is 47 higher than in the four-port group because of the extra row.
               startP.translate( -5, -100);
            }
            else
            {
               // Returns to the left column one row up, for example from (54,171) to (20,124).
               startP.translate( -34, -47);
            }
         }
         // With first index 1, the TL keys are 1, 3 and 5 and the TR keys are 2, 4 and 6. The MV
         // ports continue at 7 and 8.
         logicalFirstIndex++;
      }

      // init 2 MV port
      for (int i = 0; i < 2; i++)
      {

         Rectangle2D bound = new Rectangle2D.Float(
             (float)(startP.getX() + getBound().getX()),
             (float)(startP.getY() + getBound().getY()), portWidth,
             portHeight);
         MVPort port = new MVPort(logicalFirstIndex + ""); // port name
         port.setBound(bound);
         addPort(port, logicalFirstIndex);
         if (i == 0)
         {
            // The MV ports are stacked, at (49,-23) and then (49,-64).
            startP.translate(0, -41);
         }
         else
         {
            startP.translate( -34, 0);
         }
         logicalFirstIndex++;
      }

      // init power port
      startP.translate(0,47);
      startP.translate(34,0);
      startP.translate( -25, -101);

      Rectangle2D bound = new Rectangle2D.Float(
          (float)(startP.getX() + getBound().getX()),
          (float)(startP.getY() + getBound().getY()), portWidth,
          portHeight);
      // The configuration fetches these fixed keys as its power, run, ring, alarm and
      // mirrored-link ports.
      PowerPort port = new PowerPort("201"); // port name
      port.setBound(bound);
      addPort(port, 201);
      // Ports 201 to 204 share one row at x 24, 38, 52 and 66.
      startP.translate(14,0);

      bound = new Rectangle2D.Float(
          (float)(startP.getX() + getBound().getX()),
          (float)(startP.getY() + getBound().getY()), portWidth,
          portHeight);
      port = new PowerPort("202");
      port.setBound(bound);
      addPort(port, 202);
      startP.translate(14,0);

      bound = new Rectangle2D.Float(
          (float)(startP.getX() + getBound().getX()),
          (float)(startP.getY() + getBound().getY()), portWidth,
          portHeight);
      SolePointPort port2 = new SolePointPort("203"); // port name
      port2.setBound(bound);
      addPort(port2, 203);
      startP.translate(14,0);

      bound = new Rectangle2D.Float(
          (float)(startP.getX() + getBound().getX()),
          (float)(startP.getY() + getBound().getY()), portWidth,
          portHeight);
      port2 = new SolePointPort("204"); // port name
      port2.setBound(bound);
      addPort(port2, 204);

      // Moves to a second row 23 lower, putting port 205 at (66,-95). Port 206 then sits 14 to its
      // left at (52,-95).
      startP.translate(0,23);

      bound = new Rectangle2D.Float(
          (float)(startP.getX() + getBound().getX()),
          (float)(startP.getY() + getBound().getY()), portWidth,
          portHeight);
      AlarmPort port3 = new AlarmPort("205"); //port name
      port3.setBound(bound);
      addPort(port3, 205);
      startP.translate( -14,0);

      bound = new Rectangle2D.Float(
          (float)(startP.getX() + getBound().getX()),
          (float)(startP.getY() + getBound().getY()), portWidth,
          portHeight);
      port2 = new SolePointPort("206"); //port name
      port2.setBound(bound);
      addPort(port2, 206);
   }
}
