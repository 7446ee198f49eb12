/*
 * Places the shapes of a 24-port device view into the group through addPort, one per logical
 * index. Three blocks of eight small point ports are laid out in a two-row zigzag, followed by two
 * single point ports, three large TXGroup shapes and two TXAndFX shapes. Starting from index 1,
 * this yields indexes 1 to 31, which the configuration's refresh() looks up. Only the first block
 * is placed relative to startP and the group's bound; all later shapes use fixed coordinates.
 */
package rallevik.ems.gui.view.install.configuration.sicom6200;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.PointPort;
import com.rallevik.graph.network.TXAndFX;
import com.rallevik.graph.network.TXGroup;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom6224MPortGroup extends AbstractPortGroup {

    public Sicom6224MPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {//init ports
        //start from top/left
        startP.translate(315, -5);
        java.awt.geom.Rectangle2D bound = new java.awt.geom.Rectangle2D.Float(
                (float)(startP.getX() + getBound().getX()), (float)(startP.getY() + getBound().getY()), portWidth, portHeight);
        //1 TP
        PointPort port = new PointPort(logicalFirstIndex + "");
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        //other
        for(int i=0; i<7; i++) {
            logicalFirstIndex++;
            if (logicalFirstIndex % 2 == 0) {
                bound = new java.awt.geom.Rectangle2D.Float(
                    (float) (bound.getX()), (float) (bound.getY() - 27), portWidth, portHeight);
            } else {
                bound = new java.awt.geom.Rectangle2D.Float(
                    (float) (bound.getX() + 13), (float) (bound.getY() + 27), portWidth, portHeight);
            }
            port = new PointPort(logicalFirstIndex + "");
            port.setBound(bound);
            addPort(port, logicalFirstIndex);
        }

        logicalFirstIndex++;
        // The second and third blocks start at the fixed points (613, 48) and (897, 48) and repeat
        // the same zigzag, giving indexes 9 to 16 and 17 to 24.
        bound = new java.awt.geom.Rectangle2D.Float(613, 48, portWidth, portHeight);
        port = new PointPort(logicalFirstIndex + "");
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        //other
        for(int i=0; i<7; i++) {
            logicalFirstIndex++;
            if (logicalFirstIndex % 2 == 0) {
                bound = new java.awt.geom.Rectangle2D.Float(
                    (float) (bound.getX()), (float) (bound.getY() - 27), portWidth, portHeight);
            } else {
                bound = new java.awt.geom.Rectangle2D.Float(
                    (float) (bound.getX() + 13), (float) (bound.getY() + 27), portWidth, portHeight);
            }
            port = new PointPort(logicalFirstIndex + "");
            port.setBound(bound);
            addPort(port, logicalFirstIndex);
        }

        logicalFirstIndex++;
        bound = new java.awt.geom.Rectangle2D.Float(897, 48, portWidth, portHeight);
        port = new PointPort(logicalFirstIndex + "");
        port.setBound(bound);
        addPort(port, logicalFirstIndex);
        //other
        for(int i=0; i<7; i++) {
            logicalFirstIndex++;
            if (logicalFirstIndex % 2 == 0) {
                bound = new java.awt.geom.Rectangle2D.Float(
                    (float) (bound.getX()), (float) (bound.getY() - 27), portWidth, portHeight);
            } else {
                bound = new java.awt.geom.Rectangle2D.Float(
                    (float) (bound.getX() + 13), (float) (bound.getY() + 27), portWidth, portHeight);
            }
            port = new PointPort(logicalFirstIndex + "");
            port.setBound(bound);
            addPort(port, logicalFirstIndex);
        }

        // Indexes 25 and 26 are single point ports on the row at y 143.
        for(int i=0; i<2; i++) {
            logicalFirstIndex++;
            int x = 0;
            if (i == 0) {
                x = 175;
            } else {
                x = 435;
            }
            bound = new java.awt.geom.Rectangle2D.Float(x, 143, portWidth, portHeight);
            port = new PointPort(logicalFirstIndex + "");
            port.setBound(bound);
            addPort(port, logicalFirstIndex);
        }

        // Indexes 27 to 29 are TXGroup shapes with a fixed 160 by 106 size instead of the port
        // size; refresh() colours them from slots 1 to 3.
        for(int i=0; i<3; i++) {
            logicalFirstIndex++;
            int x = 0;
            if (i == 0) {
                x = 165;
            }
            if (i == 1) {
                x = 450;
            }
            if (i == 2) {
                x = 735;
            }
            bound = new java.awt.geom.Rectangle2D.Float(x, -4, 160, 106);
            TXGroup portGroup = new TXGroup(logicalFirstIndex + "");
            portGroup.setBound(bound);
            addPort(portGroup, logicalFirstIndex);
        }

        // Indexes 30 and 31 are 100 by 106 TXAndFX shapes, coloured from slots 4 and 5.
        for(int i=0; i<2; i++) {
            logicalFirstIndex++;
            int x = 0;
            if (i == 0) {
                x = 195;
            }
            if (i == 1) {
                x = 455;
            }
            bound = new java.awt.geom.Rectangle2D.Float(x, 102, 100, 106);
            TXAndFX txAndFX = new TXAndFX(logicalFirstIndex + "");
            txAndFX.setBound(bound);
            addPort(txAndFX, logicalFirstIndex);
        }
        // Prints the last index assigned, which is 31 when starting from 1.
        System.out.println("======portcount=======" + logicalFirstIndex);
    }

}
