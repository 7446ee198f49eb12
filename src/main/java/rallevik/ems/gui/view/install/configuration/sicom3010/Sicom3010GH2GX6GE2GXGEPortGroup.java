/*
 * Places twelve single-point ports in two blocks of two rows each. The eight GE ports come first,
 * with logical indices counting from logicalFirstIndex (1 to 8 from the configuration), followed
 * by four GX ports (9 to 12). startP is walked by fixed pixel steps and each bound is offset by
 * the group's own origin; txPortCount is not read.
 */
package rallevik.ems.gui.view.install.configuration.sicom3010;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3010GH2GX6GE2GXGEPortGroup extends AbstractPortGroup {

    /**
     * <p>Description: 端口组构造器</p>
     * @param name String
     * @param txPortCount int
     * @param portWidth int
     * @param portHeight int
     * @param logicalFirstIndex int
     * @param startP Point
     */
    public Sicom3010GH2GX6GE2GXGEPortGroup(String name, int txPortCount, int portWidth, int portHeight,
                                           int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);

    }

    /**
     * @param txPortCount int
     * @param portWidth int
     * @param portHeight int
     * @param logicalFirstIndex int
     * @param startP Point
     */
    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        // From the configuration's (20, -5) this gives (585, 13), the first GE port.
        startP.translate(565, 18);
        int x = startP.x;
        int y = startP.y;

        //ge
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 4; j++) {
                Rectangle2D bound = new Rectangle2D.Float( (float) (startP.getX() + getBound().getX()),
                                                          (float) (startP.getY() + getBound().getY()), portWidth,
                                                          portHeight);
                SolePointPort port = new SolePointPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);

                logicalFirstIndex++;
                // Steps are 10 pixels except 11 after the second port in a row, so a GE row sits
                // at x 585, 595, 606 and 616.
                if (j == 1) {
                    startP.translate(11, 0);
                } else {
                    startP.translate(10, 0);
                }
               
            }
            if (i == 1) {
                startP.translate(-64, -13);
            } else {
                // After the top row the point is at (626, 13), and (-41, 13) returns it to (585,
                // 26) for the second row. After that row, (-64, -13) moves it to (562, 13), the
                // first GX port.
                startP.translate(-41, 13);
            }
        }

        //gx
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                Rectangle2D bound = new Rectangle2D.Float( (float) (startP.getX() + getBound().getX()),
                                                          (float) (startP.getY() + getBound().getY()), portWidth,
                                                          portHeight);

                SolePointPort port = new SolePointPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);

                logicalFirstIndex++;
                if (j == 1) {
                    startP.translate(11, 0);
                } else {
                    startP.translate(10, 0);
                }

                
            }
            if (i == 1) {
                startP.translate( -62, -13);
            } else {
                // GX rows hold two ports each: the top row sits at x 562 and 572 (y 13). Then
                // (-41, 13) from (583, 13) puts the bottom row at x 542 and 552 (y 26).
                startP.translate( -41, 13);
            }
        }

    }

}
