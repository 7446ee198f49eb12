/*
 * Lays out 28 ports as three blocks of two-row columns, each added under consecutive indices from
 * logicalFirstIndex. initPorts discards the incoming position and moves the given Point in place
 * as a cursor. Each bound is offset by getBound()'s origin.
 */
package rallevik.ems.gui.view.install.configuration.sicom6424g;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM6424GTSN4XG24GEPortGroup extends   AbstractPortGroup {	
	private static final long serialVersionUID = -5019111585807344L;
public SICOM6424GTSN4XG24GEPortGroup(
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
		// The cursor is reset to (180,20) whatever Point the caller passed.
		startP.x = 180;
		startP.y = 20;
		// Even steps place a TD port and then move up 35. Odd steps place a TU port above it and
		// then move right 40 and back down. With first index 1, indices 1 and 2 share a column at
		// (180,20) and (180,-15), and the block ends at (420,20).
		for (int i = 0; i < 12; i++) {
		    Rectangle2D bound =
		      new Rectangle2D.Float(
		        (float)(startP.getX() + getBound().getX()),
		        (float)(startP.getY() + getBound().getY()),
		        portWidth,
		        portHeight);
		  
		    if ((i % 2) == 0) {
		      TDPort port = new TDPort("" + logicalFirstIndex);
		      port.setBound(bound);
		      addPort(port, logicalFirstIndex);
		      startP.translate(0, -35);
		    }
		    else {
		      TUPort port = new TUPort("" + logicalFirstIndex);
		      port.setBound(bound);
		      addPort(port, logicalFirstIndex);
		      startP.translate(40, 35);
		    }
		    logicalFirstIndex++;
		 
		}
		
		// A 5-pixel gap starts the second block at (425,20). It places indices 13 to 24 the same
		// way and ends at (665,20).
		startP.translate(5, 0);
		for (int i = 0; i < 12; i++) {
		    Rectangle2D bound =
		      new Rectangle2D.Float(
		        (float)(startP.getX() + getBound().getX()),
		        (float)(startP.getY() + getBound().getY()),
		        portWidth,
		        portHeight);
			if ((i % 2) == 0) {
			  TDPort port = new TDPort("" + logicalFirstIndex);
			  port.setBound(bound);
			  addPort(port, logicalFirstIndex);
			  startP.translate(0, -35);
			}
			else {
			  TUPort port = new TUPort("" + logicalFirstIndex);
			  port.setBound(bound);
			  addPort(port, logicalFirstIndex);
			  startP.translate(40, 35);
			}
			logicalFirstIndex++;
		 
		}
		// The last block starts at (925,20) with a 28-pixel row gap, placing indices 25 to 28 at
		// (925,20), (925,-8), (965,20) and (965,-8).
		startP.translate(260, 0);
		for (int i = 0; i < 4; i++) {
		    Rectangle2D bound =
		      new Rectangle2D.Float(
		        (float)(startP.getX() + getBound().getX()),
		        (float)(startP.getY() + getBound().getY()),
		        portWidth,
		        portHeight);
		  
			if ((i % 2) == 0) {
			  GHPort port = new GHPort("" + logicalFirstIndex);
			  port.setBound(bound);
			  addPort(port, logicalFirstIndex);
			  startP.translate(0, -28);
			}
			else {
			  GHPort port = new GHPort("" + logicalFirstIndex);
			  port.setBound(bound);
			  addPort(port, logicalFirstIndex);
			  startP.translate(40, 28);
			}
			logicalFirstIndex++;
		 
		}
  }
}
