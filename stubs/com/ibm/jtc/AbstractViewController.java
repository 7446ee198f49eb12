/*
 * Stand-in for the AbstractViewController class of the outside view-controller framework
 * com.ibm.jtc (no registry serves it), written from the project's callers: a panel that shows
 * the data given to refresh and sends the user's actions as view events to the view listeners
 * (mediators) registered on it.
 */
package com.ibm.jtc;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public abstract class AbstractViewController extends JPanel {

	protected ViewEvent viewEvent;

	protected Object data;

	private final List viewListeners = new ArrayList();

	public void init() {
	}

	public void refresh(Object data) {
		this.data = data;
	}

	/** The component that shows this view: the panel itself. */
	public Component getComponent() {
		return this;
	}

	public synchronized void addViewListener(ViewListener l) {
		if (l != null && !viewListeners.contains(l)) {
			viewListeners.add(l);
		}
	}

	public synchronized void removeViewListener(ViewListener l) {
		viewListeners.remove(l);
	}

	public void fireViewEvent(ViewEvent e) {
		Object[] listeners;
		synchronized (this) {
			listeners = viewListeners.toArray();
		}
		for (int i = 0; i < listeners.length; i++) {
			((ViewListener) listeners[i]).processViewEvent(e);
		}
	}
}
