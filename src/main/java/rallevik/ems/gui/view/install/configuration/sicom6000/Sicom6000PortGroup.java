/*
 * Lays out 28 ports in four columns of eight, with a slot item above each column. The start point
 * is used as a moving cursor. Slots are keyed 101 upward and ports from logicalFirstIndex upward.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.SlotGPortFor6000;
import com.rallevik.graph.network.SlotTPortFor6000;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom6000PortGroup extends AbstractPortGroup
{

    public Sicom6000PortGroup(String name, int txPortCount, int portWidth,
            int portHeight, int logicalFirstIndex, Point startP)
    {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,
                startP);
    }

    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP)
    {
        for (int i = 0; i < txPortCount; i++)
        {
            // 将端口调整成8行4列的界面,并初始化slot
            if (i % 8 == 0)
            {
                ShelfItem fakePort;
                switch (i / 8)
                {
                        // 第四个slot使用G型slot
                        case 3 :
                            fakePort = new SlotGPortFor6000((i / 8 + 1 + 100)
                                    + "");
                            break;
                        // slotT
                        default :
                            fakePort = new SlotTPortFor6000((i / 8 + 1 + 100)
                                    + "");
                            break;
                }

                if (fakePort != null)
                {
                    fakePort.setBound(new Rectangle2D.Float(
                            (float) (startP.getX() + this.getBound().getX() - 34),
                            (float) (startP.getY() + this.getBound().getY() - 20),
                            portWidth, portHeight));

                    this.addPort(fakePort, 100 + (i / 8 + 1));
                }

            }

            // Before port 25 the cursor drops 168, so the fourth column sits lower. With start
            // (120,-18), port 25 lands at (375,150).
            if (i == 24)
                startP.translate(0, 168);
            TRPort port = new TRPort(logicalFirstIndex + "");

            Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + this.getBound().getX()),
                    (float) (startP.getY() + this.getBound().getY()), portWidth,
                    portHeight);
            port.setBound(bound);

            this.addPort(port, logicalFirstIndex);

            logicalFirstIndex++;

            // Ports step 42 down a column. After the eighth, seven steps of 42 = 294 are undone
            // and x moves 85. Port 8 is at (120,276) and port 9 at (205,-18).
            if (i % 8 != 7)
                startP.translate(0, 42);
            // 8个一竖列，满后移到下一列
            else
                startP.translate(85, -294);
        }
    }
}
