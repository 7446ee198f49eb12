/*
 * Shows one alarm's details in a read-only form closed by a single OK button. The constructor
 * builds the layout first, and the layout fills every field from the given AlarmObject. The
 * section builders and refresh share the text-field members: the builders place them and refresh
 * sets their text. Whether the delete section is shown depends on the alarm state, but its fields
 * are always filled.
 */
package rallevik.ems.gui.view.alarm.faultMgr.vc;

import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import rallevik.ems.common.macro.AlarmState;
import rallevik.ems.gui.common.enumerus.alarm.AlarmAffirmStateEnum;
import rallevik.ems.gui.common.enumerus.alarm.AlarmClearCaseEnum;
import rallevik.ems.gui.common.enumerus.alarm.AlarmLevelEnum;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.ActionPanelDirection;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.common.SourceInstanceHelper;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;

/**
 * The fields are created once with the panel. Each is built with its label text, a width, and
 * false as the third argument.
 */
public class AlarmDetailPanel extends BasicSimpleForm {
	private OptButton		OkBtn	=new OptButton(Messages.getString("AlarmDetailPanel.Ok"),AbstractLegend.getClassIcon("login.confirm")); //$NON-NLS-1$ //$NON-NLS-2$
	private OptTextField SourceLab =new OptTextField(Messages.getString("OLTAmAttrCfg.Source"),50,false);	 //$NON-NLS-1$
	private OptTextField AlarmMgrObjLab =new OptTextField(Messages.getString("AlarmDetailPanel.Alarm_Monitor_Object"),30,false); //$NON-NLS-1$
	 private OptTextField AlarmNameLab =new OptTextField(Messages.getString("AlarmDetailPanel.Alarm_Name"),30,false); //$NON-NLS-1$
	 private OptTextField AlarmLevelLab =new OptTextField(Messages.getString("AlarmDetailPanel.Alarm_Level"),30,false); //$NON-NLS-1$
	 private OptTextField GenTimeLab =new OptTextField(Messages.getString("AlarmDetailPanel.Alarm_Time"),30,false); //$NON-NLS-1$
	 private OptTextField AffirmLab =new OptTextField(Messages.getString("AlarmDetailPanel.Confirm"),30,false); //$NON-NLS-1$
	 private OptTextField AffirmUserLab =new OptTextField(Messages.getString("AlarmDetailPanel.Confirm_Person"),30,false); //$NON-NLS-1$
	 private OptTextField AffirmTimeLab =new OptTextField(Messages.getString("AlarmDetailPanel.Confirm_Time"),30,false); //$NON-NLS-1$
	 private OptTextField DeleteReasonLab =new OptTextField(Messages.getString("AlarmDetailPanel.Delete_Reason"),30,false); //$NON-NLS-1$
	 private OptTextField DeleteTimeLab =new OptTextField(Messages.getString("AlarmDetailPanel.Delete_Time"),30,false); //$NON-NLS-1$
	/**
	 * alarmObj must be non-null, because drawPanel and refresh read it straight away. The border
	 * layout must be set up before drawPanel, which adds to the CENTER and SOUTH positions.
	 */
	public AlarmDetailPanel(AlarmObject alarmObj)
	{
		OptPanelFactory.createBorderPanel(this);
		drawPanel(alarmObj);
		// The EmsTool instance is only used to register this form for key-event post-processing,
		// and it is not kept.
		EmsTool tc=new EmsTool();
		tc.addKeyEventPostProcessor(this);
	}
	private void drawPanel(AlarmObject alarmObj)
	{
		JPanel InfoPanel=null;
		// A NEW_ALARM gets three sections: device, alarm and confirm. Any other state also gets
		// the delete section, so the second argument to createGridBagPanel matches the array
		// length (3 or 4).
		if(alarmObj.getAlarmState()== AlarmState.NEW_ALARM)
		{
		 InfoPanel=LayoutHelper.createGridBagPanel(new Component[]{getDeviceInfoPanel(),getAlarmInfoPanel(),getConfirmInfoPanel()},3,0,0);	
		}
		else{
			 InfoPanel=LayoutHelper.createGridBagPanel(new Component[]{getDeviceInfoPanel(),getAlarmInfoPanel(),getConfirmInfoPanel(),getDeleteInfo()},4,0,0);	
		}
		this.add(InfoPanel,BorderLayout.CENTER);
		this.add(getActionPanel(),BorderLayout.SOUTH);
		// refresh runs after the sections exist, so it only sets text on fields that are already
		// placed.
		refresh(alarmObj);
		this.setSize(760,240);
	}
	/**
	 * Each numeric code is turned into display text through its enum or helper's from_int, and the
	 * source text is built from the OLT, slot, port and alarm type.
	 */
	private void refresh(AlarmObject alarmObj)
	{
		String alarmSource= SourceInstanceHelper.getSource(
				alarmObj.getOltId(), alarmObj.getSlotId(), alarmObj.getPortId(), alarmObj.getAlarmType());
		SourceLab.setText(alarmSource);
		AlarmNameLab.setText(AlarmTypeHelper.from_int(alarmObj.getAlarmType()).toString());
		AlarmLevelLab.setText(AlarmLevelEnum.from_int(alarmObj.getAlarmLevel()).toString());
		GenTimeLab.setText(alarmObj.getGenTime());
		AffirmLab.setText(AlarmAffirmStateEnum.from_int(alarmObj.getAffirmState()).toString());
		// A user id of 0 is not looked up, so AffirmUserLab keeps its empty text for an alarm that
		// has no affirmer.
		if(alarmObj.getUserIdAffirmer()!=0){
			AffirmUserLab.setText(UserAccountMgr_m.getInstance().getUserObjById(alarmObj.getUserIdAffirmer()).toString());
		}
		AffirmTimeLab.setText(alarmObj.getAffirmTime());
		// These fields are filled even for a NEW_ALARM, where getDeleteInfo is never placed, so
		// the text set here is simply not shown.
		DeleteReasonLab.setText(AlarmClearCaseEnum.from_int(alarmObj.getReasonForClear()).toString());
		DeleteTimeLab.setText(alarmObj.getClearTime());
	}
	private JPanel getDeviceInfoPanel()
	{
		OptLabelCompInf[] DeviceInfo={SourceLab};
		JPanel DeviceInfoPanel=LayoutHelper.createLabCompBoxGrid(DeviceInfo	,1);
		// Each section is wrapped in a title panel with an empty title and given a preferred size
		// of 730 by 40. That fits inside the 760-wide form set in drawPanel.
		DeviceInfoPanel= LayoutHelper.createTitlePanel(DeviceInfoPanel,"");
		DeviceInfoPanel.setPreferredSize(new Dimension(730,40));
		return DeviceInfoPanel;
	}
	private JPanel getAlarmInfoPanel()
	{
		OptLabelCompInf[] AlarmInfo={AlarmNameLab,AlarmLevelLab,GenTimeLab};
		JPanel AlarmInfoPanel=LayoutHelper.createLabCompBoxGrid(AlarmInfo,1);
		AlarmInfoPanel=LayoutHelper.createTitlePanel(AlarmInfoPanel,"");
		AlarmInfoPanel.setPreferredSize(new Dimension(730,40));
		return AlarmInfoPanel;
	}
	private JPanel getConfirmInfoPanel()
	{
		// The trailing null is passed to the grid helper together with the three confirm fields.
		OptLabelCompInf[] ConfirmInfo={AffirmLab,AffirmUserLab,AffirmTimeLab,null};
		JPanel ConfirmInfoPanel=LayoutHelper.createLabCompBoxGrid(ConfirmInfo,1);
		ConfirmInfoPanel=LayoutHelper.createTitlePanel(ConfirmInfoPanel,"");
		ConfirmInfoPanel.setPreferredSize(new Dimension(730,40));
		return ConfirmInfoPanel;
	}
	private JPanel getDeleteInfo()
	{
		OptLabelCompInf[] DeleteInfo={DeleteReasonLab,DeleteTimeLab};
		JPanel DeleteInfoPanel=LayoutHelper.createLabCompBoxGrid(DeleteInfo,1);
		DeleteInfoPanel=LayoutHelper.createTitlePanel(DeleteInfoPanel,"");
		DeleteInfoPanel.setPreferredSize(new Dimension(730,40));
		return DeleteInfoPanel;
	}
	private JPanel getActionPanel()
	{
		OptButton[] btns=new OptButton[]{OkBtn};
		// The listener is added on every call, so calling getActionPanel again would stack
		// handlers on the same OkBtn. drawPanel calls it once.
		OkBtn.addActionListener(new ActionListener(){
			 public void actionPerformed(ActionEvent actionEvent)
		     {
				 closeSimpleForm();
		     }
		});
		return ActionPanelHelper.createActionPanel(btns,ActionPanelDirection.HORIZONTAL);
	}
}
