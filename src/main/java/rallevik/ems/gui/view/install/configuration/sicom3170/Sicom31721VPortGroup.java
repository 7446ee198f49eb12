/*
 * Places the ports of a shelf drawing. There are two bottom-up rows, each a TRPort with a TLPort
 * to its left, and then a single SolePointPort above them. startP is moved in place from port to
 * port, and each bound is shifted by the group's bound origin. txPortCount is never read, and
 * logical indexes count up from logicalFirstIndex.
 */
package rallevik.ems.gui.view.install.configuration.sicom3170;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom31721VPortGroup extends AbstractPortGroup {

    public Sicom31721VPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
	    Point startP) {
	super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
	// 两行左右成对的端口，自下而上排列
	startP.translate(76, 244);
	// With width 24, height 35 and start (0, 0), as Sicom31721VConfiguration passes, this TRPort
	// is at (76, 244) with index 1, and the TLPort after it is at (50, 244) with index 2.
	Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
	TRPort port = new TRPort("" + logicalFirstIndex);
	port.setBound(bound);
	this.addPort(port, logicalFirstIndex);
	logicalFirstIndex++;

	startP.translate(-(portWidth + 2), 0);
	bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
	TLPort port1 = new TLPort("" + logicalFirstIndex);
	port1.setBound(bound);
	this.addPort(port1, logicalFirstIndex);
	logicalFirstIndex++;

	// The extra 10 upward widens the row gap. The second row sits at y 196, 48 above the first,
	// with the TRPort at x 76 (index 3) and the TLPort at x 50 (index 4).
	startP.translate(0, -10);
	startP.translate(portWidth + 2, -(portHeight + 3));

	bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
	port = new TRPort("" + logicalFirstIndex);
	port.setBound(bound);
	this.addPort(port, logicalFirstIndex);
	logicalFirstIndex++;

	startP.translate(-(portWidth + 2), 0);
	bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
	port1 = new TLPort("" + logicalFirstIndex);
	port1.setBound(bound);
	this.addPort(port1, logicalFirstIndex);
	logicalFirstIndex++;

	// 顶部只放一个端口
	startP.translate(0, -23);
	// Together with the 23 move above, these three moves net 61 upward with no sideways shift,
	// leaving the cursor at (50, 135).
	startP.translate(portWidth + 2, -(portHeight + 3));
	startP.translate(-(portWidth + 2), 0);

	// This puts the SolePointPort at (84, 40) with index 5.
	startP.translate(34, -95);
	bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
	SolePointPort port7 = new SolePointPort("" + logicalFirstIndex);
	port7.setBound(bound);
	this.addPort(port7, logicalFirstIndex);
	logicalFirstIndex++;

    }
}
