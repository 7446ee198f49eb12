/*
 * Places twelve data ports, a run indicator keyed 200, and power ports 201 and 202 for a device
 * panel. Each bound is the running point startP plus the group's bound origin, and startP is moved
 * in place between placements. The locals x and y keep a point saved partway through the third
 * column, and the indicators are placed from it.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Aquam8512A3G9TPortGroup extends AbstractPortGroup 
{
  public Aquam8512A3G9TPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) 
  { 
    super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
  }
  @Override
  public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
  {
    SolePointPort port;
    PowerPort  port1;
    PowerPort  port2;
    Rectangle2D bound;
    int x = startP.x;
    int y = startP.y;
    
    //step 1
    startP.translate(30, -225);
    for(int i=0; i<2; i++) //注，2由8/4得来
			{
				for (int j=0; j<4; j++) 
				{
							bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),	(float)(startP.getY() + getBound().getY()), portWidth, portHeight);	
							port = new SolePointPort(logicalFirstIndex+"");
							port.setBound(bound);
							addPort(port, logicalFirstIndex);
							logicalFirstIndex++;

							// Each column zigzags down 75 per port, with x alternating between +30
							// and the base, so ports 1 to 4 sit at (109,-5), (79,70), (109,145)
							// and (79,220). The last step moves 142 right and 225 back up to begin
							// the next column, so port 5 starts at (221,-5).
							if(j==0)     
								{
									startP.translate(-30, 75);
									}
							else if(j==1)
								{
									startP.translate(30, 75);
								}
							else if(j==2)
								{
									startP.translate(-30, 75);
								}
							else if(j==3)
								{
									startP.translate(+142,-225);
									}
				}
		}
 
    //step 2
    startP.translate(0, -4);
    // The third column starts 4 higher and uses steps of 56 and 76, so ports 9 to 12 sit at
    // (333,-9), (303,47), (333,123) and (303,199). The fourth port has no move after it.
    for(int j=0; j<4; j++) 
			{
						bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),	(float)(startP.getY() + getBound().getY()), portWidth, portHeight);	
						port = new SolePointPort(logicalFirstIndex+"");
						port.setBound(bound);
						addPort(port, logicalFirstIndex);
						logicalFirstIndex++;
				if(j==0)
					{
						startP.translate(-30, 56);
						}
				else if(j==1)
					{
						startP.translate(30, 76);
						x=startP.x;
						y=startP.y;
					}
				else if(j==2)
				 {
						startP.translate(-30, 76);
	   			}
			}
    // Going back to port 11's saved spot (333,123) and moving by (-344,-108) puts the run
    // indicator at (-11,15). Power port 201 goes 150 below it at (-11,165), and port 202 goes 24
    // to the right at (13,165).
    startP.setLocation(x, y);
    startP.translate(-344,-108);
    //运行状态指示灯
    bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth,portHeight);//初始化端口位置
	  port = new SolePointPort("200");
	  port.setBound(bound);
	  addPort(port, 200);
    //step 3
    startP.translate(0,+150);
    bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),(float) (startP.getY() + getBound().getY()), portWidth,portHeight);//初始化端口位置
	  port1 = new PowerPort("201");
    port1.setBound(bound);
    addPort(port1, 201);
    startP.translate(+24,0);
    bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),(float) (startP.getY() + getBound().getY()), portWidth,portHeight);//初始化端口位置
	  port2 = new PowerPort("202");
	  port2.setBound(bound);
	  addPort(port2, 202);
  }
}
