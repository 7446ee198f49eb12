/*
 * Hosts the equipment manager's tree and search area as a Swing panel that creates an
 * AMEquMgrTreeMapPanel mediator and lays out whatever that mediator places. The constructor
 * subscribes to the mediator's placement events before init is delegated to the mediator, so the
 * search box and tree it places land here under the BorderLayout constraints they carry. Refresh
 * calls pass straight to the mediator.
 */
package rallevik.ems.gui.view.install.equipmentMgr.background.treeMap;

import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.DefaultTransporter;
import com.ibm.jtc.PlacementEvent;
import com.ibm.jtc.PlacementListener;
import com.rallevik.graph.network.DefaultNE;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;

public class EquMgrTreeMapPanel extends AbstractViewController implements PlacementListener
{
	private AMEquMgrTreeMapPanel amEquTreeMap = null;
	
	public AMEquMgrTreeMapPanel getAmEquTreeMap()
	{
		return amEquTreeMap;
	}
	
	
	
	private DefaultTransporter m_Transporter = new DefaultTransporter();
	
	
	// 事件广播器
	private DefaultTransporter getTransporter()
	{
		return m_Transporter;
	}
	
	
	public void init() {
		getAmEquTreeMap().init();
	}
	
	public EquMgrTreeMapPanel()
	{
		this(null);
	}
	
	public EquMgrTreeMapPanel(DefaultNE ne) {
		amEquTreeMap = new AMEquMgrTreeMapPanel(ne);
		drawMainPanel();
		// 注册amEquTreeMap的布局监听
		getAmEquTreeMap().addPlacementListener(this);
	}
	
	public void refresh(Object obj) {
		getAmEquTreeMap().refresh(obj);
	}

	public void refresh(DefaultNE obj) {
		getAmEquTreeMap().refresh(obj);
	}
	
	/**
	 * Resets the background colour on every call before returning this panel.
	 */
	public JPanel getPanel()
	{
		setBackground(new Color(229, 229, 232));
		return this;
	}
	
	
	
	private void drawMainPanel()
	{
		// A 10-pixel vertical gap separates the north region from the center.
		this.setLayout(new BorderLayout(0, 10));
	}
	
	public void drawTreeTabPanel(Object treeTabPanel)
	{
		if( treeTabPanel instanceof Component)
		{
			getPanel().add( (Component) treeTabPanel , "Center");
		}
	}
	
	/**
	 * Major 1 adds the component with the event data as its BorderLayout constraint, for example
	 * BorderLayout.NORTH for the search box; major 3 removes it; other majors are ignored.
	 */
	public void placementEventPerformed(PlacementEvent e) {
		Component c = e.getComponent();
		switch (e.getMajor()) {
			case 1:
			getPanel().add(c, (String) e.getData());
			break;
			case 3:
			getPanel().remove(c);
			break;
		}
	}
}
