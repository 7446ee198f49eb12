/*
 * Supplies the panel drawing data for the 3012BA chassis and keeps its port icons current. When
 * the node is offline, refresh() shows every port in alarm. Otherwise it sets the alarm port from
 * the node's alarm counts and sets the power, run and ring status ports. It then reads the
 * interface table over SNMP and marks each Ethernet port normal or alarm by its operational
 * status. The flag field carries the count of failed SNMP reads from one refresh to the next.
 */
package rallevik.ems.gui.view.install.configuration.sicom3012;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.util.Collection;
import java.util.Iterator;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class SICOM3012BA6GX6GEConfiguration extends AbstractConfiguration {
    /**
     * The port group builds six GV ports, eight T ports and the four status ports 201 to 204 that
     * refresh() looks up; its layout starts from (150, 305).
     */
    private AbstractPortGroup portGroup = new SICOM3012BA6GX6GEPortGroup(
            "port group", 12, 24, 35, 1, new Point(150, 305));

    // 3012BA-6GX6GE
    private int X_DIMENSION = 284;
    private int Y_DIMENSION = 426;
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
                                 + FileHelper.getPathSeparator() + "3012BA-6GX6GE.png";
    /**
     * Counts consecutive failed SNMP reads. It is reset to 0 on a successful read, and once it
     * passes 2 every port is shown in alarm.
     */
    private int flag = 0; 

    public SICOM3012BA6GX6GEConfiguration(OltNode olt) {
        super(olt);
    }
    
    
    @Override
    public String getBkImagePath() {
        return bkImagePath;
    }

    @Override
    public AbstractPortGroup getPortGroup() {
        return portGroup;
    }

    @Override
    public int getHigh() {
        return Y_DIMENSION;
    }

    @Override
    public int getWide() {
        return X_DIMENSION;
    }
    /**
     * <p>Description:获得索引 </p>
     * @return SNMP_NameValueType
     */
    private SNMP_NameValueType getIndex() {
        return new SNMP_NameValueType(new String[]{"rallevikDevNEId"},
                                      new Object[]{new UInteger(getOlt().getNodeInfo().getId())});
    }

    /**
     * <p>Discription:refresh </p>
     * @see rallevik.ems.gui.view.install.configuration.AbstractConfiguration#refresh()
     */
    @Override
    public void refresh() {
    	
    	// The node info must be an OltObject, or this cast throws ClassCastException.
    	OltObject obj = (OltObject)getOlt().getNodeInfo();
        if(!obj.isOnlined()){
        	Collection col = getPortGroup().ports.values();
            // Offline: every port, status ports included, gets the alarm icon, and no SNMP request
            // is sent.
            for(Iterator it = col.iterator();it.hasNext();){
                ShelfItem port = (ShelfItem)it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
            return;
        }
        
            int status = 1;
            
            //得到电源、运行、告警、环网端口的引用
            ShelfItem powerPort = getPortGroup().ports.get(201);
            ShelfItem runPort = getPortGroup().ports.get(202);
            ShelfItem alarmPort = getPortGroup().ports.get(203);
            ShelfItem ringPort = getPortGroup().ports.get(204);
            
//设置alarmPort
            int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(),-1);
            // Any positive count in entries 1 to 4 of the array for this node gives the alarm port
            // the alarm icon; entry 0 is not consulted.
            if(alarmSum[4]>0 || alarmSum[3]>0 || alarmSum[2]>0 || alarmSum[1]>0){
				//不正常的告警
				alarmPort.setAlarmIcon();
				alarmPort.setShowWithParent(true);
			}else{
				alarmPort.setNormalIcon();
				alarmPort.setShowWithParent(true);
		   }
            
            
            if(status != 0){
                
                 powerPort.setAlarmIcon();
                 powerPort.setShowWithParent(true);
                 runPort.setAlarmIcon();
                 runPort.setShowWithParent(true);
                
             }else{
            	 flag = 0;
                 runPort.setNormalIcon();
                 runPort.setShowWithParent(true);
                 powerPort.setNormalIcon();
                 powerPort.setShowWithParent(true);
             }

             
             ringPort.setAlarmIcon();
             ringPort.setShowWithParent(true);
                        
             // Bulk-reads the ifIndex, ifOperStatus and ifType columns of the interface table,
             // with no index constraint, into getData; a return of 0 means success.
             StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
             int result = 1;
             //snmp获取
             result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
                                                 SNMPRMId.IfTable,
                                                 new StrNameValueType(new String[0],
                                                                      new String[0]),
                                                 new String[] {"ifIndex", "ifOperStatus", "ifType"},
                                                 getData);
             if (result == 0) {
                 flag = 0;
                 Debugger.getLogger().logDebug(
                         "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
                 StrNameValueType[] data = getData.value;

                 for (int i = 0; i < data.length; i++) {
                     // Only rows with ifType 6, the IF-MIB ethernetCsmacd type, are mapped to
                     // ports. Each value is parsed as an int, so a non-numeric string throws
                     // NumberFormatException.
                     int type = new Integer(data[i].values[2]).intValue();
                     if(type==6){
                    	 int ifindex = new Integer(data[i].values[0]).intValue();
                     int num = 0;
                     // ifIndex values above 1000000 are offset by that base, so 1000003 maps to
                     // port 3, while 5 maps to port 5.
                     if(ifindex>1000000)
                    	 num = new Integer(data[i].values[0]).intValue() - 1000000;
                     else
                    	 num = ifindex;
                     ShelfItem port = getPortGroup().ports.get(num);
                     
                     if (port != null) {
                         // ifOperStatus 1 (up) shows the normal icon and 2 (down) shows the alarm
                         // icon; other values leave the icon as it was. ifIndex values with no
                         // matching port are skipped.
                         if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
                             port.setNormalIcon();
                             port.setShowWithParent(true);
                         } else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
                             port.setAlarmIcon();
                             port.setShowWithParent(true);
                         }
                     }
                    }
                 }
             } else {
            	 flag ++;
            	 // Only the third failure in a row and later ones turn every port to alarm. The
            	 // first two failures leave the interface ports' icons as the last refresh set
            	 // them.
            	 if(flag>2){
            	    Collection col = getPortGroup().ports.values();
                    for(Iterator it = col.iterator();it.hasNext();){
                        ShelfItem port = (ShelfItem)it.next();
                        port.setAlarmIcon();
                        port.setShowWithParent(true);
                    }
                    return;
            	 }
                 
             }
    }
}
