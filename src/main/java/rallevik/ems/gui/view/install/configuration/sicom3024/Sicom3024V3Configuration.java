/*
 * Draws a 1018 by 144 panel of twenty-eight ports and, on refresh, sets each port's icon and
 * position from the device's interface table. refresh checks the node's online flag first, then
 * polls over SNMP. The flag field keeps the count of failed polls between calls, so the panel is
 * not alarmed until the sixth failure in a row.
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

public class Sicom3024V3Configuration extends AbstractConfiguration
{

    private AbstractPortGroup portGroup = new Sicom3024V3PortGroup(
                                                                       "port group", 28, 35,
                                                                       24, 1,
                                                                       new Point(
                                                                                   20,
                                                                                   -5));
    private int X_DIMENSION = 1018;
    private int Y_DIMENSION = 144;
    private String bkImagePath = getImagePath()+FileHelper.getPathSeparator()+"background"+
                                        FileHelper.getPathSeparator()+"3024V3.jpg";
    // consecutive failed polls; ports are shown as alarmed only after more than 5
    private int flag = 0;
    
    public Sicom3024V3Configuration(OltNode olt)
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
     * Called repeatedly; what a failed poll does depends on flag, which carries over from earlier
     * calls.
     */
    public void refresh()
    {
        OltObject oltObject = (OltObject)getOlt().getNodeInfo();
        // An offline node is alarmed at once without polling, and flag is left unchanged.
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
        // Requests ifIndex, ifOperStatus and ifDescr for every interface into getData; 0 means
        // success.
        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
                            SNMPRMId.IfTable,
                            new StrNameValueType(new String[]{},new String[]{}),
                            new String[]{"ifIndex", "ifOperStatus","ifDescr"},
                            getData);

            if (result == 0) {
                // Any successful read restarts the count, so only an unbroken run of failures
                // leads to the alarm.
                flag = 0;
                Debugger.getLogger().logDebug(
                    "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
                
                StrNameValueType[] data = getData.value;
                // Values are read by position: 0 is the interface index used as the port key, 1
                // the operational status and 2 the description. Rows with no matching port are
                // skipped, and a non-numeric index or status throws NumberFormatException.
                for (int i = 0; i < data.length; i++) {
                     ShelfItem port = getPortGroup().
                     ports.get(new Integer(data[i].values[0]));
                     if (port!=null){
                         if (Integer.valueOf(data[i].values[1]).intValue()==1){
                            // The checks run in order, so FX, S-S or M-S wins over GX, and GX wins
                            // over MX. FX and GX ports are drawn 5 left and 4 up from
                            // originalBound, and MX ports 14 left and 4 up. MX ports use the GX
                            // icon.
                            if (data[i].values[2].contains("FX")||data[i].values[2].contains("S-S")||data[i].values[2].contains("M-S")){
                             Rectangle2D bound = originalBound(port);
                             port.setBound(new Rectangle2D.Double(bound.getX()-5,bound.getY()-4,bound.getWidth(), bound.getHeight()));
                             port.setNormalIcon("FX");
                            }
                            else if (data[i].values[2].contains("GX")){
                                Rectangle2D bound = originalBound(port);
                                port.setBound(new Rectangle2D.Double(bound.getX()-5,bound.getY()-4,bound.getWidth(), bound.getHeight()));
                                port.setNormalIcon("GX");     
                            }
                           else if (data[i].values[2].contains("MX")){
                               Rectangle2D bound = originalBound(port);
                               port.setBound(new Rectangle2D.Double(bound.getX()-14,bound.getY()-4,bound.getWidth(), bound.getHeight()));
                                port.setNormalIcon("GX");     
                            }
                            else{
                             port.setNormalIcon();     
                            }
                         }
                         else if (Integer.valueOf(data[i].values[1]).intValue()==2){
                            if (data[i].values[2].contains("FX")||data[i].values[2].contains("S-S")||data[i].values[2].contains("M-S")){
                                Rectangle2D bound = originalBound(port);
                                port.setBound(new Rectangle2D.Double(bound.getX()-5,bound.getY()-4,bound.getWidth(), bound.getHeight()));
                                port.setAlarmIcon("FX");
                            }
                            else if (data[i].values[2].contains("GX")){
                                Rectangle2D bound = originalBound(port);
                                port.setBound(new Rectangle2D.Double(bound.getX()-5,bound.getY()-4,bound.getWidth(), bound.getHeight()));
                                port.setAlarmIcon("GX");     
                            }
                            else if (data[i].values[2].contains("MX")){
                                Rectangle2D bound = originalBound(port);
                                port.setBound(new Rectangle2D.Double(bound.getX()-14,bound.getY()-4,bound.getWidth(), bound.getHeight()));
                                port.setAlarmIcon("GX");     
                            }
                            else{
                                port.setAlarmIcon();     
                            }
                         }
                         // Runs for every matched port, including those with a status other than 1
                         // or 2, whose icon and bound stay as they were.
                         port.setShowWithParent(true);
                     }
                }

        } else {
            // Example: with flag at 0, the first five failed polls raise it to 5 and change
            // nothing. The sixth makes it 6 and alarms every port, and each later failure alarms
            // them again until a read succeeds.
            flag++;
            if (flag>5){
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
}
