/*
 * Lays out one device panel with a fixed layout: sixteen traffic ports in three two-column blocks
 * plus five status LEDs, each added to the group under its index. initPorts moves a single Point
 * cursor, startP, in place after each port, so the Point passed in ends at a different position
 * than where it started. Each bound is the cursor position added to getBound()'s origin. Traffic
 * ports take consecutive indices from logicalFirstIndex, and the LEDs use the fixed keys 201 to
 * 205.
 */
package rallevik.ems.gui.view.install.configuration.sicom6416g;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM6416G4X8GX4GEPortGroup extends   AbstractPortGroup {
	private static final long serialVersionUID = -5019911115858097344L;


public SICOM6416G4X8GX4GEPortGroup(
		String name,
		int txPortCount,
		int portWidth,
		int portHeight,
		int logicalFirstIndex,
		Point startP) {
	super(name,
      txPortCount,
      portWidth,
      portHeight,
      logicalFirstIndex,
      startP);
}
public void initPorts(
  int txPortCount,
  int portWidth,
  int portHeight,
  int logicalFirstIndex,
  Point startP) {

  	    // The origin is saved because the second block and the LED row are placed relative to it,
  	    // not to where the cursor ends up.
  	    int originX = startP.x;
	    int originY = startP.y;
		// Even steps move right 40 and odd steps move back left 40 and up 50, which gives two
		// columns climbing upward. From (10,370) this places indices 1 to 8 at (10,370), (50,370),
		// (10,320), (50,320) and so on up to (50,220), and leaves the cursor at (10,170).
		for (int i = 0; i < 8; i++) {
		    Rectangle2D bound =
		      new Rectangle2D.Float(
		        (float)(startP.getX() + getBound().getX()),
		        (float)(startP.getY() + getBound().getY()),
		        portWidth,
		        portHeight);
		  
		    if ((i % 2) == 0) {
		      GVPort port = new GVPort("" + logicalFirstIndex);
		      port.setBound(bound);
		      addPort(port, logicalFirstIndex);
		      startP.translate(40, 0);
		    }
		    else {
		      GVPort port = new GVPort("" + logicalFirstIndex);
		      port.setBound(bound);
		      addPort(port, logicalFirstIndex);
		      startP.translate(-40, -50);
		    }
		    logicalFirstIndex++;
		 
		}
		// The end of the first block, (10,170) for the default start, is saved so that the third
		// block can continue the same columns upward.
		int savedX = startP.x;
		int savedY = startP.y;
		startP.x = originX;
		startP.y = originY;
		// From (10,370) the second block starts at (163,375). TL ports go on the left and TR ports
		// on the right, 35 apart, with rows 51 apart, and they take the next four indices (9 to 12
		// when starting at 1).
		startP.translate(153, 5);
		for (int i = 0; i < 4; i++) {
		    Rectangle2D bound =
		      new Rectangle2D.Float(
		        (float)(startP.getX() + getBound().getX()),
		        (float)(startP.getY() + getBound().getY()),
		        portWidth,
		        portHeight);
		  
		    if ((i % 2) == 0) {
		      TLPort port = new TLPort("" + logicalFirstIndex);
		      port.setBound(bound);
		      addPort(port, logicalFirstIndex);
		      startP.translate(35, 0);
		    }
		    else {
		      TRPort port = new TRPort("" + logicalFirstIndex);
		      port.setBound(bound);
		      addPort(port, logicalFirstIndex);
		      startP.translate(-35, -51);
		    }
		    logicalFirstIndex++;
		 
		}
		startP.x = savedX;
		startP.y = savedY;
		// From (10,170) the third block starts at (10,131). It places indices 13 to 16 in the same
		// two-column pattern, but with rows 51 apart instead of 50.
		startP.translate(0, -39);
		for (int i = 0; i < 4; i++) {
		    Rectangle2D bound =
		      new Rectangle2D.Float(
		        (float)(startP.getX() + getBound().getX()),
		        (float)(startP.getY() + getBound().getY()),
		        portWidth,
		        portHeight);
		  
		    if ((i % 2) == 0) {
		      GVPort port = new GVPort("" + logicalFirstIndex);
		      port.setBound(bound);
		      addPort(port, logicalFirstIndex);
		      startP.translate(40, 0);
		    }
		    else {
		      GVPort port = new GVPort("" + logicalFirstIndex);
		      port.setBound(bound);
		      addPort(port, logicalFirstIndex);
		      startP.translate(-40, -51);
		    }
		    logicalFirstIndex++;
		 
		}
		  
	// 电源1 
	startP.x = originX;
	startP.y = originY;
	// The LED row sits 365 above the origin, at (10,5) for the default start. Power 1, power 2,
	// run and ring follow 19 apart, and the alarm LED is 92 further on, at (159,5).
	startP.translate(0, -365);
    Rectangle2D port1Bound =
		new Rectangle2D.Float(
			(float)(startP.getX() + getBound().getX()),
			(float)(startP.getY() + getBound().getY()),
				portWidth,
				portHeight);
	
	// LED keys do not depend on logicalFirstIndex, so the configuration can fetch them by a fixed
	// number.
	PowerPort port1 = new PowerPort("201");
	port1.setBound(port1Bound);
	addPort(port1, 201);   
	   
	 // 电源2
	startP.translate(19, 0);
	Rectangle2D port2Bound =
		new Rectangle2D.Float(
			(float)(startP.getX() + getBound().getX()),
			(float)(startP.getY() + getBound().getY()),
				portWidth,
				portHeight);
	
	PowerPort port2 = new PowerPort("202");
	port2.setBound(port2Bound);
	addPort(port2, 202);
	// 运行
	startP.translate(19, 0);
	Rectangle2D port3Bound =
		new Rectangle2D.Float(
			(float)(startP.getX() + getBound().getX()),
			(float)(startP.getY() + getBound().getY()),
				portWidth,
				portHeight);
	
	SolePointPort port3 = new SolePointPort("203");
	port3.setBound(port3Bound);
	addPort(port3, 203);  
	// 环路
	startP.translate(19, 0);
	Rectangle2D port4Bound =
		new Rectangle2D.Float(
			(float)(startP.getX() + getBound().getX()),
			(float)(startP.getY() + getBound().getY()),
				portWidth,
				portHeight);
	
	SolePointPort port4 = new SolePointPort("204");
	port4.setBound(port4Bound);
	addPort(port4, 204);
	// 告警
	startP.translate(92, 0);
	Rectangle2D port5Bound =
		new Rectangle2D.Float(
			(float)(startP.getX() + getBound().getX()),
			(float)(startP.getY() + getBound().getY()),
				portWidth,
				portHeight);
	
	AlarmPort port5 = new AlarmPort("205");
	port5.setBound(port5Bound);
	addPort(port5, 205);
  }
}
