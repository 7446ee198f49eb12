/*
 * Lays out a row of lower and upper port pairs, then two MH ports to their right. The MH ports are
 * numbered consecutively after the pairs, and all positions are relative to the group's bound
 * origin.
 */
package rallevik.ems.gui.view.install.configuration.sicom2024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom2024M_24T2MPortGroup extends AbstractPortGroup {
    private static final long serialVersionUID = 1L;

    public Sicom2024M_24T2MPortGroup(String name, int nPortNumber, int nPortWidth, int nPortHeight, int nStartPortIndex, Point start) {
        super(name, nPortNumber, nPortWidth, nPortHeight, nStartPortIndex, start);
    }

    /**
     * Every step moves the caller's Point in place. With width 35 and start (-2,23), pair columns
     * are 40 apart: indices 1 and 2 at x -2, 3 and 4 at x 38, and so on up to 23 and 24 at x 438.
     * This leaves the Point at (478,23).
     */
    public void initPorts(int nPortNumber, int nPortWidth, int nPortHeight, int nStartPortIndex, Point start)
    {

    	for (int i = 0; i < nPortNumber; i++) {
            Rectangle2D bounds = new Rectangle2D.Float((float)(start.getX() + this.getBound().getX()),
                    (float)(start.getY() + this.getBound().getY()), nPortWidth, nPortHeight);
            //先加下端口
            if (i % 2 == 0) {
            	TDPort port = new TDPort("" + nStartPortIndex);
                port.setBound(bounds);
                this.addPort(port, nStartPortIndex++);
                //上下端口之间相差32
                start.translate(0, -32);
            }
            //添加上端口
            if (i % 2 == 1) {
            	TUPort port = new TUPort("" + nStartPortIndex);
                port.setBound(bounds);
                this.addPort(port, nStartPortIndex++);
                //上下端口之间相差32
                start.translate(nPortWidth+5, 32);
            }
        } //for

    	//加多模端口
        start.translate(22, -5);
        
        // After the shift of 22 right and 5 up, the first MH port (index 25) sits at (500,18). The
        // step of width plus 35 puts index 26 at (570,18), and the final step of width plus 15
        // leaves the Point at (620,18).
        for (int i = 0; i < 2; i++) {
             Rectangle2D bounds = new Rectangle2D.Float((float)(start.getX() + this.getBound().getX()),
                     (float)(start.getY() + this.getBound().getY()), nPortWidth, nPortHeight);
             if (i % 2 == 0) {
            	MHPort  port = new MHPort("" + nStartPortIndex );
                port.setBound(bounds);
                this.addPort(port, nStartPortIndex++);
                start.translate(nPortWidth+35, 0);
            }
             if (i % 2 == 1) {
            	 MHPort  port = new MHPort("" + nStartPortIndex);
                 port.setBound(bounds);
                 this.addPort(port, nStartPortIndex++);
                 start.translate(nPortWidth+15, 0);
             }               	
         } //for    	
    	
    }
    
}
