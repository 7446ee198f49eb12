/*
 * Builds the port layout of a device panel: eight electrical ports whose icons alternate between
 * TLPort and TRPort in two columns, two GVPort optical ports, two PowerPorts, two SolePointPorts
 * and one AlarmPort. initPorts moves a single Point through fixed offsets, and each port's
 * rectangle is that point plus the origin of the group's own bound. The ten data ports take
 * consecutive keys from logicalFirstIndex, while the status ports always use keys 201 to 205. The
 * loops use fixed counts of 8 and 2.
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

public class SICOM3000A_B2GS8TPortGroup extends AbstractPortGroup
{
  private static final long serialVersionUID = -5019911115858097047L;

  /** 电口端口数语 */
  int txPortCount = 8;
  public int getTxPortCount() {
    return txPortCount;
  }

  public void setTxPortCount(int txPortCount)
  {
    this.txPortCount = txPortCount;
  }
  
  public int getFxPortCount()
  {
    return fxPortCount;
  }

  public void setFxPortCount(int fxPortCount)
  {
    this.fxPortCount = fxPortCount;
  }
  
  /** 光口端口数语 */
  int fxPortCount = 0;

  public int getGxPortCount()
  {
    return gxPortCount;
  }

  public void setGxPortCount(int gxPortCount)
  {
    this.gxPortCount = gxPortCount;
  }


  
  /** 千兆口端口数语 */
  int gxPortCount = 0;

  /**
   * Leaves the count fields at their initializers: 8 electrical, 0 optical and 0 gigabit.
   */
  public SICOM3000A_B2GS8TPortGroup (String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
  {
    super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
  }
  

  /**
   * Field initializers run once super() returns, so these assignments replace the 8/0/0 defaults
   * and must stay after the super call.
   */
  public SICOM3000A_B2GS8TPortGroup (String name, int txPortCount, int fxPortCount, int gxPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
  {
    super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    this.txPortCount = txPortCount;
    this.fxPortCount = fxPortCount;
    this.gxPortCount = gxPortCount;
  }
  
  
  public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP)
  {
    // startP is moved in place, so the caller's Point ends at the last status-port position; with
    // startP at (0,100) the first port sits at (38,294).
    startP.translate(38 ,194);    //初始设备上第一个电口的位置
    //初始化电口
    for (int i=0; i<8; i++) { 
      Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth/*total width*/,
          portHeight/*total height*/);
      // Even steps move right 40 and odd steps move back left 40 and up 42, so the ports fill left
      // and right columns row by row, rising: (38,294), (78,294), (38,252), (78,252) and so on,
      // ending at (38,126).
      if (i % 2 == 0) { //偶数 , 电口图标为左上角图标 
        TLPort port = new TLPort(logicalFirstIndex + "");
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        startP.translate(40,0);    //下一个电口的位置横向偏移+40 
      }
      else {                 //奇数, 电口图标为右上角图标
        TRPort port = new TRPort(logicalFirstIndex + "");
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        startP.translate(-40, -42);
      }
      // The key keeps counting after the loop, so with logicalFirstIndex 1 the electrical ports
      // get 1 to 8 and the optical ports 9 and 10.
      logicalFirstIndex ++;
    }
    
    

    // The point is saved after this move and restored after the next one, so this block's net
    // shift is only (95,132), taking (38,126) to (133,258).
    startP.translate(95,132);     //初始线板上第一个线口的位置
    int x = startP.x;
    int y = startP.y;
    
    startP.translate(0,-83);
    startP.x = x;
    startP.y = y;
    
    
    // These two moves put the first optical port at (63,86); the second lands 71 to the right at
    // (134,86), and the loop leaves the point there.
    startP.translate(-70,-132);            //初始线板上第一个光口的位置
    startP.translate(0,-40);    //初始线板上第一个光口的位置
    for (int i=0; i<2; i++) {               //初始化光口
      Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth/*total width*/,
          portHeight/*total height*/);
      if (i==0) {
        GVPort port = new GVPort(logicalFirstIndex + "");
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        startP.translate(71,0);              //下一个光口的位置横向偏移+71
      }
      else if (i==1) {
       GVPort port = new GVPort(logicalFirstIndex + "");
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
      }
      logicalFirstIndex ++;
    }
    
    // From (134,86) this gives (13,-10) for the first power port; the later steps put the second
    // power port at x 28, the single-point ports at 43 and 58, and the alarm port at 146.
    startP.translate(-121,-96);                //从电光口处开始平移
    
    Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth/*total width*/,
        portHeight/*total height*/);
    // The status ports use keys 201 to 205 whatever logicalFirstIndex is, so data-port keys must
    // stay below 201 to avoid sharing a key.
    PowerPort port1 = new PowerPort("201");
    port1.setBound(bound);
    addPort(port1, 201);
   
    
    startP.translate(15,0);              //平移距离为 +15
    bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth/*total width*/, portHeight/*total height*/);
    PowerPort port2 = new PowerPort("202");
    port2.setBound(bound);
    addPort(port2, 202);
     
      
    startP.translate(15,0);
    bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth/*total width*/, portHeight/*total height*/);
    SolePointPort port3 = new SolePointPort("203");
    port3.setBound(bound);
    addPort(port3, 203);
     


    startP.translate(15,0);
    bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth/*total width*/, portHeight/*total height*/);
    SolePointPort port4 = new SolePointPort("204");
    port4.setBound(bound);
    addPort(port4, 204);
       
    

    startP.translate(88,0);
    bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth/*total width*/, portHeight/*total height*/);
    AlarmPort port5 = new AlarmPort("205");
    port5.setBound(bound);
    addPort(port5, 205);
  }
  
}
