/*
 * Builds the port layout for a shelf drawing. initPorts creates six numbered ports, alternating TL
 * and TR and then two MV, followed by fixed-key ports 201 to 206: two PowerPort, three
 * SolePointPort and one AlarmPort. Each position comes from a single Point that translate moves
 * after every port, so each offset depends on all the steps before it. A port's bound is that
 * walking point plus the group's own bound origin, and addPort registers each port under its
 * numeric key.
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

public class Sicom3009A2FX4TPortGroup extends AbstractPortGroup
{
   public Sicom3009A2FX4TPortGroup(String name, int txPortCount,
                                 int portWidth, int portHeight,
                                 int logicalFirstIndex, Point startP)
   {
      super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
   }

   /**
    * Moves the caller's startP in place, so after the call it holds the last port's position
    * rather than the origin. logicalFirstIndex is a local copy, so the caller's value is
    * unchanged.
    */
   public void initPorts(int txPortCount, int portWidth, int portHeight,
                         int logicalFirstIndex, Point startP)
   {
      // init 2 TLPort 2 TRPort
      startP.translate(20, 171);
      for (int i = 0; i < 4; i++)
      {
         Rectangle2D bound = new Rectangle2D.Float(
             (float)(startP.getX() + getBound().getX()),
             (float)(startP.getY() + getBound().getY()), portWidth,
             portHeight);
         // Even i is the left port of a row and odd i the right one, 34 further right. Traced: TL
         // (20,171), TR (54,171), TL (20,124), TR (54,124).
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
            if (i == 3)
            {
               // After the last right port the point jumps from (54,124) to (49,24), which is the
               // first MV position.
               startP.translate( -5, -100);
            }
            else
            {
               // Returns to the left column one row up, so (54,171) becomes (20,124).
               startP.translate( -34, -47);
            }
         }
         // Keys are consecutive. With a first index of 1 these ports get keys 1 to 4, and the MV
         // ports continue at 5 and 6.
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
            // The second MV port sits 41 above the first, so (49,24) is followed by (49,-17).
            startP.translate(0, -41);
         }
         else
         {
            // Leaves the point at (15,-17). The power block below first undoes this with +34.
            startP.translate( -34, 0);
         }
         logicalFirstIndex++;
      }

      // init power port

      startP.translate(34,0);
      // The net result is (24,-118), which is where the power block starts.
      startP.translate( -25, -101);

      Rectangle2D bound = new Rectangle2D.Float(
          (float)(startP.getX() + getBound().getX()),
          (float)(startP.getY() + getBound().getY()), portWidth,
          portHeight);
      // These ports use fixed keys 201 to 206 instead of continuing logicalFirstIndex, so a lookup
      // by these numbers finds them however many numbered ports came first.
      PowerPort port = new PowerPort("201"); // port name
      port.setBound(bound);
      addPort(port, 201);
      // Ports 201 to 204 share one row 14 apart, at x 24, 38, 52 and 66.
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

      // Drops 23 to a second row, putting port 205 at (66,-95). Port 206 then sits 14 to its left
      // at (52,-95).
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
