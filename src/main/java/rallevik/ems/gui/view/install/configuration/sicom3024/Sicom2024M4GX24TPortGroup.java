/*
 * Draws 24 alternating TD/TU ports in two rows and then a single row of four GH ports. It then
 * returns to the original start point and stacks two power ports, a sole-point port and an alarm
 * port in a column to its left. Each rectangle is a cursor position on the caller's Point plus the
 * group's bound origin.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom2024M4GX24TPortGroup extends AbstractPortGroup {
	private static final long serialVersionUID = 1L;

	public Sicom2024M4GX24TPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
			Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

  /**
   * txPortCount is not read. The 24 TX ports and 4 GH ports take indices logicalFirstIndex to
   * logicalFirstIndex+27, and the side ports take the fixed indices 201 to 204.
   */
  public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
    // The start is saved so the side column is placed from it rather than from the end of the GH
    // row.
    int x = startP.x;
    int y = startP.y;
  
   // Even i fills the lower row and moves up 32; odd i fills the upper row and moves back down and
   // right by portWidth+5.
   for (int i = 0; i < 24; i++) {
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
  
   // Twelve columns leave the cursor 12*(portWidth+5) right of the start. With width 35, the GH
   // ports begin 498 right and 5 up, then sit at 543, 588 and 633, each portWidth+10 apart.
   startP.translate(18, -5);
   for (int i = 0; i < 4; i++) {
    Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()), (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
    GHPort port = new GHPort("" + logicalFirstIndex);
    port.setBound(bound);
    this.addPort(port, logicalFirstIndex);
    logicalFirstIndex++;
    startP.translate(portWidth+10, 0);
   }
   
   
   startP.x = x;
   startP.y = y;
   // From a start (x,y), the side ports sit at x-29 with y-45, y-24, y-3 and y+19.
   startP.translate(-29, -45);
   
   Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()), (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
   // Indices 201 to 204 are fixed and do not depend on logicalFirstIndex.
   PowerPort port1 = new PowerPort("201");
   port1.setBound(bound);
   this.addPort(port1, 201);
   
   startP.translate(0, 21);
   bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()), (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
   PowerPort port2 = new PowerPort("202");
   port2.setBound(bound);
   this.addPort(port2, 202);
   
   startP.translate(0, 21);
   bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()), (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
   SolePointPort port3 = new SolePointPort("203");
   port3.setBound(bound);
   this.addPort(port3, 203);
  
   startP.translate(0, 22);
   bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()), (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
   AlarmPort port4 = new AlarmPort("204");
   port4.setBound(bound);
   this.addPort(port4, 204);
  }
}
