/*
 * ComponentAdapter subclass that adds nothing; override only the component events needed.
 */
package rallevik.ems.gui.draw.optlistener;

import java.awt.event.ComponentAdapter;

public class OptComponentListener extends ComponentAdapter {
}
