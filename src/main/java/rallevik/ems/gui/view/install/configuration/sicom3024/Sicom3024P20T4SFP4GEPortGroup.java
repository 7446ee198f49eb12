/*
 * Lays out the switch face: front ports in blocks of eight (two rows of four), a cascade marker
 * before every fourth front port, and four rear ports with two more markers. Every position comes
 * from walking one Point, startP, which is moved in place after each port. Front ports use logical
 * indexes counting up from the first index, and markers use keys 101–108. Refresh code elsewhere
 * looks all of these up by the same keys.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.MHPort;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.Sicom3024P_A_FakePort;
import com.rallevik.graph.network.Sicom3024P_B_FakePort;
import com.rallevik.graph.network.Sicom3024P_C_FakePort;
import com.rallevik.graph.network.Sicom3024P_D_FakePort;
import com.rallevik.graph.network.Sicom3024P_E_FakePort;
import com.rallevik.graph.network.Sicom3024P_F_FakePort;
import com.rallevik.graph.network.Sicom3024P_G_FakePort;
import com.rallevik.graph.network.Sicom3024P_H_FakePort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3024P20T4SFP4GEPortGroup extends AbstractPortGroup
{

	public Sicom3024P20T4SFP4GEPortGroup(String name, int txPortCount, int portWidth,
									 int portHeight,
									 int logicalFirstIndex, Point startP)
{
 super(name, txPortCount, portWidth, portHeight, logicalFirstIndex,startP);
}

  /**
   * startP is moved in place, so the caller's Point ends at the last rear port; logicalFirstIndex
   * carries on from the front ports into the rear ones.
   */
  @Override
  public void initPorts(int txPortCount, int portWidth, int portHeight,
                        int logicalFirstIndex,Point startP)
  {
      //加六个前端级联口,逻辑索引：101-106,依次从左向右
    for(int i = 0;i < txPortCount;i++)
    {
      // Markers come at i = 0, 4, …, 20, and their class is picked by i/4; i/4 above 5 leaves
      // fakePort null, so no marker is added. Each marker sits 40 left of and 10 above the port it
      // precedes.
      if(i % 4 == 0)
      {
        ShelfItem fakePort = null;
        switch(i / 4)
        {
          case 0:
              fakePort = new Sicom3024P_A_FakePort("" + (i / 4 + 1 + 100));
              break;
          case 1:
              fakePort = new Sicom3024P_B_FakePort("" + (i / 4 + 1 + 100));
              break;
          case 2:
              fakePort = new Sicom3024P_C_FakePort("" + (i / 4 + 1 + 100));
              break;
          case 3:
              fakePort = new Sicom3024P_D_FakePort("" + (i / 4 + 1 + 100));
              break;
          case 4:
              fakePort = new Sicom3024P_E_FakePort("" + (i / 4 + 1 + 100));
              break;
          case 5:
              fakePort = new Sicom3024P_F_FakePort("" + (i / 4 + 1 + 100));
              break;
          default:
            break;
        }
        if(fakePort != null)
        {
          fakePort.setBound(new Rectangle2D.Float((float) (startP.getX() +
                                                           getBound().getX() -
                                                           40),
                                                  (float) (startP.getY() +
                                                           getBound().getY() -
                                                           10), portWidth,
                                                           portHeight));

          // Key is 100 + i/4 + 1, e.g. i = 8 gives 103, the same number refresh derives from
          // ifIndex 9.
          addPort(fakePort,100 + (i / 4 + 1));
        }
      }

      //加前端电口
      if( i < 20 )
      {
        // i below 20 gets a copper port, facing up for even i and down for odd i. i from 20 to 23
        // gets an MHPort instead.
        if (i % 2 == 0)
        {
          //向上的电口
          TUPort port = new TUPort("" + logicalFirstIndex);
          Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                                                  (float) (startP.getY() +
                                                           getBound().getY()),
                                                  portWidth,
                                                  portHeight);
          port.setBound(bound);
          addPort(port,logicalFirstIndex);
        }
        else {
          TDPort port = new TDPort("" + logicalFirstIndex);
          Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                                                  (float) (startP.getY() +  getBound().getY()),
                                                  portWidth,
                                                  portHeight);
          port.setBound(bound);
          addPort(port,logicalFirstIndex);
        }
      }
      else if( i <=24 )
      {
          //加千兆光口
          MHPort port = new MHPort("" + logicalFirstIndex);
          // i from 20 to 23 gets an MHPort. With a count above 25, i past 24 adds no port but
          // still advances the index and position.
          Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                                                  (float) (startP.getY() + getBound().getY()),
                                                  portWidth,
                                                  portHeight);
          port.setBound(bound);
          addPort(port,logicalFirstIndex);
      }

      // Advanced on every pass, so front indexes stay equal to i + logicalFirstIndex whether or
      // not a port was added.
      logicalFirstIndex++;

      //确定端口位置
      if (i % 4 == 3)
      {
          // With portWidth 35 the step is 40: i = 0–3 sit at x 39–159, y -14. After i = 3 the
          // point goes back 120 and down 50 to (39, 36) for i = 4–7. After i = 7 it goes right 113
          // and up 50 to (272, -14).
          if(i % 8 == 3)
          {
              startP.translate( -(portWidth + 5) * 3,50);
          }else
          {
              startP.translate(113, -50);
          }
      }
      else
      {
        startP.translate(portWidth + 5, 0);
      }
    }
    //加4个后端端口

    //调整后端四个口的起始位置
    startP.translate(20,10);
    for(int i = 0;i < 4;i++)
    {
        //级联口逻辑索引107-108
        if(i % 2 == 0)
        {
          // Markers precede rear ports 0 and 2 under keys 107 and 108, placed 10 left of and 25
          // above the current point.
          ShelfItem fakePort = null;
          switch(i/2)
          {
          case 0:
          fakePort = new Sicom3024P_G_FakePort("" + (i / 2 + 1 + 106));
          break;
          case 1:

          fakePort = new Sicom3024P_H_FakePort("" + (i / 2 + 1 + 106));
          break;
          default:
          break;
          }
          if(fakePort != null)
          {
              fakePort.setBound(new Rectangle2D.Float((float) (startP.getX() +
                                                           getBound().getX() -
                                                           10),
                                                  (float) (startP.getY() +
                                                           getBound().getY() - 25),
                                                  portWidth,portHeight));
            addPort(fakePort,106 + (i / 2 + 1));
          }
        }
        // The bound is taken before the move, so the order matters: even i then moves down 38, and
        // odd i moves right portWidth+20 and up 38. This puts ports 25, 26, 27 and 28 at (758,-4),
        // (758,34), (813,-4) and (813,34).
        Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX())
                                                ,(float) (startP.getY() + getBound().getY()),
                                                portWidth,portHeight);
        if(i % 2 == 1)
        {
          //向下的电口
          startP.translate( portWidth + 20,-38);
          TDPort port = new TDPort("" + logicalFirstIndex);
          port.setBound(bound);
          addPort(port,logicalFirstIndex);
        }else
        {
          //向上的电口
          startP.translate(0,38);
          TUPort port = new TUPort("" + logicalFirstIndex);
          port.setBound(bound);
          addPort(port,logicalFirstIndex);
        }
        logicalFirstIndex++;
    }
}
}
