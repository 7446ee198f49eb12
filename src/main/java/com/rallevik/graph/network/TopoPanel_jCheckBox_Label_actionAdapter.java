/*
 * Forwards each action event it receives to jCheckBox_Label_actionPerformed on the TopoPanel given
 * at construction, keeping no other state.
 */
package com.rallevik.graph.network;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TopoPanel_jCheckBox_Label_actionAdapter implements ActionListener {
	TopoPanel adaptee;

	TopoPanel_jCheckBox_Label_actionAdapter(TopoPanel adaptee) {
        this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jCheckBox_Label_actionPerformed(e);
	}
}
