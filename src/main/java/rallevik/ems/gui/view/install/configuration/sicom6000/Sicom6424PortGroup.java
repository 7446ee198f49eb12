/*
 * Lays out txPortCount ports as column pairs, each a TDPort with a TUPort 32 above it, then two
 * HSmallPorts, one PointPort and two PointDownPorts. Ports are keyed by a running logical index.
 * The exception is the PointPort, which takes key 200 and uses no index. startP is moved in place
 * as the drawing cursor.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.HSmallPort;
import com.rallevik.graph.network.PointDownPort;
import com.rallevik.graph.network.PointPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom6424PortGroup extends AbstractPortGroup {

	/**
	 * @param name  名称
	 * @param txPortCount 发送端口数
	 * @param portWidth 端口矩形框的宽
	 * @param portHeight 端口矩形框的高
	 * @param logicalFirstIndex 逻辑起始值
	 * @param startP 物理起始值
	 */
	public Sicom6424PortGroup(String name, int txPortCount, int portWidth,int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
	
	/**
	 * 完成每台转化节点架的编写
	 */
	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		for (int i = 0; i < txPortCount; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()),
					(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
			// Even i draws the lower TDPort and moves up 32. Odd i draws the TUPort there, then
			// moves width+5 right and back down, so with width 35 the columns are 40 apart.
			if(i%2==0){
				TDPort port=new TDPort(""+logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port,logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, -32);
			}
			if(i%2==1){
				TUPort port=new TUPort(""+logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port,logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(portWidth+5, 32);
			}
		}
		// Every later part is placed by relative moves from where the column loop left the cursor.
		// Changing txPortCount or portWidth therefore shifts all of them.
		startP.translate(-2, 23);
		for(int i=0;i<2;i++){
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()),
					(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
			HSmallPort port=new HSmallPort(""+logicalFirstIndex);
			port.setBound(bound);
			this.addPort(port,logicalFirstIndex);
			logicalFirstIndex++;
			startP.translate(portWidth+41, 0);
		}
		startP.translate(305, -19);
		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()),
				(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
		// Key 200 lies outside the logical run. With 24 ports from index 1, the HSmallPorts get
		// 25-26 and the PointDownPorts 27-28.
		PointPort port=new PointPort("200");
		port.setBound(bound);
		this.addPort(port,200);
		startP.translate(-235, -11);
		for(int i=0;i<2;i++){
			Rectangle2D bound1 = new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()),
					(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
			PointDownPort port1=new PointDownPort(""+logicalFirstIndex);
			port1.setBound(bound1);
			this.addPort(port1,logicalFirstIndex);
			logicalFirstIndex++;
			startP.translate(122, 0);
		}
	}

}
