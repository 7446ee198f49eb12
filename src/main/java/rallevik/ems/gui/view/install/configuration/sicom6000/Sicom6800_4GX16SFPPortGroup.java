/*
 * Lays out the ports of one shelf faceplate and registers each with its number through addPort,
 * using one shared cursor, startP, that every placement moves. The front is fixed at 20 ports in
 * three blocks. The decimal digits of txPortCount then describe four cards, and for each card the
 * method adds a marker and up to eight more ports. Port numbers run on from logicalFirstIndex
 * without gaps. The markers use the fixed keys 101 to 104 instead.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.Sicom6800_8GE_FakePort;
import com.rallevik.graph.network.Sicom6800_8GX_FakePort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * 用于 Sicom6800_4GX16SFP.
 */
public class Sicom6800_4GX16SFPPortGroup extends AbstractPortGroup {

    public Sicom6800_4GX16SFPPortGroup(String name, int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    /**
     * Builds everything in one pass and overwrites the caller's startP, so on return that point
     * holds only the last slot's cursor. Front ports come first, then the card markers, then the
     * card ports, so the card ports always follow index logicalFirstIndex+19.
     */
    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
            Point startP) {
        // 每两位数字描述一块卡：卡号 + 卡类型
        String cardinfor = txPortCount + "";
        Rectangle2D bound;
        // Every rectangle adds getBound().getX() and getY() to the cursor, so all these offsets
        // are relative to the group's bound, and moving the bound moves every port.
        startP.setLocation(217, 22);
        ShelfItem port;
        // Each pair forms a column. Even i sits at the current y, the cursor moves up 35 for odd
        // i, then moves right 40 and back down 35. From (217,22) the eight ports land in columns
        // x=217,257,297,337 at y=22 and y=-13, and the cursor ends at (377,22).
        for (int i = 0; i < 8; i++) {
            bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound()
                    .getY()), portWidth, portHeight);
            if (i % 2 == 0) {
                port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex++);
                startP.translate(0, -35);
            } else {
                port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex++);
                startP.translate(40, 35);
            }
        }
        //add 14 offset 
        startP.translate(14, 0);
        for (int i = 0; i < 8; i++) {
            bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound()
                    .getY()), portWidth, portHeight);
            if (i % 2 == 0) {
                port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex++);
                startP.translate(0, -35);
            } else {
                port = new GHPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex++);
                startP.translate(40, 35);
            }
        }
        //add 186 offset 
        startP.translate(186, 0);
        GHPort portSfp;
        for (int i = 0; i < 4; i++) {
            portSfp = new GHPort(logicalFirstIndex + "");
            bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound()
                    .getY()), portWidth, portHeight);
            if (i % 2 == 0) {
                portSfp.setBound(bound);
                addPort(portSfp, logicalFirstIndex++);
                startP.translate(0, -35);
            } else {
                portSfp.setBound(bound);
                addPort(portSfp, logicalFirstIndex++);
                startP.translate(40, 35);
            }
        }
        // Moves the cursor to the first card's marker position. The two field assignments below
        // set the same values again.
        startP.setLocation(140, 87);
        //the first card 
        startP.x = 140;
        startP.y = 87;
        int x = startP.x;
        int y = startP.y;
        // These two lines print the marker origin to standard output on every call.
        System.out.println("x0=" + x);
        System.out.println("y0=" + y);
        // Takes the text of txPortCount two digits at a time from the left, as a card number and a
        // type. For example, 21304150 gives the types 1,0,1,0. Fewer than eight digits make
        // substring throw StringIndexOutOfBoundsException, and digits after the eighth are
        // ignored.
        String[][] array = new String[4][2];
        for (int i = 0; i < 4; i++) {
            array[i][0] = cardinfor.substring(0, 1);
            array[i][1] = cardinfor.substring(1, 2);
            cardinfor = cardinfor.substring(2);
        }
        // Each slot gets at most one marker, keyed 101+i whatever logicalFirstIndex is, and drawn
        // 40 left and 10 above the cursor. Types 2 and 3 both get the 8GE marker, type 1 gets the
        // 8GX marker, and any other digit gets none. After each slot the cursor walks a 2x2 grid:
        // (140,87), (681,87), (140,138), (681,138).
        for (int i = 0; i < 4; i++) {
            if (array[i][1].equals("2")) {//8GEcard 
            	ShelfItem fakePort = new Sicom6800_8GE_FakePort((100 + i + 1) + "");
                fakePort.setBound(new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX() - 40), (float) (startP.getY()+ this.getBound().getY() - 10), portWidth,
                        portHeight));
                addPort(fakePort, 100 + i + 1);
            } else if (array[i][1].equals("1")) {//8GXcard
            	ShelfItem fakePort = new Sicom6800_8GX_FakePort((100 + i + 1) + "");
                fakePort.setBound(new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX() - 40), (float) (startP.getY()+ this.getBound().getY() - 10), portWidth,
                        portHeight));
                addPort(fakePort, 100 + i + 1);
            } else if (array[i][1].equals("3")) {//8GE2SFP
            	ShelfItem fakePort = new Sicom6800_8GE_FakePort((100 + i + 1) + "");
                fakePort.setBound(new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX() - 40), (float) (startP.getY()+ this.getBound().getY() - 10), portWidth,
                        portHeight));
                addPort(fakePort, 100 + i + 1);
            }

            if (i == 0) {
                startP.translate(541, 0);
            } else if (i == 1) {
                startP.translate(-541, 51);
            } else if (i == 2) {
                startP.translate(541, 0);
            }
        }

        // The ports of the first card start here, slightly right of and below its marker origin of
        // (140,87).
        startP.x = 146;
        startP.y = 89;
        // Type 0 places nothing but still uses up 8 indexes, so the next cards keep their numbers.
        // Type 3 does the same. Unknown types neither place ports nor advance the index, so every
        // later card numbers 8 lower.
        if (array[0][1].equals("0")) {
            for (int i = 0; i < 8; i++) {
                logicalFirstIndex++;
            }
        } else if (array[0][1].equals("2")) {//8GE_T
            // Places eight TUPorts 38 apart, with a 66 step after the fourth. From x=146 this
            // gives 146,184,222,260, then 326,364,402,440.
            for (int i = 0; i < 8; i++) {
                bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound()
            														.getY()), portWidth, portHeight);
                port = new TUPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex++);
                if (i == 3) {
                    startP.translate(66, 0);
                } else {
                    startP.translate(38, 0);
                }
            }
        } else if (array[0][1].equals("1")) {//8GX
            // 8GX ports start 35 right of and 3 above the 8GE start and keep an even 38 spacing.
            // From (146,89) they run from x=181 to x=447 at y=86.
            startP.translate(35, -3);
            for (int i = 0; i < 8; i++) {
                GHPort portgx = new GHPort(logicalFirstIndex + "");
                bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound()
                        																.getY()), portWidth, portHeight);
                portgx.setBound(bound);
                addPort(portgx, logicalFirstIndex++);
                startP.translate(38, 0);
            }
        } else if (array[0][1].equals("3")) {
            // Type 3 adds no ports here but, like an empty slot, still uses up eight keys.
            logicalFirstIndex += 8;
        }
        // The right-hand slot starts at x=721. Its 8GE ports move back 34 to start at 687, while
        // its 8GX ports keep x=721 and only rise by 3.
        startP.x = 721;
        startP.y = 89;
        if (array[1][1].equals("0")) {
            for (int i = 0; i < 8; i++) {
                logicalFirstIndex++;
            }
        } else if (array[1][1].equals("2")) {//8GE_T
            // After this shift the first TUPort of the right-hand 8GE card sits at x=687, and the
            // last one at 687+6*38+66=981.
            startP.translate(-34, 0);
            for (int i = 0; i < 8; i++) {
                bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound()
                        																.getY()), portWidth, portHeight);
                port = new TUPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex++);
                if (i == 3) {
                    startP.translate(66, 0);
                } else {
                    startP.translate(38, 0);
                }
            }
        } else if (array[1][1].equals("1")) {//8GX
            startP.translate(0, -3);
            for (int i = 0; i < 8; i++) {
                GHPort portgx = new GHPort(logicalFirstIndex + "");
                bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound()
                        																.getY()), portWidth, portHeight);
                portgx.setBound(bound);
                addPort(portgx, logicalFirstIndex++);
                startP.translate(38, 0);
            }
        } else if (array[1][1].equals("3")) {
            // Type 3 adds no ports here but, like an empty slot, still uses up eight keys.
            logicalFirstIndex += 8;
        }

        // The lower row repeats the upper row's layout, 51 pixels further down, which matches the
        // 51 step between marker rows.
        startP.x = 146;
        startP.y = 140;
        if (array[2][1].equals("0")) {
            for (int i = 0; i < 8; i++) {
                logicalFirstIndex++;
            }
        } else if (array[2][1].equals("2")) {//8GE_T
            for (int i = 0; i < 8; i++) {
                bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound()
                        																.getY()), portWidth, portHeight);
                port = new TUPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex++);
                if (i == 3) {
                    startP.translate(66, 0);
                } else {
                    startP.translate(38, 0);
                }
            }
        } else if (array[2][1].equals("1")) {//8GX
            startP.translate(35, -3);
            for (int i = 0; i < 8; i++) {
                GHPort portgx = new GHPort(logicalFirstIndex + "");
                bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound()
                        																.getY()), portWidth, portHeight);
                portgx.setBound(bound);
                addPort(portgx, logicalFirstIndex++);
                startP.translate(38, 0);
            }
        } else if (array[2][1].equals("3")) {
            // Type 3 adds no ports here but, like an empty slot, still uses up eight keys.
            logicalFirstIndex += 8;
        }

        // In the last slot, with logicalFirstIndex=1 and all four slots holding eight ports or
        // skipping eight, the card ports take 21-28, 29-36, 37-44 and 45-52.
        startP.x = 721;
        startP.y = 140;
        if (array[3][1].equals("0")) {
            for (int i = 0; i < 8; i++) {
                logicalFirstIndex++;
            }
        } else if (array[3][1].equals("2")) {//8GE_T
            startP.translate(-34, 0);
            for (int i = 0; i < 8; i++) {
                bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound()
                        																.getY()), portWidth, portHeight);
                port = new TUPort(logicalFirstIndex + "");
                port.setBound(bound);
                addPort(port, logicalFirstIndex++);
                if (i == 3) {
                    startP.translate(66, 0);
                } else {
                    startP.translate(38, 0);
                }
            }
        } else if (array[3][1].equals("1")) {//8GX
            startP.translate(0, -3);
            for (int i = 0; i < 8; i++) {
                GHPort portgx = new GHPort(logicalFirstIndex + "");
                bound = new Rectangle2D.Float((float) (startP.getX() + this.getBound().getX()), (float) (startP.getY() + this.getBound()
                        																.getY()), portWidth, portHeight);
                portgx.setBound(bound);
                addPort(portgx, logicalFirstIndex++);
                startP.translate(38, 0);
            }
        } else if (array[3][1].equals("3")) {
        }
    }
}
