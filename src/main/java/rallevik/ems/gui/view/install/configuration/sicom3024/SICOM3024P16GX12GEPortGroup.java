/*
 * Lays out a panel's data ports in vertically stacked pairs and adds four indicator ports at fixed
 * spots, registering each under a key with addPort. A cursor Point, startP, is reset to fixed
 * coordinates and moved in place between ports, so the layout ignores the position it is given.
 * Every bound is the cursor offset by the group's getBound() origin. Data ports take consecutive
 * logical indexes starting at logicalFirstIndex, while the indicators use keys 201 to 204, which
 * SICOM3024P16GX12GEConfiguration.refresh looks up directly.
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

public class SICOM3024P16GX12GEPortGroup extends AbstractPortGroup {
	private static final long serialVersionUID = -5091111585807344L;

	public SICOM3024P16GX12GEPortGroup(String name, int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point StartP) {
		super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, StartP);
	}

	/**
	 * Builds a block of 12 TDPort/TUPort pairs, then 12 GHPorts, then 4 GHPorts, followed by the
	 * indicators; txPortCount is not consulted. With first index 1, the data keys are 1 to 12, 13
	 * to 24 and 25 to 28. For the data keys to stay clear of 201 to 204, logicalFirstIndex must
	 * stay below 174.
	 */
	public void initPorts(int txPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
		
		startP.x = 180;
		startP.y = 20;
        for (int i = 0; i < 12; i++)
        {
            Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()),
                    portWidth, portHeight);
             // Even steps place a TDPort and move the cursor 35 up; odd steps place a TUPort there
             // and move 40 right and back down. Starting from (180,20): TD at (180,20), TU at
             // (180,-15), the next pair at x=220, and the last pair at x=380, leaving the cursor
             // at (420,20).
             if(i%2 == 0)
             {
                           TDPort port = new TDPort("" + logicalFirstIndex);
                           port.setBound(bound);
                           addPort(port, logicalFirstIndex);
                           startP.translate(0, -35);
             }
             else
             {
            	            TUPort port = new TUPort("" + logicalFirstIndex);
                            port.setBound(bound);
                            addPort(port, logicalFirstIndex);
                            startP.translate(40, 35);
             }
             logicalFirstIndex++;
        }
        // Moves the cursor from (420,20) to (465,17), the base of the first GHPort block.
        startP.translate(45, -3);
        for (int i = 0; i < 12; i++)
        {
                    Rectangle2D bound = new Rectangle2D.Float(
                               (float) (startP.getX() + getBound().getX()),
                               (float) (startP.getY() + getBound().getY()),
                                        portWidth, portHeight);
                             // Uses the same pairing with a vertical step of 28; both branches
                             // create GHPorts and differ only in the move. The columns fall at
                             // x=465 to 665 in steps of 40, on rows y=17 and y=-11, and the cursor
                             // ends at (705,17).
                             if(i%2 == 0)
                             {
                            	           GHPort port = new GHPort("" + logicalFirstIndex);
                                        port.setBound(bound);
                                         addPort(port, logicalFirstIndex);
                                         startP.translate(0, -28);
                             }
                             else
                             {
                            	          GHPort port = new GHPort("" + logicalFirstIndex);
                                       port.setBound(bound);
                                         addPort(port, logicalFirstIndex);
                                        startP.translate(40, 28);
                            }
                             logicalFirstIndex++;
            
         }
        // Moves the cursor from (705,17) to (760,17); the last four GHPorts form two columns at
        // x=760 and 800.
        startP.translate(55, 0);
        for (int i = 0; i < 4; i++)
        {
                    Rectangle2D bound = new Rectangle2D.Float(
                               (float) (startP.getX() + getBound().getX()),
                               (float) (startP.getY() + getBound().getY()),
                                        portWidth, portHeight);
                             if(i%2 == 0)
                             {
                            	           GHPort port = new GHPort("" + logicalFirstIndex);
                                        port.setBound(bound);
                                         addPort(port, logicalFirstIndex);
                                         startP.translate(0, -28);
                             }
                             else
                             {
                            	           GHPort port = new GHPort("" + logicalFirstIndex);
                                        port.setBound(bound);
                                        addPort(port, logicalFirstIndex);
                                         startP.translate(40, 28);
                             }
                             logicalFirstIndex++;
            
         }
        // The indicators are placed from a fixed origin: power 201 at (104,13), power 202 at
        // (104,26), SolePointPort 203 at (143,13) and AlarmPort 204 at (143,26). Each is sized
        // portWidth by portHeight, like the data ports.
        startP.x = 104;
		startP.y = 13;
                 Rectangle2D bound = new Rectangle2D.Float(
                               (float) (startP.getX() + getBound().getX()),
                               (float) (startP.getY() + getBound().getY()),
                                        portWidth, portHeight);
                 PowerPort port1 = new PowerPort("201");
                 port1.setBound(bound);
                 addPort(port1, 201);
                 startP.translate(0, 13);
                 bound = new Rectangle2D.Float(
                 		(float) (startP.getX() + getBound().getX()),
                 		(float) (startP.getY() + getBound().getY()),
                 		portWidth, portHeight);
                 PowerPort port2 = new PowerPort("202");
                 port2.setBound(bound);
                 addPort(port2, 202);
                 
                 startP.translate(39, -13);
                 bound = new Rectangle2D.Float(
                           (float) (startP.getX() + getBound().getX()),
                           (float) (startP.getY() + getBound().getY()),
                                    portWidth, portHeight);
                 SolePointPort port3 = new SolePointPort("203");
                 port3.setBound(bound);
                 addPort(port3, 203);
                 startP.translate(0, 13);
                 bound = new Rectangle2D.Float(
                              (float) (startP.getX() + getBound().getX()),
                              (float) (startP.getY() + getBound().getY()),
                                       portWidth, portHeight);                         
                 AlarmPort port4 = new AlarmPort("204");
                 port4.setBound(bound);
                 addPort(port4, 204);
	}
}
