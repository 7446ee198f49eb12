/*
 * Lays out the shelf's port rectangles. Six TX ports are placed as three two-port rows that climb
 * upward, and two GV ports are stacked above them. initPorts moves the Point it is given, so that
 * Point ends at the last position used. Every rectangle is offset by the group's own bound.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class DGcom3000_2GX6TPortGroup  extends AbstractPortGroup
{
    
    public DGcom3000_2GX6TPortGroup(String name, int txPortCount,int portWidth,int portHeight,int logicalFirstIndex,Point startP){
        super(name,txPortCount,portWidth,portHeight,logicalFirstIndex,startP);
    }
                    
    /**
     * With the values the configuration passes in (six ports, 24x35, from 1, at (30,290)), the TX
     * ports land at 1 (30,290), 2 (72,290), 3 (30,241), 4 (72,241), 5 (30,192) and 6 (72,192).
     */
    public void initPorts(int txPortCount,int portWidth,int portHeight,int logicalFirstIndex,Point startP){
        Rectangle2D bound = null ;
               for (int i = 0; i < txPortCount; i++)
               {
                   // An even i puts a TL port at the current point and steps 42 right. An odd i
                   // puts a TR port there, steps back 42 left and moves up by 84 minus portHeight
                   // (49 for a height of 35) to start the next row.
                   if(i % 2 ==0){
                    bound =new Rectangle2D.Float(
                            (float)(startP.getX() + getBound().getX()),
                            (float)(startP.getY() + getBound().getY()),
                            portWidth,
                            portHeight);     
                	TLPort port = new TLPort("" + logicalFirstIndex);
                    port.setBound(bound);
                    addPort(port,logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate( 42, 0 );
                   }
                   else{
                    bound =new Rectangle2D.Float(
                            (float)(startP.getX() + getBound().getX()),
                            (float)(startP.getY() + getBound().getY()),
                            portWidth,
                            portHeight);     
                    TRPort port = new TRPort("" + logicalFirstIndex);
                    port.setBound(bound);
                    addPort(port,logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate( -42, portHeight-84);
                	   
                   }
                   
               }
               
               
               
               // After the loop the point is at (30,143). This shift moves it to (26,130), where
               // the first GV port goes.
               startP.translate(-4,-13);
               // Each GV port sits 54 above the one before, so port 7 is at (26,130) and port 8 at
               // (26,76). Their numbers continue from the TX ports.
               for (int i = 0; i < 2; i++){
                bound =new Rectangle2D.Float(
                        (float)(startP.getX() + getBound().getX()),
                        (float)(startP.getY() + getBound().getY()),
                        portWidth,
                        portHeight);     
                GVPort port = new GVPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port,logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate( 0, -54);
               }
               
               
           }

}
