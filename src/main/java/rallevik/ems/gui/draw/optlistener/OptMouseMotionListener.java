/*
 * MouseMotionAdapter subclass with no additions; override mouseMoved or mouseDragged as needed.
 */
package rallevik.ems.gui.draw.optlistener;

import java.awt.event.MouseMotionAdapter;

public class OptMouseMotionListener extends MouseMotionAdapter {
}
