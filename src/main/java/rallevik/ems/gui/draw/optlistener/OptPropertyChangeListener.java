/*
 * PropertyChangeListener whose propertyChange does nothing, giving subclasses a no-op default to
 * override.
 */
package rallevik.ems.gui.draw.optlistener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class OptPropertyChangeListener implements PropertyChangeListener {
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
    }

}
