/*
 * Opens the SNMP query form for an OLT node taken from the second action argument. An offline
 * device gets an error dialog and nothing else. Configuration device types 1000, 6000 and 5000 get
 * a not-supported message. For any other type, the action first asks the alarm manager for current
 * alarms of type 102 on that device. It refuses with error 7022 if any exist and otherwise opens
 * the form.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import rallevik.ems.common.error.EmsError;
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
import rallevik.gui.view.config.device.querysnmp.QuerySNMPInfo;

public class ViewSNMPInfo extends AbstractActionDefault
{

	public ViewSNMPInfo()
    {
        super();
    }

    
    public void actionPerformed(ActionEvent e)
    {		
    	Object[] args=getArgs();
		OltNode obj= (OltNode)args[1];
		
		if(!((OltObject)obj.getNodeInfo()).isOnlined()){
        	OptionPaneHelper.showErrorDialog(MainFrame
                    .getFrame(), Messages
                    .getString("ViewConfigurationAction.Message2"));
        	return;
        }
		
		int type = obj.getConfigurationDeviceType();
		if (type != 1000 && type != 6000 && type != 5000){
			OltObject olt = (OltObject)obj.getNodeInfo();
			// The condition narrows the query to this OLT, current alarms only, and the alarm name
			// mapped from type code 102.
			AlarmConditionObject cond = new AlarmConditionObject();
	        cond.getLocation().setOltObject(olt);
	        cond.setCurrentAlarm(true);
	        cond.setAlarmName(AlarmTypeHelper.getAlarmTypeByTypeCode(102)); 
	        GetResultData getData = DesAlarmMgr.getInstance().getCurAlarm(cond);
	        // The result data is cast to AlarmObject[]; a null array is treated like an empty one
	        // and lets the form open.
	        AlarmObject[] currAlarms = (AlarmObject[])getData.getData();
	        if (currAlarms != null && currAlarms.length > 0) {
	            // refuse while the device has a current alarm of type 102
	            OptOptionPane.showMessageDialog(getParentFrame(),
	            		EmsError.getError(7022),
	            		Messages.getString("Tips"),
	            		0);return;
	            }
			QuerySNMPInfo querySnmpInfo = 
				new QuerySNMPInfo((OltObject)obj.getNodeInfo());
			querySnmpInfo.showSimpleForm(getParentFrame(),
					Messages.getString("ViewConfigurationAction.Message3"));
			// Without this return the not-supported dialog below would also appear after the form.
			return;
		}
		
		// Reached only for types 1000, 6000 and 5000, because the other branch always returns.
		OptOptionPane.showMessageDialog(getParentFrame(),
				Messages.getString("Common.NoSupport"),
				Messages.getString("Common.OtherDevice"),
	                0);

	}

}
