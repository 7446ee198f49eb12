/*
 * Lays out 28 SolePointPorts in four blocks of two rows each, numbered on from the first logical
 * index. The first three blocks hold four ports per row and the last holds two per row. startP is
 * moved in place and carried across the blocks, so each block begins where the previous one left
 * the cursor. Each bound is that cursor plus the group's bound origin.
 */
package rallevik.ems.gui.view.install.configuration.sicom3416;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * 端口组
 * 
 * 
 */
public class Sicom3416H4GX16TPortGroup  extends AbstractPortGroup{

	public Sicom3416H4GX16TPortGroup(String name, int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);
	}
	
	@Override
	public void initPorts(int txPortCount,int portWidth,int portHeight,int logicalFirstIndex, Point startP) {
		// The configuration's (20, -5) becomes (525, 13), which is the first port of the top row.
		startP.translate(505, 18);

		int x=startP.x;
		int y=startP.y;
		
		for (int i=0; i<2; i++){
			// The steps are 10, 11, 10 and 10 px. A row starting at x 525 puts ports at 525, 535,
			// 546 and 556 and leaves the cursor at 566.
			for (int j=0; j<4; j++){
				Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth, portHeight);
	
				SolePointPort port = new SolePointPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				if (j==1)
					startP.translate(11,0);
				else
					startP.translate(10, 0);
			}
			// After the top row, moving -41 and +13 returns to the row start one row lower, at
			// (525, 26). After the bottom row, moving +3 and -13 reaches the next block's top
			// left, (569, 13).
			if (i==1)
				startP.translate(3,-13);
			else
				startP.translate(-41,13);
		}
		
		// Ports 9 to 16 follow the same pattern from (569, 13) and leave the cursor at (613, 13).
		for (int i=0; i<2; i++){
			for (int j=0; j<4; j++){
				Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth, portHeight);
	
				SolePointPort port = new SolePointPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				if (j==1)
					startP.translate(11,0);
				else
					startP.translate(10, 0);
			}
			if (i==1)
				startP.translate(3,-13);
			else
				startP.translate(-41,13);
		}
		
		// Ports 17 to 24 start at (613, 13) and leave the cursor at (657, 13), where the last
		// block begins.
		for (int i=0; i<2; i++){
			for (int j=0; j<4; j++){
				
				Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth, portHeight);
	
				SolePointPort port = new SolePointPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				if (j==1)
					startP.translate(11,0);
				else
					startP.translate(10, 0);
			}
			if (i==1)
				startP.translate(3,-13);
			else
				startP.translate(-41,13);
		}
		
		// Ports 25 to 28 in two rows of two at an 11 px pitch, starting at (657, 13). -22 returns
		// to the start of the row.
		for (int i=0; i<2; i++){
			for (int j=0; j<2; j++){
				
				Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth, portHeight);
	
				SolePointPort port = new SolePointPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(11,0);
			}
			// After port 28, the final (0, -13) leaves the cursor at (679, 13).
			if (i==1)
				startP.translate(0,-13);
			else
				startP.translate(-22,13);
		}					
		
	}
}
