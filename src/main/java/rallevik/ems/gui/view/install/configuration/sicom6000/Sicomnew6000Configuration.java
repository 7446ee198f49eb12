/*
 * Shows a shelf of 28 ports in four slots and paints each port from SNMP interface-table data. The
 * constructor builds a Sicomnew6000PortGroup whose port keys are ifIndex values 1–28 and whose
 * slot items use keys 101–104, then runs myinit once to set icons from ifDescr. Each refresh call
 * then reads ifOperStatus as well and switches ports between normal and alarm icons. The flag
 * counter, shared across refresh calls, turns every item to an alarm icon once too many reads in a
 * row have failed.
 */
package rallevik.ems.gui.view.install.configuration.sicom6000;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.Iterator;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicomnew6000Configuration extends AbstractConfiguration {
	private AbstractPortGroup portGroup;
	/**
	 * Width and height of the view, returned by getWide and getHigh.
	 */
	private int X_DIMENSION = 558, Y_DIMENSION = 455;
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator()
			+ "new6000withoutsolt.gif";
	private String[] descarray;
	/**
	 * Counts refresh calls in a row whose SNMP read failed. A successful read sets it back to 0.
	 */
	private int flag = 0;// 假如得不到offine的情况，则置为全部不能用

	public Sicomnew6000Configuration(OltNode olt) {
		super(olt);
		// 28 ports of 35 by 24, starting at key 1. Starting at 1 is what makes a port's key equal
		// to its ifIndex and lets the slot lookup below work out key = (ifIndex - 1) / 8 + 101.
		portGroup = new Sicomnew6000PortGroup("port group", 28, 35, 24, 1,
				new Point(120, -18));
		myinit();
	}

	/**
	 * Called once from the constructor. The SNMP result code is not checked, so the loop runs over
	 * whatever rows the holder contains.
	 */
	public void myinit() {
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		// 先初始化，读点的描述
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
				SNMPRMId.IfTable, new StrNameValueType(
						new String[] {}, new String[] {}), new String[] {
						"ifIndex", "ifDescr" },
				getData);
		// descarray has one entry per returned row, indexed by row order rather than by ifIndex.
		// Rows whose ifIndex has no port leave their entry null.
		StrNameValueType[] data = getData.value;
		// 记录所有ModeCard的description
		descarray = new String[data.length];
		for (int i = 0; i < data.length; i++) {

			// 判断是否端口满足条件
			if ((new Integer(data[i].values[0]).intValue() - 1) % 8 == 0// 8的整倍数（1 9
																		// 17 等是每模块槽位的端口）
					&& (new Integer(data[i].values[0]).intValue() - 1) / 8 < 4) {
				// Only ifIndex 1, 9, 17 and 25 (the first port of each slot of eight) get here.
				// They map to slot keys 101, 102, 103 and 104, e.g. 17 gives (16 / 8) + 1 + 100 =
				// 103, so that slot's outline is shown.
				ShelfItem slot = getPortGroup().ports.get((new Integer(
						data[i].values[0]).intValue() - 1) / 8 + 1 + 100);
				slot.setShowWithParent(true);
			}
			int portIndex = new Integer(data[i].values[0]);
			ShelfItem port = getPortGroup().ports.get(portIndex);

			// Rows for interfaces that have no drawn port, e.g. ifIndex 40, are ignored.
			if (port == null) {
				continue;
			}

			String desc = data[i].values[1].trim();
			descarray[i] = desc;
			// The checks run in order, so a description containing both "GX" and "SE" gets the GX
			// icon.
			if (desc.contains("Giga") || desc.contains("GX")) {
				// The (-1, -4) shift is applied to originalBound(port) rather than to the current
				// bound, so repeated calls place the port at the same spot.
				Rectangle2D bound = originalBound(port);
				port.setBound(new Rectangle2D.Double(bound.getX() - 1, bound
						.getY() - 4, bound.getWidth(), bound.getHeight()));
				port.setNormalIcon("GX");

			} else {
				if (desc.contains("SE")) {
					Rectangle2D bound = originalBound(port);
					port.setBound(new Rectangle2D.Double(bound.getX() - 1, bound
							.getY() - 4, bound.getWidth(), bound.getHeight()));
					port.setNormalIcon("SE");
				}else if (desc.contains("FX")) {
						Rectangle2D bound = originalBound(port);
						port.setBound(new Rectangle2D.Double(bound.getX() - 1, bound
								.getY() - 4, bound.getWidth(), bound.getHeight()));
						port.setNormalIcon("FX");
			
			} else {
					port.setNormalIcon();

				}
			}
			port.setShowWithParent(true);
		}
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

	/**
	 * Reads ifIndex, ifOperStatus and ifDescr, in that column order; values[1] is the status and
	 * values[2] the description.
	 */
	public void refresh() {
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		// 读端口的运行状态
		result = DesSnmpBasic.snmpGetBulk(getOlt().getNodeInfo().getId(),
				SNMPRMId.IfTable, new StrNameValueType(
						new String[] {}, new String[] {}), new String[] {
						"ifIndex", "ifOperStatus", "ifDescr" },
				getData);
		if (result == 0) {
			flag = 0;
			Debugger.getLogger().logDebug(
					"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
			for (int i = 0; i < data.length; i++) {

				// 判断是否端口满足条件
				if ((new Integer(data[i].values[0]).intValue() - 1) % 8 == 0// 8的整倍数（
																			// 1
																			// 9
																			// 17
																			// 等是每模块槽位的端口）
						&& (new Integer(data[i].values[0]).intValue() - 1) / 8 < 4) {
					ShelfItem slot = getPortGroup().ports.get((new Integer(
							data[i].values[0]).intValue() - 1) / 8 + 1 + 100);
					// On each successful read the four slot items are set back to their normal
					// icon and shown.
					slot.setNormalIcon();
					slot.setShowWithParent(true);
				}
				int portIndex = new Integer(data[i].values[0]);
				ShelfItem port = getPortGroup().ports.get(portIndex);

				if (port == null) {
					continue;
				}

				// An ifOperStatus of 1 (up) gives the same type-based normal icons as myinit.
				if (Integer.valueOf(data[i].values[1]).intValue() == 1) {

					String desc = data[i].values[2].trim();
					if (desc.contains("Giga") || desc.contains("GX")) {
						Rectangle2D bound = originalBound(port);
						port.setBound(new Rectangle2D.Double(bound.getX() - 1,
								bound.getY() - 4, bound.getWidth(), bound
										.getHeight()));
						port.setNormalIcon("GX");
					} else {
						if (desc.contains("SE")) {
							Rectangle2D bound = originalBound(port);
							port.setBound(new Rectangle2D.Double(bound.getX() - 1 ,
									bound.getY() - 4, bound.getWidth(), bound
											.getHeight()));
							port.setNormalIcon("SE");
						}else if(desc.contains("FX")) {
								Rectangle2D bound = originalBound(port);
								port.setBound(new Rectangle2D.Double(bound.getX() - 1,
										bound.getY() - 4, bound.getWidth(), bound
												.getHeight()));
								port.setNormalIcon("FX");
				
						}else {
							port.setNormalIcon();

						}
					}
				} else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
					// An ifOperStatus of 2 (down) gives type-based alarm icons.
					String desc = data[i].values[2].trim();
					if (desc.contains("Giga") || desc.contains("GX")) {
						Rectangle2D bound = originalBound(port);
						port.setBound(new Rectangle2D.Double(bound.getX() - 1,
								bound.getY() - 4, bound.getWidth(), bound
										.getHeight()));
						port.setAlarmIcon("GX");
					} else if (desc.contains("SE")) {
						// A down SE port is left as it was: no icon change and no
						// setShowWithParent call.
						continue;
					} else if (desc.contains("FX")) {
						Rectangle2D bound = originalBound(port);
						port.setBound(new Rectangle2D.Double(bound.getX() - 1, bound
								.getY() - 4, bound.getWidth(), bound.getHeight()));
						port.setAlarmIcon("FX");

					} else {
						port.setAlarmIcon();
					}
				}
				// Any other status value leaves the icon unchanged but still shows the port.
				port.setShowWithParent(true);
			}
		} else {
			// Failures 1 to 5 change nothing on screen. From the sixth failure in a row onward,
			// every item in the group, slot outlines included, is set to the alarm icon on each
			// call.
			flag++;
			if (flag > 5) {
				Collection col = portGroup.ports.values();
				for (Iterator it = col.iterator(); it.hasNext();) {
					ShelfItem port = (ShelfItem) it.next();
					port.setAlarmIcon();
					port.setShowWithParent(true);
				}
				return;
			}
		}
	}
}
