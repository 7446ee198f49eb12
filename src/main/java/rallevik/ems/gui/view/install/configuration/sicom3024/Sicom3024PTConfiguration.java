/*
 * Describes one device's shelf view: a fixed 1018 by 144 canvas, a background image path, and the
 * 18 ports laid out by Sicom3024PTPortGroup. refresh repaints those ports from live interface
 * state read for the OLT behind getOlt(). When the node is offline or the SNMP bulk read fails,
 * every port in the group gets the plain alarm icon. Otherwise each returned ifTable row updates
 * the port whose key equals its ifIndex.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.util.Collection;
import java.util.Iterator;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3024PTConfiguration extends AbstractConfiguration
{
    /**
     * Arguments are txPortCount 24, port size 35 by 24, keys starting at 1, and start point (28,
     * -10). refresh only finds a port whose key equals a device ifIndex.
     */
    private AbstractPortGroup portGroup = new Sicom3024PTPortGroup( "port group",
            24, 35, 24, 1, new Point( 28, -10 ) );

    private int X_DIMENSION = 1018;

    private int Y_DIMENSION = 144;
    /**
     * This is built in a field initializer, so it runs after super(olt) returns and uses whatever
     * getImagePath() yields at that point.
     */
    private String bkImagePath = this.getImagePath()
            + FileHelper.getPathSeparator() + "background"
            + FileHelper.getPathSeparator() + "3024pt.jpg";

    public Sicom3024PTConfiguration(OltNode olt)
    {
        super( olt );
    }

    @Override
    public String getBkImagePath()
    {
        return bkImagePath;
    }

    @Override
    public AbstractPortGroup getPortGroup()
    {
        return this.portGroup;
    }

    @Override
    public int getHigh()
    {
        return Y_DIMENSION;
    }

    @Override
    public int getWide()
    {
        return X_DIMENSION;
    }

    @Override
    public void refresh()
    {
        // For an offline node no SNMP request is made: all ports get the alarm icon and the method
        // returns.
        if ( !( (OltObject) getOlt().getNodeInfo() ).isOnlined() )
        {
            Collection col = this.getPortGroup().ports.values();
            for ( Iterator it = col.iterator(); it.hasNext(); )
            {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();// 设置为未连接状态图标
                port.setShowWithParent( true );
            }

            return;
        }

        // The column list below fixes the order of each row's values: values[0] is ifIndex,
        // values[1] is ifOperStatus and values[2] is ifDescr.
        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        int result = 1;
        result = DesSnmpBasic
                .snmpGetBulk(
                        getOlt().getNodeInfo().getId(),
                        SNMPRMId.IfTable,
                        new StrNameValueType( new String[0], new String[0] ),
                        new String[] { "ifIndex", "ifOperStatus", "ifDescr" },
                        getData );
        // A result of 0 is treated as success. Any other code falls through to marking every port
        // with the alarm icon.
        if ( result == 0 )
        {
            Debugger.getLogger().logDebug(
                    "AbstractConfiguration::refresh:"
                            + "DesSnmpBasic.snmpGetBulk receive OK! " );
            StrNameValueType[] data = getData.value;
            for ( int i = 0; i < data.length; i++ )
            {
                // ifIndex is parsed into an Integer key, and a non-numeric value throws
                // NumberFormatException. An index with no port in the map is skipped.
                ShelfItem port = this.getPortGroup().ports
                        .get( new Integer( data[i].values[0] ) );
                if ( port != null )
                {
                    // Only status 1 and status 2 change a port; any other value leaves its icon
                    // and visibility as they were.
                    if ( Integer.valueOf( data[i].values[1] ).intValue() == 1 ) // 正常状态
                    {
                        // Order matters here. A description containing FX, S-S or M-S takes the FX
                        // icon even if it also contains GX or MX, so a description with M-S shows
                        // FX. A description matching none of them gets the default icon.
                        if ( data[i].values[2].contains( "FX" )
                                || data[i].values[2].contains( "S-S" )
                                || data[i].values[2].contains( "M-S" ) )
                        {
                            port.getBound();
                            port.setNormalIcon( "FX" );
                        }
                        else if ( data[i].values[2].contains( "GX" ) )
                        {
                            port.getBound();
                            port.setNormalIcon( "GX" );
                        }
                        else if ( data[i].values[2].contains( "MX" ) )
                        {
                            port.getBound();
                            port.setNormalIcon( "MX" );
                        }
                        else
                            port.setNormalIcon();

                        port.setShowWithParent( true );
                    }
                    else if ( Integer.valueOf( data[i].values[1] ).intValue() == 2 ) // 告警状态
                    {
                        // This applies the same description test as the normal branch, but selects
                        // the alarm variant.
                        if ( data[i].values[2].contains( "FX" )
                                || data[i].values[2].contains( "S-S" )
                                || data[i].values[2].contains( "M-S" ) )
                        {
                            port.getBound();
                            port.setAlarmIcon( "FX" );
                        }
                        else if ( data[i].values[2].contains( "GX" ) )
                        {
                            port.getBound();
                            port.setAlarmIcon( "GX" );
                        }
                        else if ( data[i].values[2].contains( "MX" ) )
                        {
                            port.getBound();
                            port.setAlarmIcon( "MX" );
                        }
                        else
                            port.setAlarmIcon();

                        port.setShowWithParent( true );
                    }
                }
            }
        }
        else
        {
            // An SNMP failure is handled like an offline node.
            Collection col = this.getPortGroup().ports.values();
            for ( Iterator it = col.iterator(); it.hasNext(); )
            {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();// 设置为未连接状态图标
                port.setShowWithParent( true );
            }
        }
    }
}
