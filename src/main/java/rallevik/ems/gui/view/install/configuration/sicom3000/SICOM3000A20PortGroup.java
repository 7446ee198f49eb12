/*
 * Lays out the ports of a chassis port group in pixel coordinates and registers each one with
 * addPort under a numeric key. initPorts moves startP in place as a drawing cursor and places a
 * first block of ports. It then resets the cursor to the saved origin plus 144 to place a second
 * column, and ends with a fixed row of five status ports keyed 201 to 205. The first block is
 * chosen by comparing txPortCount with fixed codes; the value is never used as a count here.
 * Numbered ports take consecutive keys from logicalFirstIndex, and each key doubles as the port's
 * name.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * sicom3000-A20 机箱的端口组
 */		
public class SICOM3000A20PortGroup extends AbstractPortGroup {
	private static final long serialVersionUID = -5019911115858097148L;

	public SICOM3000A20PortGroup(String name, int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	/*
	 * @see com.rallevik.graph.network.AbstractPortGroup#initPorts(int, int, int, int, java.awt.Point)
	 */
	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		// Point.translate changes the caller's Point itself, so startP ends elsewhere after this
		// call; x and y keep this shifted origin, called (x0, y0) below, for the later resets.
		startP.translate(40,186);
		int x = startP.x;
		int y = startP.y;
		//按模块类型布置端口
		if (txPortCount == 4642 || txPortCount == 4643 || txPortCount == 8765) {
			// Codes 4642, 4643 and 8765 share this layout; a txPortCount matching none of the five
			// codes adds no ports at all, leaving only the cursor shift above.
			for (int i = 0; i < 8; i++) {
	    		// Each bound is the cursor plus the group's own bound origin, so every cursor
	    		// offset is relative to the group; size comes from portWidth and portHeight.
	    		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
	    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
				if (0 == i % 2) {
					TLPort port = new TLPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					startP.translate(40, 0);					
				} else {
					TRPort port = new TRPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					// Odd ports step back 40 and up 51, so each pair forms one row and rows climb
					// upward: pairs sit at y0, y0-51, y0-102 and y0-153, and the cursor ends at
					// (x0, y0-204).
					startP.translate( - 40, - 51);					
				}
				logicalFirstIndex++;
			}
			// From (x0, y0-204) this puts the first GV port at (x0-3, y0-217); the four GV ports
			// form two rows 46 apart and take keys logicalFirstIndex+8 to +11.
			startP.translate( - 3, - 13);
			for (int i = 0; i < 4; i++) {
	    		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
	    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
				if (0 == i % 2) {
					GVPort port = new GVPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);		
					startP.translate(40, 0);					
				} else {
					GVPort port = new GVPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);	
					startP.translate( - 40, - 46);					
				}
				logicalFirstIndex++;
			}
			// Resetting to the saved origin discards wherever the first block left the cursor, so
			// the second column always starts at (x0+144, y0) and takes keys logicalFirstIndex+12
			// to +19.
			startP.x = x;
			startP.y = y;
			startP.translate(144, 0);
			for (int i = 0; i < 8; i++) {
	    		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
	    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
				if (0 == i % 2) {
					TLPort port = new TLPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					startP.translate(40, 0);					
				} else {
					TRPort port = new TRPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);	
					startP.translate( - 40, - 51);					
				}
				logicalFirstIndex++;
			}
			// From the second column's end at (x0+144, y0-204) this lands at (x0-33, y0-300);
			// ports 201 to 204 follow 15 apart and the alarm port 205 sits 50 further on, at
			// x0+62.
			startP.translate( - 177, - 96);
    		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
    		
			// These five keys do not follow logicalFirstIndex; a start of 182 or more would carry
			// the numbered keys up to 201.
			PowerPort port1 = new PowerPort("201");
			port1.setBound(bound);
			addPort(port1, 201);	
			startP.translate(15, 0);
    		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
			PowerPort port2 = new PowerPort("202");
			port2.setBound(bound);
			addPort(port2, 202);	
			startP.translate(15, 0);
    		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
			SolePointPort port3 = new SolePointPort("203");
			port3.setBound(bound);
			addPort(port3, 203);
			startP.translate(15, 0);
    		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
			SolePointPort port4 = new SolePointPort("204");
			port4.setBound(bound);
			addPort(port4, 204);
			startP.translate(50, 0);
    		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
			AlarmPort port5 = new AlarmPort("205");
			port5.setBound(bound);
			addPort(port5, 205);
		} else if (txPortCount == 4649) {
			// This layout shifts the first column 5 right; the later reset to (x, y) drops that
			// shift, so the second column and status row land exactly as in the first branch.
			startP.translate(5, 0);
			for (int i = 0; i < 8; i++) {
	    		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
	    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
				if (0 == i % 2) {
					TLPort port = new TLPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);		
					startP.translate(40, 0);					
				} else {
					TRPort port = new TRPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);	
					startP.translate( - 40, - 51);					
				}
				logicalFirstIndex++;
			}
			// The column ends at (x0+5, y0-204), so this puts the MV block at (x0+2, y0-219), in
			// two rows 53 apart.
			startP.translate( - 3, - 15);
			for (int i = 0; i < 4; i++) {
	    		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
	    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
				if (0 == i % 2) {
					MVPort port = new MVPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);					
					startP.translate(40, 0);
				} else {
					MVPort port = new MVPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);					
					startP.translate( - 40, - 53);
				}
				logicalFirstIndex++;
			}
			startP.x = x;
			startP.y = y;
			startP.translate(144, 0);
			for (int i = 0; i < 8; i++) {
	    		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
	    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
				if (0 == i % 2) {
					TLPort port = new TLPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);						
					startP.translate(40, 0);					
				} else {
					TRPort port = new TRPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);	
					startP.translate( - 40, - 51);
				}
				logicalFirstIndex++;
			}
			// Same status row as the first branch, at (x0-33, y0-300).
			startP.translate( - 177, - 96);
    		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
			PowerPort port1 = new PowerPort("201");
			port1.setBound(bound);
			addPort(port1, 201);	
			startP.translate(15, 0);
    		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
			PowerPort port2 = new PowerPort("202");
			port2.setBound(bound);
			addPort(port2, 202);	
			startP.translate(15, 0);
    		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
			SolePointPort port3 = new SolePointPort("203");
			port3.setBound(bound);
			addPort(port3, 203);
			startP.translate(15, 0);
    		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
			SolePointPort port4 = new SolePointPort("204");
			port4.setBound(bound);
			addPort(port4, 204);
			startP.translate(50, 0);
    		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
			AlarmPort port5 = new AlarmPort("205");
			port5.setBound(bound);
			addPort(port5, 205);			
		} else if (txPortCount == 4646) {
			// Here twelve GV ports replace the first column and its extra block: six rows of two,
			// 47 apart, starting at (x0-3, y0-3) and keyed logicalFirstIndex to +11, so the second
			// column keeps keys +12 to +19 as in the other layouts.
			startP.translate( - 3, - 3);
			for (int i = 0; i < 12; i++) {
	    		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
	    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
				if (0 == i % 2) {
					GVPort port = new GVPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);					
					startP.translate(40, 0);
				} else {
					GVPort port = new GVPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);					
					startP.translate( - 40, - 47);
				}
				logicalFirstIndex++;
			}			
			// Same reset as the other layouts; the GV block's end position is discarded.
			startP.x = x;
			startP.y = y;
			startP.translate(144, 0);
			for (int i = 0; i < 8; i++) {
	    		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
	    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
				if (0 == i % 2) {
					TLPort port = new TLPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);					
					startP.translate(40, 0);
				} else {
					TRPort port = new TRPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);	
					startP.translate( - 40, - 51);
				}
				logicalFirstIndex++;
			}
			// Status row again at (x0-33, y0-300), keys 201 to 205.
			startP.translate( - 177, - 96);
    		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
			PowerPort port1 = new PowerPort("201");
			port1.setBound(bound);
			addPort(port1, 201);	
			startP.translate(15, 0);
    		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
			PowerPort port2 = new PowerPort("202");
			port2.setBound(bound);
			addPort(port2, 202);	
			startP.translate(15, 0);
    		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
			SolePointPort port3 = new SolePointPort("203");
			port3.setBound(bound);
			addPort(port3, 203);
			startP.translate(15, 0);
    		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
			SolePointPort port4 = new SolePointPort("204");
			port4.setBound(bound);
			addPort(port4, 204);
			startP.translate(50, 0);
    		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
			AlarmPort port5 = new AlarmPort("205");
			port5.setBound(bound);
			addPort(port5, 205);			
		}
	}
}
