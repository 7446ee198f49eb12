/*
 * Places the port icons on a switch front panel according to device type, which initPorts receives
 * through its txPortCount argument. Types 4644 and 4645 put eight GVPort ports in the first block,
 * and 4650 puts eight MVPort ports there. All three types then add eight alternating TLPort and
 * TRPort ports and five status ports keyed 201 to 205. Each bound is the moving start point offset
 * by the group's own bound origin and sized portWidth by portHeight. Any other type adds no ports.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM3000A16PortGroup extends AbstractPortGroup
{
	
	private static final long serialVersionUID = -5019911115858097344L;

	public SICOM3000A16PortGroup(String name, int txPortCount,
			int portWidth, int portHeight, int logicalFirstIndex,
			Point startPoint)
	{
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startPoint);
	}

	/*
	 * txPortCount carries the device type here and selects the port layout.
	 */
	public void initPorts(int txPortCount, int portWidth,
			int portHeight, int logicalFirstIndex, Point startPoint)
	{
		// The caller's Point is moved in place; from the constructor's (0,100) this gives the base
		// (40,286), kept in x and y so the second block can restart there.
		startPoint.translate(40, 186);
		int x = startPoint.x;
		int y = startPoint.y;
		Rectangle2D bound;
		if (txPortCount == 4644 || txPortCount == 4645)
		{
			// first block of eight ports
			startPoint.translate(-3, -3);
			// Ports fill two columns 40 apart, from the bottom row up: even i steps right, odd i
			// steps back left and 47 up. With logicalFirstIndex 1 and a start of (37,283), ports 1
			// and 2 sit at (37,283) and (77,283), and ports 7 and 8 end at (37,142) and (77,142).
			for (int i = 0; i < 8; i++)
			{
				bound = new Rectangle2D.Float((float) (startPoint
						.getX() + getBound().getX()), (float) (startPoint
						.getY() + getBound().getY()), portWidth, portHeight);
				// Both branches add a GVPort; they differ only in the step to the next position.
				if (i % 2 == 0)
				{
					GVPort port = new GVPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					startPoint.translate(40, 0);
				}
				else
				{
					GVPort port = new GVPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					startPoint.translate(-40, -47);
				}
				logicalFirstIndex++;
			}
			// second block of eight ports
			startPoint.x = x;
			startPoint.y = y;
			// The second block restarts from the base and moves 144 right, to (184,286), so its
			// placement does not depend on the first block's row step.
			startPoint.translate(144, 0);
			// The same two-column pattern uses a row step of 51: even i adds a TLPort on the left
			// and odd i a TRPort on the right. Ports 9 to 16 are added, and the point ends at
			// (184,82).
			for (int i = 0; i < 8; i++)
			{
				bound = new Rectangle2D.Float((float) (startPoint
						.getX() + getBound().getX()), (float) (startPoint
						.getY() + getBound().getY()), portWidth, portHeight);
				if (i % 2 == 0)
				{
					TLPort port = new TLPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					startPoint.translate(40, 0);
				}
				else
				{
					TRPort port = new TRPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					startPoint.translate(-40, -51);
				}
				logicalFirstIndex++;
			}

			// add Status Port
			startPoint.translate(-177, -96);
			// From (184,82) the (-177,-96) shift puts port 201 at (7,-14). Ports 202, 203 and 204
			// follow 15 apart, and 205 sits 50 further at (102,-14); refresh looks up these fixed
			// keys.
			bound = new Rectangle2D.Float((float) (startPoint.getX() + getBound()
					.getX()), (float) (startPoint.getY() + getBound().getY()), portWidth,
					portHeight);
			PowerPort port1 = new PowerPort("201");
			port1.setBound(bound);
			addPort(port1, 201);
			startPoint.translate(15, 0);

			bound = new Rectangle2D.Float((float) (startPoint.getX() + getBound()
					.getX()), (float) (startPoint.getY() + getBound().getY()), portWidth,
					portHeight);
			PowerPort port2 = new PowerPort("202");
			port2.setBound(bound);
			addPort(port2, 202);
			startPoint.translate(15, 0);

			bound = new Rectangle2D.Float((float) (startPoint.getX() + getBound()
					.getX()), (float) (startPoint.getY() + getBound().getY()), portWidth,
					portHeight);
			SolePointPort port3 = new SolePointPort("203");
			port3.setBound(bound);
			addPort(port3, 203);
			startPoint.translate(15, 0);

			bound = new Rectangle2D.Float((float) (startPoint.getX() + getBound()
					.getX()), (float) (startPoint.getY() + getBound().getY()), portWidth,
					portHeight);
			SolePointPort port4 = new SolePointPort("204");
			port4.setBound(bound);
			addPort(port4, 204);

			startPoint.translate(50, 0);
			bound = new Rectangle2D.Float((float) (startPoint.getX() + getBound()
					.getX()), (float) (startPoint.getY() + getBound().getY()), portWidth,
					portHeight);
			AlarmPort port5 = new AlarmPort("205");
			port5.setBound(bound);
			addPort(port5, 205);
		}
		else if (txPortCount == 4650)
		{
			// first block of eight ports
			startPoint.translate(0, -2);
			// The 4650 first block starts 2 up, at (40,284), instead of 3 up and left, and uses
			// MVPort in both columns with a row step of 51.
			for (int i = 0; i < 8; i++)
			{
				bound = new Rectangle2D.Float((float) (startPoint
						.getX() + getBound().getX()), (float) (startPoint
						.getY() + getBound().getY()), portWidth, portHeight);
				if (i % 2 == 0)
				{
					MVPort port = new MVPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					startPoint.translate(40, 0);
				}
				else
				{
					MVPort port = new MVPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					startPoint.translate(-40, -51);
				}
				logicalFirstIndex++;
			}
			// second block of eight ports
			startPoint.x = x;
			startPoint.y = y;
			startPoint.translate(144, 0);
			for (int i = 0; i < 8; i++)
			{
				bound = new Rectangle2D.Float((float) (startPoint
						.getX() + getBound().getX()), (float) (startPoint
						.getY() + getBound().getY()), portWidth, portHeight);
				if (i % 2 == 0)
				{
					TLPort port = new TLPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					startPoint.translate(40, 0);
				}
				else
				{
					TRPort port = new TRPort("" + logicalFirstIndex);
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					startPoint.translate(-40, -51);
				}
				logicalFirstIndex++;
			}
			
			// add Status Port
			startPoint.translate(-177, -96);
			// The second block and the status ports land where they do in the other branch,
			// because both restart from the saved base.
			bound = new Rectangle2D.Float((float) (startPoint.getX() + getBound()
					.getX()), (float) (startPoint.getY() + getBound().getY()), portWidth,
					portHeight);
			PowerPort port1 = new PowerPort("201");
			port1.setBound(bound);
			addPort(port1, 201);
			startPoint.translate(15, 0);

			bound = new Rectangle2D.Float((float) (startPoint.getX() + getBound()
					.getX()), (float) (startPoint.getY() + getBound().getY()), portWidth,
					portHeight);
			PowerPort port2 = new PowerPort("202");
			port2.setBound(bound);
			addPort(port2, 202);
			startPoint.translate(15, 0);

			bound = new Rectangle2D.Float((float) (startPoint.getX() + getBound()
					.getX()), (float) (startPoint.getY() + getBound().getY()), portWidth,
					portHeight);
			SolePointPort port3 = new SolePointPort("203");
			port3.setBound(bound);
			addPort(port3, 203);
			startPoint.translate(15, 0);

			bound = new Rectangle2D.Float((float) (startPoint.getX() + getBound()
					.getX()), (float) (startPoint.getY() + getBound().getY()), portWidth,
					portHeight);
			SolePointPort port4 = new SolePointPort("204");
			port4.setBound(bound);
			addPort(port4, 204);

			startPoint.translate(50, 0);
			bound = new Rectangle2D.Float((float) (startPoint.getX() + getBound()
					.getX()), (float) (startPoint.getY() + getBound().getY()), portWidth,
					portHeight);
			AlarmPort port5 = new AlarmPort("205");
			port5.setBound(bound);
			addPort(port5, 205);
		}
	}
}
