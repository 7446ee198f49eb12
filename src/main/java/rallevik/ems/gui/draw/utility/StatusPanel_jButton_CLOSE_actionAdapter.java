/*
 * Forwards the close button's action events to the StatusPanel it was built with, which then hides
 * itself.
 */
package rallevik.ems.gui.draw.utility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatusPanel_jButton_CLOSE_actionAdapter implements
		ActionListener {
	StatusPanel adaptee;

	StatusPanel_jButton_CLOSE_actionAdapter(StatusPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButton_CLOSE_actionPerformed(e);
	}
}
