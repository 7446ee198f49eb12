/*
 * Stand-in for the TopListener interface of the outside view-controller framework com.ibm.jtc
 * (no registry serves it), written from the project's callers.
 */
package com.ibm.jtc;

import java.util.EventListener;

public interface TopListener extends EventListener {

	void topEventPerformed(TopEvent e);
}
