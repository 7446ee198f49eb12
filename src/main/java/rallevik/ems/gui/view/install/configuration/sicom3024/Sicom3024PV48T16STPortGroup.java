/*
 * Places twenty-four port shapes for one panel: eight ports in stacked pairs, then sixteen in two
 * rows of eight, numbered consecutively from the first logical index. A cursor Point moves across
 * the panel, and each bound is the cursor plus the group's own bound origin. The Point passed in
 * is changed in place.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3024PV48T16STPortGroup extends AbstractPortGroup
{

    public Sicom3024PV48T16STPortGroup(String name,int txPortCount,int portWidth,int portHeight,int logicalFirstIndex, Point startP)
    {
        super(name,txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }
    public void initPorts(int txPortCount,int portWidth,int portHeight,
            int logicalFirstIndex, Point startP)
    {
        // Even j makes a TDPort and moves the cursor up 38. Odd j makes a TUPort above it, then
        // steps right by portWidth+7 and back down 38, so each pair shares a column.
        for (int j = 0; j < 8; j++) {
            if (j % 2 == 0) {
                TDPort port = new TDPort(""+logicalFirstIndex);
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
                port.setBound(bound);
                this.addPort(port,logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(0, 0-38);
            } else {
                TUPort port = new TUPort(""+logicalFirstIndex);
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
                port.setBound(bound);
                this.addPort(port,logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(portWidth + 7, +38);
            }
        }
        // Jumps 174 right and 45 up to the first of the sixteen ports.
        startP.translate(30+90+54, 0-45);
        for (int j = 0; j < 16; j++) 
        {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
            MHPort port = new MHPort(""+logicalFirstIndex);
            port.setBound(bound);
            this.addPort(port,logicalFirstIndex);
            // After the eighth port (j == 7) the cursor goes back seven steps of portWidth+25 to
            // the row start and drops 43 for the second row. Starting from index 1, the pairs take
            // 1 to 8 and these ports take 9 to 24.
            if(j == 8-1)
            {
                startP.translate(0-(portWidth+25)*7,43);
            }
            else
            {
                startP.translate(portWidth+25,0);
            }
            logicalFirstIndex++;
        }
    }
}
