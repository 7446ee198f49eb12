/*
 * Lays out twenty ports: sixteen MVPorts and then four GVPorts, numbered on from the first logical
 * index. The first block fills two columns in pairs, and the second is a single column to their
 * right. The third block returns to the two left columns, above the first block. startP is moved
 * in place and carried from loop to loop, so each block starts where the previous one left the
 * cursor.
 */
package rallevik.ems.gui.view.install.configuration.sicom3416;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.MVPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * 端口组
 * 
 * 
 */
public class Sicom3416F16M4GPortGroup  extends AbstractPortGroup{

	public Sicom3416F16M4GPortGroup(String name, int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);
	}
	
	@Override
	public void initPorts(int txPortCount,int portWidth,int portHeight,int logicalFirstIndex, Point startP) {
		startP.translate(10, 202);

		// Saves the bottom row's y, which is 365 for the start point (2, 163), so the third column
		// can restart at that height.
		int y=startP.y;
		for (int i = 0; i < 10; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth, portHeight);

			if (i%2==0){
				MVPort port = new MVPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(34, 0);
			}else{
				MVPort port = new MVPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				// After port 10 at (46, 137), the cursor moves right 62 to x 108 and drops back to
				// y 365.
				if (i==9){
					startP.translate(62, 0);
					startP.y = y;
				}else
				startP.translate(-34, -57);
			}
			logicalFirstIndex++;			
		}
		for (int i = 0; i < 6; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth, portHeight);

			MVPort port = new MVPort("" + logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			// Ports 11 to 16 rise 57 px apart from (108, 365) to (108, 80). The last step jumps
			// left 96 to (12, 80), where the GVPorts begin.
			if (i==5){
				startP.translate(-96, 0);
			}else
				startP.translate(0, -57);
			logicalFirstIndex++;			
		}
		
		
		// GVPorts 17 to 20 form two pairs, at x 12 and 46, on rows y 80 and 34.
		for (int i = 0; i < 4; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
						(float) (startP.getY() + getBound().getY()), portWidth, portHeight);

			if (i%2==0){
				GVPort port = new GVPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(34, 0);
			}else{
				GVPort port = new GVPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(-34, -46);
			}
			logicalFirstIndex++;			
			
		}
		
	}
}
