/*
 * Places the A2GX8T chassis ports: eight TL/TR ports in four rows of two, two GV ports stacked
 * above them, then the power, status and alarm ports keyed 201 to 205. initPorts moves startP in
 * place as a cursor and never reads txPortCount.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * sicom3000-A2GX8T 机箱的端口组
 */	

public class SICOM3000A2GX8TPortGroup extends AbstractPortGroup {

	public SICOM3000A2GX8TPortGroup(String name, int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	/*
	 * @see com.rallevik.graph.network.AbstractPortGroup#initPorts(int, int, int, int, java.awt.Point)
	 */
	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		// With the configuration's start of (0,100) the first port lands at (22,270), before the
		// group's bound origin is added.
		startP.translate(22,170);
	    for (int i = 0; i < 8; i++) {
    		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
			if (0 == i % 2) {
				TLPort port = new TLPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(36, 0);					
			} else {
				TRPort port = new TRPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				// Row gaps differ: up 44 after the first and second pairs, 54 after the third, 48
				// after the fourth, giving rows at y 270, 226, 182 and 128 for the start above and
				// leaving the cursor at y 80.
				if(i==7){
					startP.translate(-36, -48);
				}else if(i<=3){
					startP.translate(-36, -44);
				}else{
					startP.translate( -36, - 54);
				}
				
			}
			logicalFirstIndex++;
		}
		// Both GV ports share the column's x, at (22,80) and (22,37) for the start above; the
		// second does not move the cursor.
		for (int i = 0; i < 2; i++) {
    		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
    				(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
			if (0 == i % 2) {
				GVPort port = new GVPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate( 0, - 43);					
			} else {
				GVPort port = new GVPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);					
			}
			logicalFirstIndex++;
		}
		// From (22,37) this gives (31,-17) for port 201; ports 202 to 204 follow 15 apart, and the
		// alarm port 205 sits 21 below 204, at (76,4).
		startP.translate(9, -54);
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
		startP.translate(0, 21);
		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), 
			(float)(startP.getY() + getBound().getY()), portWidth, portHeight); 
		AlarmPort port5 = new AlarmPort("205");
		port5.setBound(bound);
		addPort(port5, 205);
	}
}
