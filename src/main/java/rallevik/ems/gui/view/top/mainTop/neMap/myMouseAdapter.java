/*
 * Clicking the topology tabbed pane clears the OLT graph's marquee handler and calls
 * cleanSelectButton on the OLT panel.
 */
package rallevik.ems.gui.view.top.mainTop.neMap;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class myMouseAdapter extends MouseAdapter {
    @Override
    public void mouseClicked(MouseEvent e) {  
        
        NETopologyPanel.getInstance().getOltTopoPanel().getGraph().setMarqueeHandler(null);
        NETopologyPanel.getInstance().getOltTopoPanel().cleanSelectButton();
    }      
}
