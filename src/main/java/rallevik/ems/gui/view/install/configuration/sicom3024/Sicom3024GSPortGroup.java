/*
 * Places the port rectangles for this switch family on the device image. The model code arrives in
 * the txPortCount parameter and decides how many front ports there are and of which kinds. Front
 * ports go in two-row columns from startP, then four uplinks at a fixed point, then four
 * indicators keyed 201 to 204 that the configuration's refresh looks up. Every placement moves
 * startP in place, so the order of the blocks sets each position, and the Point passed to
 * initPorts is left changed.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3024GSPortGroup extends AbstractPortGroup {


	/**
	 * Passes every argument to the base constructor unchanged; txPortCount carries the model code,
	 * not a count.
	 */
	public Sicom3024GSPortGroup(
		String name,
		int txPortCount,
		int portWidth,
		int portHeight,
		int logicalFirstIndex,
		Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);

	}

	@Override
	public void initPorts(
		int txPortCount,
		int portWidth,
		int portHeight,
		int logicalFirstIndex,
		Point startP) {
		// txPortCount 在此表示设备型号
		Rectangle2D bound;
		// 8735 and 8736 get 24 copper ports keyed 1 to 24; a code matched by none of the three
		// branches gets no front ports, so the uplinks then start at logicalFirstIndex.
		if(txPortCount == 8735 || txPortCount == 8736){
			// Zigzag: an even i is drawn at startP, which then moves up 32; an odd i is drawn
			// there and startP moves right by portWidth+5 and back down. With startP (138,54) and
			// width 35, port 1 sits at (138,54), port 2 at (138,22) and port 3 at (178,54), each
			// offset by the group's bound origin.
			for (int i = 0; i < 24; i++) {
				//设置第一组24个电口位置
	
				bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
				if (i % 2 == 0) {
					TDPort port = new TDPort(logicalFirstIndex + "");
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(0, -32);
				}
	
				if (i % 2 == 1) {
					TUPort port = new TUPort(logicalFirstIndex + "");
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(portWidth + 5, 32);
				}
			}
		}else if(txPortCount == 8739 || txPortCount == 8740){
			for (int i = 0; i < 12; i++) {
				//设置第一组12个电口位置
	
				bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
				if (i % 2 == 0) {
					TDPort port = new TDPort(logicalFirstIndex + "");
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(0, -32);
				}
	
				if (i % 2 == 1) {
					TUPort port = new TUPort(logicalFirstIndex + "");
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(portWidth + 5, 32);
				}
			}
			
			// Shifts the second block 2 left and 3 up from where the first block ended.
			startP.translate(-2,-3);
			
			for (int i = 0; i < 12; i++) {
				//设置第二组12个光口位置
	
				bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
				if (i % 2 == 0) {
					GHPort port = new GHPort(logicalFirstIndex + "");
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(0, -32);
				}
	
				if (i % 2 == 1) {
					GHPort port = new GHPort(logicalFirstIndex + "");
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(portWidth + 5, 32);
				}
			}
		} else if(txPortCount == 8737 || txPortCount == 8738){
			for (int i = 0; i < 16; i++) {
				//设置第一组16个电口位置
	
				bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
				if (i % 2 == 0) {
					TDPort port = new TDPort(logicalFirstIndex + "");
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(0, -32);
				}
	
				if (i % 2 == 1) {
					TUPort port = new TUPort(logicalFirstIndex + "");
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(portWidth + 5, 32);
				}
			}
			
			startP.translate(-2,-3);
			
			for (int i = 0; i < 8; i++) {
				//设置第二组8个光口位置
	
				bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
				if (i % 2 == 0) {
					GHPort port = new GHPort(logicalFirstIndex + "");
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(0, -32);
				}
	
				if (i % 2 == 1) {
					GHPort port = new GHPort(logicalFirstIndex + "");
					port.setBound(bound);
					addPort(port, logicalFirstIndex);
					logicalFirstIndex++;
					startP.translate(portWidth + 5, 32);
				}
			}				
		}

		
		// Uplinks use an absolute position whatever the front ports used, but their keys continue
		// the count, giving 25 to 28 for every matched model.
		startP.x = 660;
		startP.y = 51;

		System.out.println("startP.x1=" + startP.x);
		System.out.println("startP.y1=" + startP.y);
		for (int i = 0; i < 4; i++) {
			//设置4个上联口位置

			bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
			if (i % 2 == 0) {
				GHPort port = new GHPort(logicalFirstIndex + "");
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				startP.translate(0, -32);
			}

			if (i % 2 == 1) {
				GHPort port = new GHPort(logicalFirstIndex + "");
				port.setBound(bound);
				addPort(port, logicalFirstIndex);
				logicalFirstIndex++;
				// Uplink columns are spaced portWidth+32 apart, 67 pixels for a width of 35.
				startP.translate(portWidth + 32, 32);
			}
		}

		// 运行、告警及两个电源指示灯
		startP.x = 12;
		// Indicators stack 15 pixels apart at y 41, 56, 71 and 86; their fixed keys 201 to 204 do
		// not use logicalFirstIndex, so they stay clear of data ports numbered below 201.
		startP.y = 41;
		System.out.println("startP.x2=" + startP.x);
		System.out.println("startP.y2=" + startP.y);
		bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
		SolePointPort port = new SolePointPort("201");
		port.setBound(bound);
		addPort(port, 201);
		startP.translate(0, 15);

		bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
		AlarmPort port2 = new AlarmPort("202");
		port2.setBound(bound);
		addPort(port2, 202);
		startP.translate(0, 15);
		bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
		PowerPort port3 = new PowerPort("203");
		port3.setBound(bound);
		addPort(port3, 203);
		startP.translate(0, 15);
		bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()), portWidth, portHeight);
		PowerPort port4 = new PowerPort("204");
		port4.setBound(bound);
		addPort(port4, 204);



	}

}
