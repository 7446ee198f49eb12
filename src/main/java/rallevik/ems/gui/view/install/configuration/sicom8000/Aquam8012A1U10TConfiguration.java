/*
 * Shows the Aquam8012A-1U-10T panel, a 1010 by 110 image, and updates its port icons from the
 * device. Ports come from Aquam8012A1U10TPortGroup, and the constructor sets them all to the alarm
 * icon. Each refresh() reads the two power states with an SNMP get. It then reads ifIndex,
 * ifOperStatus and ifType for every interface with a bulk get and updates only the Ethernet rows.
 * No alarm counts are read here.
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
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * Aquam8012A-1U-10T的配置整合类
 */
public class Aquam8012A1U10TConfiguration extends AbstractConfiguration {

    /**
     * Ports are 35 by 12 and laid out from the origin (0, 0), numbered from 1.
     */
    private AbstractPortGroup portGroup = new Aquam8012A1U10TPortGroup("port group", 
                                                                       12, 
                                                                       35, 
                                                                       12, 
                                                                       1, 
                                                                       new Point(0, 0));
    
    private int X_DIMENSION = 1010;
    private int Y_DIMENSION = 110;
    
    private String bkImagePath = getImagePath() 
            + FileHelper.getPathSeparator()
            + "background" 
            + FileHelper.getPathSeparator() 
            + "8012A-1U-10T.png";
    /**
     * Counts failed bulk gets across refreshes. A successful power get resets it to 0.
     */
    private int flag = 0;
    
    public Aquam8012A1U10TConfiguration(OltNode olt) {
	super(olt);
	
	// Java runs the field initializers once super(olt) returns, so portGroup exists here. Every
	// port begins on the alarm icon.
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
     * Index row for the device get: the node id as an unsigned rallevikDevNEId.
     */
    private SNMP_NameValueType getIndex(){
	return new SNMP_NameValueType(
		new String[]{"rallevikDevNEId"},
		new Object[]{new UInteger(getOlt().getNodeInfo().getId())});
    }
    
    @Override
    public void refresh() {
	// The node info must be an OltObject. When the node is offline no query is made: all ports go
	// to alarm and refresh stops, leaving flag as it is.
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
        
	// A 0 result counts as success. The reply's values then follow fieldnames: master power at
	// index 0 and backup power at index 1.
	result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(), 
                SNMPRMId.OLTEquip, 
                SnmpDataTypeHelper.convertSNMPDataType(getIndex()), 
                fieldnames, 
                devgetData);	
	
	// Ports are fetched by fixed keys: 201 and 202 for power, 204 for run.
	ShelfItem powerPort1 = getPortGroup().ports.get(201);
	ShelfItem powerPort2 = getPortGroup().ports.get(202);
	ShelfItem ringPort  = getPortGroup().ports.get(203);
	ShelfItem runPort  = getPortGroup().ports.get(204);
	        	
	if(result0==0){
	    flag = 0;
	    runPort.setNormalIcon();
	    runPort.setShowWithParent(true);
	    // Power state "2" selects alarm; any other string selects normal.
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
	    // A failed power get marks both power ports as alarm and leaves the run port's icon
	    // unchanged.
	    powerPort1.setAlarmIcon();
	    powerPort1.setShowWithParent(true);
	    powerPort2.setAlarmIcon();
	    powerPort2.setShowWithParent(true);
	}
	
	
	/**
	 * 获取端口信息,流程为：
	 * 1.从snmp获取所有的端口信息
	 * 2.更新端口状态
	 * 
	 */
	StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
        int result = 1;
        // ifType is requested as a third column so that non-Ethernet rows can be skipped.
        // values[0], [1] and [2] hold ifIndex, ifOperStatus and ifType.
        result = DesSnmpBasic.snmpGetBulk(
        	getOlt().getNodeInfo().getId(), 
        	SNMPRMId.IfTable, 
        	new StrNameValueType(new String[]{}, new String[]{}), 
        	new String[]{"ifIndex", "ifOperStatus", "ifType"},
        	getData);
        
        if(result == 0) {
            Debugger.getLogger().logDebug("AbstractConfiguration::refresh:"
                    + "DesSnmpBasic.snmpGetBulk receive OK! ");
            StrNameValueType[] data = getData.value;
            ShelfItem port;
            int type;
            for (int i = 0; i < data.length; i++) {
        	// A non-numeric ifType or ifIndex throws NumberFormatException out of refresh.
        	type = new Integer(data[i].values[2]);
        	// 电口	ethernetCsmacd(6)
        	if(type == 6) {
        	    // Ethernet ifIndex values are offset by 1000000 from the port keys, so ifIndex
        	    // 1000003 updates port 3. A result with no matching port is skipped.
        	    int num = new Integer(data[i].values[0]).intValue() - 1000000;
        	    port = getPortGroup().ports.get(num);
        	    if(port != null) {
        		// IF-MIB up(1) sets normal and down(2) sets alarm; other states keep the current
        		// icon.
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
            }
        } else {
            // After three failed bulk gets with no successful power get between them, flag reaches
            // 3 and every port goes to alarm. Failures at flag 1 or 2 change nothing.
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
