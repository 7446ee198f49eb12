/*
 * Supplies the 3028GPT panel view: a 1018 by 150 size, a background image and a
 * Sicom3028GPTPortGroup, with refresh setting each port's icon from the interface table. Offline
 * nodes and failed bulk reads turn every port to alarm. On success each row's ifIndex picks the
 * port with that key, ifOperStatus picks normal or alarm, and ifDescr picks an icon variant by
 * substring.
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

public class Sicom3028GPTConfiguration extends AbstractConfiguration {

	private AbstractPortGroup portGroup = new Sicom3028GPTPortGroup(
			"port group", 28, 55, 25, 1, new Point(0, 0));

	private int X_DIMENSION = 1018;
	private int Y_DIMENSION = 150;

	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator() + "3028GPT.jpg";

	public Sicom3028GPTConfiguration(OltNode olt) {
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

	public int getHigh() {
		return Y_DIMENSION;
	}

	public int getWide() {
		return X_DIMENSION;
	}

	/**
	 * 重置所有端口状态
	 * 
	 */
	public void refresh() {
		// An offline node gets no SNMP request; every port is set to alarm and the method returns.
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
		// Only a return of 0 counts as success; the loop reads values[0] as ifIndex, values[1] as
		// ifOperStatus and values[2] as ifDescr.
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
				SNMPRMId.IfTable, new StrNameValueType(new String[]{}, new String[]{}),
				new String[]{"ifIndex", "ifOperStatus", "ifDescr"}, getData);
		if (result == 0) {
			Debugger.getLogger().logDebug(
					"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;

			for (int i = 0; i < data.length; i++) {
				// ifindex
				ShelfItem port = getPortGroup().ports.get(new Integer(
						data[i].values[0]));
				// Interfaces with no port under their index are skipped.
				if (port == null)
					continue;
				if (Integer.valueOf(data[i].values[1]) == 1) {// 1-up;2-down
					// The substring tests run in order and the first match wins: a description
					// containing "M-S" or "S-S" gets the "FX" variant, one holding both "FX" and
					// "GX" also gets "FX", and only descriptions matching none use the plain icon.
					if (data[i].values[2].contains("FX")
							|| data[i].values[2].contains("S-S")
							|| data[i].values[2].contains("M-S")) {
						port.getBound();
						port.setNormalIcon("FX");
					} else if (data[i].values[2].contains("GX")) {
						port.getBound();
						port.setNormalIcon("GX");
					} else if (data[i].values[2].contains("MX")) {
						port.getBound();
						port.setNormalIcon("MX");
					} else {
						port.setNormalIcon();
					}
					port.setShowWithParent(true);
				} else if (Integer.valueOf(data[i].values[1]) == 2) {
					// The down branch repeats the same substring order for the alarm variants;
					// status values other than 1 and 2 leave the icon unchanged.
					if (data[i].values[2].contains("FX")
							|| data[i].values[2].contains("S-S")
							|| data[i].values[2].contains("M-S")) {
						port.getBound();
						port.setAlarmIcon("FX");
					} else if (data[i].values[2].contains("GX")) {
						port.getBound();
						port.setAlarmIcon("GX");
					} else if (data[i].values[2].contains("MX")) {
						port.getBound();
						port.setAlarmIcon("MX");
					} else {
						port.setAlarmIcon();
					}
					port.setShowWithParent(true);
				}

			}
		} else {
			/**
			 * 设置所有端口为异常状态
			 */
			Collection<ShelfItem> col = getPortGroup().ports.values();
			// Any non-zero result paints every port with the no-argument alarm icon.
			Iterator<ShelfItem> it = col.iterator();
			while (it.hasNext()) {
				ShelfItem port = it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
		}

	}
}
