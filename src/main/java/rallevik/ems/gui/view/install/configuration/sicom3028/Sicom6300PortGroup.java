/*
 * Builds the port layout of one device panel by stepping a cursor point through fixed pixel
 * offsets. initPorts first lays 24 SolePointPorts in 6 columns of 4, numbered upward from
 * logicalFirstIndex. It then places eleven ports under the fixed keys 200 to 210: two
 * SolePointPorts, one AlarmPort and eight PowerPorts. Each bound is the cursor plus the origin of
 * getBound(), sized portWidth by portHeight, and each port is registered with addPort under its
 * number. The caller's startP is moved in place and ends at the last port's position.
 */
package rallevik.ems.gui.view.install.configuration.sicom3028;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom6300PortGroup extends AbstractPortGroup {
    private static final long serialVersionUID = 1L;

    public Sicom6300PortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
            Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    /**
     * Every placement depends on the translate calls before it, so removing or reordering one
     * shifts all later ports. With (x, y) the corner saved below, grid port i of column j sits at
     * (x + 92j, y + 14i).
     */
    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {

        // The saved (x, y) is taken after this offset, so the grid and the fixed ports are
        // measured from the same corner.
        startP.translate(245, 64);

        int x = startP.x;
        int y = startP.y;
        // Grid keys run from logicalFirstIndex to logicalFirstIndex + 23 column by column; a start
        // of 1 gives 1 to 24, below the fixed keys 200 to 210.
        for (int j = 0; j < 6; j++) {
            for (int i = 0; i < 4; i++) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
                SolePointPort port = new SolePointPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(0, 14);
            }
            // Cancels the 4 × 14 = 56 px the column moved down and steps 92 right, so every column
            // starts on row y.
            startP.translate(92, -56);
        }

        // The grid leaves the cursor at (x + 552, y); resetting to the saved corner keeps the
        // fixed ports independent of the grid's size.
        startP.setLocation(x, y);
        startP.translate(-168, 0);
        Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
        SolePointPort port0 = new SolePointPort("200");
        port0.setBound(bound);
        this.addPort(port0, 200);
        startP.translate(13, 0);

        bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
        SolePointPort port1 = new SolePointPort("201");
        port1.setBound(bound);
        this.addPort(port1, 201);
        // Alarm port 202 sits 27 px below port 200, at (x - 168, y + 27).
        startP.translate(-13, 27);

        bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
        AlarmPort port2 = new AlarmPort("202");
        port2.setBound(bound);
        this.addPort(port2, 202);
        // Moving 52 up from the alarm port puts power ports 203 and 204 on row y - 25, directly
        // above ports 200 and 201.
        startP.translate(0, -52);

        bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
        PowerPort powerport1 = new PowerPort("203");
        powerport1.setBound(bound);
        this.addPort(powerport1, 203);
        startP.translate(13, 0);

        bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
        PowerPort powerport2 = new PowerPort("204");
        powerport2.setBound(bound);
        this.addPort(powerport2, 204);
        // Ports 205 to 210 share row y - 25 at x + 1, x + 93, x + 184, x + 276, x + 368 and x +
        // 460; the step before 207 is 91 rather than 92.
        startP.translate(156, 0);

        bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
        PowerPort powerslot1 = new PowerPort("205");
        powerslot1.setBound(bound);
        this.addPort(powerslot1, 205);
        startP.translate(92, 0);

        bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
        PowerPort powerslot2 = new PowerPort("206");
        powerslot2.setBound(bound);
        this.addPort(powerslot2, 206);
        startP.translate(91, 0);

        bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
        PowerPort powerslot3 = new PowerPort("207");
        powerslot3.setBound(bound);
        this.addPort(powerslot3, 207);
        startP.translate(92, 0);

        bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
        PowerPort powerslot4 = new PowerPort("208");
        powerslot4.setBound(bound);
        this.addPort(powerslot4, 208);
        startP.translate(92, 0);

        bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
        PowerPort powerslot5 = new PowerPort("209");
        powerslot5.setBound(bound);
        this.addPort(powerslot5, 209);
        startP.translate(92, 0);

        bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
        PowerPort powerslot6 = new PowerPort("210");
        powerslot6.setBound(bound);
        this.addPort(powerslot6, 210);
    }
}
