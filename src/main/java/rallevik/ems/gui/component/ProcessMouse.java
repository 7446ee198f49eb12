/*
 * Puts the main frame's glass pane in front with a wait cursor so that mouse presses go to an
 * empty listener rather than to the components beneath. The listener is registered in the
 * constructor, start shows the pane, and stop hides it again.
 */
package rallevik.ems.gui.component;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;

import rallevik.ems.gui.draw.optlistener.OptMouseListener;
import rallevik.ems.gui.mainFrame.MainFrame;

public class ProcessMouse 
{	
	private ProcessMouseListener m_mouseAdapter;   	
	private Component m_glassPane;
	
	public ProcessMouse()
	{
		m_mouseAdapter = new ProcessMouseListener();
		m_glassPane = MainFrame.getFrame().getGlassPane();
		// A glass pane with a mouse listener receives the mouse events itself, which keeps clicks
		// from reaching the frame's contents.
		m_glassPane.addMouseListener(m_mouseAdapter);
	}
	
    public void start()
    {
        m_glassPane.setVisible(true);
        m_glassPane.setCursor(new Cursor(Cursor.WAIT_CURSOR));   
    }

    public void stop()
    {
        m_glassPane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));    
        // stop also detaches the listener, so a new instance is needed to block clicks again.
        m_glassPane.removeMouseListener(m_mouseAdapter);
        m_glassPane.setVisible(false);            
    }
            
    private class ProcessMouseListener extends OptMouseListener
    {    	
        public void mousePressed(MouseEvent e)
        {        	
        }
    }	
}
