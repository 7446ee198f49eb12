/*
 * Places the clickable port shapes over the panel image for the switch models handled by
 * SICOM3000A_B2GS2M8TConfiguration. The constructors only store port counts. initPorts does the
 * placement, moving a single cursor Point through fixed pixel offsets and adding one port at each
 * stop, keyed by its logical index. The first ten consecutive indexes are always built, while the
 * next two depend on the device type. Keys 201 to 205 are fixed so that refresh can find the
 * lamps. Each rectangle is the cursor position plus this group's own bound origin, sized by the
 * given port width and height.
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

public class SICOM3000A_B2GS2M8TPortGroup extends AbstractPortGroup {

    private static final long serialVersionUID = -5019911115858097049L;
    /**
     * Port counts are exposed through the getters and setters below. The configuration sets them
     * right after construction.
     */
    int   txPortCount = 8;
    public int getTxPortCount() {
        return txPortCount;
    }

    public void setTxPortCount(int txPortCount) {
        this.txPortCount = txPortCount;
    }

    public int getFxPortCount() {
        return fxPortCount;
    }

    public void setFxPortCount(int fxPortCount) {
        this.fxPortCount = fxPortCount;
    }

    public int getGxPortCount() {
        return gxPortCount;
    }

    public void setGxPortCount(int gxPortCount) {
        this.gxPortCount = gxPortCount;
    }

    int   fxPortCount = 0;
    int   gxPortCount = 0;
    /**
     * This constructor leaves the three counts at their defaults of 8, 0 and 0.
     */
    public SICOM3000A_B2GS2M8TPortGroup(String name, int txPortCount, int portWidth, int portHeight,
                                int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    public SICOM3000A_B2GS2M8TPortGroup(String name, int txPortCount, int fxPortCount, int gxPortCount, int portWidth, int portHeight,
                                int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
        this.txPortCount = txPortCount;
        this.fxPortCount = fxPortCount;
        this.gxPortCount = gxPortCount;
    }

    // txPortCount carries the device type here, which selects the uplink port layout
    public void initPorts(
            int txPortCount,
            int portWidth,
            int portHeight,
            int logicalFirstIndex,
            Point startP) {
        // The caller's Point is moved in place as the cursor, so each call needs its own Point.
        // With the caller's (0,100), the first stop is (38,294).
        Rectangle2D bound;
        startP.translate(38, 194);
        // Eight ports are laid out in two columns, filled from the bottom up. An even i places a
        // TLPort and steps right 40; an odd i places a TRPort and steps back left 40 and up 42.
        // Starting from (38,294), the pairs sit at y 294, 252, 210 and 168, and the cursor ends at
        // (38,126).
        for (int i = 0; i < 8; i++) {
            bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()),
                    portWidth,
                    portHeight);
            if (i % 2 == 0) {
                TLPort port = new TLPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(40, 0);
            } else {
                TRPort port = new TRPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(-40, -42);
            }
            // Each port's key and label come from the same running index. Starting at 1, the eight
            // ports take keys 1 to 8, which the refresh walk matches against interface indexes.
            logicalFirstIndex++;
        }
        // Moving from (38,126) reaches (133,258) for the next index. The saved x and y let the
        // second MVPort be drawn 83 higher, at (133,175), and the cursor then return to the saved
        // point.
        startP.translate(95, 132);
        bound = new Rectangle2D.Float(
                (float) (startP.getX() + getBound().getX()),
                (float) (startP.getY() + getBound().getY()),
                portWidth,
                portHeight);
        MVPort port = new MVPort(logicalFirstIndex + "");
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        logicalFirstIndex++;

        int x = startP.x;
        int y = startP.y;

        startP.translate(0, -83);
        bound = new Rectangle2D.Float(
                (float) (startP.getX() + getBound().getX()),
                (float) (startP.getY() + getBound().getY()),
                portWidth,
                portHeight);
        MVPort port1 = new MVPort(logicalFirstIndex + "");
        port1.setBound(bound);
        addPort(port1, logicalFirstIndex);
        logicalFirstIndex++;

        startP.x = x;
        startP.y = y;
        // From (133,258), the two moves bring the cursor to (63,86), the left slot of the uplink
        // pair.
        startP.translate(-70, -132);

        startP.translate(0, -40);
        // Device type 0x1231 adds two GVPorts 71 apart, at (63,86) and (134,86). 0x1232 instead
        // adds two MVPorts 7 higher, at (63,79) and (134,79), and then undoes the shift. Both
        // branches leave the cursor at (134,86), so the lamp offsets below hold for either. Any
        // other type adds no ports here and leaves the cursor at (63,86).
        if(txPortCount == 0x1231){
        for (int i = 0; i < 2; i++) {
            bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()),
                    portWidth,
                    portHeight);
            if (i == 0) {
             	GVPort port2 = new GVPort(logicalFirstIndex + "");
                port2.setBound(bound);
                addPort(port2, logicalFirstIndex);
                startP.translate(71, 0);
            } else if (i == 1) {
            	GVPort port2 = new GVPort(logicalFirstIndex + "");
                port2.setBound(bound);
                addPort(port2, logicalFirstIndex);
            }
            logicalFirstIndex++;
        }
        }
        else if(txPortCount == 0x1232){
            startP.translate(0, -7);
            for (int i = 0; i < 2; i++) {
                bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()),
                        portWidth,
                        portHeight);
                if (i == 0) {
                    MVPort port2 = new MVPort(logicalFirstIndex + "");
                    port2.setBound(bound);
                    addPort(port2, logicalFirstIndex);
                    startP.translate(71, 0);
                } else if (i == 1) {
                    MVPort port2 = new MVPort(logicalFirstIndex + "");
                    port2.setBound(bound);
                    addPort(port2, logicalFirstIndex);
                }
                logicalFirstIndex++;
            }
            startP.translate(0, 7);
        }

        // From (134,86) this gives (13,-10) for the first power lamp. The steps of 15 place lamps
        // 202, 203 and 204 at x 28, 43 and 58, and the step of 88 puts alarm lamp 205 at x 146.
        startP.translate(-121, -96);
        bound = new Rectangle2D.Float(
                (float) (startP.getX() + getBound().getX()),
                (float) (startP.getY() + getBound().getY()),
                portWidth,
                portHeight);
        // Lamp keys are fixed rather than counted from logicalFirstIndex, so they match the
        // lookups in the configuration's refresh whatever port indexes came before.
        PowerPort port11 = new PowerPort("201");
        port11.setBound(bound);
        addPort(port11, 201);

        startP.translate(15, 0);
        bound = new Rectangle2D.Float(
                (float) (startP.getX() + getBound().getX()),
                (float) (startP.getY() + getBound().getY()),
                portWidth,
                portHeight);
        PowerPort port2 = new PowerPort("202");
        port2.setBound(bound);
        addPort(port2, 202);

        startP.translate(15, 0);
        bound = new Rectangle2D.Float(
                (float) (startP.getX() + getBound().getX()),
                (float) (startP.getY() + getBound().getY()),
                portWidth,
                portHeight);
        SolePointPort port3 = new SolePointPort("203");
        port3.setBound(bound);
        addPort(port3, 203);

        startP.translate(15, 0);
        bound = new Rectangle2D.Float(
                (float) (startP.getX() + getBound().getX()),
                (float) (startP.getY() + getBound().getY()),
                portWidth,
                portHeight);
        SolePointPort port4 = new SolePointPort("204");
        port4.setBound(bound);
        addPort(port4, 204);

        startP.translate(88, 0);
        bound = new Rectangle2D.Float(
                (float) (startP.getX() + getBound().getX()),
                (float) (startP.getY() + getBound().getY()),
                portWidth,
                portHeight);
        AlarmPort port5 = new AlarmPort("205");
        port5.setBound(bound);
        addPort(port5, 205);
    }
}
