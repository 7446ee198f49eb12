/*
 * Lays out the 8010-4T4P panel: eight numbered ports in two columns of four, plus a run indicator,
 * two power indicators and an alarm indicator under the fixed keys 200 to 203. initPorts moves the
 * caller's Point from position to position, builds each bound as that point plus the group's bound
 * origin, and registers the port under its key.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Aquam8010_4T4PPortGroup extends AbstractPortGroup {
    public Aquam8010_4T4PPortGroup(
            String name,
            int txPortCount,
            int portWidth,
            int portHeight,
            int logicalFirstIndex,
            Point startP
    ) {

        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    /**
     * 初始化端口。
     *
     * @param txPortCount int
     * @param portWidth  int
     * @param portHeight int
     * @param logicalFirstIndex int
     * @param startP 开始点的位置
     */
    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {

        // 保存开始点位置
        int x = startP.x;
        // The saved start point anchors the indicator block once the columns have moved startP.
        int y = startP.y;

        // 两列，每列4个端口，端口纵向间隔67个像素
        for (int j = 0; j < 2; j++) {
            // From (303, 254), the start point Aquam8010_4T4PConfiguration passes, column one is
            // at x 303 with y 254, 187, 120 and 53, and column two at x 392. Keys run 1 to 4, then
            // 5 to 8.
            for (int i = 0; i < 4; i++) {
                Rectangle2D bound = new Rectangle2D.Float(
                        (float)(startP.getX() + getBound().getX()),
                        (float)(startP.getY() + getBound().getY()),
                        portWidth,
                        portHeight
                );

                SolePointPort port = new SolePointPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);

                logicalFirstIndex++;

                // 下一点位置
                startP.translate(0, -67);
            }
            // 转换位置
            startP.translate(89, 268);
        }

        // Going back to the start makes the indicator offsets independent of where the column
        // loops stopped.
        startP.setLocation(x, y);

        // 创建run、电源和告警端口
        startP.translate(-158, -202);
        // 第一个端口
        Rectangle2D bound = new Rectangle2D.Float(
                (float)(startP.getX() + getBound().getX()),
                (float)(startP.getY() + getBound().getY()), 
                portWidth,
                portHeight
        );
        // From (303, 254) the run port is at (145, 52), power 201 at (116, 52), power 202 at (116,
        // 68) and alarm 203 at (145, 68).
        SolePointPort port = new SolePointPort("200");
        port.setBound(bound);
        // The refresh code finds these four ports by their fixed keys 200 to 203.
        addPort(port, 200);

        startP.translate(-29, 0);
        bound = new Rectangle2D.Float(
                (float)(startP.getX() + getBound().getX()),
                (float)(startP.getY() + getBound().getY()), 
                portWidth,
                portHeight
        );
        PowerPort port1 = new PowerPort("201");
        port1.setBound(bound);
        addPort(port1, 201);

        startP.translate(0, 16);
        bound = new Rectangle2D.Float(
                (float)(startP.getX() + getBound().getX()),
                (float)(startP.getY() + getBound().getY()), 
                portWidth,
                portHeight
        );
        PowerPort port2 = new PowerPort("202");
        port2.setBound(bound);
        addPort(port2, 202);

        startP.translate(29, 0);
        bound = new Rectangle2D.Float(
                (float)(startP.getX() + getBound().getX()),
                (float)(startP.getY() + getBound().getY()), 
                portWidth,
                portHeight
        );
        AlarmPort port3 = new AlarmPort("203");
        port3.setBound(bound);
        // startP ends at the alarm port's position, not at the start point.
        addPort(port3, 203);
    }
}
