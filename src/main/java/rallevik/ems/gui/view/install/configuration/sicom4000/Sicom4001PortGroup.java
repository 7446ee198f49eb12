/*
 * Lays out a shelf as six columns of four transmit ports, a slot item above each column and a
 * column of two further ports at the left, registering each in the group under a logical index.
 * Positions come from a start point that initPorts moves as it goes, plus the group's own bound
 * offset.
 */
package rallevik.ems.gui.view.install.configuration.sicom4000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.SlotPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom4001PortGroup extends AbstractPortGroup {

    public Sicom4001PortGroup(String name, int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    /**
     * 初始化配置端口,每个端口大小和之间设置间隔是不变的
     */
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
                          Point startP) {
        // startP is translated in place as ports are placed, so the caller's Point does not end
        // where it began.
        SlotPort slot;

        // 初始化配置信息中的端口
        for (int i = 0; i < txPortCount; i++) {

            // Each item sits at startP plus getBound()'s x and y, so the whole layout follows the
            // group's bound; the size is always portWidth by portHeight.
            Rectangle2D bound = new Rectangle2D.Float(
                                                      (float) (startP.getX() + getBound().getX()),
                                                      (float) (startP.getY() + getBound().getY()),
                                                      portWidth, portHeight);
            // The first port of each group of four also adds a slot keyed 101 + i / 4, drawn 35
            // left of and 31 above that port; 24 ports give slots 101 to 106.
            if (i % 4 == 0) {
                slot = new SlotPort("" + (i / 4 + 1 + 100));// 槽口序号从逻辑序号101开始
                slot.setBound(new Rectangle2D.Float((float) (startP.getX() + getBound().getX()
                                                             - 35), (float) (startP.getY()
                                                                             + getBound().getY() - 31),
                                                    portWidth, portHeight));
                addPort(slot, (100 + (i / 4 + 1)) );// 槽口序号从逻辑序号101开始
            }

            // Rows 0 to 2 of a column step 59 down; after row 3, startP moves 85 right and 177 (3
            // × 59) up, back to the top of the next column. With start (366, -7), i = 5 is port 6
            // at (451, 52) before the bound offset.
            if (i % 4 != 3) {
                TRPort port = new TRPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(0, 59);
            }
            if (i % 4 == 3) {
                TRPort port = new TRPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                logicalFirstIndex++;
                startP.translate(85, -177);
            }
        }

        // 初始化配置信息中的端口
        startP.translate(-850, 20);
        // After 24 ports the default start has moved to (876, -7); translating by (-850, 20) puts
        // it at (26, 13), where two more ports continue the numbering as 25 and 26, each 45 below
        // the last.
        for (int i = 0; i < 2; i++) {
            Rectangle2D bound = new Rectangle2D.Float(
                                                      (float) (startP.getX() + getBound().getX()),
                                                      (float) (startP.getY() + getBound().getY()),
                                                      portWidth, portHeight);
            GVPort port = new GVPort("" + logicalFirstIndex);
            port.setBound(bound);
            addPort(port, logicalFirstIndex);
            logicalFirstIndex++;
            startP.translate(0, 45);
        }
    }
}
