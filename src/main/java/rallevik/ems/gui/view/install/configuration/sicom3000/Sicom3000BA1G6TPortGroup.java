/*
 * Places this model's ports inside the group: txPortCount ports in pairs stacked upward, then one
 * more port above them. Each position is startP plus the group's bound origin. startP is moved in
 * place as ports are added, so the caller's Point ends up changed.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3000BA1G6TPortGroup extends AbstractPortGroup {
	public Sicom3000BA1G6TPortGroup (	String name, 
										int txPortCount, 
										int portWidth, 
										int portHeight, 
										int logicalFirstIndex,
										Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
	}
	
	public void initPorts(	int txPortCount, 
							int portWidth, 
							int portHeight, 
							int logicalFirstIndex,
							Point startP) {
		 
		 Rectangle2D bound;
		 //第一行端口
	    for (int i=0; i<txPortCount; i++) {
	    	// Even steps add a TRPort and move 27 left; odd steps add a TLPort there, then move 27
	    	// right and portHeight+3 up. From (43, 255) with height 35, the six ports sit at
	    	// (43,255), (16,255), (43,217), (16,217), (43,179) and (16,179).
	    	if (i%2 == 0) {
				bound = new Rectangle2D.Float(
							(float)(startP.getX() + getBound().getX()), 
							(float)(startP.getY() + getBound().getY()),
							portWidth, 
							portHeight);
				TRPort port = new TRPort(""+logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);	
				logicalFirstIndex++;
				startP.translate(-27, 0);
			}
			else {
				bound = new Rectangle2D.Float(
							(float)(startP.getX() + getBound().getX()), 
							(float)(startP.getY() + getBound().getY()),
							portWidth, 
							portHeight);
				TLPort port = new TLPort(""+logicalFirstIndex);
				port.setBound(bound);
				addPort(port, logicalFirstIndex);	
				logicalFirstIndex++;
				startP.translate(27, -(portHeight+3));
			}
		}
		
	    // Moves startP from (43, 141) to (16, 104), where the GVPort gets key 7.
	    startP.translate(-27, -37);
		 //第二行端口
	    for (int i=0; i<1; i++) {
	    	bound = new Rectangle2D.Float(
							(float)(startP.getX() + getBound().getX()), 
							(float)(startP.getY() + getBound().getY()),
							portWidth, 
							portHeight);
			GVPort port = new GVPort(""+logicalFirstIndex);
			port.setBound(bound);
			addPort(port, logicalFirstIndex);	
			logicalFirstIndex++;
			startP.translate(0, -49);
		}			    
	}

}
