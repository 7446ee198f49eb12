/*
 * Places the ports of a six-TX panel as rectangles offset by the group's bound: first the TX ports
 * in two columns, then two MV ports, then two GV ports. Keys run on from logicalFirstIndex. Each
 * block moves the shared cursor startP in place, so the blocks must run in this order.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom30006T2M2GPortGroup extends AbstractPortGroup
{
	public Sicom30006T2M2GPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
	{
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}


	/**
	 * 这里按照实际的定位图片上的端口来创建端口
	 */
	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) 
	{
		Rectangle2D bound;

		//初始化电口
		for(int i = 0; i < txPortCount; i ++)
		{
			bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), (float)(startP.getY() + getBound().getY()), portWidth, portHeight);
			TRPort port = new TRPort(""+ logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			logicalFirstIndex++;
			startP.translate(0,-(portHeight + 3));
			// Ports stack upward by portHeight plus 3. After the third port the cursor jumps right
			// 98 and back down three steps, which starts a second column level with the first.
			// With height 35 and start (7,255), ports 1 to 3 sit at y 255, 217 and 179, and ports
			// 4 to 6 sit at x 105.
			if(i==2)//如果已经添加3个端口之后，移动一段距离
				startP.translate(98,3*(portHeight + 3));
		}

		//初始化2个MV端口
		startP.translate(-15,-45);
		for(int i = 0; i < 2; i ++)
		{
			bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), (float)(startP.getY() + getBound().getY()), portWidth, portHeight);
			MVPort port = new MVPort(""+ logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			logicalFirstIndex++;
			
			startP.translate(0, -80);
		}

		//初始化1、2光口
		startP.translate(-87,164);
		for(int i = 0; i < 2; i ++)
		{
			bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), (float)(startP.getY() + getBound().getY()), portWidth, portHeight);
			GVPort port = new GVPort(""+ logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);
			logicalFirstIndex++;
			
			startP.translate(0, -72);
		}
	}
}
