/*
 * Lays out the port shapes of the SICOM3008 panel as two columns of data ports followed by two
 * power ports and one alarm port. initPorts places each shape by moving one shared Point with
 * translate and adding the group's own bound offset, so each position depends on every move before
 * it. The data ports take numbers upward from logicalFirstIndex, and the power and alarm ports use
 * the fixed keys 201, 202 and 205, which the configuration's refresh looks up. The stored tx and
 * GX counts are set by the configuration and read through getters; initPorts goes by its own
 * txPortCount argument.
 */
package rallevik.ems.gui.view.install.configuration.sicom3008;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM3008GVPortGroup extends AbstractPortGroup {
    /**
     * Set by the seven-argument constructor and setTxPortCount; initPorts does not read this
     * field.
     */
    int txPortCount = 6;

	public int getTxPortCount() {
		return txPortCount;
	}

	public void setTxPortCount(int txPortCount) {
		this.txPortCount = txPortCount;
	}

	public int getGxPortCount() {
		return gxPortCount;
	}

	public void setGxPortCount(int gxPortCount) {
		this.gxPortCount = gxPortCount;
	}

	/**
	 * Defaults to 0 when the six-argument constructor is used.
	 */
	int gxPortCount = 0;
    /**
     * Leaves gxPortCount at 0 and txPortCount at 6 whatever count is passed.
     */
    public SICOM3008GVPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }
    
    public SICOM3008GVPortGroup(String name, int txPortCount, int gxPortCount,int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
    	 super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    	 this.txPortCount = txPortCount;
    	this.gxPortCount = gxPortCount;
    }

    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        startP.translate(21, 6);
        // Only a count of exactly 6 selects the 6 + 2 GV layout; every other value produces 8
        // TL/TR ports.
        if(txPortCount == 6)
        {
        for (int i = 0; i < 6; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
            // Even i gives a TLPort in the left column, and +40 moves to the right column. Odd i
            // gives a TRPort, and (-40, 52) returns to the left one row down.
            if (i % 2 == 0) {
                TLPort port = new TLPort("" + (logicalFirstIndex));
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(40, 0);
            }
            else {
                TRPort port = new TRPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(-40, 52);
            }
            logicalFirstIndex++;
        }
        // After three rows startP is at (21, 207); the shift to (19, 244) adds a gap above the GV
        // ports, whose columns are 37 apart.
        startP.translate(-2, 37);
        for (int i = 0; i < 2; i++) {
	           Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),(float)(startP.getY() + getBound().getY()), portWidth, portHeight);
	           
	           if (i % 2 == 0) {
	               GVPort port = new GVPort("" + logicalFirstIndex);
	               port.setBound(bound);
	               addPort(port, logicalFirstIndex);
	               startP.translate(37, 0);
	           }
	           else {
	               GVPort port = new GVPort("" + logicalFirstIndex);
	               port.setBound(bound);
	               addPort(port, logicalFirstIndex);
	               startP.translate(-37, 52);
	           }
	           logicalFirstIndex++;
        }
        // From (19, 296) this lands on (46, -38), the start of the power and alarm row.
        startP.translate(27, -334);
        }
        else
        {
            for (int i = 0; i < 6; i++) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
                if (i % 2 == 0) {
                    TLPort port = new TLPort("" + (logicalFirstIndex));
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    startP.translate(40, 0);
                }
                else {
                    TRPort port = new TRPort("" + logicalFirstIndex);
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    startP.translate(-40, 52);
                }
                logicalFirstIndex++;
            }
            // The last two ports continue the same two-column grid with no gap, starting at (21,
            // 207).
            for (int i = 0; i < 2; i++) {
            	
 	           Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),(float)(startP.getY() + getBound().getY()), portWidth, portHeight);
 	           if (i % 2 == 0) {
 	               TLPort port = new TLPort("" + logicalFirstIndex);
 	               port.setBound(bound);
 	               addPort(port, logicalFirstIndex);
 	               startP.translate(40, 0);
 	           }
 	           else {
 	               TRPort port = new TRPort("" + logicalFirstIndex);
 	               port.setBound(bound);
 	               addPort(port, logicalFirstIndex);
 	               startP.translate(-40, 52);
 	           }
 	           logicalFirstIndex++;
            }
            // From (21, 259) this also lands on (46, -38), so the power and alarm row sits in the
            // same place for both layouts.
            startP.translate(25, -297);
        }
        // Power ports 201 and 202 and alarm port 205 sit in one row with a 13-pixel step: x 46, 59
        // and 72.
        Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
        PowerPort port1 = new PowerPort("201");
        port1.setBound(bound);
        addPort(port1, 201);
        startP.translate(13, 0);
        bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
        PowerPort port2 = new PowerPort("202");
        port2.setBound(bound);
        addPort(port2, 202);
        startP.translate(13, 0);
        bound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
        AlarmPort port5 = new AlarmPort("205");
        port5.setBound(bound);
        addPort(port5, 205);
      }
}
