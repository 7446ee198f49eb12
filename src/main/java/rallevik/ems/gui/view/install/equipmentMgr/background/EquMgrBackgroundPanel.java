/*
 * Lays out the equipment manager background as a vertical split whose top half is a horizontal
 * split, and fills the three slots from the placement events its handler fires. The constructor
 * creates the handler and registers this panel as its placement listener, so a later init call
 * lets the handler's left, right and bottom placements land here.
 */
package rallevik.ems.gui.view.install.equipmentMgr.background;

import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.PlacementEvent;
import com.ibm.jtc.PlacementListener;
import com.rallevik.graph.network.DefaultNE;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import rallevik.ems.gui.draw.optswing.OptSplitPane;

public class EquMgrBackgroundPanel extends AbstractViewController implements PlacementListener
{
	private OptSplitPane backgroundPanel;
	
	private OptSplitPane m_topPanel;	
	
	private EquMgrBackgroundHandler m_handler = null;
	DefaultNE ne = null;
	
	public EquMgrBackgroundPanel(DefaultNE ne)
	{
		this.ne = ne;
		m_handler = new EquMgrBackgroundHandler(ne);
		drawBackground();
		getHandler().addPlacementListener(this);
	}
	
	public void init() {
	    getHandler().init();
	}
	
	public void refresh(Object obj)
	{
		getHandler().refresh(obj);
	}
	
	public void refresh(DefaultNE ne)
	{
		m_handler.refresh(ne);
	}
	
	/**
     * @return Returns the backgroundPanel.
     */
    public OptSplitPane getBackGroudPanel()
    {
        if (null == backgroundPanel)
        {
            // Created lazily, but drawBackground calls this from the constructor, so the field is
            // set before any placement event reaches placementEventPerformed.
            backgroundPanel = new OptSplitPane(OptSplitPane.VERTICAL_SPLIT);
        }
        return backgroundPanel;
    }
	
	private void drawBackground()
	{
		setLayout(new BorderLayout());
		m_topPanel = new OptSplitPane(OptSplitPane.HORIZONTAL_SPLIT);
		m_topPanel.setContinuousLayout(true);
		// A zero divider size hides the top divider, with the left pane starting 200 pixels wide.
		m_topPanel.setDividerSize(0);
		m_topPanel.setDividerLocation(200);
		m_topPanel.setMinimumSize(new Dimension(600, 450));
		getBackGroudPanel().setTopComponent(m_topPanel);
		
		getBackGroudPanel().setContinuousLayout(true);
		getBackGroudPanel().setOneTouchExpandable(true);
		getBackGroudPanel().setDividerSize(2);
		getBackGroudPanel().setDividerLocation(500);
	}
    
    public EquMgrBackgroundHandler getHandler()
    {
        return m_handler;
    }
	
	public void placementEventPerformed(PlacementEvent e)
	{
		Component c = e.getComponent();
		String data = (String) e.getData();
		switch (e.getMajor())
		{
			case 1 :
				   // Only major code 1 is handled; the data string picks the slot, and an unknown
				   // tag is ignored.
				   if (data.equals("left"))
				   {	
					   m_topPanel.setLeftComponent(c);
				   }
				   else if (data.equals("right"))
				   {
				   	    m_topPanel.setRightComponent(c);
				   }
				   else if (data.equals("bottom"))
				   {
				       backgroundPanel.setBottomComponent(c);
				   }
		           break;
			default :
				break;
		}
	}
}
