/*
 * Opens the equipment-state form for the clicked node through EquipStateProcessor. It runs the
 * same three checks in the same order as the basic-info action: device type not on the rejection
 * list, device online, and no current alarm of type code 102. Each failure shows a dialog and
 * returns. Its rejection list differs from the basic-info one: it also refuses 393226, 6596 and
 * 8733, and it has no SICOM 6432G/3432G family test.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.alarm.AlarmConditionObject;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMgr;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.gui.view.config.device.EquipStateProcessor;

/**
 * <p>
 * Title: ViewEquipStatusAction
 * </p>
 * <p>
 * Description: 查看设备状态
 * </p>
 * 
 */
public class ViewEquipStatusAction extends AbstractActionDefault {

	public void actionPerformed(ActionEvent e) {
		Object[] args = getArgs();
		// The second action argument must be an OltNode, or the cast throws ClassCastException.
		OltNode obj = (OltNode) args[1];
		// For example, type 6596 is refused here, although the basic-info action accepts it and
		// opens its local-info form.
		if (obj.getDeviceType() == 1000
				|| obj.getDeviceType() == 2000
				|| obj.getDeviceType() == 6000
				|| obj.getDeviceType() == 3012
				|| obj.getDeviceType() == 393226
				|| obj.getDeviceType() == 62240
				|| obj.getDeviceType() == 6224
				|| obj.getDeviceType() == 6424
				|| obj.getDeviceType() == 6248
				|| obj.getDeviceType() == 3840
				|| obj.getDeviceType() == 6596
				|| obj.getDeviceType() == 750214
				|| DeviceType.isKynet7(obj.getDeviceType())
				|| obj.getDeviceType() == 753020
				|| obj.getDeviceType() == 199
				|| obj.getDeviceType() == 604
				|| obj.getDeviceType() == 698
				|| obj.getDeviceType() == 2231
				|| obj.getDeviceType() == 8336
				|| obj.getDeviceType() == 8733
				|| obj.getDeviceType() == 5000) {
			OptOptionPane.showMessageDialog(getParentFrame(), Messages
					.getString("Common.NoSupport"), Messages
					.getString("Common.OtherDevice"),
					JOptionPane.ERROR_MESSAGE);
		} else {
			// 设备是否在线
			OltObject olt = ((OltObject) obj.getNodeInfo());
			// An offline device stops here, before any alarm query is built.
			if (!olt.isOnlined()) {
				OptionPaneHelper
						.showErrorDialog(
								MainFrame.getFrame(),
								Messages
										.getString("ViewConfigurationAction.Message2"));
				return;
			}

			// 查看是否有普通级别的严重告警
			OltObject olta = (OltObject) obj.getNodeInfo();
			// Builds a query for current alarms of type code 102 located at this device.
			AlarmConditionObject conditionObj = new AlarmConditionObject();
			conditionObj.getLocation().setOltObject(olta);
			conditionObj.setCurrentAlarm(true);
			conditionObj.setAlarmName(AlarmTypeHelper
					.getAlarmTypeByTypeCode(102));

			GetResultData getData = DesAlarmMgr.getInstance().getCurAlarm(
					conditionObj);

			AlarmObject[] Alarms = (AlarmObject[]) getData.getData();
			// A null or empty result counts as no alarm and lets the state form open.
			if (Alarms != null && Alarms.length > 0) {
				OptOptionPane
						.showMessageDialog(getParentFrame(), EmsError
								.getError(7022),
								Messages.getString("Tips"),
								JOptionPane.OK_OPTION);
				return;
			}
			// A new processor is built on every click; nothing is cached on the node.
			EquipStateProcessor processor = new EquipStateProcessor(
					(OltObject) obj.getNodeInfo());
			processor.showSimpleForm(getParentFrame(), Messages
					.getString("EquMgrMenu.m_miEquipState"));
		}
	}
}
