/*
 * Forwards every action event to AboutDlg.jButtonOK_actionPerformed, which disposes the dialog
 * passed in at construction.
 */
package rallevik.ems.gui.draw.utility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>Description: Process Event of ButtonOK in AboutDlg</p>
 *
 */
class AboutDlg_jButtonOK_actionAdapter implements ActionListener {
	AboutDlg adaptee;

	AboutDlg_jButtonOK_actionAdapter(AboutDlg adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonOK_actionPerformed(e);
	}
}
