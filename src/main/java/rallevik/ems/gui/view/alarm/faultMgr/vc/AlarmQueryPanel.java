/*
 * Builds an alarm query form in a vertical split pane, with the condition panels on top and a
 * result panel below. doQuery reads the condition from conditionPanel and hands it to the result
 * panel. It first replaces the result panel with a current or historical one to match the
 * condition's isCurrentAlarm flag. setDefaultOlt and setDefaultSubnet preset the condition before
 * the user queries.
 */
package rallevik.ems.gui.view.alarm.faultMgr.vc;

import java.awt.BorderLayout;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import rallevik.ems.common.idlmap.LoginInfo;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optswing.OptSplitPane;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.alarm.AlarmConditionObject;
import rallevik.ems.gui.model.alarm.AlarmLocationObject;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;

public class AlarmQueryPanel extends BasicSimpleForm{

	OptSplitPane spli = new OptSplitPane(JSplitPane.VERTICAL_SPLIT);
	/**
	 * The field initializers run in declaration order, before the constructor body.
	 * conditionSetPanel receives the already-built conditionPanel, and conditionPanel receives
	 * this form while it is still being constructed.
	 */
	AbstractQueryResultPanel resultPanel = new CurAlarmResultPanel();
	AlarmConditionPanel conditionPanel = new AlarmConditionPanel(this);
	AlarmConditionSetPanel conditionSetPanel = new AlarmConditionSetPanel(conditionPanel);
	
	public AlarmQueryPanel(){
		super();
		setLayout(new BorderLayout());

		spli.add(resultPanel,"bottom"); //$NON-NLS-1$
		JPanel topPanel = new JPanel(new BorderLayout());
		conditionPanel.setVisible(false);
		topPanel.add(conditionSetPanel,"West"); //$NON-NLS-1$
		topPanel.add(conditionPanel,"East"); //$NON-NLS-1$
		spli.add(LayoutHelper.createTitlePanel(topPanel,Messages.getString("QueryCondition")),"top"); //$NON-NLS-1$ //$NON-NLS-2$
		// A resize weight of 0.0 gives all extra height to the bottom result panel. Disabling the
		// split pane keeps the user from dragging the divider.
		spli.setResizeWeight(0.0);
		spli.setOneTouchExpandable(true); 
		spli.setEnabled(false);
		add(spli);
		setSize(800,500);
		new EmsTool();
	}
	
	
	/**
	 * The old result panel is removed before the new one is added at "bottom", so the split pane
	 * never holds two bottom components.
	 */
	private void changeResultPanel(){
		spli.remove(resultPanel);
		if(getQueryCondition().isCurrentAlarm())
		{
				resultPanel = new CurAlarmResultPanel();
		}
		else
		{
				resultPanel = new HisAlarmResultPanel();
		}
		spli.add(resultPanel,"bottom"); //$NON-NLS-1$
	}
	
	private AlarmConditionObject getQueryCondition(){
		return conditionPanel.getCondition();
	}
	
	//查询
	public void doQuery(){
		// The swap happens when the result panel has no condition yet, or when its
		// current/historical kind differs from the new condition. For example, switching from
		// current to historical alarms replaces CurAlarmResultPanel with HisAlarmResultPanel.
		if(resultPanel.getQueryCondition() == null ||  resultPanel.getQueryCondition().isCurrentAlarm() != getQueryCondition().isCurrentAlarm())
			changeResultPanel();
		resultPanel.setQueryCondition(getQueryCondition());
		
	}
	
	//////////////////测试代码//////////////////////////////
	 public static void main(String[] arg){
		 try{
				OptGUIConfig.load();
			}
			catch(IOException ex){
				ex.printStackTrace();
				return;
			}
			OptUI.setUI();
			// The login and the data loads must run before the panel is built, because
			// setDefaultOlt looks up OLT id 1 in the DesOlt singleton's loaded data.
			UserAccountMgr_m.getInstance().Login(new LoginInfo("a","a")); //$NON-NLS-1$ //$NON-NLS-2$
			UserAccountMgr_m.getInstance().loadDatas();
	   		DesOlt.createSingleton().loadDatas();
			DesSubnet.getInstance().loadDatas();
			DesSlot.createSingleton().loadDatas();
		   
		   JFrame fram = new JFrame();
		   fram.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		   fram.setTitle(Messages.getString("AlarmMonitor.Alarm_Monitor")); //$NON-NLS-1$
		   AlarmQueryPanel alarm = new AlarmQueryPanel();
		   alarm.setDefaultOlt(DesOlt.createSingleton().getOltById(1));
		   fram.getContentPane().add(alarm);
		   fram.pack();
		   fram.setVisible(true);
	   
	 }
	 
	 public void setDefaultOlt(OltObject olt)
	 {
		 AlarmConditionObject condition = new AlarmConditionObject();
		 condition.setOltObj(olt);
		 // Each preset builds a fresh AlarmConditionObject, so conditions set earlier are not
		 // merged in.
		 conditionPanel.setCondition(condition, true);	 
	 }
	 
	 public void setDefaultSubnet(SubnetObject subnetObject)
	 {
			AlarmConditionObject condition = new AlarmConditionObject();
			GetResultData result=DesOlt.createSingleton().getOltObjects_from_Memory(subnetObject);		
			Vector v=(Vector)result.getData();	
			// If the subnet has no OLTs in memory, whether the result is null or empty, the
			// location uses OltObject.NULL. Otherwise it uses OltObject.ALL for that subnet.
			if((v==null)||(v.isEmpty())){
				condition.setLocation(new AlarmLocationObject(subnetObject,OltObject.NULL));
			}else{
				condition.setLocation(new AlarmLocationObject(subnetObject,OltObject.ALL));
			}
			conditionPanel.setCondition(condition, true);		
	 }
	 
	 public OltObject getSelectedOlt()
	 {
		 return conditionPanel.getCondition().getOltObj();
	 }

}
