/*
 * Places 24 port rectangles for one device face in a two-row zigzag. Ports get consecutive logical
 * indices from logicalFirstIndex, are registered with addPort under their index, and each is
 * offset by the x and y of getBound().
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3024GC12G12GEPortGroup extends AbstractPortGroup{

	public Sicom3024GC12G12GEPortGroup(String name, int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
	
		public void initPorts(int txPortCount, int portWidth, int portHeight,
				int logicalFirstIndex, Point startP) {
			// The count is fixed at 24 whatever txPortCount is. Columns step portWidth+8, which is
			// 43 for a width of 35, giving 12 columns.
			for (int i=0;i<24;i++)
			{
				Rectangle2D bound = new Rectangle2D.Float(
						(float)(startP.getX()+getBound().getX()),
						(float)(startP.getY()+getBound().getY()), 
						portWidth,portHeight);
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
					startP.translate(portWidth+8, 32);
				}
			}
		}
}
