/*
 * Lays out 48 ports in two bands of 24, with the count fixed in the loops. Each band has twelve
 * column pairs, a TDPort with a TUPort 32 above it. startP is moved in place as the cursor.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom6448G20G28GEPortGroup extends AbstractPortGroup {

	/**
	 * @param name  名称
	 * @param txPortCount 发送端口数
	 * @param portWidth 端口矩形框的宽
	 * @param portHeight 端口矩形框的高
	 * @param logicalFirstIndex 逻辑起始值
	 * @param startP 物理起始值
	 */
	public Sicom6448G20G28GEPortGroup(String name, int txPortCount, int portWidth,int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
	
	/**
	 * 完成每台转化节点架的编写
	 */
	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		for (int i = 0; i < 24; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()),
					(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
			// Even i draws the TDPort and moves up 32. Odd i draws the TUPort, then moves width+9
			// right and back down, so with width 35 the columns are 44 apart.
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
				startP.translate(portWidth+9, 32);
			}
		}
		// Twelve columns of 44 make 528, so this move returns to the first column and goes 96
		// down. From (23,13), port 25 lands at (23,109) plus the group's own bound offset.
		startP.translate(-528,3*32);
		// The second band is always numbered 25 to 48, whatever first index was passed.
		logicalFirstIndex=25;
		for (int i = 0; i < 24; i++) {
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()),
					(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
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
				startP.translate(portWidth+9, 32);
			}
		}
	}
}
