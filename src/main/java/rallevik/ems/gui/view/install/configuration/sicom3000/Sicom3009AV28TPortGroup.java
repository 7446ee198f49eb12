/*
 * Places the clickable port areas of the shelf picture by moving one cursor point, startP, and
 * registering a rectangle at each stop under a logical index. Eight data ports alternate between
 * left and right types in pairs and climb the panel row by row. The cursor then moves up to a row
 * of two PowerPort items (201, 202) and two SolePointPort items (203, 204), with an AlarmPort
 * (205) below the last of them. The configuration looks these indicators up by those keys.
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

public class Sicom3009AV28TPortGroup extends AbstractPortGroup {

	public Sicom3009AV28TPortGroup(String name, int txPortCount,
			int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);

	}

	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		// startP is moved in place. Every rectangle adds the cursor to the group's own bound
		// origin, so the positions are offsets inside the group.
		startP.translate(20, 171);
		// This loop always creates eight data ports, numbered from logicalFirstIndex. Starting at
		// 1, that gives ports 1 to 8.
		for (int i = 0; i < 8; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth,
					portHeight);
			// Even steps place the left port and move 34 right. Odd steps place the right port and
			// return to the left column one row up. Port 3 therefore sits 47 above port 1, and
			// port 2 sits 34 to the right of port 1.
			if(i%2 == 0){
				TLPort2 port = new TLPort2(logicalFirstIndex + "");
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				startP.translate(34, 0);
			}else{
				TRPort2 port = new TRPort2(logicalFirstIndex + "");
				port.setBound(bound);
				this.addPort(port, logicalFirstIndex);
				// The upward steps after ports 6 and 8 are 52 instead of 47, and the last step
				// also moves 37 left instead of 34.
				if( i == 7){
					startP.translate(-37, -52);
				}else if( i == 5){
					startP.translate(-34, -52);
				}else{
					startP.translate(-34,-47);
				}
			}
			logicalFirstIndex++;
		}
		// Together with the next line, this lifts the cursor 91 and moves it 7 right, to the start
		// of the indicator row.
		for(int i=0;i<2;i++){
			startP.translate(0,-41);
		}
		startP.translate(7,-9);
		Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
				(float) (startP.getY() + getBound().getY()), portWidth,
				portHeight);	
		PowerPort port1 = new PowerPort("201");
		port1.setBound(bound);
		this.addPort(port1, 201);
		
		// Each indicator sits 14 to the right of the one before it.
		startP.translate(14,0);
		bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
				(float) (startP.getY() + getBound().getY()), portWidth,
				portHeight);
		PowerPort port2 = new PowerPort("202");
		port2.setBound(bound);
		this.addPort(port2, 202);
		
		startP.translate(14,0);
		bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
				(float) (startP.getY() + getBound().getY()), portWidth,
				portHeight);
		SolePointPort port3 = new SolePointPort("203");
		port3.setBound(bound);
		this.addPort(port3, 203);
		
		startP.translate(14,0);
		bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
				(float) (startP.getY() + getBound().getY()), portWidth,
				portHeight);
		SolePointPort port4 = new SolePointPort("204");
		port4.setBound(bound);
		this.addPort(port4, 204);
		
		// The alarm port sits 23 below port 204, in the same column.
		startP.translate(0,23);
		bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
				(float) (startP.getY() + getBound().getY()), portWidth,
				portHeight);
		AlarmPort port5 = new AlarmPort("205");
		port5.setBound(bound);
		this.addPort(port5, 205);
	}

}
