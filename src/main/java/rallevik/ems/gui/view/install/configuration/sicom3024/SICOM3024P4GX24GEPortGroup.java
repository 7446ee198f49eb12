/*
 * Lays out the port icons of one device panel by giving each port a rectangle and a logical index
 * inside the group. initPorts resets the caller's start point and moves it like a cursor. It
 * places two banks of twelve alternating TD/TU ports, then a block of four GH ports, then a fixed
 * cluster of power, sole-point and alarm ports. Each rectangle is the cursor position offset by
 * the group's own bound origin, so moving the group moves all its ports.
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

public class SICOM3024P4GX24GEPortGroup extends AbstractPortGroup {

	private static final long serialVersionUID = -509110811585807344L;

  /**
   * Passes every layout argument unchanged to the superclass.
   */
  public SICOM3024P4GX24GEPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
    super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
  }

  /**
   * txPortCount is not read, because the bank sizes are fixed at 12, 12 and 4. The numbered ports
   * therefore run from logicalFirstIndex to logicalFirstIndex+27, for example 1 to 28.
   */
  public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
	  // The passed Point is overwritten and then changed in place, so the caller's object is left
	  // at the last cursor position.
	  startP.x = 180;
	  startP.y = 20;
	  for( int i = 0; i < 12; i++){
		  Rectangle2D bound = new Rectangle2D.Float( (float)(startP.getX() + this.getBound().getX()),(float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
		  
		  // An even step fills the lower row and moves up 35; an odd step fills the upper row and
		  // moves back down 35 and right 40. Each column holds one pair: (180,20), then (180,-15),
		  // then (220,20).
		  if(i%2 == 0){
			  TDPort port = new TDPort(logicalFirstIndex + "");
			  port.setBound(bound);
			  this.addPort(port, logicalFirstIndex);
			  startP.translate(0, -35);
		  }else{
			  TUPort port = new TUPort(logicalFirstIndex + "");
			  port.setBound(bound);
			  this.addPort(port, logicalFirstIndex);
			  startP.translate(40, 35);
		  }
		  logicalFirstIndex ++;
	  }
	  
	  // Six columns end with the cursor at (420,20), so this gap starts the second bank at
	  // (465,20).
	  startP.translate(45, 0);//tx
	  for( int i = 0; i < 12; i++){
		  Rectangle2D bound = new Rectangle2D.Float( (float)(startP.getX() + this.getBound().getX()),(float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
		  
		  if(i%2 == 0){
			  TDPort port = new TDPort(logicalFirstIndex + "");
			  port.setBound(bound);
			  this.addPort(port, logicalFirstIndex);
			  startP.translate(0, -35);
		  }else{
			  TUPort port = new TUPort(logicalFirstIndex + "");
			  port.setBound(bound);
			  this.addPort(port, logicalFirstIndex);
			  startP.translate(40, 35);
		  }
		  logicalFirstIndex ++;
	  }
	  
	  // The second bank ends at (705,20), so the GH ports sit at (760,17), (760,-11), (800,17) and
	  // (800,-11), with rows 28 apart.
	  startP.translate(55, -3);//gigae 
	  for( int i = 0; i < 4; i++){
		  Rectangle2D bound = new Rectangle2D.Float( (float)(startP.getX() + this.getBound().getX()),(float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
		  if(i%2 == 0){
			  GHPort port = new GHPort(logicalFirstIndex + "");
			  port.setBound(bound);
			  this.addPort(port, logicalFirstIndex);
			  startP.translate(0, -28);
		  }else{
			  GHPort port = new GHPort(logicalFirstIndex + "");
			  port.setBound(bound);
			  this.addPort(port, logicalFirstIndex);
			  startP.translate(40, 28);
		  }
		  logicalFirstIndex ++;
	  }

	  // These four ports use indices 201 to 204 whatever logicalFirstIndex is: power at (104,13)
	  // and (104,26), sole point at (143,13), alarm at (143,26).
	  startP.x = 104;
	  startP.y = 13;
	  Rectangle2D bound = new Rectangle2D.Float( (float)(startP.getX() + this.getBound().getX()),(float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
      PowerPort port1 = new PowerPort("201");
      port1.setBound(bound);
      this.addPort(port1, 201);
      
      startP.translate( 0, 13);//power&sole&alarm
      bound = new Rectangle2D.Float( (float)(startP.getX() + this.getBound().getX()),(float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
      PowerPort port2 = new PowerPort("202");
      port2.setBound(bound);
      this.addPort(port2, 202);

      startP.translate( 39, -13);//power&sole&alarm
      bound = new Rectangle2D.Float( (float)(startP.getX() + this.getBound().getX()),(float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
      SolePointPort port3 = new SolePointPort("203");
      port3.setBound(bound);
      this.addPort(port3, 203);
     
      startP.translate( 0, 13);//power&sole&alarm
      bound = new Rectangle2D.Float( (float)(startP.getX() + this.getBound().getX()),(float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);
      AlarmPort port4 = new AlarmPort("204");
      port4.setBound(bound);
      this.addPort(port4, 204);
	  
  }
}
