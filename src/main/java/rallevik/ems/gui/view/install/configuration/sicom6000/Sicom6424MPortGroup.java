/*
 * Lays out the Sicom6424M panel. The txPortCount numbered ports form blocks of eight: a top row of
 * four TUPorts over a bottom row of four TDPorts. A fake port sits left of each group of four, and
 * four more ports follow in a 2 by 2 square. Map keys are the logical indexes, with fake ports at
 * 100 plus the group number. startP is moved in place as the drawing cursor.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.Sicom3024P_B_FakePort;
import com.rallevik.graph.network.Sicom3024P_D_FakePort;
import com.rallevik.graph.network.Sicom3024P_F_FakePort;
import com.rallevik.graph.network.Sicom6424M_A_FakePort;
import com.rallevik.graph.network.Sicom6424M_C_FakePort;
import com.rallevik.graph.network.Sicom6424M_E_FakePort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom6424MPortGroup extends AbstractPortGroup {

	/**
	 * @param name  名称
	 * @param txPortCount 发送端口数
	 * @param portWidth 端口矩形框的宽
	 * @param portHeight 端口矩形框的高
	 * @param logicalFirstIndex 逻辑起始值
	 * @param startP 物理起始值
	 */
	public Sicom6424MPortGroup(String name, int txPortCount, int portWidth,int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
	
	/**
	 * 完成每台转化节点架的编写
	 */
	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		for (int i = 0; i < txPortCount; i++) {
			/*
			 * 四个电口一个假端口,放在该组第一个电口左侧
			 */
			if((i%4==0)){
				ShelfItem fakePort=null;
				// Group number i/4 picks the fake port class for groups 0 to 5; later groups get
				// none. The name and key are both 101 to 106.
				switch(i/4){
				case 0:
					fakePort = new Sicom6424M_A_FakePort(""+((i/4+1)+100));
					break;
				case 1:
					fakePort = new Sicom3024P_B_FakePort(""+((i/4+1)+100));
					break;
				case 2:
					fakePort = new Sicom6424M_C_FakePort(""+((i/4+1)+100));
					break;
				case 3:
					fakePort = new Sicom3024P_D_FakePort(""+((i/4+1)+100));
					break;
				case 4:
					fakePort = new Sicom6424M_E_FakePort(""+((i/4+1)+100));
					break;
				case 5:
					fakePort = new Sicom3024P_F_FakePort(""+((i/4+1)+100));
					break;
                default:break;
				}
				if(fakePort!=null){
					// Top-row groups (i%8==0) draw their fake port 14 higher than bottom-row
					// groups. Both kinds sit 40 left of the group's first port.
					if(i%8==0){
						fakePort.setBound(new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()-40),
								(float)(startP.getY()+this.getBound().getY()-10-14),portWidth,portHeight));
					}else{
						fakePort.setBound(new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()-40),
								(float)(startP.getY()+this.getBound().getY()-10),portWidth,portHeight));
					}					
					this.addPort(fakePort,100+(i/4+1));
				}
			}
			ShelfItem port;
			if(i/4%2==0){
				port=new TUPort(""+logicalFirstIndex);
			}else{
				port=new TDPort(""+logicalFirstIndex);
			}		
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()),
					(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
			// With width 35 each step is 40. After port 4 the cursor goes back 120 and down 40;
			// after port 8 it moves 113 right and 40 up. From (44,-8), ports 1-4 are at y -8,
			// ports 5-8 at y 32, and port 9 starts at (277,-8).
			if(i%4==3){
				if(i%8==3){
					startP.translate(-((portWidth+5)*3), 40);
				}else{
					startP.translate(113, -40);
				}						
			}else{
				startP.translate(portWidth+5,0);
			}
			port.setBound(bound);
			this.addPort(port,logicalFirstIndex);
			logicalFirstIndex++;
		}
		// The four extra ports carry on the numbering (25 to 28 for 24 ports starting at 1). Even
		// i places a TUPort and moves down 40; odd i places a TDPort there, then moves width+20
		// right and back up.
		startP.translate(16,-4);
		for(int i=0;i<4;i++){
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()),
					(float)(startP.getY()+this.getBound().getY()),portWidth,portHeight);
			if(i%2==1){
				startP.translate(portWidth+20, -40);
				ShelfItem port=new TDPort(""+logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port,logicalFirstIndex);
			}else{
				startP.translate(0, 40);
				ShelfItem port=new TUPort(""+logicalFirstIndex);
				port.setBound(bound);
				this.addPort(port,logicalFirstIndex);
			}
			logicalFirstIndex++;
		}
	}

}
