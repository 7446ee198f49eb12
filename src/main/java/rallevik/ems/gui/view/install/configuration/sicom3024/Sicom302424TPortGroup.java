/*
 * Places the port rectangles for one device face: txPortCount ports zigzagging over two rows, then
 * eight ports in wider-spaced columns. Ports take consecutive logical indices from
 * logicalFirstIndex and are registered with addPort under that index. Each rectangle is offset by
 * the x and y of getBound().
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom302424TPortGroup extends AbstractPortGroup{

	public Sicom302424TPortGroup(String name, int txPortCount, int portWidth,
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
				// Even steps fill the lower row and move up 32. Odd steps fill the upper row, then
				// move right portWidth+5 and back down.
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
			// Leaves a gap of 28 and drops 2 lower before the second block, which assumes an even
			// count left the point on the lower row.
			startP.translate(28, 2);
			for (int i=0;i<8;i++)
			{
				Rectangle2D bound = new Rectangle2D.Float(
						(float)(startP.getX()+getBound().getX()),
						(float)(startP.getY()+getBound().getY()), 
						portWidth,portHeight);
				// Rows here are 50 apart and columns are portWidth+28 apart, which is 63 for a
				// width of 35.
				if( i % 2 == 0 ){
					TUPort port = new TUPort(""+logicalFirstIndex);
					port.setBound(bound);
					addPort(port,logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(0, -50);
				}
				if( i % 2 == 1 ){
					TUPort port = new TUPort(""+logicalFirstIndex);
					port.setBound(bound);
					addPort(port,logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(portWidth+28, 50);
				}
			}
		}
}
