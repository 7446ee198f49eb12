/*
 * Places six TL/TR transmit ports in rows of two, then adds a device-type-dependent set of uplink
 * ports with consecutive logical indexes. Type 8812 gets two MV ports and then two more to their
 * left, for ports 1 to 10. Type 8814 gets two MV ports, for ports 1 to 8. Any other type gets two
 * MV ports and then two GV ports, for ports 1 to 10. The start point is moved in place.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom30006T4MPortGroup extends AbstractPortGroup {

	public Sicom30006T4MPortGroup(String name, int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);
	}

	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		// new port group for 6Tx
		for (int i = 0; i < 6; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()
					+ getBound().getX()), (float) (startP.getY()
					+ getBound().getY()), portWidth, portHeight);
			
			// This follows the same alternation as in the three-MV layout. From (18,270) the loop
			// ends at (18,135), and the following shift puts the first uplink at (54,105).
			if(i%2 == 0) {
				TLPort port = new TLPort("" +logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(40, 0);
			} else {
				TRPort port = new TRPort("" +logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(-40, -45);
			}
			
		}
		
		// new port group for 2Mv
		
		startP.translate(36, -30);
		// txPortCount carries the device type here
		if( txPortCount == 8812)
		{
			for (int i = 0; i < 2; i++) {
				Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()
						+ getBound().getX()), (float) (startP.getY()
						+ getBound().getY()), portWidth, portHeight);
				
				MVPort port = new MVPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, -60);
				
			}
			// This returns down 120 and moves 40 left, so the second MV pair sits at (14,105) and
			// (14,45), beside the first pair.
			startP.translate(-40, 120);
			// new sfp port group for 2Mv
			for (int i = 0; i < 2; i++) {
				Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()
						+ getBound().getX()), (float) (startP.getY()
						+ getBound().getY()), portWidth, portHeight);
				
				MVPort port = new MVPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0,-60);
			}
		}
		else if(txPortCount == 8814)
		{
			// Only one MV column is placed for this type, and nothing follows it.
			for (int i = 0; i < 2; i++) {
				Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()
						+ getBound().getX()), (float) (startP.getY()
						+ getBound().getY()), portWidth, portHeight);
				
				MVPort port = new MVPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, -60);
				
			}
		}
		else {
			for (int i = 0; i < 2; i++) {
				Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()
						+ getBound().getX()), (float) (startP.getY()
						+ getBound().getY()), portWidth, portHeight);
				
				MVPort port = new MVPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, -60);
				
			}
			// This moves 135 down instead of 120, so the first GV port lands at (14,120). GV ports
			// step 45 apart, so the second is at (14,75).
			startP.translate(-40, 135);
			// new port group for 2Gv
			for (int i = 0; i < 2; i++) {
				Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()
						+ getBound().getX()), (float) (startP.getY()
						+ getBound().getY()), portWidth, portHeight);
				
				GVPort port = new GVPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0,-45);
			}
		}		
	}

}
