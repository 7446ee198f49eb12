/*
 * Lays out this panel's nine ports: six TRPorts in one column, then three GVPorts in a column to
 * the left, numbered on from the first logical index. startP is moved in place with translate, so
 * each bound is the running cursor plus the group's bound origin and depends on every earlier
 * move.
 */
package rallevik.ems.gui.view.install.configuration.sicom3306pt;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3306PT_3G6TProtGroup  extends AbstractPortGroup{
	public Sicom3306PT_3G6TProtGroup(String name, int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);
	}

	@Override
	public void initPorts(int txPortCount,int portWidth,int portHeight,int logicalFirstIndex,Point startP) {
		startP.translate(10, 184);
		// The start point (103, 100) plus (10, 184) gives (113, 284). Ports 1 to 6 rise 45 px
		// apart, to y 59.
		for (int i = 0; i < 6; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth, portHeight);

			TRPort port = new TRPort("" + logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);

			startP.translate(0, -45);
			logicalFirstIndex++;			
		}
		// The loop leaves the cursor at (113, 14). This move takes it to (10, 274), and ports 7 to
		// 9 rise 44 px apart, to y 186.
		startP.translate(-103, 260);
		for (int i = 0; i < 3; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()), portWidth, portHeight);

			GVPort port = new GVPort("" + logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);

			startP.translate(0, -44);
			logicalFirstIndex++;			
		}

	}
}
