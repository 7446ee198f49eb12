/*
 * Places 48 SolePointPort items with consecutive logical indices in two blocks of eight rows of
 * three, moving the cursor startP in place after each one.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom6596PortGroup extends AbstractPortGroup {

	public Sicom6596PortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {

	        for(int i=0; i < 48; i++) {
	        		ShelfItem port = new SolePointPort("" + logicalFirstIndex);
	        		Rectangle2D bound =new Rectangle2D.Float((float) (startP.getX()+this.getBound().getX()),(float) (startP.getY()+this.getBound().getY()),
	        				portWidth,portHeight);
	        		port.setBound(bound);
	        		addPort(port, logicalFirstIndex);
	                logicalFirstIndex ++;                
	                // After every third port the cursor moves back over the two 15-pixel steps and
	                // down 16. At port 23 both this step and the jump below apply, a net move of
	                // (-30,-262), so the second block starts at the first block's x and 150 pixels
	                // above it.
	                if(i%3 == 2) {                
	                	startP.translate(-30, 16);
	                }
	                else {
	                	startP.translate(15, 0);
	                }
	                if(i == 23){
	                	startP.translate(0, -278);
	                }	                
	        }
	        
	}
}
