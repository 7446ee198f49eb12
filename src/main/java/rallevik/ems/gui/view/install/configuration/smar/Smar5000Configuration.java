/*
 * Draws the Smar5000 panel on a 1018x144 background with the port group's items and recolours them
 * on each refresh call. If the node is offline, refresh sets every item to alarm and stops.
 * Otherwise it walks the interface table by SNMP bulk get and maps each row's ifOperStatus onto
 * the item registered under that row's ifIndex. A single failed read marks every item as alarm at
 * once, with no retry counter.
 */
package rallevik.ems.gui.view.install.configuration.smar;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.util.Collection;
import java.util.Iterator;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Smar5000Configuration extends AbstractConfiguration {
	
		/**
		 * The group builds 24 front ports numbered from 1 and then four more items, so the keys
		 * run from 1 to 28.
		 */
		private AbstractPortGroup portGroup = new Smar5000PortGroup(
		            "port group", 24, 35, 24, 1, new Point( -4, 22));
		
		private int X_DIMENSION = 1018;
		private int Y_DIMENSION = 144;
	
		private String bkImagePath = getImagePath()
		    + FileHelper.getPathSeparator() + "background"
		    + FileHelper.getPathSeparator()
		    + "smar5000.jpg";
	
	public Smar5000Configuration(OltNode olt) {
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
	
	@Override
	public void refresh() {
	    //如果设备监控为脱管状态，将所有的端口号显示为告警图标，
	    //并且不再做其它刷新操作.
	    boolean isOnlined = ( (OltObject) getOlt().getNodeInfo()).isOnlined();
	    if (!isOnlined) {
	        Collection col = getPortGroup().ports.values();
	        Iterator it = col.iterator();
	        while (it.hasNext()) {
	            ShelfItem port = (ShelfItem) it.next();
	
	            port.setAlarmIcon();
	            port.setShowWithParent(true);
	        }
	        return;
	    }
	
	    StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
	
	    int result = 1;
	
	    // A return value of 0 means success; each row then holds ifIndex and ifOperStatus as
	    // strings in that order.
	    result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
	                                      SNMPRMId.IfTable,
	                                      new StrNameValueType(new String[0],
	        new String[0]),
	        new String[] {"ifIndex", "ifOperStatus"},
	        getData);
	    if (result == 0) {
	        Debugger.getLogger().logDebug(
	            "AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
	
	        //遍历所有端口，根据其状态打上不同的标签
	        StrNameValueType[] data = getData.value;
	        for (int i = 0; i < data.length; i++) {
	            // Rows whose ifIndex matches none of keys 1 to 28 find no item and are skipped; a
	            // non-numeric index would throw NumberFormatException here.
	            ShelfItem port = getPortGroup().ports.get(new Integer(data[i].values[0]));
	
	            if (port == null) {
	                continue;
	            }
	
	            // Status 1 (up) shows normal and 2 (down) shows alarm; any other status leaves the
	            // icon as it was.
	            if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
	                port.setNormalIcon();
	                port.setShowWithParent(true);
	            }
	            else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
	                port.setAlarmIcon();
	                port.setShowWithParent(true);
	            }
	        }
	    }
	    else {
	        //获取数据失败，将所有的端口号都打上告警标签
	        Collection col = getPortGroup().ports.values();
	        Iterator it = col.iterator();
	        while (it.hasNext()) {
	            ShelfItem port = (ShelfItem) it.next();
	
	            port.setAlarmIcon();
	            port.setShowWithParent(true);
	        }
	    }
	}
}
