package rallevik.ems.gui.view.install.configuration.sicom3016;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * The management container class to manage the physical port.
 */
public class Sicom3016_1MPortGroup extends AbstractPortGroup
{
    /**
     * Constructor class.
     *
     * @param name The name of the port group.
     * @param txPortCount The physical port count.
     * @param portWidth The width of one port.
     * @param portHeight The higth of one port.
     * @param logicalFirstIndex The logical start index.
     * @param startP The start coord position.
     */
    public Sicom3016_1MPortGroup(String name,int txPortCount,int portWidth, int portHeight,
        int logicalFirstIndex,Point startP)
    {
        super(name, txPortCount, portWidth, portHeight,
              logicalFirstIndex, startP);
    }

    /**
     * initialize the port.
     *
     * @param txPortCount The physical port count.
     * @param portWidth The width of one port.
     * @param portHeight The higth of one port.
     * @param logicalFirstIndex The logical start index.
     * @param startP The start coord position.
     */
    public void initPorts(int txPortCount, int portWidth, int portHeight,
        int logicalFirstIndex,Point startP)   {
        //chang location
        startP.translate(1, 25);
        // Sixteen ports are placed in pairs, TLPort left and TRPort right. Each pair is 38 above
        // the previous one, starting from startP moved by (1, 25). The passed startP is changed in
        // place.
        for(int i = 0;i < 16;i ++) {
            if(i % 2 == 0){
                Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                          (float)(startP.getY() + this.getBound().getY()),
                                                          portWidth,portHeight) ;
                ShelfItem port = new TLPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port,logicalFirstIndex);
                logicalFirstIndex ++;
                startP.translate(portWidth + 2,0);
            }
            else {
                Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                          (float)(startP.getY() + this.getBound().getY()),
                                                          portWidth,portHeight) ;
                ShelfItem port = new TRPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port,logicalFirstIndex);
                logicalFirstIndex ++;
                // This returns to the left column and rises by portHeight + 3. After eight pairs
                // from (8, 280) the point is at (8, 280 - 8 * 38) = (8, -24).
                startP.translate( -1 * (portWidth + 2), -1 * (portHeight + 3));
            }
        }

        // This offset is relative to where the loop ended. From (8, -24) it lands at (98, 145), so
        // changing the loop's steps moves this port too.
        startP.translate(90, 169);
        //the last port is a SolePointPort
        ShelfItem port = new SolePointPort("" + logicalFirstIndex);
        Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                  (float)(startP.getY() + this.getBound().getY()),
                                                  portWidth,portHeight) ;
        port.setBound(bound);
        // The SolePointPort takes the next index, 17 when starting from 1.
        this.addPort(port,logicalFirstIndex ++);
    }

}
