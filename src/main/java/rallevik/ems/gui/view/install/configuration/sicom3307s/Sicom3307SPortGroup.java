/*
 * Places ten ports, numbered on from the first logical index. The first seven alternate between a
 * TLPort and a TRPort 34 px to its right, pair by pair up two columns. The last three are TLPorts
 * in a separate column further left. startP is moved in place, so every bound is the running
 * cursor plus the group's bound origin and depends on all earlier moves.
 */
package rallevik.ems.gui.view.install.configuration.sicom3307s;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * 端口组，需要重写initPorts方法，生产相应的端口，
 * 
 * 
 */
public class Sicom3307SPortGroup extends AbstractPortGroup {

	public Sicom3307SPortGroup(String name, int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);
	}

	@Override
	public void initPorts(int txPortCount,int portWidth,int portHeight,int logicalFirstIndex,Point startP) {
		startP.translate(10, 184);
		
		
		// Starting from (126, 284), each odd step goes back left and up 50. Ports 1 to 7 therefore
		// sit in rows at y 284, 234, 184 and 134, and the cursor ends at (160, 134).
		for (int i = 0; i < 7; i++) {
			Rectangle2D bound = null;
			bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if (i%2==0){
				TLPort port = new TLPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(34, 0);
			}else{
				TRPort port = new TRPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				if (i==txPortCount-4){
					startP.translate(-38, -60);
				}else{
					startP.translate(-34, -50);
				}
			}
			logicalFirstIndex++;
		}
		// Moving (160, 134) by (-143, 150) gives (17, 284). Ports 8 to 10 then rise 50 px apart,
		// to y 184.
		startP.translate(-143, 150);
		for (int i = 0; i < 3; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			TLPort port = new TLPort("" + logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			startP.translate(0, -50);
			logicalFirstIndex++;
		}
		
		
		
	}
}
