/*
 * initPorts places twelve down-pointing ports, numbered upward from logicalFirstIndex, in two-port
 * columns that alternate between a lower and an upper position. Each rectangle is the moving start
 * point shifted by getBound()'s origin, and the caller's Point is moved in place.
 */
package rallevik.ems.gui.view.install.configuration.sicom3012GX;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.PointDownPort;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3012GXPortGroup extends AbstractPortGroup {

	public Sicom3012GXPortGroup(String name, int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);
	}

	public void initPorts( int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startP )
	{
		for ( int i=0; i<12; i++ ) {
			Rectangle2D bound = null;
			ShelfItem port =new PointDownPort(""+ logicalFirstIndex);

			bound = new Rectangle2D.Float(( float )(startP.getX() + getBound().getX()), ( float )(startP.getY() + getBound().getY()), portWidth, portHeight);
			port.setBound(bound);
			addPort(port, logicalFirstIndex++);
			// Tracing from (38,20): port 1 sits at (38,20). Moving up 28 puts port 2 at (38,-8).
			// Moving back down 28 and right 16 puts port 3 at (54,20).
			if(i%2==0)
				startP.translate(0, -28); // 转向第2个端口左上角的坐标
			if(i%2==1)
				startP.translate(16, 28); // 转向第2个端口左上角的坐标
		}
	}
}
