/*
 * MouseAdapter subclass that adds nothing; subclasses override only the mouse events they need.
 */
package rallevik.ems.gui.draw.optlistener;

import java.awt.event.MouseAdapter;

public class OptMouseListener extends MouseAdapter {
}
