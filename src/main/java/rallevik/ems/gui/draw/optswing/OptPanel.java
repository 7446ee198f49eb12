/*
 * A JPanel subclass whose two constructors pass straight through to JPanel's own.
 */
package rallevik.ems.gui.draw.optswing;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class OptPanel extends JPanel {

    public OptPanel() {
        super();
    }

    public OptPanel(LayoutManager layout) {
        super(layout);
    }

}
