/*
 * initPorts lays out sixteen ports. TU ports take logical indices 1–12 in two rows, one TR port
 * takes 13, and three GH ports take 14–16. Only the first row follows the passed start point,
 * since later groups are placed with setLocation. Each rectangle is offset by getBound()'s origin.
 */
package rallevik.ems.gui.view.install.configuration.sicom3016;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.TRPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3016BA3GPortGroup extends AbstractPortGroup {
	private static final long serialVersionUID = 1L;

	public Sicom3016BA3GPortGroup(String name, int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);
	}

	public void initPorts( int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startP )
	{		
		// From (7,105) the first row starts at (17,80) and steps portHeight+14 = 49 to the right,
		// so x runs 17, 66, … 262.
		startP.translate(10, -25);
		for ( int i=0; i<6; i++ ) {
			Rectangle2D bound = null;
			bound = new Rectangle2D.Float(( float )(startP.getX() + getBound().getX()), ( float )(startP.getY() + getBound().getY()), portWidth, portHeight);
			ShelfItem port =new TUPort(""+ logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			logicalFirstIndex++;
			startP.translate(portHeight+14, 0); // 转向第2个端口左上角的坐标
		}

		// The second row sits at y=20 with x = 18, 67, … 263.
		startP.setLocation(18,20);

		for ( int i=0; i<6; i++ ) {
			Rectangle2D bound = null;
			bound = new Rectangle2D.Float(( float )(startP.getX() + getBound().getX()), ( float )(startP.getY() + getBound().getY()), portWidth, portHeight);
			ShelfItem port =new TUPort(""+ logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			logicalFirstIndex++;
			startP.translate(portHeight+14, 0); // 转向第2个端口左上角的坐标
		}

		startP.setLocation(60,-30);
		Rectangle2D bound = null;
		bound = new Rectangle2D.Float(( float )(startP.getX() + getBound().getX()), ( float )(startP.getY() + getBound().getY()), portWidth, portHeight);
		ShelfItem port =new TRPort(""+ logicalFirstIndex);
		port.setBound(bound);
		addPort(port, logicalFirstIndex);
		logicalFirstIndex++;
		startP.translate(0, portHeight+8);

		// Together with the translate above, this moves the point from (60,-30) to (340,53).
		startP.translate(280, 40);
		for ( int i=0; i<3; i++ ) {
			bound = new Rectangle2D.Float(( float )(startP.getX() + getBound().getX()), ( float )(startP.getY() + getBound().getY()), portWidth, portHeight);
			port = new GHPort(""+ logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			logicalFirstIndex++;
			// The first GH port is at (340,53). The next is 27 lower at (340,80), and the third is
			// 43 to the right at (383,80).
			if(i==0)
			{
				startP.translate(0, portWidth+3);
			}
			else
			{
				startP.translate(portHeight+8, 0);
			}
		}
	}
}
