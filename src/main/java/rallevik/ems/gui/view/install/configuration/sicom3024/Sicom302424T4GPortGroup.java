/*
 * Places the port rectangles for one device face: txPortCount ports zigzagging over two rows, then
 * four ports in two columns further right. Ports take consecutive logical indices from
 * logicalFirstIndex and are registered with addPort under that index. Every rectangle is offset by
 * the x and y of getBound().
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom302424T4GPortGroup extends AbstractPortGroup{

	public Sicom302424T4GPortGroup(String name, int txPortCount, int portWidth,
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
				// The lower row is filled first, then the upper row. Each column pair moves
				// portWidth+5 right, which is 40 for a width of 35.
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
			
			// The two moves add up to (130,-37), so after an even count the second block starts 5
			// above the upper row.
			startP.translate(130, -5);
			startP.translate(0, -32);
			for (int i=0;i<4;i++)
			{
				Rectangle2D bound = new Rectangle2D.Float(
						(float)(startP.getX()+getBound().getX()),
						(float)(startP.getY()+getBound().getY()), 
						portWidth,portHeight);
				// The order is reversed here: even steps take the top slot and move down 32, and
				// odd steps take the bottom slot, then move up 32 and right portWidth+15.
				if( i % 2 == 0 ){
					GHPort port = new GHPort(""+logicalFirstIndex);
					port.setBound(bound);
					addPort(port,logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(0, 32);
				}
				if( i % 2 == 1 ){
					GHPort port = new GHPort(""+logicalFirstIndex);
					port.setBound(bound);
					addPort(port,logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate( portWidth + 15, -32);
				}
			}
		}
}
