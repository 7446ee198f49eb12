/*
 * Hosts the device page in a tabbed pane by owning the AMEquMgrPagePanel mediator built for the
 * element given at construction and turning that mediator's placement events into tabs. The tabbed
 * pane is created before this panel registers as placement listener, so any placement finds it;
 * init then lets the mediator place its first page.
 */
package rallevik.ems.gui.view.install.equipmentMgr.background.page;

import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.DefaultTransporter;
import com.ibm.jtc.PlacementEvent;
import com.ibm.jtc.PlacementListener;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.network.DefaultNE;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import com.rallevik.graph.ui.PlasticTabbedPaneUI;
import rallevik.ems.gui.draw.optswing.OptTabbedPane;

/**
 * Tabbed panel holding the device page of the equipment manager.
 */
public class EquMgrPagePanel extends AbstractViewController implements PlacementListener
{
	private OptTabbedPane m_mainPanel;
	
	private AMEquMgrPagePanel am = null;
	DefaultNE ne = null;

	public AMEquMgrPagePanel getAM()
	{
	    if (null == am)
	    {
	        am = new AMEquMgrPagePanel(ne);
	    }
	    return am;
	}
	
	private DefaultTransporter m_Transporter = new DefaultTransporter();
	/**
     * @return Returns the m_Transporter.
     */
    private DefaultTransporter getTransporter()
    {
        return m_Transporter;
    }
	
	public void refresh(DefaultNE ne)
	{
		// Uses the field directly; the constructor has already created it through getAM.
		am.refresh(ne);
	}
	
	public EquMgrPagePanel(DefaultNE ne)
	{
		// Set first because getAM builds the mediator from it.
		this.ne = ne;
		drawMainPanel();
		getAM().addPlacementListener(this);
	}
	
	public EquMgrTopologyMapPanel getEquMgrTopMap()
    {
        return getAM().getVcEquMgrTopMapPanel();
    }
	
	public void init() {
	    getAM().init();
	}
	
    public void refresh(Object obj)
    {
    	getAM().refresh(obj);
    }

	public JPanel getPanel()
	{
		return this;
	}
	
	private OptTabbedPane drawMainPanel()
	{
		setLayout(new BorderLayout());
		m_mainPanel = new OptTabbedPane();
		m_mainPanel.setUI(new PlasticTabbedPaneUI());
		add(m_mainPanel, BorderLayout.CENTER);
		return m_mainPanel;
	} 
	
	

	/** 
	 * Adds the placed component as a tab, or removes all tabs.
	 */
	public void placementEventPerformed(PlacementEvent e)
	{
		switch (e.getMajor())
		{
			case 1 : 
			{
				// The placement data becomes the tab title, so the mediator's DeviceIllustration
				// message names the tab.
				m_mainPanel.add((String) e.getData(), e.getComponent());
				m_mainPanel.repaint();
				break;
			}
			case 3 : 
			{
				m_mainPanel.removeAll();
				m_mainPanel.repaint();
				break;
			}
			default :
			{
				Debugger.getLogger().logError(getClass().getName() + ".placementEventPerformedP() : Error Action ");
				break;
			}
		}
	}
 
}
