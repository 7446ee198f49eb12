/*
 * AdjustmentListener with an empty callback; subclasses override adjustmentValueChanged to react
 * to changes.
 */
package rallevik.ems.gui.draw.optlistener;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class OptAdjustmentListener implements AdjustmentListener {
    @Override
    public void adjustmentValueChanged(AdjustmentEvent e) {
    }

}
