package rallevik.ems.gui.view.install.configuration.sicom3016;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.TRPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * The management container class to manage the physical port.
 */
public class Sicom3016BAPortGroup extends AbstractPortGroup
{
    /**
     * Sole identifier for instance of Serializable programm.
     */
    private static final long serialVersionUID = 1L;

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
    public Sicom3016BAPortGroup(String name,int txPortCount,int portWidth, int portHeight,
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
        int logicalFirstIndex, Point startP) {
        //chang location
        startP.translate(-5, -25);
        // The first row holds six TUPorts. Each one moves right by portHeight + 7, which is 42
        // with the configuration's values. The passed startP is changed in place, and every bound
        // is offset by this group's own bound origin.
        for(int i = 0; i < 6;i++)
        {
                Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                          (float)(startP.getY() + this.getBound().getY()),
                                                          portWidth, portHeight);
                ShelfItem port = new TUPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port,logicalFirstIndex);
                logicalFirstIndex ++;
                startP.translate(portHeight + 7,0);
        }

        //chang location
        startP.setLocation(5, 20);
        // The second row restarts at the absolute point (5, 20) rather than continuing from the
        // first row. It adds six more TUPorts, logical indexes 7 to 12 when the first index is 1.
        for(int i = 0; i < 6;i++)
        {
                Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                          (float)(startP.getY() + this.getBound().getY()),
                                                          portWidth, portHeight);
                ShelfItem port = new TUPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port,logicalFirstIndex);
                logicalFirstIndex ++;
                startP.translate(portHeight + 7,0);
        }


        //chang location
        startP.setLocation(60, -30);
        //the last port is a TRPort
        Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                  (float)(startP.getY() + this.getBound().getY()),
                                                  portWidth, portHeight);
        // The last port is placed at (60, -30) and takes the next index, 13 when starting from 1.
        // The loops fix the total at 6 + 6 + 1 = 13 ports.
        ShelfItem port = new TRPort("" + logicalFirstIndex);
        port.setBound(bound);
        this.addPort(port,logicalFirstIndex);
    }

}
