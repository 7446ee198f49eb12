/*
 * Draws a device panel over a background image and keeps its port icons in line with SNMP data.
 * The constructor starts every port in alarm. Each refresh shows every port in alarm while the
 * node is offline. Otherwise it maps the master and backup power states to ports 201 and 202,
 * marks run indicator 200 normal, and bulk-reads ifIndex and ifOperStatus to set each matching
 * data port. The flag field persists across refresh calls as a failure count.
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
 * 8500 单板盒子的图形大小
 */
public class Aquam8512A3G9TConfiguration extends AbstractConfiguration {

	// 端口组
	private AbstractPortGroup portGroup = new Aquam8512A3G9TPortGroup("port group", 12, 35, 12, 1,
			new Point(79, 220));
	// 8500 盒子图形大小
	private int X_DIMENSION = 410;
	private int Y_DIMENSION = 310;
	// 背景图
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator() + "background"
	+ FileHelper.getPathSeparator() + "8512A-3G9T.png";

	public Aquam8512A3G9TConfiguration(OltNode olt) {
		super(olt);
		// portGroup is already built by its field initializer here. Every port starts in alarm
		// until a refresh succeeds for it.
		Collection col = getPortGroup().ports.values();
		ShelfItem port;
		for(Iterator it=col.iterator();it.hasNext();)
		{
			port = (ShelfItem) it.next();
			port.setAlarmIcon();
			port.setShowWithParent(true);
		}
	}

	/**
	 * 获取背景图文件路径
	 */
	@Override
	public String getBkImagePath() {
		return bkImagePath;
	}

	/**
	 * 获取端口组
	 */
	@Override
	public AbstractPortGroup getPortGroup() {
		return portGroup;
	}

	/**
	 * 获取图形高度
	 */
	@Override
	public int getHigh() {
		return Y_DIMENSION;
	}

	/**
	 * 获取图形宽度
	 */
	@Override
	public int getWide() {
		return X_DIMENSION;
	}

	/**
	 * Row index for the device get: this node's id, as an unsigned value under rallevikDevNEId.
	 */
	private SNMP_NameValueType getIndex() {
		return new SNMP_NameValueType(new String[]{"rallevikDevNEId"}, new Object[]{new UInteger(getOlt().getNodeInfo().getId())}); 
	 }
	/**
	 * Counts failed interface-table reads between successful power-state reads; only the
	 * power-read success branch sets it back to 0.
	 */
	private int flag = 0;
	@Override
	public void refresh(){
		
		if (!((OltObject)getOlt().getNodeInfo()).isOnlined()) {
	  		Collection col = getPortGroup().ports.values();
			ShelfItem port;
			for(Iterator it=col.iterator();it.hasNext();)
			{
				port = (ShelfItem) it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
	  	}
	  	
	  	int result0=1;
	    StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder(); 
	    
	    String[] fieldnames = new String[]{"rallevikDevMasterPowerState","rallevikDevBackupPowerState"};
	    // The row is indexed by this node's id. The two returned values follow fieldnames order:
	    // master first, then backup.
	    result0 = DesSnmpBasic.snmpGet(getOlt().getNodeInfo().getId(),SNMPRMId.OLTEquip,SnmpDataTypeHelper.convertSNMPDataType(getIndex()),fieldnames,devgetData);

	  	    	   
	    ShelfItem powerPort1=getPortGroup().ports.get(201);
	    ShelfItem powerPort2=getPortGroup().ports.get(202);
	    // In this layout the run indicator is keyed 200. It turns normal only after a successful
	    // power read; a failed read leaves its icon as it was.
	    ShelfItem runPort=getPortGroup().ports.get(200);

	    if (result0 == 0) {
	    	flag = 0;
		  	runPort.setNormalIcon();
		  	runPort.setShowWithParent(true);
		  	// "2" means alarm for the master supply on port 201; any other value shows normal.
		  	if (devgetData.value.values[0].equals("2")) {
		  	   	powerPort1.setAlarmIcon();
		  	}
		  	else {
		  		powerPort1.setNormalIcon();
		  	}
		  	powerPort1.setShowWithParent(true);
		  	
		  	if (devgetData.value.values[1].equals("2")) {
		  		powerPort2.setAlarmIcon();
		  	}
		  	else {
		  		powerPort2.setNormalIcon();
		  	}
		  	powerPort2.setShowWithParent(true);

	    } 
	    else {
	    	powerPort1.setAlarmIcon();
	    	powerPort1.setShowWithParent(true);
	    	powerPort2.setAlarmIcon();
	    	powerPort2.setShowWithParent(true);
	    }

			
	  	StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;

		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable,
			new StrNameValueType(new String[] {}, new String[] {}),
			new String[] {"ifIndex","ifOperStatus"}, getData);
		
		if(result == 0)
		{
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
			// 设置每一个端口的状态					
			for(int i=0;i<data.length;i++)
	        {
				// new Integer parses the ifIndex string, so a non-numeric value throws
				// NumberFormatException and ends this refresh. Rows whose ifIndex matches no port
				// key are skipped.
				ShelfItem port =  getPortGroup().ports.get(new Integer(data[i].values[0]));
				if(port!=null)
				{	
					if(Integer.valueOf(data[i].values[1]).intValue()==1){   //up
						port.setNormalIcon();
						port.setShowWithParent(true);
					}
					else if (Integer.valueOf(data[i].values[1]).intValue()==2){
						// Status 2 sets alarm; other values, such as 3, leave the icon as it was.
						port.setAlarmIcon();						
						port.setShowWithParent(true);
					}

						
				}
			}
		}
		else {
			flag ++;

			// Example: with the power read failing as well, the third failed table read in a row
			// makes flag 3 and turns every port to alarm. A successful power read each time keeps
			// flag at 1 at most.
			if(flag>2){
				// 查询端口状态不成功，端口显示为告警图标
				Collection col = getPortGroup().ports.values();
				ShelfItem port;
				for(Iterator it=col.iterator();it.hasNext();)
				{
					port = (ShelfItem) it.next();
					port.setAlarmIcon();
					port.setShowWithParent(true);
				}
				return;
			}
		}
	}


}
