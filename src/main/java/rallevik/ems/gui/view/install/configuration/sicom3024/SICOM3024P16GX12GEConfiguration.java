/*
 * Shows a device front panel and keeps its icons current by polling the device over SNMP. The port
 * group from SICOM3024P16GX12GEPortGroup supplies data ports keyed by logical index, plus
 * indicator ports keyed 201 to 204. refresh looks ports up by those keys and switches each one
 * between the normal and alarm icons. The flag field carries a count of failed interface-table
 * reads from one refresh call to the next, so the result of each call depends on earlier calls on
 * the same instance.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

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

public class SICOM3024P16GX12GEConfiguration extends AbstractConfiguration {

    
    /**
     * The arguments are, in order: name, count 36, width 24, height 35, first logical index 1 and
     * start (0,0).
     */
    private AbstractPortGroup portGroup = new SICOM3024P16GX12GEPortGroup("port group", 36, 24,
            35, 1, new Point(0, 0));
    private int X_DIMENSION = 1160;
    private int Y_DIMENSION = 145;
    
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
    + FileHelper.getPathSeparator() + "3024P-16GX12GE.png"; 
    
    /**
     * Counts failed interface-table reads in refresh. It is reset only when the power-state read
     * succeeds, not when the table read succeeds.
     */
    private int flag = 0;

    public SICOM3024P16GX12GEConfiguration(OltNode oltNode) {
        super(oltNode);
    }

    public String getBkImagePath() {       
        return this.bkImagePath;
    }

    public AbstractPortGroup getPortGroup() {
       return this.portGroup;
    }

    public int getHigh() {        
        return this.Y_DIMENSION;
    }

    public int getWide() {
        return this.X_DIMENSION;
    }
    
    /**
     * SNMP index for device-level queries: rallevikDevNEId set to this node's id.
     */
    private SNMP_NameValueType getIndex()
    {
	    return new SNMP_NameValueType(new String[]{"rallevikDevNEId"}, 
	            new Object[]{new UInteger(getOlt().getNodeInfo().getId())});
    }
    
    /** 刷新 */
    public void refresh() {
        //确保OLT已经在线
        if (!((OltObject) getOlt().getNodeInfo()).isOnlined()) {            
            // For an offline device, every port, indicators included, is shown in alarm and no
            // SNMP request is sent.
            Collection col = getPortGroup().ports.values();
            Iterator it = col.iterator();
            while (it.hasNext()) {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();                    
                port.setShowWithParent(true);
            }
            
            return;
        }
        int result0 = 1;
        StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
        // 查询电源状态
        String fieldnames[] = { "rallevikDevMasterPowerState", "rallevikDevBackupPowerState"};
        // Only a zero return is treated as success; any other value sends both power indicators to
        // alarm below.
        result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), SNMPRMId.OLTEquip,
                SnmpDataTypeHelper.convertSNMPDataType(getIndex()), fieldnames, devgetData);
        
        // Keys 201 to 204 are the two power indicators, the run indicator and the alarm indicator
        // registered by the port group. They are used below without a null check.
        ShelfItem powerPort1 = getPortGroup().ports.get(201);
        ShelfItem powerPort2 = getPortGroup().ports.get(202);
        ShelfItem runPort = getPortGroup().ports.get(203);
        ShelfItem alarmPort = getPortGroup().ports.get(204);
        
        //获得设备的告警个数
        int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);
        
        // Only positions 1 to 4 of the returned counts are checked, so the array must hold at
        // least five entries; position 0 is ignored. Any nonzero count among them puts the alarm
        // indicator in alarm.
        if(alarmSum[4] > 0 || alarmSum[3] > 0 || alarmSum[2] > 0 || alarmSum[1] > 0)
        {
        	alarmPort.setAlarmIcon();
        	alarmPort.setShowWithParent(true);
        }
        else
        {
    		alarmPort.setNormalIcon();
            alarmPort.setShowWithParent(true);
        }
        //如果能拿到电源信息，则直接将SNMP信息填入
        if (result0 == 0)
        {  
        	// A successful power read clears the failure count, which restarts the three-failure
        	// rule for the interface table below.
        	flag = 0;
        	runPort.setNormalIcon();
        	runPort.setShowWithParent(true);
            //电源状态为2时显示告警
        	if(devgetData.value.values[0].equals("2"))
        	{
        		// values[0] and values[1] follow the order of fieldnames, master power first and
        		// backup power second. Only the exact string "2" gives an alarm; any other value
        		// shows normal.
        		powerPort1.setAlarmIcon();        		
        	}
        	else
        	{
        		powerPort1.setNormalIcon();
        	}
        	powerPort1.setShowWithParent(true);
        	if(devgetData.value.values[1].equals("2"))
        	{
        		powerPort2.setAlarmIcon();
        	}
        	else
        	{
        		powerPort2.setNormalIcon();
        	}
        	powerPort2.setShowWithParent(true);
        }
        else
        {
        	// On a failed read the run indicator keeps whatever icon it had, while both power
        	// indicators go to alarm.
        	powerPort1.setAlarmIcon();
            powerPort1.setShowWithParent(true);
            powerPort2.setAlarmIcon();
            powerPort2.setShowWithParent(true);
        }
        
        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        int result = 1;

        // Empty name and value arrays ask for the whole IfTable. Each returned row holds its
        // values in the requested order: ifIndex, ifOperStatus, ifType.
        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
            SNMPRMId.IfTable,
            new StrNameValueType(new String[] {}, new String[] {}),
            new String[] { "ifIndex", "ifOperStatus", "ifType" }, getData);
        
        if (result == 0)
        {   
            Debugger.getLogger().logDebug("AbstractConfiguration::refresh:" +
                "DesSnmpBasic.snmpGetBulk receive OK! ");

            StrNameValueType[] data = getData.value;

            for (int i = 0; i < data.length; i++) {
                // Values are parsed with new Integer, so a non-numeric string throws
                // NumberFormatException and ends the refresh, leaving the remaining rows
                // unprocessed.
                int type = (new Integer(data[i].values[2])).intValue();

                if (type == 6) // 只处理ifType为6的端口
                {
                	// Indexes above 1000000 are reduced by 1000000 to give the port key: 1000013
                	// becomes 13, while 13 stays 13. An index of exactly 1000000 is not reduced.
                	int ifindex = (new Integer(data[i].values[0])).intValue();
                	
                	int num = 0;
                	if(ifindex > 1000000)
                		num = (new Integer(data[i].values[0])).intValue() - 1000000;
                	else
                		num = ifindex;
                    // Rows whose number matches no port in the group are skipped by the null check
                    // below.
                    ShelfItem port = getPortGroup().ports.get(num);
                    
                    if (port != null)  //端口不存在时不做处理
                    {
                    	//端口状态，1:运行；2:故障
                    	if(Integer.valueOf(data[i].values[1]).intValue() == 1)
                    	{                    		
                    		port.setNormalIcon();
                    	}
                    	else if(Integer.valueOf(data[i].values[1]).intValue() == 2)
                    	{
                    		port.setAlarmIcon();
                    	}
                    	// A status other than 1 or 2 leaves the icon as it was, but the port is
                    	// still marked shown with its parent.
                    	port.setShowWithParent(true);
                    }
                }
            }
        }
        else
        {
            //几个次数都不可达就认为是告警
            flag++;
            // This first holds on the third failure counted since the last successful power read
            // (1, 2, then 3). A successful table read does not reset the count, so every later
            // failure also puts all ports in alarm until a power read succeeds.
            if (flag > 2)
            {
                // This overwrites every port, including the indicators set above in this call,
                // with the alarm icon.
                Collection col = getPortGroup().ports.values();
                Iterator it = col.iterator();
                while (it.hasNext()) {
                    ShelfItem port = (ShelfItem) it.next();
                    port.setAlarmIcon();                    
                    port.setShowWithParent(true);
                }

                return;
            }

        }
    }
    
}
