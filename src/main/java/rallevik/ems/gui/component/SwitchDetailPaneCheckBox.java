/*
 * Shows or hides the master internal frame's tabbed detail pane each time the check box is
 * clicked.
 */
package rallevik.ems.gui.component;

import java.awt.event.ActionEvent;

import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptCheckBox;
import rallevik.ems.gui.draw.optswing.OptInternalFrame;

public class SwitchDetailPaneCheckBox extends OptCheckBox {   
    
	// set the internal frame as master
    private OptInternalFrame m_master;
	
    private SwitchDetailPaneActionListener m_actionListener = new SwitchDetailPaneActionListener();
	
    //  construction
    public SwitchDetailPaneCheckBox(OptInternalFrame master) {
        super("Detail Panel", true);
        
        this.addActionListener(m_actionListener);
        m_master = master;
    }
    
    // inner class - 	ActionListener
    private class SwitchDetailPaneActionListener extends OptActionListener {
        public void actionPerformed(ActionEvent e) {
            // The toggle follows the pane's current visibility rather than the check box state, so
            // the two can get out of step if the pane is shown or hidden elsewhere.
            if (m_master.getTabbedPane().isVisible()) {       	
            	m_master.getTabbedPane().setVisible(false);
            }
            else {
            	m_master.getTabbedPane().setVisible(true);
            }
            // updateUI makes the main panel lay itself out and repaint with the changed pane.
            m_master.getMainPanel().updateUI();
        }
    }
}
