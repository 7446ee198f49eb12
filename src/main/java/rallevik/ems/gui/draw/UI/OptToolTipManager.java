/*
 * Sets the shared, application-wide tooltip manager to wait 200 ms before showing a tooltip and
 * before reshowing one.
 */
package rallevik.ems.gui.draw.UI;

import javax.swing.ToolTipManager;

public class OptToolTipManager {

    private OptToolTipManager() {

    }

    public static void set(){
        ToolTipManager toolTipMgr = ToolTipManager.sharedInstance();
        toolTipMgr.setInitialDelay(200);
        toolTipMgr.setReshowDelay(200);
    }
}
