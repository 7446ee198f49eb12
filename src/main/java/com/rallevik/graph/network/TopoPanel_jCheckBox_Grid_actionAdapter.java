/*
 * Forwards each action event it receives to jCheckBox_Grid_actionPerformed on the TopoPanel given
 * at construction, keeping no other state.
 */
package com.rallevik.graph.network;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TopoPanel_jCheckBox_Grid_actionAdapter implements ActionListener {
	TopoPanel adaptee;

	TopoPanel_jCheckBox_Grid_actionAdapter(TopoPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jCheckBox_Grid_actionPerformed(e);
	}
}
