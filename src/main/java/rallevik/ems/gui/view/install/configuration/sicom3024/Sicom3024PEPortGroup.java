/*
 * Builds the clickable port layout for one shelf view. initPorts places 28 ports, alternating
 * TDPort and TUPort in vertical pairs, and registers each under a consecutive logical index
 * starting at logicalFirstIndex. Each bound is the shared Point startP offset by the group's own
 * bound origin, taken before startP is moved, so the caller's Point ends up mutated. The first
 * four ports form two pairs from the given start; the remaining 24 restart at x 113 and split into
 * three blocks of eight.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3024PEPortGroup extends AbstractPortGroup
{
    public Sicom3024PEPortGroup(String name, int txPortCount, int portWidth,
            int portHeight, int logicalFirstIndex, Point startP)
    {
        super( name, txPortCount, portWidth, portHeight, logicalFirstIndex,
                startP );
    }

    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP)
    {
        // First two pairs: an even i places a TDPort and moves up 37, and an odd i places a TUPort
        // above it, then moves right by portWidth+15 and back down 37.
        for ( int i = 0; i < 4; i++ )
        {
            Rectangle2D bound = new Rectangle2D.Float(
                    (float) ( ( startP.getX() + this.getBound().getX() ) ),
                    (float) ( ( startP.getY() + this.getBound().getY() ) ),
                    portWidth, portHeight );

            if ( i % 2 == 1 )
            {
                startP.translate( portWidth + 15, 37 );
                TUPort port = new TUPort( "" + logicalFirstIndex );
                port.setBound( bound );
                this.addPort( port, logicalFirstIndex );
            }
            else
            {
                startP.translate( 0, -37 );
                TDPort port = new TDPort( "" + logicalFirstIndex );
                port.setBound( bound );
                this.addPort( port, logicalFirstIndex );
            }
            logicalFirstIndex++;
        }
        // Only x is reset. y carries on from the first loop, which ends on the starting baseline
        // because each pair's up and down moves cancel.
        startP.x = 113;
        for ( int i = 4; i < 28; i++ )
        {
            if ( i % 2 == 1 )
            {
                TUPort port = new TUPort( "" + logicalFirstIndex );
                Rectangle2D bound = new Rectangle2D.Float(
                        (float) ( ( startP.getX() + this.getBound().getX() ) ),
                        (float) ( ( startP.getY() + this.getBound().getY() ) ),
                        portWidth, portHeight );
                port.setBound( bound );
                this.addPort( port, logicalFirstIndex );
                logicalFirstIndex++;
            }
            else
            {
                TDPort port = new TDPort( "" + logicalFirstIndex );
                Rectangle2D bound = new Rectangle2D.Float(
                        (float) ( ( startP.getX() + this.getBound().getX() ) ),
                        (float) ( ( startP.getY() + this.getBound().getY() ) ),
                        portWidth, portHeight );
                port.setBound( bound );
                this.addPort( port, logicalFirstIndex );
                logicalFirstIndex++;
            }

            // Movement is decided after the port is added, so each bound above uses the position
            // before this step. Outside the block breaks, an odd i steps right portWidth+27, so
            // with width 35 the pairs sit 62 apart.
            if ( i % 2 == 1 )
            {
                // After the ports at i 11 and 19, the next block of eight starts at the fixed x
                // 391 and then 670. The +37 still undoes the even port's -37.
                if ( i == 11 )
                {
                    startP.x = 391;
                    startP.translate( 0, 37 );
                }

                else if ( i == 19 )
                {
                    startP.x = 670;
                    startP.translate( 0, 37 );
                }

                else
                    startP.translate( portWidth + 27, 37 );
            }
            else
                startP.translate( 0, -37 );
        }
    };
}
