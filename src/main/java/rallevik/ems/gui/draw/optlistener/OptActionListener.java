/*
 * Abstract ActionListener base; each subclass must still supply actionPerformed.
 */
package rallevik.ems.gui.draw.optlistener;

import java.awt.event.ActionListener;

abstract public class OptActionListener implements ActionListener {
}
