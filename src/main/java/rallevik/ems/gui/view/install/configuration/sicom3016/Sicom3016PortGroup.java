package rallevik.ems.gui.view.install.configuration.sicom3016;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * The management container class to manage the physical port.
 */
public class Sicom3016PortGroup extends AbstractPortGroup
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
    public Sicom3016PortGroup(String name,int txPortCount,int portWidth, int portHeight,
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
        // Sixteen ports are placed in pairs, starting at startP moved by (1, 25). With origin (7,
        // 255) the first pair sits at y 280. Each pair is a TLPort at x 8 and a TRPort at x 34.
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
                // After each pair the position returns left and rises by portHeight + 3 (38). The
                // eighth pair therefore sits at 280 - 7 * 38 = 14. Indexes run 1 to 16.
                startP.translate( -1 * (portWidth + 2), -1 * (portHeight + 3));
            }
        }
    }

}
