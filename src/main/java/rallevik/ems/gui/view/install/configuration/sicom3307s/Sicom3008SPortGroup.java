/*
 * Places eight ports in two columns 34 px apart, numbered on from the first logical index. Even
 * loop steps add a TLPort in the left column and odd steps add a TRPort to its right; a final
 * TLPort tops the left column. startP is moved in place, so each bound is the running cursor plus
 * the group's bound origin.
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
public class Sicom3008SPortGroup extends AbstractPortGroup {

	public Sicom3008SPortGroup(String name, int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);
	}

	@Override
	public void initPorts(int txPortCount,int portWidth,int portHeight,int logicalFirstIndex,Point startP) {
		startP.translate(10, 184);
		
		
		// Starting from (126, 284), ports 1 to 7 fill rows at y 284, 239, 194 and 149. Step 6 is
		// even, so it adds a left TLPort and leaves the cursor at (160, 149).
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
				if (i==6){
					startP.translate(-38, -45);
				}else{
					startP.translate(-34, -45);
				}
			}
			logicalFirstIndex++;
		}
		// Moving back 34 and up 45 gives (126, 104), so port 8 sits one row above the last pair.
		startP.translate(-34, -45);
		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
				(float) (startP.getY() + getBound().getY()), portWidth, portHeight);
		TLPort port = new TLPort("" + logicalFirstIndex);
		port.setBound(bound);
		addPort(port, logicalFirstIndex);
		
		
	}
}
