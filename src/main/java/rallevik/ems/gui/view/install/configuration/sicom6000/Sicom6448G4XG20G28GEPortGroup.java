/*
 * Builds the port layout of the 6448G_4XG20G28GE panel. It places two rows of twelve two-port
 * columns and then two more columns, 52 ports numbered 1 to 52 without gaps. Each column places a
 * lower port and then one 32 pixels above it, and columns are portWidth+9 apart, 44 pixels for
 * width 35. The caller's start point is moved through the whole layout with translate, so each
 * block starts where the previous one ended.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom6448G4XG20G28GEPortGroup extends AbstractPortGroup {
    public Sicom6448G4XG20G28GEPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    /**
     * Lays out the ports column by column, two per column (lower one first).
     */
    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
      // From (23,13), the 12 columns sit at x 23 to 507 and take indexes 1 to 24, with a TDPort
      // below and a TUPort above in each. The point ends at (551,13).
      for (int i = 0; i < 24; i++) {
        Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
            (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);

        if (i % 2 == 0) {
          TDPort port = new TDPort(String.valueOf(logicalFirstIndex));
          port.setBound(bound);
          addPort(port, logicalFirstIndex);
          logicalFirstIndex++;
          startP.translate(0, -32);
        }
        if (i % 2 == 1) {
          TUPort port = new TUPort(String.valueOf(logicalFirstIndex));
          port.setBound(bound);
          addPort(port, logicalFirstIndex);

          logicalFirstIndex++;
          startP.translate(portWidth + 9, 32);
        }
      }
    // Moving left 528, exactly twelve 44-pixel pitches, returns to x 23 for the second row at y
    // 109. That row takes indexes 25 to 48 with the same TDPort/TUPort pairs.
    startP.translate(-528, 96);
     for (int i = 0; i < 24; i++) {
       Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
           (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);

       if (i % 2 == 0) {
         TDPort port = new TDPort(String.valueOf(logicalFirstIndex));
         port.setBound(bound);
         addPort(port, logicalFirstIndex);
         logicalFirstIndex++;
         startP.translate(0, -32);
       }
       if (i % 2 == 1) {
         TUPort port = new TUPort(String.valueOf(logicalFirstIndex));
         port.setBound(bound);
         addPort(port, logicalFirstIndex);

         logicalFirstIndex++;
         startP.translate(portWidth + 9, 32);
       }
     }      
     // The second row ended at (551,109), and moving right 188 and up 100 gives (739,9). The two
     // GHPort columns there, at x 739 and 783, take indexes 49 to 52.
     startP.translate(188, -100);
      for (int i = 0; i < 4; i++) {
        Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
        (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
        if (i % 2 == 0) {
          GHPort port = new GHPort(String.valueOf(logicalFirstIndex));
          port.setBound(bound);
          addPort(port, logicalFirstIndex);
          logicalFirstIndex++;
          startP.translate(0, -32);
        }
        if (i % 2 == 1) {
          GHPort port = new GHPort(String.valueOf(logicalFirstIndex));
          port.setBound(bound);
          addPort(port, logicalFirstIndex);
          logicalFirstIndex++;
          startP.translate(portWidth + 9, 32);
        }
      }  
    }
}
