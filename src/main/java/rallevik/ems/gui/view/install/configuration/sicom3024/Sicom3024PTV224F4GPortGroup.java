/*
 * Places 28 ports in a fixed pattern: a first row of three groups, a second row of three groups
 * 100 below, then a fourth group continuing the first row. Each group is two vertical pairs, a
 * TUPort on top and a TDPort 31 below. Ports are keyed consecutively from logicalFirstIndex in
 * that order, so with a start key of 1 the rows hold 1-12 and 13-24 and the last group holds
 * 25-28. Bounds are the Point startP plus the group bound origin, taken before each move, and
 * startP is the caller's object, moved in place.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.TDPort;
import com.rallevik.graph.network.TUPort;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Sicom3024PTV224F4GPortGroup extends AbstractPortGroup
{
    private static final long serialVersionUID = 1L;

    public Sicom3024PTV224F4GPortGroup(String name, int txPortCount,
            int portWidth, int portHeight, int logicalFirstIndex, Point startP)
    {
        super( name, txPortCount, portWidth, portHeight, logicalFirstIndex,
                startP );
    }

    @Override
    public void initPorts(int txPortCount, int portWidth, int portHeight,
            int logicalFirstIndex, Point startP)
    {
        // The starting position is saved so the second row can begin directly under the first.
        int firstx = startP.x;
        int firsty = startP.y;

        //第一排，3组，每组4个端口
        for ( int j = 0; j < 3; j++ )
        {
            // An even i adds a TUPort, then moves down 31. An odd i adds a TDPort, then moves
            // right portWidth+18 and up 31, so with width 35 the pairs are 53 apart.
            for ( int i = 0; i < 4; i++ )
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
                    startP.translate( 0, 31 );
                }

                if ( i % 2 == 1 )
                {
                    TDPort tDport = new TDPort( "" + logicalFirstIndex );
                    tDport.setBound( bound );
                    this.addPort( tDport, logicalFirstIndex );
                    logicalFirstIndex++;
                    startP.translate( portWidth + 18, -31 );
                }

            }
            // This adds an extra 63 between groups, so with width 35 each group advances 2*53+63 =
            // 169.
            startP.translate( 63, 0 );

        }

        // 记下第一排之后的位置
        int secx = startP.x;
        // With width 35 the first row ends at firstx+507, at y firsty, which is where the last
        // group will start.
        int secy = startP.y;
        
        //为第二排端口设置坐标
        startP.setLocation( firstx, firsty ); //先将起始点移到开始位置
        startP.translate( 0, 100 ); //向下移动100个单位，作为第二排端口的开始位置（x 坐标和第一排一样）
        
        //第二排，3组，每组4个端口
        for ( int j = 0; j < 3; j++ )
        {
            // Same stepping as the first row, 100 lower and starting again at firstx.
            for ( int i = 0; i < 4; i++ )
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
                    startP.translate( 0, 31 );
                }

                if ( i % 2 == 1 )
                {
                    TDPort tDport = new TDPort( "" + logicalFirstIndex );
                    tDport.setBound( bound );
                    this.addPort( tDport, logicalFirstIndex );
                    logicalFirstIndex++;
                    startP.translate( portWidth + 18, -31 );
                }

            }

            startP.translate( 63, 0 );
        }

        //恢复到第一排端口之后的位置
        startP.setLocation( secx, secy );

        //最后一组，4个端口
        for ( int j = 0; j < 1; j++ )
        {
            // The final group resumes at the saved end of the first row, so it lines up with the
            // first row rather than the second.
            for ( int i = 0; i < 4; i++ )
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
                    startP.translate( 0, 31 );
                }

                if ( i % 2 == 1 )
                {
                    TDPort tDport = new TDPort( "" + logicalFirstIndex );
                    tDport.setBound( bound );
                    this.addPort( tDport, logicalFirstIndex );
                    logicalFirstIndex++;
                    startP.translate( portWidth + 18, -31 );
                }

            }

            startP.translate( 63, 0 );
        }
    }
}
