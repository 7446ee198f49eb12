/*
 * Shows live port status for a shelf drawn on a 163 by 379 panel over 3170.gif, using the ports
 * built by Sicom3170PortGroup. refresh reads interface states by SNMP and sets each matching
 * port's icon. If the node is offline or the read fails, every port is shown with the alarm icon
 * instead.
 */
package rallevik.ems.gui.view.install.configuration.sicom3170;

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

public class Sicom3170Configuration extends AbstractConfiguration {
	/**
	 * Created per instance with count 8, port size 24 by 35, first logical index 1 and origin (0,
	 * 0). Sicom3170PortGroup.initPorts does not read the count.
	 */
	private AbstractPortGroup portGroup = new Sicom3170PortGroup(
			"port group", 8, 24, 35, 1, new Point(0, 0));

	private int X_DIMENSION = 163;

	private int Y_DIMENSION = 379;

	/**
	 * Computed once per instance when the field initializers run, which in Java is after the
	 * superclass constructor returns.
	 */
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator() + "3170.gif";

	public Sicom3170Configuration(OltNode olt) {
		super(olt);
	}

	@Override
	public void refresh() {
		// An offline node is not queried. All ports are marked as alarmed and the method returns
		// early.
		if (!((OltObject) this.getOlt().getNodeInfo()).isOnlined()) {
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
		// Bulk-reads the ifIndex and ifOperStatus columns of the interface table into getData. A
		// result of 0 means success.
		result = DesSnmpBasic.snmpV1GetBulk(this.getOlt().getNodeInfo()
				.getId(), SNMPRMId.IfTable, new StrNameValueType(new String[0],
				new String[0]), new String[] { "ifIndex", "ifOperStatus" },
				getData);

		if (result == 0) {
			Debugger
					.getLogger()
					.logDebug(
							"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
			for (int i = 0; i < data.length; i++) {

				// The ports map is looked up with the ifIndex text converted to an Integer, so
				// rows whose index matches no key are ignored. A non-numeric value makes the
				// constructor throw NumberFormatException.
				ShelfItem port = this.getPortGroup().ports
						.get(new Integer(data[i].values[0]));
				if (port != null) {
					// In IF-MIB, ifOperStatus 1 means up and 2 means down. Any other status, such
					// as 3 for testing, leaves the port's icon as it was.
					if (Integer.valueOf(data[i].values[1]).intValue() == 1) {
						port.setNormalIcon();
						port.setShowWithParent(true);
					} else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
						port.setAlarmIcon();
						port.setShowWithParent(true);
					}
				}
			}
		} else {
			// Any non-zero result from the bulk read lands here and is shown the same way as an
			// offline node.
			Collection col = this.getPortGroup().ports.values();
			Iterator it = col.iterator();
			while (it.hasNext()) {
				ShelfItem port = (ShelfItem) it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
		}
	}

	@Override
	public String getBkImagePath() {
		// Prints the JVM working directory to standard output on every call.
		System.out.println(System.getProperty("user.dir"));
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
}
