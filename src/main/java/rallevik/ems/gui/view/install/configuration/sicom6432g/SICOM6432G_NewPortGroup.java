/*
 * Lays out one device panel's port and LED shapes by moving a single cursor point across fixed
 * pixel positions and registering each shape with addPort under a logical index. The caller's
 * start point is ignored and overwritten, and the Point object itself is moved, so it ends at the
 * last shape placed. Three groups of eight alternating TD and TU ports come first. Then come GH
 * ports whose count and numbering depend on the txPortCount model value, and last the fixed
 * indicators keyed 201 to 204. Every rectangle is offset by the group's own bound origin, so the
 * layout is relative to the group.
 */
package rallevik.ems.gui.view.install.configuration.sicom6432g;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM6432G_NewPortGroup extends AbstractPortGroup {
    private static final long serialVersionUID = -50199111158807344L;

    /**
     * All arguments go straight to the base class. Here txPortCount acts as a model code:
     * initPorts compares it with 2, 8816, 8817, 8830, 8831 and 8836 rather than using it as a
     * count.
     */
    public SICOM6432G_NewPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        
        // Fixed origin for the first group; whatever point the caller supplied is replaced here.
        startP.x = 90; startP.y = 20;
        
        //第一组端口
        for (int i = 0; i < 8; i++) {
            //建立用于构造port的bound信息
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
            // Even steps place a TD port and move the cursor up 35. Odd steps place a TU port
            // above it, then move right 40 and back down 35, so the eight ports form four two-high
            // columns. From (90,20) the columns land at x 90, 130, 170 and 210, and the cursor
            // ends at (250,20).
            if (i % 2 == 0) {
                TDPort port = new TDPort(logicalFirstIndex+"");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(0, -35);
            } else {
                TUPort port = new TUPort(logicalFirstIndex+"");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(40, 35);
            }
            // Indexes run on across all three groups, so with a first index of 1 the TD/TU ports
            // get 1 to 24.
            logicalFirstIndex++;
        }
        
        //第二组端口
        startP.translate(5, 0);
        // After the 5-pixel gap the second group's columns sit at x 255 to 375, and the cursor
        // ends at (415,20).
        for (int i = 0; i < 8; i++) {
            //建立用于构造port的bound信息
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
            if (i % 2 == 0) {
                TDPort port = new TDPort(logicalFirstIndex+"");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(0, -35);
            } else {
                TUPort port = new TUPort(logicalFirstIndex+"");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(40, 35);
            }
            logicalFirstIndex++;
        }
        
        //第三组端口
        startP.translate(8, 0);
        // With the 8-pixel gap the third group's columns sit at x 423 to 543, leaving the cursor
        // at (583,20), which is the point saved below.
        for (int i = 0; i < 8; i++) {
            //建立用于构造port的bound信息
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
            if (i % 2 == 0) {
                TDPort port = new TDPort(logicalFirstIndex+"");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(0, -35);
            } else {
                TUPort port = new TUPort(logicalFirstIndex+"");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(40, 35);
            }
            logicalFirstIndex++;
        }
        
        //保存坐标
        int x = startP.x; int y = startP.y;
        
        //GH端口 (仅8817型号)
        if (txPortCount == 8817) {
            // For this model GH numbering restarts at 33 and the cursor jumps 178 to x 761. The
            // eight ports, stacked 28 apart, take indexes 33 to 40 and finish at x 921, the same x
            // used next. Indexes 25 to 32 are filled later at the saved point.
            logicalFirstIndex = 33;
            startP.translate(178, 0);
            for (int i = 0; i < 8; i++) {
                //建立用于构造port的bound信息
                Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
                if (i % 2 == 0) {
                    GHPort port = new GHPort(logicalFirstIndex+"");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    startP.translate(0, -28);
                } else {
                    GHPort port = new GHPort(logicalFirstIndex+"");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    startP.translate(40, 28);
                }
                logicalFirstIndex++;
            }   
        }
        
        // Absolute reset, so the right-hand block starts at (931,20) for every model whatever came
        // before.
        startP.x = 921; startP.y = 20;
        startP.translate(10, 0);
        
             // Chooses the first index of the four right-hand GH ports: 25 for the listed models,
             // and 41 for 8817, following its 33 to 40. For any other value except 2 the counter
             // simply continues from the TD/TU numbering. Model 2 gets no right-hand GH ports at
             // all.
             if (txPortCount ==2) {}
        else if (txPortCount == 8816 || txPortCount == 8831 
        		|| txPortCount == 8830 || txPortCount == 8836)    logicalFirstIndex = 25;
        else if (txPortCount == 8817) logicalFirstIndex = 41;
        
        if (txPortCount != 2) {
	        //右侧4个GH端口
	        for (int i = 0; i < 4; i++) {
	            //建立用于构造port的bound信息
	            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
	            // Two columns at x 931 and 971 with each pair 28 apart vertically; model 8816, for
	            // example, gets indexes 25 to 28 here.
	            if (i % 2 == 0) {
	                GHPort port = new GHPort(logicalFirstIndex+"");
	                port.setBound(bound);
	                addPort(port, logicalFirstIndex);
	                startP.translate(0, -28);
	            } else {
	                GHPort port = new GHPort(logicalFirstIndex+"");
	                port.setBound(bound);
	                addPort(port, logicalFirstIndex);
	                startP.translate(40, 28);
	            }
	            logicalFirstIndex++;
	        }
        }
        
        // Net position is (1087,-14), so the indicators sit above the row origin, with keys 201 to
        // 204 that do not depend on logicalFirstIndex.
        startP.x = 1011; startP.y = 20;
        startP.translate(76, -34);
        
        //电源灯 (2个)
        Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
        // Power item 201 sits at (1087,-14) and 202 one step up at (1087,-29).
        PowerPort port1 = new PowerPort("201");
        port1.setBound(bound);
        addPort(port1, 201);
        startP.translate(0, -15);
        
        bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
        PowerPort port2 = new PowerPort("202");
        port2.setBound(bound);
        addPort(port2, 202);
        // Left 31 and back down 15: item 203 sits at (1056,-14) beside 201, and alarm item 204
        // above it at (1056,-29).
        startP.translate(-31, 15);
        
        bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
        SolePointPort port3 = new SolePointPort("203");
        port3.setBound(bound);
        addPort(port3, 203);
        startP.translate(0, -15);
        
        bound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
        AlarmPort port4 = new AlarmPort("204");
        port4.setBound(bound);
        addPort(port4, 204);
        
        //8817型号: 在保存的坐标处再放8个GH端口
        if (txPortCount == 8817) {
            // This block runs after the indicators, so the cursor is restored from the saved
            // (583,20) and shifted to 593. These eight GH ports fill indexes 25 to 32 in columns
            // at x 593 to 713, closing the gap before 33. For this model the registration order
            // therefore differs from index order.
            startP.x = x; startP.y = y;
            startP.translate(10, 0);
            logicalFirstIndex = 25;
            for (int i = 0; i < 8; i++) {
                //建立用于构造port的bound信息
                Rectangle2D nbound = new Rectangle2D.Float((float)(startP.getX()+getBound().getX()), (float)(startP.getY()+getBound().getY()), portWidth, portHeight);
                if (i % 2 == 0) {
                    GHPort port = new GHPort(logicalFirstIndex+"");
                    port.setBound(nbound);
                    addPort(port, logicalFirstIndex);
                    startP.translate(0, -28);
                } else {
                    GHPort port = new GHPort(logicalFirstIndex+"");
                    port.setBound(nbound);
                    addPort(port, logicalFirstIndex);
                    startP.translate(40, 28);
                }
                logicalFirstIndex++;
            }
        }
    }
}
