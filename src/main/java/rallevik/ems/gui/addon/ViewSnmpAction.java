/*
 * Handles the action that opens the SNMP management form for an OLT node taken from the action
 * arguments. The device type picks the path: two branches run the same guard sequence, and every
 * other type gets a not-supported message. The guard sequence needs the device to be online and to
 * have no current alarm of type code 102. Only then is an SnmpMangeSetProcessor built on the
 * node's OltObject and shown as a form.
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
import rallevik.gui.view.config.device.SnmpMangeSetProcessor;

/**
 * <p>
 * Description:View snmp manage information dialog
 * </p>
 */
public class ViewSnmpAction extends AbstractActionDefault {

    /**
	 * Constructor.
	 */
    public ViewSnmpAction() {
        super();
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Expects at least two arguments with the selected OltNode at index 1; a shorter array or
        // a different node class ends in an exception rather than a message.
        Object[] args = getArgs();
        OltNode obj = (OltNode) args[1];
        // The first branch takes any device type that is not in this list and that
        // DeviceType.isKynet7Plat does not accept; a listed type such as 1000 or 5000 skips to the
        // next test.
        if (obj.getDeviceType() != 1000
                && obj.getDeviceType() != 2000
                && obj.getDeviceType() != 6000
                && obj.getDeviceType() != 3012
                && obj.getDeviceType() != 393226
                && obj.getDeviceType() != 62240
                && obj.getDeviceType() != 6224
                && obj.getDeviceType() != 6424
                && obj.getDeviceType() != 6248
                && obj.getDeviceType() != 3840
                && obj.getDeviceType() != 6596
                && obj.getDeviceType() != 750214
                && obj.getDeviceType() != 753020
                && obj.getDeviceType() != 199
                && obj.getDeviceType() != 604
                && obj.getDeviceType() != 698
                && obj.getDeviceType() != 2231
                && obj.getDeviceType() != 8336
                && obj.getDeviceType() != 8733
                && !DeviceType.isKynet7Plat(obj.getDeviceType())
                && obj.getDeviceType() != 5000) {
            // An offline device stops here with an error, before any alarm query is sent.
            if (!((OltObject) obj.getNodeInfo()).isOnlined()) {
                OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
                        Messages.getString("ViewConfigurationAction.Message2"));
                return;
            }
            OltObject olt = (OltObject) obj.getNodeInfo();

            // 设备存在当前告警(类型102)时不允许配置SNMP
            AlarmConditionObject condition = new AlarmConditionObject();
            condition.getLocation().setOltObject(olt);
            condition.setCurrentAlarm(true);
            condition.setAlarmName(AlarmTypeHelper
                    .getAlarmTypeByTypeCode(102));
            // Asks the alarm manager for current alarms on this OLT, with the alarm name resolved
            // from code 102; a null or empty array lets the form open, while any entry shows error
            // 7022 and returns.
            GetResultData data = DesAlarmMgr.getInstance().getCurAlarm(
                    condition);
            AlarmObject[] alarms = (AlarmObject[]) data.getData();
            if (null != alarms && alarms.length > 0) {
                OptOptionPane.showMessageDialog(getParentFrame(), EmsError
                        .getError(7022), Messages.getString("Tips"),
                        JOptionPane.OK_OPTION);
                return;
            }
            // The processor is built on the node's OltObject and shown over the parent frame from
            // the action base class, titled with the SNMP manage menu text.
            SnmpMangeSetProcessor processSnmpSwing = new SnmpMangeSetProcessor(
                    (OltObject) obj.getNodeInfo());
            processSnmpSwing.showSimpleForm(getParentFrame(),
                    Messages.getString("EquMgrMenu.m_miSnmpManage"));

        } else if (obj.getDeviceType() >= 8764
                && obj.getDeviceType() <= 8769) {
            // Reached only for types 8764 to 8769 that the first test passed over, which among
            // these numbers means types DeviceType.isKynet7Plat accepts; the checks below repeat
            // the first branch step for step.
            if (!((OltObject) obj.getNodeInfo()).isOnlined()) {
                OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
                        Messages.getString("ViewConfigurationAction.Message2"));
                return;
            }
            OltObject olt = (OltObject) obj.getNodeInfo();

            AlarmConditionObject condition = new AlarmConditionObject();
            condition.getLocation().setOltObject(olt);
            condition.setCurrentAlarm(true);
            condition.setAlarmName(AlarmTypeHelper
                    .getAlarmTypeByTypeCode(102));
            GetResultData data = DesAlarmMgr.getInstance().getCurAlarm(
                    condition);
            AlarmObject[] alarms = (AlarmObject[]) data.getData();
            if (null != alarms && alarms.length > 0) {
                OptOptionPane.showMessageDialog(getParentFrame(), EmsError
                        .getError(7022), Messages.getString("Tips"),
                        JOptionPane.OK_OPTION);
                return;
            }

            SnmpMangeSetProcessor processSnmpSwing = new SnmpMangeSetProcessor(
                    (OltObject) obj.getNodeInfo());
            processSnmpSwing.showSimpleForm(getParentFrame(),
                    Messages.getString("EquMgrMenu.m_miSnmpManage"));
        } else {
            // Listed types, and types accepted by isKynet7Plat outside 8764 to 8769, end here with
            // a not-supported error and no form.
            OptOptionPane.showMessageDialog(getParentFrame(),
                    Messages.getString("Common.NoSupport"), Messages.getString("Common.OtherDevice"),
                    JOptionPane.ERROR_MESSAGE);
        }

    }

}
