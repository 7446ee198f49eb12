/*
 * Stand-in for the AbstractApplicationMediator class of the outside view-controller framework
 * com.ibm.jtc (no registry serves it), written from the project's callers: a mediator takes the
 * view events of its view controllers (processViewEvent) and sends placement events, top events
 * and view events to the listeners registered on it.
 */
package com.ibm.jtc;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractApplicationMediator implements ViewListener {

	protected PlacementEvent placementEvent;

	private final List placementListeners = new ArrayList();

	private final List topListeners = new ArrayList();

	private final List viewListeners = new ArrayList();

	public void init() {
	}

	public void processViewEvent(ViewEvent e) {
	}

	public synchronized void addPlacementListener(PlacementListener l) {
		if (l != null && !placementListeners.contains(l)) {
			placementListeners.add(l);
		}
	}

	public synchronized void removePlacementListener(PlacementListener l) {
		placementListeners.remove(l);
	}

	public synchronized void addTopListener(TopListener l) {
		if (l != null && !topListeners.contains(l)) {
			topListeners.add(l);
		}
	}

	public synchronized void removeTopListener(TopListener l) {
		topListeners.remove(l);
	}

	public synchronized void addViewListener(ViewListener l) {
		if (l != null && !viewListeners.contains(l)) {
			viewListeners.add(l);
		}
	}

	public synchronized void removeViewListener(ViewListener l) {
		viewListeners.remove(l);
	}

	public void firePlacementEvent(PlacementEvent e) {
		Object[] listeners = snapshot(placementListeners);
		for (int i = 0; i < listeners.length; i++) {
			((PlacementListener) listeners[i]).placementEventPerformed(e);
		}
	}

	public void fireTopEvent(TopEvent e) {
		Object[] listeners = snapshot(topListeners);
		for (int i = 0; i < listeners.length; i++) {
			((TopListener) listeners[i]).topEventPerformed(e);
		}
	}

	public void fireViewEvent(ViewEvent e) {
		Object[] listeners = snapshot(viewListeners);
		for (int i = 0; i < listeners.length; i++) {
			((ViewListener) listeners[i]).processViewEvent(e);
		}
	}

	private synchronized Object[] snapshot(List listeners) {
		return listeners.toArray();
	}
}
