/*
 * Places ports column by column: a lower TD port, then an upper TU port 32 above it. Each column
 * steps one port width plus 5 to the right, and indices are consecutive.
 */
package rallevik.ems.gui.view.install.configuration.sicom2024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom2024M_24TPortGroup extends AbstractPortGroup {
    private static final long serialVersionUID = 1L;
	
    public Sicom2024M_24TPortGroup(String name, int nPortNumber, int nPortWidth, int nPortHeight, int nStartPortIndex, Point start) {
        super(name, nPortNumber, nPortWidth, nPortHeight, nStartPortIndex, start);
    }

    /**
     * With Sicom2024M_24TConfiguration's arguments (width 35, start (-2,23)), indices 1 and 2 land
     * at (-2,23) and (-2,-9), 3 and 4 at x 38, and 23 and 24 at x 438. The caller's Point ends at
     * (478,23). All positions are offsets from the group's bound origin.
     */
    public void initPorts(int nPortNumber, int nPortWidth, int nPortHeight, int nStartPortIndex, Point start) 
    {
        //根据槽位的边界和端口个数、宽度、高度初始化端口
    	//端口初始化顺序为：
    	//TDPort  TUPort
    	//......
    	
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
    }
}
