/*
 * Stand-in for the PlacementListener interface of the outside view-controller framework
 * com.ibm.jtc (no registry serves it), written from the project's callers.
 */
package com.ibm.jtc;

import java.util.EventListener;

public interface PlacementListener extends EventListener {

	void placementEventPerformed(PlacementEvent e);
}
