/*
 * Callback interface that receives a PropertyChangeEvent, plus string constants for hide, close
 * and cancel events.
 */
package rallevik.ems.gui.draw.optlistener;

import java.beans.PropertyChangeEvent;

public interface ItfProcessWindowChangeListener {
    public static final String EVENT_HIDE = "HIDE";
    public static final String EVENT_CLOSE = "CLOSE";
    public static final String EVENT_CANCEL = "cancel";

    public void processWindowChange(PropertyChangeEvent event);
}
