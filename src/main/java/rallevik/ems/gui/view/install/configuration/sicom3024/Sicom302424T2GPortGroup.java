/*
 * Places the port rectangles for one device face in three blocks: txPortCount ports zigzagging
 * over two rows, then eight ports in wider columns, then two ports side by side. Ports take
 * consecutive logical indices starting at logicalFirstIndex and are registered by addPort under
 * that index. Every rectangle is offset by the x and y of getBound().
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom302424T2GPortGroup extends AbstractPortGroup{

	public Sicom302424T2GPortGroup(String name, int txPortCount, int portWidth,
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
				// Even steps fill the lower row and then move up 32. Odd steps fill the upper row,
				// then move right portWidth+5 and back down, so with a width of 35 the columns sit
				// 40 apart.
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
			
			// After an even count the point is back on the lower row; an odd count would leave it
			// 32 higher for this block.
			startP.translate(28, 2);
			for (int i=0;i<8;i++)
			{
				Rectangle2D bound = new Rectangle2D.Float(
						(float)(startP.getX()+getBound().getX()),
						(float)(startP.getY()+getBound().getY()), 
						portWidth,portHeight);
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
			startP.translate(4, 0);
			// startP is translated in place, so the caller's Point ends just past the last port.
			for (int i=0;i<2;i++)
			{
				Rectangle2D bound = new Rectangle2D.Float(
						(float)(startP.getX()+getBound().getX()),
						(float)(startP.getY()+getBound().getY()), 
						portWidth,portHeight);
				GHPort port = new GHPort(""+logicalFirstIndex);
				port.setBound(bound);
				addPort(port,logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth+10, 0);
				
			}
		}
}
