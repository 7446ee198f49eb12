/*
 * A Swing form that queries one online device over SNMP and shows the results in tabs, choosing
 * the tabs from the device's numeric type. The constructor builds the layout for the device it is
 * given. Clicking Query takes the device chosen in the combo box, rebuilds the tabs if that
 * device's type differs, and runs refresh inside a progress task. refresh reloads each panel for
 * the current device in a fixed order and stops early once the task is cancelled. Tab choice and
 * refresh choice use separate type tests, so a change to one is not reflected in the other.
 */
package rallevik.gui.view.config.device.querysnmp;

import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JPanel;

import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptLocaleButton;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTabbedPane;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.ProgressTask_New;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.install.neConfig.olt.Messages;
import rallevik.ems.gui.view.top.autoTopo.IdentifiThirdEquipment;

public class QuerySNMPInfo extends BasicSimpleForm
{
	private final OptViewActionListener			m_actionListener	= new OptViewActionListener();
	private final OptButton						m_butQuery			= new OptLocaleButton(Messages.getString("OltTablePanel.Query", 0), AbstractLegend.getClassIcon("login.confirm"));
	private final OptComboBox					m_cmbDeviceList		= new OptComboBox(Messages.getString("OltTablePanel.Device"), 360);
	
	/**
	 * The device being shown. drawPropertyPane and every refresh helper read it, and the Query
	 * listener replaces it with the combo box selection on each click.
	 */
	OltObject oltObj = null;
	SnmpSystemInfoPanel snmpSystemInfoPanel = new SnmpSystemInfoPanel();
	SnmpIfTablePanel snmpIfTablePanel = new SnmpIfTablePanel();
	SnmpIpTablePanel snmpIpTablePanel = new SnmpIpTablePanel();
	SnmpRouterTablePanel snmpRouterTablePanel = new SnmpRouterTablePanel();
	SnmpDTRingTablePanel snmpDTRingTablePanel = new SnmpDTRingTablePanel();
	SnmpDRPTablePanel snmpDRPTablePanel = new SnmpDRPTablePanel();
	SnmpDDMTablePanel snmpDDMTablePanel = new SnmpDDMTablePanel();
	HWSnmpDDMTablePanel hwsnmpDDMTablePanel = new HWSnmpDDMTablePanel();
	SnmpLldpTablePanel snmpLldpTablePanel = new SnmpLldpTablePanel();
	SnmpSoftwareTablePanel snmpSoftwareTablePanel = new SnmpSoftwareTablePanel();
	
	/**
	 * Stays null until the first Query click. refresh calls task.isCancel() without a null check,
	 * so refresh must only run after the listener has assigned this field.
	 */
	ProgressTask_New task;
	/**
	 * Holds the type the current tabs were built for. The listener compares it with the newly
	 * selected device's type to decide whether to rebuild the tabs.
	 */
	int tabDeviceType = 0;
	
	public QuerySNMPInfo(OltObject oltObj)
	{
		this.oltObj = oltObj;
		// Must run before anything else because it reads oltObj.getDeviceType(), so the
		// constructor needs a non-null device.
		drawPropertyPane();
		m_butQuery.addActionListener(m_actionListener);
		
		EmsTool tc=new EmsTool();
		tc.addKeyEventPostProcessor(this);
	}

	public static String[][] entityarray = null;
	
