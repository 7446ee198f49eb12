/*
 * Supplies the RUBY3A panel view: a fixed 160 by 365 size, a background image path and a
 * RUBY3APortGroup, while refresh paints each port's icon from the device's interface table. When
 * the node is offline, or the bulk SNMP read does not return 0, every port is set to alarm. On a
 * successful read each row's ifIndex selects a port and the port ten keys above it, and both take
 * the normal or alarm icon from ifOperStatus.
 */
package rallevik.ems.gui.view.install.configuration.sicom3028;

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

public class Ruby3AConfiguration extends AbstractConfiguration{

	private AbstractPortGroup portGroup = new RUBY3APortGroup("port group",
			28, 55, 25, 1, new Point(0, 0));

	private int X_DIMENSION = 160;
	private int Y_DIMENSION = 365;

	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()+ "background" + FileHelper.getPathSeparator()
			+ "RUBY3A.jpg";
	
	public Ruby3AConfiguration(OltNode olt) {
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

	public void refresh() {
		// An offline node gets no SNMP request; all ports show the alarm icon and refresh returns
		// early.
		if (!((OltObject) getOlt().getNodeInfo()).isOnlined()) {
			Collection<ShelfItem> col = getPortGroup().ports.values();
			Iterator<ShelfItem> it = col.iterator();
			while (it.hasNext()) {
				ShelfItem port = it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
		}
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		// GetBulk方法请求
		int result = 1;
		// Only a return of 0 is treated as success; the loop below reads values[0] of each row as
		// the interface index and values[1] as its operational status.
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
				SNMPRMId.IfTable, new StrNameValueType(new String[]{}, new String[]{}),
				new String[]{"ifIndex", "ifOperStatus", "ifDescr"}, getData);
		if (result == 0) {
			Debugger.getLogger().logDebug(
					"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;

			for (int i = 0; i < data.length; i++) {

				// Both lookups parse values[0]; for example ifIndex 2 picks port 2 and also port
				// 12.
				ShelfItem port = getPortGroup().ports.get(new Integer(
						data[i].values[0]));// ifindex
				// 同一接口在 ifindex+10 处的端口
				ShelfItem portx = getPortGroup().ports.get(new Integer(
						data[i].values[0])
						+ 10);
				// A row with no port under its own index is skipped, even when a port exists at
				// index plus ten.
				if (port == null)
					continue;
				// Status values other than 1 and 2 leave both icons as they were, as do ports
				// absent from the reply.
				if (Integer.valueOf(data[i].values[1]) == 1) {// 1-up;2-down
					port.setNormalIcon();
					port.setShowWithParent(true);
					if (portx != null) {
						portx.setNormalIcon();
						portx.setShowWithParent(true);
					}
				} else if (Integer.valueOf(data[i].values[1]) == 2) {
					port.setAlarmIcon();
					port.setShowWithParent(true);
					if (portx != null) {
						portx.setAlarmIcon();
						portx.setShowWithParent(true);
					}
				}
			}

		} else {
			// 设置所有端口为异常状态
			Collection<ShelfItem> col = getPortGroup().ports.values();
			// Any non-zero result marks every registered port, indicators included, as alarm.
			Iterator<ShelfItem> it = col.iterator();
			while (it.hasNext()) {
				ShelfItem port = it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
		}

	}
}
