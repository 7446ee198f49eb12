/*
 * Lays out the group's port icons at fixed pixel offsets from a start point that is moved in
 * place. initPorts places sixteen data ports in four columns of four and a fifth column of four
 * more. It then adds the two power ports, the alarm port and the run port under the fixed keys
 * 201, 202, 203 and 200. Each bound is the start point plus the group's own bound origin, sized
 * portWidth by portHeight.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * This program is the PortGroup for AQUAM8120.
 */
public class Aquam8120PortGroup extends AbstractPortGroup{
	/**
	 * All values are passed straight to AbstractPortGroup.
	 */
	public Aquam8120PortGroup(String name, int txPortCount,
			int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
				startP);
	}

	/**
	 * Initialize port group
	 * @param txPortCount
	 * 			port count
	 * @param portWidth
	 * 			port image width
	 * @param portHeight
	 * 			port image height
	 * @param logicalFirstIndex
	 * 			port first logicalIndex
	 * @param startP
	 * 			port start location
	 */
	@Override
	public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
		// startP is moved in place, so the caller's Point object is changed; from (0,0) the first
		// port sits at (421,66).
		startP.translate(421, 66);
		
		//---------------------------------------------------------------------
		
        for(int i=0; i <4 ; i++)
        {
        	// Within a column each port is 14 pixels above the previous one. After the fourth, the
        	// point moves right 76 and down 42, back to the column's starting height. From
        	// (421,66) the ports are at heights 66, 52, 38 and 24, and the next column starts at
        	// (497,66).
        	for(int j=0 ; j <4 ;j++)
        	{
        		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
                        (float)(startP.getY() + getBound().getY()), portWidth, portHeight);
        		SolePointPort port = new SolePointPort(""+logicalFirstIndex);
        		port.setBound(bound);
        		// The logical index is both the port's name and its key in the group, so with a
        		// first index of 1 these columns get 1 to 16.
        		addPort(port, logicalFirstIndex);
        		logicalFirstIndex++;
        		
        		if(j==0)
        		   startP.translate(0,  -14);
        		else if(j==1)
        		   startP.translate(0,  -14);
        		else if(j==2)
        		   startP.translate(0,  -14);
        		else if(j==3)
        		   startP.translate(76,  42);
        		
        	}
        }
        
        //---------------------------------------------------------------------
        
        startP.translate(29,0);
        
        // After a 29-pixel gap a fifth column holds four more ports, 17 to 20 when starting from
        // 1. From (0,0) it sits at x 754 and ends with the point at (804,66).
        for(int j=0 ; j <4 ;j++)
    	{
    		Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
                    (float)(startP.getY() + getBound().getY()), portWidth, portHeight);
    		SolePointPort port = new SolePointPort(""+logicalFirstIndex);
    		port.setBound(bound);
    		addPort(port, logicalFirstIndex);
    		logicalFirstIndex++;
    		
    		if(j==0)
    		   startP.translate(0,  -14);
    		else if(j==1)
    		   startP.translate(0,  -14);
    		else if(j==2)
    		   startP.translate(0,  -14);
    		else if(j==3)
    		   startP.translate(50,  42);
    	}
        
        //---------------------------------------------------------------------
        startP.translate(-481,  -42);
        
        // Moving back 481 left and 42 up puts power port 201 at (323,24) when starting from (0,0).
        Rectangle2D bound ;
        bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
                (float)(startP.getY() + getBound().getY()), portWidth, portHeight);
        PowerPort port1= new PowerPort("201");
        port1.setBound(bound);
		addPort(port1,201);
		
		// The second power port is 14 pixels below the first, at (323,38).
		startP.translate(0,14);
		
		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
                (float)(startP.getY() + getBound().getY()), portWidth, portHeight);
		PowerPort port2 = new PowerPort("202");
        port2.setBound(bound);
		addPort(port2,202);
		
		
		// The alarm port sits 14 pixels right of the first power port, at (337,24).
		startP.translate(14,-14);
		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
                (float)(startP.getY() + getBound().getY()), portWidth, portHeight);
		AlarmPort  alarmport= new AlarmPort("203");
		alarmport.setBound(bound);
		addPort(alarmport,203);
		
		// The run port is 28 pixels below the alarm port, at (337,52); keys 200 to 203 are the
		// ones the configuration's refresh method looks up.
		startP.translate(0,28);
		bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
                (float)(startP.getY() + getBound().getY()), portWidth, portHeight);
		SolePointPort  runport= new SolePointPort("200");
		runport.setBound(bound);
		addPort(runport,200);
	}

}
