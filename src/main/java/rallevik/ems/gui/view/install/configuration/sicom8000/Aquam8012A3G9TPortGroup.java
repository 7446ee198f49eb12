/*
 * Places the rectangles of twelve data ports and three status ports by walking the caller's Point,
 * which is moved in place, plus the group's bound origin. The data ports take consecutive ids from
 * logicalFirstIndex in three columns of four that zigzag 30 left and right as they descend. A
 * point saved in the last column anchors run port 200 and power ports 201 and 202.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Aquam8012A3G9TPortGroup extends AbstractPortGroup {

	public Aquam8012A3G9TPortGroup(String name, int txPortCount,
			int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);
	}

	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		int x = startP.x;
		int y = startP.y;
		// With the configuration's (79,220) start, the first port lands at (109,-5). Each column
		// then steps to (79,70), (109,145) and (79,220), and jumps 142 right and back up, so
		// column two starts at (221,-5).
		startP.translate(30, -225);

		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 4; j++) 
			{
				// 创建起始端口
				Rectangle2D bound = new Rectangle2D.Float(
						(float) ((startP.getX() + getBound().getX())),
						(float) (startP.getY() + getBound().getY()), portWidth,
						portHeight);
				SolePointPort port = new SolePointPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;

				if(j==0)
					startP.translate(-30,75);
				else if(j==1)
					startP.translate(30,75);
				else if(j==2)
					startP.translate(-30,75);
				else if(j==3)
					startP.translate(142,-225);
			}
		}
		
		// Column three starts 4 higher, at (333,-9), and steps down by 56 and then by 76.
		startP.translate(0, -4);

		for (int j = 0; j < 4; j++) {
			// 创建起始端口
			Rectangle2D bound = new Rectangle2D.Float(
					(float) ((startP.getX() + getBound().getX())),
					(float) (startP.getY() + getBound().getY()), portWidth,
					portHeight);
			SolePointPort port = new SolePointPort("" + logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			logicalFirstIndex++;

			if(j==0)
				startP.translate(-30,56);
			else if(j==1)
			{
				startP.translate(30,76);
				// Saves (333,123) in the worked case as the anchor for the status ports.
				x=startP.x;
				y=startP.y;
			}
			else if(j==2)
				startP.translate(-30,76);
		}
		
		
		
		startP.setLocation(x, y);
		// From (333,123), run port 200 lands at (-11,15), power port 201 sits 150 lower at
		// (-11,165), and port 202 sits 24 to its right at (13,165).
		startP.translate(-344, -108);

		Rectangle2D bound = new Rectangle2D.Float(
				(float) ((startP.getX() + getBound().getX())),
				(float) ((startP.getY() + getBound().getY())), portWidth,
				portHeight);
		SolePointPort port = new SolePointPort("200");
		port.setBound(bound);
		addPort(port, 200);
		startP.translate(0, 150);

		bound = new Rectangle2D.Float(
				(float) ((startP.getX() + getBound().getX())),
				(float) ((startP.getY() + getBound().getY())), portWidth,
				portHeight);
		PowerPort port1 = new PowerPort("201");
		port1.setBound(bound);
		addPort(port1, 201);
		startP.translate(24, 0);

		bound = new Rectangle2D.Float(
				(float) ((startP.getX() + getBound().getX())),
				(float) ((startP.getY() + getBound().getY())), portWidth,
				portHeight);
		PowerPort port2 = new PowerPort("202");
		port2.setBound(bound);
		addPort(port2, 202);
	}
}
