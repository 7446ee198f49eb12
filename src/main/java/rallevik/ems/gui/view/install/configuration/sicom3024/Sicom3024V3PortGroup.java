/*
 * Lays out twenty-eight port shapes: four ports in two stacked pairs, then three blocks of eight.
 * Each block is a row of four TUPorts over a row of four TDPorts. All are numbered consecutively.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3024V3PortGroup extends AbstractPortGroup
{

    public Sicom3024V3PortGroup(String name,int txPortCount,int portWidth,int portHeight,int logicalFirstIndex, Point startP)
    {
        super(name,txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }
     public void initPorts(int txPortCount,int portWidth,int portHeight,
             int logicalFirstIndex, Point startP)
    {
        // Each bound is taken before the cursor moves. Even i places a TUPort and drops 32; odd i
        // places a TDPort below it, then moves right portWidth+15 and back up 32.
        for(int i = 0; i < 4; i++)
        {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),(float) (startP.getY() + getBound().getY()), portWidth, portHeight);
            if (i%2==1){
                startP.translate(portWidth+10+5, -32);
                TDPort port = new TDPort(""+logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
            }
            else{
                startP.translate(0, 32);
                TUPort port = new TUPort(""+logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
            }
            logicalFirstIndex++;
        }
        startP.translate(10+5+10, 0);
        boolean upflag = true;
        // i runs from 4 to 27 so its remainders mark places in a block: i%4 == 3 ends a row of
        // four, and i%8 == 3 (11, 19, 27) ends a bottom row.
        for(int i=4;i<28;i++)
        {
            if (upflag){
                TUPort port = new TUPort(""+logicalFirstIndex);
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
            }
            else{
                TDPort port = new TDPort(""+logicalFirstIndex);
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
            }
            if (i%4==4-1){
                // After a bottom row the cursor moves up 32 and right to the next block, by 62, or
                // by 72 before the last block at i == 19. After a top row it goes back three steps
                // and drops 32. upflag switches the port type to match the new row.
                if (i%8==4-1){
                    if (i==20-1){
                        startP.translate(72+0, -32);
                    }
                    else{
                        startP.translate(72-10, -32);
                    }
                    upflag = true;
                }
                else{
                   if (i>27-5) startP.translate(0-(portWidth+20)*3, +32);
                   else startP.translate(0-(portWidth+5)*3, +32);
                   upflag = false;
                }   
            }
             else{
                 // Ports from i = 20 on, the last block, are spaced portWidth+20 apart instead of
                 // portWidth+5. With portWidth 35 that is 55 instead of 40.
                 if (i>22-3) startP.translate(portWidth+20, 0);
                 else startP.translate(portWidth+5, 0);
             }
        }
        
    }
}
