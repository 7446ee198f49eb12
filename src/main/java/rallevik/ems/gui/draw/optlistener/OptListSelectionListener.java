package rallevik.ems.gui.draw.optlistener;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * valueChanged is final, so subclasses override selectChangeValue.
 */
public class OptListSelectionListener implements ListSelectionListener {

    @Override
    final public void valueChanged(ListSelectionEvent e) {
        // Returns true if this event is one of a multiple event series, and
        // false if this is the last event in the series.
        if (!e.getValueIsAdjusting()) {
            // Runs only for events whose getValueIsAdjusting() is false.
            selectChangeValue();
        }
    }

    protected void selectChangeValue() {
    }
}
