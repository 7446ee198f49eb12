/*
 * Builds a form with a device combo box, a query button and one power panel chosen by the starting
 * device's type. A daemon timer refreshes that device's panel once, one second after construction.
 * Later, a combo action or a query button press stores the selected device in oltObj and runs
 * refresh inside a ProgressTask_New. refresh calls startHkPower, which refreshes hkpowerPanel for
 * type 2222 or hkpowerBAPanel for type 2223.
 */
package rallevik.gui.view.config.device.querysnmp;

import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.JPanel;

import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptLocaleButton;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.ProgressTask_New;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.install.neConfig.olt.Messages;

public class QueryHKPowerInfo extends BasicSimpleForm {
	private final OptViewActionListener m_actionListener = new OptViewActionListener();
	private final OptButton 	  m_butQuery = new OptLocaleButton(Messages.getString("OltTablePanel.Query", 0),
      AbstractLegend.getClassIcon("login.confirm"));
	private final OptComboBox	  m_cmbDeviceList	=new OptComboBox(Messages.getString("OltTablePanel.Device"),360);
	/**
	 * It must be non-null at construction, since drawPropertyPane and the timer task read its
	 * type.
	 */
	OltObject oltObj = null;
	
	HKPowerPanel hkpowerPanel = new HKPowerPanel();
	HKPowerBAPanel hkpowerBAPanel = new HKPowerBAPanel();
	
	ProgressTask_New task=null;
	public QueryHKPowerInfo(OltObject oltObj) {
		this.oltObj = oltObj;
		this.drawPropertyPane();
		//listener
		m_butQuery.addActionListener(m_actionListener);
		EmsTool emsTool=new EmsTool();
		emsTool.addKeyEventPostProcessor(this);
		// Timer(true) runs as a daemon thread, so it does not keep the JVM alive; timerTask is
		// already set here because field initializers run before the constructor body.
		final Timer timer = new Timer(true);
		timer.schedule(timerTask, 1*1000);
	}
	
	private TimerTask timerTask = new TimerTask() {
		@Override
		public void run() {
			// This runs once on the timer's thread; device types other than 2222 and 2223 refresh
			// nothing.
			if(oltObj.getDeviceType()==2222){
				hkpowerPanel.refresh(oltObj);
			}else if(oltObj.getDeviceType()==2223){
				hkpowerBAPanel.refresh(oltObj);
			}
			
		}
	};

	private void drawPropertyPane() {
		this.setSize(1000, 700);

		OptPanelFactory.createBorderPanel(this);

		JPanel controlInfoPanel = this.createControlInfoPanel();

		this.add(controlInfoPanel, BorderLayout.NORTH);
		// The panel is picked once from the starting device, and any type other than 2222 gets
		// hkpowerBAPanel; later selections refresh panels without swapping this one.
		if(oltObj.getDeviceType()==2222){
			this.add(hkpowerPanel, BorderLayout.CENTER);
		}else{
			this.add(hkpowerBAPanel, BorderLayout.CENTER);
		}
	}

	private JPanel createControlInfoPanel() {
		/** run control panel (query) */
		JPanel panel = LayoutHelper.createLabCompFirmGrid(new OptLabelCompInf[] {
			this.m_cmbDeviceList
		}, 1);
		
		GetResultData result = DesOlt.createSingleton().getOltObjects(SubnetObject.ALL);
		Vector oltList = (Vector) result.getData();
		Vector deviceList = new Vector();
		if (oltList != null)
			for (int i = 0; i < oltList.size(); i++) {
				OltObject olt = (OltObject) oltList.elementAt(i);
				// Only online devices of the two handled types are listed, and a null list leaves
				// the combo empty.
				if ((olt.getDeviceType()==2222||olt.getDeviceType()==2223)&& olt.isOnlined()) {
					deviceList.add(olt);
				}
			}
		m_cmbDeviceList.clearAndAddItems(deviceList);
		// The item is selected before the action listener below is added, so this first choice
		// starts no refresh.
		m_cmbDeviceList.setSelectedItem(oltObj);
		m_cmbDeviceList.addKeyListener(new KeyAdapter() {
		      @Override
		      public void keyPressed(KeyEvent e) {
		    	  e.getKeyCode();
		      }
		    });
		m_cmbDeviceList.addActionListener(new ActionListener() {
		      @Override
		      public void actionPerformed(ActionEvent e) {
		        try {
		          // A null selection returns before any task is made, and exceptions raised here
		          // are swallowed.
		          oltObj = (OltObject) m_cmbDeviceList.getSelectedItem();
		          if(oltObj==null)
		            return;
		          task = new ProgressTask_New(QueryHKPowerInfo.this.getComponent()) {
		            @Override
		            public void work() {
		              refresh();
		            }
		          };
		          task.doWork();
		          if (task.isCancel()) {
		            return;
		          }
		        }
		        catch (Exception ex) {
		        }
		      }
		    });
		
	
		JPanel queryPanel = new JPanel(new BorderLayout());
		queryPanel.add(m_butQuery, BorderLayout.EAST);

		JPanel conditionPanel = new JPanel(new BorderLayout());
		conditionPanel.add(panel, BorderLayout.NORTH);
		conditionPanel.add(queryPanel, BorderLayout.SOUTH);
		conditionPanel = LayoutHelper.createTitlePanel(conditionPanel, Messages.getString("OltTablePanel.QueryCondition"));
		return conditionPanel;
	}

	public void refresh() {
		// refresh reads the task field, so it must run only after a listener has assigned task;
		// both listeners call it from that task's work method.
		if(task.isCancel())
      		return;
		startHkPower();
		if(task.isCancel())
      		return;
	}  
	
	private class OptViewActionListener extends OptActionListener {
		@Override
		public void actionPerformed(ActionEvent event) {
			Object objSrc = event.getSource();
			oltObj = (OltObject) m_cmbDeviceList.getSelectedItem();
			if(oltObj==null)
            	return;
            // Only the query button starts a task, though the selected device is stored for any
            // event source.
            if (objSrc == m_butQuery) {
            	int [] result={-1};
	            task = new ProgressTask_New(QueryHKPowerInfo.this.getComponent()) {
	              @Override
	              public void work() {
	            	  refresh();
	              }
	            };
	            task.doWork();
	            if (task.isCancel()) {
            		return;
            	}
            }
		}

	}	
	private void startHkPower(){
		if(oltObj.getDeviceType()==2222){
			hkpowerPanel.refresh(oltObj);
		}else if(oltObj.getDeviceType()==2223){
			hkpowerBAPanel.refresh(oltObj);
		}
	}
	
	public static void main(String[] args) {
	}
}
