/*
 * Builds the device view for one node of this switch family. The constructor reads the node's
 * device type code and picks the matching background image and port layout. On each call, refresh
 * checks that the node is online, reads both power states with one SNMP get, and sets the alarm
 * indicator from the alarm monitor's counts. It then walks the interface table and colours each
 * Ethernet port by its operational status. A failure counter kept across calls turns every port to
 * alarm after repeated failed reads.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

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
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * <p>Title: 3024GSConfiguation </p>
 *
 *
 */
public class Sicom3024GSConfiguration extends AbstractConfiguration {



	/**
	 * Default layout, kept when the device type code matches no case in the constructor; it is
	 * built before the constructor body runs and is replaced there for every known code.
	 */
	private AbstractPortGroup portGroup =
		new Sicom3024GSPortGroup(
			"port group",
			8736,
			35,
			24,
			1,
			new Point(138, 54));
	// 前导点坐标

	private int X_DIMENSION = 1018;
	// X维尺寸
	private int Y_DIMENSION = 198;

	/**
	 * Field initializers run after super(olt) returns, so getImagePath() is called on an already
	 * constructed base; the constructor may overwrite this path.
	 */
	private String bkImagePath =
		getImagePath()
			+ FileHelper.getPathSeparator()
			+ "background"
			+ FileHelper.getPathSeparator()
			+ "SICOM3024GS-4GX24GP"
			+ ".jpg";
	/**
	 * Failure counter shared across refresh calls; refresh compares it against 2.
	 */
	private int flag = 0;
	/**
	 * 构造函数
	 * @param olt OltNode olt对象
	 */
	public Sicom3024GSConfiguration(OltNode olt) {
		super(olt);
		int oltid = olt.getNodeInfo().getId();
		// The node id becomes a string key for the OLT registry, and the result is used at once,
		// so the node must already be known there.
		OltObject obj =
			DesOlt.createSingleton().getOltObject(oltid + "");
		int devicetype = obj.getDeviceType();

		// 根据设备类型选择背景图和端口布局
		switch (devicetype) {
			// Each group of case labels sets both the image and the layout, and passes the first
			// code of its group to the port group, which reads that argument as the model
			// selector; for example 8741 builds the same layout as 8735.
			case 8735 : //3024GS-4X24GP
			case 8741 :

				bkImagePath =
					getImagePath()
						+ FileHelper.getPathSeparator()
						+ "background"
						+ FileHelper.getPathSeparator()
						+ "SICOM3024GS-4X24GP"
						+ ".jpg";

				portGroup =
					new Sicom3024GSPortGroup(
						"port group",
						8735,
						35,
						24,
						1,
						new Point(138, 54));

				break;
			case 8736 : //3024GS-4GX24GP
			case 8742 :
			case 6294026 :

				bkImagePath =
					getImagePath()
						+ FileHelper.getPathSeparator()
						+ "background"
						+ FileHelper.getPathSeparator()
						+ "SICOM3024GS-4GX24GP"
						+ ".jpg";

				portGroup =
					new Sicom3024GSPortGroup(
						"port group",
						8736,
						35,
						24,
						1,
						new Point(138, 54));

				break;
			case 8737 : //3024GS-4X8GX16GP
			case 8743 :
			case 6294030 :

				bkImagePath =
					getImagePath()
						+ FileHelper.getPathSeparator()
						+ "background"
						+ FileHelper.getPathSeparator()
						+ "SICOM3024GS-4X8GX16GP"
						+ ".jpg";

				portGroup =
					new Sicom3024GSPortGroup(
						"port group",
						8737,
						35,
						24,
						1,
						new Point(138, 54));

				break;
			case 8738 : //3024GS-12GX16GP
			case 8745 :
			case 6294029 :

				bkImagePath =
					getImagePath()
						+ FileHelper.getPathSeparator()
						+ "background"
						+ FileHelper.getPathSeparator()
						+ "SICOM3024GS-12GX16GP"
						+ ".jpg";

				portGroup =
					new Sicom3024GSPortGroup(
						"port group",
						8738,
						35,
						24,
						1,
						new Point(138, 54));

				break;
			case 8739 : //3024GS-4X12GX12GP
			case 8744 :

				bkImagePath =
					getImagePath()
						+ FileHelper.getPathSeparator()
						+ "background"
						+ FileHelper.getPathSeparator()
						+ "SICOM3024GS-4X12GX12GP"
						+ ".jpg";

				portGroup =
					new Sicom3024GSPortGroup(
						"port group",
						8739,
						35,
						24,
						1,
						new Point(138, 54));

				break;
			case 8740 : //3024GS-16GX12GP
			case 8746 :

				bkImagePath =
					getImagePath()
						+ FileHelper.getPathSeparator()
						+ "background"
						+ FileHelper.getPathSeparator()
						+ "SICOM3024GS-16GX12GP"
						+ ".jpg";

				portGroup =
					new Sicom3024GSPortGroup(
						"port group",
						8740,
						35,
						24,
						1,
						new Point(138, 54));

				break;
			// Unknown codes keep the field defaults: the 4GX24GP image and the 8736 layout.
			default :
				break;
		}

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

	/**
	 * Index row for device-level queries, keyed by rallevikDevNEId and holding this node's id as an
	 * unsigned value.
	 */
	private SNMP_NameValueType getIndex() {
		return new SNMP_NameValueType(
			new String[] { "rallevikDevNEId" },
			new Object[] { new UInteger(getOlt().getNodeInfo().getId())});
	}

	@Override
	public void refresh() {

		//设备离线时所有端口显示告警
		if (!((OltObject) this.getOlt().getNodeInfo()).isOnlined()) {
			// When the node is offline every entry in the port map, indicators included, turns to
			// alarm and no SNMP request is made.
			Collection col = getPortGroup().ports.values();
			for (Iterator it = col.iterator(); it.hasNext();) {
				ShelfItem port = (ShelfItem) it.next();
				port.setAlarmIcon();
				port.setShowWithParent(true);
			}
			return;
		}

		// Keys 201 to 204 are the run, alarm and two power indicators that the port group adds
		// after the data ports.
		ShelfItem runPort = getPortGroup().ports.get(new Integer(201));
		ShelfItem alarmPort =
			getPortGroup().ports.get(new Integer(202));
		ShelfItem powerPort1 =
			getPortGroup().ports.get(new Integer(203));
		ShelfItem powerPort2 =
			getPortGroup().ports.get(new Integer(204));

		int result = 1;
		StrNameValueTypeHolder devgetData = new StrNameValueTypeHolder();
		String[] fieldnames =
			new String[] {
				"rallevikDevMasterPowerState",
				"rallevikDevBackupPowerState" };
		// A return of 0 means success and fills devgetData with one value per requested field in
		// request order: values[0] master power, values[1] backup power.
		result =
			DesSnmpBasic.snmpGet(
				this.getOlt().getNodeInfo().getId(),
				SNMPRMId.OLTEquip,
				SnmpDataTypeHelper.convertSNMPDataType(getIndex()),
				fieldnames,
				devgetData);

		// Node-wide counts with -1 as the second argument; only entries 1 to 4 are tested, so
		// entry 0 never raises the alarm indicator, and any one nonzero count does.
		int[] alarmSum = DesAlarmMonitor.getInstance().getAlarmCount(this.getOlt().getNodeInfo().getId(),-1);//获得告警统计信息
		if (alarmSum[4] > 0
			|| alarmSum[3] > 0
			|| alarmSum[2] > 0
			|| alarmSum[1] > 0) { //>0 表示有告警
			alarmPort.setAlarmIcon();
			alarmPort.setShowWithParent(true);
		} else {
			alarmPort.setNormalIcon();
			alarmPort.setShowWithParent(true);
		}
		// Only a successful power read resets the counter and lights the run indicator; on failure
		// the run indicator keeps its previous icon.
		if (result == 0) {
			flag = 0;
			runPort.setNormalIcon();
			runPort.setShowWithParent(true);
			//设置第一个电源口
			if (devgetData.value.values[0].equals("2")) {
				powerPort1.setAlarmIcon();
			} else {
				powerPort1.setNormalIcon();
			}
			powerPort1.setShowWithParent(true);
			if (devgetData.value.values[1].equals("2")) {
				powerPort2.setAlarmIcon();
			} else {
				powerPort2.setNormalIcon();
			}
			powerPort2.setShowWithParent(true);

		} else {  //电源灯全变成告警
			powerPort1.setAlarmIcon();
			powerPort1.setShowWithParent(true);
			powerPort2.setAlarmIcon();
			powerPort2.setShowWithParent(true);
		}

		StrNameValueType_ListHolder getData =
			new StrNameValueType_ListHolder();
		result =
			1;
		// Empty index arrays ask for the whole interface table; each row's values follow the field
		// order ifIndex, ifOperStatus, ifType.
		result =
			DesSnmpBasic.snmpGetBulk(
				this.getOlt().getNodeInfo().getId(),
				SNMPRMId.IfTable,
				new StrNameValueType(new String[] {}, new String[] {}),
				new String[] { "ifIndex", "ifOperStatus", "ifType"},
				getData);
		if (result == 0) {

			Debugger.getLogger().logDebug(
				"AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");

			StrNameValueType[] data = getData.value;

			for (int i = 0; i < data.length; i++) {

				//只处理 ifType 为 6 的以太网端口
				int type = new Integer(data[i].values[2]).intValue();
				// ifType 6 is the standard Ethernet interface type; all other rows are skipped.
				if (type == 6) {
					int num = new Integer(data[i].values[0]).intValue();
					// Indexes above 1000000 are shifted into the port-map range, e.g. 1000005
					// becomes port 5; an index with no entry in the map is ignored.
					if (num > 1000000) {
						num = num - 1000000;
					}
					ShelfItem port =
						getPortGroup().ports.get(
							new Integer(num));
					if (port != null) {
						// ifOperStatus 1 (up) shows normal and 2 (down) shows alarm; any other
						// status leaves the port as it was.
						if (new Integer(data[i].values[1]).intValue() == 1)
							//up
							{
							port.setNormalIcon();
							port.setShowWithParent(true);
						} else
							if (new Integer(data[i].values[1]).intValue() == 2)
								//down,错误
								{
							port.setAlarmIcon();
							port.setShowWithParent(true);
						}
					}
				}
			}

		} else {
			// A successful walk does not reset the counter, only a successful power read does; so
			// the panel goes all-alarm on the third refresh in a row where both reads fail.
			flag++;
			if (flag > 2) {
				Collection col = getPortGroup().ports.values();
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
