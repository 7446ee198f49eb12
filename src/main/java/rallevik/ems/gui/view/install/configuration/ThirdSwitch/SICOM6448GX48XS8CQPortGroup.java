/*
 * Lays out 48 GHPort icons in two-high columns, followed by 8 MHPort icons, numbered consecutively
 * from logicalFirstIndex (1–48 and 49–56 when it is 1). initPorts moves the passed Point in place
 * as a cursor. Each rectangle is offset by the origin of the group's bound.
 */
package rallevik.ems.gui.view.install.configuration.ThirdSwitch;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.MHPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM6448GX48XS8CQPortGroup extends AbstractPortGroup{
	public SICOM6448GX48XS8CQPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP){
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
	
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP){
		int x = startP.x;
		int y = startP.y;
		// The first column starts 12 left of and 45 below the cursor's start. GHPort rows are 27
		// apart and columns are portWidth+4 apart.
		startP.translate(-12, 45);
		for (int i = 0; i < 48; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0){
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                
                startP.translate(0, 27);
			}
			
			if(i % 2 ==1){
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                
                startP.translate(portWidth+4, -27);
			}

			// These shifts run after the odd step, so they add gaps after columns 6, 12 and 18.
			// The 1-pixel downward shifts after i=23 and i=35 add up, so the third block sits 1
			// pixel lower and the fourth block 2 pixels lower. i=45 adds 1 pixel before the last
			// column.
			if(i == 11){
				startP.translate(5, 0);
			}else if(i == 23){
				startP.translate(4, 1);
			}else if(i == 35){
				startP.translate(4, 1);
			}else if(i == 45){
				startP.translate(1, 0);
			}
		}

        // The MHPort columns start 1 right of and 3 below the next column position, with rows 26
        // apart and a column pitch of portWidth+17.
        startP.translate(1, 3);
        for (int i = 0; i < 8; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
            if(i % 2 == 0){
                MHPort port = new MHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                
                logicalFirstIndex++;
                startP.translate(0, 26);
			}

            if(i % 2 ==1){
                MHPort port = new MHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                
                logicalFirstIndex++;
                startP.translate(portWidth+17, -26);
			}
        }
	}

}
