/*
 * InternalFrameAdapter subclass with no additions; override just the internal-frame events needed.
 */
package rallevik.ems.gui.draw.optlistener;

import javax.swing.event.InternalFrameAdapter;

public class OptInternalFrameListener extends InternalFrameAdapter {
}
