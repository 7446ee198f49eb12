/*
 * Draws an MSR3020 device panel: it gives a background image path, a fixed 792 by 110 size and a
 * two-port group. refresh() first checks whether the node's OltObject is online. Offline nodes,
 * and SNMP reads that fail, mark every port with the alarm icon. A good bulk read of ifIndex and
 * ifOperStatus sets the icons row by row.
 */
package rallevik.ems.gui.view.install.configuration.H3C;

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

public class H3CMSR3020Configuration extends AbstractConfiguration {
	/**
	 * Arguments are name, txPortCount 24, port width 35, height 24, first logical index 1 and
	 * start point (20,0); H3CMSR3020PortGroup.initPorts moves the start Point it receives.
	 */
	private AbstractPortGroup portGroup = new H3CMSR3020PortGroup("port group", 24, 35, 24, 1, new Point(20, 0));

	private int X_DIMENSION  = 792;
	private int Y_DIMENSION  = 110;
	/**
	 * Field initializers run after super(olt), so getImagePath() is called only once the base
	 * constructor has finished.
	 */
	private String bkImagePath =  getImagePath() + FileHelper.getPathSeparator() 
								+ "background" + FileHelper.getPathSeparator() 
								+ "MSR3020.jpg";

	public H3CMSR3020Configuration(OltNode olt) {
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
	
	public void refresh(){
		// An offline node gets no SNMP query; every port is shown with the alarm icon instead.
		if(!((OltObject)this.getOlt().getNodeInfo()).isOnlined()){
			Collection col = this.getPortGroup().ports.values();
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
		// A return value of 0 means success; any other value leads to the else branch, which
		// alarms every port.
		result = DesSnmpBasic.snmpGetBulk(
				this.getOlt().getNodeInfo().getId(),
				SNMPRMId.IfTable,
				new StrNameValueType(new String[] {}, new String[] {}),
				new String[] { "ifIndex", "ifOperStatus" }, getData);
		if (result == 0) {
			Debugger.getLogger().logDebug(
					"AbstractConfiguration::refresh:"
							+ "DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType data[] = getData.value;
			// Rows before index 2 are skipped. Each later row maps ifIndex minus 2 to a port, so
			// ifIndex 3 with ifOperStatus 1 gives port 1 the normal icon. Statuses other than 1
			// and 2 leave the icon unchanged, and indexes with no port are ignored.
			for (int i = 2; i < data.length; i++) {
				int index = new Integer(data[i].values[0]).intValue() - 2;
				ShelfItem port = this.getPortGroup().ports.get(index);
				if (port != null) {
					// enable
					if(Integer.valueOf(data[i].values[1]).intValue() == 1){
						port.setNormalIcon();
						port.setShowWithParent(true);
					}
					// disable
					else if(Integer.valueOf(data[i].values[1]).intValue() == 2){
						port.setAlarmIcon();
						port.setShowWithParent(true);
					}
				}
			}
			return;
		}else{
			Collection col = this.getPortGroup().ports.values();
			Iterator it = col.iterator();
			while (it.hasNext()) {
				ShelfItem port = (ShelfItem) it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
		}
	}
}
