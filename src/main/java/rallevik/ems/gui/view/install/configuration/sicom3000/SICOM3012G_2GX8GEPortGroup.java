/*
 * Lays out the port rectangles for a panel with eight electrical data ports, two gigabit ports and
 * five status ports, and registers each one with the group by key. Each rectangle sits at the
 * running cursor startP plus the origin of the group's own bound. Every step moves that cursor
 * with translate, so the caller's Point is changed in place and the order of the blocks fixes
 * every position. Data ports take consecutive keys counting up from logicalFirstIndex. The power,
 * status and alarm ports use the fixed keys 201 to 205.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM3012G_2GX8GEPortGroup extends AbstractPortGroup 
{
	public SICOM3012G_2GX8GEPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) 
	{
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
	{
		Rectangle2D bound;

		//初始化8个电口
		startP.translate(23, 188);
		// Even i places a TLPort and moves the cursor right 40. Odd i places a TRPort and moves it
		// back left 40 and up, so the ports pair into rows that climb the panel. From a cursor at
		// (23,288), ports 1 and 2 sit at (23,288) and (63,288), and ports 3 and 4 at (23,238).
		for(int i = 0; i < 8; i ++)
		{
			bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), (float)(startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0)
			{
				TLPort port = new TLPort(""+ logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(40,0);
			}
			else
			{
				TRPort port = new TRPort(""+ logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				// The rise is 67 instead of 50 only on the odd step where i equals txPortCount
				// minus 4. For example, a count of 10 makes that step i 6.
				if(i == txPortCount - 4)
					startP.translate(-40,-67);
				else
					startP.translate(-40,-50);
			}
			logicalFirstIndex++;
		}

		
		//初始化9和10千兆端口
		startP.translate(-5,-15);
		// The same pairing places the two gigabit ports in one row, 15 higher and 5 further left
		// than where the last electrical pair left the cursor.
		for(int i = 0; i < 2; i ++)
		{
			bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), (float)(startP.getY() + getBound().getY()), portWidth, portHeight);
			if(i % 2 == 0)
			{
				GVPort port = new GVPort(""+ logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(40,0);
			}
			else
			{
				GVPort port = new GVPort(""+ logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				startP.translate(-40,-50);
			}
			logicalFirstIndex++;
		}



		// This extra rise of 50 matches the second gigabit row of the four-gigabit layout, so
		// ports 201 to 205 land at the same offset in both panels.
		startP.translate(0,-50);
		
		//初始化电源端口和alarm,watchdog端口
		//端口201
		startP.translate(-6, 17);
		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), (float)(startP.getY() + getBound().getY()), portWidth, portHeight);
		PowerPort port1 = new PowerPort("" + 201);
		port1.setBound(bound);
		addPort(port1, 201);
		
		//端口202
		startP.translate(15,0);
		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), (float)(startP.getY() + getBound().getY()), portWidth, portHeight);
		PowerPort port2 = new PowerPort("" + 202);
		port2.setBound(bound);
		addPort(port2, 202);

		//端口203
		startP.translate(15,0);
		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), (float)(startP.getY() + getBound().getY()), portWidth, portHeight);
		SolePointPort port3 = new SolePointPort("" + 203);
		port3.setBound(bound);
		addPort(port3, 203);

		//端口204
		startP.translate(15 ,0);
		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), (float)(startP.getY() + getBound().getY()), portWidth, portHeight);
		SolePointPort port4 = new SolePointPort("" + 204);
		port4.setBound(bound);
		addPort(port4, 204);

		//端口205   ---alarm
		startP.translate(51, 0);
		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), (float)(startP.getY() + getBound().getY()), portWidth, portHeight);
		AlarmPort port5 = new AlarmPort("" + 205);
		port5.setBound(bound);
		addPort(port5, 205);
		
	}
}
