/*
 * Lays out the port rectangles for a shelf of four TX ports and two MV ports. The TX ports are
 * placed as two two-port rows that climb upward, and the MV ports are then placed 85 apart going
 * up. initPorts moves the Point it is given, so that Point ends past the last port. Every
 * rectangle is offset by the group's own bound.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Kien20064T2MPortGroup  extends AbstractPortGroup
{
		private static final long serialVersionUID = 1L;

		public Kien20064T2MPortGroup(String name, int txPortCount,int portWidth,int portHeight,int logicalFirstIndex,Point startP){
            super(name,txPortCount,portWidth,portHeight,logicalFirstIndex,startP);
        }
                        
        /**
         * Both loop counts are fixed, so the txPortCount argument has no effect on how many ports
         * are made.
         */
        public void initPorts(int txPortCount,int portWidth,int portHeight,int logicalFirstIndex,Point startP){
            Rectangle2D bound = null ;
            // Starting from (-3,100), this shift puts the first TX port at (-3,284).
            startP.translate(0, 184);
            for (int i = 0; i < 4; i++){
                
                bound =new Rectangle2D.Float(
                        (float)(startP.getX() + getBound().getX()),
                        (float)(startP.getY() + getBound().getY()),
                        portWidth,
                        portHeight);                   
                // Even ports are TL and step 34 right. Odd ports are TR and step back, so ports 1
                // to 4 land at (-3,284), (31,284), (-3,234) and (31,234).
                if( i%2 ==0){
                    TLPort port = new TLPort("" + logicalFirstIndex);
                    port.setBound(bound);
                    addPort(port,logicalFirstIndex);
                    startP.translate(  34, 0 );
                } else {
                    TRPort port = new TRPort("" + logicalFirstIndex);
                    port.setBound(bound);
                    addPort(port,logicalFirstIndex);
                    // After port 4 the larger jump (-38,-130) moves the point to (-7,104), the
                    // start of the MV ports. After port 2, (-34,-50) moves it to the second TX
                    // row.
                    if(i==3)
                        startP.translate( -38, -130 );
                    else
                        startP.translate(-34, -50); 
                } 
                logicalFirstIndex++;  
            }
            int x=startP.x;
            int y=startP.y;
            System.out.println("x="+x);
            System.out.println("y="+y);
            // MV port 5 is placed at (-7,104) and then steps 85 up, so MV port 6 is at (-7,19).
            // The shift after the last port is not used for any further port.
            for (int i = 0; i < 2; i++){
             bound =new Rectangle2D.Float(
                     (float)(startP.getX() + getBound().getX()),
                     (float)(startP.getY() + getBound().getY()),
                     portWidth,
                     portHeight);     
             if( i%2 ==0){
                 MVPort port = new MVPort("" + logicalFirstIndex);
                 port.setBound(bound);
                 addPort(port,logicalFirstIndex);
                 startP.translate( 0, -85 );
             } else {
                 MVPort port = new MVPort("" + logicalFirstIndex);
                 port.setBound(bound);
                 addPort(port,logicalFirstIndex);
                 startP.translate(-34, -85); 
             }           
             logicalFirstIndex++;
            }
            
        }

}
