/*
 * Opens the flux analysis window for the clicked node. Only types 1000 and 8336 are refused, and
 * unlike the other view actions it never checks whether the device is online. The only other check
 * is that no current alarm of type code 102 exists. The window is parented to MainFrame.getFrame()
 * and titled from the flux package's own Messages bundle.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.alarm.AlarmConditionObject;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMgr;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.flux.FluxAnalysisFrame;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * <p>Title:ViewFlux</p >
 * <p>Description:流量分析</p >
 */
public class ViewFlux extends AbstractActionDefault {

	/**
	 * 流量分析视图
	 */
	public void actionPerformed(ActionEvent e) {
		Object[] args = getArgs();
		OltNode obj = (OltNode)args[1];
		if(obj.getDeviceType() == 1000
			|| obj.getDeviceType() == 8336
		) {
			// Refused types get the shared not-supported error dialog, and no alarm query is made.
			OptOptionPane.showMessageDialog(getParentFrame(),Messages.getString("Common.NoSupport"),Messages.getString("Common.OtherDevice"),JOptionPane.ERROR_MESSAGE);
		} else {
			//查看是否有普通级别的严重告警
			OltObject olt = (OltObject)obj.getNodeInfo();
			// Builds a query for current alarms of type code 102 located at this device, the same
			// as in the other view actions.
			AlarmConditionObject conditionObj = new AlarmConditionObject();
    		conditionObj.getLocation().setOltObject(olt);
    		conditionObj.setCurrentAlarm(true);
    		conditionObj.setAlarmName(AlarmTypeHelper.getAlarmTypeByTypeCode(102));

    		GetResultData getData = DesAlarmMgr.getInstance().getCurAlarm(conditionObj);

    		AlarmObject[] Alarms = (AlarmObject[])getData.getData();
    		// A null or empty alarm array lets the window open; any alarm blocks it with error
    		// 7022.
    		if (Alarms!=null&&Alarms.length>0) {
				OptOptionPane.showMessageDialog(getParentFrame(),EmsError.getError(7022),Messages.getString("Tips"),JOptionPane.OK_OPTION);
    			return;
    		}

    		OltObject oltObject = (OltObject)obj.getNodeInfo();
    		// A new window is created on every click and not stored on the node, so repeated
    		// clicks open separate windows.
    		FluxAnalysisFrame window = new FluxAnalysisFrame(oltObject);
    		window.showSimpleForm(MainFrame.getFrame(),
    			rallevik.ems.gui.view.flux.Messages.getString("FluxAnalysisFrame.title"),
    			true);
		}
	}
}
