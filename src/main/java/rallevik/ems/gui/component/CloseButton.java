/*
 * Closes and disposes the given internal frame when the button is clicked.
 */
package rallevik.ems.gui.component;

import java.awt.event.ActionEvent;

import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptInternalFrame;

public class CloseButton extends OptButton {
	
	private OptInternalFrame m_master;
	
	public CloseButton(OptInternalFrame master) {
		super("Close", 'E');
		m_master = master;
		this.addActionListener(new OptActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The frame is disposed directly, so any vetoable close listeners on the frame are
				// not consulted.
				m_master.dispose();				
			}});		
	}
}
