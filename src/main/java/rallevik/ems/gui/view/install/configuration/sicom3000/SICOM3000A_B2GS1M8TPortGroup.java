/*
 * Lays out the panel regions for an eight-electrical-port device family with one variant-specific
 * uplink pair. initPorts walks one mutable Point across the panel and registers each item under a
 * key. Electrical ports take keys 1 to 8 and an MV port takes 9. Keys 10 and 11 go to two GV ports
 * for type 0x122F or two MV ports for type 0x1230. The power, status and alarm items take the
 * fixed keys 201 to 205. The three counts are held through the constructor and setters.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM3000A_B2GS1M8TPortGroup extends AbstractPortGroup {

	private static final long serialVersionUID = -5019911115858097048L;

	int txPortCount = 8;
	/**
	 * @return the txPortCount
	 */
	public int getTxPortCount() {
		return txPortCount;
	}

	/**
	 * @param txPortCount the txPortCount to set
	 */
	public void setTxPortCount(int txPortCount) {
		this.txPortCount = txPortCount;
	}

	/**
	 * @return the fxPortCount
	 */
	public int getFxPortCount() {
		return fxPortCount;
	}

	/**
	 * @param fxPortCount the fxPortCount to set
	 */
	public void setFxPortCount(int fxPortCount) {
		this.fxPortCount = fxPortCount;
	}

	/**
	 * @return the gxPortCount
	 */
	public int getGxPortCount() {
		return gxPortCount;
	}

	/**
	 * @param gxPortCount the gxPortCount to set
	 */
	public void setGxPortCount(int gxPortCount) {
		this.gxPortCount = gxPortCount;
	}

	int fxPortCount = 0;
	int gxPortCount = 0;

	public SICOM3000A_B2GS1M8TPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
      super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
  }
  
  /**
   * The base constructor receives only the electrical count; this overload also stores the other
   * two counts.
   */
  public SICOM3000A_B2GS1M8TPortGroup(String name, int txPortCount,
			int fxPortCount, int gxPortCount, int portWidth, int portHeight,
			int logicalFirstIndex, Point startP) {
	super(name, txPortCount, portWidth, portHeight,logicalFirstIndex, startP);
	this.txPortCount = txPortCount;
	this.fxPortCount = fxPortCount;
	this.gxPortCount = gxPortCount;
  }

  // txPortCount 在这里传入的是设备类型
  @Override
  public void initPorts(int txPortCount,int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
	int i;

	//add all  electrical port .
	startP.translate(38, 194);  //参数分别是 x方向上的位移，y 方向上的位移
	// Starting from (0,100), the first port lands at (38,294). Even i makes a left port and steps
	// 40 right; odd i makes a right port and steps 40 left and 42 up. Rows therefore sit at y 294,
	// 252, 210 and 168, and the point ends at (38,126).
	for(i=0;i<8;i++){
	  Rectangle2D bound=new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),(float)(startP.getY()+getBound().getY()),portWidth,portHeight);
      if (i % 2 == 0) {
        TLPort port = new TLPort(logicalFirstIndex + "");
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        startP.translate(40, 0);
      } else{
        TRPort port = new TRPort(logicalFirstIndex+"");
        port.setBound(bound);
        addPort(port,logicalFirstIndex);
        startP.translate(-40,-42);
      }
      logicalFirstIndex++;
	}
	
    // Moves the point to (133,258) for an MV port keyed 9 when the first index is 1.
    startP.translate(95,132);

    Rectangle2D bound=new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),(float)(startP.getY()+getBound().getY()),portWidth,portHeight);
    MVPort port=new MVPort(logicalFirstIndex+"");
    port.setBound(bound);
    addPort(port,logicalFirstIndex);
    logicalFirstIndex++;
    // x and y are saved and written back, so the point is again at (133,258) before the next
    // moves.
    int x=startP.x;
    int y=startP.y;

      startP.translate(0,-83);

      startP.x=x;

      startP.y=y;
      // These two moves take the point to (63,86), the left slot of the uplink pair.
      startP.translate(-70,-132);
      startP.translate(0,-40);
	//add GE or MV ports .
          if(txPortCount==0x122F){
    	  // For 0x122F, the GV ports keyed 10 and 11 sit at (63,86) and (134,86), and the point
    	  // ends at (134,86).
    	  for(i=0;i<2;i++){
    		  Rectangle2D bound1=new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),(float)(startP.getY()+getBound().getY()),portWidth,portHeight);
        	  if(i==0){
        		 GVPort port1 = new GVPort(logicalFirstIndex+"");
    	         port1.setBound(bound1);
    	         addPort(port1,logicalFirstIndex);
    	         startP.translate(71, 0);
        	  }
        	  else if(i==1){
        		  GVPort  port1 = new GVPort(logicalFirstIndex+"");
        		  port1.setBound(bound1);
        		  addPort(port1,logicalFirstIndex);
        	  }

        	  logicalFirstIndex++;
    	  }
          }
          else if(txPortCount == 0x1230)
          {
              // The MV pair is drawn 7 higher, at y 79. The point is then moved back down to
              // (134,86), matching where the GV branch leaves it.
              startP.translate(0,-7);
              for(i=0;i<2;i++){
        		  Rectangle2D bound1=new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),(float)(startP.getY()+getBound().getY()),portWidth,portHeight);
            	  if(i==0){
            		 MVPort port1 = new MVPort(logicalFirstIndex+"");
        	         port1.setBound(bound1);
        	         addPort(port1,logicalFirstIndex);
        	         startP.translate(71, 0);
            	  }
            	  else if(i==1){
            		  MVPort  port1 = new MVPort(logicalFirstIndex+"");
            		  port1.setBound(bound1);
            		  addPort(port1,logicalFirstIndex);
            	  }

            	  logicalFirstIndex++;
              }   
              startP.translate(0,7);

          }

    // For either recognised type the point becomes (13,-10) before the group bound offset. Items
    // 201 to 204 sit at x 13, 28, 43 and 58, and the alarm item sits at x 146. For any other type
    // the pair is skipped, so each of these items sits 71 further left.
    startP.translate(-121,-96);

    Rectangle2D bound1=new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),(float)(startP.getY()+getBound().getY()),portWidth,portHeight);
    PowerPort port1=new PowerPort("201");
    port1.setBound(bound1);
    addPort(port1,201);

    startP.translate(15,0);

    bound1=new Rectangle2D.Float((float)(startP .getX()+getBound().getX()),(float)(startP.getY()+getBound().getY()),portWidth,portHeight);
    PowerPort port2=new PowerPort("202");
    port2.setBound(bound1);
    addPort(port2,202);

    startP.translate(15,0);

    bound1=new Rectangle2D.Float((float)(startP .getX()+getBound().getX()),(float)(startP.getY()+getBound().getY()),portWidth,portHeight);
    SolePointPort port3=new SolePointPort("203");
    port3.setBound(bound1);
    addPort(port3,203);

    startP.translate(15,0);

    bound1=new Rectangle2D.Float((float)(startP .getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
    SolePointPort port4=new SolePointPort("204");
    port4.setBound(bound1);
    addPort(port4,204);

    startP.translate(88,0);

    bound1=new Rectangle2D.Float((float)(startP .getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
    AlarmPort port5=new AlarmPort("205");
    port5.setBound(bound1);
    addPort(port5,205);
  }  
}
