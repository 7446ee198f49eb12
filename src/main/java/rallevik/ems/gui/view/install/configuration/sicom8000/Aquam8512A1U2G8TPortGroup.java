/*
 * Builds the port layout for a 1U device panel. It places twelve data ports keyed upward from
 * logicalFirstIndex, then two power ports keyed 202 and 201, then two indicator ports keyed 203
 * and 204. Each bound is the running point startP plus the group's own bound origin. startP is
 * moved in place with translate between placements, so the order of placements and moves fixes
 * every position.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * 端口分组
 */
public class Aquam8512A1U2G8TPortGroup extends AbstractPortGroup {

	public Aquam8512A1U2G8TPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}

	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		int x = startP.x;
		int y = startP.y;
		SolePointPort port;
		PowerPort port1;
		PowerPort port2;
		Rectangle2D bound;
		// Within a column each data port is placed 15 above the previous one. After the fourth
		// port the point moves right and 45 back down to start the next column.
		startP.translate(+25, +25); //定位到左下角有个电源指示灯的地方
		for (int i=0; i<3; i++) //注，3由12/4得来
		{
			for (int j=0; j<4; j++)
			{
				bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),(float) (startP.getY() + getBound().getY()), portWidth,portHeight);//初始化端口位置
				port = new SolePointPort(logicalFirstIndex+"");
				port.setBound(bound);
				// The port name and its map key both come from the running index, so with
				// logicalFirstIndex 1 the data ports are keyed 1 to 12.
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				if(i<2){
					if (j == 0)
						startP.translate(0, -15);
					else if (j == 1)
						startP.translate(0, -15);
					else if (j == 2)
						startP.translate(0, -15);
					else if (j == 3)
						if (i==0)
							startP.translate(26, 45);
						else
							startP.translate(28, 45);
				}else{
					if (j == 0)
						startP.translate(0, -15);
				}
			}
		}
		//step 1
		//两路电源口
		startP.translate(-84, +15);
		// Before this, the point sits at start+(79,10): the columns added 26 and 28 in x, and the
		// last column moved up once. The (-84,+15) move lands it at start+(-5,25), 5 left of the
		// first data port and on its row. Port 202 goes there, and 201, 203 and 204 are each
		// placed 15 higher than the one before.
		bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),(float) (startP.getY() + getBound().getY()), portWidth,portHeight);//初始化端口位置
		port2 = new PowerPort("202");
		port2.setBound(bound);
		addPort(port2, 202);
		startP.translate(0, -15);

		bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),(float) (startP.getY() + getBound().getY()), portWidth,portHeight);//初始化端口位置
		port1 = new PowerPort("201");
		port1.setBound(bound);
		addPort(port1, 201);
		startP.translate(0, -15);

		//两个状态指示灯
		bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),(float) (startP.getY() + getBound().getY()), portWidth,portHeight);//初始化端口位置
		port = new SolePointPort("203");
		port.setBound(bound);
		addPort(port, 203);
		startP.translate(0, -15);

		bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),(float) (startP.getY() + getBound().getY()), portWidth,portHeight);//初始化端口位置
		port = new SolePointPort("204");
		port.setBound(bound);
		addPort(port, 204);
		
		
	}

}
