/*
 * Lays out the clickable port rectangles of a 1U shelf drawing: twelve numbered data ports in
 * three columns of four, then a separate column of power ports 202 and 201 and ports 203 and 204.
 * Each rectangle is placed at a cursor point that initPorts moves step by step, plus the group's
 * own bound origin, so the order of the translate calls fixes every position.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Aquam8012A1U10TPortGroup extends AbstractPortGroup
{
	public Aquam8012A1U10TPortGroup(String name, int txPortCount, int portWidth, int portHeight,
								  int logicalFirstIndex, Point startP)
	{
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
						  int logicalFirstIndex, Point startP)
	{
		int x = startP.x;
		int y = startP.y;
		// The cursor is the caller's Point and is moved in place; starting from (0,0), the first
		// port sits at (25,25).
		startP.translate(25, 25);
		
		for (int i = 0; i < 3; i++)
		{
			for (int j = 0; j < 4; j++)
			{				
				// 创建起始端口
				Rectangle2D bound = new Rectangle2D.Float(
					(float) ((startP.getX() + getBound().getX())),
					(float) (startP.getY() + getBound().getY()), 
					portWidth, portHeight);
				
				SolePointPort port = new SolePointPort("" + logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				
				// In the first two columns, each port moves the cursor 15 up, and after the fourth
				// port the cursor jumps 45 down and 26 or 28 right to the next column; the third
				// column moves only after its first port.
				if (i < 2)
				{
					if (j == 0)
						startP.translate(0, -15);
					else if (j == 1)
						startP.translate(0, -15);
					else if (j == 2)
						startP.translate(0, -15);
					else if (j == 3)
					{
						if (i == 0)
							startP.translate(26, 45);
						else
							startP.translate(28, 45);
					}
				}
				else
				{
					if (j == 0)
						startP.translate(0, -15);
				}
					
			}
		}
		
		// Worked from a (0,0) start: the loop ends at (79,10), so this step puts port 202 at
		// (-5,25), then 201, 203 and 204 each 15 higher.
		startP.translate(-84, 15);
				
		Rectangle2D bound = new Rectangle2D.Float(
				(float) ((startP.getX() + getBound().getX())),
				(float) ((startP.getY() + getBound().getY())), 
				portWidth, portHeight);
		PowerPort port2 = new PowerPort("202");
		port2.setBound(bound);
		// Power and status ports are keyed by fixed ids 201 to 204, the keys that refresh in the
		// configuration looks up.
		addPort(port2, 202);
		startP.translate(0, -15);
		
		bound = new Rectangle2D.Float(
				(float) ((startP.getX() + getBound().getX())),
				(float) ((startP.getY() + getBound().getY())), 
				portWidth, portHeight);
		PowerPort port1 = new PowerPort("201");
		port1.setBound(bound);
		addPort(port1, 201);
		startP.translate(0, -15);
		
		bound = new Rectangle2D.Float(
				(float) ((startP.getX() + getBound().getX())),
				(float) ((startP.getY() + getBound().getY())), 
				portWidth, portHeight);
		SolePointPort port = new SolePointPort("203");
		port.setBound(bound);
		addPort(port, 203);
		startP.translate(0, -15);
		
		bound = new Rectangle2D.Float(
				(float) ((startP.getX() + getBound().getX())),
				(float) ((startP.getY() + getBound().getY())), 
				portWidth, portHeight);
		port = new SolePointPort("204");
		port.setBound(bound);
		addPort(port, 204);
	}
}
