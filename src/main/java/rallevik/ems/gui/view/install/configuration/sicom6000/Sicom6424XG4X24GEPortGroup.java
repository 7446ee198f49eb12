/*
 * Lays out 24 ports plus four GHPorts for the 6424XG panel. There are three blocks of eight, each
 * four TUPorts above four TDPorts, placed at the same y and at x offsets 0, 203 and 412 from the
 * start. A 2 by 2 GHPort group follows at offset 646. Keys run 1 to 28 when logicalFirstIndex is
 * 1, and startP is moved in place as the cursor.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom6424XG4X24GEPortGroup extends AbstractPortGroup {

	/**
	 * @param name  名称
	 * @param txPortCount 发送端口数
	 * @param portWidth 端口矩形框的宽
	 * @param portHeight 端口矩形框的高
	 * @param logicalFirstIndex 逻辑起始值
	 * @param startP 物理起始值
	 */
	public Sicom6424XG4X24GEPortGroup(String name, int txPortCount, int portWidth,int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
	
	/**
	 * 完成每台转化节点架的编写
	 */
	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		// The original start is saved because startP moves. Each block is positioned from this
		// start, not from where the previous block ended.
		int x = startP.x;
		int y = startP.y;
		for (int i = 0; i < 8; i++) {
			ShelfItem port;
			if(i<4){
				port=new TUPort(""+logicalFirstIndex);
			}else{
				port=new TDPort(""+logicalFirstIndex);
			}		
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()),
					(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);

			port.setBound(bound);
			this.addPort(port,logicalFirstIndex);
			logicalFirstIndex++;
			// With width 35 the step is 42: ports 1-4 sit at x+0 to x+126. The cursor then goes
			// back 126 and down 30 for ports 5-8.
			if(i%4==3){
				startP.translate(-((portWidth+7)*3), 30);
			}else{
				startP.translate(portWidth+7,0);
			}
		}
		
		startP.x = x + 203;
		startP.y = y;
		for (int i = 0; i < 8; i++) {
			ShelfItem port;
			if(i<4){
				port=new TUPort(""+logicalFirstIndex);
			}else{
				port=new TDPort(""+logicalFirstIndex);
			}		
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()),
					(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);

			port.setBound(bound);
			this.addPort(port,logicalFirstIndex);
			logicalFirstIndex++;
			if(i%4==3){
				startP.translate(-((portWidth+7)*3), 30);
			}else{
				startP.translate(portWidth+7,0);
			}
		}
		
		startP.x = x + 412;
		startP.y = y;
		for (int i = 0; i < 8; i++) {
			ShelfItem port;
			if(i<4){
				port=new TUPort(""+logicalFirstIndex);
			}else{
				port=new TDPort(""+logicalFirstIndex);
			}		
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()),
					(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);

			port.setBound(bound);
			this.addPort(port,logicalFirstIndex);
			logicalFirstIndex++;
			if(i%4==3){
				startP.translate(-((portWidth+7)*3), 30);
			}else{
				startP.translate(portWidth+7,0);
			}
		}
		
		// 1146-500 places the GHPort group 646 right of the start and 3 higher than the blocks.
		startP.x = x + 1146-500;
		startP.y = y-3;
		for(int i=0;i<4;i++){
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()),
					(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
			// Even i places a port and moves 50 right. Odd i places the port beside it, then
			// returns 50 left and 30 down. The resulting order is top-left, top-right,
			// bottom-left, bottom-right.
			if(i%2==1){
				startP.translate(-50, 30);
				GHPort port=new GHPort(""+logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port,logicalFirstIndex);
			}else{
				startP.translate(50, 0);
				GHPort port=new GHPort(""+logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port,logicalFirstIndex);
			}
			logicalFirstIndex++;
		}
	}
}
