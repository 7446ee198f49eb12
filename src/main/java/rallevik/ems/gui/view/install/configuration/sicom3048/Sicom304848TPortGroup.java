/*
 * Builds the port drawing of a shelf. First it places txPortCount TDPort/TUPort ports as vertical
 * pairs, then it skips four logical indexes, then it lays out 24 TUPort ports in four groups of
 * six over two rows. The caller's startP acts as a single cursor that is moved in place
 * throughout. Each bound is also offset by the group's own bound origin, so every position depends
 * on all earlier moves. Logical indexes run on consecutively from logicalFirstIndex, and each port
 * is named by its index as text.
 */
package rallevik.ems.gui.view.install.configuration.sicom3048;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom304848TPortGroup extends AbstractPortGroup
{

    public Sicom304848TPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
            Point startP)
    {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
    {
        for (int i = 0; i < txPortCount; i++)
        {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP
                    .getY() + this.getBound().getY()), portWidth, portHeight);
            // An even i draws the lower TDPort and then steps up 32. The odd i after it draws a
            // TUPort 32 above, then drops back and moves right by portWidth + 5, so each pair
            // shares a column.
            if (i % 2 == 0)
            {
                TDPort port = new TDPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(0, -32);
            }
            if (i % 2 == 1)
            {
                TUPort port = new TUPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(portWidth +5, 32);
            }
        }
        startP.translate(25,-2); 
        // 增加4个电端口的索引 
        for(int i = 0 ; i < 4; i++)
        {
            // Only the index and the cursor advance here, so four logical numbers get no port. For
            // example, with logicalFirstIndex 1 and txPortCount 8, indexes 1-8 are drawn, 9-12 are
            // skipped and the optical ports take 13-36.
            logicalFirstIndex++;
            startP.translate(portWidth + 7,0);
        }
        // 增加4组光口，每组6个
        startP.translate(-595,58);
        // Each port steps portWidth + 23, plus 20 after the third. With portWidth 24 a group spans
        // 302, and the 108 gap puts the second group 410 to the right of the first. After an odd
        // group, the -843, 50 move starts the next row lower.
        for(int j = 0; j < 4; j++)
        {
            for(int i = 0; i < 6; i++)
            {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()
                        + this.getBound().getX()), (float) (startP.getY() + this.getBound().getY()),
                        portWidth, portHeight);
                TUPort port = new TUPort("" + logicalFirstIndex);
                port.setBound(bound);
                port.setIcon(null);
                this.addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(portWidth + 23,0);
                if(i == 2){
                    startP.translate(20,0);
                }
            }
            if(j % 2 == 0)
                startP.translate(108,0);
            else
                startP.translate(-843,50);
        }
    }

}
