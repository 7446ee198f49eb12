/*
 * Lays out the 24-data-port panel: six columns of four data ports keyed 1 to 24, then power keys
 * 201 and 202, alarm key 203 and run key 200, which the 24T configuration's refresh looks up.
 * Positions come from one cursor point moved with translate and offset by the group's bound. The
 * cursor travels the same path as in the 28-port layout, so the status ports land at the same
 * spots. initPorts does not read txPortCount.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Aquam8128_24TPortGroup extends AbstractPortGroup {
   public Aquam8128_24TPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
      super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
      }
      /**
       * startP is moved in place, so the Point passed in ends at the run port's position.
       * logicalFirstIndex is a local counter that ends at 25.
       */
      @Override
      public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
          //电端口
          startP.translate(421, 66);
          // Each column climbs 14 per port, then steps 77 right and 42 down. From (421,66), port 1
          // is at y 66, port 4 at y 24, and port 21 starts the sixth column at x 806.
          for (int i = 0; i < 6; i++) {

              for (int j = 0; j < 4; j++) {
                  Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                            (float)(startP.getY() +this.getBound().getY()),
                                                            portWidth, portHeight);
                  SolePointPort port = new SolePointPort(""+logicalFirstIndex);
                  port.setBound(bound);
                  addPort(port, logicalFirstIndex);
                  logicalFirstIndex++;
                  if(j==0)
                  { startP.translate(0, -14); }
                  else if(j==1)
                  {startP.translate(0, -14);}
                  else if(j==2)
                  {startP.translate(0, -14);}
                  else if(j==3)
                  { startP.translate(77, 42); }
              }

          }
          // the fiber port positions are skipped; only the cursor is advanced
          startP.translate(27, 0);
          // The net move of this loop is 50 right and 0 down. Together with the 27 gap it takes
          // the cursor from (883,66) to (960,66).
          for (int j = 0; j < 4; j++) {
              if (j == 0) {
                  startP.translate(0, -14);
              } else if (j == 1) {
                  startP.translate(0, -14);
              } else if (j == 2) {
                  startP.translate(0, -14);
              } else if (j == 3) {
                  startP.translate(50, 42);
              }
          }
          // From (960,66) this puts power 201 at (324,24), power 202 at (324,38), alarm 203 at
          // (338,24) and run 200 at (338,52), all before the bound offset.
          startP.translate(-636, -42);
          Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()),
                                                    (float) (startP.getY() +this.getBound().getY()),
                                                    portWidth, portHeight);

          PowerPort port1 = new PowerPort("201");
          port1.setBound(bound);
          addPort(port1, 201);

          startP.translate(0, 14);
          bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()),
                                        (float) (startP.getY() + this.getBound().getY()),
                                        portWidth, portHeight);
          PowerPort port2 = new PowerPort("202");

          port2.setBound(bound);
          addPort(port2, 202);

          startP.translate(14, -14);
          bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()),
                                        (float) (startP.getY() + this.getBound().getY()),
                                        portWidth, portHeight);
          AlarmPort alarmport = new AlarmPort("203");
          alarmport.setBound(bound);
          addPort(alarmport, 203);

          startP.translate(0, 28);
          bound = new Rectangle2D.Float((float) (startP.getX() +this.getBound().getX()),
                                        (float) (startP.getY() + this.getBound().getY()),
                                        portWidth, portHeight);
          SolePointPort runport = new SolePointPort("200");
          runport.setBound(bound);
          addPort(runport, 200);
      }

  }
