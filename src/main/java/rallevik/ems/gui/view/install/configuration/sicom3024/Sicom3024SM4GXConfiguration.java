/*
 * Draws a 1018 by 250 panel of twenty-eight ports and, on refresh, sets each port's icon from the
 * device's interface table. refresh checks the node's online flag first. An offline node or a
 * failed SNMP bulk read marks every port alarmed. A successful read sets each matching port's icon
 * from its operational status and description.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.Iterator;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3024SM4GXConfiguration extends AbstractConfiguration
{

    private AbstractPortGroup portGroup = new Sicom3024SM4GXPortGroup(
                                                                       "port group", 24, 35,
                                                                       24, 1,
                                                                       new Point(
                                                                                   -6,
                                                                                   23));
    private int X_DIMENSION = 1018;
    private int Y_DIMENSION = 250;
    private String bkImagePath = getImagePath()+FileHelper.getPathSeparator()+"background"+
                                        FileHelper.getPathSeparator()+"3024SM.gif";
    public Sicom3024SM4GXConfiguration(OltNode olt)
    {
        super(olt);
    }

    public String getBkImagePath()
    {
        return bkImagePath;
    }

    public AbstractPortGroup getPortGroup()
    {
        return portGroup;
    }

    public int getHigh()
    {
        return Y_DIMENSION;
    }

    public int getWide()
    {
        return X_DIMENSION;
    }
    /**
     * Any port this method changes is also set to show with its parent.
     */
    public void refresh()
    {
        OltObject oltObject = (OltObject)getOlt().getNodeInfo();
        // An offline node is not polled: all ports get the plain alarm icon and the method returns
        // early.
        if (!oltObject.isOnlined()){
            Collection col = getPortGroup().ports.values();
            Iterator it = col.iterator();
            ShelfItem port = null;
            while (it.hasNext())
            {
                port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
            return;
        }
        int result = 1;
        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        // Requests ifIndex, ifOperStatus and ifDescr for every row of the interface table into
        // getData; a result of 0 means the read succeeded.
        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
                            SNMPRMId.IfTable,
                            new StrNameValueType(new String[]{},new String[]{}),
                            new String[]{"ifIndex", "ifOperStatus","ifDescr"},
                            getData);

            if (result == 0) {
                Debugger.getLogger().logDebug(
                    "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
                StrNameValueType[] data = getData.value;
                // Row values are read by position: 0 is the interface index used as the port map
                // key, 1 the operational status and 2 the description. A non-numeric index or
                // status makes the Integer parsing throw NumberFormatException, and rows whose
                // index has no port are skipped.
                for (int i = 0; i < data.length; i++) {
                     ShelfItem port = getPortGroup().
                     ports.get(new Integer(data[i].values[0]));
                     if (port!=null){
                         // Status 1 gives a normal icon and status 2 an alarm icon; any other
                         // status leaves the port as it was.
                         if (Integer.valueOf(data[i].values[1]).intValue()==1){
                            // The description tests run in order, so a description containing both
                            // FX and GX gets the FX icon. Fibre-type ports are moved 14 left and 4
                            // up from the bound that originalBound returns, not from the current
                            // bound.
                            if (data[i].values[2].contains("FX")||data[i].values[2].contains("S-S")||data[i].values[2].contains("M-S")){
                             Rectangle2D bound = originalBound(port);
                             port.setBound(new Rectangle2D.Double(bound.getX()-14,bound.getY()-4,bound.getWidth(), bound.getHeight()));
                             port.setNormalIcon("FX");
                            }
                            else if (data[i].values[2].contains("GX")||data[i].values[2].contains("GE")){
                                port.setNormalIcon("GX");     
                            }
                            else if (data[i].values[2].contains("FE")){
                                port.setNormalIcon();     
                            }
                             port.setShowWithParent(true);
                         }
                         else if (Integer.valueOf(data[i].values[1]).intValue()==2){
                            if (data[i].values[2].contains("FX")||data[i].values[2].contains("S-S")||data[i].values[2].contains("M-S")){
                                Rectangle2D bound = originalBound(port);
                                port.setBound(new Rectangle2D.Double(bound.getX()-14,bound.getY()-4,bound.getWidth(), bound.getHeight()));
                                port.setAlarmIcon("FX");
                            }
                            else if (data[i].values[2].contains("GX")||data[i].values[2].contains("GE")){
                                port.setAlarmIcon("GX");     
                            }
                            else{
                                port.setAlarmIcon();     
                            }
                             port.setShowWithParent(true);
                         }
                     }
                }

        } else {
        
            // Any nonzero result alarms every port at once, with no retry count.
            Collection col = getPortGroup().ports.values();
            Iterator it = col.iterator();
            ShelfItem port;
            while (it.hasNext())
            {
                port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
        }



    }
}
