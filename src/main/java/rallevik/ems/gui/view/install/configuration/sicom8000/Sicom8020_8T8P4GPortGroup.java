/*
 * Places the shelf's ports on the picture: 20 numbered front ports in five full columns, then a
 * run port, two power ports and an alarm port under the fixed keys 200 to 203. initPorts moves one
 * Point from port to port. Each port gets a portWidth by portHeight rectangle at that point,
 * offset by the group's own bound origin.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.AlarmPort;
import com.rallevik.graph.network.PowerPort;
import com.rallevik.graph.network.SolePointPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom8020_8T8P4GPortGroup extends AbstractPortGroup

{

    public Sicom8020_8T8P4GPortGroup( String name ,

        int txPortCount ,

        int portWidth ,

        int portHeight ,

        int logicalFirstIndex ,

        Point startP )

    {

        super(

            name ,

            txPortCount ,

            portWidth ,

            portHeight ,

            logicalFirstIndex ,

            startP ) ;

    }



    public void initPorts( int txPortCount ,

        int portWidth ,

        int portHeight ,

        int logicalFirstIndex ,

        Point startP )

    {

        // Called with the point (22,21), this puts the first port at (288,276), which is kept in x
        // and y as the base.
        startP.translate( 266 , 255 ) ;

        int x = startP.x ;

        int y = startP.y ;

        for ( int i = 0 ;
            i < 5 ;
            i ++ )
        {

            // Every column has four ports, giving 5×4 = 20 keys starting at logicalFirstIndex, so
            // 1 to 20 when it is 1.
            for ( int j = 0 ;
                j < 4 ;
                j ++ )
            {



                Rectangle2D bound = new Rectangle2D.Float(

                    ( float )( startP.getX( ) + getBound( ).getX( ) ) ,

                    ( float )( startP.getY( ) + getBound( ).getY( ) ) ,

                    portWidth ,

                    portHeight ) ;

                SolePointPort port = new SolePointPort(

                    "" + logicalFirstIndex ) ;

                port.setBound( bound ) ;

                addPort( port , logicalFirstIndex ) ;

                logicalFirstIndex ++ ;

                // Each next port is 73 pixels higher, so a column counts bottom to top, for
                // example y 276, 203, 130 and 57.
                startP.translate( 0 , - 73 ) ;

            }

            // Moving down 292 = 4×73 returns to the bottom row. Columns are 94 apart, but 95
            // before the last, so they stand at x 288, 382, 476, 570 and 665.
            if ( i == 3 )
            {

                startP.translate( 95 , 292 ) ;

            }

            else

            {

                startP.translate( 94 , 292 ) ;

            }

        }

        // After the loop the point sits at (759,276), so it is moved back to the base before the
        // status ports are placed.
        startP.setLocation( x ,

            y ) ;

        // From (288,276) this gives (159,60) for the run port; the moves below put the power ports
        // at (128,60) and (128,76) and the alarm port at (159,76).
        startP.translate( - 129 , - 216 ) ;

        Rectangle2D bound = new Rectangle2D.Float(

            ( float )( startP.getX( ) + getBound( ).getX( ) ) ,

            ( float )( startP.getY( ) + getBound( ).getY( ) ) ,

            portWidth ,

            portHeight ) ;

        SolePointPort port = new SolePointPort( "200" ) ;

        port.setBound( bound ) ;

        // These fixed keys must stay outside the numbered range, and the configuration's refresh
        // looks up exactly 200 to 203.
        addPort( port , 200 ) ;

        // for power port 1

        startP.translate( - 31 ,

            0 ) ;

        bound = new Rectangle2D.Float(

            ( float )( startP.getX( ) + getBound( ).getX( ) ) ,

            ( float )( startP.getY( ) + getBound( ).getY( ) ) ,

            portWidth ,

            portHeight ) ;

        PowerPort port1 = new PowerPort( "201" ) ;

        port1.setBound( bound ) ;

        addPort( port1 , 201 ) ;

        // for power port 2

        startP.translate( 0 ,

            16 ) ;

        bound = new Rectangle2D.Float(

            ( float )( startP.getX( ) + getBound( ).getX( ) ) ,

            ( float )( startP.getY( ) + getBound( ).getY( ) ) ,

            portWidth ,

            portHeight ) ;

        PowerPort port2 = new PowerPort( "202" ) ;

        port2.setBound( bound ) ;

        addPort( port2 , 202 ) ;

        // for alarm port

        startP.translate( 31 ,

            0 ) ;

        bound = new Rectangle2D.Float(

            ( float )( startP.getX( ) + getBound( ).getX( ) ) ,

            ( float )( startP.getY( ) + getBound( ).getY( ) ) ,

            portWidth ,

            portHeight ) ;

        AlarmPort port3 = new AlarmPort( "203" ) ;

        port3.setBound( bound ) ;

        addPort( port3 , 203 ) ;



    }
}
