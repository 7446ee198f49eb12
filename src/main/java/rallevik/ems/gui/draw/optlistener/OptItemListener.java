/*
 * ItemListener with an empty itemStateChanged, so item state changes are ignored unless a subclass
 * overrides it.
 */
package rallevik.ems.gui.draw.optlistener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class OptItemListener implements ItemListener {
    @Override
    public void itemStateChanged(ItemEvent e) {
    }

}
