/*
 * Builds the five ports of a shelf face. There are two bottom-up rows, each a TRPort with a TLPort
 * to its left, and then one SolePointPort higher up, at the same positions Sicom31721VPortGroup
 * produces. startP is a shared cursor moved in place, and each bound is offset by the group's
 * bound origin. txPortCount is never read, and each port takes the next logical index from
 * logicalFirstIndex.
 */
package rallevik.ems.gui.view.install.configuration.sicom3170;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.SolePointPort;
import com.rallevik.graph.network.TLPort;
import com.rallevik.graph.network.TRPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom31722S1VPortGroup extends AbstractPortGroup
{
    
    public Sicom31722S1VPortGroup(String name, int txPortCount, int portWidth, int portHeight, int logicalFirstIndex,
            Point startP)
    {
        super(name, txPortCount, portWidth, portHeight, logicalFirstIndex, startP);
    }
    
    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP)
    {
        // 两行左右成对的端口，自下而上排列
        startP.translate(76, 244);
        // With the configuration's width 24, height 35 and start (0, 0), this TRPort lands at (76,
        // 244) relative to the group's bound and takes index 1.
        Rectangle2D bound = new Rectangle2D.Float(
                (float) (startP.getX() + this.getBound().getX()),
                (float) (startP.getY() + this.getBound().getY()), portWidth,
                portHeight);
        TRPort port = new TRPort("" + logicalFirstIndex);
        port.setBound(bound);
        this.addPort(port, logicalFirstIndex);
        logicalFirstIndex++;

        // Paired ports are spaced portWidth + 2 apart, so the TLPort sits at x 50 with index 2.
        startP.translate(-(portWidth + 2), 0);
        bound = new Rectangle2D.Float(
                (float) (startP.getX() + this.getBound().getX()),
                (float) (startP.getY() + this.getBound().getY()), portWidth,
                portHeight);
        TLPort port1 = new TLPort("" + logicalFirstIndex);
        port1.setBound(bound);
        this.addPort(port1, logicalFirstIndex);
        logicalFirstIndex++;

        // Climbing 10 plus portHeight + 3 lifts the second row 48, to y 196. It holds index 3 on
        // the TRPort and index 4 on the TLPort.
        startP.translate(0, -10);
        startP.translate(portWidth + 2, -(portHeight + 3));

        bound = new Rectangle2D.Float(
                (float) (startP.getX() + this.getBound().getX()),
                (float) (startP.getY() + this.getBound().getY()), portWidth,
                portHeight);
        port = new TRPort("" + logicalFirstIndex);
        port.setBound(bound);
        this.addPort(port, logicalFirstIndex);
        logicalFirstIndex++;

        startP.translate(-(portWidth + 2), 0);
        bound = new Rectangle2D.Float(
                (float) (startP.getX() + this.getBound().getX()),
                (float) (startP.getY() + this.getBound().getY()), portWidth,
                portHeight);
        port1 = new TLPort("" + logicalFirstIndex);
        port1.setBound(bound);
        this.addPort(port1, logicalFirstIndex);
        logicalFirstIndex++;

        // 顶部只放一个端口
        startP.translate(0, -23);
        // With the 23 above, these moves only lift the cursor 61, to (50, 135), and leave x
        // unchanged.
        startP.translate(portWidth + 2, -(portHeight + 3));
        startP.translate(-(portWidth + 2), 0);
        
        // This shift places the SolePointPort at (84, 40), and it takes index 5.
        startP.translate(34, -95);
        bound = new Rectangle2D.Float(
                (float) (startP.getX() + this.getBound().getX()),
                (float) (startP.getY() + this.getBound().getY()), portWidth,
                portHeight);
        SolePointPort port7 = new SolePointPort("" + logicalFirstIndex);
        port7.setBound(bound);
        this.addPort(port7, logicalFirstIndex);
        logicalFirstIndex++;
        
    }
}
