/*
 * WindowAdapter subclass that adds nothing; subclasses override only the window events they need.
 */
package rallevik.ems.gui.draw.optlistener;

import java.awt.event.WindowAdapter;

public class OptWindowListener extends WindowAdapter {
}
