/*
 * Places the 3012BA panel's ports from one saved origin. Six GV ports form one column, eight T
 * ports form left/right pairs in a second column, and four status ports (power, run, alarm, ring)
 * sit at fixed indices 201 to 204. startP is walked by pixel steps, and each bound is offset by
 * the group's own origin. Interface ports get logical indices counting from logicalFirstIndex;
 * txPortCount is not read.
 */
package rallevik.ems.gui.view.install.configuration.sicom3012;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.GVPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class SICOM3012BA6GX6GEPortGroup extends AbstractPortGroup {

    private static final long serialVersionUID = -50199111158097345L;

    /**
     * <p>
     * Description:端口组构造器
     * </p>
     * @param name String
     * @param txPortCount int
     * @param portWidth int
     * @param portHeight int
     * @param logicalFirstIndex int
     * @param startP Point
     */
    public SICOM3012BA6GX6GEPortGroup(String name, int txPortCount, int portWidth, int portHeight,
                            int logicalFirstIndex, Point startP) {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }

    /**
     * @param txPortCount
     * @param portWidth
     * @param portHeight
     * @param logicalFirstIndex
     * @param startP
     */
    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight, int logicalFirstIndex, Point startP) {
        //gvport
        int x = startP.x;
        // startP is mutated by each walk, so the origin is saved here and restored before the T
        // ports and again before the status ports.
        int y = startP.y;
        for (int i = 0; i < 6; i++) {
            Rectangle2D bound = new Rectangle2D.Float( (float) (startP.getX() + getBound().getX()),
                                                      (float) (startP.getY() + getBound().getY()), portWidth,
                                                      portHeight);
            GVPort port = new GVPort("" + logicalFirstIndex);
            port.setBound(bound);
            addPort(port, logicalFirstIndex);
            // Each GV port sits 44 pixels above the last. From (150, 305) they sit at y 305, 261,
            // 217, 173, 129 and 85, with indices 1 to 6.
            startP.translate(0, -44);
            logicalFirstIndex++;
        }
        //tport
        startP.x = x;
        startP.y = y;
        // T ports start 90 pixels left of the origin, at (60, 305).
        startP.translate( -90, 0);
        for (int i = 0; i < 8; i++) {
            Rectangle2D bound = new Rectangle2D.Float( (float) (startP.getX() + getBound().getX()),
                                                      (float) (startP.getY() + getBound().getY()), portWidth,
                                                      portHeight);
            // Even i draws a TLPort and steps 35 pixels left; odd i draws a TRPort there and steps
            // back right and 45 up. This puts the pairs at x 60 and 25 on rows y 305, 260, 215 and
            // 170, with indices 7 to 14.
            if (i % 2 == 0) {
                TLPort port = new TLPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate( -35, 0);
            } else {
                TRPort port = new TRPort("" + logicalFirstIndex);
                port.setBound(bound);
                addPort(port, logicalFirstIndex);
                startP.translate(35, -45);
            }
            logicalFirstIndex++;
        }

        //cu_power
        
	int num = 201;
        // The status ports use fixed indices so that SICOM3012BA6GX6GEConfiguration.refresh can
        // look them up as 201 to 204, whatever logicalFirstIndex is.
        startP.x = x;
        startP.y = y;
        // From the origin this gives (158, -12) for the power port. Run sits 18 pixels left at
        // (140, -12), alarm sits 17 further at (123, -12), and ring sits at (158, 4), back to the
        // right and 16 down.
        startP.translate( 8, -317);
        Rectangle2D powerBound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
                                                       (float)(startP.getY() + getBound().getY()),
                                                       portWidth, portHeight);
        PowerPort powerPort = new PowerPort(String.valueOf(num));
        powerPort.setBound(powerBound);
        addPort(powerPort,num);

        startP.translate(-18, 0);
        Rectangle2D runBound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
                                                       (float)(startP.getY() + getBound().getY()),
                                                       portWidth, portHeight);
        num++;
        SolePointPort runPort = new SolePointPort(String.valueOf(num));  //run
        runPort.setBound(runBound);
        addPort(runPort,num);

        startP.translate(-17,0);
        Rectangle2D alarmBound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
                                                       (float)(startP.getY() + getBound().getY()),
                                                       portWidth, portHeight);
        num++;
        AlarmPort alarmPort = new AlarmPort(String.valueOf(num));  //alarm
        alarmPort.setBound(alarmBound);
        addPort(alarmPort,num);

        startP.translate(35, 16);
        Rectangle2D ringBound = new Rectangle2D.Float((float)(startP.getX() + getBound().getX()),
                                                       (float)(startP.getY() + getBound().getY()),
                                                       portWidth, portHeight);
        num++;
        SolePointPort ringPort = new SolePointPort(String.valueOf(num));  //ring
        ringPort.setBound(ringBound);
        addPort(ringPort,num);
        
        

    }

}