	private void drawPropertyPane()
	{
		setSize(1000, 700);
		OptPanelFactory.createBorderPanel(this);
		
		
		JPanel controlInfoPanel = createControlInfoPanel();
		add(controlInfoPanel, BorderLayout.NORTH);
		
		
		OptTabbedPane tabbedPane = new OptTabbedPane();
		tabDeviceType = oltObj.getDeviceType();

		
		
		// Worked example for type 3333: System, Interface and IP appear; Router appears unless the
		// model lookup gives "EDS-408A"; DT-Ring, DRP and DDM are skipped; LLDP is always added.
		if(oltObj.getDeviceType() != 199 &&oltObj.getDeviceType() != 604 && oltObj.getDeviceType() != 698){
			tabbedPane.add(Messages.getString("OltTablePanel.System"), snmpSystemInfoPanel);
		}
		tabbedPane.add(Messages.getString("OltTablePanel.Interface"), snmpIfTablePanel);
		if(oltObj.getDeviceType() != 8336){
			tabbedPane.add(Messages.getString("OltTablePanel.IPAddress"), snmpIpTablePanel);
		}
		if(oltObj.getDeviceType() != 8336 && oltObj.getDeviceType() != 7340033 && oltObj.getDeviceType() != 7340034){
			if(oltObj.getDeviceType() == 3333){
				IdentifiThirdEquipment devModel = new IdentifiThirdEquipment();
				// Looks up the device's model by its IP address. Only that one model string hides
				// the Router tab for type 3333.
				if(!devModel.getDevtype(oltObj.getIpAddr()).equals("EDS-408A")){
					tabbedPane.add(Messages.getString("OltTablePanel.Router"), snmpRouterTablePanel);
				}
			}else{
				tabbedPane.add(Messages.getString("OltTablePanel.Router"), snmpRouterTablePanel);
			}
		}
		
		if(!DeviceType.isKynet7Plat(oltObj.getDeviceType()) && oltObj.getDeviceType() != 3333 && oltObj.getDeviceType() != 2231 && oltObj.getDeviceType() != 8336){
			tabbedPane.add(Messages.getString("DT-Ring"), snmpDTRingTablePanel);
		}
		if(oltObj.getDeviceType() != 8336 && oltObj.getDeviceType() != 2231 && oltObj.getDeviceType() != 3333){
			tabbedPane.add(Messages.getString("OltTablePanel.DRP"), snmpDRPTablePanel);
		}
		// Each type gets at most one DDM tab. Type 2231 gets the HW panel, and every other
		// excluded type gets none.
		if(oltObj.getDeviceType()!=7340033 && oltObj.getDeviceType() != 8336 && oltObj.getDeviceType()!=3333 && oltObj.getDeviceType()!=7340034 && oltObj.getDeviceType() != 2231 && !DeviceType.isKynet7Plat(oltObj.getDeviceType())){
			tabbedPane.add(Messages.getString("DDM"), snmpDDMTablePanel);
		}else if(oltObj.getDeviceType() == 2231){
			tabbedPane.add(Messages.getString("DDM"), hwsnmpDDMTablePanel);
		}
		tabbedPane.add(Messages.getString("LLDP"), snmpLldpTablePanel);
		add(tabbedPane, BorderLayout.CENTER);
	}
	
	
	private JPanel createControlInfoPanel()
	{
		JPanel panel = LayoutHelper.createLabCompFirmGrid(new OptLabelCompInf[] { m_cmbDeviceList }, 1);
		
		// Loads devices from all subnets. Only online devices whose type is not 1000 go into the
		// combo box, so the selection is limited to those.
		GetResultData result = DesOlt.createSingleton().getOltObjects(SubnetObject.ALL);
		Vector v = (Vector) result.getData();
    	Vector v_device = new Vector();
    	if(v != null){
    	   	for(int i=0;i<v.size();i++)
    	   	{
        		OltObject olt = (OltObject)v.elementAt(i);
        		
        		if(olt.getDeviceType() != 1000 && olt.isOnlined()){
        			v_device.add(olt);
        		}
    		}
    	}
    	m_cmbDeviceList.clearAndAddItems(v_device);
    	
    	m_cmbDeviceList.setSelectedItem(oltObj);
    	m_cmbDeviceList.addKeyListener(new KeyAdapter(){   
            public void keyPressed(KeyEvent e) {   
                e.getKeyCode();   
            }});

		JPanel panelSouth = new JPanel(new BorderLayout());
		panelSouth.add(m_butQuery, BorderLayout.EAST);
		JPanel pane = new JPanel(new BorderLayout());
		pane.add(panel, BorderLayout.NORTH);
		pane.add(panelSouth, BorderLayout.SOUTH);
		pane = LayoutHelper.createTitlePanel(pane, Messages.getString("OltTablePanel.QueryCondition"));
		return pane;
	}
	
	
	/**
	 * The cancel flag is checked between steps, so after a cancel the panels already refreshed
	 * keep their new data and the remaining panels keep their old contents.
	 */
	public void refresh()
	{
		if(task.isCancel())	return;
		startGetSystemInfo();

		if(task.isCancel())	return;
		startIfTable();

		if(task.isCancel())	return;
		startIpTable();

		if(task.isCancel())	return;
		startIpRouterTable();

		if(task.isCancel())	return;
		// Skips types 8336, 2231 and 3333, the same set the DRP tab and the DRP call below
		// exclude.
		if(oltObj.getDeviceType() != 8336 && oltObj.getDeviceType() != 2231 && oltObj.getDeviceType() != 3333){
			startDTRingTable();
			if(task.isCancel())	return;
		}

		// Unlike the DDM tab test, this one lets types 8336 and 3333 reach startDDMTable. Type
		// 2231 goes to the HW panel instead.
		if(oltObj.getDeviceType() != 7340033 && oltObj.getDeviceType() != 7340034 && oltObj.getDeviceType() != 2231 && !DeviceType.isKynet7Plat(oltObj.getDeviceType())){
			startDDMTable();
			if(task.isCancel())	return;
		}else if(oltObj.getDeviceType() == 2231){
			startHWDDMTable();
			if(task.isCancel())	return;
		}

		if(oltObj.getDeviceType() != 8336 && oltObj.getDeviceType() != 2231 && oltObj.getDeviceType() != 3333){
			startDRPTable();
			if(task.isCancel())	return;
		}

		// LLDP is refreshed last for every type, matching its tab, which is always shown.
		startLldpTable();
		if(task.isCancel())	return;
	}
	
