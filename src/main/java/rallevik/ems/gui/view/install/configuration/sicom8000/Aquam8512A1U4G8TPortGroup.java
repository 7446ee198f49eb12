/*
 * Lays out the ports of a 1U device panel. Twelve data ports, keyed upward from logicalFirstIndex,
 * go in three columns of four. Power ports 202 and 201 and indicator ports 203 and 204 are then
 * stacked in one column. Each position is the running point startP plus the group's bound origin,
 * and startP is moved in place between placements, so changing any move shifts every later port.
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
public class Aquam8512A1U4G8TPortGroup extends AbstractPortGroup {

	public Aquam8512A1U4G8TPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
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
		startP.translate(+25, +25); //定位到左下角有个电源指示灯的地方
		for (int i=0; i<3; i++) //注，3由12/4得来
		{
			for (int j=0; j<4; j++)
			{
				bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),(float) (startP.getY() + getBound().getY()), portWidth,portHeight);//初始化端口位置	
				port = new SolePointPort(logicalFirstIndex+"");
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				// Within a column each port sits 15 above the previous one. After the fourth port
				// the point moves right and 45 down to the base of the next column.
				if(i<2){
					if (j == 0)
						startP.translate(0, -15);
					else if (j == 1)
						startP.translate(0, -15);
					else if (j == 2)
						startP.translate(0, -15);
					else if (j == 3)
						if (i==0)//图片中各列端口间距不一致
							startP.translate(26, 45);
						else
							startP.translate(28, 45);
				}else{
					// In the last column the point still steps up after each of the first three
					// ports, so ports 9 to 12 get four separate spots, ending 45 above the
					// column's base.
					if (j == 0)
						startP.translate(0, -15);
					else if (j == 1)
						startP.translate(0, -15);
					else if (j == 2)
						startP.translate(0, -15);
				}
			}
		}	
		//step 1
		//两路电源口
		startP.translate(-84, +45);//大致将二维坐标重定位到属性设置状态的那儿
		// The point starts at start+(79,-20), so this move puts it at start+(-5,25), 5 left of the
		// first data port and on its row. With the configuration's origin (0,0), port 1 sits at
		// (25,25) and port 202 at (20,25); 201, 203 and 204 are each 15 higher than the one
		// before.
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
