/*
 * Lays out twenty-eight TUPort shapes. A grid of twenty-four comes first, in two lines each
 * holding two six-port rows, then four more run along the top. All are numbered consecutively.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3024SM4GXPortGroup extends AbstractPortGroup
{

    public Sicom3024SM4GXPortGroup(String name,int txPortCount,int portWidth,int portHeight,int logicalFirstIndex, Point startP)
    {
        super(name,txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }
     public void initPorts(int txPortCount,int portWidth,int portHeight,
             int logicalFirstIndex, Point startP)
    {
        // The net offset is 77 right and 56 down to the first grid port.
        startP.translate(73+7+5, -2);
        startP.translate(-8,58);
        for(int j = 0; j < 4; j++)
        {
            // Each port steps portWidth+23 right, with 20 more after the third. A six-port row
            // with portWidth 35 therefore advances 6*58+20 = 368.
            for(int i = 0; i < 6; i++)
            {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),(float) (startP.getY() + getBound().getY()), portWidth, portHeight);
                TUPort port = new TUPort(""+logicalFirstIndex);
               port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(portWidth+23,0);
                if (i==3-1){
                    startP.translate(10+5+5,0);
                }
            }
            // After the first row of a line the cursor skips 108 to the second row. After the
            // second row it goes back 843 and down 50, so with portWidth 35 the next line starts
            // 368+108+368-843 = 1 to the right.
            if (j%2==0)
                startP.translate(90+9+9, 0);
            else
                startP.translate(0-(843), +50);
        }
        // The last four ports start at the absolute point (72, 20), whatever start point was
        // passed in.
        startP.x = 65+7;
        startP.y = 20;
        for(int i = 0; i < 4; i++)
        {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                                                      (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
              TUPort port = new TUPort(""+logicalFirstIndex);
            port.setBound(bound);
            this.addPort(port, logicalFirstIndex);
            logicalFirstIndex++;
            startP.translate(portWidth + 7, 0);
           
        }

    }
}
