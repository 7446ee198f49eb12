package rallevik.ems.gui.view.install.configuration.sicom3016;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * The management container class to manage the physical port.
 */
public class Sicom3016B_2GPortGroup extends AbstractPortGroup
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
    public Sicom3016B_2GPortGroup(String name,int txPortCount,int portWidth, int portHeight,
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
        int locationx = 0;
        int locationy = 0;
        // Eight TRPorts are stacked downward from startP, each portHeight + 3 (38) below the last,
        // with logical indexes 1 to 8 when starting from 1. The passed startP is changed in place.
        for(int i = 0;i < 8;i ++) {
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                      (float)(startP.getY() + this.getBound().getY()),
                                                      portWidth,portHeight) ;
            ShelfItem port = new TRPort("" + logicalFirstIndex);
            port.setBound(bound);
            this.addPort(port,logicalFirstIndex);
            logicalFirstIndex ++;
            startP.translate(0,portHeight + 3);

            // Records the position after the fourth port, by then four steps down: startY + 4 * 38
            // = startY + 152.
            if (i == 3) {
                locationx = startP.x;
                locationy = startP.y;
            }
        }

        //chang location
        startP.setLocation(7, locationy);
        // The second block starts at x = 7 at the recorded height, level with the fifth port of
        // the first column.
        for(int i = 0;i < 8;i = i + 1)
        {
            // Even steps place a TLPort and move right by portWidth + 2 (26). Odd steps place a
            // TRPort, then move back left and down by portHeight + 3. This gives four rows of
            // pairs, indexes 9 to 16.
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
                startP.translate( -1 * (portWidth + 2),portHeight + 3);
            }
        }

        //chang location
        startP.setLocation(5, 35);
        // Two GVPorts sit side by side at (5, 35), 26 apart, with indexes 17 and 18. The
        // post-increment passes the current index to addPort, then advances it.
        for(int i = 0;i < 2;i = i + 1)
        {
                ShelfItem port = new GVPort("" + logicalFirstIndex);
                Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                          (float)(startP.getY() + this.getBound().getY()),
                                                          portWidth,portHeight) ;
                port.setBound(bound);
                this.addPort(port,logicalFirstIndex ++);
                startP.translate(portWidth + 2,0);
        }
    }

}
