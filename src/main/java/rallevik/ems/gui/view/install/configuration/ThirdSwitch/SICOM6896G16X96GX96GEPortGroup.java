/*
 * Builds the port layout of a switch panel by creating port objects, giving each a rectangle and
 * registering it with addPort under a running logical index. The constructor hands everything to
 * AbstractPortGroup, and initPorts moves one mutable Point across the panel, placing each port
 * relative to the group's bound origin from getBound(). Each row holds 52 numbered ports: 24
 * alternating TUPort and TDPort in two-high columns, 24 GHPort in taller two-high columns, then 4
 * more GHPort. txPortCount sets the number of rows: one below 104, two from 104, three from 156,
 * and four only at exactly 208.
 */
package rallevik.ems.gui.view.install.configuration.ThirdSwitch;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM6896G16X96GX96GEPortGroup extends AbstractPortGroup
{

	/**
	 * Passes all six arguments unchanged to the AbstractPortGroup constructor.
	 */
	public SICOM6896G16X96GX96GEPortGroup(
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
	 * Every position comes from the order of translate calls, so adding or moving a step shifts
	 * every later port. The caller's Point is moved in place, because Point is mutable and passed
	 * by reference, while changes to the int parameter stay local. With logicalFirstIndex 1 and
	 * txPortCount 104, the first row gets indices 1 to 52 and the second row 53 to 104, each
	 * labelled with its index as a decimal string.
	 */
	public void initPorts(
		int txPortCount,
		int portWidth,
		int portHeight,
		int logicalFirstIndex,
		Point startP)
	{
		// Fixed offset from the given origin to the first port; x and y are saved after it so each
		// later row restarts from this same corner.
		startP.translate(72, -3);
		int x = startP.x;
		int y = startP.y;
		TUPort tuport;
		TDPort tdport;
		Rectangle2D bound;
		GHPort ghport;

		// An even i places a port and steps down 28; an odd i places the port below it and steps
		// up 28 and right by portWidth + 6, so 24 ports fill 12 columns of two. With portWidth 20,
		// the first pair sits at (X, Y) and (X, Y+28), and the next pair starts at X+26.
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
			// An extra 19 pixels follow the sixth and twelfth columns; the gap after i == 23 also
			// sets the spacing before the GHPort block.
			if (i == 11)
			{
				startP.translate(19, 0);
			}
			else if (i == 23)
			{
				startP.translate(19, 0);
			}
		}

		// Steps back 9 left and 10 up, so the taller GHPort cells start slightly before and above
		// the next column position.
		startP.translate(-9, -10);
		// Uses the same two-high walk with a vertical pitch of 46, a column pitch of portWidth + 7
		// and a 12-pixel gap after the sixth column.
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

		// The last four GHPort form two more columns 13 pixels further right, which brings the row
		// to 24 + 24 + 4 = 52 indices.
		startP.translate(13, 0);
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

		// setLocation returns to the saved corner, so 113 is measured from that corner and not
		// from where the first row ended.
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
			// In this row and the later ones, the GHPort block starts 7 left instead of 9, and the
			// final four follow 11 right instead of 13; the net shift before the final four is +4
			// in both cases, so they line up with the first row.
			startP.translate(-7, -10);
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

			startP.translate(11, 0);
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

		// The rows sit 113, 385 and 498 below the corner, so they are not evenly spaced and each
		// offset must be changed separately.
		if (txPortCount >= 156)
		{
			startP.setLocation(x, y);
			startP.translate(0, 385);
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
			startP.translate(-7, -10);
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

			startP.translate(11, 0);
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

		// The fourth row appears only when txPortCount is exactly 208; a larger count still stops
		// after three rows, at 156 indices.
		if (txPortCount == 208)
		{
			startP.setLocation(x, y);
			startP.translate(0, 498);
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
			startP.translate(-7, -10);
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

			startP.translate(11, 0);
			// With logicalFirstIndex 1, the last port placed here gets index 208.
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
