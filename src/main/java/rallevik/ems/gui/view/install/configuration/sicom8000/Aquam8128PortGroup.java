/*
 * Lays out the panel ports for the 28-port view. Each port's bound rectangle comes from one cursor
 * point moved with translate and offset by the group's own bound. initPorts adds 24 data ports in
 * six columns of four, then four more data ports after a gap unless txPortCount is 24. It then
 * adds the fixed keys 201 and 202 (power), 203 (alarm) and 200 (run) that the configuration's
 * refresh looks up.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Aquam8128PortGroup extends AbstractPortGroup {

   public Aquam8128PortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
      super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
      }

      /**
       * startP is moved in place by translate, so the Point passed in ends at the run port's
       * position. logicalFirstIndex is a local copy that counts up to the next free data key.
       */
      @Override
      public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {

      //电端口
      startP.translate(421, 66);
      // Within a column each port sits 14 above the previous one. After the fourth, the cursor
      // moves 77 right and 42 down, back to the column's bottom. Starting at (421,66), ports 1..4
      // sit at y 66, 52, 38, 24, and the sixth column starts at x 806.
      for (int i = 0; i < 6; i++) {

         for (int j = 0; j < 4; j++) {
          Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                      (float)(startP.getY() + this.getBound().getY()),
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
       // After the sixth column the cursor is at (883,66). This gap puts the last column at x 910.
       startP.translate(27, 0);
       for (int j = 0; j < 4; j++) {
          Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                     (float)(startP.getY() +this.getBound().getY()),
                                                     portWidth, portHeight);
         SolePointPort port = new SolePointPort(""+logicalFirstIndex);
         port.setBound(bound);
         // With txPortCount 24 these four positions get a port object and bound but are not added.
         // Keys 25..28 stay absent and logicalFirstIndex stops at 25.
         if(txPortCount!=24){
             addPort(port,logicalFirstIndex);
             logicalFirstIndex++;
         }
         if(j==0)
         { startP.translate(0, -14); }
        else if(j==1)
         {startP.translate(0, -14);}
         else if(j==2)
         {startP.translate(0, -14);}
         else if(j==3)
         { startP.translate(50, 42); }
         }
      // The last column leaves the cursor at (960,66). This jump puts power 201 at (324,24), power
      // 202 at (324,38), alarm 203 at (338,24) and run 200 at (338,52), all before the group's
      // bound offset is added.
      startP.translate(-636, -42);
      Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                (float)(startP.getY() + this.getBound().getY()),
                                                portWidth, portHeight);

      PowerPort port1 = new PowerPort("201");
      port1.setBound(bound);
      addPort(port1, 201);

      startP.translate(0, 14);
      bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                    (float)(startP.getY() + this.getBound().getY()),
                                    portWidth, portHeight);
      PowerPort port2 = new PowerPort("202");

      port2.setBound(bound);
      addPort(port2, 202);

      startP.translate(14, -14);
      bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                    (float)(startP.getY() + this.getBound().getY()),
                                    portWidth, portHeight);
      AlarmPort alarmport = new AlarmPort("203");
      alarmport.setBound(bound);
      addPort(alarmport, 203);

      startP.translate(0, 28);
      bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                    (float)(startP.getY() + this.getBound().getY()),
                                    portWidth, portHeight);
      SolePointPort runport = new SolePointPort("200");
      runport.setBound(bound);
      addPort(runport, 200);
      }
   }
