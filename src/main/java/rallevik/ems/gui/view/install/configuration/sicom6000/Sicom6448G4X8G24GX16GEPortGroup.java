/*
 * Builds the port layout of the 6448G4X8G24GX16GE panel from columns of two ports: a lower port,
 * then one 32 pixels above it. Columns are portWidth+9 apart, which is 44 pixels for a width of
 * 35. initPorts moves the caller's start point from block to block with translate, so each block's
 * position depends on where the previous block ended. After the first block, logicalFirstIndex is
 * set explicitly before each block. The first row of 24 uses TDPort and TUPort objects, and every
 * later block uses GHPort.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom6448G4X8G24GX16GEPortGroup extends AbstractPortGroup {
    public Sicom6448G4X8G24GX16GEPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    /**
     * Lays out the ports column by column, two per column (lower one first).
     */
    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {

        // Each pair of steps fills one column. The even step places a TDPort at (x,y) and moves up
        // 32, and the odd step places a TUPort at (x,y-32), then moves right by portWidth+9 and
        // back down 32. From (24,14), the 12 columns span x 24 to 508 with indexes 1 to 24,
        // leaving the point at (552,14).
        for (int i = 0; i < 24; i++) {
            // startP is added to the origin of the group's bound, so port rectangles are placed
            // relative to that origin.
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                      (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);

            if (i % 2 == 0) {
                TDPort port = new TDPort(String.valueOf(logicalFirstIndex));
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(0, -32);
            }
            if (i % 2 == 1) {
                TUPort port = new TUPort(String.valueOf(logicalFirstIndex));
                port.setBound(bound);
                addPort(port, logicalFirstIndex);

                logicalFirstIndex++;
                startP.translate(portWidth + 9, 32);
            }
        }
        // Moving left 535 and down 88 from (552,14) starts the second row at (17,102). Its 12
        // columns of GHPorts run to x 501 and leave the point at (545,102).
        startP.translate(-535, 88);
        // After 24 ports the counter is already 25, so this assignment keeps the numbering
        // continuous into the second row.
        logicalFirstIndex = 25;
        for (int i = 0; i < 24; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                      (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);

            if (i % 2 == 0) {
                GHPort port = new GHPort(String.valueOf(logicalFirstIndex));
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(0, -32);
            }
            if (i % 2 == 1) {
                GHPort port = new GHPort(String.valueOf(logicalFirstIndex));
                port.setBound(bound);
                addPort(port, logicalFirstIndex);

                logicalFirstIndex++;
                startP.translate(portWidth + 9, 32);
            }
        }
        // From (545,102), moving left 264 gives (281,102) for this four-column block. Its columns
        // run to x 413 and leave the point at (457,102).
        startP.translate(-264, 0);
        logicalFirstIndex = 33;
        for (int i = 0; i < 8; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                      (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);

            if (i % 2 == 0) {
                GHPort port = new GHPort(String.valueOf(logicalFirstIndex));
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(0, -32);
            }
            if (i % 2 == 1) {
                GHPort port = new GHPort(String.valueOf(logicalFirstIndex));
                port.setBound(bound);
                addPort(port, logicalFirstIndex);

                logicalFirstIndex++;
                startP.translate(portWidth + 9, 32);
            }
        }

        // Adding 95 to (457,102) gives (552,102). The four columns here run to x 684 and end at
        // (728,102).
        startP.translate(95, 0);
        logicalFirstIndex = 41;
        for (int i = 0; i < 8; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                      (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);

            if (i % 2 == 0) {
                GHPort port = new GHPort(String.valueOf(logicalFirstIndex));
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(0, -32);
            }
            if (i % 2 == 1) {
                GHPort port = new GHPort(String.valueOf(logicalFirstIndex));
                port.setBound(bound);
                addPort(port, logicalFirstIndex);

                logicalFirstIndex++;
                startP.translate(portWidth + 9, 32);
            }
        }
        // Moving right 13 and up 94 gives (741,8) for the last two columns, at x 741 and 785, with
        // indexes 49 to 52. Their upper ports sit at y -24 before the bound offset is added.
        startP.translate(13, -94);
        logicalFirstIndex = 49;
        for (int i = 0; i < 4; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float)(startP.getX() + this.getBound().getX()),
                                                      (float)(startP.getY() + this.getBound().getY()), portWidth, portHeight);

            if (i % 2 == 0) {
                GHPort port = new GHPort(String.valueOf(logicalFirstIndex));
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(0, -32);
            }
            if (i % 2 == 1) {
                GHPort port = new GHPort(String.valueOf(logicalFirstIndex));
                port.setBound(bound);
                addPort(port, logicalFirstIndex);

                logicalFirstIndex++;
                startP.translate(portWidth + 9, 32);
            }
        }
    }
}
