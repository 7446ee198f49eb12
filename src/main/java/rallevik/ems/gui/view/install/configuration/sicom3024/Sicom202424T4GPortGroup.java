/*
 * Places a given number of alternating TD/TU ports in two rows, then four MH ports to their right,
 * each relative to the group's bound origin. The start point is used as a moving cursor and is
 * left at the final position.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom202424T4GPortGroup extends AbstractPortGroup {
  public Sicom202424T4GPortGroup(
      String name, 
      int txPortCount,
      int portWidth, 
      int portHeight, 
      int logicalFirstIndex, 
      Point startP) {
    super(name, txPortCount, portWidth,  portHeight, logicalFirstIndex, startP);
  }
  
  public void initPorts(
		  int txPortCount, 
		  int portWidth, 
		  int portHeight, 
		  int logicalFirstIndex, 
		  Point startP) {
   // An even i sits in the lower row and moves the cursor up 32; an odd i sits above it and moves
   // back down and right by portWidth+5. With width 35, columns are 40 apart; an odd txPortCount
   // leaves the cursor 32 up.
   for (int i = 0; i < txPortCount; i++) {
    Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()), (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
    if (i%2 == 0) {
      TDPort port = new TDPort("" + logicalFirstIndex);
      port.setBound(bound);
      this.addPort(port, logicalFirstIndex);
      logicalFirstIndex++;
      startP.translate(0, -32);
    }
    
    if (i%2 == 1) {
      TUPort port = new TUPort("" + logicalFirstIndex);
      port.setBound(bound);
      this.addPort(port, logicalFirstIndex);
      logicalFirstIndex++;
      startP.translate(portWidth+5, 32);
    }
   }
   
   // With 24 ports starting at (-6,23), the cursor is at (474,23), so the MH ports start at
   // (604,18).
   startP.translate(130, -5);
   for (int i = 0; i < 4; i++) {
    Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()), (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
    if (i%2 == 0) {
      MHPort port = new MHPort("" + logicalFirstIndex);
      port.setBound(bound);
      this.addPort(port, logicalFirstIndex);
      logicalFirstIndex++;
      startP.translate(0, -32);
    }
    
    if (i%2 == 1) {
      MHPort port = new MHPort("" + logicalFirstIndex);
      port.setBound(bound);
      this.addPort(port, logicalFirstIndex);
      logicalFirstIndex++;
      // MH columns are portWidth+15 apart, giving (604,18), (604,-14), (654,18) and (654,-14),
      // with indices 25 to 28 when numbering starts at 1.
      startP.translate(portWidth+15, 32);
    }
   }
  }
}
