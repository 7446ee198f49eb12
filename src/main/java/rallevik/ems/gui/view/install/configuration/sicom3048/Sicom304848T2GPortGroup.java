/*
 * Places one panel's ports in three bands and registers each under a running logical number. Each
 * bound is the moving cursor plus the origin of getBound(). The top band alternates TDPorts and
 * TUPorts in stacked pairs. Of the four middle slots, only the first two get GHPorts. The bottom
 * band holds four groups of six TUPorts whose icon is set to null. The caller's startP is moved in
 * place.
 */
package rallevik.ems.gui.view.install.configuration.sicom3048;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GHPort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom304848T2GPortGroup extends AbstractPortGroup {
    public Sicom304848T2GPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
            Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        for (int i = 0; i < txPortCount; i++) {
            Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP
                    .getY() + getBound().getY()), portWidth, portHeight);
            // Each TDPort is followed by a TUPort 32 px above it. The cursor then returns down and
            // moves portWidth + 5 right, so with width 35 the 24 ports form 12 columns 40 px
            // apart. An odd txPortCount leaves the cursor 32 px higher for both later bands.
            if (i % 2 == 0) {
                TDPort port = new TDPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(0, -32);
            }
            if (i % 2 == 1) {
                TUPort port = new TUPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(portWidth + 5, 32);
            }
        }
        startP.translate(25, -2);
        for (int i = 0; i < 4; i++) {
            if (i == 0 || i == 1) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP
                        .getY() + getBound().getY()), portWidth, portHeight);
                GHPort port = new GHPort("" + logicalFirstIndex);
                port.setBound(bound);
                this.addPort(port, logicalFirstIndex);
            }
            // Slots 3 and 4 still consume a number and 42 px, so with a first index of 1 the
            // GHPorts are keys 25 and 26 and the bottom band starts at 29.
            logicalFirstIndex++;
            startP.translate(portWidth + 7, 0);
        }
        startP.translate(-595, 58);
        for (int j = 0; j < 4; j++) {
            for (int i = 0; i < 6; i++) {
                Rectangle2D bound = new Rectangle2D.Float((float) (startP.getX() + getBound().getX()), (float) (startP
                        .getY() + getBound().getY()), portWidth, portHeight);
                TUPort port = new TUPort("" + logicalFirstIndex);
                port.setBound(bound);
                port.setIcon(null);
                this.addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(portWidth + 23, 0);
                if (i == 2)
                    startP.translate(20, 0);
            }
            // Each group is 6 × 58 + 20 = 368 px wide. After an even group, a 108 px gap leads to
            // the next group on the same row; after an odd group, the cursor wraps 843 left and 50
            // down.
            if (j % 2 == 0)
                startP.translate(108, 0);
            else
                startP.translate(-843, 50);
        }

    }
}
