/*
 * Shows the CPU and memory utilization threshold form for the clicked node. It checks, in order,
 * that the device type is not on the rejection list, that the device is online and that it has no
 * current alarm of type code 102. It then does a live SNMP read of cpuUtilRateLimit and
 * memUtilRateLimit to confirm the device exposes them. The form opens only when that read succeeds
 * and the first returned value does not start with "No such object"; every other outcome ends in a
 * dialog.
 */
package rallevik.ems.gui.addon;

import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.alarm.AlarmConditionObject;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMgr;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.security.emsUser.userPanel.VcCpuandMemForm;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.gui.view.config.device.RallevikDeviceFieldsIf;

/**
 * <p>
 * Title: ViewCpuandMemThreshold
 * </p>
 * <p>
 * Description: 查看CPU和内存阀值
 * </p>
 */
public class ViewCpuandMemThreshold extends AbstractActionDefault {

	public ViewCpuandMemThreshold() {
		super();
	}

	public void actionPerformed(ActionEvent e) {
		Object[] args = this.getArgs();
		OltNode obj = (OltNode) args[1];
		// The range test is inclusive, so 4701 and 4706 are both refused, and the whole DGCOM3000
		// family is refused through DeviceType.
		if (obj.getDeviceType() == 1000
				|| obj.getDeviceType() == 2000
				|| obj.getDeviceType() == 6000
				|| obj.getDeviceType() == 3012
				|| obj.getDeviceType() == 62240
				|| obj.getDeviceType() == 6224
				|| obj.getDeviceType() == 6424
				|| obj.getDeviceType() == 6248
				|| obj.getDeviceType() == 6294024
				|| obj.getDeviceType() == 8716
				|| obj.getDeviceType() == 8733
				|| DeviceType.isDGCOM3000(obj.getDeviceType())
				|| (obj.getDeviceType() >= 4701 && obj
						.getDeviceType() <= 4706)
				|| obj.getDeviceType() == 3840
				|| obj.getDeviceType() == 199
				|| obj.getDeviceType() == 604
				|| obj.getDeviceType() == 698
				|| obj.getDeviceType() == 2231
				|| obj.getDeviceType() == 753020
				|| obj.getDeviceType() == 750214
				|| obj.getDeviceType() == 5000) {
			OptOptionPane.showMessageDialog(getParentFrame(), Messages
					.getString("Device.NoSupport"), Messages
					.getString("Notice"), JOptionPane.INFORMATION_MESSAGE);
			return;

		}
		// 设备是否在线
		OltObject olt = ((OltObject) obj.getNodeInfo());
		// The SNMP read later needs a reachable device, so an offline one stops here with the
		// shared offline message.
		if (!olt.isOnlined()) {
			OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages
					.getString("ViewConfigurationAction.Message2"));
			return;
		}

		// 查看是否有普通级别的严重告警
		OltObject oltt = (OltObject) obj.getNodeInfo();
		AlarmConditionObject conditionObj = new AlarmConditionObject();
		// This is the same current-alarm query for type code 102 as in the other view actions; a
		// non-empty result blocks the form.
		conditionObj.getLocation().setOltObject(oltt);
		conditionObj.setCurrentAlarm(true);
		conditionObj.setAlarmName(AlarmTypeHelper
				.getAlarmTypeByTypeCode(102));

		GetResultData getData = DesAlarmMgr.getInstance().getCurAlarm(
				conditionObj);

		AlarmObject[] Alarms = (AlarmObject[]) getData.getData();
		if (Alarms != null && Alarms.length > 0) {
			OptOptionPane
					.showMessageDialog(
							getParentFrame(),
							EmsError.getError(7022),
							Messages.getString("Tips"),
							JOptionPane.OK_OPTION);
			return;
		}

		// A null result means the helper has already shown a query-error dialog. The outer else
		// branch then adds the not-supported notice, so the user sees two dialogs.
		StrNameValueTypeHolder getDataholder = getSwitchCpuandMemLimit(((OltObject) obj
				.getNodeInfo()).getId());
		if (getDataholder != null) {
			// Only the first returned value is inspected; a reply starting with "No such object"
			// means the agent lacks the field, and the device is treated as unsupported.
			if (!getDataholder.value.values[0].startsWith("No such object")) {
				VcCpuandMemForm vcCpuandMemForm = new VcCpuandMemForm(
						((OltObject) obj.getNodeInfo()));
				vcCpuandMemForm.showSimpleForm(getParentFrame(), Messages
						.getString("EquMgrMenu.viewCpuandMemThreshold"));
			} else {
				// 不支持
				OptOptionPane.showMessageDialog(getParentFrame(), Messages
						.getString("Device.NoSupport"), Messages
						.getString("Notice"), JOptionPane.INFORMATION_MESSAGE);
			}
		} else {
			// 不支持
			OptOptionPane.showMessageDialog(getParentFrame(), Messages
					.getString("Device.NoSupport"), Messages
					.getString("Notice"), JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * 构造设备索引
	 * 
	 * @param id
	 *            节点id
	 * @return SNMP_NameValueType
	 */
	private SNMP_NameValueType getIndex(int id) {
		// The index has one field, rallevikDevNEId, holding the node id wrapped as a UInteger.
		return new SNMP_NameValueType(
				new String[] { RallevikDeviceFieldsIf.rallevikDevNEId },
				new Object[] { new UInteger(id) });
	}

	/**
	 * Reads both threshold fields for the node in one SNMP get against SNMPRMId.OLTEquip, with the
	 * node id as the index built by getIndex. It returns the filled holder, or null after showing
	 * an error. A non-zero snmpGet result is shown with that code, and a zero result with no value
	 * is shown with code -1.
	 */
	private StrNameValueTypeHolder getSwitchCpuandMemLimit(int id) {
		String[] fieldnames = new String[] { "cpuUtilRateLimit",
				"memUtilRateLimit" };
		StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
		int result = DesSnmpBasic.snmpGet(id, SNMPRMId.OLTEquip,
				SnmpDataTypeHelper.convertSNMPDataType(getIndex(id)),
				fieldnames, getData);
		// Zero is the only result treated as success; any other value is passed to the dialog as
		// the error code.
		if (result != 0) {
			OptionPaneHelper
					.showErrorDialog(MainFrame.getFrame(), Messages
							.getString("Device.QueryInfoException"), result);
			return null;
		}
		if (getData.value == null) {
			OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages
					.getString("Device.QueryInfoException"), -1);
			return null;
		}
		return getData;
	}

}
