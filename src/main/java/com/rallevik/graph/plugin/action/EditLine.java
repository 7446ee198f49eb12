/*
 * Toggles a wiring mode from a toggle button: while the button is selected the graph allows
 * disconnecting edges and shows its ports, and when it is deselected both are turned off.
 */
package com.rallevik.graph.plugin.action;

import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.event.ActionEvent;

import javax.swing.JToggleButton;

/**
 * 布线模式   
 * @see    com.rallevik.graph.plugin.basic.AbstractToolbuttonAction
 */
public class EditLine extends AbstractToolbuttonAction {

	/**
	 * @param graph
	 */
	public EditLine(MyGraph graph) {
		super(graph);
	}

	/* (non-Javadoc)
	 * @see com.rallevik.graph.plugin.basic.AbstractToolbuttonAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// The event source must be a JToggleButton; any other source throws ClassCastException.
		JToggleButton jtbtn=(JToggleButton)e.getSource();
		if (jtbtn.isSelected()) {
			graph.setDisconnectable(true);
			graph.setPortsVisible(true);
		}
		else {
			graph.setDisconnectable(false);
			graph.setPortsVisible(false);
		}
	}
}
