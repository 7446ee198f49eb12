/*
 * Stand-in for the view listener of the outside view-controller framework com.ibm.jtc
 * (no registry serves it), written from the project's callers: what addViewListener takes;
 * every application mediator is one.
 */
package com.ibm.jtc;

import java.util.EventListener;

public interface ViewListener extends EventListener {

	void processViewEvent(ViewEvent e);
}
