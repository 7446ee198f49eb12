/*
 * Lays out one board's ports and the labelled marker items drawn beside them, all added to the
 * group's port map by key. initPorts first places txPortCount TUPort items in groups of four, then
 * two TUPort/TDPort pairs. Real ports take consecutive keys from logicalFirstIndex. Markers take
 * keys 101 to 106 for the first six groups of four, and 107 and 108 for the two trailing pairs.
 * Every bound is the caller's Point startP plus the group's bound origin, and startP is moved in
 * place and left where the last step put it.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.Sicom3024P_A_FakePort;
import com.rallevik.graph.network.Sicom3024P_B_FakePort;
import com.rallevik.graph.network.Sicom3024P_C_FakePort;
import com.rallevik.graph.network.Sicom3024P_D_FakePort;
import com.rallevik.graph.network.Sicom3024P_E_FakePort;
import com.rallevik.graph.network.Sicom3024P_F_FakePort;
import com.rallevik.graph.network.Sicom3024P_G_FakePort;
import com.rallevik.graph.network.Sicom3024P_H_FakePort;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3024PPortGroup extends AbstractPortGroup
{
    public Sicom3024PPortGroup(String name, int txPortCount, int portWidth,
            int portHeight, int logicalFirstIndex, Point startP)
    {
        super( name, txPortCount, portWidth, portHeight, logicalFirstIndex,
                startP );

    }

    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP)
    {
        for ( int i = 0; i < txPortCount; i++ )
        {
            // A marker is added before the first port of each group of four, and the group index
            // i/4 picks the class: i 8 gives C, with name and key 103. Groups past the sixth get
            // no marker because fakePort stays null.
            if ( i % 4 == 0 )
            {
                ShelfItem fakePort = null;
                switch ( i / 4 )
                {
                case 0:
                    fakePort = new Sicom3024P_A_FakePort( ""
                            + ( ( i / 4 + 1 ) + 100 ) );
                    break;
                case 1:
                    fakePort = new Sicom3024P_B_FakePort( ""
                            + ( ( i / 4 + 1 ) + 100 ) );
                    break;
                case 2:
                    fakePort = new Sicom3024P_C_FakePort( ""
                            + ( ( i / 4 + 1 ) + 100 ) );
                    break;
                case 3:
                    fakePort = new Sicom3024P_D_FakePort( ""
                            + ( ( i / 4 + 1 ) + 100 ) );
                    break;
                case 4:
                    fakePort = new Sicom3024P_E_FakePort( ""
                            + ( ( i / 4 + 1 ) + 100 ) );
                    break;
                case 5:
                    fakePort = new Sicom3024P_F_FakePort( ""
                            + ( ( i / 4 + 1 ) + 100 ) );
                    break;
                }
                if ( fakePort != null )
                {
                    // The marker sits 40 left of and 10 above the group's first port, using the
                    // position before that port's step.
                    fakePort
                            .setBound( new Rectangle2D.Float(
                                    (float) ( ( startP.getX() + this.getBound()
                                            .getX() ) - 40 ),
                                    (float) ( ( startP.getY() + this.getBound()
                                            .getY() ) - 10 ), portWidth,
                                    portHeight ) );

                    this.addPort( fakePort, 100 + ( i / 4 + 1 ) );
                }
            }

            TUPort port = new TUPort( "" + logicalFirstIndex );
            Rectangle2D bound = new Rectangle2D.Float(
                    (float) ( ( startP.getX() + this.getBound().getX() ) ),
                    (float) ( ( startP.getY() + this.getBound().getY() ) ),
                    portWidth, portHeight );
            port.setBound( bound );
            this.addPort( port, logicalFirstIndex );
            logicalFirstIndex++;
            // After the fourth port of a group, groups 0, 2 and 4 (i%8==3) go back to their first
            // column and 50 down, so the next group sits under them. Groups 1, 3 and 5 jump 113
            // right of their last port and 50 up to begin a new column. With width 35 a group
            // spans 3*40=120 across, so each top group starts 233 right of the previous one.
            if ( i % 4 == 3 )
            {
                if ( i % 8 == 3 )
                {
                    startP.translate( -( portWidth + 5 ) * 3, 50 );
                }
                else
                {
                    startP.translate( 113, -50 );
                }
            }
            else
            {
                // Inside a group, ports sit side by side portWidth+5 apart.
                startP.translate( portWidth + 5, 0 );
            }
        }

        // A small offset from where the last group left startP, before the trailing pairs.
        startP.translate( 20, 10 );
        for ( int i = 0; i < 4; i++ )
        {
            // Each pair gets one marker before its upper port. i 0 gives G with name and key 107,
            // and i 2 gives H with 108; each is placed 10 left of and 25 above the upper port.
            if ( i % 2 == 0 )
            {
                ShelfItem fakePort = null;
                switch ( i / 2 )
                {
                case 0:
                    fakePort = new Sicom3024P_G_FakePort( ""
                            + ( ( i / 2 + 1 ) + 106 ) );
                    break;
                case 1:
                    fakePort = new Sicom3024P_H_FakePort( ""
                            + ( ( i / 2 + 1 ) + 106 ) );
                    break;
                }

                if ( fakePort != null )
                {
                    fakePort
                            .setBound( new Rectangle2D.Float(
                                    (float) ( ( startP.getX() + this.getBound()
                                            .getX() ) - 10 ),
                                    (float) ( ( startP.getY() + this.getBound()
                                            .getY() ) - 25 ), portWidth,
                                    portHeight ) );
                    this.addPort( fakePort, 106 + ( i / 2 + 1 ) );
                }
            }

            // The bound is captured before the move, so each port sits where startP was.
            Rectangle2D bound = new Rectangle2D.Float(
                    (float) ( ( startP.getX() + this.getBound().getX() ) ),
                    (float) ( ( startP.getY() + this.getBound().getY() ) ),
                    portWidth, portHeight );

            // An even i puts a TUPort on top and moves down 38. An odd i puts the TDPort 38 below
            // it, then moves right portWidth+20 and back up 38.
            if ( i % 2 == 1 )
            {
                startP.translate( portWidth + 20, -38 );
                TDPort port = new TDPort( "" + logicalFirstIndex );
                port.setBound( bound );
                this.addPort( port, logicalFirstIndex );
            }
            else
            {
                startP.translate( 0, 38 );
                TUPort port = new TUPort( "" + logicalFirstIndex );
                port.setBound( bound );
                this.addPort( port, logicalFirstIndex );
            }
            logicalFirstIndex++;
        }
    }
}
