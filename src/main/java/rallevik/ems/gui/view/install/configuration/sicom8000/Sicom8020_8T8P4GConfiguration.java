/*
 * Draws one OLT shelf on an 850×445 background image and colours its ports from SNMP reads and
 * alarm counts. The constructor first marks every port of a Sicom8020_8T8P4GPortGroup as alarmed.
 * Each refresh of an online node then sets power ports 201 and 202 from a device-table get, and
 * sets run port 200 when that get succeeds. It also sets alarm port 203 from the node's alarm
 * counts and the front ports from an interface-table walk. The flag field, kept across calls,
 * decides when repeated walk failures put the whole panel in alarm.
 */
package rallevik.ems.gui.view.install.configuration.sicom8000;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.util.Collection;
import java.util.Iterator;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom8020_8T8P4GConfiguration extends AbstractConfiguration

{

    /**
     * Ports are 35 wide and 24 high, numbered from 1 and laid out from the point (22,21) by the
     * group's initPorts.
     */
    private AbstractPortGroup portGroup = new Sicom8020_8T8P4GPortGroup(

        "port group" ,

        24 ,

        35 ,

        24 ,

        1 ,

        new Point( 22 ,

            21 ) ) ;



    private int X_DIMENSION = 850 ;



    private int Y_DIMENSION = 445 ;



    private String bkImagePath = getImagePath()

        + FileHelper.getPathSeparator()

        + "background"

        + FileHelper.getPathSeparator()

        + "8020-8T8P4G.png" ;



    /**
     * Counts failed interface-table walks; it returns to 0 only after a successful power-state
     * get.
     */
    private int flag         = 0 ;



    public Sicom8020_8T8P4GConfiguration( OltNode olt )

    {

        super( olt ) ;

        // Field initializers have run by the time super(olt) returns, so portGroup is set; every
        // port shows alarm until a refresh changes it.
        Collection col = getPortGroup( ).ports.values( ) ;

        Iterator it = col.iterator( ) ;

        while ( it.hasNext( ) )
        {

            ShelfItem port = ( ShelfItem )it.next( ) ;

            port.setAlarmIcon( ) ;

            port.setShowWithParent( true ) ;

        }

    }



    public String getBkImagePath( )

    {

        return bkImagePath ;



    }



    public AbstractPortGroup getPortGroup( )

    {

        return portGroup ;



    }



    public int getHigh( )

    {

        return Y_DIMENSION ;



    }



    public int getWide( )

    {

        return X_DIMENSION ;



    }

    /**
     * Picks this node's device-table row by rallevikDevNEId, holding the node id wrapped as a
     * UInteger.
     */
    private SNMP_NameValueType getIndex( )

    {

        return new SNMP_NameValueType( new String[] { "rallevikDevNEId" } ,

            new Object[] { new UInteger( getOlt( ).getNodeInfo( ).getId( ) ) } ) ;



    }

    public void refresh( )

    {

        // An offline node gets no queries: all ports, status ports included, show alarm and flag
        // is not changed.
        if ( ! ( ( OltObject )getOlt( ).getNodeInfo( ) ).isOnlined( ) )
        {

            Collection col = getPortGroup( ).ports.values( ) ;

            Iterator it = col.iterator( ) ;

            while ( it.hasNext( ) )
            {

                ShelfItem port = ( ShelfItem )it.next( ) ;

                port.setAlarmIcon( ) ;

                port.setShowWithParent( true ) ;

            }

            return ;

        }

        int result0 = 1 ;

        StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder( ) ;

        String[] fieldnames = new String[] { "rallevikDevMasterPowerState" ,

        "rallevikDevBackupPowerState" } ;

        // A return of 0 means success, and values[0] and values[1] then hold the fields in the
        // order of fieldnames.
        result0 = DesSnmpBasic.snmpGet( getOlt( ).getNodeInfo( ).getId( ) ,

            SNMPRMId.OLTEquip ,

            SnmpDataTypeHelper.convertSNMPDataType( getIndex( ) ) ,

            fieldnames ,

            devgetData ) ;

        // These keys are registered by the port group and are dereferenced below without null
        // checks.
        ShelfItem powerPort1 = getPortGroup( ).ports.get( 201 ) ;

        ShelfItem powerPort2 = getPortGroup( ).ports.get( 202 ) ;

        ShelfItem alarmPort = getPortGroup( ).ports.get( 203 ) ;

        ShelfItem runPort = getPortGroup( ).ports.get( 200 ) ;

        // On failure both power ports go to alarm, but the run port keeps whatever icon it had.
        if ( result0 == 0 )
        {

            flag = 0 ;

            runPort.setNormalIcon( ) ;

            runPort.setShowWithParent( true ) ;

            // Only the exact string "2" alarms a power port; every other value shows it as normal.
            if ( devgetData.value.values[ 0 ].equals( "2" ) )
            {

                powerPort1.setAlarmIcon( ) ;

            }

            else

            {

                powerPort1.setNormalIcon( ) ;

            }

            powerPort1.setShowWithParent( true ) ;

            if ( devgetData.value.values[ 1 ].equals( "2" ) )
            {

                powerPort2.setAlarmIcon( ) ;

            }

            else

            {

                powerPort2.setNormalIcon( ) ;

            }

            powerPort2.setShowWithParent( true ) ;

        }

        else

        {

            powerPort1.setAlarmIcon( ) ;

            powerPort1.setShowWithParent( true ) ;

            powerPort2.setAlarmIcon( ) ;

            powerPort2.setShowWithParent( true ) ;

        }

        // Entries 1 to 4 are checked, so the array needs at least five; entry 0 is ignored. Counts
        // {5,0,0,0,0} keep the alarm port normal, while {0,1,0,0,0} set it to alarm.
        int[] alarmSum = DesAlarmMonitor.getInstance( ).getAlarmCount(

            getOlt( ).getNodeInfo( ).getId( ) ,

            -1 ) ;

        if ( alarmSum[ 4 ] > 0 || alarmSum[ 3 ] > 0 || alarmSum[ 2 ] > 0
            || alarmSum[ 1 ] > 0 )
        {

            alarmPort.setAlarmIcon( ) ;

            alarmPort.setShowWithParent( true ) ;

        }

        else

        {

            alarmPort.setNormalIcon( ) ;

            alarmPort.setShowWithParent( true ) ;

        }



        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder( ) ;

        int result = 1 ;

        result = DesSnmpBasic.snmpGetBulk( getOlt( ).getNodeInfo( ).getId( ) ,

            SNMPRMId.IfTable ,

            new StrNameValueType( new String[ 0 ] , new String[ 0 ] ) ,

            new String[] { "ifIndex" , "ifOperStatus" } ,

            getData ) ;

        if ( result == 0 )
        {

            Debugger.getLogger( ).logDebug(

                "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! " ) ;

            StrNameValueType[] data = getData.value ;

            for ( int i = 0 ;
                i < data.length ;
                i ++ )
            {

                // The ifIndex string is parsed into the map key; rows without a matching port are
                // skipped, and a non-numeric value throws NumberFormatException.
                ShelfItem port = getPortGroup( ).ports.get( new Integer(

                    data[ i ].values[ 0 ] ) ) ;

                if ( port != null )
                {

                    // IF-MIB ifOperStatus 1 (up) shows normal and 2 (down) shows alarm; other
                    // statuses leave the icon unchanged.
                    if ( Integer.valueOf( data[ i ].values[ 1 ] ).intValue( ) == 1 )
                    {

                        port.setNormalIcon( ) ;

                        port.setShowWithParent( true ) ;

                    }

                    else

                        if ( Integer.valueOf( data[ i ].values[ 1 ] ).intValue( ) == 2 )
                        {

                            port.setAlarmIcon( ) ;

                            port.setShowWithParent( true ) ;

                        }

                }

            }



        }

        else

        {

            // Example: a power get that succeeds with a failed walk leaves flag at 1. Two more
            // refreshes where both reads fail take it to 2 and then 3, and only then is every port
            // set to alarm. A walk failure right after a successful power get cannot exceed 2.
            flag ++ ;

            if ( flag > 2 )
            {

                Collection col = getPortGroup( ).ports.values( ) ;

                Iterator it = col.iterator( ) ;

                while ( it.hasNext( ) )
                {

                    ShelfItem port = ( ShelfItem )it.next( ) ;

                    port.setAlarmIcon( ) ;

                    port.setShowWithParent( true ) ;

                }

                return ;

            }

        }

    }
}
