/*
 * Lays out the ports of a shelf drawing and registers each one with addPort under an integer key,
 * placing each bound at an offset from getBound(). The fixed part is drawn first: three blocks of
 * eight TD/TU ports, then one block of four GH ports, with keys counting up from the starting key.
 * The decimal digits of txPortCount are then read in pairs, one pair per slot. The second digit of
 * each pair selects a compound marker port keyed 101 to 104 and the row of eight ports drawn for
 * that slot. The caller's startP is moved in place as a drawing cursor throughout, so after the
 * call it no longer holds the value passed in.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.Sicom6800_8GE_FakePort;
import com.rallevik.graph.network.Sicom6800_8GX_FakePort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 *
 * <p><strong>概要：</strong></p>	创建6800设备初始化端口的类，包括GE和GX端口的布局和端口类型，初始化GE和GX端口。
 *
 */
public class Sicom6800_4GX24GEPortGroup extends AbstractPortGroup {

    public Sicom6800_4GX24GEPortGroup(String name, int txPortCount, int portWidth, int portHeight, int i, Point startP) {
        super(name, txPortCount, portWidth, portHeight, i, startP);
    }

    /**
     * Keys run on from i. With i = 1 the fixed blocks take keys 1 to 28, and each slot that uses
     * up its eight keys takes the next eight, so four such slots take 29 to 60. The compound ports
     * use the separate range 101 to 104, which stays clear of the others while i stays below 101.
     */
    public void initPorts(int txPortCount, int portWidth, int portHeight, int i, Point startP) {
        // Kept as text so the slot codes can be cut out two characters at a time below.
        String cardinfor = txPortCount + "";
        // This absolute start overrides the coordinates the caller passed, so only the Point
        // object itself is used from that argument.
        startP.setLocation(222, 26);
        // create TD/TU ports, alternating down and up
        for (int j = 0; j < 8; j++) {

            // Each bound is the cursor plus the group's own origin, so the whole layout moves with
            // getBound(). Even j places a TD port and then moves the cursor 35 up. Odd j places a
            // TU port at that higher position, then moves back down and 40 to the right. Eight
            // ports therefore form four columns and move the cursor 160 to the right, for example
            // x = 222, 262, 302 and 342 for the first block.
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
            if (j % 2 == 0) {
                ShelfItem port = new TDPort(i + "");
                port.setBound(bound);
                addPort(port, i);
                i++;
                startP.translate(0, -35);
            } else {
                ShelfItem port = new TUPort(i + "");
                port.setBound(bound);
                addPort(port, i);
                i++;
                startP.translate(40, 35);
            }
        }
        // A 14-pixel gap separates the blocks, so the second block's columns start at x = 396 (382
        // + 14) and the third block's at x = 570 (556 + 14).
        startP.translate(14, 0);
        for (int j = 0; j < 8; j++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
            if (j % 2 == 0) {
                ShelfItem port = new TDPort(i + "");
                port.setBound(bound);
                addPort(port, i);
                i++;
                startP.translate(0, -35);
            } else {
                ShelfItem port = new TUPort(i + "");
                port.setBound(bound);
                addPort(port, i);
                i++;
                startP.translate(40, 35);
            }
        }
        // translate (14,0)
        startP.translate(14, 0);
        for (int j = 0; j < 8; j++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
            if (j % 2 == 0) {
                ShelfItem port = new TDPort(i + "");
                port.setBound(bound);
                addPort(port, i);
                i++;
                startP.translate(0, -35);
            } else {
                ShelfItem port = new TUPort(i + "");
                port.setBound(bound);
                addPort(port, i);
                i++;
                startP.translate(40, 35);
            }
        }
        // A narrower 12-pixel gap comes before the GH block, whose two columns land at x = 742 and
        // 782. Its keys follow straight after the 24 TD/TU ports.
        startP.translate(12, 0);
        // create GX port
        for (int j = 0; j < 4; j++) {
            GHPort port = new GHPort(i + "");
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                    (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
            // This uses the same zig-zag as the TD/TU blocks, but both rows hold GH ports.
            if (j % 2 == 0) {
                port.setBound(bound);
                addPort(port, i);
                i++;
                startP.translate(0, -35);
            } else {
                port.setBound(bound);
                addPort(port, i);
                i++;
                startP.translate(40, 35);
            }
        }

        // create Fake compound port;
        startP.setLocation(140, 87);
        // The compound ports are placed from (140, 87), whatever position the fixed blocks left
        // the cursor in.
        startP.x = 26 + 114;
        startP.y = 13 + 74;
        int x0 = startP.x;
        int y0 = startP.y;

        System.out.println("x0=" + x0);
        System.out.println("y0=" + y0);
        // cardinfor needs at least eight characters, because each pass takes two and drops them; a
        // shorter value makes substring throw StringIndexOutOfBoundsException. For example,
        // 20304050 gives the pairs 2/0, 3/0, 4/0 and 5/0. Only the second character of each pair
        // is read later.
        String[][] array = new String[4][2];
        for (int j = 0; j < 4; j++) {
            array[j][0] = cardinfor.substring(0,1);
            array[j][1] = cardinfor.substring(1,2);
            cardinfor = cardinfor.substring(2);
        }
        // Codes 2 and 3 both give an 8GE compound port and code 1 gives an 8GX one. Any other code
        // gives none, so that key stays absent from the group. Each compound port is drawn 40 left
        // of and 10 above the cursor.
        for (int j = 0; j < 4; j++) {
            if (array[j][1].equals("2")) {
                ShelfItem port = new Sicom6800_8GE_FakePort(100 + j + 1 + "");
                port.setBound(new Rectangle2D.Float((float) (startP.getX() + getBound().getX() - 40), (float) (startP
                        .getY()
                        + getBound().getY() - 10), portWidth, portHeight));
                addPort(port, 100 + j + 1);
            } else if (array[j][1].equals("1")) {
                ShelfItem port = new Sicom6800_8GX_FakePort(100 + j + 1 + "");
                port.setBound(new Rectangle2D.Float((float) (startP.getX() + getBound().getX() - 40), (float) (startP
                        .getY()
                        + getBound().getY() - 10), portWidth, portHeight));
                addPort(port, 100 + j + 1);

            } else if (array[j][1].equals("3")) {
                ShelfItem port = new Sicom6800_8GE_FakePort(100 + j + 1 + "");
                port.setBound(new Rectangle2D.Float((float) (startP.getX() + getBound().getX() - 40), (float) (startP
                        .getY()
                        + getBound().getY() - 10), portWidth, portHeight));
                addPort(port, 100 + j + 1);
            }
            // The cursor walks a two-by-two grid: slot 1 at (140, 87), slot 2 at (681, 87), slot 3
            // at (140, 138) and slot 4 at (681, 138). No move follows the last slot.
            if (j == 0) {
                startP.translate(541, 0);
            } else if (j == 1) {
                startP.translate(-541, 51);
            } else if (j == 2) {
                startP.translate(541, 0);
            }
        }

        // create I/O card port
        // GE/GX slotSelected 1
        startP.x = 20 + 126;
        // Slot 1 ports start at (146, 89). The right-hand slots 2 and 4 start at x = 721 and the
        // lower slots 3 and 4 at y = 140, which follows the grid of the compound ports.
        startP.y = 15 + 74;

        // An empty slot (type 0) still uses up eight keys, so later slots keep their numbers. Type
        // 3 adds no ports but also uses up eight keys. Unknown types add no ports and use up no
        // keys, so the later slots' keys move down.
        if (array[0][1].equals("0")) {
            for (int j = 0; j < 8; j++) {
                i++;
            }
        } else if (array[0][1].equals("2")) {
            // Type 2 draws eight TU ports in one row, 38 apart, with a wider 66 step after the
            // fourth, so the row splits into two groups of four.
            for (int j = 0; j < 8; j++) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
                ShelfItem port = new TUPort(i + "");
                port.setBound(bound);
                addPort(port, i);
                i++;
                if (j == 3) {
                    startP.translate(66, 0);
                } else
                    startP.translate(38, 0);
            }
        } else if (array[0][1].equals("1")) {
            // Type 1 draws eight GH ports evenly 38 apart, starting 35 right of and 3 above the
            // slot origin.
            startP.translate(35, -3);
            for (int j = 0; j < 8; j++) {
                GHPort port = new GHPort(i + "");
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
                port.setBound(bound);
                addPort(port, i);
                i++;
                startP.translate(38, 0);
            }
        } else if (array[0][1].equals("3")) {
            for (int j = 0; j < 8; j++) {
                i++;
            }
        }
        // GE/GX slotSelected 2
        startP.x = 595 + 126;
        startP.y = 15 + 74;

        if (array[1][1].equals("0")) {
            for (int j = 0; j < 8; j++) {
                i++;
            }
        } else if (array[1][1].equals("2")) {
            // In the right-hand slots the TU row starts 34 left of the slot origin, while the GH
            // row below keeps the origin's x and moves only 3 up.
            startP.translate(-34, 0);
            for (int j = 0; j < 8; j++) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
                ShelfItem port = new TUPort(i + "");
                port.setBound(bound);
                addPort(port, i);
                i++;
                if (j == 3) {
                    startP.translate(66, 0);
                } else
                    startP.translate(38, 0);
            }
        } else if (array[1][1].equals("1")) {
            startP.translate(0, -3);
            for (int j = 0; j < 8; j++) {
                GHPort port = new GHPort(i + "");
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
                port.setBound(bound);
                addPort(port, i);
                i++;
                startP.translate(38, 0);
            }
        } else if (array[1][1].equals("3")) {
            for (int j = 0; j < 8; j++) {
                i++;
            }
        }

