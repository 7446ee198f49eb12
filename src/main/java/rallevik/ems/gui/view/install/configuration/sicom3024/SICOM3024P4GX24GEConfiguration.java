/*
 * Shows a device front panel built from a SICOM3024P4GX24GEPortGroup and keeps its icons current
 * by polling the device over SNMP. For an offline device, refresh puts every port in alarm.
 * Otherwise it reads the two power states, the device alarm counts and the interface table, and
 * switches ports between the normal and alarm icons by key. The flag field carries a count of
 * failed table reads across calls, so each call's result depends on earlier calls on the same
 * instance.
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

public class SICOM3024P4GX24GEConfiguration extends AbstractConfiguration {
    /**
     * The arguments are, in order: name, count 36, width 24, height 35, first logical index 1 and
     * start (80,0).
     */
    private AbstractPortGroup portGroup = new SICOM3024P4GX24GEPortGroup("port group", 36, 24,
            35, 1, new Point(80, 0));

    private int X_DIMENSION = 1160;
    private int Y_DIMENSION = 145;
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
                                 + "background" + FileHelper.getPathSeparator()+ "3024P-4GX24GE.png";
    
    /**
     * Counts failed interface-table reads in refresh. It is cleared only by a successful
     * power-state read.
     */
    private int flag = 0;

    public SICOM3024P4GX24GEConfiguration(OltNode oltNode) {
        super(oltNode);
    }

    public String getBkImagePath() {
        return bkImagePath;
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
    private SNMP_NameValueType getIndex() {
        return new SNMP_NameValueType(new String[] { "rallevikDevNEId" },
            new Object[] { new UInteger(getOlt().getNodeInfo().getId()) });
    }

    /** 刷新 */
    public void refresh() {
        //确保OLT已经在线
        if (!((OltObject) getOlt().getNodeInfo()).isOnlined()) {
            // For an offline device, every port is shown in alarm and refresh returns without
            // sending any SNMP request.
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
        // A zero return means the two power states were read; any other value sends both power
        // indicators to alarm below.
        result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), SNMPRMId.OLTEquip,
                SnmpDataTypeHelper.convertSNMPDataType(getIndex()), fieldnames, devgetData);
        
        // refresh uses these four keys (two power indicators, the run indicator and the alarm
        // indicator) without a null check, so the port group must register all of them.
        ShelfItem powerPort1 = getPortGroup().ports.get(201);
        ShelfItem powerPort2 = getPortGroup().ports.get(202);
        ShelfItem runPort = getPortGroup().ports.get(203);
        ShelfItem alarmPort = getPortGroup().ports.get(204);
        
        //获得设备的告警个数
        int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);
        
        // Positions 1 to 4 are checked and position 0 is ignored, so the array must hold at least
        // five entries. Any nonzero count puts the alarm indicator in alarm.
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
        	// Clearing the counter here restarts the three-failure rule for the table read below.
        	flag = 0;
        	runPort.setNormalIcon();
        	runPort.setShowWithParent(true);
            //电源状态为2时显示告警
        	if(devgetData.value.values[0].equals("2"))
        	{
        		// values[0] is the master power state and values[1] the backup, in fieldnames
        		// order; only the exact string "2" gives an alarm.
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
        	// On a failed read the run indicator keeps its previous icon, while both power
        	// indicators go to alarm.
        	powerPort1.setAlarmIcon();
            powerPort1.setShowWithParent(true);
            powerPort2.setAlarmIcon();
            powerPort2.setShowWithParent(true);
        }
        

        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        int result = 1;

        // Empty index arrays ask for the whole IfTable, and each row returns ifIndex, ifOperStatus
        // and ifType in that order.
        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
            SNMPRMId.IfTable,
            new StrNameValueType(new String[] {}, new String[] {}),
            new String[] { "ifIndex", "ifOperStatus", "ifType" }, getData);

        if (result == 0) {
            Debugger.getLogger().logDebug("AbstractConfiguration::refresh:" +
                "DesSnmpBasic.snmpGetBulk receive OK! ");

            StrNameValueType[] data = getData.value;

            for (int i = 0; i < data.length; i++) {
                // A non-numeric value here throws NumberFormatException and ends the refresh,
                // leaving the remaining rows unprocessed.
                int type = (new Integer(data[i].values[2])).intValue();

                if (type == 6) // 只处理ifType为6的端口
                {
                	// Indexes above 1000000 lose 1000000 to give the port key, so 1000005 maps to
                	// 5 and 5 stays 5.
                	int ifindex = (new Integer(data[i].values[0])).intValue();
                	
                	int num = 0;
                	if(ifindex > 1000000)
                		num = (new Integer(data[i].values[0])).intValue() - 1000000;
                	else
                		num = ifindex;
                	
                    // A number with no matching port gives null, and that row is skipped.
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
                    	// A status other than 1 or 2 leaves the icon unchanged but still marks the
                    	// port shown with its parent.
                    	port.setShowWithParent(true);
                    }
                }
            }
        }
        else
        {
            //几个次数都不可达就认为是告警
            flag++;
            // This first holds on the third failure since the last successful power read. Table
            // successes do not reset the count, so later failures keep putting every port in alarm
            // until a power read succeeds.
            if (flag > 2)
            {
                // Overwrites every port, including the indicators updated earlier in this call,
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
