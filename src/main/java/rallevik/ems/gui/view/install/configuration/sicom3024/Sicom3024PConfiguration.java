/*
 * Shows a panel whose port icons follow SNMP interface state. The port group and image settings
 * are fixed when the object is built. refresh() reads the ifTable columns ifIndex, ifOperStatus
 * and ifDescr in one bulk request. It then sets each matching port's icon and bound by status and
 * descriptor, and updates the label items keyed 101–108. When the device is offline, or after
 * repeated failed requests, every port is marked with the alarm icon instead. The flag field
 * carries the failure count from one refresh call to the next.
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

public class Sicom3024PConfiguration extends AbstractConfiguration {
    /**
     * 24 ports of 35×24 pixels, numbered from 1, laid out from (39, -14).
     */
    private AbstractPortGroup portGroup = new Sicom3024PPortGroup("port group", 24, 35, 24, 1, new Point(
            39, -14));

    private int X_DIMENSION = 1018;

    private int Y_DIMENSION = 172;

    private String bkImagePath = this.getImagePath() + FileHelper.getPathSeparator()
            + "background" + FileHelper.getPathSeparator() + "3024p.gif";

    /**
     * Counts consecutive failed SNMP reads. It is reset to 0 on success and checked against 5 on
     * failure.
     */
    private int flag = 0;

    public Sicom3024PConfiguration(OltNode olt) {
        super(olt);
    }

    /**
     * @return Returns the bkImagePath.
     */
    public String getBkImagePath() {
        return bkImagePath;
    }

    /**
     * @return Returns the portGroup.
     */
    public AbstractPortGroup getPortGroup() {
        return portGroup;
    }

    public int getHigh() {
        return Y_DIMENSION;
    }

    public int getWide() {
        return X_DIMENSION;
    }

    /**
     * Each call works from a fresh SNMP read; icons are only changed for rows that come back, or
     * all at once on the offline and failure paths.
     */
    public void refresh() {
        // For a device that is not online, no request is sent: every item in the group, label
        // items included, gets the alarm icon and is shown.
        if (!((OltObject)this.getOlt().getNodeInfo()).isOnlined()) {
            Collection col = this.getPortGroup().ports.values();
            Iterator it = col.iterator();
            while (it.hasNext()) {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent( true );
            }
            return;
        }
        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        int result = 1;
        // Requested columns come back per row in the order asked for: values[0] is ifIndex,
        // values[1] is ifOperStatus, values[2] is ifDescr. A return value of 0 means success.
        result = DesSnmpBasic.snmpGetBulk(this.getOlt().getNodeInfo()
                .getId(), SNMPRMId.IfTable, new StrNameValueType(new String[] {}, new String[] {}),
                new String[] { "ifIndex", "ifOperStatus", "ifDescr" }, getData);
        if (result == 0) {
            flag = 0;
            Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
            StrNameValueType[] data = getData.value;
            for (int i = 0; i < data.length; i++)
            {
                // 利用SNMP报文中变量绑定列表中的变量名,填充序列端口bound
                ShelfItem port = this.getPortGroup().ports.get( new Integer(data[i].values[0]) );
                if (port != null) {

                    // ifIndex 1, 5, 9, 13, 17 and 21 each drive one label item keyed (ifIndex − 1)
                    // / 4 + 101; for example ifIndex 13 maps to 3 + 1 + 100 = 104. The label shows
                    // alarm unless ifDescr contains FX, S-S or M-S.
                    if ((( new Integer(data[i].values[0]).intValue() -1) % 4 == 0)&&(( new Integer(data[i].values[0]).intValue()  - 1) / 4 < 6)
                            ){
                        ShelfItem fakePort = this.getPortGroup().ports.get( ( new Integer(data[i].values[0]).intValue() - 1) / 4 + 1 + 100 );
                        if(!data[i].values[2].contains("FX")&&!data[i].values[2].contains("S-S")&&!data[i].values[2].contains("M-S"))
                            fakePort.setAlarmIcon();
                        else
                            fakePort.setNormalIcon();
                        fakePort.setShowWithParent(true);
                    }else if(( new Integer(data[i].values[0]).intValue() == 25)){
                        ShelfItem fakePort = this.getPortGroup().ports.get( 107 );
                        fakePort.setNormalIcon();
                        fakePort.setShowWithParent(true);
                    }else if(( new Integer(data[i].values[0]).intValue() == 27)){
                        ShelfItem fakePort = this.getPortGroup().ports.get( 108 );
                        fakePort.setNormalIcon();
                        fakePort.setShowWithParent(true);
                    }
                    // ifOperStatus 1 is up in the standard IF-MIB. Up ports get normal icons, and
                    // status 2 (down) gets alarm icons in the branch below.
                    if (Integer.valueOf(data[i].values[1]).intValue() == 1) { // 表明端口为UP状态
                        if(!data[i].values[2].contains("FX")&&!data[i].values[2].contains("S-S")&&!data[i].values[2].contains("M-S")){
                            // For descriptors without FX, S-S or M-S, GX moves the bound by (-5,
                            // -4) and MX by (-14, -4), each with its own icon variant. Any other
                            // descriptor keeps its bound and uses the plain icon.
                            if(data[i].values[2].contains("GX") )
                            {
                                Rectangle2D bound = originalBound(port);
                                port.setBound(new Rectangle2D.Double(bound.getX() - 5, bound.getY() - 4, bound.getWidth(),bound.getHeight()));

                                port.setNormalIcon("GX");

                            } else if( data[i].values[2].contains("MX") )
                            {
                                Rectangle2D bound = originalBound(port);
                                port.setBound(new Rectangle2D.Double(bound.getX() - 14, bound.getY() - 4, bound.getWidth(),bound.getHeight()));
                                port.setNormalIcon("MX");
                            }
                            else
                                port.setNormalIcon();
                        }
                        else
                        {
                            // The offset is applied to what originalBound returns, not to the
                            // port's current bound.
                            Rectangle2D bound = originalBound(port);
                            // The x offset is chosen by i % 4, where i is the row's position in
                            // the response, not the ifIndex. Position 0 gives -40, 1 gives -23, 2
                            // gives -6 and 3 gives +11. For example, the seventh row (i = 6)
                            // shifts by (-6, -4).
                            switch(i%4)
                            {
                            case 1:port.setBound(new Rectangle2D.Double(bound.getX() - 23, bound.getY() - 4, bound.getWidth(),bound.getHeight()));
                            break;
                            case 2:port.setBound(new Rectangle2D.Double(bound.getX() - 6, bound.getY() - 4, bound.getWidth(),bound.getHeight()));
                            break;
                            case 3:port.setBound(new Rectangle2D.Double(bound.getX() +11, bound.getY() - 4, bound.getWidth(),bound.getHeight()));
                            break;
                            default:port.setBound(new Rectangle2D.Double(bound.getX() - 40, bound.getY() - 4, bound.getWidth(),bound.getHeight()));
                            break;
                            }

                            port.setNormalIcon( "FX" );
                        }
                        port.setShowWithParent( true );
                    } else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
                        if(!data[i].values[2].contains("FX")&&!data[i].values[2].contains("S-S")&&!data[i].values[2].contains("M-S")){
                            if(data[i].values[2].contains("GX") )
                            {
                                Rectangle2D bound = originalBound(port);
                                port.setBound(new Rectangle2D.Double(bound.getX() - 5, bound.getY() - 4, bound.getWidth(),bound.getHeight()));

                            port.setAlarmIcon("GX");
                            }else if(data[i].values[2].contains("MX") )
                            {
                                Rectangle2D bound = originalBound(port);
                                port.setBound(new Rectangle2D.Double(bound.getX() - 14, bound.getY() - 4, bound.getWidth(),bound.getHeight()));
                                port.setAlarmIcon("MX");
                            }
                            else
                                port.setAlarmIcon();
                        }
                        else
                        {
                            Rectangle2D bound = originalBound(port);
                            switch(i%4)
                            {
                            case 1:port.setBound(new Rectangle2D.Double(bound.getX() - 23, bound.getY() - 4, bound.getWidth(),bound.getHeight()));
                            break;
                            case 2:port.setBound(new Rectangle2D.Double(bound.getX() - 6, bound.getY() - 4, bound.getWidth(),bound.getHeight()));
                            break;
                            case 3:port.setBound(new Rectangle2D.Double(bound.getX() +11, bound.getY() - 4, bound.getWidth(),bound.getHeight()));
                            break;
                            default:port.setBound(new Rectangle2D.Double(bound.getX() - 40, bound.getY() - 4, bound.getWidth(),bound.getHeight()));
                            break;
                            }
                            port.setAlarmIcon( "FX" );
                        }
                        port.setShowWithParent( true );
                    }


                }
            }

        }
        else {
            // Until the sixth failure in a row, icons keep their last state. From then on, every
            // failure marks all items as alarm, because flag is only reset by a successful read.
            flag ++;
            if(flag > 5){
                Collection col = this.getPortGroup().ports.values();
                Iterator it = col.iterator();
                while (it.hasNext()) {
                    ShelfItem port = (ShelfItem) it.next();
                    port.setAlarmIcon();
                    port.setShowWithParent( true );
                }
                return;

            }

        }
    }
}
