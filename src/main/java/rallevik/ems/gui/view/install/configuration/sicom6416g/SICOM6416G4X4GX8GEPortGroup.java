/*
 * Places the sixteen port shapes and five status lamps of the device view into the group, keyed by
 * logical index. Ports are laid out in three blocks of two columns, with startP moving up row by
 * row. The lamps get the fixed indexes 201 to 205, which the configuration's refresh() looks up by
 * number. Every bound is startP plus the group's own bound origin. startP is the caller's Point,
 * moved in place and left at the last lamp's position.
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

public class SICOM6416G4X4GX8GEPortGroup extends AbstractPortGroup {
	public SICOM6416G4X4GX8GEPortGroup(String name, int txPortCount,
			int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
			startP);
	}
	private static final long serialVersionUID = -5019911115158097345L;

	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		//first 4 port, 2 row, 2 column
		int x = startP.x;
	    int y = startP.y;
		// Even steps move right 40; odd steps move back left 40 and up 50. With the
		// configuration's start (10, 370), ports 1 to 4 sit at (10, 370), (50, 370), (10, 320) and
		// (50, 320), leaving startP at (10, 270).
		for(int i=0; i<4; i++) {
			Rectangle2D bound = new java.awt.geom.Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0) {
				GVPort port = new GVPort(logicalFirstIndex+"");
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(40, 0);
			} else {
				GVPort port = new GVPort(logicalFirstIndex+"");
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(-40, -50);
			}
			logicalFirstIndex++;
		}

		//middle 8 port, 4 row, 2 column
		startP.translate(0, -100);
		int x1 = startP.x;
		int y1 = startP.y;
	    startP.x = x;
	    startP.y = y;
	    startP.translate(153, 5);
		// The middle block starts 153 right and 5 down from the original start, at (163, 375). It
		// alternates a TLPort on the left with a TRPort 35 to its right and climbs 51 per row, so
		// ports 5 to 12 fill four rows up to y 222.
		for(int i=0; i<8; i++) {
			Rectangle2D bound = new java.awt.geom.Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0) {
				TLPort port = new TLPort(logicalFirstIndex+"");
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(35, 0);
			} else {
				TRPort port = new TRPort(logicalFirstIndex+"");
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(-35, -51);
			}
			logicalFirstIndex++;
		}

		//last 4 port, 2 row, 2 column
		startP.x = x1;
		startP.y = y1;
		startP.translate(0, -39);
		for(int i=0; i<4; i++) {
			Rectangle2D bound = new java.awt.geom.Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0) {
				GVPort port = new GVPort(logicalFirstIndex+"");
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(40, 0);
			} else {
				GVPort port = new GVPort(logicalFirstIndex+"");
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(-40, -51);
			}
			logicalFirstIndex++;
		}


		//5 status ports: power1, power2, run, ring, alarm
		startP.x = x;
		startP.y = y;
		startP.translate(0, -365);

		//POWER1
		Rectangle2D bound = new java.awt.geom.Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
		// These indexes are fixed and do not follow logicalFirstIndex.
		PowerPort port1 = new PowerPort("201");
		port1.setBound(bound);
		addPort(port1, 201);

		//POWER2
		startP.translate(19, 0);
		Rectangle2D bound1 = new java.awt.geom.Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
		PowerPort port2 = new PowerPort("202");
		port2.setBound(bound1);
		addPort(port2, 202);

		//RUN
		startP.translate(19, 0);
		Rectangle2D bound2 = new java.awt.geom.Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
		SolePointPort port3 = new SolePointPort("203");
		port3.setBound(bound2);
		addPort(port3, 203);

    	//Ring
		startP.translate(19, 0);
		Rectangle2D bound3 = new java.awt.geom.Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
		SolePointPort port4 = new SolePointPort("204");
		port4.setBound(bound3);
		addPort(port4, 204);

		//Alarm
		startP.translate(92, 0);
		Rectangle2D bound4 = new java.awt.geom.Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
		AlarmPort port5 = new AlarmPort("205");
		port5.setBound(bound4);
		addPort(port5, 205);

	}

}
