/*
 * Lays out the ports of one switch front panel as rows of rectangles and registers each one under
 * its logical number through addPort from AbstractPortGroup. initPorts moves a single cursor Point
 * across the panel. Every row has twelve TUPort/TDPort pairs, then twelve GHPorts numbered from a
 * 3xx base, then sixteen more GHPorts numbered on from the low range. The first row is always
 * built, and txPortCount thresholds add up to three more rows. Each later row returns the cursor
 * to the saved origin of the first row before moving down.
 */
package rallevik.ems.gui.view.install.configuration.ThirdSwitch;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * Port group whose own behaviour is the fixed panel geometry in initPorts. Each row adds 28 ports
 * in the low number range and 12 in the 3xx range, so txPortCount values of 56, 84 and 112 match
 * two, three and four rows of low-range ports.
 */
public class SICOM6896G16X48GX48GEGXPortGroup extends AbstractPortGroup {

    /**
     * Hands every argument to AbstractPortGroup unchanged; no geometry is computed here.
     */
    public SICOM6896G16X48GX48GEGXPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    /**
     * init ports row by row; further rows are added when txPortCount reaches 56, 84 and 112<br>
     *
     * @param txPortCount      int
     * @param portWidth        int
     * @param portHeight       int
     * @param logicalFirstIndex int
     * @param startP           Point
     */
    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex , Point startP) {
        // Moves the caller's Point in place, 72 right and 3 up, to the first TUPort slot. Because
        // startP is mutated throughout, the Point passed in is left at the cursor's final position
        // when the method returns.
        startP.translate(72 , -3);
        // Saves the first row's origin after the shift. Each later row restarts from this x,y with
        // setLocation, so all rows share the same column positions and differ only in their
        // vertical offset.
        int x = startP.x;
        int y = startP.y;
        // Twelve steps make six columns, each with a TUPort on top and a TDPort 28 below, numbered
        // from the incoming logicalFirstIndex. With 1 passed in, the TUPorts get the odd numbers 1
        // to 11 and the TDPorts the even numbers 2 to 12.
        for (int i = 0; i < 12; i++) {
            // The bound is taken before the cursor moves, so each port sits at the current cursor
            // plus the x,y origin of this group's getBound(), sized portWidth by portHeight.
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()),
                    (float) (startP.getY()+ this.getBound().getY()), portWidth, portHeight);

            if (i % 2 == 0) {
                TUPort port = new TUPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                // Steps down one slot so the following odd step places its TDPort directly below
                // this TUPort.
                startP.translate(0, 28);
            }
            if (i % 2 == 1) {
                TDPort port = new TDPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                // Returns to the top line one column to the right. With portWidth 20, columns are
                // 26 apart, so after six columns the cursor is 156 right of the row origin.
                startP.translate(portWidth + 6, -28);
            }

        }

        //port G
        logicalFirstIndex = 301;
        // The G block starts 44 further right and 10 higher than the top line. Its twelve ports
        // always take 301 to 312, whatever index was passed in.
        startP.translate(44, -10);
        // Uses the same top/bottom pairing as the first block but with GHPorts only, a 47 vertical
        // pitch and portWidth plus 7 between columns. With portWidth 20 that is 27 per column, or
        // 162 across six columns.
        for (int i = 0; i < 12; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()+ this.getBound().getX()),
                    (float) (startP.getY()+ this.getBound().getY()), portWidth, portHeight);
            if (i % 2 == 0) {
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                // Moves down 47 so the odd step places the second GHPort of the column below this
                // one.
                startP.translate(0, 47);
            }
            if (i % 2 == 1) {
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                // Returns to the upper line and moves one column right for the next pair.
                startP.translate(portWidth + 7, -47);
            }

        }

        //port H
        logicalFirstIndex = 13;
        // The H block starts 50 further right and numbers from 13. The first row's low range is
        // therefore 1 to 12 followed by 13 only when the parameter was 1. After H and the
        // four-port block, logicalFirstIndex is 29 in every case.
        startP.translate(50, 0);
        for (int i = 0; i < 12; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()+ this.getBound().getX()),
                    (float) (startP.getY()+ this.getBound().getY()), portWidth, portHeight);
            if (i % 2 == 0) {
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(0, 47);
            }
            if (i % 2 == 1) {
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(portWidth + 7, -47);
            }

        }

        // Four more GHPorts in two columns, 48 right of the H block, continue the count from 25 to
        // 28 without a reset.
        startP.translate(48, 0);
        for (int i = 0; i < 4; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()+ this.getBound().getX()),
                    (float) (startP.getY()+ this.getBound().getY()), portWidth, portHeight);
            if (i % 2 == 0) {
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(0, 47);
            }
            if (i % 2 == 1) {
                GHPort port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(portWidth + 7, -47);
            }

        }

        // Port line
        if (txPortCount >= 56) {
            // Back to the saved origin, with row A placed 113 below the first row. A txPortCount
            // below 56, including zero or a negative value, skips all later blocks and leaves only
            // the first row.
            startP.setLocation(x, y);
            //A
            startP.translate(0, 113);
            // TU/TD numbering continues from 29 to 40, because nothing resets logicalFirstIndex
            // between the end of the first row and here.
            for (int i = 0; i < 12; i++) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()),
                        (float) (startP.getY()+ this.getBound().getY()), portWidth, portHeight);

                if (i % 2 == 0) {
                    TUPort port = new TUPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(0, 28);
                }
                if (i % 2 == 1) {
                    TDPort port = new TDPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(portWidth + 6, -28);
                }

            }

            // Row A's 3xx block takes 329 to 340, which is 28 above the first row's 301, matching
            // the 28 low-range ports per row.
            logicalFirstIndex = 329;
            // From row A onward the GHPort vertical pitch is 46, not the 47 used in the first row.
            // The 44 and 50 horizontal gaps stay the same.
            startP.translate(44, -10);
            for (int i = 0; i < 12; i++) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()+ this.getBound().getX()),
                        (float) (startP.getY()+ this.getBound().getY()), portWidth, portHeight);
                if (i % 2 == 0) {
                    GHPort port = new GHPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(0, 46);
                }
                if (i % 2 == 1) {
                    GHPort port = new GHPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(portWidth + 7, -46);
                }

            }

            // Restarts at 41, directly after row A's 29 to 40. The four-port block that follows
            // ends at 56, the same value as the txPortCount that enables this row.
            logicalFirstIndex = 41;
            startP.translate(50, 0);
            for (int i = 0; i < 12; i++) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()+ this.getBound().getX()),
                        (float) (startP.getY()+ this.getBound().getY()), portWidth, portHeight);
                if (i % 2 == 0) {
                    GHPort port = new GHPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(0, 46);
                }
                if (i % 2 == 1) {
                    GHPort port = new GHPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(portWidth + 7, -46);
                }

            }

            // Two final columns, 48 further right, number 53 to 56.
            startP.translate(48, 0);
            for (int i = 0; i < 4; i++) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()),
                        (float) (startP.getY()+ this.getBound().getY()), portWidth, portHeight);
                if (i % 2 == 0) {
                    GHPort port = new GHPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(0, 46);
                }
                if (i % 2 == 1) {
                    GHPort port = new GHPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(portWidth + 7, -46);
                }

            }

        }
        // Row B is built for 84 and above. A count such as 60 stops after row A, so a value
        // between thresholds builds only the rows up to the last threshold it reaches.
        if (txPortCount >= 84) {
            //init B
            startP.setLocation(x, y);
            // Row B's vertical offset depends on whether txPortCount is exactly 84. It sits 231
            // below the first row in that case and 385 below for any larger count, such as 112,
            // where row C then sits at 498.
            if (txPortCount == 84) {
                startP.translate(0, 231);
            } else {
                startP.translate(0, 385);
            }
            for (int i = 0; i < 12; i++) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()+ this.getBound().getX()),
                        (float) (startP.getY()+ this.getBound().getY()), portWidth, portHeight);

                // Row A left logicalFirstIndex at 57, so these pairs take 57 to 68. TUPorts get
                // the odd numbers and TDPorts the even ones.
                if (i % 2 == 0) {
                    TUPort port = new TUPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(0, 28);
                }
                if (i % 2 == 1) {
                    TDPort port = new TDPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(portWidth + 6, -28);
                }

            }
            // Row B's 3xx block takes 357 to 368, again 28 above the previous row's base.
            logicalFirstIndex = 357;
            startP.translate(44, -10);
            for (int i = 0; i < 12; i++) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()+ this.getBound().getX()),
                        (float) (startP.getY()+ this.getBound().getY()), portWidth, portHeight);
                if (i % 2 == 0) {
                    GHPort port = new GHPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(0, 46);
                }
                if (i % 2 == 1) {
                    GHPort port = new GHPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(portWidth + 7, -46);
                }

            }

            // The 12 GHPorts in this block number 69 to 80, and the four-port block after it
            // continues with 81 to 84, the threshold for this row.
            logicalFirstIndex = 69;
            startP.translate(50, 0);
            for (int i = 0; i < 12; i++) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()+ this.getBound().getX()),
                        (float) (startP.getY()+ this.getBound().getY()), portWidth, portHeight);
                if (i % 2 == 0) {
                    GHPort port = new GHPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(0, 46);
                }
                if (i % 2 == 1) {
                    GHPort port = new GHPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(portWidth + 7, -46);
                }

            }

            // The four-port block sits 48 to the right, the same gap used in every row.
            startP.translate(48, 0);
            for (int i = 0; i < 4; i++) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()),
                        (float) (startP.getY()+ this.getBound().getY()), portWidth, portHeight);
                if (i % 2 == 0) {
                    GHPort port = new GHPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(0, 46);
                }
                if (i % 2 == 1) {
                    GHPort port = new GHPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(portWidth + 7, -46);
                }

            }
        }
        // Row C is added only when txPortCount is 112 or more. No larger count adds any further
        // row.
        if (txPortCount >= 112) {
            //init C
            startP.setLocation(x, y);
            // Sits 498 below the first row's origin. Numbering continues from 85, so the TU/TD
            // pairs take 85 to 96.
            startP.translate(0, 498);
            for (int i = 0; i < 12; i++) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()+ this.getBound().getX()),
                        (float) (startP.getY()+ this.getBound().getY()), portWidth, portHeight);

                if (i % 2 == 0) {
                    TUPort port = new TUPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(0, 28);
                }
                if (i % 2 == 1) {
                    TDPort port = new TDPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(portWidth + 6, -28);
                }

            }

            // Row C's 3xx block takes 385 to 396, continuing the 28-step spacing from 301, 329 and
            // 357.
            logicalFirstIndex = 385;
            startP.translate(44, -10);
            for (int i = 0; i < 12; i++) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()+ this.getBound().getX()),
                        (float) (startP.getY()+ this.getBound().getY()), portWidth, portHeight);
                if (i % 2 == 0) {
                    GHPort port = new GHPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(0, 46);
                }
                if (i % 2 == 1) {
                    GHPort port = new GHPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(portWidth + 7, -46);
                }

            }

            // The 12 GHPorts in this block number 97 to 108, and the last four-port block adds 109
            // to 112. With a starting index of 1, a full 112 count yields low-range numbers 1 to
            // 112 without gaps, plus 48 numbers in the 3xx range.
            logicalFirstIndex = 97;
            startP.translate(50, 0);
            for (int i = 0; i < 12; i++) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()+ this.getBound().getX()),
                        (float) (startP.getY()+ this.getBound().getY()), portWidth, portHeight);
                if (i % 2 == 0) {
                    GHPort port = new GHPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(0, 46);
                }
                if (i % 2 == 1) {
                    GHPort port = new GHPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(portWidth + 7, -46);
                }

            }

            // The final two columns sit 48 further right, with the same 46 pitch as rows A and B.
            startP.translate(48, 0);
            for (int i = 0; i < 4; i++) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX()+ this.getBound().getX()),
                        (float) (startP.getY()+ this.getBound().getY()), portWidth, portHeight);
                if (i % 2 == 0) {
                    GHPort port = new GHPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    startP.translate(0, 46);
                }
                if (i % 2 == 1) {
                    GHPort port = new GHPort(logicalFirstIndex + "");
                    port.setBound(bound);
                    addPort(port, logicalFirstIndex);
                    logicalFirstIndex++;
                    // The last step leaves the cursor one column past the final port on the upper
                    // line, and startP keeps that position after the method returns.
                    startP.translate(portWidth + 7, -46);
                }

            }
        }
    }
}
