/*
 * Places five port rectangles in a vertical layout: two MV ports, then three TR ports stacked
 * closely below. initPorts ignores txPortCount and always adds five. It moves one mutable Point
 * after each port, with the group's bound origin added to each position. The logical index names
 * each port and rises by one per port.
 */
package rallevik.ems.gui.view.install.configuration.sicom3005;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3005_3T_2MPortGroup extends AbstractPortGroup {

	public Sicom3005_3T_2MPortGroup(String name, int txPortCount,
			int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);
	}

	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {

		// Unlike the other layouts, this one applies no starting offset. With startP (7,15) and
		// height 35, MV1 is at (7,15) and MV2 at (7,92).
		for (int i = 0; i < 5; i++) {
		    if(i==0){
		    	ShelfItem port = new MVPort(""+logicalFirstIndex);
		    	Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()),(float) (startP.getY()+ this.getBound().getY()),
		    	portWidth,portHeight);
		    	port.setBound(bound);
		    	addPort(port,logicalFirstIndex);
		    	logicalFirstIndex++;
		    	startP.translate(0,77);		    	
		    }else if(i==1){
		    	ShelfItem port = new MVPort(""+logicalFirstIndex);
		    	Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()),(float) (startP.getY()+ this.getBound().getY()),
		    	portWidth,portHeight);
		    	port.setBound(bound);
		    	addPort(port,logicalFirstIndex);
		    	logicalFirstIndex++;
		    	// Steps 5 right and 90 down, so TR3 is at (12,182).
		    	startP.translate(5,90);		    	
		    }else{
		    	ShelfItem port = new TRPort(""+logicalFirstIndex);
		    	Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+this.getBound().getX()),(float) (startP.getY()+ this.getBound().getY()),
		    	portWidth,portHeight);
		    	port.setBound(bound);
		    	addPort(port,logicalFirstIndex);
		    	logicalFirstIndex++;
		    	// Each TR port sits portHeight+3 below the previous one: 38 apart for height 35,
		    	// giving TR4 at (12,220) and TR5 at (12,258).
		    	startP.translate(0,portHeight+3);		    	
		    }
		}
	}
}
