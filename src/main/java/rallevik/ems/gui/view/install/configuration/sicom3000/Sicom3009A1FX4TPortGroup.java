/*
 * Lays out the 3009A1FX4T shelf ports by placing each port's rectangle at a cursor point that
 * moves between placements, and registering it under a key. initPorts adds four TLPort/TRPort
 * ports numbered up from logicalFirstIndex and one MVPort after them. It then adds two PowerPorts,
 * three SolePointPorts and an AlarmPort under the fixed keys 201 to 206. Each rectangle is the
 * cursor offset by the group's own getBound() origin and sized portWidth by portHeight.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.MVPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3009A1FX4TPortGroup extends AbstractPortGroup {

    public Sicom3009A1FX4TPortGroup(String txt, int txPortCount, int portWidth,
                                    int portHeight, int logicalFirstIndex,
                                    Point startP) {
        super(txt, txPortCount, portWidth, portHeight, logicalFirstIndex,
              startP);
    }

    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight,
                          int logicalFirstIndex, Point startP) {
        Rectangle2D bound;

        // startP is moved in place, so the Point passed in ends at the last port's position. With
        // the configuration's (-3, 100), this shift puts port 1 at (17, 271) before the getBound()
        // offset.
        startP.translate(20, 171);

        // Fills a two-by-two block. Even i places a TLPort and steps right 34; odd i places a
        // TRPort and steps back left 34 and up 47 to the next row. Traced from (17, 271): key 1 at
        // (17, 271), key 2 at (51, 271), key 3 at (17, 224), key 4 at (51, 224).
        for (int i = 0; i < 4; i++) {
            bound = new Rectangle2D.Float(
                                          (float) (startP.getX() +
                                                   getBound().getX()),
                                          (float) (startP.getY() +
                                                   getBound().getY()),
                                          (float) portWidth,
                                          (float) portHeight);

            if (i % 2 == 0) {
                TLPort port = new TLPort(logicalFirstIndex + "");

                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(34, 0);
            } else {
                TRPort port = new TRPort(logicalFirstIndex + "");

                port.setBound(bound);
                addPort(port, logicalFirstIndex);

                // After the fourth port the cursor goes to (46, 124) instead of starting a new
                // row, which is where the MVPort is placed.
                if (i == (4 - 1)) {
                    startP.translate(-5, -100);
                } else {
                    startP.translate(-34, -47);
                }
            }

            // logicalFirstIndex is a local copy, so the increment only numbers the next port here.
            // Starting from 1, the loop leaves it at 5.
            logicalFirstIndex++;
        }

        // Runs once, placing MVPort key 5 at (46, 124) and leaving logicalFirstIndex at 6, which
        // nothing below uses.
        for (int i = 0; i < 1; i++) {
            bound = new Rectangle2D.Float(
                                          (float) (startP.getX() +
                                                   getBound().getX()),
                                          (float) (startP.getY() +
                                                   getBound().getY()),
                                          (float) portWidth,
                                          (float) portHeight);
            MVPort port = new MVPort(logicalFirstIndex + "");

            port.setBound(bound);
            addPort(port, logicalFirstIndex);

            startP.translate(0, -41);
            logicalFirstIndex++;
        }

        // With the preceding upward step of 41, this moves the cursor from (46, 83) to (21, -18),
        // above the first port before the getBound() offset.
        startP.translate(-25, -101);

        bound = new Rectangle2D.Float(
                                      (float) (startP.getX() +
                                               getBound().getX()),
                                      (float) (startP.getY() +
                                               getBound().getY()),
                                      (float) portWidth, (float) portHeight);

        // Keys from 201 up are fixed and do not follow logicalFirstIndex. PowerPorts 201 and 202
        // sit 14 apart at y -18, and SolePointPorts 203 and 204 follow on the same row at x 49 and
        // 63.
        PowerPort port1 = new PowerPort(201 + "");
        port1.setBound(bound);
        addPort(port1, 201);

        startP.translate(14, 0);

        bound = new Rectangle2D.Float(
                                      (float) (startP.getX() +
                                               getBound().getX()),
                                      (float) (startP.getY() +
                                               getBound().getY()),
                                      (float) portWidth, (float) portHeight);

        PowerPort port2 = new PowerPort(202 + "");
        port2.setBound(bound);
        addPort(port2, 202);

        startP.translate(14, 0);

        bound = new Rectangle2D.Float(
                                      (float) (startP.getX() +
                                               getBound().getX()),
                                      (float) (startP.getY() +
                                               getBound().getY()),
                                      (float) portWidth, (float) portHeight);

        SolePointPort port3 = new SolePointPort(203 + "");
        port3.setBound(bound);
        addPort(port3, 203);

        startP.translate(14, 0);

        bound = new Rectangle2D.Float(
                                      (float) (startP.getX() +
                                               getBound().getX()),
                                      (float) (startP.getY() +
                                               getBound().getY()),
                                      (float) portWidth, (float) portHeight);

        SolePointPort port4 = new SolePointPort(204 + "");
        port4.setBound(bound);
        addPort(port4, 204);

        // Drops 23 to a second short row: AlarmPort 205 at (63, 5), then SolePointPort 206 one
        // step left at (49, 5), below 203.
        startP.translate(0, 23);

        bound = new Rectangle2D.Float(
                                      (float) (startP.getX() +
                                               getBound().getX()),
                                      (float) (startP.getY() +
                                               getBound().getY()),
                                      (float) portWidth, (float) portHeight);

        AlarmPort port5 = new AlarmPort(205 + "");
        port5.setBound(bound);
        addPort(port5, 205);

        startP.translate(-14, 0);

        bound = new Rectangle2D.Float(
                                      (float) (startP.getX() +
                                               getBound().getX()),
                                      (float) (startP.getY() +
                                               getBound().getY()),
                                      (float) portWidth, (float) portHeight);

        SolePointPort port6 = new SolePointPort(206 + "");
        port6.setBound(bound);
        addPort(port6, 206);
    }

}