        // GE/GX slotSelected 3
        startP.x = 20 + 126;
        startP.y = 140;

        if (array[2][1].equals("0")) {
            for (int j = 0; j < 8; j++) {
                i++;
            }
        } else if (array[2][1].equals("2")) {
            for (int j = 0; j < 8; j++) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
                ShelfItem port = new TUPort(i + "");
                port.setBound(bound);
                addPort(port, i);
                i++;
                if (j == 3) {
                    startP.translate(66, 0);
                } else
                    startP.translate(38, 0);
            }
        } else if (array[2][1].equals("1")) {
            startP.translate(35, -3);
            for (int j = 0; j < 8; j++) {
                GHPort port = new GHPort(i + "");
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
                port.setBound(bound);
                addPort(port, i);
                i++;
                startP.translate(38, 0);
            }
        } else if (array[2][1].equals("3")) {
            for (int j = 0; j < 8; j++) {
                i++;
            }
        }

        // GE/GX slotSelected 4
        startP.x = 595 + 126;
        startP.y = 140;

        // Slot 4 is the last slot, so its type 3 branch leaves i unchanged: no later key in this
        // method depends on the count.
        if (array[3][1].equals("0")) {
            for (int j = 0; j < 8; j++) {
                i++;
            }
        } else if (array[3][1].equals("2")) {
            startP.translate(-34, 0);
            for (int j = 0; j < 8; j++) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
                ShelfItem port = new TUPort(i + "");
                port.setBound(bound);
                addPort(port, i);
                i++;
                if (j == 3) {
                    startP.translate(66, 0);
                } else
                    startP.translate(38, 0);
            }
        } else if (array[3][1].equals("1")) {
            startP.translate(0, -3);
            for (int j = 0; j < 8; j++) {
                GHPort port = new GHPort(i + "");
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()), portWidth, portHeight);
                port.setBound(bound);
                addPort(port, i);
                i++;
                startP.translate(38, 0);
            }
        } else if (array[3][1].equals("3")) {

        }

    }
}
