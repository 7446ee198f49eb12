/*
 * Lays out the port rectangles for one device panel: first a zig-zag of left and right ports in
 * two columns, then three more ports of other kinds above them. initPorts moves a single mutable
 * Point across the panel. At each step it places a port at the point's position and then moves the
 * point, so each position depends on every earlier step. Each port adds the group's bound origin,
 * so positions are relative to the group. The logical index starts at the given value and rises by
 * one per port, and it is both the port name and the key passed to addPort.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.MVPort1;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom33066T2M1GPortGroup extends AbstractPortGroup {

	public Sicom33066T2M1GPortGroup (String name,int txPortCount,int portWidth,int portHeight,int logicalFirstIndex,Point startP){
		super(name,txPortCount,portWidth,portHeight,logicalFirstIndex,startP);
	}
	
	/* 
	 * 初始化所有的端口
	 */
	public void initPorts(int txPortCount,int portWidth,int portHeight,int logicalFirstIndex,Point startP){
		
		// Moves the point to the lowest row. translate changes the caller's Point in place, so
		// anyone holding that Point sees it shifted afterwards.
		startP.translate(5,184);
		for(int i = 0; i < txPortCount-3;i++){
			
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),(float)(startP.getY()+getBound().getY()),
			portWidth,portHeight);
			if(i%2 == 0){
				TLPort port = new TLPort(logicalFirstIndex+"");
				port.setBound(bound);
				addPort(port,logicalFirstIndex);
				startP.translate(34, 0);
			}else{
				TRPort port = new TRPort(logicalFirstIndex+"");
				port.setBound(bound);
				addPort(port,logicalFirstIndex);
				// An odd i ends a pair and steps back to the left column one row up. The wider
				// step happens only when i equals txPortCount-4, which requires an odd
				// txPortCount; with 9, the pair ending at i=5 takes it.
				if(i == txPortCount-4){
				   startP.translate(-38,  -77);
				}else {
				   startP.translate(-34,  -50);
				}
			}
			logicalFirstIndex ++;
		}
		
		// Adds the last three ports: an MVPort, then an MVPort1 50 to its right, then a GVPort 65
		// above the MVPort and 34 further left.
		for(int i = 0; i < 3;i++){
			Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),(float)(startP.getY()+getBound().getY()),
			portWidth,portHeight);
			if(i < 2){
				if(i%2 == 0){
					MVPort port = new MVPort(logicalFirstIndex+"");
					port.setBound(bound);
					addPort(port,logicalFirstIndex);
					startP.translate(50, 0);
				}else {
					MVPort1 port = new MVPort1(logicalFirstIndex+"");
					port.setBound(bound);
					addPort(port,logicalFirstIndex);
					startP.translate(-50, -65);
				}
			}else {
				GVPort port = new GVPort(logicalFirstIndex+"");
				port.setBound(bound);
				addPort(port,logicalFirstIndex);
				startP.translate(-34, -65);
			}
			logicalFirstIndex++;
		}
	}
}
