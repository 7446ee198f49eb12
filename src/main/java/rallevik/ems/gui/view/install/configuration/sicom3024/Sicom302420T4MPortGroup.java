/*
 * Places port rectangles for one panel in three sections, left to right: iport_num paired TD/TU
 * ports, four TU ports in two columns, then four MH ports in two columns. One Point is moved in
 * place through every section, so each section's position depends on the one before it. Port
 * numbers rise by one per port from firstPortIndex.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom302420T4MPortGroup extends AbstractPortGroup {
	public Sicom302420T4MPortGroup(String name, int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	@Override
	public void initPorts(int iport_num, int port_width, int port_high,
			int firstPortIndex, Point point) {				
		// The running number is both the port's name, as a string, and its key in addPort.
		int p_num = firstPortIndex;
		Rectangle2D bound;	
		
		// init TD/TU side port
		for (int i = 0; i < iport_num; i++) {			
			bound = new Rectangle2D.Float((float) (point.getX() + getBound().getX()), (float) (point
					.getY() + getBound().getY()), port_width, port_high);
			if(i%2==0){
				TDPort port = new TDPort(p_num + "");
				port.setBound(bound);
				addPort(port,p_num);
				p_num++;
				// Even ports take the lower row and each odd port is placed 32 pixels above. With
				// width 35 the columns step 40 pixels. An odd iport_num leaves the Point on the
				// upper row.
				point.translate(0, -32);
			}
			
			if(i%2==1){
				TUPort port = new TUPort(p_num + "");
				port.setBound(bound);
				addPort(port,p_num);
				p_num++;
				point.translate(port_width+5, 32);		
			}
		}
		
		//init TU 4 port		
		point.translate(28, 2);
		for (int i = 0; i < 4; i++) {			
			bound = new Rectangle2D.Float((float) (point.getX() + getBound().getX()), (float) (point
					.getY() + getBound().getY()), port_width, port_high);
			if(i%2==0){
				TUPort port = new TUPort(p_num + "");
				port.setBound(bound);
				addPort(port,p_num);
				p_num++;
				// The rows are 50 apart. Each column ends by moving port_width+28 right and back
				// down.
				point.translate(0, -50);
			}
			
			if(i%2==1){
				TUPort port = new TUPort(p_num + "");
				port.setBound(bound);
				addPort(port,p_num);
				p_num++;
				point.translate(port_width+28, 50);		
			}
		}
		
		//init MH port
		point.translate(-15, -5);
		// The -15,-5 shift puts the first MH column 48 pixels right of the last TU column, and 5
		// pixels higher, when the width is 35.
		for (int i = 0; i < 4; i++) {			
			bound = new Rectangle2D.Float((float) (point.getX() + getBound().getX()), (float) (point
					.getY() + getBound().getY()), port_width, port_high);
			if(i%2==0){
				MHPort port = new MHPort(p_num + "");
				port.setBound(bound);
				addPort(port,p_num);
				p_num++;
				point.translate(0, -50);
			}
			
			if(i%2==1){
				MHPort port = new MHPort(p_num + "");
				port.setBound(bound);
				addPort(port,p_num);
				p_num++;
				point.translate(port_width+28, 50);		
			}
		}		
	}
}
