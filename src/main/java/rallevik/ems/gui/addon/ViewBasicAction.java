/*
 * Shows the basic-information form for the network element behind the clicked topology node, after
 * three checks that run in order. The device type must not be on the rejection list, the device
 * must be online, and it must have no current alarm of type code 102. If any check fails, a dialog
 * is shown and the action ends without opening a form. Types 6596 and 393226 get the local-info
 * form, and every other accepted type gets the general basic-info form.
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
import rallevik.gui.view.config.device.BasicInfoSetProcessor;
import rallevik.gui.view.config.device.LocalInfoSetProcessor;

/**
 * <p>
 * Title: ViewBasicAction
 * </p>
 * <p>
 * Description: 查看设备基本信息
 * </p>
 */
public class ViewBasicAction extends AbstractActionDefault {

	public void actionPerformed(ActionEvent e) {
		Object[] args = getArgs();
		// The node comes from the second action argument, and the cast throws ClassCastException
		// if anything other than an OltNode is passed there.
		OltNode obj = (OltNode) args[1];
		// Matches exact codes plus the Kynet7 and SICOM 6432G/3432G families tested through
		// DeviceType; for example, type 6224 gets the not-supported error and never reaches the
		// online check.
		if (obj.getDeviceType() == 1000
				|| obj.getDeviceType() == 2000
				|| obj.getDeviceType() == 6000
				|| obj.getDeviceType() == 3012
				|| obj.getDeviceType() == 62240
				|| obj.getDeviceType() == 6224
				|| obj.getDeviceType() == 6424
				|| obj.getDeviceType() == 6248
				|| obj.getDeviceType() == 3840
				|| obj.getDeviceType() == 753020
				|| obj.getDeviceType() == 750214
				|| obj.getDeviceType() == 199
				|| obj.getDeviceType() == 604
				|| obj.getDeviceType() == 698
				|| obj.getDeviceType() == 2231
				|| obj.getDeviceType() == 8336
				|| DeviceType.isKynet7(obj.getDeviceType())
				|| DeviceType.isSICOM6432Gor3432G(obj.getDeviceType())
				|| obj.getDeviceType() == 5000) {
			OptOptionPane.showMessageDialog(getParentFrame(),
					Messages.getString("Common.NoSupport"), Messages
							.getString("Common.OtherDevice"),
					JOptionPane.ERROR_MESSAGE);
		} else {
			// 设备是否在线
			OltObject olt = ((OltObject) obj.getNodeInfo());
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
			// Builds a query for current alarms, not history, located at this device and named
			// with the alarm type resolved from code 102.
			AlarmConditionObject conditionObj = new AlarmConditionObject();
			conditionObj.getLocation().setOltObject(olta);
			conditionObj.setCurrentAlarm(true);
			conditionObj.setAlarmName(AlarmTypeHelper
					.getAlarmTypeByTypeCode(102));

			GetResultData getData = DesAlarmMgr.getInstance().getCurAlarm(
					conditionObj);

			AlarmObject[] Alarms = (AlarmObject[]) getData.getData();
			// A null result and an empty array both count as no alarm, so the form still opens.
			if (Alarms != null && Alarms.length > 0) {
				OptOptionPane
						.showMessageDialog(getParentFrame(), EmsError
								.getError(7022),
								Messages.getString("Tips"),
								JOptionPane.OK_OPTION);
				return;
			}

			// Neither of these two types is on the rejection list above, so they reach this point
			// and take the LocalInfoSetProcessor form instead of the basic-info one.
			if (obj.getDeviceType() == 6596
					|| obj.getDeviceType() == 393226) {
				LocalInfoSetProcessor processor = new LocalInfoSetProcessor(
						(OltObject) obj.getNodeInfo());
				processor.showSimpleForm(getParentFrame(),
						Messages.getString("EquMgrMenu.m_miEquipInfo"));
			} else {
				BasicInfoSetProcessor processor = new BasicInfoSetProcessor(
						(OltObject) obj.getNodeInfo());
				processor.showSimpleForm(getParentFrame(),
						Messages.getString("EquMgrMenu.m_miEquipInfo"));
			}

		}
	}

}
