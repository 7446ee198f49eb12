/*
 * Draws a twelve-port device panel and, on each refresh, colours its interface ports and its
 * power, run, ring and alarm lamps. An offline node has every entry painted as alarm. Otherwise
 * one SNMP get reads both power states, the alarm monitor's counts drive the alarm lamp, and a
 * bulk read of the interface table sets Ethernet ports by operational status. Failed reads are
 * counted in flag across calls, and a good power read resets that count.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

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

public class Sicom3000TSN12GEConfiguration extends AbstractConfiguration {
    /**
     * 端口组
     */
    private AbstractPortGroup portGroup = new Sicom3000TSN12GEPortGroup("port group", 12, 24, 35, 1,new Point(0, 100));

    //机框X、y轴尺寸
    private int X_DIMENSION = 270;

    private int Y_DIMENSION = 425;

    //机框图片地址
    private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
            + FileHelper.getPathSeparator() + "SICOM3000TSN-12GE.png";

    public Sicom3000TSN12GEConfiguration(OltNode olt) {
        super(olt);
    }

    public String getBkImagePath() {
        return bkImagePath;
    }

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
	 * Rises on each failed interface read and drops to 0 only on a good power read, so the
	 * all-alarm fallback needs three interface failures with no good power read between them.
	 */
	private int flag=0;
    
	/**
	 * Index for the device-level read: the node id wrapped as an unsigned integer under
	 * rallevikDevNEId.
	 */
	private SNMP_NameValueType getIndex() {
		return new SNMP_NameValueType(new String[] { "rallevikDevNEId" },
				new Object[] { new UInteger(getOlt().getNodeInfo().getId()) });
	}

    /*
     * 刷新该OLT设备图，包括刷新该olt所有的port的indicator
     */
    public void refresh() {

        if (!((OltObject) getOlt().getNodeInfo()).isOnlined()) {
            Collection col = getPortGroup().ports.values();
            Iterator it = col.iterator();
            while (it.hasNext()) {
                ShelfItem port = (ShelfItem) it.next();
                port.setAlarmIcon();
                port.setShowWithParent(true);
            }
            return;
        }

        //电源的状态
		int result0 = 1;
    	StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
		String fieldnames[] = { "rallevikDevMasterPowerState", "rallevikDevBackupPowerState"}; 
		// Reads both power states in one get keyed by getIndex; values[0] is master and values[1]
		// backup, in fieldnames order, and only a result of 0 counts as success.
		result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), SNMPRMId.OLTEquip,
				SnmpDataTypeHelper.convertSNMPDataType(getIndex()), fieldnames, devgetData);
        // refresh expects all five lamp keys to be present in the port group.
        ShelfItem powerPort1 = getPortGroup().ports.get(201);//MASTERPOWER
        ShelfItem powerPort2 = getPortGroup().ports.get(202);//BACKUPPOWER
        ShelfItem runPort = getPortGroup().ports.get(203);//SYS,运行状态
        ShelfItem ringPort = getPortGroup().ports.get(204);//RING，环网状态
        ShelfItem alarmPort = getPortGroup().ports.get(205);//ALARM，告警
        //SICOM3000：运行状态设为绿，告警显示出来/
		//获取设备的告警
  		int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);	
		if(alarmSum[4] <= 0 && alarmSum[3] <= 0 && alarmSum[2] <= 0 && alarmSum[1] <= 0)
		{
            alarmPort.setNormalIcon();
            alarmPort.setShowWithParent(true);
		}
		else
		{
            alarmPort.setAlarmIcon();
            alarmPort.setShowWithParent(true);
		}
		//电源状态选择灯
		if(result0 == 0)
		{flag=0;
		    runPort.setNormalIcon();
		    runPort.setShowWithParent(true);
		    
			if(devgetData.value.values[0].equals("2"))
            {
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
            powerPort1.setAlarmIcon();
            powerPort1.setShowWithParent(true);

            powerPort2.setAlarmIcon();
            powerPort2.setShowWithParent(true);
		}

        // 获取接口的ifEntry
        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        int result = 1;
        // ifType replaces ifDescr here, so values[2] holds the type and no position shifts are
        // applied.
        result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable,
                new StrNameValueType(new String[] {}, new String[] {}), new String[] { "ifIndex",
                        "ifOperStatus", "ifType" }, getData);
        if (result == 0) {
            Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
            StrNameValueType data[] = getData.value;
            for (int i = 0; i < data.length; i++) {
            	//判断接口类型，只显示以太网接口
            	int type = new Integer(data[i].values[2]);
            	// In IF-MIB, ifType 6 is ethernetCsmacd; rows of other types never touch a port.
            	if (type == 6) {//type == 6,以太网
                	// 根据端口查找对应的接口ifIndex
                	int num = new Integer(data[i].values[0]);
                	// Indices above 1000000 are brought back into port numbering, e.g. 1000003
                	// becomes port 3; exactly 1000000 is left unchanged.
                	if( num > 1000000)//结果对齐
                	{
                		num -= 1000000;
                	}
                    ShelfItem port = getPortGroup().ports.get(num);
                    if (port != null) {
                        // Status 1 sets normal and 2 sets alarm; other statuses leave the port
                        // untouched and not re-shown.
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
        	// Failures under the limit leave interface ports as the last read left them; past it
        	// every entry, lamps 201 to 205 included, is set to alarm.
        	flag++;
        	if(flag>2){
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
