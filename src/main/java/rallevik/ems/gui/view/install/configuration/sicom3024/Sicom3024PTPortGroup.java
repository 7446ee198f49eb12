/*
 * Places 18 ports: four groups of two vertical pairs, then one final pair. Each pair is a TUPort
 * on top and a TDPort 32 below. Ports are keyed consecutively from logicalFirstIndex. Every bound
 * is the caller's Point startP plus the group's bound origin, captured before startP moves, and
 * startP is left moved on return.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3024PTPortGroup extends AbstractPortGroup
{
    private static final long serialVersionUID = 1L;

    public Sicom3024PTPortGroup(String name, int txPortCount, int portWidth,
            int portHeight, int logicalFirstIndex, Point startP)
    {
        super( name, txPortCount, portWidth, portHeight, logicalFirstIndex,
                startP );
    }

    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP)
    {
        for ( int j = 0; j < 4; j++ )
        {
            for ( int i = 0; i < 4; i++ )
            {
                Rectangle2D bound = new Rectangle2D.Float(
                        (float) ( ( startP.getX() + this.getBound().getX() ) ),
                        (float) ( ( startP.getY() + this.getBound().getY() ) ),
                        portWidth, portHeight );
                // An even i adds the upper TUPort, then steps down 32 for its TDPort.
                if ( i % 2 == 0 )
                {
                    TUPort port = new TUPort( "" + logicalFirstIndex );
                    port.setBound( bound );
                    this.addPort( port, logicalFirstIndex );
                    logicalFirstIndex++;
                    startP.translate( 0, 32 );
                }

                // An odd i adds the lower TDPort, then steps right portWidth+5 and back up 32, so
                // with width 35 the pairs sit 40 apart.
                if ( i % 2 == 1 )
                {
                    TDPort tDport = new TDPort( "" + logicalFirstIndex );
                    tDport.setBound( bound );
                    this.addPort( tDport, logicalFirstIndex );
                    logicalFirstIndex++;
                    startP.translate( portWidth + 5, -32 );
                }
            }
            // Gap between groups: with width 35 the next group starts 80+90=170 right of the
            // previous one.
            startP.translate( 90, 0 );

        }

        // The final pair uses the same steps and is keyed after the sixteen group ports, as 17 and
        // 18 when keys start at 1.
        for ( int i = 0; i < 2; i++ )
        {
            Rectangle2D bound = new Rectangle2D.Float(
                    (float) ( ( startP.getX() + this.getBound().getX() ) ),
                    (float) ( ( startP.getY() + this.getBound().getY() ) ),
                    portWidth, portHeight );
            if ( i % 2 == 0 )
            {
                TUPort port = new TUPort( "" + logicalFirstIndex );
                port.setBound( bound );
                this.addPort( port, logicalFirstIndex );
                logicalFirstIndex++;
                startP.translate( 0, 32 );
            }

            if ( i % 2 == 1 )
            {
                TDPort tDport = new TDPort( "" + logicalFirstIndex );
                tDport.setBound( bound );
                this.addPort( tDport, logicalFirstIndex );
                logicalFirstIndex++;
                startP.translate( portWidth + 5, -32 );
            }
        }

    }

}
