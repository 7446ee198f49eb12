/*
 * Lays out the ports of a switch panel by creating each port object, giving it a rectangle offset
 * from the group bound and registering it with addPort. The first row holds 48 alternating TUPort
 * and TDPort in two-high columns plus 4 GHPort, which uses 52 running logical indices. Eight ports
 * then follow at fixed indices 400 to 407, in two lines of four, and they do not advance the
 * running index. A txPortCount of 104 or more adds a second row of 52 numbered ports: 24
 * TUPort/TDPort, 24 GHPort and 4 GHPort.
 */
package rallevik.ems.gui.view.install.configuration.ThirdSwitch;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM6896G8X24GX72GEPortGroup extends AbstractPortGroup
{
	public SICOM6896G8X24GX72GEPortGroup(
		String name,
		int txPortCount,
		int portWidth,
		int portHeight,
		int logicalFirstIndex,
		Point startP)
	{
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	/**
	 * The walk moves the caller's Point in place. With logicalFirstIndex 1 and txPortCount 104,
	 * the numbered ports take indices 1 to 104, while the eight fixed ports always use 400 to 407
	 * whatever the starting index.
	 */
	public void initPorts(
		int txPortCount,
		int portWidth,
		int portHeight,
		int logicalFirstIndex,
		Point startP)
	{
		startP.translate(72, -3);
		int x = startP.x;
		int y = startP.y;
		TUPort tuport;
		TDPort tdport;
		Rectangle2D bound;
		GHPort ghport;
		SolePointPort scport;
		AlarmPort acport;

		// The 48 ports fill 24 columns of two with a column pitch of portWidth + 6. The gaps after
		// i == 11, 23 and 35 split them into four groups of six, with 20 pixels after the middle
		// group and 19 after the others.
		for (int i = 0; i < 48; i++)
		{
			bound = new Rectangle2D.Float(
					(float) (startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()),
					portWidth,
					portHeight);
			if (i % 2 == 0)
			{
				tuport = new TUPort("" + logicalFirstIndex);
				tuport.setBound(bound);
				addPort(tuport, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, 28);
			}
			if (i % 2 == 1)
			{
				tdport = new TDPort("" + logicalFirstIndex);
				tdport.setBound(bound);
				addPort(tdport, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth + 6, -28);
			}
			if ((i == 11) || (i == 35))
			{
				startP.translate(19, 0);
			}
			else if (i == 23)
			{
				startP.translate(20, 0);
			}
		}

		// Four GHPort in two columns, with a vertical pitch of 44 instead of the 46 used in the
		// second row.
		startP.translate(9, -10);
		for (int i = 0; i < 4; i++)
		{
			bound = new Rectangle2D.Float(
				(float) (startP.getX() + getBound().getX()),
				(float) (startP.getY() + getBound().getY()),
				portWidth,
				portHeight);
			if (i % 2 == 0)
			{
				ghport = new GHPort("" + logicalFirstIndex);
				ghport.setBound(bound);
				addPort(ghport, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, 44);
			}
			if (i % 2 == 1)
			{
				ghport = new GHPort("" + logicalFirstIndex);
				ghport.setBound(bound);
				addPort(ghport, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth + 7, -44);
			}
		}

		// Fixed jump back to the first of the eight fixed ports; x1 and y1 keep this spot so the
		// second line of four can start from it. The jump is constant while the distance walked so
		// far grows with portWidth, so the position of these ports from the corner depends on
		// portWidth.
		startP.translate(-360, -68);
		int x1 = startP.x;
		int y1 = startP.y;
		bound = new Rectangle2D.Float(
			(float) (startP.getX() + getBound().getX()),
			(float) (startP.getY() + getBound().getY()),
			portWidth,
			portHeight);
		// Each fixed port uses its number as both label and addPort key, 35 pixels apart. These
		// keys would coincide with running indices if logicalFirstIndex started high enough for
		// the numbered ports to reach 400.
		scport = new SolePointPort("400");
		scport.setBound(bound);
		addPort(scport, 400);

		startP.translate(35, 0);
		bound = new Rectangle2D.Float(
			(float) (startP.getX() + getBound().getX()),
			(float) (startP.getY() + getBound().getY()),
			portWidth,
			portHeight);
		scport = new SolePointPort("401");
		scport.setBound(bound);
		addPort(scport, 401);

		startP.translate(35, 0);
		bound = new Rectangle2D.Float(
			(float) (startP.getX() + getBound().getX()),
			(float) (startP.getY() + getBound().getY()),
			portWidth,
			portHeight);
		AlarmPort alport = new AlarmPort("402");
		alport.setBound(bound);
		addPort(alport, 402);

		startP.translate(35, 0);
		bound = new Rectangle2D.Float(
			(float) (startP.getX() + getBound().getX()),
			(float) (startP.getY() + getBound().getY()),
			portWidth,
			portHeight);
		scport = new SolePointPort("403");
		scport.setBound(bound);
		addPort(scport, 403);

		// The second line of four starts 81 pixels above the saved spot, with the same 35-pixel
		// spacing and an AlarmPort in third place.
		startP.setLocation(x1, y1);
		startP.translate(0, -81);
		bound = new Rectangle2D.Float(
			(float) (startP.getX() + getBound().getX()),
			(float) (startP.getY() + getBound().getY()),
			portWidth,
			portHeight);
		scport = new SolePointPort("404");
		scport.setBound(bound);
		addPort(scport, 404);

		startP.translate(35, 0);
		bound = new Rectangle2D.Float(
			(float) (startP.getX() + getBound().getX()),
			(float) (startP.getY() + getBound().getY()),
			portWidth,
			portHeight);
		scport = new SolePointPort("405");
		scport.setBound(bound);
		addPort(scport, 405);

		startP.translate(35, 0);
		bound = new Rectangle2D.Float(
			(float) (startP.getX() + getBound().getX()),
			(float) (startP.getY() + getBound().getY()),
			portWidth,
			portHeight);
		acport = new AlarmPort("406");
		acport.setBound(bound);
		addPort(acport, 406);

		startP.translate(35, 0);
		bound = new Rectangle2D.Float(
			(float) (startP.getX() + getBound().getX()),
			(float) (startP.getY() + getBound().getY()),
			portWidth,
			portHeight);
		scport = new SolePointPort("407");
		scport.setBound(bound);
		addPort(scport, 407);

		// This is the only extra row, so a count of 156 or 208 still lays out just 104 numbered
		// ports; setLocation makes the 113 offset relative to the saved corner.
		if (txPortCount >= 104)
		{
			startP.setLocation(x, y);
			startP.translate(0, 113);
			for (int i = 0; i < 24; i++)
			{
				bound = new Rectangle2D.Float(
					(float) (startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()),
					portWidth,
					portHeight);
				if (i % 2 == 0)
				{
					tuport = new TUPort("" + logicalFirstIndex);
					tuport.setBound(bound);
					addPort(tuport, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(0, 28);
				}
				if (i % 2 == 1)
				{
					tdport = new TDPort("" + logicalFirstIndex);
					tdport.setBound(bound);
					addPort(tdport, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(portWidth + 6, -28);
				}
				if (i == 11)
				{
					startP.translate(19, 0);
				}
				else if (i == 23)
				{
					startP.translate(19, 0);
				}
			}
			startP.translate(-9, -10);
			for (int i = 0; i < 24; i++)
			{
				bound = new Rectangle2D.Float(
					(float) (startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()),
					portWidth,
					portHeight);
				if (i % 2 == 0)
				{
					ghport = new GHPort("" + logicalFirstIndex);
					ghport.setBound(bound);
					addPort(ghport, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(0, 46);
				}
				if (i % 2 == 1)
				{
					ghport = new GHPort("" + logicalFirstIndex);
					ghport.setBound(bound);
					addPort(ghport, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(portWidth + 7, -46);
				}
				if (i == 11)
				{
					startP.translate(12, 0);
				}
			}

			startP.translate(13, 0);
			// With logicalFirstIndex 1, the last port placed here gets index 104.
			for (int i = 0; i < 4; i++)
			{
				bound = new Rectangle2D.Float(
					(float) (startP.getX() + getBound().getX()),
					(float) (startP.getY() + getBound().getY()),
					portWidth,
					portHeight);
				if (i % 2 == 0)
				{
					ghport = new GHPort("" + logicalFirstIndex);
					ghport.setBound(bound);
					addPort(ghport, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(0, 46);
				}
				if (i % 2 == 1)
				{
					ghport = new GHPort("" + logicalFirstIndex);
					ghport.setBound(bound);
					addPort(ghport, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(portWidth + 7, -46);
				}
			}
		}
	}
}
