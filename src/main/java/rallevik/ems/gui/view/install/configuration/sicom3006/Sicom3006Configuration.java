/*
 * Describes the SICOM3006 shelf: a 193 by 388 pixel background, six ports laid out by
 * Sicom3006PortGroup from (22,210), and a refresh that colours each port from the device's
 * interface table. refresh first checks whether the OLT node is online. It then fetches ifIndex,
 * ifOperStatus and ifDescr by SNMP bulk get and maps each row onto the port stored under that
 * index in the group's ports map.
 */
package rallevik.ems.gui.view.install.configuration.sicom3006;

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

/**
 * 配置信息
 * 
 * 
 */

public class Sicom3006Configuration extends AbstractConfiguration {

    private AbstractPortGroup portGroup = new Sicom3006PortGroup("port group",6,24,35,1,new Point(22,210));
    
    // 3006背景图所占据的大小
    private int X_DIMENSION = 193;

    private int Y_DIMENSION = 388;
    
    private String bkImagePath = getImagePath()+FileHelper.getPathSeparator()+"background"+
    										FileHelper.getPathSeparator()+"SICOM3006.png";

    public Sicom3006Configuration(OltNode olt) {
        super(olt);
    }

    public String getBkImagePath() {
    	System.out.println(System.getProperty("user.dir"));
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
		// An offline OLT is not queried; every port is drawn in alarm state instead.
		if (!((OltObject) this.getOlt().getNodeInfo()).isOnlined()) {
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

		// A return value of 0 means the bulk get succeeded; any other value falls to the branch
		// that marks every port as alarmed. Each returned row carries its values in the order the
		// columns are requested here.
		result = DesSnmpBasic.snmpGetBulk(this.getOlt().getNodeInfo().getId(),
				SNMPRMId.IfTable, new StrNameValueType(new String[0], new String[0]),
				new String[] { "ifIndex", "ifOperStatus", "ifDescr" }, 
				getData);
		if (result == 0) {
			Debugger.getLogger().logDebug(
					"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");

			StrNameValueType[] data = getData.value;
			for (int i = 0; i < data.length; i++) {
				// The ifIndex string is parsed as the map key, so a non-numeric value throws
				// NumberFormatException; rows with no matching port are skipped.
				ShelfItem port = this.getPortGroup().ports
						.get(new Integer(data[i].values[0]));
				if (port != null) {
					// 端口状态上／下
					
					if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
						// Status 1 (up in the IF-MIB) shows the normal icon; descriptions
						// containing FX, S-S, M-S or MX all select the "FX" icon variant, and any
						// other description selects the plain icon.
						if (data[i].values[2].contains("FX")||data[i].values[2].contains("S-S")||data[i].values[2].contains("M-S")) {
							port.getBound();
							port.setNormalIcon("FX");
						} else if (data[i].values[2].contains("MX")) {
							port.getBound();
							port.setNormalIcon("FX");
						} else {
							port.setNormalIcon();
						}
						port.setShowWithParent(true);
					} else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
						// Status 2 (down) mirrors this with alarm icons; any other status leaves
						// the port's icon as it was.
						if (data[i].values[2].contains("FX")||data[i].values[2].contains("S-S")||data[i].values[2].contains("M-S")) {
							port.getBound();
							port.setAlarmIcon("FX");
						} else if (data[i].values[2].contains("MX")) {
							port.getBound();
							port.setAlarmIcon("FX");
						} else {
							port.setAlarmIcon();
						}
						port.setShowWithParent(true);
					} 
				}
			}
		} else {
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
