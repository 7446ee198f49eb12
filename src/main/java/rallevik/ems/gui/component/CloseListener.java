/*
 * Asks whether to save when an internal frame is being closed, and can veto the close. Subclasses
 * override getSaveStatus to report unsaved work and onConfirmOption to do the save.
 */
package rallevik.ems.gui.component;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JOptionPane;

import rallevik.ems.gui.draw.optswing.OptOptionPane;

public class CloseListener implements VetoableChangeListener {
	private String m_content;
		
	public CloseListener(String content) {
		m_content = content;
	}
	
	public void vetoableChange(PropertyChangeEvent e)
			throws PropertyVetoException {
		
		if (e.getPropertyName().equals("closed")) {
			int answer;
			Component frame = (Component) e.getSource();
			Boolean oldValue = (Boolean) e.getOldValue();
			Boolean newValue = (Boolean) e.getNewValue();
			// Only the change of closed from false to true counts as a close attempt; all other
			// property changes pass through.
			if (oldValue == Boolean.FALSE && newValue == Boolean.TRUE) {
				// By default getSaveStatus returns true, so no prompt appears unless a subclass
				// overrides it.
				if (getSaveStatus() == false) {
					answer = OptOptionPane.showConfirmDialog(frame, m_content, "Save?");
					if (answer == JOptionPane.CANCEL_OPTION) {
						// Throwing the veto keeps the frame open. A NO answer falls through and
						// the close continues without saving.
						throw new PropertyVetoException("close cancelled", e);
					}
					else if (answer == JOptionPane.YES_OPTION) {
						onConfirmOption();
					}
				}
			}
		}
    }

	public boolean getSaveStatus() {
		return true;
	}
	
	public void onConfirmOption() {		
	}
}
