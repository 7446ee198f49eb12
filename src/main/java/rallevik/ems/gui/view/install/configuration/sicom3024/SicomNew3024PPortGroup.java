/*
 * Lays out the shelf items of a 24-port switch front panel and registers them in the group's port
 * map. initPorts walks the main ports in 4-port modules: it places a marker item before each
 * module, top-row ports as TUPort and bottom-row ports as TDPort. It then adds four trailing
 * ports, with a marker for each pair. One Point is moved step by step with translate to give each
 * item's position, so the order of steps fixes the drawing. With 24 main ports numbered from 1,
 * the keys are 1..28 for ports and 101..108 for markers, which the configuration's refresh looks
 * up.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.Sicom3024P_A_FakePort;
import com.rallevik.graph.network.Sicom3024P_B_FakePort;
import com.rallevik.graph.network.Sicom3024P_G_FakePort;
import com.rallevik.graph.network.Sicom3024P_H_FakePort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SicomNew3024PPortGroup extends AbstractPortGroup {

    public SicomNew3024PPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    /**
     * The Point argument is moved in place and ends past the last trailing port. logicalFirstIndex
     * is a local copy incremented once per port, so each port's name string matches its map key.
     */
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {

        for (int i = 0; i < txPortCount; i++) {
            // One fake port per 4-port module, keyed 101..106
            if (i % 4 == 0) {

                ShelfItem fakePort;
                // Module markers alternate between A and B types by module index; modules from
                // index 6 up (more than 24 main ports) get no marker.
                switch (i / 4) {

                    case 0:
                        fakePort = new Sicom3024P_A_FakePort((i / 4 + 1 + 100) + "");
                        break;
                    case 1:
                        fakePort = new Sicom3024P_B_FakePort((i / 4 + 1 + 100) + "");
                        break;
                    case 2:
                        fakePort = new Sicom3024P_A_FakePort((i / 4 + 1 + 100) + "");
                        break;
                    case 3:
                        fakePort = new Sicom3024P_B_FakePort((i / 4 + 1 + 100) + "");
                        break;
                    case 4:
                        fakePort = new Sicom3024P_A_FakePort((i / 4 + 1 + 100) + "");
                        break;
                    case 5:
                        fakePort = new Sicom3024P_B_FakePort((i / 4 + 1 + 100) + "");
                        break;
                    default:
                        fakePort = null;
                        break;
                }

                if (fakePort != null) {

                    // The marker sits 40 left of and 10 above the module's first port, measured
                    // from the current start point plus the group's own bound origin.
                    fakePort.setBound(new Rectangle2D.Float(
                            (float) (startP.getX() + getBound().getX() - 40),
                            (float) (startP.getY() + getBound().getY() - 10),
                            portWidth,
                            portHeight));
                    this.addPort(fakePort, 100 + ((i / 4) + 1));
                }
            }



            // Positions 0..3 of each 8-port block are TUPort and 4..7 are TDPort, matching the row
            // walk below.
            if ((i % 8 == 0) || (i % 8 == 1) || (i % 8 == 2) || (i % 8 == 3)) {
                TUPort port = new TUPort(logicalFirstIndex + "");
                Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()),
                        portWidth,
                        portHeight);
                port.setBound(bound);

                this.addPort(port, logicalFirstIndex);

                logicalFirstIndex++;

            } else {
                TDPort port = new TDPort(logicalFirstIndex + "");
                Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()),
                        portWidth,
                        portHeight);
                port.setBound(bound);

                this.addPort(port, logicalFirstIndex);

                logicalFirstIndex++;

            }
            // Example with portWidth 35: each step within a row moves 40 right. After the fourth
            // top-row port the point moves back 120 and down 50 to begin the bottom row. After the
            // fourth bottom-row port it moves 113 right and 50 up, so consecutive 8-port blocks
            // start 233 pixels apart.
            if (i % 4 == 3) {
                if (i % 8 == 3) {
                    startP.translate(-((portWidth + 5) * 3), 50);

                } else {
                    startP.translate(113, -50);
                }
            } else {
                startP.translate((portWidth + 5), 0);
            }
        }



        // Offsets the trailing section from the position left by the last block's step up and to
        // the right.
        startP.translate(20, 10);
        // Four trailing ports, with a fake port (keys 107, 108) per pair
        for (int i = 0; i < 4; i++) {
            if (i % 2 == 0) {
                ShelfItem fakePort;
                switch (i / 2) {

                    case 0:
                        fakePort = new Sicom3024P_G_FakePort((i / 2 + 1 + 106) + "");
                        break;

                    case 1:
                        fakePort = new Sicom3024P_H_FakePort((i / 2 + 1 + 106) + "");
                        break;

                    default:
                        fakePort = null;
                        break;
                }


                if (fakePort != null) {

                    // Markers keyed 107 and 108 sit 10 left of and 25 above the first port of each
                    // trailing pair.
                    fakePort.setBound(new Rectangle2D.Float(
                            (float) (startP.getX() + getBound().getX() - 10),
                            (float) (startP.getY() + getBound().getY() - 25),
                            portWidth,
                            portHeight));
                    this.addPort(fakePort, 106 + ((i / 2) + 1));
                }
            }


            // The bound is taken before translating, so each port uses the position reached by the
            // previous step.
            Rectangle2D bound = new Rectangle2D.Float(
                    (float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()),
                    portWidth,
                    portHeight);

            // Even positions are TUPorts that then step 38 down. Odd positions are TDPorts that
            // then step portWidth + 20 right and 38 up to start the next pair.
            if (i % 2 == 1) {
                startP.translate((portWidth + 20), -38);
                TDPort port = new TDPort(logicalFirstIndex + "");
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
            } else {

                startP.translate(0, 38);
                TUPort port = new TUPort(logicalFirstIndex + "");
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);

            }
            logicalFirstIndex++;

        }
    }
}