	private class OptViewActionListener extends OptActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object objSrc = event.getSource();
			// The device selected in the combo box replaces the one given to the constructor
			// before any query, so refresh reads the selected device's type. The tabs are rebuilt
			// when that type differs from theirs. A null selection returns before a task is made.
			oltObj =(OltObject) m_cmbDeviceList.getSelectedItem();
			if(oltObj == null)
				return;
			if (objSrc == m_butQuery)
			{
				final int[] result={-1};
				// A rebuild clears the whole form and calls drawPropertyPane again. That re-adds
				// the same panel instances, reloads the device list into the combo box, reselects
				// oltObj and updates tabDeviceType. validate and repaint then make Swing lay out
				// the new components.
				if(oltObj.getDeviceType() != tabDeviceType){
					QuerySNMPInfo.this.removeAll();
					drawPropertyPane();
					QuerySNMPInfo.this.validate();
					QuerySNMPInfo.this.repaint();
				}
				// refresh reads this field, so it has to be assigned before doWork runs the work
				// method.
				task = new ProgressTask_New(getComponent()){
					public void work(){
						refresh();
					}
				};
				task.doWork();
				
				if(task.isCancel()) return;
			}	
		}
	}
	
	
	/**
	 * Each start helper passes the current oltObj to one panel's refresh, so the device must be
	 * set before any helper is called.
	 */
	private void startLldpTable(){
		this.snmpLldpTablePanel.refresh(this.oltObj);
	}
	
	private void startDDMTable(){
		this.snmpDDMTablePanel.refresh(this.oltObj);
	}
	private void startHWDDMTable(){
		this.hwsnmpDDMTablePanel.refresh(this.oltObj);
	}
	private void startGetSystemInfo(){
		this.snmpSystemInfoPanel.refresh(this.oltObj);
	}
	private void startIfTable(){
		this.snmpIfTablePanel.refresh(this.oltObj);
	}
	private void startIpTable(){
		this.snmpIpTablePanel.refresh(this.oltObj);
	}
	private void startIpRouterTable(){
		this.snmpRouterTablePanel.refresh(this.oltObj);
	}
	private void startDTRingTable(){
		this.snmpDTRingTablePanel.refresh(this.oltObj);
	}
	private void startDRPTable(){
		this.snmpDRPTablePanel.refresh(this.oltObj);
	}
	private void startSoftwareTable(){
		this.snmpSoftwareTablePanel.refresh(this.oltObj);
	}
	
	public static void main(String[] args)
	{
		initOptGuiConfig();
		new QuerySNMPInfo(null).showSimpleForm(null, Messages.getString("OltPropertyPanel.OltPropertyPanel"));
	}
}
