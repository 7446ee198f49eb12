/*
 * Lays out the port picture of one device panel: ten numbered ports in three columns, plus a run
 * indicator, two power indicators and an alarm indicator under the fixed keys 200 to 203.
 * initPorts moves one shared Point up and across the panel. It turns each position into a bound
 * offset by the group's own bound origin and registers the port under its logical index.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Aquam8010_2G8PPortGroup extends AbstractPortGroup {
    public Aquam8010_2G8PPortGroup(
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
        // x and y keep the start point, so the indicators can be placed from it after the column
        // loops have moved startP.
        int y = startP.y;

        // 两列，每列4个端口，端口纵向间隔67个像素
        for (int j = 0; j < 2; j++) {
            // Each port sits 67 pixels above the one before, so a column covers y, y-67, y-134 and
            // y-201. After four steps startP is 268 up, which the outer translate undoes while
            // also moving 89 to the right.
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

                // Indices count up from logicalFirstIndex. With 1, the first column holds 1 to 4,
                // the second 5 to 8 and the short column 9 and 10.
                logicalFirstIndex++;

                // 下一点位置
                startP.translate(0, -67);
            }
            // 转换位置
            startP.translate(89, 268);
        }

        // The two columns leave startP at x+178, y. This step starts the short column at x+177,
        // 134 up, so its two ports fall at y-134 and y-201.
        startP.translate(-1, -134);

        // 再一列2个端口
        for (int j = 0; j < 2; j++) {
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
        // Measured from the start, the run port is at x-158, y-202, power 201 at x-187, y-202,
        // power 202 at x-187, y-186 and alarm 203 at x-158, y-186.
        SolePointPort port = new SolePointPort("200");
        port.setBound(bound);
        // The fixed keys stay apart from the numbered ports only while logicalFirstIndex + 9 is
        // below 200.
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
        // startP is changed in place and is left at the alarm port's position, not back at the
        // start.
        AlarmPort port3 = new AlarmPort("203");
        port3.setBound(bound);
        addPort(port3, 203);
    }
}
