/*
 * Builds a monitoring view on a BorderLayout: a row of two checkboxes at the top left, a text area
 * filling the center, and a row of four command buttons at the bottom right. All controls are
 * created as fields that share one MonitorActionListener instance, and the constructor only
 * assembles them into nested panels.
 */
package rallevik.ems.gui.view.install.equipmentMgr.background.page.monitor;

import com.ibm.jtc.AbstractViewController;
import com.rallevik.commons.utility.debug.Debugger;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;

import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptCheckBox;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTextArea;
import rallevik.ems.gui.draw.utility.LayoutHelper;

public class EquMgrMonitorPanel extends AbstractViewController
{
	
	public EquMgrMonitorPanel()
	{
		drowMainPanel();
	}
	
	
	
	
	
	public JPanel getPanel()
	{
		return this;
	}
	
	
	
	private void drowMainPanel()
	{
		setLayout(new BorderLayout());
		
		JPanel selectPanel = LayoutHelper.createFlowLayoutPanel(new JComponent[]
		{ m_chkAlarm, m_chke }, 1);
		JPanel topPanel = OptPanelFactory.createBorderPanel();
		topPanel.add(selectPanel, BorderLayout.WEST);
		// The spacing helper returns a wrapper panel that replaces the local variable, so the
		// wrapper, not the inner panel, is what gets added to this view below.
		topPanel = LayoutHelper.createSpacePanel(topPanel, 5, 10, 5, 5);
		
		JPanel cmdPanel = LayoutHelper.createFlowLayoutPanel(new JComponent[]
		{ m_btnRef, m_btnSync, m_btnAff, m_btnClear }, 1);
		JPanel txtPanel = OptPanelFactory.createBorderPanel();
		txtPanel.add(m_txtArea);
		txtPanel = LayoutHelper.createSpacePanel(txtPanel, 0, 10, 5, 10);
		JPanel bottomPanel = OptPanelFactory.createBorderPanel();
		bottomPanel.add(cmdPanel, BorderLayout.EAST);
		bottomPanel = LayoutHelper.createSpacePanel(bottomPanel, 5, 5, 5, 5);
		
		add(topPanel, BorderLayout.NORTH);
		// Added with no constraint, the text panel lands in BorderLayout's CENTER and takes
		// whatever space the top and bottom rows leave.
		add(txtPanel);
		add(bottomPanel, BorderLayout.SOUTH);
		
	}
	
	
	/**
	 * @see com.ibm.jtc.AbstractViewController#init()
	 */
	public void init()
	{
	}
	
	
	/*--------------内部类定义--------------------*/
	private class MonitorActionListener extends OptActionListener
	{
		
		
		public void actionPerformed(ActionEvent e)
		{
			Debugger.getLogger().logDebug("EquMgrMonitorHandler::actionPerformed: Enter");
			
			Object src = e.getSource();
		}
		
	}
	
	
	/*--------------变量声明Area--------------------*/
	
	MonitorActionListener m_actionListener = new MonitorActionListener();
	
	/**
	 * Field initialisers run in textual order before the constructor body, so m_actionListener
	 * already exists when these controls are created, and every control exists by the time
	 * drowMainPanel lays them out.
	 */
	private final OptCheckBox m_chkAlarm = new OptCheckBox("Alarm", m_actionListener);
	private final OptCheckBox m_chke = new OptCheckBox("e", m_actionListener);
	private final OptTextArea m_txtArea = new OptTextArea();
	private final OptButton m_btnRef = new OptButton("Refresh", m_actionListener);
	private final OptButton m_btnSync = new OptButton("Sync", m_actionListener);
	private final OptButton m_btnAff = new OptButton("Affirm", m_actionListener);
	private final OptButton m_btnClear = new OptButton("Clear", m_actionListener);
}
