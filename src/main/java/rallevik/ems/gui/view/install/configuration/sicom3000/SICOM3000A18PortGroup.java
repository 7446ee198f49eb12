/*
 * Lays out the port rectangles of one switch panel drawing and registers each port in the group
 * under an integer key. initPorts moves a single mutable Point across the picture. It places eight
 * paired ports on the left, then two GVPort ports for device types 4640 and 4641 only, then eight
 * paired ports on the right, and finally a row of five status ports. The counter logicalFirstIndex
 * numbers the paired and GVPort ports consecutively, while the status ports always take keys 201
 * to 205. Every bound is offset by the group's own bound, so the whole layout moves with the
 * group.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM3000A18PortGroup
    extends AbstractPortGroup
{
    private static final long serialVersionUID = -5019911115858097344L;

    public SICOM3000A18PortGroup(String logicalName, int portTypeId,
                            int portWidth, int portHeight,
                            int logicalFirstIndex, Point startP)
    {
        super(logicalName, portTypeId, portWidth, portHeight,
                logicalFirstIndex, startP);
    }

    /**
     * Moves startP in place, so the caller's Point is changed by this call; theWith and theHight
     * give the size of every port rectangle created here.
     */
    public void initPorts(int type, int theWith, int theHight,
                          int logicalFirstIndex, Point startP)
    {

        // With startP at (0,100), the first port lands at (40,286). x and y keep this spot so the
        // right-hand block can restart from it after the left block and the GVPort ports have
        // moved the point.
        startP.translate(40, 186); //根据实际画面的需要调整，高186不变，列的间隔为40
        int x = startP.x;
        int y = startP.y;

        //左边8个电信口
        for (int j = 0; j < 8; j++) 
        {          
            Rectangle2D bound = new Rectangle2D.Float(
                (float) (startP.getX() + getBound().getX()),
                (float) (startP.getY() + getBound().getY()),
                            theWith, theHight);

            // Even steps place a TLPort and step one column right; odd steps place a TRPort, then
            // go back left and 51 up, so the eight ports fill four rows of two from the bottom
            // upward. Starting from (40,286), they sit at x 40 and 80 and y 286, 235, 184 and 133,
            // leaving the point at (40,82).
            if (j % 2 == 0)
            {
                TLPort port =
                        new TLPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                startP.translate(40, 0);
            }
            else
            {
                TRPort port =
                        new TRPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                startP.translate( -40, -51);
            }
            // The key and the port name both come from this counter, so with a first index of 1
            // the left block uses keys 1 to 8.
            logicalFirstIndex++;
        }


          // Only these two device types get the GVPort pair, which takes the next two keys (9 and
          // 10 in the example) and so pushes every right-hand key up by two.
          if ((type==4640)||(type==4641))
          {
            // From (40,82) this moves to (37,69); the pair sits at x 37 and 77, and the point then
            // climbs 46, though it is reset right after the loop.
            startP.translate( -3, -13); //根据实际画面的需要调整
            //左边2个光口
            for (int j = 0; j < 2; j++) 
            {          //根据实际画面的需要调整，j循环的上限
                Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()),
                                theWith, theHight);

                if (j % 2 == 0)
                {
                     GVPort port =
                                new GVPort("" + logicalFirstIndex);
                    port.setBound(bound);
                    this.addPort(port, logicalFirstIndex);
                    startP.translate(40, 0);//根据实际画面的需要调整，第一个参数为水平方向的偏移量
                }
                else
                {
                     GVPort port =
                                new GVPort("" + logicalFirstIndex);
                    port.setBound(bound);
                    this.addPort(port, logicalFirstIndex);
                    startP.translate( -40, -46);
                }
                logicalFirstIndex++;
            }
          }
          // Restoring the saved start makes the right-hand block's position the same whether or
          // not the GVPort ports were added.
          startP.x=x;
          startP.y=y;

          // The right block starts 144 further right, at (184,286) in the example, and repeats the
          // two-column upward pattern, ending at (184,82).
          startP.translate( 144, 0);


          //右边8个电信口
                    for (int w = 0; w < 8; w++) 
                    {          //根据实际画面的需要调整，w循环的上限
                            Rectangle2D bound = new Rectangle2D.Float(
                                    (float) (startP.getX() + getBound().getX()),
                                    (float) (startP.getY() + getBound().getY()),
                                    theWith, theHight);

                            if (w % 2 == 0)
                            {
                                TLPort port =
                                        new TLPort("" + logicalFirstIndex);
                                port.setBound(bound);
                                this.addPort(port, logicalFirstIndex);
                                startP.translate(40, 0);//根据实际画面的需要调整，第一个参数为水平方向的偏移量
                            }
                            else
                            {
                                TRPort port =
                                        new TRPort("" + logicalFirstIndex);
                                port.setBound(bound);
                                this.addPort(port, logicalFirstIndex);
                                startP.translate( -40, -51);
                            }
                            logicalFirstIndex++;
                    }

   // From (184,82) this lands at (7,-14), so the five status ports share one row above the paired
   // ports, at x 7, 22, 37, 52 and then 102 after the wider gap before ALARM.
   startP.translate(-177, -96);

// Pow1端口 //201
Rectangle2D bound = new Rectangle2D.Float(
 (float) (startP.getX() + getBound().getX()),
 (float) (startP.getY() + getBound().getY()),
               theWith, theHight);
 // Status ports use fixed names and keys 201 to 205 that do not depend on logicalFirstIndex.
 PowerPort port1 = new PowerPort("201");
 port1.setBound(bound);
 this.addPort(port1, 201);
 startP.translate(15, 0);          //根据实际画面的需要调整，pow1中的紧凑程度

// Pow2端口 //202
bound = new Rectangle2D.Float(
 (float) (startP.getX() + getBound().getX()),
 (float) (startP.getY() + getBound().getY()),
               theWith, theHight);
 PowerPort port2 = new PowerPort("202");
 port2.setBound(bound);
 this.addPort(port2, 202);
 startP.translate(15, 0);          //根据实际画面的需要调整，pow2中的紧凑程度


//RUN端口 //203
 bound = new Rectangle2D.Float(
 (float) (startP.getX() + getBound().getX()),
 (float) (startP.getY() + getBound().getY()),
               theWith, theHight);
 SolePointPort port3 = new SolePointPort("203");
 port3.setBound(bound);
 this.addPort(port3, 203);
 startP.translate(15, 0);          //根据实际画面的需要调整，之后的ring端口与run端口的紧凑程度


//RING端口 //204
 bound = new Rectangle2D.Float(
 (float) (startP.getX() + getBound().getX()),
 (float) (startP.getY() + getBound().getY()),
               theWith, theHight);
 SolePointPort port4 = new SolePointPort("204");
 port4.setBound(bound);
 this.addPort(port4, 204);
 startP.translate(50, 0);          //根据实际画面的需要调整，ALARM端口与最后一列的紧凑程度


//ALARM端口 //205
 bound = new Rectangle2D.Float(
 (float) (startP.getX() + getBound().getX()),
 (float) (startP.getY() + getBound().getY()),
               theWith, theHight);
 AlarmPort port5 = new AlarmPort("205");
 port5.setBound(bound);
 // No move follows, so startP is left at the ALARM position when the method returns.
 this.addPort(port5, 205);

    }
}
