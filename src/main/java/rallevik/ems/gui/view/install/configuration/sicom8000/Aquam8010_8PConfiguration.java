/*
 * Draws the Aquam8010_8P panel and keeps its port icons in step with the device. The ports come
 * from Aquam8010_8PPortGroup: data ports 1 to 8 plus status ports 200 to 203. Every port starts on
 * the alarm icon. Each refresh() then reads both power states with one SNMP get, the node's alarm
 * counts, and ifIndex with ifOperStatus for all interfaces with a bulk get, and sets a normal or
 * alarm icon from each answer. The field flag carries a count of failures from one refresh call to
 * the next.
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

/**
 * Aquam8010_8P的配置整合类
 */
public class Aquam8010_8PConfiguration extends AbstractConfiguration {

    private AbstractPortGroup portGroup = new Aquam8010_8PPortGroup("port group", 12, 35, 24,
            1, new Point(303, 254));
    
    private int X_DIMENSION = 645;
    private int Y_DIMENSION = 419;
    
    private String bkImagePath = getImagePath() 
            + FileHelper.getPathSeparator()
            + "background" 
            + FileHelper.getPathSeparator() 
            + "8010-8P.png";
    /**
     * Counts failed bulk gets. It is reset to 0 only when the power get succeeds, not when the
     * bulk get does.
     */
    private int flag = 0;
    
    public Aquam8010_8PConfiguration(OltNode olt) {
	super(olt);
	
	// Field initializers run once super(olt) returns, so portGroup is already built at this point.
	// Each port shows the alarm icon until refresh sets a real state.
	Collection col = getPortGroup().ports.values();
        Iterator it = col.iterator();
        while(it.hasNext()) {
            ShelfItem port = (ShelfItem)it.next();
            port.setAlarmIcon();
            port.setShowWithParent(true);
        }   
    }
    
    /**
     * 获取该配置单板的背板图片路径
     * @return
     */
    @Override
    public String getBkImagePath() {
	return bkImagePath;
    }

   
    /**
     *获取单板配置的portgroup
     * @return
     */
    @Override
    public AbstractPortGroup getPortGroup() {
	return portGroup;
    }

    /**
     * 获取该配置单板的高度
     * @return
     */
    @Override
    public int getHigh() {
	return Y_DIMENSION;
    }

    /**
     * 获取该配置单板的宽度
     * @return
     */
    @Override
    public int getWide() {
	return X_DIMENSION;
    }
    
    /**
     * Index row for the device-level get: the node id, as an unsigned value, under rallevikDevNEId.
     */
    private SNMP_NameValueType getIndex(){
	return new SNMP_NameValueType(
		new String[]{"rallevikDevNEId"},
		new Object[]{new UInteger(getOlt().getNodeInfo().getId())});
    }
    
