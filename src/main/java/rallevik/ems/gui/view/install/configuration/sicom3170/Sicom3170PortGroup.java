/*
 * Lays out the ports of a shelf front. There are four rows, stacked from the bottom up, each with
 * a TRPort on the right and a TLPort to its left, followed by two MVPort ports at the top. The
 * caller's startP is moved in place from port to port, and each bound adds the group's own bound
 * origin. txPortCount is never read, so ten ports are always created, with logical indexes rising
 * by one from logicalFirstIndex.
 */
package rallevik.ems.gui.view.install.configuration.sicom3170;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3170PortGroup extends AbstractPortGroup {

	public Sicom3170PortGroup(String name, int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);
	}

	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		// 四行左右成对的端口，自下而上排列
		startP.translate(76,256);
		// With the values Sicom3170Configuration passes (width 24, height 35, index 1, start (0,
		// 0)), this first TRPort sits at (76, 256) relative to the group and takes index 1.
		Rectangle2D bound = new Rectangle2D.Float(
					(float) (startP.getX() + this.getBound().getX()),
					(float) (startP.getY() + this.getBound().getY()), portWidth,
					portHeight);
		TRPort port = new TRPort("" + logicalFirstIndex);
		port.setBound(bound);
		this.addPort(port, logicalFirstIndex);
		logicalFirstIndex++;
		
		// Moving left by portWidth + 2 leaves a 2-pixel gap between the pair. The TLPort lands at
		// (50, 256) with index 2.
		startP.translate(-(portWidth + 2),0);
		
		bound = new Rectangle2D.Float(
			(float) (startP.getX() + this.getBound().getX()),
			(float) (startP.getY() + this.getBound().getY()), portWidth,
			portHeight);
		TLPort port1 = new TLPort("" + logicalFirstIndex);
		port1.setBound(bound);
		this.addPort(port1, logicalFirstIndex);
		logicalFirstIndex++;

		// Returns to the right column and rises by portHeight + 3, so the next row starts at (76,
		// 218). The rows that follow are at y 180 and 142, and rows two to four hold indexes 3-8.
		startP.translate(portWidth + 2, -(portHeight + 3));

		bound = new Rectangle2D.Float(
					(float) (startP.getX() + this.getBound().getX()),
					(float) (startP.getY() + this.getBound().getY()), portWidth,
					portHeight);
		port = new TRPort("" + logicalFirstIndex);
		port.setBound(bound);
		this.addPort(port, logicalFirstIndex);
		logicalFirstIndex++;

		startP.translate(-(portWidth + 2),0);

		bound = new Rectangle2D.Float(
			(float) (startP.getX() + this.getBound().getX()),
			(float) (startP.getY() + this.getBound().getY()), portWidth,
			portHeight);
		 port1 = new TLPort("" + logicalFirstIndex);
		port1.setBound(bound);
		this.addPort(port1, logicalFirstIndex);
		logicalFirstIndex++;

		// Each row repeats the same pattern, so changing portWidth or portHeight shifts every
		// later port, including the MVPort ports placed relative to the last TLPort.
		startP.translate(portWidth + 2, -(portHeight + 3));

		bound = new Rectangle2D.Float(
			(float) (startP.getX() + this.getBound().getX()),
			(float) (startP.getY() + this.getBound().getY()), portWidth,
				portHeight);
		port = new TRPort("" + logicalFirstIndex);
		port.setBound(bound);
		this.addPort(port, logicalFirstIndex);
		logicalFirstIndex++;

		startP.translate(-(portWidth + 2),0);

		bound = new Rectangle2D.Float(
			(float) (startP.getX() + this.getBound().getX()),
			(float) (startP.getY() + this.getBound().getY()), portWidth,
			portHeight);
		port1 = new TLPort("" + logicalFirstIndex);
		port1.setBound(bound);
		this.addPort(port1, logicalFirstIndex);
		logicalFirstIndex++;

		startP.translate(portWidth + 2, -(portHeight + 3));

		bound = new Rectangle2D.Float(
			(float) (startP.getX() + this.getBound().getX()),
			(float) (startP.getY() + this.getBound().getY()), portWidth,
				portHeight);
		port = new TRPort("" + logicalFirstIndex);
		port.setBound(bound);
		this.addPort(port, logicalFirstIndex);
		logicalFirstIndex++;

		startP.translate(-(portWidth + 2),0);

		bound = new Rectangle2D.Float(
			(float) (startP.getX() + this.getBound().getX()),
			(float) (startP.getY() + this.getBound().getY()), portWidth,
			portHeight);
		port1 = new TLPort("" + logicalFirstIndex);
		port1.setBound(bound);
		this.addPort(port1, logicalFirstIndex);
		logicalFirstIndex++;

		// 顶部两个MV端口
		startP.translate(portWidth -2,-126);
		// After the last TLPort at (50, 142), the move of portWidth - 2 and -126 puts this MVPort
		// at (72, 16) with index 9.
		bound = new Rectangle2D.Float(
					(float) (startP.getX() + this.getBound().getX()),
					(float) (startP.getY() + this.getBound().getY()), portWidth,
					portHeight);
		MVPort port7 = new MVPort("" + logicalFirstIndex);
		port7.setBound(bound);
		this.addPort(port7, logicalFirstIndex);
		logicalFirstIndex++;


		// The second MVPort goes portWidth + 2 to the left, at (46, 16), and takes index 10.
		startP.translate(-(portWidth + 2),0);
		bound = new Rectangle2D.Float(
					(float) (startP.getX() + this.getBound().getX()),
					(float) (startP.getY() + this.getBound().getY()), portWidth,
					portHeight);
		MVPort port8 = new MVPort("" + logicalFirstIndex);
		port8.setBound(bound);
		this.addPort(port8, logicalFirstIndex);
		logicalFirstIndex++;
	}
}
