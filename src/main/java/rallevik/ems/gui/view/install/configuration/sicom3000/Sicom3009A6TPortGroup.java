/*
 * Lays out this panel's shapes by walking one mutable Point, the startP passed in, through fixed
 * offsets and registering each shape under an integer id with addPort. Ports 1 to 6 are placed in
 * left/right pairs rising row by row, and then power ports 201 and 202, run port 203, ring port
 * 204 and alarm port 205 are placed in a strip above them. These ids are the ones the matching
 * configuration looks up when it sets icons.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort2;
import com.rallevik.graph.network.TRPort2;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3009A6TPortGroup extends AbstractPortGroup {

	public Sicom3009A6TPortGroup(
		String name,
		int txPortCount,
		int portWidth,
		int portHeight,
		int logicalFirstIndex,
		Point startP) {
		super(
			name,
			txPortCount,
			portWidth,
			portHeight,
			logicalFirstIndex,
			startP);
	}

	@Override
	public void initPorts(
		int txPortCount,
		int portWidth,
		int portHeight,
		int logicalFirstIndex,
		Point startP) {
		// startP is moved in place, so the caller's Point ends at the last position; from (-3,
		// 100) the first port lands at (17, 271).
		startP.translate(20, 171);
		// Even i places a left port and steps right 34; odd i places a right port and steps back
		// left 34 and up 47, giving rows at y 271, 224 and 177, and the last step rises 52 to (17,
		// 125).
		for (int i = 0; i < 6; i++) {
			// Each bound adds the group's own bound origin to the walking point.
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i%2 == 0) {
				TLPort2 port = new TLPort2("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(34, 0);
			} else {
				TRPort2 port = new TRPort2("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				if(i == 5) {
					startP.translate(-34, -52);
				} else {
					startP.translate(-34, -47);
				}
			}
			logicalFirstIndex++;
		}
		// These steps net (4, -143), taking the point from (17, 125) to (21, -18), where 201 goes;
		// 202, 203 and 204 follow every 14 to the right.
		startP.translate(34, 0);
		startP.translate(-37, -52);
		for(int i = 0; i < 2; i++) {
			startP.translate(0, -41);			
		}
		startP.translate(7, -9);
		Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
		PowerPort port = new PowerPort("201");
		port.setBound(bound);
		addPort(port, 201);
		startP.translate(14, 0);
		
		bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
		PowerPort port1 = new PowerPort("202");
		port1.setBound(bound);
		addPort(port1, 202);
		startP.translate(14, 0);
		
		bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
		SolePointPort port2 = new SolePointPort("203");
		port2.setBound(bound);
		addPort(port2, 203);
		startP.translate(14, 0);
		
		bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);	
		SolePointPort port3 = new SolePointPort("204");
		port3.setBound(bound);
		addPort(port3, 204);
		// The alarm port 205 sits 23 below the ring port, at (63, 5) for the default start.
		startP.translate(0, 23);
		
		bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
		AlarmPort port4 = new AlarmPort("205");	
		port4.setBound(bound);
		addPort(port4, 205);		
	}

}
