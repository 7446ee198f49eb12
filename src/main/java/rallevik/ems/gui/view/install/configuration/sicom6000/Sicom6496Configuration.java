/*
 * Shows a shelf with 48 port positions over a fixed background and colours them from the SNMP
 * interface table. The constructor builds a Sicom6496PortGroup anchored at (220,270), with 35 by
 * 24 ports numbered from 1. refresh bulk-reads ifIndex and ifOperStatus and finds each row's port
 * through its ifIndex key.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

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
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom6496Configuration extends AbstractConfiguration {

	
	private AbstractPortGroup portGroup;
	
	private int X_DIMENSION = 1018;
	
	private int Y_DIMENSION = 428;
	
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
									+ "background" + FileHelper.getPathSeparator()
									+ "6496_24GX_4GE.gif";
	
	public Sicom6496Configuration(OltNode olt){
		super(olt);
		this.portGroup = new Sicom6496PortGroup("port group", 24, 35, 24, 1, new Point(220,270));		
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

	public void refresh() {
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(), SNMPRMId.IfTable, 
				new StrNameValueType(new String[]{}, new String[]{}), new String[]{"ifIndex", "ifOperStatus"}, getData);
		if(result == 0) {
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
			for(int i = 0; i < data.length; i++) {
				// Rows whose ifIndex has no port are ignored, for example 25 to 64, which the port
				// group skips when it starts at 1. A non-numeric ifIndex or status throws
				// NumberFormatException out of refresh.
				ShelfItem port = getPortGroup().ports.get(new Integer(data[i].values[0]));
				if(port != null) {
					// Status 1 shows the normal icon and 2 the alarm icon. Any other value changes
					// nothing for that port.
					if(Integer.valueOf(data[i].values[1]).intValue() == 1) {
						port.setNormalIcon();
						port.setShowWithParent(true);
					}else if(Integer.valueOf(data[i].values[1]).intValue() == 2) {
						port.setAlarmIcon();
						port.setShowWithParent(true);
					}
				}
			}
			System.out.println(); 
		}else {			
			// A single failed read marks every port as alarmed at once, with no count of earlier
			// failures.
			Collection col = this.getPortGroup().ports.values();
			Iterator it = col.iterator();
			while(it.hasNext()) {
				ShelfItem port = (ShelfItem)it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}			
		}
		
	}

}
