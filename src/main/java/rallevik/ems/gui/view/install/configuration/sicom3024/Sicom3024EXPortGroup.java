/*
 * Places the port rectangles for one device face: txPortCount ports zigzagging over two rows, then
 * four ports side by side. Ports take consecutive logical indices from logicalFirstIndex and are
 * registered with addPort under that index. Each rectangle is offset by the x and y of getBound().
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3024EXPortGroup extends AbstractPortGroup{

	public Sicom3024EXPortGroup(String name, int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
	
		public void initPorts(int txPortCount, int portWidth, int portHeight,
				int logicalFirstIndex, Point startP) {
			for (int i=0;i<txPortCount;i++)
			{
				Rectangle2D bound = new Rectangle2D.Float(
						(float)(startP.getX()+getBound().getX()),
						(float)(startP.getY()+getBound().getY()), 
						portWidth,portHeight);
				// Each pair places the lower slot and moves up 32, then places the upper slot and
				// moves right portWidth+5 and back down.
				if( i % 2 == 0 ){
					TDPort port = new TDPort(""+logicalFirstIndex);
					port.setBound(bound);
					addPort(port,logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(0, -32);
				}
				if( i % 2 == 1 ){
					TUPort port = new TUPort(""+logicalFirstIndex);
					port.setBound(bound);
					addPort(port,logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(portWidth+5, 32);
				}
			}
			// After an even count the point is on the lower row. The last four ports start 25 to
			// the right and 2 higher, then step portWidth+7, which is 42 for a width of 35.
			startP.translate(25, -2);
			for (int i=0;i<4;i++)
			{
				Rectangle2D bound = new Rectangle2D.Float(
						(float)(startP.getX()+getBound().getX()),
						(float)(startP.getY()+getBound().getY()), 
						portWidth,portHeight);
				GHPort port = new GHPort(""+logicalFirstIndex);
				port.setBound(bound);
				addPort(port,logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth+7, 0);
			}
		}
}