    @Override
    public void refresh() {
	// The node info must be an OltObject or the cast throws. An offline node gets no SNMP query:
	// all ports go to alarm and flag is left as it was.
	if (!((OltObject)getOlt().getNodeInfo()).isOnlined()) {
	    Collection col = getPortGroup().ports.values();
            Iterator it = col.iterator();
            while(it.hasNext()) {
        	ShelfItem port = (ShelfItem)it.next();
		port.setAlarmIcon();
        	port.setShowWithParent(true);
            } 
	    return;
	}
	
	/**
	 * 获取电源
	 */
	int result0 = 1;
	StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
	
	String[] fieldnames = {"rallevikDevMasterPowerState","rallevikDevBackupPowerState"};      	 
        
	// The code takes 0 as success. The answers then sit in devgetData.value.values by position, in
	// the order of fieldnames: master power at 0 and backup at 1.
	result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), 
                SNMPRMId.OLTEquip, 
                SnmpDataTypeHelper.convertSNMPDataType(getIndex()), 
                fieldnames, 
                devgetData);	
	
	// These are the fixed keys that Aquam8010_8PPortGroup.initPorts assigns: 200 run, 201 and 202
	// power, 203 alarm.
	ShelfItem powerPort1 = getPortGroup().ports.get(201);
	ShelfItem powerPort2 = getPortGroup().ports.get(202);
	ShelfItem alarmPort  = getPortGroup().ports.get(203);
	ShelfItem runPort  = getPortGroup().ports.get(200);
	        	
	if(result0==0){
	    flag = 0;
	    runPort.setNormalIcon();
	    runPort.setShowWithParent(true);
	    // Only the string "2" shows alarm; any other value, not just "1", shows normal.
	    if(devgetData.value.values[0].equals("2")) {
		powerPort1.setAlarmIcon();
	    }
	    else {
		powerPort1.setNormalIcon();
	    }
	    powerPort1.setShowWithParent(true);
	     if(devgetData.value.values[1].equals("2")) {
		 powerPort2.setAlarmIcon();
	    }
	    else {
		powerPort2.setNormalIcon();
	    }
	    powerPort2.setShowWithParent(true);
	}
	else{
	    // If the power get fails, both power ports show alarm, while the run port keeps the icon
	    // it had before.
	    powerPort1.setAlarmIcon();
	    powerPort1.setShowWithParent(true);
	    powerPort2.setAlarmIcon();
	    powerPort2.setShowWithParent(true);
		}
	
	/** 获取告警*/
	int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(getOlt().getNodeInfo().getId(), -1);
	// Index 0 of the counts is never checked. So {5,0,0,0,0} leaves the alarm port normal, while
	// {0,0,0,0,1} sets it to alarm.
	if(alarmSum[4]>0 || alarmSum[3]>0|| alarmSum[2]>0|| alarmSum[1]>0){
	    alarmPort.setAlarmIcon();
            alarmPort.setShowWithParent(true);
	}else{
	    alarmPort.setNormalIcon();
            alarmPort.setShowWithParent(true);
	}
	
	
	/**
	 * 获取端口信息,流程为：
	 * 1.从snmp获取所有的端口信息
	 * 2.更新端口状态
	 * 
	 */
	StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        int result = 1;
        result = DesSnmpBasic.snmpGetBulk(
        	getOlt().getNodeInfo().getId(), 
        	SNMPRMId.IfTable, 
        	new StrNameValueType(new String[]{}, new String[]{}), 
        	new String[]{"ifIndex", "ifOperStatus"},
        	getData);
        
        if(result == 0) {
            Debugger.getLogger().logDebug("AbstractConfiguration::refresh:"
                    + "DesSnmpBasic.snmpGetBulk receive OK! ");
            StrNameValueType[] data = getData.value;
            ShelfItem port;
            for (int i = 0; i < data.length; i++) {
        	// ifIndex is used as the port key, so ifIndex 3 updates data port 3. Rows with no such
        	// port are skipped, and a non-numeric ifIndex throws NumberFormatException out of
        	// refresh.
        	port = getPortGroup().ports.get(new Integer(data[i].values[0]));
        	if(port != null) {
        	    // IF-MIB ifOperStatus up(1) gives normal and down(2) gives alarm; any other status
        	    // leaves the icon as it was.
        	    if(Integer.valueOf(data[i].values[1]).intValue() == 1){
        		port.setNormalIcon();
        		port.setShowWithParent(true);
        	    }
        	    else if(Integer.valueOf(data[i].values[1]).intValue() == 2){
        		port.setAlarmIcon();
        		port.setShowWithParent(true);
        	    }
        	}
            }
        } else {
            // Trace: if both gets fail on three refreshes in a row, flag goes 1, 2, 3 and only the
            // third sets every port to alarm. When the power get succeeds each time, flag drops to
            // 0 first and never passes 1.
            flag++;
            if(flag > 2) {
                Collection col = getPortGroup().ports.values();
                Iterator it = col.iterator();
                while(it.hasNext()) {
                    ShelfItem port = (ShelfItem)it.next();
                    port.setAlarmIcon();
                    port.setShowWithParent(true);
                } 
                return;
            }
        }
    }

}
